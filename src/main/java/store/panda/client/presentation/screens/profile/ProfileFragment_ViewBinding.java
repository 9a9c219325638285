/*
 * Binds and releases ProfileFragment's view fields for ButterKnife. ButterKnife.bind in
 * ProfileFragment.onCreateView finds this class by the target's name and builds it with the
 * inflated layout. The constructor looks up each required view by id and assigns it to the
 * matching fragment field. ProfileFragment.onDestroyView later calls unbind through the Unbinder
 * it kept.
 */
package store.panda.client.presentation.screens.profile;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.AvaView;

public class ProfileFragment_ViewBinding implements Unbinder {

    /**
     * Non-null only from construction until the first unbind.
     */
    private ProfileFragment target;

    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has another type, so the layout and these fields must change together.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.avaViewProfilePhoto = Utils.findRequiredViewAsType(source, R.id.avaViewProfilePhoto, "field 'avaViewProfilePhoto'", AvaView.class);
        target.textViewProfileName = Utils.findRequiredViewAsType(source, R.id.textViewProfileName, "field 'textViewProfileName'", TextView.class);
        target.buttonMyPoints = Utils.findRequiredViewAsType(source, R.id.buttonMyPoints, "field 'buttonMyPoints'", TextView.class);
        target.buttonProfileOut = Utils.findRequiredViewAsType(source, R.id.buttonProfileOut, "field 'buttonProfileOut'", Button.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        target.textViewAppVersion = Utils.findRequiredViewAsType(source, R.id.textViewAppVersion, "field 'textViewAppVersion'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMenuItems, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view is destroyed;
        // later access in the fragment sees null.
        target.toolbar = null;
        target.appBar = null;
        target.viewFlipper = null;
        target.avaViewProfilePhoto = null;
        target.textViewProfileName = null;
        target.buttonMyPoints = null;
        target.buttonProfileOut = null;
        target.buttonRetry = null;
        target.textViewAppVersion = null;
        target.recyclerView = null;
    }
}
