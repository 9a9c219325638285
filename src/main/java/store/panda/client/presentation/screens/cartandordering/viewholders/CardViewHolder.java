/*
 * Shows one saved payment card with its number, an icon and a radio button that marks whether it
 * is the selected card, and passes row taps to the cart click listener. bind receives both the
 * card and the currently selected card; the checked state is their equality, and the click handler
 * captures that result.
 */
package store.panda.client.presentation.screens.cartandordering.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import store.panda.client.R;
import store.panda.client.data.model.CreditCard;
import store.panda.client.presentation.screens.cartandordering.CartClickListener;
import store.panda.client.presentation.util.ImageLoader;

public class CardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageViewIcon) ImageView imageViewIcon;
    @BindView(R.id.textViewNumber) TextView textViewNumber;
    @BindView(R.id.radioButton) RadioButton radioButton;

    private CartClickListener listener;

    public CardViewHolder(View itemView, CartClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void bind(final CreditCard card, final CreditCard selectedCard) {
        textViewNumber.setText(card.getNumber());

        // Cancels any pending image load on this reused view, so that a late remote icon for a
        // card bound earlier does not replace the icon set below.
        Glide.with(imageViewIcon.getContext()).clear(imageViewIcon);
        // Types 1 and 2 use bundled logos. Any other type first shows the default card image, then
        // loads the card's own icon with the same image as fallback.
        switch (card.getType()) {
            case 1:
                imageViewIcon.setImageResource(R.drawable.ic_google_pay);
                break;
            case 2:
                imageViewIcon.setImageResource(R.drawable.ic_samsung_pay_logo);
                break;
            default:
                imageViewIcon.setImageResource(R.drawable.ic_default_card);
                ImageLoader.loadImage(imageViewIcon, card.getIcon(), R.drawable.ic_default_card);
                break;
        }

        final boolean isSelected = card.equals(selectedCard);
        radioButton.setChecked(isSelected);

        itemView.setOnClickListener(v -> onCardClicked(isSelected, card, v));
    }

    private void onCardClicked(boolean isSelected, CreditCard card, View v) {
        if (listener != null) {
            // The radio button flips from the state captured at bind time before the listener is
            // told. A tap on a checked card therefore unchecks it until the row is bound again.
            radioButton.setChecked(!isSelected);
            listener.onCreditCardClick(card);
        }
    }
}
