/*
 * Supplies one discussions-list fragment per DiscussionsTab constant, in declaration order, with
 * that tab's title string from resources. The enum sets both the page count and the page order, so
 * adding a constant adds a page.
 */
package store.panda.client.presentation.screens.discussions.container;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import store.panda.client.R;
import store.panda.client.presentation.screens.discussions.item.DiscussionsListFragment;

public class DiscussionsPagerAdapter extends FragmentPagerAdapter {
    private final Resources resources;
    /**
     * The pager asks only for positions from 0 to getCount() minus 1, so indexing this array by
     * position stays in range.
     */
    private final DiscussionsTab[] tabs = DiscussionsTab.values();

    public DiscussionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        resources = context.getResources();
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment gets the whole tab constant; with the current constants, position 0 is
        // ACTIVE and position 1 is COMPLETED.
        return DiscussionsListFragment.newInstance(tabs[position]);
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return resources.getString(tabs[position].getTitleId());
    }

    public enum DiscussionsTab {
        /**
         * Declaration order is page order, and titleId is the string resource that getPageTitle
         * shows on the tab.
         */
        ACTIVE("active", R.string.discussions_active_tab),
        COMPLETED("completed", R.string.discussions_completed_tab);

        private String value;
        private int titleId;

        DiscussionsTab(String value, int titleId) {
            this.value = value;
            this.titleId = titleId;
        }

        public String getValue() {
            return value;
        }

        public int getTitleId() {
            return titleId;
        }
    }
}
