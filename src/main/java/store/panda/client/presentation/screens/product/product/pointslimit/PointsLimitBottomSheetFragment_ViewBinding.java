/*
 * Binds a PointsLimitBottomSheetFragment to its layout. Four view fields are filled, and the
 * points value and the close button get debounced click listeners that call the fragment's points
 * and close handlers. The binding keeps those two clicked views so that unbind can remove their
 * listeners after nulling the fields.
 */
package store.panda.client.presentation.screens.product.product.pointslimit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.AvaView;

public final class PointsLimitBottomSheetFragment_ViewBinding implements Unbinder {
  private PointsLimitBottomSheetFragment target;

  /**
   * Kept only so that unbind can detach this view's listener; viewPoints does the same for the
   * points text.
   */
  private View viewClose;

  private View viewPoints;

  public PointsLimitBottomSheetFragment_ViewBinding(final PointsLimitBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    target.avaView = Utils.findRequiredViewAsType(source, R.id.view_ava, "field 'avaView'", AvaView.class);
    target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.text_header_title, "field 'textViewHeader'", TextView.class);
    target.textViewSubHeader = Utils.findRequiredViewAsType(source, R.id.text_header_subtitle, "field 'textViewSubHeader'", TextView.class);
    // The points text is both a field and a click target, so it is first found as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.text_points_value, "field 'textViewPointsValue' and method 'onPointsButtonClicked$app_release'");
    target.textViewPointsValue = Utils.castView(view, R.id.text_points_value, "field 'textViewPointsValue'", TextView.class);
    viewPoints = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives right after a handled one, so a
    // double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPointsButtonClicked$app_release();
      }
    });
    // The close button has no field; it is looked up only so the click can be attached.
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onCloseButtonClicked$app_release'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    PointsLimitBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avaView = null;
    target.textViewHeader = null;
    target.textViewSubHeader = null;
    target.textViewPointsValue = null;

    // If the listeners stayed, the views would still call into the fragment after the binding
    // released it.
    viewPoints.setOnClickListener(null);
    viewPoints = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
