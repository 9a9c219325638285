/*
 * Connects PaymentActivity's four @BindView fields to views found under a root view and later
 * disconnects them. The constructor looks up and casts each id, failing if a view is missing or
 * has another type. unbind nulls the same fields and clears target, so a second unbind throws
 * IllegalStateException.
 */
package store.panda.client.presentation.screens.cartandordering.payment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class PaymentActivity_ViewBinding implements Unbinder {

    private PaymentActivity target;

    public PaymentActivity_ViewBinding(PaymentActivity target, View view) {
        this.target = target;

        // The quoted text names the field in the failure message.
        target.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        target.toolbarPayment = Utils.findRequiredViewAsType(view, R.id.toolbarPayment, "field 'toolbarPayment'", Toolbar.class);
        target.viewFlipper = Utils.findRequiredViewAsType(view, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PaymentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.toolbarPayment = null;
        target.viewFlipper = null;
        target.progressBar = null;
    }
}
