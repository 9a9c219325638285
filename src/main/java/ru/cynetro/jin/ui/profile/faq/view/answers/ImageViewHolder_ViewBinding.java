/*
 * Assigns the holder's imageView from the required view with id imageView, throwing if it is
 * missing or not an ImageView. Unbind clears the field and the target, and calling it a second
 * time throws IllegalStateException.
 */
package ru.cynetro.jin.ui.profile.faq.view.answers;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ImageViewHolder_ViewBinding<T extends ImageViewHolder> implements Unbinder {
  protected T target;

  public ImageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
