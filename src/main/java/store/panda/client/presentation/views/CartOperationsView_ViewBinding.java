/*
 * Binds the five child views of a CartOperationsView, which are the container layout, the
 * increment and decrement buttons, the amount text and the progress bar, from a source view, and
 * nulls them on unbind. Every lookup checks both presence and type, so a layout that drops or
 * retypes one of these ids throws while binding.
 */
package store.panda.client.presentation.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CartOperationsView_ViewBinding implements Unbinder {
    private CartOperationsView target;

    /**
     * All five fields are set here, so none can be used before this constructor runs.
     */
    public CartOperationsView_ViewBinding(CartOperationsView target, View source) {
        this.target = target;

        target.layoutCartOperations =
                Utils.findRequiredViewAsType(source, R.id.layoutCartOperations, "field 'layoutCartOperations'", LinearLayout.class);
        target.imageButtonInc = Utils.findRequiredViewAsType(source, R.id.imageButtonInc, "field 'imageButtonInc'", ImageButton.class);
        target.imageButtonDec = Utils.findRequiredViewAsType(source, R.id.imageButtonDec, "field 'imageButtonDec'", ImageButton.class);
        target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
        target.progressBarCart = Utils.findRequiredViewAsType(source, R.id.progressBarCart, "field 'progressBarCart'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        CartOperationsView target = this.target;
        // Unbind may run once; the target reference is dropped before the fields are cleared, so a
        // repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutCartOperations = null;
        target.imageButtonInc = null;
        target.imageButtonDec = null;
        target.textViewAmount = null;
        target.progressBarCart = null;
    }
}
