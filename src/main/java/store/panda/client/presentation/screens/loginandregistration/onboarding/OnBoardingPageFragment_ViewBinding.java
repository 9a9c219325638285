/*
 * Sets the title and message TextViews of OnBoardingPageFragment by id and fails if either is
 * missing. unbind nulls them. It may run once, because it clears target first and throws on a
 * second call.
 */
package store.panda.client.presentation.screens.loginandregistration.onboarding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class OnBoardingPageFragment_ViewBinding implements Unbinder {
  private OnBoardingPageFragment target;

  public OnBoardingPageFragment_ViewBinding(OnBoardingPageFragment target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'textViewMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    OnBoardingPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping both references leaves the fragment holding no views.
    target.textViewTitle = null;
    target.textViewMessage = null;
  }
}
