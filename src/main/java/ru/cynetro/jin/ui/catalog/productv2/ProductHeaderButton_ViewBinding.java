/*
 * Assigns the icon, title and subtitle fields of a ProductHeaderButton from its view tree and
 * clears them again. A lookup throws when its id is absent, and unbind throws on a second call
 * because target is already null by then.
 */
package ru.cynetro.jin.ui.catalog.productv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductHeaderButton_ViewBinding<T extends ProductHeaderButton> implements Unbinder {
  protected T target;

  public ProductHeaderButton_ViewBinding(T target, View source) {
    this.target = target;

    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.textViewSubtitle, "field 'textViewSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewIcon = null;
    target.textViewTitle = null;
    target.textViewSubtitle = null;

    this.target = null;
  }
}
