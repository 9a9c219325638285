package store.panda.client.presentation.screens.orders.details.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * Fills the two TextViews of DetailsTypeViewHolder from source. unbind() nulls them and may be
 * called only once; a second call throws IllegalStateException.
 */
public class DetailsTypeViewHolder_ViewBinding implements Unbinder {
  private DetailsTypeViewHolder target;

  public DetailsTypeViewHolder_ViewBinding(DetailsTypeViewHolder target, View source) {
    this.target = target;

    target.textViewTypesValue = Utils.findRequiredViewAsType(source, R.id.textViewTypesValue, "field 'textViewTypesValue'", TextView.class);
    target.textViewTypePrice = Utils.findRequiredViewAsType(source, R.id.textViewTypePrice, "field 'textViewTypePrice'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTypesValue = null;
    target.textViewTypePrice = null;
  }
}
