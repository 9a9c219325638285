/*
 * Hosts the search dashboard list. On view creation it injects itself, attaches the presenter,
 * binds views, builds a SearchAdapter and asks the presenter to load for brand or general search.
 * The presenter then drives it through DashboardView, switching between a shimmer placeholder, the
 * item list and an error panel with a retry button. Suggestion clicks go through the presenter and
 * out to a SearchNavigationListener found on attach, and product clicks go through the presenter
 * to the product screen.
 */
package store.panda.client.presentation.screens.search.view.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.ProductSummary;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.contract.ContactInfo;
import store.panda.client.presentation.screens.product.product.screen.ProductActivity;
import store.panda.client.presentation.screens.products.adapter.ProductActionListener;
import store.panda.client.presentation.screens.search.SearchNavigationListener;
import store.panda.client.presentation.screens.search.adapter.SearchAdapter;
import store.panda.client.presentation.screens.search.adapter.item.SearchItem;

public class DashBoardFragment extends Fragment implements DashboardView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewErrorRoot)
    View viewErrorRoot;
    @BindView(R.id.buttonRetry)
    View buttonRetry;
    /**
     * Package-visible so the members injector can set it; null until onViewCreated injects.
     */
    DashboardPresenter presenter;
    AnalyticsTracker analyticsTracker;
    private Unbinder unbinder;

    /**
     * Set in onAttach; stays null when neither the host activity nor the parent fragment
     * implements the listener.
     */
    private SearchNavigationListener activityListener;
    private SkeletonScreen skeletonScreen;
    private SearchAdapter adapter;
    /**
     * Records whether the search placeholder is up, so repeated search-skeleton calls while typing
     * do not rebuild it.
     */
    private boolean skeletonShown;

    public static DashBoardFragment newInstance(boolean isBrandSearch) {
        DashBoardFragment fragment = new DashBoardFragment();
        Bundle args = new Bundle();
        // onViewCreated reads this same key string back; renaming it on one side only makes the
        // flag read false.
        args.putBoolean("is brand search", isBrandSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);

        presenter.attachView(this);
        unbinder = ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchAdapter(new ProductListenerAdapter(), this::onSuggestionClicked, analyticsTracker);
        recyclerView.setAdapter(adapter);

        buttonRetry.setOnClickListener(this::onRetryClicked);

        boolean brandSearch = getArguments().getBoolean("is brand search");
        // Called last because the presenter may call back into the view at once, and those calls
        // need the bound views and the adapter.
        presenter.loadDashboard(brandSearch);
    }

    private void onSuggestionClicked(String title) {
        presenter.onSuggestionSelected(title);
    }

    private void onRetryClicked(View view) {
        // Retry always reloads the dashboard feed, even when the error came from a text search.
        presenter.loadDashboardData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter before the view fields are nulled by unbind.
        presenter.detachView();
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * When both the parent fragment and the activity implement SearchNavigationListener, the parent
     * fragment wins.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SearchNavigationListener) {
            activityListener = (SearchNavigationListener) context;
        }
        if (getParentFragment() instanceof SearchNavigationListener) {
            activityListener = (SearchNavigationListener) getParentFragment();
        }
    }

    @Override
    public void openSearchResults(String title) {
        // With no SearchNavigationListener host, a suggestion click does nothing.
        if (activityListener != null) {
            activityListener.showProductsView(title);
        }
    }

    @Override
    public void openProduct(ProductSummary product, EventAttributes attributes) {
        // Wraps the incoming attributes with the search-recent source before starting
        // ProductActivity.
        EventAttributes source = EventAttributes.withSource(attributes, "search-recent");
        startActivity(ProductActivity.createStartIntent(getContext(),
                new ContactInfo.ContactInfoBuilder()
                        .setEmail(product.getDefaultProductVariantId())
                        .setPhone(product.getImage())
                        .setFirstName(product.getCurrency())
                        .setLastName(product.getId())
                        .build(), source));
    }

    @Override
    public void showError(String error) {
        // The error text is not displayed; only the error panel takes the list's place.
        viewErrorRoot.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showDashboardSkeleton() {
        // Hides any current placeholder before binding a new one, so only one skeleton covers the
        // list at a time. Unlike the search placeholder, this one is rebuilt on every call.
        showContent();
        hideSkeleton();
        // Skeleton.bind shows one shimmering placeholder row in the list until hide() puts the
        // given adapter back.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .load(R.layout.item_skeleton_dashboard)
                .count(1)
                .shimmer(true)
                .color(R.color.white)
                .angle(0)
                .show();
    }

    @Override
    public void showSearchSkeleton() {
        showContent();
        // Each query while typing calls this, but only the first builds a placeholder, until
        // hideSkeleton resets the flag.
        if (!skeletonShown) {
            hideSkeleton();
            skeletonScreen = Skeleton.bind(recyclerView)
                    .adapter(adapter)
                    .load(R.layout.item_skeleton_search)
                    .count(1)
                    .shimmer(true)
                    .color(R.color.white)
                    .angle(0)
                    .show();
            skeletonShown = true;
        }
    }

    @Override
    public void showSearchItems(List<SearchItem> searchItems) {
        // Hides the placeholder first so the real adapter is back in place before the items are
        // set.
        hideSkeleton();
        adapter.setItems(searchItems);
    }

    private void hideSkeleton() {
        // skeletonScreen is not cleared after hide, so a later call hides it again; the flag
        // resets only once a skeleton has existed.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonShown = false;
        }
    }

    private void showContent() {
        viewErrorRoot.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Bridges row callbacks to the presenter; favourite changes are ignored on this screen.
     */
    private class ProductListenerAdapter implements ProductActionListener {

        @Override
        public void onFavouriteChanged(ProductSummary product, String productVariantId, boolean favourite) {
            // do nothing
        }

        @Override
        public void onProductClick(ProductSummary product, EventAttributes attributes) {
            presenter.onProductSelected(product, attributes);
        }
    }
}
