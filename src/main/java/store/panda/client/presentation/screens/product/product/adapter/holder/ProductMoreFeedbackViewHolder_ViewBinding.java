/*
 * Attaches the "more" layout and the counter text view of the more-feedback holder, and clears
 * both on unbind.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductMoreFeedbackViewHolder_ViewBinding implements Unbinder {
    private ProductMoreFeedbackViewHolder viewHolder;

    public ProductMoreFeedbackViewHolder_ViewBinding(ProductMoreFeedbackViewHolder targetViewHolder, View source) {
        this.viewHolder = targetViewHolder;
        // layoutMore is a plain View, so the lookup only checks that the id exists and casts to no
        // narrower type.
        targetViewHolder.layoutMore = Utils.findRequiredView(source, R.id.layoutMore, "field 'layoutMore'");
        // Throws if textViewFeedbackCounter is absent or is not a TextView.
        targetViewHolder.textViewFeedbackCounter = Utils.findRequiredViewAsType(source, R.id.textViewFeedbackCounter, "field 'textViewFeedbackCounter'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductMoreFeedbackViewHolder targetViewHolder = this.viewHolder;
        if (targetViewHolder == null) {
            // Rejects a second unbind, since viewHolder is nulled just after this check.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        targetViewHolder.layoutMore = null;
        targetViewHolder.textViewFeedbackCounter = null;
    }
}
