/*
 * Header row for one shop in the cart, showing its title and, in editable mode, a checkbox that
 * selects the shop. A checkbox change reports its start through CartItemStatusListener and the new
 * state through SelectionChangeListener. It then disables the box until a bind with isUpdating
 * false, and a tap on the row goes to the cart listener's onShopClick.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import ru.cynetro.jin.data.d.Shop;
import ru.cynetro.jin.ui.cartandordering.CartActions;
import ru.cynetro.jin.ui.cartandordering.CartItemStatusListener;
import ru.cynetro.jin.ui.cartandordering.SelectionChangeListener;

import store.panda.client.R;

public class ShopViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    CartActions.CartClickListener shopClickListener;
    SelectionChangeListener selectionChangeListener;
    CartItemStatusListener itemStatusListener;

    /**
     * Set once at construction; false hides the checkbox on every bind.
     */
    private boolean showCartOperationBlock;

    public ShopViewHolder(View itemView, CartActions.CartClickListener itemClickListener,
                          CartItemStatusListener onCartItemChangeStatusListener,
                          SelectionChangeListener cartSelectionChangeListener,
                          boolean showCartOperationBlock) {
        super(itemView);
        this.shopClickListener = itemClickListener;
        this.showCartOperationBlock = showCartOperationBlock;
        this.itemStatusListener = onCartItemChangeStatusListener;
        this.selectionChangeListener = cartSelectionChangeListener;
        ButterKnife.bind(this, itemView);
    }

    public void bind(Shop shop, boolean isChecked, boolean isUpdating) {
        // Removed first, so the setChecked calls below do not report a change for this shop or one
        // bound before.
        checkBox.setOnCheckedChangeListener(null);
        if (showCartOperationBlock) {
            checkBox.setVisibility(View.VISIBLE);
            // During a pending change the box shows the inverse of isChecked, the state it is
            // switching to, and stays disabled.
            if (isUpdating) {
                checkBox.setChecked(!isChecked);
                checkBox.setEnabled(false);
            } else {
                checkBox.setChecked(isChecked);
                checkBox.setEnabled(true);
            }
            // shop.getId() serves both as the id for the status report and as the shop whose
            // selection changes.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked1) -> {
                itemStatusListener.onSelectionChangeStarted(shop.getId());
                selectionChangeListener.onShopSelectionChanged(shop.getId(), isChecked1);
                checkBox.setChecked(isChecked1);
                checkBox.setEnabled(false);
            });
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The cart_shop string is used as a format pattern with the shop title as its only
        // argument, formatted in the default locale.
        textViewTitle.setText(String.format(Locale.getDefault(),
                itemView.getContext().getString(R.string.cart_shop), shop.getTitle()));
        itemView.setOnClickListener(v -> {
            if (shopClickListener != null) {
                shopClickListener.onShopClick(shop);
            }
        });
    }
}
