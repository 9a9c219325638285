/*
 * Binds the close view, image, header, body and action button of a Binder from a source view, and
 * clears all five on unbind. Each lookup throws if its id is absent, and every lookup except
 * viewClose also throws on a wrong type.
 */
package store.panda.client.presentation.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class Binder_ViewBinding implements Unbinder {
    private Binder target;

    public Binder_ViewBinding(Binder target, View source) {
        this.target = target;

        // viewClose is looked up without a type check, so any View works.
        target.viewClose = Utils.findRequiredView(source, R.id.viewClose, "field 'viewClose'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextView.class);
        target.textViewBody = Utils.findRequiredViewAsType(source, R.id.textViewBody, "field 'textViewBody'", TextView.class);
        target.buttonAction = Utils.findRequiredViewAsType(source, R.id.buttonAction, "field 'buttonAction'", Button.class);
    }

    @Override
    public void unbind() {
        Binder target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewClose = null;
        target.imageView = null;
        target.textViewHeader = null;
        target.textViewBody = null;
        target.buttonAction = null;
    }
}
