/*
 * Shows a list row with a fixed order-content title and the formatted delivery address, followed
 * by an arrow drawable. A click on the row reports the bound address to the cart listener.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.model.Address;
import ru.cynetro.jin.ui.cartandordering.CartActions;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class AddressWithOrderTitleViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.textViewTitle)
  TextView textViewTitle;
  @BindView(R.id.textViewAddress)
  TextView textViewAddress;

  /**
   * May be null; in that case clicks on the row do nothing.
   */
  CartActions.CartClickListener listener;

  public AddressWithOrderTitleViewHolder(View itemView, CartActions.CartClickListener listener) {
    super(itemView);
    this.listener = listener;
    ButterKnife.bind(this, itemView);
  }

  /**
   * Each call replaces the click listener, so a recycled holder always reports the address from
   * its latest bind.
   */
  public void bind(Address address) {
    textViewTitle.setText(R.string.ordering_order_content);
    textViewAddress.setText(ViewUtils.formatAddress(itemView.getContext(), address, false));
    // The drawable goes in the end (right) slot, and the other three slots are cleared.
    textViewAddress.setCompoundDrawablesWithIntrinsicBounds(null, null,
        AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_arrow_next), null);
    itemView.setOnClickListener(v -> {
      if (listener != null) {
        listener.onAddressClick(address);
      }
    });
  }
}
