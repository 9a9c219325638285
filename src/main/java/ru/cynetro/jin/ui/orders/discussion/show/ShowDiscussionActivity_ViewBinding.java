/*
 * Connects ShowDiscussionActivity's annotated view fields to the views in its layout and
 * disconnects them again. The constructor looks up each id in source and writes the result into
 * the matching field. unbind later clears each of those fields and then target itself, so a
 * binding can be cleared only once.
 */
package ru.cynetro.jin.ui.orders.discussion.show;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ShowDiscussionActivity_ViewBinding<T extends ShowDiscussionActivity>
        implements Unbinder {

  protected T target;

  public ShowDiscussionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing from the layout, or, for the
    // typed lookups, if the view has a different class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewState = Utils.findRequiredViewAsType(source, R.id.textViewState, "field 'textViewState'", TextView.class);
    target.textViewCauseBody = Utils.findRequiredViewAsType(source, R.id.textViewCauseBody, "field 'textViewCauseBody'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    target.textViewComment = Utils.findRequiredViewAsType(source, R.id.textViewComment, "field 'textViewComment'", TextView.class);
    target.textViewOpenedState = Utils.findRequiredViewAsType(source, R.id.textViewOpenedState, "field 'textViewOpenedState'", TextView.class);
    // viewClosedState is declared as a plain View, so this lookup has no type check.
    target.viewClosedState = Utils.findRequiredView(source, R.id.viewClosedState, "field 'viewClosedState'");
    target.recyclerViewPhotos = Utils.findRequiredViewAsType(source, R.id.recyclerViewPhotos, "field 'recyclerViewPhotos'", RecyclerView.class);
    target.textViewCommentHeader = Utils.findRequiredViewAsType(source, R.id.textViewCommentHeader, "field 'textViewCommentHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.textViewState = null;
    target.textViewCauseBody = null;
    target.textViewPrice = null;
    target.textViewComment = null;
    target.textViewOpenedState = null;
    target.viewClosedState = null;
    target.recyclerViewPhotos = null;
    target.textViewCommentHeader = null;

    this.target = null;
  }
}
