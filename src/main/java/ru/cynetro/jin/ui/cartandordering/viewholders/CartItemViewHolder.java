/*
 * Binds one cart line to a recycled row: its title, parameters, total, delivery estimate and
 * product image, plus amount controls, a selection checkbox and a delivery picker in the editable
 * mode fixed at construction. bind picks the inventory for the item's warehouse and, within it,
 * the shipment matching the current delivery id. It then wires listeners whose callbacks report
 * work to CartOperationListener, CartItemStatusListener and SelectionChangeListener. Taps that
 * start an amount or selection change switch the controls into a pending state at once. Within
 * this class, only a later bind with isInProgress or isUpdating false switches them back, so the
 * row has to be rebound when the change ends.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import ru.cynetro.jin.data.d.CartItem;
import ru.cynetro.jin.data.d.DeliveryInfo;
import ru.cynetro.jin.data.d.DeliveryInfo2;
import ru.cynetro.jin.data.d.DeliveryInfoRequest;
import ru.cynetro.jin.ui.cartandordering.CartActions;
import ru.cynetro.jin.ui.cartandordering.CartItemStatusListener;
import ru.cynetro.jin.ui.cartandordering.CartOperationListener;
import ru.cynetro.jin.ui.cartandordering.SelectionChangeListener;
import ru.cynetro.jin.ui.chat.TypingView;
import ru.cynetro.jin.ui.views.CartOperationsView;
import ru.cynetro.jin.ui.views.LabeledImageView;
import ru.cynetro.jin.util.DateFormatter;
import ru.cynetro.jin.util.ImageUrls;
import ru.cynetro.jin.util.PriceFormatter;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class CartItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageViewPhoto) ImageView imageViewPhoto;

    @BindView(R.id.imageViewDiscountImage) LabeledImageView imageViewDiscountImage;

    @BindView(R.id.textViewName) TextView textViewTitle;

    @BindView(R.id.textViewParameters) TextView textViewParameters;

    @BindView(R.id.textViewSum) TextView textViewSum;

    @BindView(R.id.textViewCartItemAmount) TextView textViewCartItemAmount;

    @BindView(R.id.viewCartOperations) CartOperationsView viewCartOperations;

    @BindView(R.id.checkBox) CheckBox checkBox;

    @BindView(R.id.textViewDelivery) TextView textViewDelivery;

    @BindView(R.id.viewFlipperDelivery) ViewFlipper viewFlipperDelivery;

    @BindView(R.id.viewTyping) TypingView typingView;

    /**
     * Receives delivery taps and whole-row taps through onCartItemClick; both calls are made
     * without a null check, so it has to be non-null whenever a row is bound and tapped.
     */
    CartActions.CartClickListener deliveryInfoListener;
    /**
     * The only listener the amount click handler checks for null; when it is null, taps on the
     * amount controls do nothing at all.
     */
    CartOperationListener cartOperationListener;
    /**
     * Told the item id when an amount or selection change starts; called unguarded from the click
     * handlers and the checkbox listener.
     */
    CartItemStatusListener itemStatusListener;
    /**
     * Called unguarded when increase is tapped at the stock limit.
     */
    MaxAmountListener maxAmountListener;
    SelectionChangeListener selectionChangeListener;

    /**
     * Set once per holder: true shows the editable controls with the big image, false shows a
     * read-only amount text with the small image.
     */
    private boolean showCartOperationBlock;

    public CartItemViewHolder(final View itemView, boolean showCartOperationBlock,
                              CartActions.CartClickListener deliveryInfoListener, CartOperationListener cartOperationClickListener,
                              CartItemStatusListener onCartItemChangeStatusListener,
                              MaxAmountListener onMaxAmountClickListener,
                              SelectionChangeListener cartSelectionChangeListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.showCartOperationBlock = showCartOperationBlock;
        // Resizes the photo's existing layout params in place to a square of the big or small cart
        // image dimension, matching the mode.
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) imageViewPhoto.getLayoutParams();
        if (showCartOperationBlock) {
            layoutParams.width = itemView.getResources().getDimensionPixelSize(R.dimen.cart_big_image);
            layoutParams.height = itemView.getResources().getDimensionPixelSize(R.dimen.cart_big_image);
        } else {
            layoutParams.width = itemView.getResources().getDimensionPixelSize(R.dimen.cart_small_image);
            layoutParams.height = itemView.getResources().getDimensionPixelSize(R.dimen.cart_small_image);
        }
        this.deliveryInfoListener = deliveryInfoListener;
        this.cartOperationListener = cartOperationClickListener;
        this.itemStatusListener = onCartItemChangeStatusListener;
        this.maxAmountListener = onMaxAmountClickListener;
        this.selectionChangeListener = cartSelectionChangeListener;

        typingView.setMinimumHeight(0);
        typingView.setMinimumWidth(0);
        typingView.setCircleColor(ContextCompat.getColor(itemView.getContext(), R.color.dark_sky_blue));
    }

    /**
     * isInProgress marks a pending amount change, isUpdating a pending selection change and
     * isDeliveryLoading a delivery recalculation shown by the typing indicator. The listeners set
     * here capture this cartItem and replace those from any item the holder showed before.
     */
    @SuppressWarnings("PMD")
    public void bind(CartItem cartItem, boolean isInProgress, boolean isUpdating,
                     boolean isDeliveryLoading) {
        final Context context = itemView.getContext();
        textViewTitle.setText(cartItem.getTitle());

        // Takes the shipment whose id equals the item's current delivery id, falling back to the
        // first shipment of the chosen inventory; an empty shipment list throws
        // IndexOutOfBoundsException.
        DeliveryInfo deliveryInfo = null;
        final DeliveryInfo2 inventory = findWarehouseInventory(cartItem);
        for (final DeliveryInfo d : inventory.getShipments()) {
            if (d.getId().equals(cartItem.getCurrentDeliveryInfoId())) {
                deliveryInfo = d;
                break;
            }
        }

        if (deliveryInfo == null) {
            deliveryInfo = inventory.getShipments().get(0);
        }
        textViewDelivery.setText(
                context.getString(R.string.cart_delivery_info, DateFormatter.format(context, deliveryInfo)));
        // Detached before the setChecked calls below, so restoring state on a recycled row does
        // not report a selection change for this item or a previous one.
        checkBox.setOnCheckedChangeListener(null);

        if (showCartOperationBlock) {
            viewCartOperations.setVisibility(View.VISIBLE);
            viewCartOperations.setAmount(cartItem.getAmount());
            // One listener tells the three controls apart by the clicked view's id, and every
            // branch runs only when cartOperationListener is set.
            viewCartOperations.setOnClickListener(view -> {
                if (cartOperationListener != null) {
                    switch (view.getId()) {
                        // Hands the item to onCartOperationsClick, then applies the same progress
                        // state and start report as any other amount change.
                        case R.id.layoutCartOperations:
                            cartOperationListener.onCartOperationsClick(cartItem);
                            viewCartOperations.applyDefaultClickListeners();
                            viewCartOperations.showProgress();
                            itemStatusListener.onAmountChangeStarted(cartItem.getId());
                            break;
                        // Amount 0 does nothing, 1 goes through showRemoveDialog, and anything
                        // larger, for example 3, calls removeItem at once.
                        case R.id.imageButtonDec:
                            final int r = cartItem.getAmount();
                            if (r != 0) {
                                if (r == 1) {
                                    showRemoveDialog(context, cartItem);
                                } else {
                                    removeItem(cartItem);
                                }
                            }
                            break;
                        case R.id.imageButtonInc:
                            // At or above the stock limit no request is sent: amount 5 with 5
                            // available calls onMaxAmountReached instead.
                            if (cartItem.getAmount() >= cartItem.getAvailableAmount()) {
                                maxAmountListener.onMaxAmountReached();
                            } else {
                                cartOperationListener.increaseAmount(cartItem);
                                viewCartOperations.applyDefaultClickListeners();
                                viewCartOperations.showProgress();
                                itemStatusListener.onAmountChangeStarted(cartItem.getId());
                            }
                            break;
                    }
                }
            });
            // With isInProgress true, a rebind keeps the state the click handlers set: progress
            // shown and applyDefaultClickListeners instead of applyClickListeners.
            if (isInProgress) {
                viewCartOperations.showProgress();
            } else {
                viewCartOperations.hideProgress();
            }
            if (isInProgress) {
                viewCartOperations.applyDefaultClickListeners();
            } else {
                viewCartOperations.applyClickListeners();

                // Increase is deactivated at the same limit the inc handler checks, for example
                // amount 5 of 5 available.
                if (cartItem.getAmount() >= cartItem.getAvailableAmount()) {
                    viewCartOperations.deactivateIncrease();
                } else {
                    viewCartOperations.activateIncrease();
                }
            }

            checkBox.setVisibility(View.VISIBLE);
            // While a selection change is pending, show the state being switched to
            if (isUpdating) {
                checkBox.setChecked(!cartItem.isSelected());
                checkBox.setEnabled(false);
            } else {
                checkBox.setChecked(cartItem.isSelected());
                checkBox.setEnabled(true);
            }

            // The displayed child is compared first, so rebinding with an unchanged flag does not
            // start or stop the animation again.
            if (isDeliveryLoading) {
                if (viewFlipperDelivery.getDisplayedChild() != 1) {
                    viewFlipperDelivery.setDisplayedChild(1);
                    typingView.startAnimation();
                }
            } else {
                if (viewFlipperDelivery.getDisplayedChild() != 0) {
                    viewFlipperDelivery.setDisplayedChild(0);
                    typingView.stopAnimation();
                }
            }
            // Reports the change with the item's ids, its price currency and the chosen
            // inventory's warehouse id, then disables the box; only a bind with isUpdating false
            // enables it again.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                itemStatusListener.onSelectionChangeStarted(cartItem.getId());
                selectionChangeListener.onCartItemSelectionChanged(
                        cartItem.getId(), cartItem.getProductVariantId(), cartItem.getProductId(), cartItem.getSingleItemprice().getCurrency(),
                        isChecked, inventory.getWarehouseId());
                checkBox.setChecked(isChecked);
                checkBox.setEnabled(false);
            });
            // The delivery choice offers the selected inventory's shipments, passes all
            // inventories as groups and marks the current delivery id as selected.
            textViewDelivery.setOnClickListener(
                    v -> deliveryInfoListener.onDeliveryInfoClick(new DeliveryInfoRequest.DeliveryInfoRequestBuilder()
                            .setCartItemId(cartItem.getId())
                            .setDeliveryInfos(inventory.getShipments())
                            .setGroups(cartItem.getInventories())
                            .setSelectedDeliveryVariantId(cartItem.getCurrentDeliveryInfoId())
                            .builder()));
            textViewDelivery.setBackgroundResource(R.drawable.bg_delivery_cart);
            textViewDelivery.setClickable(true);
        } else {
            textViewDelivery.setOnClickListener(null);
            textViewDelivery.setBackground(null);
            textViewDelivery.setClickable(false);
            checkBox.setVisibility(View.GONE);
            viewCartOperations.setVisibility(View.GONE);
            textViewCartItemAmount.setVisibility(View.VISIBLE);
            String amountText = cartItem.getAmount() + " " +
                    itemView.getContext().getString(R.string.ordering_pieces);
            textViewCartItemAmount.setText(amountText);
        }

        // Joins the first value title of each parameter with ", ", e.g. Red and XL give "Red, XL".
        // Each parameter needs at least one value, and a separator is added only once sb already
        // has text.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cartItem.getParameters().size(); i++) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(", ");
            }
            sb.append(cartItem.getParameters().get(i).getValues().get(0).getTitle());
        }
        textViewParameters.setText(sb.toString());
        textViewSum.setText(PriceFormatter.format(cartItem.getTotalPrice(), itemView.getContext()));

        // The label is cleared as well as hidden, so a recycled row keeps no points label from an
        // earlier item.
        if (cartItem.isProductForPoints()) {
            imageViewDiscountImage.setVisibility(View.VISIBLE);
            imageViewDiscountImage.setLabel(itemView.getContext().getResources().getString(R.string.product_for_points));
            imageViewDiscountImage.setLabelColor(R.color.dark_sky_blue);
        } else {
            imageViewDiscountImage.setVisibility(View.GONE);
            imageViewDiscountImage.clearLabel();
        }

        // Loads the image from the full URL built by ImageUrls into the photo view, applying two
        // transformations, the second given 4 dp converted to pixels.
        Glide.with(itemView.getContext())
                .load(ImageUrls.getFullUrl(cartItem.getImage()))
                .h()
                .a(new Transformation[]{
                        new com.c.a.d.d.a.e_2(itemView.getContext()),
                        new c.a.a.a.c_2(itemView.getContext(), ViewUtils.dpToPx(4), 0)})
                .into(imageViewPhoto);
        itemView.setOnClickListener(v -> deliveryInfoListener.onCartItemClick(cartItem));
    }

    /**
     * Returns the first inventory whose warehouse id equals the item's, or else the first
     * inventory; an empty inventory list throws IndexOutOfBoundsException.
     */
    private DeliveryInfo2 findWarehouseInventory(CartItem cartItem) {
        for (final DeliveryInfo2 i : cartItem.getInventories()) {
            if (i.getWarehouseId().equals(cartItem.getWarehouseId())) {
                return i;
            }
        }
        return cartItem.getInventories().get(0);
    }

    // Removing the last piece asks for confirmation first
    private void showRemoveDialog(Context context, CartItem cartItem) {
        // OK runs removeItem; cancel has no listener, so the amount stays as it is.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context)
                .b(R.string.cart_remove_dialog_title)
                .b(R.string.dialog_action_cancel, null)
                .a(R.string.dialog_action_ok,
                        (dialog, which) -> removeItem(cartItem));
        alertDialogBuilder.b().show();
    }

    /**
     * Requests the decrease, then applies the same progress state and start report as the inc
     * handler.
     */
    private void removeItem(CartItem cartItem) {
        cartOperationListener.decreaseAmount(cartItem);
        viewCartOperations.applyDefaultClickListeners();
        viewCartOperations.showProgress();
        itemStatusListener.onAmountChangeStarted(cartItem.getId());
    }

    /**
     * Called when increase is tapped while the amount has already reached the available amount.
     */
    public interface MaxAmountListener {

        void onMaxAmountReached();
    }
}
