/*
 * Binds a SharePromocodeActionBottomSheetFragment to its layout. The constructor finds the root
 * view, the title, the description, the promocode container, the promocode text and the main
 * button inside the source view and stores them in the fragment. It then wires debounced clicks on
 * the close and copy views to onCloseButtonClicked and onCopyButtonClicked. unbind clears those
 * fields and listeners, and throws if it is called twice.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.sharepromocode;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class SharePromocodeActionBottomSheetFragment_ViewBinding implements Unbinder {
  private SharePromocodeActionBottomSheetFragment target;

  private View closeView;

  /**
   * The close and copy views have no fields on the fragment and are kept only so unbind can remove
   * their listeners.
   */
  private View copyView;

  public SharePromocodeActionBottomSheetFragment_ViewBinding(
      final SharePromocodeActionBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // rootView and promocodeContainer are looked up as plain View, so their type is not checked.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
    target.promocodeContainer = Utils.findRequiredView(source, R.id.promocodeContainer, "field 'promocodeContainer'");
    target.textViewPromocode = Utils.findRequiredViewAsType(source, R.id.textViewPromocode, "field 'textViewPromocode'", TextView.class);
    // buttonMain is only stored as a field; this binding attaches no click listener to it.
    target.buttonMain = Utils.findRequiredViewAsType(source, R.id.buttonMain, "field 'buttonMain'", Button.class);
    view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
    // The copy view's tap is debounced like the close view's, so a fast double tap calls
    // onCopyButtonClicked once.
    view = Utils.findRequiredView(source, R.id.viewCopy, "method 'onCopyButtonClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SharePromocodeActionBottomSheetFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.textViewTitle = null;
    target.textViewDescription = null;
    target.promocodeContainer = null;
    target.textViewPromocode = null;
    target.buttonMain = null;

    // Removing the listeners stops the views from calling the fragment after unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
