/*
 * Fills the seven view fields of a BonusHistoryActivity from a root view and clears them on
 * unbind. Each lookup is required and typed, so a missing id or a wrong view class in the layout
 * raises an exception naming the field while the binding is built. unbind nulls the same seven
 * fields and then target, and a second call throws IllegalStateException.
 */
package ru.cynetro.jin.ui.bonuses.bonushistory;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;

import store.panda.client.R;

public class BonusHistoryActivity_ViewBinding<T extends BonusHistoryActivity> implements Unbinder {
    protected T target;

    public BonusHistoryActivity_ViewBinding(T t, View view) {
        this.target = t;
        // As in the activity's own field declaration, the toolbar comes from the shared
        // R.id.toolbar id.
        t.toolbarBonusHistory = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbarBonusHistory'", Toolbar.class);
        t.viewFlipperBonusHistory = Utils.findRequiredViewAsType(view, R.id.viewFlipperBonusHistory, "field 'viewFlipperBonusHistory'", ViewFlipper.class);
        t.recyclerViewBonusHistory = Utils.findRequiredViewAsType(view, R.id.recyclerViewBonusHistory, "field 'recyclerViewBonusHistory'", EmptyRecyclerView.class);
        t.emptyViewBonusHistory = Utils.findRequiredViewAsType(view, R.id.emptyViewBonusHistory, "field 'emptyViewBonusHistory'", EmptyView.class);
        t.buttonEmptyAdd = Utils.findRequiredViewAsType(view, R.id.buttonEmptyAdd, "field 'buttonEmptyAdd'", Button.class);
        t.swipeRefreshBonusHistory = Utils.findRequiredViewAsType(view, R.id.swipeRefreshBonusHistory, "field 'swipeRefreshBonusHistory'", SwipeRefreshLayout.class);
        t.buttonRetry = Utils.findRequiredViewAsType(view, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // target is null only after an earlier unbind, so this guards against clearing the fields
        // twice.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.toolbarBonusHistory = null;
        t.viewFlipperBonusHistory = null;
        t.recyclerViewBonusHistory = null;
        t.emptyViewBonusHistory = null;
        t.buttonEmptyAdd = null;
        t.swipeRefreshBonusHistory = null;
        t.buttonRetry = null;
        this.target = null;
    }
}
