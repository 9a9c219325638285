/*
 * Shows one cart product row: title, chosen parameters, photo, delivery line, price with an
 * optional struck-out starting price and discount label, and a discount countdown. With
 * showOperations the row is editable, with quantity controls, a selection check box and a tappable
 * delivery line; without it the row is read-only and shows the amount as text. Actions go to the
 * five listeners given at construction: quantity changes to CartItemActions, progress notices to
 * CartItemListener, selection to CartSelectionListener, item and delivery taps to
 * CartClickListener, and an increment past the limit to MaxAmountListener. After a quantity change
 * starts, the row shows progress and allows only wrapper clicks until bind runs again.
 */
package store.panda.client.presentation.screens.cartandordering.viewholders;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.concurrent.TimeUnit;

import store.panda.client.R;
import store.panda.client.data.model.CartItem;
import store.panda.client.data.model.CartProduct;
import store.panda.client.data.model.DeliveryOption;
import store.panda.client.data.model.Price;
import store.panda.client.data.model.WarehouseStock;
import store.panda.client.presentation.screens.cartandordering.CartItemActions;
import store.panda.client.presentation.screens.cartandordering.CartItemListener;
import store.panda.client.presentation.screens.cartandordering.CartSelectionListener;
import store.panda.client.presentation.screens.cartandordering.CartClickListener;
import store.panda.client.presentation.util.DeliveryIntervalFormatter;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.views.CartOperationsView;

