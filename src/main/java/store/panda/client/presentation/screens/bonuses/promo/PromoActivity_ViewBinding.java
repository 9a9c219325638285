/*
 * Looks up the promo screen's toolbar, code field, submit button and cross view in a source view
 * and stores them on the activity. It also routes cross clicks to onCrossClicked. unbind clears
 * these and may run only once.
 */
package store.panda.client.presentation.screens.bonuses.promo;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.PandaoSubmitButton;

public class PromoActivity_ViewBinding implements Unbinder {
    private PromoActivity target;

    private View crossView;
    public PromoActivity_ViewBinding(PromoActivity activity, View view) {
        this.target = activity;

        activity.promoToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'promoToolbar'", Toolbar.class);
        // The code field must be a CutCopyPasteEditText in the layout, or the typed lookup throws.
        activity.editTextPromoCode = Utils.findRequiredViewAsType(view, R.id.editTextPromoCode, "field 'editTextPromoCode'", CutCopyPasteEditText.class);
        activity.buttonEnterPromoCode = Utils.findRequiredViewAsType(view, R.id.buttonEnterPromoCode, "field 'buttonEnterPromoCode'", PandaoSubmitButton.class);

        // The cross view is stored as a field and also given a click listener. A second reference
        // in crossView lets unbind detach that listener after the activity field is cleared.
        View viewCross = Utils.findRequiredView(view, R.id.viewCross, "field 'viewCross' and method 'onCrossClicked'");
        activity.viewCross = viewCross;
        crossView = viewCross;
        viewCross.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onCrossClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PromoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.promoToolbar = null;
        target.editTextPromoCode = null;
        target.buttonEnterPromoCode = null;
        target.viewCross = null;

        crossView.setOnClickListener(null);
        crossView = null;
    }
}
