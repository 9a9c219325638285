/*
 * Hosts the product screen as a passive view. onViewCreated injects the presenter, attaches this
 * fragment, binds views, builds the toolbar and list, and then asks the presenter to load the
 * product named in the arguments. The presenter answers through the ProductView methods: these
 * switch the flipper between loading, content and error, fill the adapter, and update the bottom
 * bar and the menu. User actions from the toolbar, bottom bar, adapter holders and review items go
 * either back to the presenter or straight into startActivity calls. The loaded product, the
 * favourite snapshot and the progress dialog are shared between these callbacks, and onDestroyView
 * detaches and unbinds.
 */
package ru.cynetro.jin.ui.catalog.productv2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.analytics.model.ProductMarkers;
import ru.cynetro.jin.data.model.CartTotals;
import ru.cynetro.jin.data.model.DeliveryInfo2;
import ru.cynetro.jin.data.model.Price;
import ru.cynetro.jin.data.model.Product;
import ru.cynetro.jin.data.model.Product2;
import ru.cynetro.jin.data.model.ProductVariant;
import ru.cynetro.jin.data.model.Review;
import ru.cynetro.jin.data.model.Shop;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.cartandordering.CartActivity;
import ru.cynetro.jin.ui.catalog.ProductRouter;
import ru.cynetro.jin.ui.catalog.ProductViewHolder;
import ru.cynetro.jin.ui.catalog.deliveryv2.screen.DeliveryActivity;
import ru.cynetro.jin.ui.catalog.deliveryv2.screen.DeliveryModel;
import ru.cynetro.jin.ui.catalog.deliveryv2.screen.VariantSelection;
import ru.cynetro.jin.ui.catalog.product.ProductActivity;
import ru.cynetro.jin.ui.catalog.product.ProductScreenHost;
import ru.cynetro.jin.ui.catalog.productdescription.ProductDescriptionActivity;
import ru.cynetro.jin.ui.catalog.productv2.adapter.ProductAdapter;
import ru.cynetro.jin.ui.catalog.productv2.adapter.ProductItemDecoration;
import ru.cynetro.jin.ui.catalog.productv2.adapter.holder.ProductHolderActionListener;
import ru.cynetro.jin.ui.catalog.productv2.adapter.holder.ProductHolderClickListener;
import ru.cynetro.jin.ui.catalog.productv2.adapter.holder.ProductHolderListener;
import ru.cynetro.jin.ui.pictureviewer.FullscreenImageViewActivity;
import ru.cynetro.jin.ui.reviews.productshopreviews.ProductOrShopReviewsActivity;
import ru.cynetro.jin.ui.reviews.review.ReviewActivity;
import ru.cynetro.jin.ui.reviews.review.ReviewClickListener2;
import ru.cynetro.jin.ui.shop.ShopActivity;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.PriceFormatter;
import ru.cynetro.jin.util.ShareManager;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

/**
 * Implements every listener interface itself, so the adapter and the bottom view can be handed
 * this single object instead of separate listener instances.
 */
