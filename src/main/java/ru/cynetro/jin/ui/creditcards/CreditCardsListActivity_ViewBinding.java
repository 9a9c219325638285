/*
 * Connects CreditCardsListActivity's six view fields to the views of its layout for ButterKnife.
 * The constructor looks each one up in source by id and casts it to the field's type; unbind sets
 * them all back to null and drops the target, after which those fields can no longer be used.
 */
package ru.cynetro.jin.ui.creditcards;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;

import store.panda.client.R;

public class CreditCardsListActivity_ViewBinding<T extends CreditCardsListActivity> implements Unbinder {
    protected T target;

    public CreditCardsListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or the view is not of the given class; the quoted field name goes into that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.viewEmptyCreditCards = Utils.findRequiredViewAsType(source, R.id.viewEmptyCreditCards, "field 'viewEmptyCreditCards'", EmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: once it is cleared, another unbind throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.toolbar = null;
            target.viewFlipper = null;
            target.viewEmptyCreditCards = null;
            target.recyclerView = null;
            target.fabAdd = null;
            target.buttonRetry = null;
            this.target = null;
        }
    }
}
