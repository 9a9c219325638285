/*
 * ButterKnife binding whose constructor looks up the required skeletonStubView in the source view
 * and stores it on the target, failing when that view is absent. unbind clears the field and
 * detaches the target, and it throws if called a second time.
 */
package store.panda.client.presentation.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class PendingStateBinder_ViewBinding implements Unbinder {
    private PendingStateBinder target;

    public PendingStateBinder_ViewBinding(PendingStateBinder target, View source) {
        this.target = target;

        target.skeletonStubView = Utils.findRequiredView(source, R.id.skeletonStubView, "field 'skeletonStubView'");
    }

    @Override
    public void unbind() {
        PendingStateBinder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.skeletonStubView = null;
    }
}
