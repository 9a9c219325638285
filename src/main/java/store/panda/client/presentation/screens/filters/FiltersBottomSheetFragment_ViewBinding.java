/*
 * Connects FiltersBottomSheetFragment's annotated fields to views in the fragment layout and
 * routes clicks on the close view to onCloseButtonClicked. The constructor does every lookup at
 * once, and unbind reverses them by nulling each field and detaching the click listener.
 */
package store.panda.client.presentation.screens.filters;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.ProgressButton;

public class FiltersBottomSheetFragment_ViewBinding implements Unbinder {
  private FiltersBottomSheetFragment target;

  /**
   * Kept only so unbind can remove the click listener, because the fragment has no field for this
   * view.
   */
  private View viewClose;

  public FiltersBottomSheetFragment_ViewBinding(final FiltersBottomSheetFragment target,
      View source) {
    this.target = target;

    // Lookups throw when the id is missing from the inflated layout or the found view has another
    // type, so the layout must contain every view listed here.
    target.progressButton = Utils.findRequiredViewAsType(source, R.id.progressButton, "field 'progressButton'", ProgressButton.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.relativeLayoutButton = Utils.findRequiredViewAsType(source, R.id.relativeLayoutButton, "field 'relativeLayoutButton'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarFilters, "field 'progressBar'", ProgressBar.class);
    target.switchFastDelivery = Utils.findRequiredViewAsType(source, R.id.switchFastDelivery, "field 'switchFastDelivery'", SwitchCompat.class);
    target.switchHighRating = Utils.findRequiredViewAsType(source, R.id.switchHighRating, "field 'switchHighRating'", SwitchCompat.class);
    target.switchDiscountProducts = Utils.findRequiredViewAsType(source, R.id.switchDiscountProducts, "field 'switchDiscountProducts'", SwitchCompat.class);
    View view;
    view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
    viewClose = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onCloseButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FiltersBottomSheetFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressButton = null;
    target.nestedScrollView = null;
    target.relativeLayoutButton = null;
    target.progressBar = null;
    target.switchFastDelivery = null;
    target.switchHighRating = null;
    target.switchDiscountProducts = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
