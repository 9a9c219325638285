/*
 * Binds and unbinds the views of a CartOperationsView. The constructor finds each of the five
 * views by id in source through butterknife.internal.Utils.b, passing a field description and the
 * expected class. It writes them into the target's package-private fields. unbind nulls those
 * fields and drops the target.
 */
package ru.cynetro.jin.ui.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import store.panda.client.R;

public class CartOperationsView_ViewBinding<T extends CartOperationsView> implements Unbinder {
    protected T target;

    public CartOperationsView_ViewBinding(T target, View source) {
        this.target = target;

        target.layoutCartOperations = butterknife.internal.Utils.b(source, R.id.layoutCartOperations, "field 'layoutCartOperations'", LinearLayout.class);
        target.imageButtonInc = butterknife.internal.Utils.b(source, R.id.imageButtonInc, "field 'imageButtonInc'", ImageButton.class);
        target.imageButtonDec = butterknife.internal.Utils.b(source, R.id.imageButtonDec, "field 'imageButtonDec'", ImageButton.class);
        target.textViewAmount = butterknife.internal.Utils.b(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
        target.progressBarCart = butterknife.internal.Utils.b(source, R.id.progressBarCart, "field 'progressBarCart'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layoutCartOperations = null;
        target.imageButtonInc = null;
        target.imageButtonDec = null;
        target.textViewAmount = null;
        target.progressBarCart = null;

        // Clearing the target last marks this binding as spent.
        this.target = null;
    }
}
