/*
 * Shows a two-column product grid whose content depends on a mode chosen by one of the static
 * factories and stored in the arguments bundle with the category, shop or insertion that mode
 * needs. onCreate reads those arguments back, onCreateView binds the views, and onActivityCreated
 * injects dependencies, wires the adapter and asks the presenter for the first load. The presenter
 * then calls back through the ProductsView methods to flip between the loading stub and the list,
 * append pages and open other screens. Adapter and holder callbacks go the other way, mostly
 * forwarding clicks to the presenter. A BehaviorSubject shared between the load callbacks and a
 * debounced subscription decides when a no-internet snackbar appears.
 */
package store.panda.client.presentation.screens.products.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import store.panda.client.R;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.Description;
import store.panda.client.data.model.Insertion;
import store.panda.client.data.model.InsertionMetaData;
import store.panda.client.data.model.Landing;
import store.panda.client.data.model.ProductSummary;
import store.panda.client.data.model.Review;
import store.panda.client.data.model.Shop;
import store.panda.client.data.model.Tag;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.contract.ContactInfo;
import store.panda.client.presentation.delegates.paging.PagingRequest;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.screens.favourite.FavouriteFragment;
import store.panda.client.presentation.screens.insertionproducts.InsertionProductsActivity;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.main.navigation.CatalogNavigationListener;
import store.panda.client.presentation.screens.mainpage.MainCatalogFragment;
import store.panda.client.presentation.screens.pictureviewer.FullscreenImageViewActivity;
import store.panda.client.presentation.screens.product.product.screen.ProductActivity;
import store.panda.client.presentation.screens.products.adapter.ProductsAdapterListener;
import store.panda.client.presentation.screens.products.adapter.SkeletonProductsAdapter;
import store.panda.client.presentation.screens.products.adapter.holder.MarkedBanner;
import store.panda.client.presentation.screens.products.base.BaseProductsFragment;
import store.panda.client.presentation.screens.products.description.DescriptionBottomSheetFragment;
import store.panda.client.presentation.screens.products.landing.LandingBottomSheetFragment;
import store.panda.client.presentation.screens.shop.ShopActivity;
import store.panda.client.presentation.util.MainTab;
import store.panda.client.presentation.util.ReviewDialogs;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;
import store.panda.client.presentation.views.InsertionsGridDecoration;
import store.panda.client.presentation.views.ReloadListener;
import store.panda.client.presentation.views.pulltorefresh.PullToRefreshView;
import store.panda.client.presentation.views.reportReview.ReportReviewActionBottomSheetFragment;
import store.panda.client.presentation.views.touch.ScrollLockTouchListener;

/**
 * Product grid for one of five modes. Only the factory methods below choose the mode, and with it
 * the category, shop or insertion it needs. All of these live in the arguments bundle and are read
 * back in onCreate.
 */
