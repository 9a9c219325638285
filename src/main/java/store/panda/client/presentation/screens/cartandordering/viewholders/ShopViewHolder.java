/*
 * Renders one shop header row in the cart list: the shop title with an optional verified badge,
 * and an optional selection checkbox. The constructor stores three listeners and the checkable
 * flag, then binds the views. Both handlers are installed by bind, so nothing responds to taps or
 * toggles until bind has run. A user toggle reports the shop id to two listeners and locks the
 * checkbox until a later bind re-enables it, while a tap on the row goes to the click listener
 * when one was given.
 */
package store.panda.client.presentation.screens.cartandordering.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import store.panda.client.R;
import store.panda.client.data.model.Shop;
import store.panda.client.presentation.screens.cartandordering.CartItemListener;
import store.panda.client.presentation.screens.cartandordering.CartSelectionListener;
import store.panda.client.presentation.screens.cartandordering.CartClickListener;
import store.panda.client.presentation.views.VectorsSupportTextView;

public class ShopViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewTitle)
    VectorsSupportTextView textViewTitle;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    private CartClickListener actionListener;
    private CartItemListener selectionListener;
    private CartSelectionListener checkedListener;

    /**
     * Fixed for the holder's lifetime; when false the checkbox is hidden and no toggle handler is
     * installed.
     */
    private boolean checkable;

    public ShopViewHolder(View itemView, CartClickListener listener, CartItemListener selectionListener, CartSelectionListener checkedListener, boolean checkable) {
        super(itemView);
        this.actionListener = listener;
        this.checkable = checkable;
        this.selectionListener = selectionListener;
        this.checkedListener = checkedListener;
        ButterKnife.bind(this, itemView);
    }

    public void bind(Shop shop, boolean aShopChecked, boolean isChangingShopProcess) {
        // Detaching the handler first keeps the setChecked calls below from firing
        // onCheckedChanged on a recycled row, which would report a selection the user never made.
        checkBox.setOnCheckedChangeListener(null);

        if (checkable) {
            checkBox.setVisibility(View.VISIBLE);
            if (isChangingShopProcess) {
                // while changing shop, the checkbox shows the inverted state and is locked
                checkBox.setChecked(!aShopChecked);
                checkBox.setEnabled(false);
            } else {
                checkBox.setChecked(aShopChecked);
                checkBox.setEnabled(true);
            }

            // Installed only after the state is set, so only later user toggles reach
            // onCheckedChanged.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(shop, buttonView, isChecked));
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // The cart_shop resource is used as a format pattern with the shop title as its argument,
        // formatted in the device's default locale.
        textViewTitle.setText(String.format(Locale.getDefault(), itemView.getContext().getString(R.string.cart_shop), shop.getTitle()));
        // A drawable id of 0 means no drawable on that side, so only verified shops get the badge,
        // placed on the right of the title.
        textViewTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, shop.isShopVerified() ? R.drawable.ic_shop_verified_bottom_9 : 0, 0);

        if (shop.isShopVerified()) {
            textViewTitle.setContentDescription(shop.getTitle() + " " + textViewTitle.getContext().getString(R.string.description_shop_verified));
        } else {
            // Cleared so a recycled row does not keep the previous shop's verified description.
            textViewTitle.setContentDescription(null);
        }

        itemView.setOnClickListener(v -> onItemClick(shop, v));
    }

    /**
     * Notifies selectionListener first, then checkedListener with the new state. Re-setting the
     * value the checkbox already holds does not fire the handler again, and disabling it blocks
     * further toggles until bind runs again.
     */
    private void onCheckedChanged(Shop shop, CompoundButton buttonView, boolean isChecked) {
        selectionListener.onSelectionChangeStarted(shop.getId());
        checkedListener.setShopSelected(shop.getId(), isChecked);
        checkBox.setChecked(isChecked);
        checkBox.setEnabled(false);
    }

    private void onItemClick(Shop shop, View v) {
        // The click listener may be null, and taps are then ignored.
        if (actionListener != null) {
            actionListener.onShopClick(shop);
        }
    }
}
