/*
 * Wires the view holder's two views by id and clears them again on unbind.
 */
package store.panda.client.presentation.screens.orders.details.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class DetailsNumberViewHolder_ViewBinding implements Unbinder {

    private DetailsNumberViewHolder target;

    public DetailsNumberViewHolder_ViewBinding(DetailsNumberViewHolder target, View source) {
        this.target = target;

        // Required lookups throw if the id is absent from source, naming the field in the message.
        target.textViewTrackNumberValue = Utils.findRequiredViewAsType(source, R.id.textViewTrackNumberValue, "field 'textViewTrackNumberValue'", TextView.class);
        target.viewTrackNumber = Utils.findRequiredView(source, R.id.viewTrackNumber, "field 'viewTrackNumber'");
    }

    @Override
    public void unbind() {
        DetailsNumberViewHolder target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTrackNumberValue = null;
        target.viewTrackNumber = null;
    }
}
