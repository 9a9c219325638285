/*
 * Connects a FaqViewHolder to its layout: it finds the title text view and the nested
 * RecyclerView, and wires clicks on the header view to onHeaderClicked.
 */
package store.panda.client.presentation.screens.profile.faq.view.faq;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class FaqViewHolder_ViewBinding implements Unbinder {
  private FaqViewHolder target;

  private View viewHeader;

  public FaqViewHolder_ViewBinding(final FaqViewHolder target, View source) {
    this.target = target;

    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.viewHeader, "method 'onHeaderClicked'");
    // The header view is kept so that unbind can remove its click listener.
    viewHeader = view;
    // The debouncing listener drops a click that follows another before the main thread has run
    // again, which avoids toggling the answer list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FaqViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.recyclerView = null;

    // Removing the listener stops late clicks from calling into a holder whose fields are now
    // null.
    viewHeader.setOnClickListener(null);
    viewHeader = null;
  }
}
