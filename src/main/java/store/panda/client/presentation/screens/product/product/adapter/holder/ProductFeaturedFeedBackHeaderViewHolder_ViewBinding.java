/*
 * Attaches the radio group of the featured feedback header holder, and clears it on unbind.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ProductFeaturedFeedBackHeaderViewHolder_ViewBinding implements Unbinder {
    private ProductFeaturedFeedBackHeaderViewHolder viewHolder;

    public ProductFeaturedFeedBackHeaderViewHolder_ViewBinding(ProductFeaturedFeedBackHeaderViewHolder targetViewHolder, View source) {
        this.viewHolder = targetViewHolder;
        // Throws if radioGroupHeaders is absent or is not a RadioGroup. The quoted text names the
        // field in that error.
        targetViewHolder.radioGroupHeaders = Utils.findRequiredViewAsType(source, R.id.radioGroupHeaders, "field 'radioGroupHeaders'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        ProductFeaturedFeedBackHeaderViewHolder targetViewHolder = this.viewHolder;
        if (targetViewHolder == null) {
            // The second call to unbind() finds viewHolder already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        targetViewHolder.radioGroupHeaders = null;
    }
}
