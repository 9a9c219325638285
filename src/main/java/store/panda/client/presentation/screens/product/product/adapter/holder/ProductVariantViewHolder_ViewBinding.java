/*
 * Wires the four bound fields of a ProductVariantViewHolder to views in the source view and nulls
 * them on unbind. A missing id or a wrong view type makes the required lookup throw. A second
 * unbind throws because target has already been cleared.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;

import store.panda.client.R;

public class ProductVariantViewHolder_ViewBinding implements Unbinder {
    private ProductVariantViewHolder target;

    public ProductVariantViewHolder_ViewBinding(ProductVariantViewHolder target, View source) {
        this.target = target;

        target.textViewGroupTitle = Utils.findRequiredViewAsType(source, R.id.textViewGroupTitle, "field 'textViewGroupTitle'", TextView.class);
        target.textViewGroupValue = Utils.findRequiredViewAsType(source, R.id.textViewGroupValue, "field 'textViewGroupValue'", TextView.class);
        // The flow container must be a FlowLayout, or the typed lookup fails.
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
        target.buttonInfo = Utils.findRequiredViewAsType(source, R.id.buttonInfo, "field 'buttonInfo'", Button.class);
    }

    @Override
    public void unbind() {
        ProductVariantViewHolder target = this.target;
        // Guards against clearing the same binding twice.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textViewGroupTitle = null;
        target.textViewGroupValue = null;
        target.flowLayout = null;
        target.buttonInfo = null;
    }
}
