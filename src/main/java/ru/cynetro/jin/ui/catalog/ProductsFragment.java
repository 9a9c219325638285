/*
 * Shows a two-column product grid in one of four modes, fixed by a factory method that stores the
 * mode, category, shop and source in the arguments. onCreate reads those arguments, and
 * onCreateView binds the views and the retry button. onActivityCreated injects dependencies,
 * attaches the inherited presenter, configures the grid and inherited adapter, and starts loading.
 * The presenter then drives the screen through the ProductsView callbacks, which switch the
 * ViewFlipper between empty, products and error pages and update the adapter. onDestroyView
 * unbinds the views and detaches the presenter.
 */
package ru.cynetro.jin.ui.catalog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import ru.cynetro.jin.analytics.markers.ProductMarkers;
import ru.cynetro.jin.data.model.Category;
import ru.cynetro.jin.data.model.Product2;
import ru.cynetro.jin.data.model.Shop;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.catalog.product.ProductActivity;
import ru.cynetro.jin.ui.favourite.FavouriteFragment;
import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;
import ru.cynetro.jin.ui.views.GridSpacingItemDecoration;

import store.panda.client.R;

public class ProductsFragment extends BaseCatalogFragment<ProductsPresenter> implements ProductsView {

    /**
     * Argument keys shared by the factories and by onCreate and openProduct, which read them back.
     */
    private static final String EXTRA_CATEGORY = "ru.cynetro.jin.EXTRA.category";
    private static final String EXTRA_MODE = "ru.cynetro.jin.EXTRA.mode";
    private static final String EXTRA_SHOP = "ru.cynetro.jin.EXTRA.shop";
    private static final String ARGUMENT_SOURCE = "source";

    /**
     * Mode values stored under EXTRA_MODE; category mode is the default when no mode is present.
     */
    private static final int MODE_CATEGORY = 0;
    private static final int MODE_SHOP = 1;
    private static final int MODE_FAVOURITES = 2;
    private static final int MODE_RECENTLY_VIEWED = 3;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;
    @BindView(R.id.viewEmptyView)
    EmptyView viewEmptyView;

    /**
     * Category mode is the only one that turns on the adapter's category mode.
     */
    public static ProductsFragment newCategoryInstance(Category category, String source) {
        final ProductsFragment fragment = new ProductsFragment();

        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_CATEGORY, category);
        args.putInt(EXTRA_MODE, MODE_CATEGORY);
        args.putString(ARGUMENT_SOURCE, source);
        fragment.setArguments(args);

