/*
 * Assigns ProductsForPointsActivity's toolbar, points amount text, how-it-works text and history
 * button from the source view, and nulls them on unbind. Each lookup is required and type-checked,
 * so binding throws when an id is missing or the view has an unexpected class. No click listeners
 * are set here; the activity attaches them itself in onCreate after binding.
 */
package store.panda.client.presentation.screens.productforpoints;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductsForPointsActivity_ViewBinding implements Unbinder {
    private ProductsForPointsActivity target;

    public ProductsForPointsActivity_ViewBinding(ProductsForPointsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source,R.id.toolbar, "field 'toolbar'",Toolbar.class);
        target.textViewProductForPointsAmount = Utils.findRequiredViewAsType(source,R.id.textViewProductForPointsAmount, "field 'textViewProductForPointsAmount'", TextView.class);
        target.textViewProductForPointsHowItWorks = Utils.findRequiredViewAsType(source,R.id.textViewProductForPointsHowItWorks, "field 'textViewProductForPointsHowItWorks'", TextView.class);
        target.buttonProductForPointsHistory = Utils.findRequiredViewAsType(source,R.id.buttonProductForPointsHistory, "field 'buttonProductForPointsHistory'", Button.class);
    }

    @Override
    public void unbind() {
        ProductsForPointsActivity productsForPointsActivity = target;
        // A null target means unbind already ran once, so a second call throws rather than
        // silently doing nothing.
        if (productsForPointsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields, so even a failure while nulling fields leaves
            // this binding marked as used.
            target = null;

            productsForPointsActivity.toolbar = null;
            productsForPointsActivity.textViewProductForPointsAmount = null;
            productsForPointsActivity.textViewProductForPointsHowItWorks = null;
            productsForPointsActivity.buttonProductForPointsHistory = null;
        }
    }
}
