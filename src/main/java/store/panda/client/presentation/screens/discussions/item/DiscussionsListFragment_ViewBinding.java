/*
 * Looks up five views of DiscussionsListFragment by resource ID inside a source view, stores them
 * in the fragment's fields, and clears them again on unbind. Construction fails if any required
 * view is missing or has the wrong type. unbind works once: it drops the target reference, so a
 * second call throws IllegalStateException.
 */
package store.panda.client.presentation.screens.discussions.item;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;

public class DiscussionsListFragment_ViewBinding implements Unbinder {

    private DiscussionsListFragment target;

    public DiscussionsListFragment_ViewBinding(DiscussionsListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view cannot be cast to the
        // given class; the quoted field name goes into that error message.
        target.viewFlipperDiscussions = Utils.findRequiredViewAsType(source, R.id.viewFlipperDiscussions, "field 'viewFlipperDiscussions'", ViewFlipper.class);
        target.recyclerViewDiscussions = Utils.findRequiredViewAsType(source, R.id.recyclerViewDiscussions, "field 'recyclerViewDiscussions'", EmptyRecyclerView.class);
        target.viewEmptyDiscussions = Utils.findRequiredViewAsType(source, R.id.viewEmptyDiscussions, "field 'viewEmptyDiscussions'", EmptyView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    }

    @Override
    public void unbind() {
        DiscussionsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before clearing fields makes any later unbind hit the guard above
        // instead of writing to the fragment again.
        this.target = null;

        target.viewFlipperDiscussions = null;
        target.recyclerViewDiscussions = null;
        target.viewEmptyDiscussions = null;
        target.swipeRefresh = null;
        target.buttonRetry = null;
    }
}
