/*
 * Favourites screen that uses a ViewFlipper to show one of four children: showContent shows child
 * 0, showFavourites child 1, showEmpty child 2 and showError child 3. The injected
 * FavouritePresenter is attached once the host activity exists. It loads favourites then and on
 * each retry click, and drives the screen through the FavouriteView callbacks. showFavourites
 * builds a fresh pager whose pages depend on a tab mode, and the tab strip starts hidden until
 * showTabs is called.
 */
package ru.cynetro.jin.ui.favourite;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.p;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.m.i_2;

import javax.inject.Inject;

import ru.cynetro.jin.data.model.FavouritesData;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.catalog.ProductsFragment;
import ru.cynetro.jin.ui.favourite.favouriteshops.FavouriteShopsFragment;
import ru.cynetro.jin.ui.views.EmptyView;

import store.panda.client.R;

public class FavouriteFragment extends Fragment implements FavouriteView {
    public interface EmptyStateListener {
        void onFavouriteProductsEmpty();

        void onFavouriteShopsEmpty();
    }

    @BindView(R.id.viewPagerFavourite)
    ViewPager viewPager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewFlipperFavorite)
    ViewFlipper viewFlipperFavorite;

    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    @BindView(R.id.viewEmptyFavourite)
    EmptyView viewEmptyFavourite;

    @Inject
    FavouritePresenter presenter;

    /**
     * Set in onCreateView and cleared in onDestroyView. unbind nulls the bound view fields.
     */
    Unbinder unbinder;

    public static FavouriteFragment newInstance() {
        return new FavouriteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);
        unbinder = ButterKnife.bind(this, view);

        toolbar.setTitle(R.string.favorite_title);
        tabLayout.setVisibility(View.GONE);

        // emptyText1 ends in a space, and one more space follows it. If emptyText1 has length 4,
        // the icon span covers index 4 to 5, which is the added space.
        String emptyText1 = getString(R.string.favourite_empty_message_1) + " ";
        String emptyText2 = getString(R.string.favourite_empty_message_2);

        // the second space is replaced by the favourite icon
        SpannableString spannable = new SpannableString(emptyText1 + " " + emptyText2);
        Drawable iconDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_mini);
        // ImageSpan draws the drawable within its bounds, so the bounds are set to its intrinsic
        // size.
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        spannable.setSpan(new ImageSpan(iconDrawable, ImageSpan.ALIGN_BASELINE), emptyText1.length(), emptyText1.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        viewEmptyFavourite.setEmptyMessage(spannable);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        presenter.attachView(this);

        buttonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadFavourites();
            }
        });

        // The first load runs only after the views are bound and the presenter is attached.
        presenter.loadFavourites();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if it is called twice, so the reference is dropped after its one use.
        unbinder.unbind();
        unbinder = null;
        presenter.detachView();
    }

    @Override
    public void showContent() {
        if (viewFlipperFavorite.getDisplayedChild() != 0) {
            viewFlipperFavorite.setDisplayedChild(0);
        }
    }

    @Override
    public void showError() {
        if (viewFlipperFavorite.getDisplayedChild() != 3) {
            viewFlipperFavorite.setDisplayedChild(3);
        }
    }

    @Override
    public void showFavourites(int tabMode, FavouritesData favoriteData) {
        if (viewFlipperFavorite.getDisplayedChild() != 1) {
            viewFlipperFavorite.setDisplayedChild(1);
        }
        // A new adapter is built for every result. setupWithViewPager then rebuilds the tabs from
        // the adapter's page titles.
        viewPager.setAdapter(new FavouritePagerAdapter(getChildFragmentManager(), tabMode, favoriteData));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showEmpty() {
        if (viewFlipperFavorite.getDisplayedChild() != 2) {
            viewFlipperFavorite.setDisplayedChild(2);
        }
    }

    @Override
    public void hideTabs() {
        if (tabLayout.getVisibility() != View.GONE) {
            // getView() must be non-null here, so tabs can only be toggled while the view exists.
            // Nothing happens when the strip already has the target visibility.
            i_2.a((ViewGroup) getView().findViewById(R.id.viewRoot));
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTabs() {
        if (tabLayout.getVisibility() != View.VISIBLE) {
            i_2.a((ViewGroup) getView().findViewById(R.id.viewRoot));
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pages follow tabMode: 0 shows only products, 1 only shops, and any other value shows
     * products and then shops.
     */
    private class FavouritePagerAdapter extends p {
        private int tabMode;
        private FavouritesData favouriteData;

        public FavouritePagerAdapter(FragmentManager fm, int tabMode, FavouritesData favouritesData) {
            super(fm);
            this.tabMode = tabMode;
            this.favouriteData = favouritesData;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            boolean hasMoreItems = favouriteData.getShopsData().getTotal() != favouriteData.getShopsData().getShops().size();
            boolean productsHasMoreItems = favouriteData.getProductsData().getTotal() != favouriteData.getProductsData().getList().size();
            switch (tabMode) {
                case 0:
                    fragment = ProductsFragment.newFavouritesInstance();
                    break;
                case 1:
                    fragment = FavouriteShopsFragment.newInstance();
                    break;
                default:
                    // Positions above 1 give null, but getCount returns at most 2, so they are not
                    // requested.
                    if (position == 0) {
                        fragment = ProductsFragment.newFavouritesInstance();
                    } else if (position == 1) {
                        fragment = FavouriteShopsFragment.newInstance();
                    }
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages unless tabMode is 0 or 1. For example, mode 2 yields 2 pages and mode 0
            // yields 1.
            int cnt = 2;
            switch (tabMode) {
                case 0:
                    cnt = 1;
                    break;
                case 1:
                    cnt = 1;
                    break;
            }
            return cnt;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only mode 2 has titles. Every other mode, and any position other than 0 or 1,
            // returns an empty string.
            if (tabMode == 2) {
                if (position == 0) {
                    return getString(R.string.favorite_products);
                } else if (position == 1) {
                    return getString(R.string.favorite_shops);
                }
            }
            return "";
        }
    }
}
