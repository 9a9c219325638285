/*
 * Looks up the fragment's title text, list and close image in the given root view and stores them
 * in the fragment's fields, then clears those fields on unbind. One instance serves one binding:
 * unbind drops its target, so a second unbind throws.
 */
package store.panda.client.presentation.screens.delivery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class DeliveryBottomSheetFragment_ViewBinding implements Unbinder {
    private DeliveryBottomSheetFragment target;

    public DeliveryBottomSheetFragment_ViewBinding(DeliveryBottomSheetFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent from source or
        // the view found has another type.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.imageViewClose = Utils.findRequiredViewAsType(source, R.id.viewClose, "field 'imageViewClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        DeliveryBottomSheetFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the fragment stop holding the old views.
        target.textViewTitle = null;
        target.recyclerView = null;
        target.imageViewClose = null;
    }
}
