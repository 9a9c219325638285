/*
 * Assigns TotalsViewHolder's twelve bound fields from the row view by id, and sets all of them
 * back to null in unbind. Ten lookups also check the view's type against the field.
 * viewBeforeDiscount and viewEnterPromocode are plain Views, so they are fetched without a type
 * check. The description string passed with each lookup names the field for the lookup's error
 * message. Adding a @BindView field to the holder needs a matching lookup here and a matching
 * clear in unbind.
 */
package store.panda.client.presentation.screens.cartandordering.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class TotalsViewHolder_ViewBinding implements Unbinder {
    private TotalsViewHolder target;

    public TotalsViewHolder_ViewBinding(TotalsViewHolder target, View source) {
        this.target = target;

        // Fetched as a plain View with no cast, because the holder only toggles its visibility.
        target.viewBeforeDiscount = Utils.findRequiredView(source, R.id.viewBeforeDiscount, "field 'viewBeforeDiscount'");
        target.textViewTotalsBeforeDiscount = Utils.findRequiredViewAsType(source, R.id.textViewTotalsBeforeDiscount, "field 'textViewTotalsBeforeDiscount'", TextView.class);
        target.textViewTotalsAfterDiscount = Utils.findRequiredViewAsType(source, R.id.textViewTotalsAfterDiscount, "field 'textViewTotalsAfterDiscount'", TextView.class);
        target.textViewTotalsAfterDiscountText = Utils.findRequiredViewAsType(source, R.id.textViewTotalsAfterDiscountText, "field 'textViewTotalsAfterDiscountText'", TextView.class);
        target.textViewDeliveryTotals = Utils.findRequiredViewAsType(source, R.id.textViewDeliveryTotals, "field 'textViewDeliveryTotals'", TextView.class);
        target.textViewGeneralTotals = Utils.findRequiredViewAsType(source, R.id.textViewGeneralTotals, "field 'textViewGeneralTotals'", TextView.class);
        target.textViewPointsTotals = Utils.findRequiredViewAsType(source, R.id.textViewPointsTotals, "field 'textViewPointsTotals'", TextView.class);
        target.textViewPointsReward = Utils.findRequiredViewAsType(source, R.id.textViewPointsReward, "field 'textViewPointsReward'", TextView.class);
        // The points layout and the discount row are typed as ViewGroup to match their fields, and
        // the lookup checks the inflated view against that type.
        target.layoutPointsTotals = Utils.findRequiredViewAsType(source, R.id.layoutPointsTotals, "field 'layoutPointsTotals'", ViewGroup.class);
        target.viewPandaoDiscount = Utils.findRequiredViewAsType(source, R.id.viewPandaoDiscount, "field 'viewPandaoDiscount'", ViewGroup.class);
        target.textViewPandaoDiscount = Utils.findRequiredViewAsType(source, R.id.textViewPandaoDiscount, "field 'textViewPandaoDiscount'", TextView.class);
        target.viewEnterPromocode = Utils.findRequiredView(source, R.id.viewEnterPromocode, "field 'viewEnterPromocode'");
    }

    @Override
    public void unbind() {
        TotalsViewHolder target = this.target;
        // Reading and clearing target first makes a repeated unbind throw instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is nulled so the holder no longer refers to the row's views after unbinding.
        target.viewBeforeDiscount = null;
        target.textViewTotalsBeforeDiscount = null;
        target.textViewTotalsAfterDiscount = null;
        target.textViewTotalsAfterDiscountText = null;
        target.textViewDeliveryTotals = null;
        target.textViewGeneralTotals = null;
        target.textViewPointsTotals = null;
        target.textViewPointsReward = null;
        target.layoutPointsTotals = null;
        target.viewPandaoDiscount = null;
        target.textViewPandaoDiscount = null;
        target.viewEnterPromocode = null;
    }
}
