/*
 * Binds the card row's views onto a CreditCardsAdapter.CreditCardViewHolder and releases them
 * again through ButterKnife's Unbinder contract. The constructor fills the holder's five view
 * fields from the row layout, and unbind clears them, so those fields are non-null only between
 * the two calls.
 */
package ru.cynetro.jin.ui.creditcards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CreditCardsAdapter$CreditCardViewHolder_ViewBinding<T extends CreditCardsAdapter.CreditCardViewHolder>
        implements Unbinder {
    protected T target;

    public CreditCardsAdapter$CreditCardViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup uses ButterKnife's required-view helpers, which throw when the id is absent
        // from source; the typed variants also fail when the view is not the requested TextView or
        // ImageView.
        target.viewRoot = Utils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
        target.viewBackground = Utils.findRequiredView(source, R.id.viewBackground, "field 'viewBackground'");
        target.textViewNumber = Utils.findRequiredViewAsType(source, R.id.textViewNumber, "field 'textViewNumber'", TextView.class);
        target.textViewExpired = Utils.findRequiredViewAsType(source, R.id.textViewExpired, "field 'textViewExpired'", TextView.class);
        target.imageViewPaymentSystem = Utils.findRequiredViewAsType(source, R.id.imageViewPaymentSystem, "field 'imageViewPaymentSystem'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // anything.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.viewRoot = null;
            target.viewBackground = null;
            target.textViewNumber = null;
            target.textViewExpired = null;
            target.imageViewPaymentSystem = null;
            this.target = null;
        }
    }
}
