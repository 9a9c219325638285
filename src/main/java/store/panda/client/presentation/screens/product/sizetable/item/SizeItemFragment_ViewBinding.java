/*
 * Binds the size fragment's web view and apply button from the root view and routes button clicks
 * to the fragment's click method; unbind nulls both fields and removes the click listener.
 */
package store.panda.client.presentation.screens.product.sizetable.item;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class SizeItemFragment_ViewBinding implements Unbinder {
  private SizeItemFragment target;

  private View buttonApplyView;

  public SizeItemFragment_ViewBinding(final SizeItemFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View buttonApply = Utils.findRequiredView(source, R.id.buttonApply, "field 'buttonApply' and method 'onApplyButtonClicked'");
    target.buttonApply = Utils.castView(buttonApply, R.id.buttonApply, "field 'buttonApply'", Button.class);
    // The button is also kept here because the target's field is nulled on unbind, while the
    // listener still has to be removed from the button.
    buttonApplyView = buttonApply;
    // ButterKnife's debouncing listener ignores rapid repeat clicks.
    buttonApply.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyButtonClicked(); 
      }
    });
  }

  @Override
  public void unbind() {
    SizeItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.buttonApply = null;

    buttonApplyView.setOnClickListener(null);
    buttonApplyView = null;
  }
}
