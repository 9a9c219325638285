/*
 * ButterKnife binding that finds the required buttonOrder Button in the source view, checks its
 * type and assigns it to the target. unbind nulls the field and throws if the bindings were
 * already cleared.
 */
package store.panda.client.presentation.views;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class TotalsBottomView_ViewBinding implements Unbinder {
    private TotalsBottomView target;

    public TotalsBottomView_ViewBinding(TotalsBottomView target, View source) {
        this.target = target;

        target.buttonOrder = Utils.findRequiredViewAsType(source, R.id.buttonOrder, "field 'buttonOrder'",
                Button.class);
    }

    @Override
    public void unbind() {
        TotalsBottomView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonOrder = null;
    }
}
