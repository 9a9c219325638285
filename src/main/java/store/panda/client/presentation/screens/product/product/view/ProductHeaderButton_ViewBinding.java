/*
 * Connects ProductHeaderButton's icon, title and subtitle fields to views found in source and
 * releases them on unbind. A missing view or a view of the wrong type makes the constructor fail,
 * and unbinding twice throws.
 */
package store.panda.client.presentation.screens.product.product.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductHeaderButton_ViewBinding implements Unbinder {
    private ProductHeaderButton target;

    public ProductHeaderButton_ViewBinding(ProductHeaderButton target, View source) {
        this.target = target;

        target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.textViewSubtitle, "field 'textViewSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductHeaderButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewIcon = null;
        target.textViewTitle = null;
        target.textViewSubtitle = null;
    }
}
