/*
 * Assigns ProductDescriptionActivity's toolbar and description text view from a source view and
 * nulls them again on unbind. Each lookup is a required, type-checked ButterKnife lookup, so
 * binding throws if either id is absent from the layout or has the wrong view type.
 */
package store.panda.client.presentation.screens.product.productdescription;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductDescriptionActivity_ViewBinding implements Unbinder {

    private ProductDescriptionActivity target;

    public ProductDescriptionActivity_ViewBinding(ProductDescriptionActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);

    }

    @Override
    public void unbind() {
        ProductDescriptionActivity productDescriptionActivity = target;
        if (productDescriptionActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind hits the null check and throws
        // instead of running twice.
        target = null;

        productDescriptionActivity.toolbar = null;
        productDescriptionActivity.textViewDescription = null;
    }
}
