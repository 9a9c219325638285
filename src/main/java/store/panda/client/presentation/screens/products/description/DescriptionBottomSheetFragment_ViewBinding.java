/*
 * Butter Knife binding that finds the title text view, the description text view and the close
 * view in the fragment's layout, and wires the close view's clicks to onCloseButtonClicked. unbind
 * undoes all of it.
 */
package store.panda.client.presentation.screens.products.description;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class DescriptionBottomSheetFragment_ViewBinding implements Unbinder {
    private DescriptionBottomSheetFragment target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View viewClose;

    public DescriptionBottomSheetFragment_ViewBinding(final DescriptionBottomSheetFragment target, View source) {
        this.target = target;

        View view;
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
        // findRequiredView throws if the layout has no view with this id, so a layout without the
        // close view fails at bind time.
        view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DescriptionBottomSheetFragment target = this.target;
        // A second unbind call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.textViewDescription = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
