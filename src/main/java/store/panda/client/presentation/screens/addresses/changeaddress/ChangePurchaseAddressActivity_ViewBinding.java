/*
 * Binds the views of the address-change activity's layout to its fields and clears them again. The
 * constructor looks up six views by id in the given root view and stores the activity as target.
 * unbind() nulls those fields once, so the activity no longer holds references to views.
 */
package store.panda.client.presentation.screens.addresses.changeaddress;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;
import store.panda.client.presentation.views.ProgressButton;

public final class ChangePurchaseAddressActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; set to null by unbind(), which marks the bindings as cleared.
     */
    private ChangePurchaseAddressActivity target;

    public ChangePurchaseAddressActivity_ViewBinding(ChangePurchaseAddressActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewFlipper = Utils.findRequiredViewAsType(view, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.viewEmptyAddresses = Utils.findRequiredViewAsType(view, R.id.viewEmptyAddresses, "field 'viewEmptyAddresses'", EmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.buttonRetry = Utils.findRequiredViewAsType(view, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        target.progressButtonApply = Utils.findRequiredViewAsType(view, R.id.progressButtonApply, "field 'progressButtonApply'", ProgressButton.class);
    }

    @Override
    public void unbind() {
        // A second unbind() call hits the null target and throws IllegalStateException instead of
        // silently doing nothing.
        ChangePurchaseAddressActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the object already counts as unbound while its
        // fields are being reset.
        this.target = null;
        target.toolbar = null;
        target.viewFlipper = null;
        target.viewEmptyAddresses = null;
        target.recyclerView = null;
        target.buttonRetry = null;
        target.progressButtonApply = null;
    }
}
