/*
 * Looks up the fragment's views in a source view, stores three of them in the fragment's fields
 * and wires five clickable views to the fragment's handler methods; unbind reverses this. Each
 * clickable view is also kept in a private field here, so unbind can remove its listener. unbind
 * may run only once, because a second call finds target null and throws.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.social;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class SocialActionBottomSheetFragment_ViewBinding implements Unbinder {
  private SocialActionBottomSheetFragment target;

  private View closeView;

  private View facebookEnterView;

  private View instagramEnterView;

  private View okEnterView;

  private View vkEnterView;

  public SocialActionBottomSheetFragment_ViewBinding(final SocialActionBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so every id used here must exist in
    // the inflated layout. The string only names the field or method in that error message.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
    closeView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick, so a
    // quick double tap does not reach the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonVKEnter, "method 'onVKButtonClicked'");
    vkEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVKButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFacebookEnter, "method 'onFacebookButtonClicked'");
    facebookEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonOKEnter, "method 'onOKButtonClicked'");
    okEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonInstagramEnter, "method 'onInstagramButtonClicked'");
    instagramEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagramButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SocialActionBottomSheetFragment target = this.target;
    // Clearing target first marks the binding as used, so a repeated unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.textViewTitle = null;
    target.textViewDescription = null;

    // The listeners are detached from the views as well as the references being dropped. This way
    // the views stop holding anonymous listeners that capture the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    vkEnterView.setOnClickListener(null);
    vkEnterView = null;
    facebookEnterView.setOnClickListener(null);
    facebookEnterView = null;
    okEnterView.setOnClickListener(null);
    okEnterView = null;
    instagramEnterView.setOnClickListener(null);
    instagramEnterView = null;
  }
}
