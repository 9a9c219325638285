/*
 * Finds the labelView image by id in a tag view holder's root view and fails if it is missing.
 * unbind clears the field and the stored target, and a second call throws IllegalStateException.
 */
package store.panda.client.presentation.screens.catalog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class LabeledTagsViewHolder_ViewBinding implements Unbinder {
    private LabeledTagsViewHolder target;

    public LabeledTagsViewHolder_ViewBinding(LabeledTagsViewHolder target, View source) {
        this.target = target;

        target.labelView = Utils.findRequiredViewAsType(source, R.id.imageViewLabel, "field 'labelView'", ImageView.class);
    }

    @Override
    public void unbind() {
        LabeledTagsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelView = null;
    }
}
