/*
 * Shows a product's parameter values as a list of groups so the user can pick a variant, an amount
 * and a delivery option, then returns the result to the screen that started it. The product comes
 * in as a parcelable extra. onCreate injects dependencies, binds views, attaches itself to the
 * presenter as its view, routes the group adapter's callbacks back into this activity and hands
 * the product to the presenter. After that, clicks from the adapter, toolbar, bottom view and
 * delivery picker go to the presenter. The presenter answers through the view methods here, such
 * as setDataToAdapter, setDeliveryInfo, the buy-button toggles and setResultAndReturn, and it is
 * detached again in onDestroy.
 */
package ru.cynetro.jin.ui.catalog.product.productvariants;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.data.d.Address;
import ru.cynetro.jin.data.d.CartItem;
import ru.cynetro.jin.data.d.CreditCard;
import ru.cynetro.jin.data.d.DeliveryInfo;
import ru.cynetro.jin.data.d.DeliveryInfoRequest;
import ru.cynetro.jin.data.d.Price;
import ru.cynetro.jin.data.d.Product;
import ru.cynetro.jin.data.d.ProductVariant;
import ru.cynetro.jin.data.d.Shop;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.cartandordering.CartActions;
import ru.cynetro.jin.ui.cartandordering.viewholders.CartItemViewHolder;
import ru.cynetro.jin.ui.catalog.deliveryvariants.DeliveryVariantsActivity;
import ru.cynetro.jin.ui.catalog.product.ProductBottomView;
import ru.cynetro.jin.ui.pictureviewer.FullscreenImageViewActivity;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

/**
 * Screen for choosing product variants.
 */
