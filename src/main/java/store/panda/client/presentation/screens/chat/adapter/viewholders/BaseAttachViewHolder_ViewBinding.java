/*
 * Connects the four view fields of a BaseAttachViewHolder to views found by id in a given root,
 * and detaches them again on unbind. The constructor does the lookups, and unbind may run only
 * once.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class BaseAttachViewHolder_ViewBinding implements Unbinder {
    private BaseAttachViewHolder target;

    public BaseAttachViewHolder_ViewBinding(BaseAttachViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so the layout
        // must hold all four views.
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.bubbleLayout, "field 'viewFlipper'", ViewFlipper.class);
        target.textViewFileName = Utils.findRequiredViewAsType(source, R.id.textViewFileName, "field 'textViewFileName'", TextView.class);
        target.imageViewAttach = Utils.findRequiredViewAsType(source, R.id.imageViewAttach, "field 'imageViewAttach'", ImageView.class);
        target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseAttachViewHolder target = this.target;
        // A second unbind throws; target is cleared first for that check, and nulling the fields
        // drops the holder's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewFlipper = null;
        target.textViewFileName = null;
        target.imageViewAttach = null;
        target.textViewTime = null;
    }
}
