/*
 * Looks up the four views of WebActivity in the given root view and stores them in its fields, and
 * clears them again on unbind.
 */
package store.panda.client.presentation.screens.web;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;

import store.panda.client.R;
import store.panda.client.presentation.views.ErrorView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.viewFlipper = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.errorView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.viewFlipper = null;
    target.errorView = null;
  }
}
