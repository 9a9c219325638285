/*
 * Switches a review screen among a shimmering skeleton, content, empty and error states. bind must
 * run first: it injects the four views and, after the first layout pass, sizes the empty and error
 * views to fill the space below the app bar. Each show method starts with hideAll, which hides any
 * skeleton and all three state views, so only the requested state stays visible. showError and
 * showData also decide whether the app bar can be dragged; showSkeleton leaves that setting as it
 * was.
 */
package store.panda.client.presentation.screens.reviews.common;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyView;

public class ReviewStatesDelegate {

    @BindView(R.id.viewEmptyReviews)
    EmptyView viewEmptyReviews;

    @BindView(R.id.viewErrorRoot)
    View viewErrorRoot;

    @BindView(R.id.viewContent)
    View viewContent;

    @BindView(R.id.appBarLayoutReview)
    AppBarLayout appBarLayoutReview;

    /**
     * Keeps the most recently shown skeleton so hideAll can remove it; it stays null until
     * showSkeleton runs.
     */
    private com.ethanhua.skeleton.SkeletonScreen skeletonScreen;

    public void bind(final View view) {
        ButterKnife.bind(this, view);

        observeLayout(view);
    }

    public void showSkeleton(final View view) {
        hideAll();

        viewContent.setVisibility(View.VISIBLE);
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(view)
                .load(R.layout.item_skeleton_review)
                .shimmer(true)
                .color(R.color.white)
                .angle(0)
                .show();
    }

    public void showError() {
        hideAll();

        setAppBarDraggable(false);

        viewErrorRoot.setVisibility(View.VISIBLE);
    }

    public void showData(final boolean hasDataToShow) {
        hideAll();

        if (hasDataToShow) {
            viewContent.setVisibility(View.VISIBLE);
        } else {
            viewEmptyReviews.setVisibility(View.VISIBLE);
        }

        // Dragging is allowed only when there is content; with nothing to show, the app bar stays
        // fixed.
        setAppBarDraggable(hasDataToShow);
    }

    /**
     * Installs a drag callback that returns the given flag. The cast assumes the app bar's layout
     * params come from a CoordinatorLayout, and nothing changes when those params carry no
     * behavior.
     */
    private void setAppBarDraggable(final boolean isDraggableAppBar) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayoutReview.getLayoutParams();
        final AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(final AppBarLayout appBarLayout) {
                    return isDraggableAppBar;
                }
            });

            params.setBehavior(behavior);
        }
    }

    private void hideAll() {
        // The last skeleton is hidden on every state change, including when it is already hidden.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }

        viewContent.setVisibility(View.GONE);
        viewEmptyReviews.setVisibility(View.GONE);
        viewErrorRoot.setVisibility(View.GONE);
    }

    private void observeLayout(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so the heights are computed
                // once from the first layout and are not recomputed later.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                adjustEmptyHeight(view, viewEmptyReviews);
                adjustEmptyHeight(view, viewErrorRoot);
            }
        });
    }

    /**
     * Resizes the given empty/error layout to the root height minus the app bar height.
     */
    private void adjustEmptyHeight(final View rootLayout, final View emptyLayout) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emptyLayout.getLayoutParams();
        // Example: a 1920 px root and a 560 px app bar give a height of 1360 px. The cast above
        // requires that emptyLayout sits inside a FrameLayout.
        layoutParams.height = rootLayout.getHeight() - appBarLayoutReview.getHeight();
        emptyLayout.setLayoutParams(layoutParams);
    }
}
