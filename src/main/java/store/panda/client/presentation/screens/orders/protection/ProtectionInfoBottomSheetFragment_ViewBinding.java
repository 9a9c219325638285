/*
 * Wires the protection info sheet to its layout. The constructor binds containerView and attaches
 * a debounced click listener to the viewClose view that calls the fragment's close handler.
 * unbind() reverses both steps.
 */
package store.panda.client.presentation.screens.orders.protection;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ProtectionInfoBottomSheetFragment_ViewBinding implements Unbinder {
    private ProtectionInfoBottomSheetFragment target;

    /**
     * Kept only so unbind() can detach the click listener; the fragment itself has no field for
     * this view.
     */
    private View viewClose;

    @android.support.annotation.UiThread
    public ProtectionInfoBottomSheetFragment_ViewBinding(final ProtectionInfoBottomSheetFragment target, View source) {
        this.target = target;

        target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked$app_release'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseButtonClicked$app_release();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProtectionInfoBottomSheetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerView = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer keeps the fragment reachable.
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
