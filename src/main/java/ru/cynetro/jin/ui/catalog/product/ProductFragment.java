/*
 * Shows one product screen as a fragment that is the view for ProductPresenter. onViewCreated
 * injects dependencies, attaches the presenter and binds views, then asks the presenter to load
 * the product named by the params stored by newInstance. The presenter then drives the screen
 * through the ProductFragmentView callbacks: it switches the ViewFlipper between loading, content
 * and error children, fills ProductAdapter, updates the bottom buy bar and toggles toolbar menu
 * items. Taps on the toolbar, the bottom bar, adapter rows and reviews either go back to the
 * presenter or start other activities directly. The product field is set only by showProduct, so
 * it stays null until the first successful load.
 */
package ru.cynetro.jin.ui.catalog.product;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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

import com.animation.ViewHelper;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.analytics.markers.ProductMarkers;
import ru.cynetro.jin.data.model.CartTotals;
import ru.cynetro.jin.data.model.DeliveryInfo;
import ru.cynetro.jin.data.model.Price;
import ru.cynetro.jin.data.model.Product;
import ru.cynetro.jin.data.model.Product2;
import ru.cynetro.jin.data.model.Review;
import ru.cynetro.jin.data.model.Shop;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.cartandordering.CartActivity;
import ru.cynetro.jin.ui.catalog.ProductRouter;
import ru.cynetro.jin.ui.catalog.ProductViewHolder;
import ru.cynetro.jin.ui.catalog.guarantee.GuaranteeActivity;
import ru.cynetro.jin.ui.catalog.product.adapter.ProductAdapter;
import ru.cynetro.jin.ui.catalog.product.productvariants.ProductVariantActivity;
import ru.cynetro.jin.ui.catalog.productdescription.ProductDescriptionActivity;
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

