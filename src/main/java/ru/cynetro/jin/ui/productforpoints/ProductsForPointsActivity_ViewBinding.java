/*
 * Wires the toolbar, the amount text, the how-it-works text and the history button of the points
 * screen to the activity's fields. Each view is looked up by id under the given root view. A
 * missing view, or one of the wrong type, raises an exception that names the field. unbind nulls
 * all four fields and drops the target, so it can succeed only once; a second call throws
 * IllegalStateException.
 */
package ru.cynetro.jin.ui.productforpoints;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductsForPointsActivity_ViewBinding<T extends ProductsForPointsActivity> implements Unbinder {
    protected T target;

    public ProductsForPointsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textViewProductForPointsAmount = Utils.findRequiredViewAsType(source, R.id.textViewProductForPointsAmount, "field 'textViewProductForPointsAmount'", TextView.class);
        target.textViewProductForPointsHowItWorks = Utils.findRequiredViewAsType(source, R.id.textViewProductForPointsHowItWorks, "field 'textViewProductForPointsHowItWorks'", TextView.class);
        target.buttonProductForPointsHistory = Utils.findRequiredViewAsType(source, R.id.buttonProductForPointsHistory, "field 'buttonProductForPointsHistory'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run on this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.textViewProductForPointsAmount = null;
        target.textViewProductForPointsHowItWorks = null;
        target.buttonProductForPointsHistory = null;

        this.target = null;
    }
}
