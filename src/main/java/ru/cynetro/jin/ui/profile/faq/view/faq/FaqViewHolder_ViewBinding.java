/*
 * Fills FaqViewHolder's title and list fields from the source view and routes taps on viewHeader
 * to onHeaderClicked. The header view is kept in a field so that unbind can remove its click
 * listener. Unbind then nulls the holder's fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package ru.cynetro.jin.ui.profile.faq.view.faq;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class FaqViewHolder_ViewBinding<T extends FaqViewHolder> implements Unbinder {
  protected T target;

  private View headerView;

  public FaqViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    headerView = Utils.findRequiredView(source, R.id.viewHeader, "method 'onHeaderClicked'");
    // ButterKnife's debouncing listener ignores further clicks until a task it posts to the main
    // thread has run, so a fast double tap calls onHeaderClicked only once.
    headerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onHeaderClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewTitle = null;
    target.recyclerView = null;

    headerView.setOnClickListener(null);
    headerView = null;

    this.target = null;
  }
}
