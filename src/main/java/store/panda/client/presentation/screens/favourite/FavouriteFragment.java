/*
 * Hosts the favourites screen: a view flipper switches between loading, content, empty and error
 * children, and the content is a pager holding a product page, a shop page, or both. The presenter
 * is injected and attached when the activity is created, loads once then and again on each retry
 * tap, and listens for refresh requests only between onResume and onStop. The pages follow the tab
 * type the presenter passes to showTabs, and the presenter shows or hides the tab strip with an
 * animated transition.
 */
package store.panda.client.presentation.screens.favourite;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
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

import com.transitionseverywhere.TransitionManager;

import store.panda.client.R;
import store.panda.client.data.model.ProductsAndShops;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.favourite.favouriteshops.FavouriteShopsFragment;
import store.panda.client.presentation.screens.products.screen.ProductsFragment;
import store.panda.client.presentation.views.EmptyView;

public class FavouriteFragment extends Fragment implements FavouriteView {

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
    /**
     * Set by injection in onActivityCreated, so it is still null while onCreateView runs.
     */
    FavouritePresenter presenter;
    Unbinder unbinder;

    public static FavouriteFragment newInstance() {
        return FavouriteFragment.newInstance(null);
    }

    /**
     * Logs the wishlist transition, adding a source parameter only when from is non-null and
     * non-empty; the returned fragment carries no arguments.
     */
    public static FavouriteFragment newInstance(String from) {
        if ((from != null) && (!from.isEmpty())) {
            Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.TRANSITION_TO_WISHLIST, new Parameter("source", from));
        } else {
            Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.TRANSITION_TO_WISHLIST);
        }
        return new FavouriteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite, container, false);
        unbinder = ButterKnife.bind(this, view);
        toolbar.setTitle(R.string.favorite_title);
        // The tab strip starts hidden and appears only when the presenter calls showTabLayout.
        tabLayout.setVisibility(View.GONE);
        // The first part already ends with a space and the concatenation below adds another, so
        // the text reads part one, two spaces, part two.
        String[] messageStrings = {getString(R.string.favourite_empty_message_1) + " ", getString(R.string.favourite_empty_message_2)};
        SpannableString spannable = new SpannableString(messageStrings[0] + " " + messageStrings[1]);
        Drawable favoriteIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_mini);
        // An ImageSpan draws its drawable at the drawable's bounds, so they are set to its
        // intrinsic size; without this the icon would have zero size.
        favoriteIcon.setBounds(0, 0, favoriteIcon.getIntrinsicWidth(), favoriteIcon.getIntrinsicHeight());
        ImageSpan iconSpan = new ImageSpan(favoriteIcon, ImageSpan.ALIGN_BASELINE);
        // The span covers the one character at the first part's length, which is the added space.
        // Example: a first part of 3 characters becomes 4 with its space, so index 4 is replaced
        // by the icon just before part two.
        spannable.setSpan(iconSpan, messageStrings[0].length(), messageStrings[0].length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        viewEmptyFavourite.setEmptyMessage(spannable);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseDaggerActivity)getActivity()).activityComponent().inject(this);
        presenter.attachView(this);
        buttonRetry.setOnClickListener(this::onRetryClick);
        presenter.loadFavourites();
    }

    private void onRetryClick(View view) {
        presenter.loadFavourites();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new one-shot refresh listener, which onStop cancels.
        presenter.subscribeToRefresh();
    }

    @Override
    public void onStop() {
        presenter.unsubscribeFromRefresh();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; detaching then makes the presenter cancel its data
        // load, whose callbacks would otherwise reach those fields.
        unbinder.unbind();
        unbinder = null;
        presenter.detachView();
    }

    @Override
    public void showLoading() {
        // Flipper children are addressed by index: 0 loading, 1 tabs, 2 empty, 3 error, so the
        // layout must keep that order. Each show method switches only when a different child is
        // displayed.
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
    public void showTabs(int tabType, ProductsAndShops productsAndShops) {
        if (viewFlipperFavorite.getDisplayedChild() != 1) {
            viewFlipperFavorite.setDisplayedChild(1);
        }
        // A new adapter is built on every call, so the pages reflect the latest tab type and data,
        // and the tab strip is then relinked to that adapter.
        viewPager.setAdapter(new FavouritePagerAdapter(getChildFragmentManager(), tabType, productsAndShops));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showEmpty() {
        if (viewFlipperFavorite.getDisplayedChild() != 2) {
            viewFlipperFavorite.setDisplayedChild(2);
        }
    }

    @Override
    public void hideTabLayout() {
        if (tabLayout.getVisibility() != View.GONE) {
            // The visibility change is animated within the viewRoot group, and only when the
            // visibility actually changes, so repeated calls start no transition.
            TransitionManager.beginDelayedTransition((ViewGroup) getView().findViewById(R.id.viewRoot));
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTabLayout() {
        if (tabLayout.getVisibility() != View.VISIBLE) {
            TransitionManager.beginDelayedTransition((ViewGroup) getView().findViewById(R.id.viewRoot));
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one or two pages from the tab type: 0 gives only products, 1 only shops, and any
     * other value products then shops.
     */
    private class FavouritePagerAdapter extends FragmentStatePagerAdapter {

        private int tabType;
        private ProductsAndShops productsAndShops;

        public FavouritePagerAdapter(FragmentManager fragmentManager, int tabType, ProductsAndShops productsAndShops) {
            super(fragmentManager);
            this.tabType = tabType;
            this.productsAndShops = productsAndShops;
        }

        @Override
        public Fragment getItem(int position) {
            int shopsTotal = productsAndShops.getShopsData().getTotal();
            int shopsSize = productsAndShops.getShopsData().getShops().size();
            int productsTotal = productsAndShops.getProductsData().getTotal();
            int productsSize = productsAndShops.getProductsData().getList().size();
            Fragment result;
            // With a single page the tab type alone picks the fragment, whatever the position;
            // with two pages the position decides, and a position past 1 yields null.
            switch (tabType) {
                case 0:
                    result = ProductsFragment.createForWishlist();
                    break;
                case 1:
                    result = FavouriteShopsFragment.newInstance();
                    break;
                default:
                    switch (position) {
                        case 0:
                            result = ProductsFragment.createForWishlist();
                            break;
                        case 1:
                            result = FavouriteShopsFragment.newInstance();
                            break;
                        default:
                            result = null;
                            break;
                    }
            }
            return result;
        }

        @Override
        public int getCount() {
            int result;
            // Example: tab type 2, which the presenter sends when both totals are positive, gives
            // two pages; types 0 and 1 give one.
            switch (tabType) {
                case 0:
                case 1:
                    result = 1;
                    break;
                default:
                    result = 2;
                    break;
            }
            return result;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String result = "";
            // Titles exist only for type 2; the single-page types return an empty title, and in
            // those cases the presenter keeps the tab strip hidden.
            if (tabType == 2) {
                switch (position) {
                    case 0:
                        result = getString(R.string.favorite_products);
                        break;
                    case 1:
                        result = getString(R.string.favorite_shops);
                        break;
                }
            }
            return result;
        }
    }

    public interface OnFavouriteEmptyListener {
        void onFavouriteShopsEmpty();

        void onFavouriteProductsEmpty();
    }
}
