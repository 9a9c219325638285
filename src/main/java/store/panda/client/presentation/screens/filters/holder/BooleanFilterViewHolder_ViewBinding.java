/*
 * ButterKnife binder that looks up the checkbox of BooleanFilterViewHolder in an inflated row view
 * and releases it on unbind.
 */
package store.panda.client.presentation.screens.filters.holder;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class BooleanFilterViewHolder_ViewBinding implements Unbinder {

    private BooleanFilterViewHolder target;

    public BooleanFilterViewHolder_ViewBinding(BooleanFilterViewHolder target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no R.id.checkBox view or that view is
        // not a CheckBox, so a wrong layout fails when binding.
        target.checkBox = Utils.findRequiredViewAsType(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        BooleanFilterViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any second unbind call reach the IllegalStateException above.
        this.target = null;

        target.checkBox = null;
    }
}
