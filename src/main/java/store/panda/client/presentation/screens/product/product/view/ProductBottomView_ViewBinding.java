/*
 * Binds ProductBottomView's fields to the views inside its inflated layout and later clears them.
 * The constructor looks up each id in source and fails when a view is missing or has the wrong
 * type. unbind nulls every field it set, so a later access through the view hits null instead of a
 * detached view.
 */
package store.panda.client.presentation.screens.product.product.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.SymmetricProgressButton;

public class ProductBottomView_ViewBinding implements Unbinder {
    private ProductBottomView target;

    public ProductBottomView_ViewBinding(ProductBottomView target, View source) {
        this.target = target;

        target.textViewSum = Utils.findRequiredViewAsType(source, R.id.textViewSum, "field 'textViewSum'", TextView.class);
        target.viewCartAmount = Utils.findRequiredView(source, R.id.viewCartAmount, "field 'viewCartAmount'");
        target.fabCart = Utils.findRequiredView(source, R.id.fabCart, "field 'fabCart'");
        target.textViewCounter = Utils.findRequiredViewAsType(source, R.id.textViewCounter, "field 'textViewCounter'", TextView.class);
        target.viewSuccessAddToCart = Utils.findRequiredView(source, R.id.viewSuccessAddToCart, "field 'viewSuccessAddToCart'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", ViewGroup.class);
        target.buttonBuy = Utils.findRequiredViewAsType(source, R.id.buttonBuy, "field 'buttonBuy'", SymmetricProgressButton.class);
    }

    @Override
    public void unbind() {
        ProductBottomView target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewSum = null;
        target.viewCartAmount = null;
        target.fabCart = null;
        target.textViewCounter = null;
        target.viewSuccessAddToCart = null;
        target.imageView = null;
        target.layoutBottom = null;
        target.buttonBuy = null;
    }
}
