/*
 * Uses ButterKnife to find GalleryActivity's four views in the given root, store them in its
 * fields, and wire the upload button to onSubmitClick. unbind reverses this work.
 */
package store.panda.client.presentation.screens.gallery;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  private View buttonUploadView;

  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    target.recyclerViewGallery = Utils.findRequiredViewAsType(source, R.id.recyclerViewGallery, "field 'recyclerViewGallery'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A missing view id or a wrong view type makes these required lookups throw, using the
    // description strings in the message.
    View view = Utils.findRequiredView(source, R.id.buttonUpload, "field 'buttonUpload' and method 'onSubmitClick'");
    target.buttonUpload = Utils.castView(view, R.id.buttonUpload, "field 'buttonUpload'", Button.class);
    buttonUploadView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    target.relativeLayoutButtonWrapper = Utils.findRequiredViewAsType(source, R.id.relativeLayoutButtonWrapper, "field 'relativeLayoutButtonWrapper'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewGallery = null;
    target.toolbar = null;
    target.buttonUpload = null;
    target.relativeLayoutButtonWrapper = null;

    buttonUploadView.setOnClickListener(null);
    buttonUploadView = null;
  }
}
