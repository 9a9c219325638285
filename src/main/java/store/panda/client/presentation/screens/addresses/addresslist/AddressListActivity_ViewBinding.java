/*
 * Looks up the activity's six views by id in the given root view and stores them in its fields,
 * then clears them on unbind. This constructor is the work behind ButterKnife.bind(this) in
 * onCreate, so setContentView must have run first. A missing id or a view of the wrong type makes
 * findRequiredViewAsType throw, with the field name in the message. unbind may run once: it drops
 * the target and every field.
 */
package store.panda.client.presentation.screens.addresses.addresslist;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;

public class AddressListActivity_ViewBinding implements Unbinder {
    private AddressListActivity target;

    public AddressListActivity_ViewBinding(AddressListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.viewEmptyAddresses = Utils.findRequiredViewAsType(source, R.id.viewEmptyAddresses, "field 'viewEmptyAddresses'", EmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    }

    @Override
    public void unbind() {
        AddressListActivity target = this.target;
        // The nulled target marks a finished unbind, so a second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.viewFlipper = null;
        target.viewEmptyAddresses = null;
        target.recyclerView = null;
        target.fabAdd = null;
        target.buttonRetry = null;
    }
}
