/*
 * Fills HeaderViewHolder's recyclerView and textViewSubHeader fields from the source view and
 * connects taps on viewSubHeader to onSubHeaderClicked. The tapped view is kept in a field so that
 * unbind can clear its listener before dropping the holder's fields and the target. Calling unbind
 * a second time throws IllegalStateException.
 */
package ru.cynetro.jin.ui.profile.faq.view.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class HeaderViewHolder_ViewBinding<T extends HeaderViewHolder> implements Unbinder {
  protected T target;

  private View subHeaderView;

  public HeaderViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textViewSubHeader = Utils.findRequiredViewAsType(source, R.id.textViewSubHeader, "field 'textViewSubHeader'", TextView.class);
    subHeaderView = Utils.findRequiredView(source, R.id.viewSubHeader, "method 'onSubHeaderClicked'");
    // Further taps are ignored until a task the listener posts to the main thread has run, so a
    // fast double tap toggles the answers only once.
    subHeaderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSubHeaderClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.textViewSubHeader = null;

    subHeaderView.setOnClickListener(null);
    subHeaderView = null;

    this.target = null;
  }
}
