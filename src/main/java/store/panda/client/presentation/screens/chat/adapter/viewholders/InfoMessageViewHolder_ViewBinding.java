/*
 * Looks up the info TextView of an InfoMessageViewHolder by id from a root view, throwing if it is
 * missing or of another type, and clears it on unbind.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class InfoMessageViewHolder_ViewBinding implements Unbinder {
    private InfoMessageViewHolder target;

    public InfoMessageViewHolder_ViewBinding(InfoMessageViewHolder target, View source) {
        this.target = target;

        target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoMessageViewHolder target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textViewInfo = null;
    }
}