@Deprecated
public class ProductVariantActivity extends BaseDaggerActivity implements CartActions.CartClickListener, CartItemViewHolder.MaxAmountListener,
        ProductVariantsGroupAdapter.SumChangedListener, ProductVariantsGroupAdapter.VariantImageClickListener,
        ProductVariantsGroupAdapter.SizeChangedListener, MyReviewsView {
    /**
     * EXTRA_PRODUCT keys both the incoming product in getStartIntent and the product returned by
     * setResultAndReturn; the other two keys appear only in the result intent.
     */
    public static final String EXTRA_PRODUCT = "ru.cynetro.jin.EXTRA.product";
    public static final String EXTRA_SELECTED_VARIANT_ICON = "ru.cynetro.jin.EXTRA.selectedVariantIcon";
    public static final String EXTRA_MINUMUM_AMOUNT = "ru.cynetro.jin.EXTRA.minimumAmount";
    /**
     * Request code for the delivery picker; onActivityResult ignores results that do not carry it.
     */
    private static final int REQ_DELIVERY_VARIANT_CHOOSE = 10;
    /**
     * Kept in a field so every setDataToAdapter call passes the same instance; it only forwards
     * info clicks to the presenter.
     */
    private InfoClickListener infoClickListener;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.productBottomView)
    ProductBottomView productBottomView;
    /**
     * Latest amount reported by the adapter through onSumChanged, and zero until the first report;
     * buyProduct sends this cached value.
     */
    int amount;

    @Inject
    ProductVariantsGroupAdapter productVariantsGroupAdapter;

    ProgressDialog progressDialog;

    @Inject
    ProductVariantsPresenter productVariantsPresenter;

    /**
     * onCreate reads this extra back and calls methods on it right away, so any intent that starts
     * this screen must carry a product.
     */
    public static Intent getStartIntent(Context context, Product product) {
        Intent intent = new Intent(context, ProductVariantActivity.class);
        intent.putExtra(EXTRA_PRODUCT, product);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoClickListener = new InfoClickListener();
        // Injection has to come before attachView and the adapter calls below, because the
        // presenter and adapter fields are null until then.
        activityComponent().inject(this);
        setContentView(R.layout.activity_product_variants);
        // Binding must follow setContentView because the views are looked up by id in the inflated
        // layout.
        ButterKnife.bind(this);
        // The view is attached before setProduct so the presenter can already call back into this
        // activity while it handles the product.
        productVariantsPresenter.attachView(this);
        Product product = getIntent().getParcelableExtra(EXTRA_PRODUCT);
        // Created once, shown and hidden by the presenter through showProgressDialog and
        // hideProgressDialog, and dismissed in onDestroy.
        progressDialog = DialogUtils.createProgressDialog(this, R.string.dialog_progress_message);

        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setTitle(R.string.product_variants);
        productVariantsGroupAdapter.setSumChangedListener(this);
        productVariantsGroupAdapter.setSizeChangedListener(this);
        productVariantsGroupAdapter.setVariantImageClickListener(this);
        productVariantsGroupAdapter.setMaxAmountClickListener(this);
        // Delivery clicks from the adapter end up in onDeliveryInfoClick, which opens the picker
        // screen.
        productVariantsGroupAdapter.setDeliveryListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(productVariantsGroupAdapter);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.view_shadow_divider));
        recyclerView.addItemDecoration(dividerDecoration);
        // Until the adapter reports a sum, the bottom view shows the product's minimum price and
        // minimum discount price.
        productBottomView.showTotals(product.getMinPrice(), product.getMinDiscountPrice());
        // Tells the presenter that no parameter group is filled yet; for a product with three
        // parameters this sends (0, 3).
        productVariantsPresenter.onSizeChanged(0, product.getParametrs().size());
        productVariantsPresenter.setProduct(product);
        // Both listeners pass the activity into static handlers instead of capturing fields inside
        // the lambdas.
        toolbar.setNavigationOnClickListener(v -> goBack(this, v));
        productBottomView.setOnClickListener(v -> buyProduct(this, product, v));
    }

    /**
     * Handling click event of buy button
     */
    static void buyProduct(ProductVariantActivity activity, Product product, View v) {
        // Only the buy button acts here; other clicks on the bottom view do nothing. It sends the
        // cached amount, the product id and currency, and the adapter's selected variant, delivery
        // id and warehouse.
        switch (v.getId()) {
            case R.id.buttonBuy:
                activity.productVariantsPresenter.onBuyClick(activity.amount,
                        product.getId(),
                        activity.productVariantsGroupAdapter.getSelectedVariantId(),
                        product.getCurrency(),
                        activity.productVariantsGroupAdapter.getSelectedDelivery().getId(),
                        activity.productVariantsGroupAdapter.getSelectedWarehouseId());
                break;
        }
    }

    /**
     * Handling event of navigation back button click
     */
    static void goBack(ProductVariantActivity activity, View v) {
        // Back goes through the presenter, which closes the screen by calling onBackClick on this
        // view.
        activity.productVariantsPresenter.onBackClick();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed so it does not outlive the window, and the presenter is detached
        // so it cannot call this view after destruction.
        progressDialog.dismiss();
        productVariantsPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Handling event of delivery chosen by user. Data is set to the presenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful delivery-picker results count; the chosen delivery variant is passed to
        // the presenter, which may then call setDeliveryInfo.
        if (resultCode == RESULT_OK && requestCode == REQ_DELIVERY_VARIANT_CHOOSE) {
            productVariantsPresenter.onDeliveryChosen(data.getParcelableExtra("ru.cynetro.jin.EXTRA.selectedDeliveryVariant"));
        }
    }

    @Override
    public void onMaxAmountReached() {
        // Shown when the adapter reports that the amount has hit its maximum.
        DialogUtils.createAlertDialog(
                this,
                getString(R.string.cart_max_items_title),
                getString(R.string.cart_max_items_message),
                null
        ).show();
    }

    @Override
    public void onAddressClick(Address address) {
    }

    @Override
    public void onShopClick(Shop shop) {
    }

    @Override
    public void onCartItemClick(CartItem item) {
    }

    @Override
    public void onDeliveryInfoClick(DeliveryInfoRequest deliveryInfoRequest) {
        // Opens the delivery variants screen with the request's cart item id, delivery infos and
        // current choice; the pick returns through onActivityResult under
        // REQ_DELIVERY_VARIANT_CHOOSE.
        startActivityForResult(DeliveryVariantsActivity.createStartIntent(this,
                deliveryInfoRequest.getCartItemId(),
                deliveryInfoRequest.getDeliveryInfos(),
                deliveryInfoRequest.getSelectedDeliveryVariantId()), REQ_DELIVERY_VARIANT_CHOOSE);
    }

    @Override
    public void onCreditCardClick(CreditCard creditCard, int adapterPosition) {
    }

    @Override
    public void onNewCardClick(int adapterPosition) {
    }

    /**
     * Handling event of sum change
     */
    @Override
    public void onSumChanged(Price sum, Price discountSum, int amount) {
        // Replaces the initial minimum-price totals, shows the new amount and caches it for the
        // buy click.
        productBottomView.showTotals(sum, discountSum);
        productBottomView.setProductAmount(amount);
        this.amount = amount;
    }

    @Override
    public void onSizeChanged(int currentSize, int exceptedSize) {
        // The adapter reports how many groups are filled out of how many are expected, and the
        // presenter decides from this whether buying is allowed.
        productVariantsPresenter.onSizeChanged(currentSize, exceptedSize);
    }

    @Override
    public void onVariantImageClick(int adapterPosition, List<String> urls) {
        // The presenter chooses which screen to open, through showGalleryScreen or
        // showImageViewScreen.
        productVariantsPresenter.onVariantImageClick(adapterPosition, urls);
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showTextError(String error) {
        ViewUtils.showError(recyclerView, error);
    }

    @Override
    public void enableBuyButton() {
        productBottomView.enableBuyButton();
    }

    @Override
    public void disableBuyButton() {
        productBottomView.disableBuyButton();
    }

    @Override
    public void setDataToAdapter(Product product, HashMap<String, HashMap<String, HashSet<String>>> data, ProductVariant baseProductVariant) {
        // The nested map from the presenter is passed to the adapter unchanged, together with the
        // shared info listener.
        productVariantsGroupAdapter.setData(product, data, baseProductVariant, infoClickListener);
    }

    @Override
    public void onBackClick() {
        // Calls the superclass back handling directly, which skips any back override in this
        // class.
        super.onBackPressed();
    }

    @Override
    public void setResultAndReturn(Price minimumAmount) {
        // The result holds the adapter's current product, the selected variant icon and the
        // presenter's minimum amount, and the screen finishes right after RESULT_OK is set.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PRODUCT, productVariantsGroupAdapter.getProduct());
        intent.putExtra(EXTRA_SELECTED_VARIANT_ICON, productVariantsGroupAdapter.getSelectedIcon());
        intent.putExtra(EXTRA_MINUMUM_AMOUNT, minimumAmount);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showGalleryScreen(int itemPos, List<String> imageUrls) {
        // The gallery opens at itemPos, while showImageViewScreen always starts at the first
        // image.
        startActivity(FullscreenImageViewActivity.createStartIntent(this, imageUrls, itemPos));
    }

    @Override
    public void showImageViewScreen(List<String> urls) {
        startActivity(FullscreenImageViewActivity.createStartIntent(this, urls, 0));
    }

    @Override
    public void setDeliveryInfo(DeliveryInfo deliveryInfo) {
        // The adapter stores the chosen delivery; buyProduct later reads its id.
        productVariantsGroupAdapter.setSelectedDelivery(deliveryInfo);
    }

    /**
     * Non-static so it can reach the presenter field of the enclosing activity.
     */
    private class InfoClickListener implements ProductVariantsGroupAdapter.InfoClickListener {

        @Override
        public void onInfoClick(List<String> pictures) {
            // Passes the pictures to the presenter, which decides what to show for them.
            productVariantsPresenter.onInfoClick(pictures);
        }
    }
}