        return fragment;
    }

    public static ProductsFragment newShopInstance(Category category, Shop shop, String source) {
        final ProductsFragment fragment = new ProductsFragment();

        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_CATEGORY, category);
        args.putInt(EXTRA_MODE, MODE_SHOP);
        args.putParcelable(EXTRA_SHOP, shop);
        args.putString(ARGUMENT_SOURCE, source);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The favourites and recently viewed factories store no category, shop or source, so those
     * later read as null.
     */
    public static ProductsFragment newFavouritesInstance() {
        final ProductsFragment fragment = new ProductsFragment();

        final Bundle args = new Bundle();
        args.putInt(EXTRA_MODE, MODE_FAVOURITES);

        fragment.setArguments(args);

        return fragment;
    }

    public static ProductsFragment newMode3Instance() {
        final ProductsFragment fragment = new ProductsFragment();

        final Bundle args = new Bundle();
        args.putInt(EXTRA_MODE, MODE_RECENTLY_VIEWED);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; it is non-null only while the view exists.
     */
    Unbinder unbinder;
    Category category;
    int mode = MODE_CATEGORY;
    Shop shop;
    FavouriteFragment.EmptyStateListener favouriteListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a host implementing the listener is told when the favourites list becomes empty;
        // otherwise favouriteListener stays null.
        if (context instanceof FavouriteFragment.EmptyStateListener) {
            this.favouriteListener = (FavouriteFragment.EmptyStateListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getParcelable returns null for keys a factory did not store, such as the shop in
        // category mode.
        this.category = getArguments().getParcelable(EXTRA_CATEGORY);
        this.mode = getArguments().getInt(EXTRA_MODE, MODE_CATEGORY);
        this.shop = getArguments().getParcelable(EXTRA_SHOP);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products, container, false);
        unbinder = ButterKnife.bind(this, view);
        // An image id of 0 is the same value clearErrorInfo uses when resetting the empty view.
        viewEmptyView.setEmptyImage(0);
        recyclerView.setEmptyView(viewEmptyView);
        // Retry reuses the mode, category and shop from the arguments; reloadProducts takes them
        // in a different order than loadProducts.
        buttonRetry.setOnClickListener(v -> {
            presenter.reloadProducts(recyclerView, category, shop, mode);
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        presenter.attachView(this);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.product_grid_spacing), false));

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Change animations are off, so item updates do not cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);

        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        // The favourites flag is set on every start, while category mode is only ever enabled,
        // never disabled, here.
        adapter.setFavouritesMode(mode == MODE_FAVOURITES);
        if (mode == MODE_CATEGORY)
            adapter.enableCategoryMode();

        presenter.loadProducts(recyclerView, mode, category, shop);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding clears the bound view fields, so the retry lambda and presenter callbacks must
        // not reach them after this point.
        unbinder.unbind();
        unbinder = null;
        presenter.detachView();
    }

    // region === View Methods ===

    @Override
    public void openProduct(Product2 product, ProductMarkers productMarkers) {
        // The source comes from the arguments and is null in favourites and recently viewed modes.
        productMarkers = ProductMarkers.withSource(productMarkers, getArguments().getString(ARGUMENT_SOURCE));
        final Intent intent = ProductActivity.createStartIntent(getActivity(),
                new ProductActivity.ProductParams.ProductParamsBuilder()
                        .setImage(product.getImage())
                        .setCurrency(product.getCurrency())
                        .setProductId(product.getId())
                        .build(), productMarkers);

        startActivity(intent);
    }

    @Override
    public void removeFavourite(String productId) {
        // In favourites mode an unfavourited product leaves the list, and removing the last one
        // notifies the host. Other modes keep the item and only clear its mark.
        if (mode == MODE_FAVOURITES) {
            adapter.removeProduct(productId);

            if (adapter.getItemCount() == 0 && favouriteListener != null) {
                favouriteListener.onFavouriteProductsEmpty();
            }
        } else {
            adapter.unmarkFavourite(productId);
        }
    }

    @Override
    public void showEmpty() {
        // ViewFlipper pages are empty at index 0, products at index 1 and error at index 2; the
        // check avoids re-setting the page already shown.
        if (viewFlipper.getDisplayedChild() != 0)
            viewFlipper.setDisplayedChild(0);
    }

    @Override
    public void showError() {
        if (viewFlipper.getDisplayedChild() != 2)
            viewFlipper.setDisplayedChild(2);
    }

    @Override
    public void showProducts(List<Product2> products, ProductMarkers productMarkers) {
        if (viewFlipper.getDisplayedChild() != 1)
            viewFlipper.setDisplayedChild(1);

        // The category is null outside category and shop modes, and it is passed to
        // ProductMarkers.withCategory as is.
        productMarkers = ProductMarkers.withCategory(productMarkers, category);
        adapter.setProducts(products, productMarkers);
    }

    @Override
    public void finishLoadingMore() {
        adapter.hideLoadingMore();
    }

    @Override
    public void clearErrorInfo() {
        // Resets all three parts of the empty view.
        viewEmptyView.setEmptyMessage("");
        viewEmptyView.setEmptyTitle("");
        viewEmptyView.setEmptyImage(0);
    }

    @Override
    public void centerErrorMessage(){
        // Acts only while the fragment has a view containing viewErrorRoot, which is cast to
        // LinearLayout before centering.
        if(getView() != null && getView().findViewById(R.id.viewErrorRoot) != null)
            ((LinearLayout)(getView().findViewById(R.id.viewErrorRoot))).setGravity(Gravity.CENTER_HORIZONTAL);
    }

}