public class CartItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Called in place of an increment when the cart already holds the product's full available
     * amount.
     */
    public interface MaxAmountListener {
        void onMaxAmountReached();
    }

    @BindView(R.id.imageViewPhoto) ImageView imageViewPhoto;
    @BindView(R.id.textViewName) TextView textViewTitle;
    @BindView(R.id.textViewParameters) TextView textViewParameters;
    @BindView(R.id.textViewSum) TextView textViewSum;
    @BindView(R.id.textViewSumDiscount) TextView textViewSumDiscount;
    @BindView(R.id.textViewCartItemAmount) TextView textViewCartItemAmount;

    @BindView(R.id.viewCartOperations) CartOperationsView viewCartOperations;
    @BindView(R.id.checkBox) CheckBox checkBox;
    @BindView(R.id.textViewDelivery) TextView textViewDelivery;
    @BindView(R.id.viewFlipperDelivery) ViewFlipper viewFlipperDelivery;
    @BindView(R.id.layoutProductInfo) View layoutProductInfo;
    @BindView(R.id.textViewSumDiscountValue) TextView textViewSumDiscountValue;
    @BindView(R.id.imageViewDiscount) TextView imageViewDiscountImage;

    private CartClickListener cartListener;
    private CartSelectionListener checkedListener;
    private CartItemActions quantityListener;
    private CartItemListener selectionListener;
    private MaxAmountListener maxAmountListener;
    /**
     * Set once in the constructor. When false, bind builds the read-only variant of the row.
     */
    private boolean showOperations;

    public CartItemViewHolder(View itemView,
                              boolean showOperations,
                              CartClickListener cartListener,
                              CartItemActions quantityListener,
                              CartItemListener selectionListener,
                              MaxAmountListener maxAmountListener,
                              CartSelectionListener checkedListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.showOperations = showOperations;
        this.cartListener = cartListener;
        this.quantityListener = quantityListener;
        this.selectionListener = selectionListener;
        this.maxAmountListener = maxAmountListener;
        this.checkedListener = checkedListener;
    }

    /**
     * inProgress shows a spinner and allows only wrapper clicks. selectionDisabled locks the check
     * box. isDeliveryPending switches the delivery flipper to its second child.
     */
    public void bind(final CartProduct product, final boolean inProgress, boolean selectionDisabled, boolean isDeliveryPending) {
        final Context context = itemView.getContext();

        textViewTitle.setText(product.getTitle());
        // The shown delivery is the shipment, in the matching warehouse inventory, whose id equals
        // the product's current delivery id. If none matches, the first shipment is used, so the
        // inventory must hold at least one shipment or get(0) throws.
        WarehouseStock inventory = findWarehouseInventory(product);
        DeliveryOption defaultShipment = null;

        for (DeliveryOption shipment : inventory.getShipments()) {
            if (shipment.getId().equals(product.getCurrentDeliveryInfoId())) {
                defaultShipment = shipment;
                break;
            }
        }

        if (defaultShipment == null) {
            defaultShipment = inventory.getShipments().get(0);
        }

        // A delivery counts as free only when its price is exactly zero.
        boolean isFree = defaultShipment.getPrice().getPrice() == 0;
        textViewDelivery.setText(DeliveryIntervalFormatter.formatCartDeliveryInfo(context, defaultShipment, isFree));

        // The listener is detached before the setChecked calls below. Otherwise, binding a
        // recycled check box would fire a selection handler.
        checkBox.setOnCheckedChangeListener(null);

        if (showOperations) {
            viewCartOperations.setVisibility(View.VISIBLE);
            viewCartOperations.setAmount(product.getAmount());
            viewCartOperations.setOnClickListener(v -> onOperationClicked(product, context, v));

            if (inProgress) {
                viewCartOperations.showProgress();
            } else {
                viewCartOperations.hideProgress();
            }

            // While a change is in progress, only wrapper clicks are enabled. Otherwise the
            // increment is deactivated once the amount reaches the available amount: 5 of 5 greys
            // it out, while 4 of 5 keeps it active.
            if (inProgress) {
                viewCartOperations.enableWrapperClicks();
            } else {
                viewCartOperations.enableClicks();
                if (product.getAmount() >= product.getAvailableAmount()) {
                    viewCartOperations.deactivateIncrement();
                } else {
                    viewCartOperations.activateIncrement();
                }
            }

            checkBox.setVisibility(View.VISIBLE);
            // With selection disabled, the box is locked and shows the inverse of
            // product.isSelected().
            if(selectionDisabled) {
                checkBox.setChecked(!product.isSelected());
                checkBox.setEnabled(false);
            } else {
                checkBox.setChecked(product.isSelected());
                checkBox.setEnabled(true);
            }

            // Child 1 is shown while delivery is pending and child 0 otherwise. The current child
            // is checked first, so the flipper switches only when the state changes.
            if(isDeliveryPending) {
                if (viewFlipperDelivery.getDisplayedChild() != 1) {
                    viewFlipperDelivery.setDisplayedChild(1);
                }
            } else {
                if (viewFlipperDelivery.getDisplayedChild() != 0) {
                    viewFlipperDelivery.setDisplayedChild(0);
                }
            }

            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(product, buttonView, isChecked));
            final WarehouseStock finalInventory = inventory;
            textViewDelivery.setOnClickListener(v -> onDeliveryClicked(product, finalInventory, v));
            textViewDelivery.setBackgroundResource(R.drawable.bg_delivery_cart);
            textViewDelivery.setClickable(true);
        } else {
            textViewDelivery.setOnClickListener(null);
            textViewDelivery.setBackground(null);
            textViewDelivery.setClickable(false);
            checkBox.setVisibility(View.GONE);
            viewCartOperations.setVisibility(View.GONE);
            textViewCartItemAmount.setVisibility(View.VISIBLE);

            // For example, an amount of 3 gives "3 " followed by the ordering_pieces string.
            String cartItemAmount = product.getAmount() + " " +
                itemView.getContext().getString(R.string.ordering_pieces);
            textViewCartItemAmount.setText(cartItemAmount);
        }

        StringBuilder parametersString = new StringBuilder();
        // Joins the first value title of each parameter with ", ". For example, first values "Red"
        // and "XL" give "Red, XL". Each parameter must have at least one value.
        for (int i = 0; i < product.getParameters().size(); i++) {
            if (!TextUtils.isEmpty(parametersString)) {
                parametersString.append(", ");
            }
            parametersString.append(product.getParameters().get(i).getValues().get(0).getTitle());
        }

        String parameters = parametersString.toString();
        textViewParameters.setText(parameters);
        // An empty result hides the line instead of leaving a blank gap.
        textViewParameters.setVisibility(TextUtils.isEmpty(parameters) ? View.GONE : View.VISIBLE);

        ImageLoader.loadPhoto(imageViewPhoto, product.getImage());

        layoutProductInfo.setOnClickListener(v -> onLayoutClicked(product, v));

        bindSumPrice(context, product);

        bindDiscount(product);
    }

    /**
     * Ignored entirely when quantityListener is null. The branch is chosen by the id of the
     * clicked child.
     */
    private void onOperationClicked(CartProduct product, Context context, View v) {
        if (quantityListener != null) {
            switch (v.getId()) {
                case R.id.imageButtonInc: {
                    // Same limit as in bind: at amount >= available, the max-amount listener is
                    // told and no increment is requested.
                    if (product.getAmount() >= product.getAvailableAmount()) {
                        maxAmountListener.onMaxAmountReached();
                    } else {
                        quantityListener.increaseItem(product);
                        viewCartOperations.enableWrapperClicks();
                        viewCartOperations.showProgress();
                        selectionListener.onQuantityChangeStarted(product.getId());
                    }
                    break;
                }
                case R.id.imageButtonDec: {
                    int amount = product.getAmount();
                    // A zero amount does nothing. An amount of one asks for confirmation in a
                    // dialog first, and larger amounts decrease at once.
                    if (amount == 0) {
                        return;
                    } else if (amount == 1) {
                        showRemoveDialog(context, product);
                    } else {
                        removeFromCart(product);
                    }
                    break;
                }
                // A tap on the operations wrapper asks for item details and shows progress in the
                // same way as a quantity change.
                case R.id.layoutCartOperations: {
                    quantityListener.onItemDetailsClicked(product);
                    viewCartOperations.enableWrapperClicks();
                    viewCartOperations.showProgress();
                    selectionListener.onQuantityChangeStarted(product.getId());
                    break;
                }
            }
        }
    }

    /**
     * Reports the new checked state with the product's ids, the currency of its unit price and the
     * warehouse id of the first inventory, not of the warehouse matched in bind. The box then
     * stays disabled until the next bind enables it again.
     */
    private void onCheckedChanged(CartProduct product, CompoundButton buttonView, boolean isChecked) {
        selectionListener.onSelectionChangeStarted(product.getId());
        checkedListener.setProductSelected(
            product.getId(),
            product.getPromoId(),
            product.getProductVariantId(),
            product.getProductId(),
            product.getSingleItemprice().getCurrency(),
            isChecked,
            product.getInventories().get(0).getWarehouseId()
        );
        checkBox.setChecked(isChecked);
        checkBox.setEnabled(false);
    }

    /**
     * Builds a CartItem from the inventory captured in bind, with all its shipments and the
     * currently chosen delivery id, and hands it to the listener.
     */
    private void onDeliveryClicked(CartProduct product, WarehouseStock finalInventory, View v) {
        cartListener.onDeliveryClick(new CartItem.Builder()
            .setCartItemId(product.getId())
            .setDeliveryInfos(finalInventory.getShipments())
            .setWarehouseId(finalInventory.getWarehouseId())
            .setGroups(product.getInventories())
            .setSelectedDeliveryVariantId(product.getCurrentDeliveryInfoId())
            .build());
    }

    private void onLayoutClicked(CartProduct product, View v) {
        cartListener.onCartItemClick(product);
    }

    private void bindSumPrice(Context context, final CartProduct product) {

        Price price = product.getTotalPrice();
        Price startingPrice = product.getStartingTotalPrice();

        // 1.1754944E-38F equals Float.MIN_NORMAL, so both prices must be positive. A discount
        // shows only when the starting price exceeds the current price and the product is not
        // bought for points. For example, a starting price of 1200 and a current price of 900
        // shows 1200 struck through.
        final boolean sumIsValid = startingPrice != null && startingPrice.getPrice() > 1.1754944E-38F && price.getPrice() > 1.1754944E-38F;
        final boolean showDiscount = sumIsValid && startingPrice.getPrice() > price.getPrice() && !product.isProductForPoints();

        textViewSum.setText(PriceFormatter.formatPrice(price, itemView.getContext()));
        int priceColor = product.isProductForPoints() ? R.color.dark_sky_blue : R.color.taupe;
        textViewSum.setTextColor(ContextCompat.getColor(context, priceColor));

        if (showDiscount) {
            String formatted = PriceFormatter.formatPrice(startingPrice, context);
            Spannable discountPriceSpannable = new SpannableString(formatted);
            discountPriceSpannable.setSpan(new StrikethroughSpan(), 0, formatted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewSumDiscount.setText(discountPriceSpannable);
        }

        textViewSumDiscount.setVisibility(showDiscount ? View.VISIBLE : View.GONE);

        // The discount label also needs a positive discount value, which is filled into the
        // cart_item_discount string.
        final boolean showDiscountValue = showDiscount && product.getDiscount() > 0;

        if (showDiscountValue) {
            textViewSumDiscountValue.setText(context.getString(R.string.cart_item_discount, product.getDiscount()));
        }

        textViewSumDiscountValue.setVisibility(showDiscountValue ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the inventory whose warehouse id equals the product's warehouse id, or the first
     * inventory if none matches. The product needs at least one inventory.
     */
    private WarehouseStock findWarehouseInventory(CartProduct product) {
        for (WarehouseStock inventory : product.getInventories()) {
            if (inventory.getWarehouseId().equals(product.getWarehouseId())) {
                return inventory;
            }
        }

        return product.getInventories().get(0);
    }

    /**
     * Cancel has a null listener, so it only closes the dialog; only OK leads to removeFromCart.
     */
    private void showRemoveDialog(Context context, CartProduct product) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.cart_remove_dialog_title)
                .setNegativeButton(R.string.dialog_action_cancel, null)
                .setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> onRemoveConfirmed(product, dialog, which))
                .create()
                .show();
    }

    private void onRemoveConfirmed(CartProduct product, DialogInterface dialog, int which) {
        removeFromCart(product);
    }

    private void removeFromCart(CartProduct product) {
        quantityListener.decreaseItem(product);
        viewCartOperations.enableWrapperClicks();
        viewCartOperations.showProgress();
        selectionListener.onQuantityChangeStarted(product.getId());
    }

    /**
     * Shows the countdown only while the discount data reports seconds left. If the time computed
     * from the load moment has run out, the badge stays visible with its earlier text, and
     * quantityListener is asked to refresh.
     */
    public void bindDiscount(CartProduct product) {
        final boolean showCountDown = product.getExpiredDiscount() != null && product.getExpiredDiscount().getSecondsLeft() > 0;

        imageViewDiscountImage.setVisibility(showCountDown ? View.VISIBLE : View.GONE);

        if (showCountDown) {
            long secondsLeft = computeSecondsLeft(product);
            if (secondsLeft > 0) {
                imageViewDiscountImage.setText(PriceFormatter.formatCountdown(imageViewDiscountImage.getContext(), secondsLeft));
            } else {
                this.quantityListener.refresh();
            }
        }
    }

    // Remaining discount time minus the seconds passed since the item was loaded
    private long computeSecondsLeft(CartProduct product) {
        // For example, 600 seconds left, loaded at 1000 s and now 1150 s gives 600 - 150 = 450.
        return product.getExpiredDiscount().getSecondsLeft() -
                (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - product.getInitSince());
    }
}
