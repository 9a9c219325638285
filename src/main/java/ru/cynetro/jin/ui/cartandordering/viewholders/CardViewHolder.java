/*
 * Shows one payment card row with an icon, the card number and a radio button for the selected
 * state. A click reports the card and its adapter position to the cart listener.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import ru.cynetro.jin.data.model.CreditCard;
import ru.cynetro.jin.ui.cartandordering.CartActions;
import ru.cynetro.jin.util.ImageUrls;

import store.panda.client.R;

public class CardViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.imageViewIcon)
  ImageView imageViewIcon;
  @BindView(R.id.textViewNumber)
  TextView textViewNumber;
  @BindView(R.id.radioButton)
  RadioButton radioButton;

  CartActions.CartClickListener listener;

  public CardViewHolder(View itemView, CartActions.CartClickListener listener) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.listener = listener;
  }

  public void bind(CreditCard creditCard, boolean selected) {
    textViewNumber.setText(creditCard.getNumber());
    // The holder is reused, so any icon load still pending from an earlier bind is cancelled
    // first. Without this, a late image could overwrite the icon set below.
    Glide.clear(imageViewIcon);
    // Type codes 1 and 2 use bundled images. Any other code starts with the card drawable and then
    // loads the card's icon from its absolute URL, with the same drawable as placeholder.
    switch (creditCard.getType()) {
      case 1:
        imageViewIcon.setImageResource(R.drawable.ic_google_pay);
        break;
      case 2:
        imageViewIcon.setImageResource(R.drawable.ic_samsung_pay_logo);
        break;
      default:
        imageViewIcon.setImageResource(R.drawable.ic_card);
        Glide.with(itemView.getContext()).load(ImageUrls.toAbsoluteUrl(creditCard.getIcon()))
            .placeholder(R.drawable.ic_card).into(imageViewIcon);
    }

    radioButton.setChecked(selected);

    // The click first flips the radio button to the opposite of the bound state, then reports the
    // card. getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is being removed.
    itemView.setOnClickListener(v -> {
      if (listener != null) {
        radioButton.setChecked(!selected);
        listener.onCreditCardClick(creditCard, getAdapterPosition());
      }
    });
  }
}
