/*
 * Fills the activity's four view fields from the root view by id, checking each one's type, and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or is of another
 * type.
 */
package store.panda.client.presentation.screens.connectus.questions;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ConnectUsQuestionsActivity_ViewBinding implements Unbinder {

    private ConnectUsQuestionsActivity target;

    public ConnectUsQuestionsActivity_ViewBinding(ConnectUsQuestionsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    }

    @Override
    public void unbind() {
        ConnectUsQuestionsActivity target = this.target;
        // Unbinding twice is an error: the target reference is cleared first, so a second call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.toolbar = null;
        target.viewFlipper = null;
        target.recyclerView = null;
        target.buttonRetry = null;
    }
}
