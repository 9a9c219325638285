/*
 * Binds and unbinds the four views of a TotalsBottomView. Each view is found by id in source
 * through butterknife.internal.Utils.b, given a field description and the expected class, and
 * written into the target. unbind reverses this by nulling the fields.
 */
package ru.cynetro.jin.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import store.panda.client.R;

public class TotalsBottomView_ViewBinding<T extends TotalsBottomView> implements Unbinder {
    protected T target;

    public TotalsBottomView_ViewBinding(T target, View source) {
        this.target = target;

        target.textViewSum = butterknife.internal.Utils.b(source, R.id.textViewSum, "field 'textViewSum'", TextView.class);
        target.textViewCurrency = butterknife.internal.Utils.b(source, R.id.textViewCurrency, "field 'textViewCurrency'", TextView.class);
        target.textViewAmountDescription = butterknife.internal.Utils.b(source, R.id.textViewAmountDescription, "field 'textViewAmountDescription'", TextView.class);
        target.buttonOrder = butterknife.internal.Utils.b(source, R.id.buttonOrder, "field 'buttonOrder'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target doubles as the bound flag, so unbinding twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewSum = null;
        target.textViewCurrency = null;
        target.textViewAmountDescription = null;
        target.buttonOrder = null;

        this.target = null;
    }
}
