/*
 * Shows the row for entering a new card with a radio button. A tap checks the button and asks the
 * cart click listener to edit the card stored by the last bind. The click handler is attached once
 * in the constructor and reads the field, so it always passes the card bind stored most recently.
 */
package store.panda.client.presentation.screens.cartandordering.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.CreditCard;
import store.panda.client.presentation.screens.cartandordering.CartClickListener;

public class NewCardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.radioButton) RadioButton radioButton;

    private CartClickListener listener;
    /**
     * Holds the creditCard argument of the last bind, not its selectedCard argument.
     */
    private CreditCard selectedCard;

    public NewCardViewHolder(View itemView, CartClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        itemView.setOnClickListener(this::onClick);
    }

    private void onClick(View view) {
        if (listener != null) {
            radioButton.setChecked(true);
            listener.onCreditCardEdit(selectedCard);
        }
    }

    public void bind(final CreditCard creditCard, final CreditCard selectedCard) {
        boolean isSelected = creditCard.equals(selectedCard);
        this.selectedCard = creditCard;
        radioButton.setChecked(isSelected);
    }
}
