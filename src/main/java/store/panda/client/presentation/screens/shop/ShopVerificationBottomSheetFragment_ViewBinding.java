/*
 * Wires the close view of ShopVerificationBottomSheetFragment to its onCloseButtonClicked method.
 * The DebouncingOnClickListener drops repeated clicks that come too quickly. unbind removes the
 * listener and clears the references, and a second unbind throws.
 */
package store.panda.client.presentation.screens.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ShopVerificationBottomSheetFragment_ViewBinding implements Unbinder {

    private ShopVerificationBottomSheetFragment target;

    private View viewClose;

    public ShopVerificationBottomSheetFragment_ViewBinding(final ShopVerificationBottomSheetFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onCloseButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listener drops its reference to the fragment.
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