public class ProductFragment extends Fragment implements
        ProductBottomView.SuccessViewHideListener,
        ProductAdapter.ProductInfoClickListener,
        ProductHolderListener,
        ProductHolderClickListener,
        ProductHolderActionListener,
        ProductView,
        ReviewClickListener2 {

    @Inject
    ProductPresenter presenter;
    /**
     * Not injected; it is created in setupRecyclerView, so it stays null until onViewCreated has
     * run, and every call through it assumes that step has happened.
     */
    ProductAdapter adapter;
    @Inject
    ShareManager shareManager;
    @Inject
    ProductRouter productRouter;

    @BindView(R.id.toolbarProduct)
    Toolbar toolbarProduct;
    @BindView(R.id.viewProductToolbarShadow)
    View viewProductToolbarShadow;
    @BindView(R.id.recyclerViewProduct)
    RecyclerView recyclerViewProduct;
    @BindView(R.id.productBottomView)
    ProductBottomView productBottomView;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;
    @BindView(R.id.rootView)
    ViewGroup rootView;
    @BindView(R.id.viewTint)
    View viewTint;

    /**
     * Set by ButterKnife.bind in onViewCreated and cleared in onDestroyView; the binding it holds
     * throws if unbind is called twice, so the field is nulled right after the first call.
     */
    private Unbinder unbinder;
    MenuItem favoriteMenuItem;
    MenuItem shareMenuItem;
    private ProgressDialog progressDialog;
    /**
     * Null until the presenter first calls showProduct; the buy, description, reviews, favourite
     * and order-limit handlers all read it.
     */
    Product product;
    /**
     * Snapshot of the product's favourite flag, taken in showProduct and saveFavouriteState and
     * written back by restoreFavouriteState.
     */
    private boolean favourite;

    /**
     * Stores the markers as a Serializable under "markers" and the params as a Parcelable;
     * getMarkers, onViewCreated and showProduct read them back with the same keys, so the keys
     * must stay in step.
     */
    public static ProductFragment newInstance(final ProductMarkers productMarkers, final ProductActivity.ProductParams params) {
        final ProductFragment productFragment = new ProductFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("markers", productMarkers);
        bundle.putParcelable("ru.cynetro.jin.EXTRA.product.params", params);
        productFragment.setArguments(bundle);
        return productFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_v2, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        presenter.attachView(this);
        unbinder = ButterKnife.bind(this, view);
        final ProductMarkers productMarkers = getMarkers();
        ProductActivity.ProductParams params = getArguments().getParcelable("ru.cynetro.jin.EXTRA.product.params");
        setupToolbar(productMarkers);
        // setupRecyclerView must run before loadProduct, since showProduct and the buy handler
        // both use the adapter it creates.
        setupRecyclerView();
        // One listener serves both bottom-bar buttons by view id. Buy passes the variant, count
        // and delivery type currently chosen in the adapter, so the presenter receives the user's
        // live selection.
        productBottomView.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.buttonBuy:
                    presenter.onBuyClick(product, productMarkers, adapter.getSelectedVariant(),
                            adapter.getSelectedCount(), adapter.getSelectedDeliveryType());
                    break;
                case R.id.fabCart:
                    presenter.onCartClick();
                    break;
                default:
                    break;
            }
        });
        productBottomView.setSuccessViewHideListener(this);
        presenter.loadProduct(params.getProductId(), params.getCurrency(), params.getImage(), productMarkers);
        // Retry repeats the initial load exactly, with the same params and markers captured from
        // the arguments.
        buttonRetry.setOnClickListener(v -> presenter.loadProduct(params.getProductId(), params.getCurrency(),
                params.getImage(), productMarkers));
        // The tint shown by showAddedToCart covers the screen; tapping it closes the success view
        // and hides the tint again, the same steps that onSuccessViewHidden runs.
        viewTint.setOnClickListener(v -> {
            productBottomView.hideSuccess();
            com.m.i_2.a(rootView);
            viewTint.setVisibility(View.GONE);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before unbinding, so that no presenter callback reaches views
        // whose fields unbind sets to null; any open progress dialog is dismissed here as well.
        presenter.detachView();
        hideProgressDialog();
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Returns null when the arguments hold no "markers" entry or hold an object of another type;
     * callers pass that null on to the presenter unchanged.
     */
    final ProductMarkers getMarkers() {
        final Serializable serializable = getArguments().getSerializable("markers");
        if (serializable instanceof ProductMarkers) {
            return (ProductMarkers) serializable;
        } else {
            return null;
        }
    }

    private void setupToolbar(ProductMarkers markers) {
        // The toolbar is drawn under the status bar, so it is made taller and padded by the status bar height
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((RelativeLayout.LayoutParams) toolbarProduct.getLayoutParams()).height = ViewUtils.getToolbarHeight(getContext()) + ViewUtils.getStatusBarHeight(getContext());
            toolbarProduct.setPadding(0, ViewUtils.getStatusBarHeight(getContext()), 0, 0);
            ((RelativeLayout.LayoutParams) viewProductToolbarShadow.getLayoutParams()).height = ViewUtils.getToolbarHeight(getContext()) + ViewUtils.getStatusBarHeight(getContext());
            toolbarProduct.setPadding(0, ViewUtils.getStatusBarHeight(getContext()), 0, 0);
        }
        toolbarProduct.setNavigationIcon(R.drawable.ic_arrow_white);
        toolbarProduct.setNavigationOnClickListener(v -> getActivity().finish());
        // The menu items are looked up once and kept in fields, so hideMenu, showMenu and
        // hideFavouriteButton can toggle them later.
        toolbarProduct.inflateMenu(R.menu.product_info);
        favoriteMenuItem = toolbarProduct.getMenu().findItem(R.id.action_favorite);
        shareMenuItem = toolbarProduct.getMenu().findItem(R.id.action_share);
        // Returns false for any other item, so the toolbar treats that click as unhandled. The
        // adapter is read at click time, after setupRecyclerView has assigned it.
        toolbarProduct.setOnMenuItemClickListener(item -> {
            boolean handled = true;
            switch (item.getItemId()) {
                case R.id.action_share:
                    presenter.shareProduct(adapter.getShareTitle(), adapter.getShareImage(), markers);
                    break;
                case R.id.action_favorite:
                    presenter.toggleFavourite(product, product.getId());
                    break;
                default:
                    handled = false;
                    break;
            }
            return handled;
        });
    }

    private void setupRecyclerView() {
        // The fragment itself fills five of the listener slots; only product clicks from nested
        // product holders go through the inner ProductViewHolderListener.
        adapter = new ProductAdapter(this, productRouter, this, new ProductViewHolderListener(), this, this, this);
        final ProductItemDecoration productItemDecoration = new ProductItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        productItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_white_three));
        recyclerViewProduct.addItemDecoration(productItemDecoration);
        recyclerViewProduct.setLayoutManager(new LinearLayoutManager(getContext()));
        // Once the adapter is attached, change animations are switched off, so item updates redraw
        // in place instead of cross-fading.
        recyclerViewProduct.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerViewProduct.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * After the superclass step, starts the presenter. If the loaded product carries an expired
     * promo, it also asks the presenter to check it. The adapter's product is null before the
     * first showProduct, so the check is skipped then.
     */
    @Override
    public void d() {
        super.d();
        presenter.start();
        if (adapter.getProduct() != null && adapter.getProduct().getExpiredPromo() != null) {
            presenter.checkExpiredPromo();
        }
    }

    /**
     * Stops the presenter and its updates before handing on to the superclass.
     */
    @Override
    public void e() {
        presenter.stop();
        presenter.stopUpdates();
        super.e();
    }

    /**
     * Detaches the presenter before the superclass step; onDestroyView also calls detachView, so
     * the presenter can be asked to detach more than once.
     */
    @Override
    public void y() {
        presenter.detachView();
        super.y();
    }

    /**
     * Handles only a successful result for request code 132, the same code onDeliveryClick uses
     * when it opens DeliveryActivity. The chosen VariantSelection comes back under "extra_result",
     * and its delivery variant and sku go to the presenter.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 132) {
            final VariantSelection variantSelection = data.getParcelableExtra("extra_result");
            presenter.onDeliveryVariantSelected(variantSelection.getDeliveryVariant(), variantSelection.getSku());
        }
    }

    @Override
    public void onGalleryClick(List<String> images) {
        presenter.openGallery(images);
    }

    @Override
    public void onShopClick(final Shop shop) {
        startActivity(ShopActivity.getStartIntent(getContext(), shop));
    }

    @Override
    public void onDescriptionClick() {
        startActivity(ProductDescriptionActivity.getStartIntent(getContext(), product.getDescription(), product.getDescriptionHtml()));
    }

    /**
     * Builds the delivery model from the inventories of the variant currently selected in the
     * adapter, not from deliveryInfo, and waits for the result in onActivityResult.
     */
    @Override
    public void onDeliveryClick(final DeliveryInfo2 deliveryInfo, final String sku) {
        final DeliveryModel deliveryModel = new DeliveryModel.Builder()
                .setInventories(adapter.getSelectedVariant().getInventories())
                .setSku(sku)
                .build();
        startActivityForResult(DeliveryActivity.createStartIntent(getContext(), deliveryModel), 132);
    }

    @Override
    public void onAllReviewsClick() {
        startActivity(ProductOrShopReviewsActivity.createStartActivity(getContext(), product.getId(), product.getTitle(), false));
    }

    @Override
    public void onImageClick(List<String> photos, int currentImage) {
        startActivity(FullscreenImageViewActivity.createStartIntent(getContext(), photos, currentImage));
    }

    @Override
    public void onReviewClick(final Review review) {
        startActivity(ReviewActivity.createStartIntent(getContext(), review, false));
    }

    @Override
    public void onOpenProductClick(final ProductActivity.ProductParams productParams) {

    }

    /**
     * The start index is the photo's position in listPhotos; indexOf gives -1 when the photo is
     * not in the list, and that value is passed on as it is.
     */
    @Override
    public void onPhotoReviewClick(final String photo, final List<String> listPhotos) {
        startActivity(FullscreenImageViewActivity.createStartIntent(getContext(), listPhotos, listPhotos.indexOf(photo)));
    }

    /**
     * Runs when the bottom view hides its success state on its own; it clears the tint that
     * showAddedToCart made visible.
     */
    @Override
    public void onSuccessViewHidden() {
        com.m.i_2.a(rootView);
        viewTint.setVisibility(View.GONE);
    }

    /**
     * Only the two prices reach the bottom bar; count is not used here.
     */
    @Override
    public void onPriceChanged(final Price oldPrice, final Price newPrice, int count) {
        productBottomView.setPrices(oldPrice, newPrice);
    }

    @Override
    public void onAttributeClick(final int parentPosition, final int childPosition) {
        presenter.onAttributeSelected(parentPosition, childPosition);
    }

    /**
     * The flipper children are chosen by index: 0 in showLoading, 1 in showProduct and 2 in
     * showErrorState. The bottom bar is made INVISIBLE rather than GONE, so it keeps its space
     * while no product is shown.
     */
    @Override
    public void showLoading() {
        if (viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.setDisplayedChild(0);
        }
        productBottomView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showErrorState() {
        if (viewFlipper.getDisplayedChild() != 2) {
            viewFlipper.setDisplayedChild(2);
        }
        productBottomView.setVisibility(View.INVISIBLE);
    }

    /**
     * Stores the product for the later click handlers and snapshots its favourite flag. It then
     * gives the adapter the product, the params from the arguments, the attribute map and the
     * active variant, and only after that reveals the bottom bar.
     */
    @Override
    public void showProduct(final Product product, final HashMap<String, HashMap<String, HashSet<String>>> attributesMap, final ProductVariant activeVariant) {
        this.product = product;
        favourite = product.isFavourite();
        viewFlipper.setDisplayedChild(1);
        final ProductActivity.ProductParams productParams = getArguments().getParcelable("ru.cynetro.jin.EXTRA.product.params");
        adapter.setProduct(product, productParams, attributesMap, activeVariant);
        productBottomView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTitle(final String title) {
        ViewUtils.setToolbarTitle(toolbarProduct, title);
    }

    @Override
    public void showBuyProgress() {
        productBottomView.showProgress();
    }

    @Override
    public void hideBuyProgress() {
        productBottomView.hideProgress();
    }

    /**
     * Updates both the in-memory product and the icon; the menu item is looked up again rather
     * than taken from favoriteMenuItem.
     */
    @Override
    public void markFavourite() {
        product.setFavourite(true);
        toolbarProduct.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favourite_on);
    }

    @Override
    public void unmarkFavourite() {
        product.setFavourite(false);
        toolbarProduct.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favorite_white);
    }

    @Override
    public void shareUrl(final String url) {
        shareManager.share(getActivity(), url);
    }

    /**
     * restoreFavouriteState later writes this value back onto the product and sets the matching
     * icon.
     */
    @Override
    public void saveFavouriteState() {
        favourite = product.isFavourite();
    }

    @Override
    public void restoreFavouriteState() {
        product.setFavourite(favourite);
        if (!favourite) {
            toolbarProduct.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favourite_off_white);
        } else {
            toolbarProduct.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favourite_on);
        }
    }

    @Override
    public void showSimilarProducts(final List<Product2> products) {
        adapter.setSimilarProducts(products);
    }

    @Override
    public void showDeliveryInfo(final DeliveryInfo2 deliveryInfo, final String sku) {
        adapter.setDeliveryInfo(deliveryInfo, sku);
    }

    @Override
    public void showCartTotals(final CartTotals cartTotals) {
        productBottomView.setCartTotals(cartTotals);
    }

    /**
     * The tint becomes visible together with the success view; tapping the tint or the bottom
     * view's hide callback clears both.
     */
    @Override
    public void showAddedToCart() {
        productBottomView.showSuccess();
        viewTint.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBottomIcon(String icon) {
        productBottomView.setIcon(icon);
    }

    @Override
    public void showReviews(final List<Review> reviews) {
        adapter.setReviews(reviews);
    }

    /**
     * Opens the cart, passing 0 and false as its start arguments.
     */
    @Override
    public void openCart() {
        startActivity(CartActivity.getStartIntent(getContext(), 0, false));
    }

    @Override
    public void scrollToSelection() {
        adapter.scrollToSelection(recyclerViewProduct);
    }

    @Override
    public void hideMenu() {
        shareMenuItem.setVisible(false);
        favoriteMenuItem.setVisible(false);
    }

    @Override
    public void showMenu() {
        shareMenuItem.setVisible(true);
        favoriteMenuItem.setVisible(true);
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showErrorMessage(final String message) {
        hideProgressDialog();
        ViewUtils.showMessage(rootView, message);
    }

    /**
     * A new dialog is created on every call; hideProgressDialog, reached through hideProgress,
     * showErrorMessage and onDestroyView, dismisses the one held in the field.
     */
    @Override
    public void showProgress() {
        progressDialog = DialogUtils.createProgressDialog(getContext(), R.string.dialog_progress_message);
        progressDialog.show();
    }

    /**
     * Builds params from the tapped product's currency, image and id. If the host activity
     * implements ProductScreenHost, a new fragment is shown in the same activity with the given
     * markers; any other activity starts a fresh ProductActivity whose intent carries only the
     * params.
     */
    @Override
    public void openProduct(final Product2 product, final ProductMarkers productMarkers) {
        final FragmentActivity fragmentActivity = getActivity();
        final ProductActivity.ProductParams productParams = new ProductActivity.ProductParams.ProductParamsBuilder()
                .setCurrency(product.getCurrency())
                .setImage(product.getImage())
                .setProductId(product.getId())
                .build();
        if (fragmentActivity instanceof ProductScreenHost) {
            ((ProductScreenHost) fragmentActivity).showScreen(newInstance(productMarkers, productParams));
        } else {
            startActivity(ProductActivity.createStartIntent(getContext(), productParams));
        }
    }

    @Override
    public void showGallery(final List<String> photos) {
        startActivity(FullscreenImageViewActivity.createStartIntent(getContext(), photos, 0));
    }

    /**
     * Does nothing when no dialog was ever created or the dialog is already closed.
     */
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows a non-cancelable dialog whose message includes maxLimit formatted by PriceFormatter.
     * OK is the only way out, and it confirms the order for the current product with a null third
     * argument and the markers re-read from the arguments.
     */
    @Override
    public void showOrderLimitDialog(final String productId, final Price maxLimit) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.ordering_order_limit_title)
                .setMessage(getString(R.string.ordering_order_limit_message, PriceFormatter.format(maxLimit, getContext())))
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_action_ok,
                        (dialog, which) -> presenter.confirmOrder(product, productId, null, getMarkers()))
                .show();
    }

    @Override
    public void hideFavouriteButton() {
        favoriteMenuItem.setVisible(false);
    }

    /**
     * Passes product clicks from nested product holders on to the presenter together with their
     * markers.
     */
    private class ProductViewHolderListener implements ProductViewHolder.OnProductClickListener {

        @Override
        public void onProductClick(final Product2 product, final ProductMarkers productMarkers) {
            presenter.onProductClick(product, productMarkers);
        }

        @Override
        public void onFavouriteClick(final Product2 product, final String productId, final boolean isFavourite) {

        }
    }
}
