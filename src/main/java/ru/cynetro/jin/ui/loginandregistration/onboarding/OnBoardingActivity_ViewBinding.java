/*
 * Binds the five views of OnBoardingActivity into its fields by id and clears them again.
 */
package ru.cynetro.jin.ui.loginandregistration.onboarding;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.PageIndicatorView;

import ru.cynetro.jin.ui.views.viewpager.WrapHeightViewPager;

import store.panda.client.R;

public class OnBoardingActivity_ViewBinding<T extends OnBoardingActivity> implements Unbinder {
  protected T target;

  public OnBoardingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the given root view and fails at once if the id is absent or the view
    // has another type.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WrapHeightViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.buttonAction = Utils.findRequiredViewAsType(source, R.id.buttonAction, "field 'buttonAction'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.animationView = null;
    target.viewPager = null;
    target.pageIndicatorView = null;
    target.buttonAction = null;
    target.toolbar = null;

    this.target = null;
  }
}
