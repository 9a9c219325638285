/*
 * Binds the promo banner image view of PromoBannerDialogFragment and routes its clicks to
 * onPromoBannerClick. The constructor fails if the layout lacks the view. unbind clears the field
 * and the listener so the fragment no longer holds the view after destruction, and a second unbind
 * throws.
 */
package store.panda.client.presentation.screens.promobanner;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class PromoBannerDialogFragment_ViewBinding implements Unbinder {
    private PromoBannerDialogFragment target;

    private View viewImageViewHoroshop;

    public PromoBannerDialogFragment_ViewBinding(final PromoBannerDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imageViewHoroshop, "field 'imageViewHoroshop' and method 'onPromoBannerClick'");
        target.imageViewHoroshop = Utils.castView(view, R.id.imageViewHoroshop, "field 'imageViewHoroshop'", ImageView.class);
        viewImageViewHoroshop = view;
        // Butterknife's debouncing listener ignores rapid repeat clicks, so a double tap calls
        // onPromoBannerClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPromoBannerClick();
            }
        });
    }

    @Override
    public void unbind() {
        final PromoBannerDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageViewHoroshop = null;
        viewImageViewHoroshop.setOnClickListener(null);
        viewImageViewHoroshop = null;
    }
}
