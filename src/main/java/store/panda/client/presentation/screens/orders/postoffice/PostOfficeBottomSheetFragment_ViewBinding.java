/*
 * Connects the post office sheet's fields to views inside its inflated layout and disconnects them
 * later. The constructor looks up seven views by id and casts each one to its field's type.
 * unbind() sets the same seven fields back to null, so the fragment holds no views after its
 * layout is gone.
 */
package store.panda.client.presentation.screens.orders.postoffice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class PostOfficeBottomSheetFragment_ViewBinding implements Unbinder {
  private PostOfficeBottomSheetFragment target;

  @UiThread
  public PostOfficeBottomSheetFragment_ViewBinding(PostOfficeBottomSheetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout, so each of these ids must
    // exist in the layout the sheet inflates.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
    target.textViewPhones = Utils.findRequiredViewAsType(source, R.id.textViewPhones, "field 'textViewPhones'", TextView.class);
    target.buttonShowMap = Utils.findRequiredViewAsType(source, R.id.buttonShowMap, "field 'buttonShowMap'", Button.class);
    target.viewClose = Utils.findRequiredViewAsType(source, R.id.viewClose, "field 'viewClose'", ImageView.class);
    // The working-hours view is looked up as a RecyclerView, so the field it fills must have that
    // type.
    target.textViewWorkingHours = Utils.findRequiredViewAsType(source, R.id.textViewWorkingHours, "field 'textViewWorkingHours'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostOfficeBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewName = null;
    target.textViewAddress = null;
    target.textViewPhones = null;
    target.buttonShowMap = null;
    target.viewClose = null;
    target.textViewWorkingHours = null;
  }
}
