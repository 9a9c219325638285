/*
 * Wires up TrackNumberViewHolder: assigns the track number text view and sends taps on the root
 * view through a debouncing listener to onTrackViewPressed. The root view is looked up only for
 * its click and is not a field of the holder. unbind therefore nulls the text field, detaches the
 * click listener and drops the root reference.
 */
package store.panda.client.presentation.screens.orders.track.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class TrackNumberViewHolder_ViewBinding implements Unbinder {
  private TrackNumberViewHolder target;

  private View viewRoot;

  public TrackNumberViewHolder_ViewBinding(final TrackNumberViewHolder target, View source) {
    this.target = target;

    View view;
    target.textViewTrackNumber = Utils.findRequiredViewAsType(source, R.id.textViewTrackNumber, "field 'textViewTrackNumber'", TextView.class);
    // The lookup message names only the method because the root view is not stored in any holder
    // field.
    view = Utils.findRequiredView(source, R.id.viewRoot, "method 'onTrackViewPressed'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrackViewPressed();
      }
    });
  }
	
  @Override
  public void unbind() {
    TrackNumberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTrackNumber = null;

    // Detaching the listener drops the root view's reference to the holder.
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