@Deprecated
public class ProductFragment extends Fragment implements ProductBottomView.SuccessViewHideListener,
        ProductAdapter.Listener, ProductFragmentView, ReviewClickListener2 {

    /**
     * Filled by the inject call in onViewCreated, as are messenger and router; null before that
     * call.
     */
    @Inject
    ProductPresenter presenter;

    @Inject
    ShareManager messenger;

    @Inject
    ProductRouter router;

    /**
     * Created in setupRecyclerView. It also supplies the loaded product, the share title and link,
     * and the position that scrollToSelection scrolls to.
     */
    ProductAdapter adapter;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.recyclerViewProduct)
    RecyclerView recyclerViewProduct;

    @BindView(R.id.toolbarProduct)
    Toolbar toolbarProduct;

    @BindView(R.id.productBottomView)
    ProductBottomView productBottomView;

    @BindView(R.id.viewTint)
    View viewTint;

    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    @BindView(R.id.rootView)
    ViewGroup rootView;

    @BindView(R.id.viewProductToolbarShadow)
    View viewProductToolbarShadow;

    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    /**
     * Cached by setupToolbar so that hideMenuItems, showMenuItems and hideFavouriteMenuItem can
     * toggle visibility without a menu lookup.
     */
    MenuItem shareMenuItem;

    MenuItem favoriteMenuItem;

    /**
     * Last product passed to showProduct, null until then; markFavourite, unmarkFavourite and
     * restoreFavouriteState change its flag in place.
     */
    Product product;
    /**
     * Snapshot of the product's favourite flag, taken in showProduct and saveFavouriteState;
     * restoreFavouriteState writes it back and resets the icon to match.
     */
    private boolean favourite;

    /**
     * Stores markers and params under the same two keys that getMarkers, onViewCreated and
     * showProduct read back later.
     */
    public static ProductFragment newInstance(ProductMarkers markers, ProductActivity.ProductParams params) {
        final ProductFragment fragment = new ProductFragment();
        final Bundle extras = new Bundle();
        extras.putSerializable("markers", markers);
        extras.putParcelable("ru.cynetro.jin.EXTRA.product.params", params);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseDaggerActivity) k()).activityComponent().inject(this);
        presenter.attachView(this);
        // Views are bound before setupToolbar, setupRecyclerView and loadProduct, because those
        // calls use the bound fields.
        unbinder = ButterKnife.bind(this,view);
        final ProductMarkers markers = getMarkers();
        final ProductActivity.ProductParams params = h().getParcelable("ru.cynetro.jin.EXTRA.product.params");
        setupToolbar(markers);
        setupRecyclerView();
        // Clicks are dispatched by view id: the buy button forwards the current product (still
        // null before showProduct) with the markers, the cart button goes to the presenter, and
        // any other id is ignored.
        productBottomView.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.buttonBuy:
                    presenter.onBuyClick(product, markers);
                    break;
                case R.id.fabCart:
                    presenter.onCartClick();
                    break;
                default:
                    break;
            }
        });
        // Lets ProductBottomView call onHidden, which hides the tint.
        productBottomView.setSuccessViewHideListener(this);
        presenter.loadProduct(params.getProductId(), params.getCurrency(), markers);

        // Retry repeats the initial load with the same id, currency and markers captured above.
        buttonRetry.setOnClickListener(v -> presenter.loadProduct(params.getProductId(), params.getCurrency(), markers));

        // Tapping the tint raised by showCartSuccess hides the success view, then hides the tint
        // through ViewHelper.beginDelayedTransition on rootView.
        viewTint.setOnClickListener(v -> {
            productBottomView.hideSuccessView();
            ViewHelper.beginDelayedTransition(rootView);
            viewTint.setVisibility(View.GONE);
        });
    }

    @Override
    public void f() {
        super.f();
        presenter.detachView();
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Returns null when the "markers" argument is absent or is not a ProductMarkers; callers pass
     * that null on to the presenter unchanged.
     */
    final ProductMarkers getMarkers() {
        final Serializable extra = h().getSerializable("markers");
        return extra instanceof ProductMarkers ? (ProductMarkers) extra : null;
    }

    private void setupToolbar(ProductMarkers markers) {
        // Inset toolbar on lollipop and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The toolbar grows by the status bar height and is padded at the top by the same
            // amount. For example, a toolbar height of 56 and a status bar of 24 give a height of
            // 80 with 24 of top padding, so the toolbar content starts below the status bar.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarProduct.getLayoutParams();
            layoutParams.height = ViewUtils.getToolbarHeight(j()) + ViewUtils.getStatusBarHeight(j());
            toolbarProduct.setPadding(0, ViewUtils.getStatusBarHeight(j()), 0, 0);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewProductToolbarShadow.getLayoutParams();
            layoutParams2.height = ViewUtils.getToolbarHeight(j()) + ViewUtils.getStatusBarHeight(j());
            toolbarProduct.setPadding(0, ViewUtils.getStatusBarHeight(j()), 0, 0);
        }

        toolbarProduct.setNavigationIcon(R.drawable.ic_arrow_white);
        toolbarProduct.setNavigationOnClickListener(v -> k().finish());
        toolbarProduct.a(R.menu.product_info);
        favoriteMenuItem = toolbarProduct.getMenu().findItem(R.id.action_favorite);
        shareMenuItem = toolbarProduct.getMenu().findItem(R.id.action_share);
        // Share takes the title and link held by the adapter; favourite passes the loaded product
        // and its id. Handled items return true and unknown items return false.
        toolbarProduct.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_share:
                    presenter.onShareClick(adapter.getShareTitle(), adapter.getShareLink(), markers);
                    return true;
                case R.id.action_favorite:
                    presenter.onFavouriteClick(product, product.getId());
                    return true;
                default:
                    return false;
            }
        });
    }

    /**
     * Creates the adapter and a vertical list. Change animations are turned off so item updates
     * redraw in place without a cross-fade; the cast relies on the default item animator being a
     * SimpleItemAnimator.
     */
    private void setupRecyclerView() {
        adapter = new ProductAdapter(this, router, this, new ProductViewHolderListener());
        recyclerViewProduct.setLayoutManager(new LinearLayoutManager(j()));
        recyclerViewProduct.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerViewProduct.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void d() {
        super.d();
        presenter.resume();
        if(adapter.getProduct()!=null && adapter.getProduct().getExpiredPromo() != null){
            presenter.refreshExpiredPromo();
        }
    }

    @Override
    public void e() {
        // Pauses the presenter and stops its updates before super runs.
        presenter.pause();
        presenter.stopUpdates();
        super.e();
    }

    @Override
    public void y() {
        presenter.detachView();
        super.y();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            presenter.onVariantSelected((Product) data.getParcelableExtra("ru.cynetro.jin.EXTRA.product"),
                    data.getStringExtra("ru.cynetro.jin.EXTRA.selectedVariantIcon"),
                    (Price) data.getParcelableExtra("ru.cynetro.jin.EXTRA.minimumAmount"),
                    getMarkers());
        }
    }


    @Override
    public void onShopClick(Shop shop) {
        startActivity(ShopActivity.getStartIntent(j(), shop));
    }

    @Override
    public void onDescriptionClick() {
        startActivity(ProductDescriptionActivity.getStartIntent(j(), product.getDescription(), product.getDescriptionHtml()));
    }

    @Override
    public void onVariantsClick() {
        // Request code 2 routes the selection back through onActivityResult.
        startActivityForResult(ProductVariantActivity.getStartIntent(j(), product), 2);
    }

    @Override
    public void onGuaranteeClick() {
        startActivity(GuaranteeActivity.createStartIntent(j()));
    }

    @Override
    public void onAllReviewsClick() {
        startActivity(ProductOrShopReviewsActivity.createStartActivity(j(), product.getId(), product.getTitle(), false));
    }

    @Override
    public void onPhotoClick(List<String> photos, int index) {
        startActivity(FullscreenImageViewActivity.createStartIntent(j(), photos, index));
    }

    @Override
    public void onReviewClick(Review review) {
        startActivity(ReviewActivity.createStartIntent(j(), review,false));
    }

    @Override
    public void onOpenProductClick(ProductActivity.ProductParams productParams) {

    }

    @Override
    public void onPhotoReviewClick(String photo, List<String> photos) {
        // The position comes from indexOf, so the first equal entry wins, and -1 is passed when
        // the photo is not in the list.
        startActivity(FullscreenImageViewActivity.createStartIntent(j(), photos, photos.indexOf(photo)));
    }

    @Override
    public void onHidden() {
        // Called by ProductBottomView; hides the tint raised by showCartSuccess.
        ViewHelper.beginDelayedTransition(rootView);
        viewTint.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingState() {
        // Child 0 is the loading view, 1 the content and 2 the error view, matching showProduct
        // and showErrorState; the flipper only switches when another child is showing.
        if (viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.setDisplayedChild(0);
        }
        // INVISIBLE rather than GONE keeps the bar's space in the layout while it is hidden.
        productBottomView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showErrorState() {
        if (viewFlipper.getDisplayedChild() != 2) {
            viewFlipper.setDisplayedChild(2);
        }
        productBottomView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProduct(Product product) {
        // Stores the product and snapshots its favourite flag before filling the adapter and
        // bottom bar; the adapter gets the same params that were used for loading.
        this.product = product;
        favourite = product.isFavourite();
        viewFlipper.setDisplayedChild(1);
        final ProductActivity.ProductParams params = h().getParcelable("ru.cynetro.jin.EXTRA.product.params");
        adapter.setProduct(product, params);
        productBottomView.setVisibility(View.VISIBLE);
        // The bar shows the product's minimum price and minimum discounted price.
        productBottomView.setPrices(product.getMinPrice(), product.getMinDiscountPrice());
    }

    @Override
    public void setToolbarTitle(String title) {
        ViewUtils.setTitle(toolbarProduct, title);
    }

    @Override
    public void markFavourite() {
        // Changes the product flag and icon at once; the favourite field keeps the old value until
        // saveFavouriteState runs.
        product.setFavourite(true);
        toolbarProduct.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favourite_on);
    }

    @Override
    public void unmarkFavourite() {
        product.setFavourite(false);
        toolbarProduct.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favorite_white);
    }

    @Override
    public void shareLink(String link) {
        messenger.share(k(),link);
    }

    @Override
    public void saveFavouriteState() {
        favourite = product.isFavourite();
    }

    @Override
    public void restoreFavouriteState() {
        // Writes the saved flag back to the product and picks the icon that matches it.
        product.setFavourite(favourite);
        if (!favourite) {
            toolbarProduct.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favourite_off_white);
        } else {
            toolbarProduct.getMenu().findItem(R.id.action_favorite).setIcon(R.drawable.ic_favourite_on);
        }
    }

    @Override
    public void showSimilarProducts(List<Product2> products) {
        adapter.setSimilarProducts(products);
    }

    @Override
    public void showDeliveryInfo(DeliveryInfo deliveryInfo) {
        adapter.setDeliveryInfo(deliveryInfo);
    }

    @Override
    public void showCartTotals(CartTotals cartTotals) {
        productBottomView.setCartTotals(cartTotals);
    }

    @Override
    public void showCartSuccess() {
        // The success view and the tint appear together; the tint stays until it is tapped or
        // onHidden runs.
        productBottomView.showSuccessView();
        viewTint.setVisibility(View.VISIBLE);
    }

    @Override
    public void setBottomIcon(String buttonLabel) {
        productBottomView.setIcon(buttonLabel);
    }

    @Override
    public void showReviews(List<Review> reviews) {
        adapter.setReviews(reviews);
    }

    @Override
    public void openCart() {
        startActivity(CartActivity.getStartIntent(j(),0,false));
    }

    @Override
    public void openProductVariants() {
        startActivityForResult(ProductVariantActivity.getStartIntent(j(), product), 2);
    }

    @Override
    public void scrollToSelection() {
        adapter.scrollToSelection(recyclerViewProduct);
    }

    @Override
    public void hideMenuItems() {
        // Uses the items cached by setupToolbar, so it must run after onViewCreated.
        shareMenuItem.setVisible(false);
        favoriteMenuItem.setVisible(false);
    }

    @Override
    public void showMenuItems() {
        shareMenuItem.setVisible(true);
        favoriteMenuItem.setVisible(true);
    }

    @Override
    public void hideProgressDialog() {
        dismissProgress();
    }

    @Override
    public void showErrorMessage(String message) {
        dismissProgress();
        ViewUtils.showMessage(rootView,message);
    }

    @Override
    public void showProgressDialog() {
        // A new dialog is created on each call, and the field keeps only the latest one, which is
        // the one dismissProgress closes.
        progressDialog = DialogUtils.createProgressDialog(j(),R.string.dialog_progress_message);
        progressDialog.show();
    }

    @Override
    public void openProduct(Product2 product, ProductMarkers markers) {
        FragmentActivity activity = k();
        // Builds params from the Product2's currency, image and id. If the host implements
        // ProductView, it receives a new fragment with the same markers; otherwise ProductActivity
        // is started with the params only, without markers.
        final ProductActivity.ProductParams params = new ProductActivity.ProductParams.ProductParamsBuilder()
                .setCurrency(product.getCurrency())
                .setImage(product.getImage())
                .setProductId(product.getId())
                .build();
        if (activity instanceof ProductView) {
            ((ProductView) activity).showScreen(newInstance(markers, params));
        } else {
            startActivity(ProductActivity.createStartIntent(j(), params));
        }
    }

    private void dismissProgress() {
        // Does nothing when no dialog has been created or it is not showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showOrderLimitDialog(String productId, Price minimumAmount) {
        // Back presses and outside taps cannot cancel the dialog. Its message includes the minimum
        // amount formatted by PriceFormatter, and OK resubmits the variant selection with the
        // current product, the given productId and no minimum amount.
        new AlertDialog.Builder(j())
                .a(R.string.ordering_order_limit_title)
                .b(getString(R.string.ordering_order_limit_message, PriceFormatter.format(minimumAmount, j())))
                .setCancelable(false)
                .a(R.string.dialog_action_ok, (dialog, which) -> presenter.onVariantSelected(product, productId, null, getMarkers()))
                .c();
    }

    @Override
    public void hideFavouriteMenuItem() {
     favoriteMenuItem.setVisible(false);
    }

    /**
     * Forwards product clicks from adapter cards to the presenter together with their markers.
     */
    private class ProductViewHolderListener implements ProductViewHolder.OnProductClickListener {

        @Override
        public void onProductClick(Product2 product, ProductMarkers markers) {
            presenter.onProductClick(product, markers);
        }

        @Override
        public void onFavouriteClick(Product2 product, String categoryId, boolean isFavourite) {

        }
    }
}
