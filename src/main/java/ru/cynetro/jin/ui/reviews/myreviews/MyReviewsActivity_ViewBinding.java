/*
 * Connects MyReviewsActivity's five view fields to views in its layout, and later disconnects
 * them. ButterKnife.bind in the activity creates it. The constructor finds each view in source by
 * id and expected type and stores it directly in the target's field, so those fields cannot be
 * private. unbind nulls every field and the stored target, so it can run only once; a second call
 * throws IllegalStateException.
 */
package ru.cynetro.jin.ui.reviews.myreviews;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;

import store.panda.client.R;

public class MyReviewsActivity_ViewBinding<T extends MyReviewsActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is
     * detected.
     */
    protected T target;

    public MyReviewsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerViewReviews = Utils.b(source, R.id.recyclerViewReviews, "field 'recyclerViewReviews'", EmptyRecyclerView.class);
        target.viewEmptyReviews = Utils.b(source, R.id.viewEmptyReviews, "field 'viewEmptyReviews'", EmptyView.class);
        target.viewFlipperReviews = Utils.b(source, R.id.viewFlipperReviews, "field 'viewFlipperReviews'", ViewFlipper.class);
        target.buttonRetry = Utils.b(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.recyclerViewReviews = null;
        target.viewEmptyReviews = null;
        target.viewFlipperReviews = null;
        target.buttonRetry = null;

        this.target = null;
    }
}
