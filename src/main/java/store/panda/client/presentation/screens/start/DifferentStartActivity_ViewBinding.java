/*
 * Connects DifferentStartActivity to its layout with ButterKnife. The constructor finds seven
 * required views by id, stores them in the activity's fields and routes clicks on the debug button
 * to onDebugButtonClicked. unbind clears those fields and the listener, and a binding can be
 * unbound only once.
 */
package store.panda.client.presentation.screens.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

import store.panda.client.R;

public class DifferentStartActivity_ViewBinding implements Unbinder {
  private DifferentStartActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewButtonDebug;

  @UiThread
  public DifferentStartActivity_ViewBinding(final DifferentStartActivity target, View source) {
    this.target = target;

    View view;
    target.textViewErrorMessage = Utils.findRequiredViewAsType(source, R.id.textViewErrorMessage, "field 'textViewErrorMessage'", TextView.class);
    // Only the field is bound for the retry button; its click listener is set in the activity's
    // onCreate.
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
    // The debug button is looked up once and serves both as the field and as the click source;
    // castView first checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.buttonDebug, "field 'buttonDebug' and method 'onDebugButtonClicked'");
    target.buttonDebug = Utils.castView(view, R.id.buttonDebug, "field 'buttonDebug'", Button.class);
    viewButtonDebug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDebugButtonClicked();
      }
    });
    target.imageViewProgress = Utils.findRequiredViewAsType(source, R.id.imageViewProgress, "field 'imageViewProgress'", GifImageView.class);
    // These two are bound as plain views, with no type check beyond View.
    target.containerProgress = Utils.findRequiredView(source, R.id.containerProgress, "field 'containerProgress'");
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DifferentStartActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textViewErrorMessage = null;
    target.buttonRetry = null;
    target.viewRoot = null;
    target.buttonDebug = null;
    target.imageViewProgress = null;
    target.containerProgress = null;
    target.progressBar = null;

    viewButtonDebug.setOnClickListener(null);
    viewButtonDebug = null;
  }
}
