/*
 * Looks up the page fragment's title and message views in its inflated layout and assigns them to
 * its fields. unbind clears both fields and the target, and throws if called a second time.
 */
package ru.cynetro.jin.ui.loginandregistration.onboarding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class OnBoardingPageFragment_ViewBinding<T extends OnBoardingPageFragment> implements Unbinder {
  protected T target;

  public OnBoardingPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing from the layout or its view is not a
    // TextView.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'textViewMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewTitle = null;
    target.textViewMessage = null;

    this.target = null;
  }
}