public class ProductsFragment extends BaseProductsFragment<ProductsPresenter> implements
        ProductsAdapterListener,
        ProductsView,
        ReloadListener,
        ReportReviewActionBottomSheetFragment.ReportReviewActionListener {

    /**
     * Mode values are stored under the mode key and passed to the presenter on every load.
     * Pull-to-refresh is enabled only for MODE_CATEGORY, and the adapter is enabled only for
     * MODE_WISHLIST.
     */
    private static final int MODE_WISHLIST = 2;
    private static final int MODE_CATEGORY = 0;
    private static final int MODE_SHOP = 1;
    private static final int MODE_POINTS = 3;
    private static final int MODE_PRODUCT_INSERTION = 5;

    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;
    @BindView(R.id.viewEmptyView)
    EmptyView viewEmptyView;
    @BindView(R.id.pullToRefreshView)
    PullToRefreshView pullToRefreshView;

    /**
     * Gets its own two-column grid with a SkeletonProductsAdapter of 4 items in onActivityCreated,
     * independent of the real adapter.
     */
    @BindView(R.id.loadingStubView)
    RecyclerView loadingStubView;

    /**
     * Set in onCreateView and unbound and nulled in onDestroyView, so views may only be touched
     * between those two calls.
     */
    Unbinder unbinder;

    /**
     * Holds the most recent snackbar built by showNoInternetSnackbar and stays null until the
     * first false value arrives, which is why callers check it before dismissing.
     */
    private Snackbar snackbar;
    private GridLayoutManager gridLayoutManager;
    /**
     * Assigned by scheduleNetworkCheck and unsubscribed by cancelNetworkCheck or onDestroyView.
     */
    private Subscription networkCheckSubscription;
    /**
     * showProducts pushes true and reportProductsNotLoaded pushes false. In showNoInternetSnackbar false shows
     * the snackbar and true dismisses it.
     */
    private BehaviorSubject<Boolean> productsLoadedSubject = BehaviorSubject.create();

    /**
     * Read from the arguments and null in wishlist, points and insertion modes, whose factories
     * never put a category.
     */
    Category category;
    /**
     * Список товаров конкретного магазина
     */
    Shop shop;

    /**
     * Handler для нажатий на категории
     */
    private CatalogNavigationListener catalogListener;
    /**
     * Only createForInsertion puts this argument, so it is null in every other mode.
     */
    private InsertionMetaData insertion;

    /**
     * Set in onAttach only when the host context implements the interface, and otherwise left
     * null, so updateFavourite checks it before use.
     */
    FavouriteFragment.OnFavouriteEmptyListener favouriteListener;
    /**
     * Builds the reported-review and unauthorized dialogs shown by showReportedReviewDialog and
     * showUnauthorizedDialog.
     */
    ReviewDialogs dialogHelper;
    /**
     * Read from the "shouldCenterEmptyView" argument, which none of the factories here put, so it
     * keeps the default true unless a caller adds that key.
     */
    private boolean centerEmptyView = true;
    /**
     * Overwritten in onCreate from the arguments, falling back to MODE_CATEGORY when the key is
     * absent.
     */
    int mode = MODE_CATEGORY;

    /**
     * Список в обычном режиме без доп опций
     */
    public static ProductsFragment createForCategory(Category category, String analyticsSource) {
        // The "source" string stored here is read again by showProduct and by fillAnalytics in
        // category mode.
        ProductsFragment productsFragment = new ProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ru.cynetro.jin.EXTRA.category", category);
        bundle.putInt("ru.cynetro.jin.EXTRA.mode", MODE_CATEGORY);
        bundle.putString("source", analyticsSource);
        productsFragment.setArguments(bundle);
        return productsFragment;
    }

    /**
     * Товары магазина внутри категории
     */
    public static ProductsFragment createForShop(Category category, Shop shop, String analyticsSource) {
        ProductsFragment productsFragment = new ProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ru.cynetro.jin.EXTRA.category", category);
        bundle.putInt("ru.cynetro.jin.EXTRA.mode", MODE_SHOP);
        bundle.putParcelable("ru.cynetro.jin.EXTRA.shop", shop);
        bundle.putString("source", analyticsSource);
        productsFragment.setArguments(bundle);
        return productsFragment;
    }

    /**
     * Вкладка "Избранные товары"
     */
    public static ProductsFragment createForWishlist() {
        // Puts no category and no source, so both read back as null for the wishlist.
        ProductsFragment productsFragment = new ProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ru.cynetro.jin.EXTRA.mode", MODE_WISHLIST);
        productsFragment.setArguments(bundle);
        return productsFragment;
    }

    /**
     * Products bought with points (the presenter loads them from v2/bonus/products).
     */
    public static ProductsFragment createForPoints() {
        ProductsFragment productsFragment = new ProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ru.cynetro.jin.EXTRA.mode", MODE_POINTS);
        productsFragment.setArguments(bundle);
        return productsFragment;
    }

    /**
     * Stores only the mode and the insertion; fillAnalytics later takes the analytics source from
     * the insertion's type.
     */
    public static ProductsFragment createForInsertion(InsertionMetaData insertion) {
        ProductsFragment productsFragment = new ProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ru.cynetro.jin.EXTRA.mode", MODE_PRODUCT_INSERTION);
        bundle.putParcelable("insertionData", insertion);
        productsFragment.setArguments(bundle);
        return productsFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both listeners come from the host context, so a host that implements neither leaves both
        // fields null.
        if (context instanceof FavouriteFragment.OnFavouriteEmptyListener) {
            this.favouriteListener = (FavouriteFragment.OnFavouriteEmptyListener) context;
        }
        if (context instanceof CatalogNavigationListener) {
            catalogListener = (CatalogNavigationListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys come back as null objects or as the given defaults, which is how each mode
        // ends up with only its own fields set.
        category = getArguments().getParcelable("ru.cynetro.jin.EXTRA.category");
        mode = getArguments().getInt("ru.cynetro.jin.EXTRA.mode", MODE_CATEGORY);
        shop = getArguments().getParcelable("ru.cynetro.jin.EXTRA.shop");
        insertion = getArguments().getParcelable("insertionData");
        centerEmptyView = getArguments().getBoolean("shouldCenterEmptyView", true);
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Each time the fragment becomes visible the debounced network check is started, and
        // hiding it cancels the check and dismisses any shown snackbar.
        if (visible) {
            scheduleNetworkCheck();
        } else {
            cancelNetworkCheck();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Starts blank; clearEmptyView returns the empty view to this same state.
        viewEmptyView.setEmptyImage(0);
        recyclerView.setEmptyView(viewEmptyView);
        recyclerView.addOnItemTouchListener(new ScrollLockTouchListener());
        buttonRetry.setOnClickListener(this::reloadProducts);
        // Refresh is only possible in category mode.
        pullToRefreshView.setEnabled(mode == MODE_CATEGORY);
        pullToRefreshView.setOnRefreshListener(this::refreshProductsOnPull);
        return view;
    }

    private void reloadProducts(View view) {
        // Issues the same request as refreshProductsOnPull, except that the last flag is false
        // instead of true.
        presenter.loadProducts(category, shop, insertion, mode, false);
    }

    private void refreshProductsOnPull() {
        presenter.loadProducts(category, shop, insertion, mode, true);
        // Hides the empty view while the refresh runs so it does not show under the pull
        // indicator.
        viewEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        presenter.attachView(this);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each position gets the span count the adapter resolves for it out of the two
                // columns, which lets some items take the full row.
                return adapter.resolvePosition(position, 2);
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Uses separate spacings for product cells and for insertion rows.
        recyclerView.addItemDecoration(new InsertionsGridDecoration(getResources().getDimensionPixelSize(R.dimen.product_grid_spacing), getResources().getDimensionPixelSize(R.dimen.insertion_grid_spacing)));
        android.support.v7.widget.DefaultItemAnimator itemAnimator = new android.support.v7.widget.DefaultItemAnimator();
        // Turning change animations off makes updates such as updateReview or removeFavourite
        // rebind items in place instead of cross-fading them.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);
        // All adapter listeners are set before setAdapter, so the first bind already has them.
        adapter.setPagingListener(this::loadProductsWith);
        adapter.setProductActionListener(this);
        adapter.setListener(this);
        adapter.setShopClickListener(this::onShopSelected);
        recyclerView.setAdapter(adapter);

        adapter.setEnabled(mode == MODE_WISHLIST);
        if (mode == MODE_CATEGORY) {
            // Called only in category mode.
            adapter.disablePosition();
        }
        loadingStubView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        loadingStubView.setAdapter(new SkeletonProductsAdapter(4));
        // Starts the first load once the view is attached; results come back through
        // showLoadingStub, showProducts or reportProductsNotLoaded.
        presenter.refresh(mode, category, shop, insertion, centerEmptyView);
    }

    //region =============================== Pagination ==============================

    private void loadProductsWith(PagingRequest paging) {
        // Called by the adapter when it needs another page; the result returns through
        // showPagination.
        presenter.loadProductsPage(category, shop, insertion, mode, false, paging);
    }

    private void onShopSelected(Shop shop, EventAttributes analytics) {
        presenter.openShop(shop, analytics);
    }

    //endregion

    //region =============================== Lifecycle ==============================
    @Override
    public void onDestroyView() {
        // Resets the pull-to-refresh view while the bound views are still available, before super
        // and unbind.
        pullToRefreshView.reset();
        super.onDestroyView();
        // Unsubscribes so the debounced subject cannot call showNoInternetSnackbar after the views
        // are unbound.
        if (networkCheckSubscription != null) {
            networkCheckSubscription.unsubscribe();
        }
        unbinder.unbind();
        unbinder = null;
        // Detached last, so the presenter holds no reference to a fragment whose views were
        // cleared.
        presenter.detachView();
    }
    //endregion

    //region=============================== No Internet ==============================

    public void scheduleNetworkCheck() {
        // Called from setMenuVisibility each time the fragment becomes visible. Only
        // productsLoadedSubject values still current a second later reach showNoInternetSnackbar, on the main thread.
        networkCheckSubscription = productsLoadedSubject
                .debounce(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::showNoInternetSnackbar);
    }

    private void showNoInternetSnackbar(Boolean hasProducts) {
        // Only false, pushed by reportProductsNotLoaded, shows the snackbar. It is indefinite and stays until
        // products arrive, retry or cancelNetworkCheck dismisses it.
        if (!hasProducts) {
            // Anchored to viewFlipper, so it needs the bound views, and its retry action reloads
            // with the same arguments as buttonRetry.
            snackbar = Snackbar.make(viewFlipper, getString(R.string.error_no_internet_title), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.error_retry), this::retryFromSnackbar);
            snackbar.show();
        } else if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    private void retryFromSnackbar(View view) {
        presenter.loadProducts(category, shop, insertion, mode, false);
        // Dismissed right after the reload starts; if that load fails again,
        // reportProductsNotLoaded pushes false and a new snackbar appears a second later.
        snackbar.dismiss();
    }

    /**
     * Called when the fragment is hidden; it stops the debounced subscription and removes any
     * snackbar that is still on screen.
     */
    public void cancelNetworkCheck() {
        if (networkCheckSubscription != null) {
            networkCheckSubscription.unsubscribe();
        }
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }
    //endregion

    //region ==================================== ProductsView ======================================

    @Override
    public void showProduct(ProductSummary product, EventAttributes analytics) {
        // Falls back to the "source" argument when there are no attributes or their source is
        // empty; for wishlist and points, whose factories set no source, that fallback is null
        // too.
        if (analytics == null || TextUtils.isEmpty(analytics.getSource())) {
            analytics = EventAttributes.withSource(analytics, getArguments().getString("source"));
        }

        // The product's default variant id, image, currency, promo id and id are packed into a
        // ContactInfo, which is what ProductActivity.createStartIntent takes here.
        Intent intent = ProductActivity.createStartIntent(getActivity(),
                new ContactInfo.ContactInfoBuilder()
                        .setEmail(product.getDefaultProductVariantId())
                        .setPhone(product.getImage())
                        .setFirstName(product.getCurrency())
                        .setMiddleName(product.getPromoId())
                        .setLastName(product.getId()).build(),
                analytics);

        startActivity(intent);
    }

    @Override
    public void updateFavourite(String productId) {
        // In the wishlist an unfavourited product is removed from the list, and when the count
        // drops to 0 the host is told the favourites are empty. Other modes only clear the
        // favourite mark.
        if (mode == MODE_WISHLIST) {
            adapter.removeProduct(productId);
            if (adapter.getItemCount() == 0 && favouriteListener != null) {
                favouriteListener.onFavouriteProductsEmpty();
            }
        } else {
            adapter.removeFavourite(productId);
        }
    }

    @Override
    public void showLoadingStub() {
        // Flipper child 0 is shown by showLoadingStub and child 1 by showProducts. The check skips
        // setting a child that is already displayed.
        if (viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.setDisplayedChild(0);
        }
    }

    @Override
    public void reportProductsNotLoaded() {
        // Only this call pushes false into the subject; if no true follows within a second, the
        // debounce shows the snackbar.
        productsLoadedSubject.onNext(false);
    }

    @Override
    public void showProducts(List<Insertion<? extends Object>> products, EventAttributes analytics) {
        // Pushing true before the items are added lets a pending false be replaced inside the
        // debounce window, so no snackbar appears.
        productsLoadedSubject.onNext(true);
        if (viewFlipper.getDisplayedChild() != 1) {
            viewFlipper.setDisplayedChild(1);
        }
        // fillAnalytics changes the attributes in place, and the result is then tied to the
        // category before the adapter receives it.
        analytics = fillAnalytics(analytics);
        adapter.addInsertions(products, EventAttributes.withId(analytics, category));
    }

    @Override
    public void showPagination(PagingResult result) {
        // Passes the page result to the adapter, which the paging listener set in
        // onActivityCreated feeds.
        adapter.updateFromResult(result);
    }

    @Override
    public void onReload() {
        // Scrolls only when at least one child is laid out, so an empty list is left alone.
        if (recyclerView.getChildCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Fills in the analytics source and, for a shop, the referrer according to the mode. For
     * example, in category mode with source "main", a category id "points" becomes
     * "goods_for_points", "best" stays "main" and any other id becomes "category". A source other
     * than "main" is kept as given, and in points mode the attributes pass through unchanged.
     */
    private EventAttributes fillAnalytics(EventAttributes analytics) {
        switch (mode) {
            case MODE_WISHLIST:
                analytics.setSource("wishlist");
                break;
            case MODE_CATEGORY:
                analytics.setSource(getArguments().getString("source"));

                // The category id is only checked when the source argument is exactly "main" and a
                // category exists.
                if ("main".equals(analytics.getSource()) && category != null) {
                    switch (category.getId()) {
                        case "best": {
                            analytics.setSource("main");
                            break;
                        }
                        case "points": {
                            analytics.setSource("goods_for_points");
                            break;
                        }
                        default: {
                            analytics.setSource("category");
                            break;
                        }
                    }
                }
                break;
            case MODE_SHOP:
                // Without a shop the source and referrer are left as they arrived.
                if (shop != null) {
                    analytics.setSource("merchant");
                    analytics.setReferrer(shop.getId());
                }
                break;
            case MODE_PRODUCT_INSERTION:
                if (insertion != null) {
                    analytics.setSource(insertion.getType());
                }
                break;
            default:
                break;
        }

        return analytics;
    }
    //endregion

    //region ---------------------------------- ProductsView Views ------------------------------------

    @Override
    public void resetProducts() {
        // Clears the adapter's items before new data is added.
        adapter.reset();
    }

    @Override
    public void clearEmptyView() {
        // Puts the empty view back into the blank state it was given in onCreateView.
        viewEmptyView.setEmptyMessage("");
        viewEmptyView.setEmptyTitle("");
        viewEmptyView.setEmptyImage(0);
    }

    //endregion

    //region ---------------------------------- ProductsAdapter Listeners------------------------------------

    @Override
    public void stretchEmptyView() {
        // Only changes the existing layout params without requesting a layout, so the new height
        // takes effect on the next layout pass.
        viewEmptyView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void centerErrorView() {
        // The error root is looked up on demand and the call does nothing when the fragment has no
        // view or the layout lacks that id.
        if (getView() != null && getView().findViewById(R.id.viewErrorRoot) != null) {
            ((LinearLayout) getView().findViewById(R.id.viewErrorRoot)).setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    public void showPromoTags(List<Tag> tags) {
        // Tags are handed to the host's catalog listener and dropped when the host does not
        // implement it.
        if (catalogListener != null) {
            catalogListener.onOpenCatalogActionListener(tags);
        }
    }

    @Override
    public void updateReview(Review review) {
        adapter.updateReview(review);
    }

    @Override
    public void showReportView(Review review) {
        // Shown in the child fragment manager, so the sheet belongs to this fragment.
        ReportReviewActionBottomSheetFragment.newInstance(review, "review_insertion")
                .show(getChildFragmentManager(), "ReportReviewWidget");
    }

    @Override
    public void showReportedMessage() {
        View rootView = this.rootView;
        // When this fragment is nested in MainCatalogFragment, the snackbar is anchored to the
        // parent's flipper instead of this fragment's root.
        if (getParentFragment() instanceof MainCatalogFragment) {
            rootView = getParentFragment().getView().findViewById(R.id.viewFlipper);
        }
        Snackbar.make(rootView, R.string.reported_review_massage, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showReportedReviewDialog() {
        dialogHelper.createReportedReviewDialog(getContext()).show();
    }

    @Override
    public void showUnauthorizedDialog(boolean isLike) {
        // The subtitle depends on whether the blocked action was a like or a report. Confirming
        // calls presenter.openProfile.
        dialogHelper.createConfirmDialogWithResId(getContext(),
                isLike ? R.string.unauthorized_like_dialog_subtitle
                : R.string.unauthorized_report_dialog_subtitle,
                new ReviewDialogs.ConfirmationCallback() {
                    @Override
                    public void onConfirm() {
                        presenter.openProfile();
                    }
                }).show();
    }

    @Override
    public void openProfile() {
        // Opens MainActivity on the profile tab as a new task.
        Intent intent = MainActivity.createStartIntentNewTask(getContext(), MainTab.TAB_PROFILE);
        startActivity(intent);
    }

    @Override
    public void openFullscreenImages(List<String> photos, int activeIndex) {
        startActivity(FullscreenImageViewActivity.createStartIntent(getContext(), photos, activeIndex));
    }

    @Override
    public void showLandingSheet(Landing landing) {
        LandingBottomSheetFragment.newInstance(landing)
                .show(getChildFragmentManager(), "LandingBottomSheetFragment");
    }

    @Override
    public void showCategoryView(InsertionMetaData insertion) {
        startActivity(InsertionProductsActivity.createStartIntent(getContext(), insertion));
    }

    @Override
    public void showBannerView(Description description) {
        // Unlike the landing and report sheets, this one goes to the fragment manager that holds
        // this fragment rather than to the child manager.
        DescriptionBottomSheetFragment.newInstance(description)
                .show(getFragmentManager(), "DescriptionBottomSheetFragment");
    }

    @Override
    public void showShop(Shop shop, EventAttributes eventAttributes) {
        startActivity(ShopActivity.createStartIntent(getContext(), shop, eventAttributes));
    }

    @Override
    public void onBannerClick(MarkedBanner banner) {
        // Banner clicks are handled by the presenter's promo-tag logic.
        presenter.onPromoTagClicked(banner);
    }

    //endregion

    //region ---------------------------------- Holders Callbacks ------------------------------------

    /**
     * Нажатие на инсерт в ленте продуктов (событие)
     */
    @Override
    public void onInsertionWithProductsClick(InsertionMetaData insertionMetaData) {
        // This callback and the ones below only forward to the presenter and touch no views
        // themselves.
        presenter.showCategory(insertionMetaData);
    }

    @Override
    public void onDiscountInfoClick(Description description) {
        presenter.showBanner(description);
    }

    /**
     * Нажатие на фото для раскрытия
     */
    @Override
    public void onImageClick(List<String> photos, int activeIndex) {
        presenter.openFullscreenImages(photos, activeIndex);
    }

    /**
     * Лайк отзыва
     */
    @Override
    public void onLikeClick(Review review) {
        presenter.likeReview(review);
    }

    /**
     * Показать боттом шит репорта ревью
     */
    @Override
    public void onReportClick(Review review) {
        presenter.showReportDialog(review);
    }

    /**
     * Репорт отзыва как "спам"
     */
    @Override
    public void onReportSpamRequested(Review review) {
        presenter.reportAsSpam(review);
    }

    /**
     * Репортим отзыв как ВНП
     */
    @Override
    public void onReportInappropriateRequested(Review review) {
        presenter.reportAsInappropriate(review);
    }

    /**
     * Нажатие на лендинг в ленте
     */
    @Override
    public void onInsertionItemClick(Landing landing) {
        presenter.showLandingSheet(landing);
    }
    //endregion
}
