/*
 * Ties ReviewActivity's toolbar and root view group fields to views found by id under a source
 * view, and clears them in unbind(). A lookup throws when a view is missing or has the wrong type,
 * and unbinding twice throws IllegalStateException.
 */
package ru.cynetro.jin.ui.reviews.review;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ReviewActivity_ViewBinding<T extends ReviewActivity> implements Unbinder {
    protected T target;

    public ReviewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewRootReview = Utils.findRequiredViewAsType(source, R.id.viewRootReview, "field 'viewRootReview'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once the target is cleared, a repeated unbind() is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.viewRootReview = null;

        this.target = null;
    }

}
