/*
 * Binds the image, title, message and action button of an EmptyView from a source view, and nulls
 * them on unbind. Each lookup throws if the id is missing or the view has another type, so the
 * inflated layout must keep all four ids with these types.
 */
package store.panda.client.presentation.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class EmptyView_ViewBinding implements Unbinder {
    private EmptyView target;

    public EmptyView_ViewBinding(EmptyView target, View source) {
        this.target = target;

        target.imageViewEmptyImage = Utils.findRequiredViewAsType(source, R.id.imageViewEmptyImage, "field 'imageViewEmptyImage'", ImageView.class);
        target.textViewEmptyTitle = Utils.findRequiredViewAsType(source, R.id.textViewEmptyTitle, "field 'textViewEmptyTitle'", TextView.class);
        target.textViewEmptyMessage = Utils.findRequiredViewAsType(source, R.id.textViewEmptyMessage, "field 'textViewEmptyMessage'", TextView.class);
        target.buttonEmptyAdd = Utils.findRequiredViewAsType(source, R.id.buttonEmptyAdd, "field 'buttonEmptyAdd'", Button.class);
    }

    @Override
    public void unbind() {
        EmptyView target = this.target;
        // Only one unbind per binding; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewEmptyImage = null;
        target.textViewEmptyTitle = null;
        target.textViewEmptyMessage = null;
        target.buttonEmptyAdd = null;
    }
}
