/*
 * Fills a PullToRefreshView's animation view and child view fields from an inflated layout, and
 * nulls them again on unbind. The constructor does the binding, and unbind may run only once per
 * binding object.
 */
package store.panda.client.presentation.views.pulltorefresh;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import store.panda.client.R;

public class PullToRefreshView_ViewBinding implements Unbinder {
  private PullToRefreshView target;

  public PullToRefreshView_ViewBinding(PullToRefreshView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view found is not of
    // the requested type, so both views must exist in the layout.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.childToRefreshView = Utils.findRequiredViewAsType(source, R.id.childToRefreshView, "field 'childToRefreshView'", ChildToRefreshView.class);
  }

  @Override
  public void unbind() {
    PullToRefreshView target = this.target;
    // The target field doubles as the bound flag, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.childToRefreshView = null;
  }
}
