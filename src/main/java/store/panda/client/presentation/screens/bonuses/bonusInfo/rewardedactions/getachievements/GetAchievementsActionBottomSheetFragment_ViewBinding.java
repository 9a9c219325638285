/*
 * Connects a GetAchievementsActionBottomSheetFragment to the views of its layout through
 * ButterKnife. The constructor finds each view inside the given source view, stores the title, the
 * description and the main button in the fragment, and attaches debounced click listeners that
 * call onMainButtonClicked and onCloseButtonClicked. unbind reverses all of this and may run only
 * once.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.getachievements;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class GetAchievementsActionBottomSheetFragment_ViewBinding implements Unbinder {
  private GetAchievementsActionBottomSheetFragment target;

  private View buttonMainView;

  /**
   * The close view has no field on the fragment, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View closeView;

  public GetAchievementsActionBottomSheetFragment_ViewBinding(final GetAchievementsActionBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the member in that error.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.buttonMain, "field 'buttonMain' and method 'onMainButtonClicked'");
    target.buttonMain = Utils.castView(view, R.id.buttonMain, "field 'buttonMain'", Button.class);
    buttonMainView = view;
    // DebouncingOnClickListener ignores taps that arrive right after a handled one, so a fast
    // double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GetAchievementsActionBottomSheetFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewDescription = null;
    target.buttonMain = null;

    // Listeners are cleared so the views stop holding callbacks that reference the fragment.
    buttonMainView.setOnClickListener(null);
    buttonMainView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
