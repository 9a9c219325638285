/*
 * Finds the title and value text views of an AddressPropertyView under a source view and assigns
 * them to its fields; unbind nulls both and throws IllegalStateException on a second call. A
 * lookup fails when either id is missing or is not a TextView.
 */
package store.panda.client.presentation.screens.addresses.addressdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class AddressPropertyView_ViewBinding implements Unbinder {
  private AddressPropertyView target;

  public AddressPropertyView_ViewBinding(AddressPropertyView target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewProperty = Utils.findRequiredViewAsType(source, R.id.textViewProperty, "field 'textViewProperty'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressPropertyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewProperty = null;
  }
}
