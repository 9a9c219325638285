/*
 * Sets the six view fields of OnBoardingActivity from its layout and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type. ButterKnife's
 * findRequiredViewAsType fails when an id is missing and names the field in its message. unbind
 * works once: it nulls target first, so a second call throws.
 */
package store.panda.client.presentation.screens.loginandregistration.onboarding;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.PageIndicatorView;

import store.panda.client.R;
import store.panda.client.presentation.views.viewpager.WrapHeightViewPager;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  public OnBoardingActivity_ViewBinding(OnBoardingActivity target, View source) {
    this.target = target;

    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WrapHeightViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.buttonAction = Utils.findRequiredViewAsType(source, R.id.buttonAction, "field 'buttonAction'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewLegalInfo = Utils.findRequiredViewAsType(source, R.id.textViewLegalInfo, "field 'textViewLegalInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    OnBoardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.animationView = null;
    target.viewPager = null;
    target.pageIndicatorView = null;
    target.buttonAction = null;
    target.toolbar = null;
    target.textViewLegalInfo = null;
  }
}
