/*
 * Binds the activity's toolbar and review root view by id from the source view, and unbind clears
 * both fields once; a second unbind throws. Both lookups are required, so a layout without either
 * id fails at construction.
 */
package store.panda.client.presentation.screens.reviews.review;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

@SuppressWarnings("ALL")
public class ShowShowReviewActivity_ViewBinding implements Unbinder {
    private ShowShowReviewActivity target;

    public ShowShowReviewActivity_ViewBinding(final ShowShowReviewActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewRootReview = Utils.findRequiredViewAsType(source, R.id.viewRootReview, "field 'viewRootReview'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ShowShowReviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first so that a repeated call hits the check above.
        this.target = null;

        target.toolbar = null;
        target.viewRootReview = null;
    }
}
