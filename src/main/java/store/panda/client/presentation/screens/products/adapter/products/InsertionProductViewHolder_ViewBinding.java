/*
 * Binds the image, title, price, old price, discount, top old price and spacer views of an
 * insertion product item into its holder's fields, and unbind() releases them. Each view is
 * required, so a layout missing any of them fails as soon as the binding is constructed. The
 * binding must be constructed before unbind() is called, and unbind() may run only once; later
 * calls throw.
 */
package store.panda.client.presentation.screens.products.adapter.products;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class InsertionProductViewHolder_ViewBinding implements Unbinder {

    /**
     * Refers to the holder until unbind(); null afterwards, which marks the binding as already
     * cleared.
     */
    private InsertionProductViewHolder target;

    /**
     * view is the root under which each id is looked up; all fields are set on target before the
     * constructor returns.
     */
    public InsertionProductViewHolder_ViewBinding(final InsertionProductViewHolder target, View view) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent
        // under view or the view is not of the given class.
        target.imageViewProductImage = Utils.findRequiredViewAsType(view, R.id.imageViewProductImage, "field 'imageViewProductImage'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewProductPrice = Utils.findRequiredViewAsType(view, R.id.textViewProductPrice, "field 'textViewProductPrice'", TextView.class);
        target.textViewProductOldPrice = Utils.findRequiredViewAsType(view, R.id.textViewProductOldPrice, "field 'textViewProductOldPrice'", TextView.class);
        target.textViewDiscount = Utils.findRequiredViewAsType(view, R.id.textViewDiscount, "field 'textViewDiscount'", TextView.class);
        target.textViewTopProductOldPrice = Utils.findRequiredViewAsType(view, R.id.textViewTopProductOldPrice, "field 'textViewTopProductOldPrice'", TextView.class);
        // The spacer is looked up as a TextView, so a view of any other class under this id fails
        // the lookup.
        target.textViewSpace = Utils.findRequiredViewAsType(view, R.id.textViewSpace, "field 'textViewSpace'", TextView.class);
    }

    @Override
    public void unbind() {
        InsertionProductViewHolder target = this.target;
        // target is null after the first unbind(), so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same seven fields the constructor set, leaving the holder with no references
        // to the item's views.
        target.imageViewProductImage = null;
        target.textViewTitle = null;
        target.textViewProductPrice = null;
        target.textViewProductOldPrice = null;
        target.textViewDiscount = null;
        target.textViewTopProductOldPrice = null;
        target.textViewSpace = null;
    }
}
