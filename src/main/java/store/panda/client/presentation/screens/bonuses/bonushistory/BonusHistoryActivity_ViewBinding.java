/*
 * Fills the seven view fields of BonusHistoryActivity from its content view by resource id and
 * clears them on unbind, under ButterKnife's Unbinder contract. The Toolbar field is looked up by
 * the id toolbar rather than an id named after the field.
 */
package store.panda.client.presentation.screens.bonuses.bonushistory;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;

public class BonusHistoryActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by the first unbind; a null here means the bindings are
     * already gone.
     */
    private BonusHistoryActivity target;

    public BonusHistoryActivity_ViewBinding(BonusHistoryActivity target, View view) {
        this.target = target;

        // Every lookup is required and typed. A missing view, or one of another class, fails at
        // once with an error naming the field in the quoted text, so the layout must supply all
        // seven ids.
        target.toolbarBonusHistory = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbarBonusHistory'", Toolbar.class);
        target.viewFlipperBonusHistory = Utils.findRequiredViewAsType(view, R.id.viewFlipperBonusHistory, "field 'viewFlipperBonusHistory'", ViewFlipper.class);
        // These two are checked against this app's EmptyRecyclerView and EmptyView, so a plain
        // RecyclerView or View under these ids would fail the type check.
        target.recyclerViewBonusHistory = Utils.findRequiredViewAsType(view, R.id.recyclerViewBonusHistory, "field 'recyclerViewBonusHistory'", EmptyRecyclerView.class);
        target.emptyViewBonusHistory = Utils.findRequiredViewAsType(view, R.id.emptyViewBonusHistory, "field 'emptyViewBonusHistory'", EmptyView.class);
        target.buttonEmptyAdd = Utils.findRequiredViewAsType(view, R.id.buttonEmptyAdd, "field 'buttonEmptyAdd'", Button.class);
        target.swipeRefreshBonusHistory = Utils.findRequiredViewAsType(view, R.id.swipeRefreshBonusHistory, "field 'swipeRefreshBonusHistory'", SwipeRefreshLayout.class);
        target.buttonRetry = Utils.findRequiredViewAsType(view, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    }

    @Override
    public void unbind() {
        BonusHistoryActivity target = this.target;
        // Reading target into a local and clearing the field first makes a repeated unbind throw
        // rather than pass silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any code that uses them must run
        // before unbind.
        target.toolbarBonusHistory = null;
        target.viewFlipperBonusHistory = null;
        target.recyclerViewBonusHistory = null;
        target.emptyViewBonusHistory = null;
        target.buttonEmptyAdd = null;
        target.swipeRefreshBonusHistory = null;
        target.buttonRetry = null;
    }
}
