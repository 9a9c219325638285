/*
 * Binds the toolbar and recycler view from an inflated layout to BonusesInfoActivity's
 * package-visible fields, and clears them again in unbind. The constructor does the lookups by
 * resource id, and unbind may run only once.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.screen;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class BonusesInfoActivity_ViewBinding implements Unbinder {
    private BonusesInfoActivity target;

    public BonusesInfoActivity_ViewBinding(BonusesInfoActivity target, View source) {
        this.target = target;

        // Uses ButterKnife's required lookup, which fails with a message naming the field when the
        // view is missing or of another type.
        target.toolbarBonusesInfo = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarBonusesInfo'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BonusesInfoActivity target = this.target;
        // Clearing target makes a second unbind call fail instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBonusesInfo = null;
        target.recyclerView = null;
    }
}
