/*
 * Row for choosing a new card. A tap checks its radio button and reports onNewCardClick to the
 * cart listener, and callers can set the radio state directly through setChecked.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.cartandordering.CartActions;

import store.panda.client.R;

public class NewCardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.radioButton)
    RadioButton radioButton;

    CartActions.CartClickListener cardClickListener;

    public NewCardViewHolder(View itemView, CartActions.CartClickListener cardClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.cardClickListener = cardClickListener;
        // Set once here, the handler reads the field when tapped; with no listener, a tap neither
        // checks the button nor reports anything.
        itemView.setOnClickListener(v -> {
            if (this.cardClickListener != null) {
                radioButton.setChecked(true);
                this.cardClickListener.onNewCardClick(e());
            }
        });
    }

    /**
     * Sets the radio button without going through the click listener or reporting anything.
     */
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }
}
