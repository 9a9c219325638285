/*
 * Feeds a ViewPager with onboarding pages built from a list of items. FragmentStatePagerAdapter
 * creates each page fragment on demand and may destroy off-screen pages, keeping only their saved
 * state.
 */
package store.panda.client.presentation.screens.loginandregistration.onboarding;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import store.panda.client.data.model.OnBoardingItem;

/**
 * One OnBoardingPageFragment per item, in list order.
 */
public class OnBoardingPagerAdapter extends FragmentStatePagerAdapter {

    private final List<OnBoardingItem> items;

    public OnBoardingPagerAdapter(List<OnBoardingItem> items, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to size() - 1, because getCount reports the size of the same list.
        return OnBoardingPageFragment.newInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
