/*
 * Binds five views of MyReviewsActivity by id from a source view and clears them again on unbind.
 * Each findRequired lookup throws if its id is missing, and the typed lookups also check the
 * view's class. unbind can succeed only once, because the target is nulled to mark the bindings as
 * cleared.
 */
package store.panda.client.presentation.screens.reviews.myreviews;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyRecyclerView;

public class MyReviewsActivity_ViewBinding implements Unbinder {

    private MyReviewsActivity target;

    public MyReviewsActivity_ViewBinding(MyReviewsActivity target, View source) {
        this.target = target;

        // viewRoot is looked up untyped because the field is a plain View.
        target.viewRoot = butterknife.internal.Utils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerViewReviews = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerViewMyReviews, "field 'recyclerViewReviews'",
                EmptyRecyclerView.class);
        target.buttonRetry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        target.viewContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MyReviewsActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target here is what makes any later unbind throw.
        this.target = null;

        // The activity's view fields are reset to null so they no longer point at the old views.
        target.viewRoot = null;
        target.toolbar = null;
        target.recyclerViewReviews = null;
        target.buttonRetry = null;
        target.viewContent = null;
    }
}
