/*
 * Binds TrackNumberViewHolder's text view and routes clicks on the view with id viewRoot to
 * onTrackViewPressed. Unbind nulls the field, removes the click listener and drops the target, and
 * it throws if called a second time.
 */
package ru.cynetro.jin.ui.orders.track.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class TrackNumberViewHolder_ViewBinding<T extends TrackNumberViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener, which holds a reference to the target.
   */
  private View rootView;

  public TrackNumberViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.textViewTrackNumber = Utils.findRequiredViewAsType(source, R.id.textViewTrackNumber, "field 'textViewTrackNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.viewRoot, "method 'onTrackViewPressed'");
    rootView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double
    // tap does not reach onTrackViewPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrackViewPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewTrackNumber = null;

    rootView.setOnClickListener(null);
    rootView = null;

    this.target = null;
  }
}
