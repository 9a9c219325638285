/*
 * Finds the six views of the discussions screen by id and stores them in the activity's fields,
 * then sets them all back to null on unbind. Each id must exist in source with the expected view
 * type or the constructor throws, so layout, field names and types must stay in step.
 */
package store.panda.client.presentation.screens.discussions.container;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class DiscussionsHistoryActivity_ViewBinding implements Unbinder {
    private DiscussionsHistoryActivity target;

    public DiscussionsHistoryActivity_ViewBinding(DiscussionsHistoryActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayoutDiscussionsTypes = Utils.findRequiredViewAsType(source, R.id.tabLayoutDiscussionsTypes, "field 'tabLayoutDiscussionsTypes'", TabLayout.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        // The field is called viewPager while the id is viewPagerDiscussions; the description
        // string names the field, not the id.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerDiscussions, "field 'viewPager'", ViewPager.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        target.viewRoot = Utils.findRequiredViewAsType(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        DiscussionsHistoryActivity target = this.target;
        // Unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabLayoutDiscussionsTypes = null;
        target.viewFlipper = null;
        target.viewPager = null;
        target.buttonRetry = null;
        target.viewRoot = null;
    }
}
