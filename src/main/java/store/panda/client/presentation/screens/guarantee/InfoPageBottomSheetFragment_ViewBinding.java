/*
 * Connects an InfoPageBottomSheetFragment to its layout: the constructor looks up six required
 * views by id and assigns them to the fragment's fields. unbind nulls all six and forgets the
 * fragment, so a second call throws IllegalStateException.
 */
package store.panda.client.presentation.screens.guarantee;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class InfoPageBottomSheetFragment_ViewBinding implements Unbinder {
  private InfoPageBottomSheetFragment target;

  public InfoPageBottomSheetFragment_ViewBinding(InfoPageBottomSheetFragment target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    // Ids and field names differ here: viewClose fills imageViewClose, and further down
    // contentView fills recyclerView.
    target.imageViewClose = Utils.findRequiredViewAsType(source, R.id.viewClose, "field 'imageViewClose'", ImageView.class);
    // These three are stored as plain View, so no cast to a specific widget type is made.
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.retryView = Utils.findRequiredView(source, R.id.retryView, "field 'retryView'");
    target.buttonRetry = Utils.findRequiredView(source, R.id.buttonRetry, "field 'buttonRetry'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InfoPageBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.imageViewClose = null;
    target.progressBar = null;
    target.retryView = null;
    target.buttonRetry = null;
    target.recyclerView = null;
  }
}
