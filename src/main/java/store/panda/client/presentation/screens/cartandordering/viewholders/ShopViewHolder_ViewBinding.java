/*
 * Fills ShopViewHolder's two bound view fields from the row view by id and type, and sets them
 * back to null in unbind. The description string passed with each lookup names the field for the
 * lookup's error message.
 */
package store.panda.client.presentation.screens.cartandordering.viewholders;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.VectorsSupportTextView;

public class ShopViewHolder_ViewBinding implements Unbinder {
    private ShopViewHolder target;

    public ShopViewHolder_ViewBinding(ShopViewHolder target, View source) {
        this.target = target;

        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", VectorsSupportTextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ShopViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.checkBox = null;
    }
}
