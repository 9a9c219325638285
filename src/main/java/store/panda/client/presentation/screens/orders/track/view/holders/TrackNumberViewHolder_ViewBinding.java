/*
 * Binds the track-number text view of a number row and routes clicks on the row's root view to the
 * holder's onTrackViewPressed.
 */
package store.panda.client.presentation.screens.orders.track.view.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class TrackNumberViewHolder_ViewBinding implements Unbinder
{
  private TrackNumberViewHolder target;
  private View viewRoot;

  public TrackNumberViewHolder_ViewBinding(final TrackNumberViewHolder target, View source)
  {
    this.target = target;
    target.textViewTrackNumber = Utils.findRequiredViewAsType(source, R.id.textViewTrackNumber, "field 'textViewTrackNumber'", TextView.class);
    // source is reused to hold the root view, which is kept in viewRoot so unbind can remove the
    // click listener.
    source = Utils.findRequiredView(source, R.id.viewRoot, "method 'onTrackViewPressed'");
    viewRoot = source;
    // The debouncing listener ignores a rapid second tap, so a double tap reaches the handler
    // once.
    source.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onTrackViewPressed();
      }
    });
  }

  @Override
  public void unbind()
  {
    TrackNumberViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.textViewTrackNumber = null;
    // Removing the listener stops the row from calling into a holder whose fields are now null.
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
