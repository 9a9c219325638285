/*
 * A ButterKnife binding that fills four TextView fields of a UsefulView with views looked up by id
 * under a source view, and sets them back to null on unbind. unbind works once per binding; a
 * second call throws.
 */
package store.panda.client.presentation.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class UsefulView_ViewBinding implements Unbinder {
    private UsefulView target;

    public UsefulView_ViewBinding(UsefulView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the
        // quoted text names the field in that error.
        target.textViewYes = Utils.findRequiredViewAsType(source, R.id.textViewYes, "field 'textViewYes'", TextView.class);
        target.textViewNo = Utils.findRequiredViewAsType(source, R.id.textViewNo, "field 'textViewNo'", TextView.class);
        target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'textViewMessage'", TextView.class);
        target.textViewSuccessMessage = Utils.findRequiredViewAsType(source, R.id.textViewSuccessMessage, "field 'textViewSuccessMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        UsefulView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind hit the check above and throw.
        this.target = null;

        target.textViewYes = null;
        target.textViewNo = null;
        target.textViewMessage = null;
        target.textViewSuccessMessage = null;
    }
}
