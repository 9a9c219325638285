/*
 * Connects a PaymentActivity's view fields to the views inside a given root view, and releases
 * them again. The constructor fills the seven fields, and unbind sets each back to null.
 */
package ru.cynetro.jin.ui.cartandordering.payment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
  protected T target;

  /**
   * Any missing or wrongly typed view makes the lookup throw, naming the field, so the layout must
   * provide all seven.
   */
  public PaymentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbarSuccessPayment = Utils.findRequiredViewAsType(source, R.id.toolbarSuccessPayment, "field 'toolbarSuccessPayment'", Toolbar.class);
    target.toolbarPayment = Utils.findRequiredViewAsType(source, R.id.toolbarPayment, "field 'toolbarPayment'", Toolbar.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.buttonPaymentMyOrders = Utils.findRequiredViewAsType(source, R.id.buttonPaymentMyOrders, "field 'buttonPaymentMyOrders'", Button.class);
    target.buttonPaymentCatalog = Utils.findRequiredViewAsType(source, R.id.buttonPaymentCatalog, "field 'buttonPaymentCatalog'", Button.class);
    // The id comes from com.jalvibex.library.R, so the lookup succeeds only when the layout's bar
    // resolves to that id.
    target.progressBar = Utils.findRequiredViewAsType(source, com.jalvibex.library.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.toolbarSuccessPayment = null;
    target.toolbarPayment = null;
    target.viewFlipper = null;
    target.buttonPaymentMyOrders = null;
    target.buttonPaymentCatalog = null;
    target.progressBar = null;

    // Clearing target is what makes any further unbind call fail instead of silently running
    // again.
    this.target = null;
  }
}
