/*
 * Connects a HeaderViewHolder to its layout: it assigns the nested RecyclerView and the sub-header
 * text view, then routes clicks on the sub-header view to onSubHeaderClicked.
 */
package store.panda.client.presentation.screens.profile.faq.view.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  private View viewSubHeader;

  public HeaderViewHolder_ViewBinding(final HeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textViewSubHeader = Utils.findRequiredViewAsType(source, R.id.textViewSubHeader, "field 'textViewSubHeader'", TextView.class);
    // The holder only uses this view for clicks and does not store it, so the binding keeps it
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.viewSubHeader, "method 'onSubHeaderClicked'");
    viewSubHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubHeaderClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.recyclerView = null;
    target.textViewSubHeader = null;

    // Detaching the listener keeps later clicks from reaching the released holder.
    viewSubHeader.setOnClickListener(null);
    viewSubHeader = null;
  }
}
