/*
 * A RecyclerView that switches between itself and an external empty view. setAdapter hands one
 * shared observer to the old and the new adapter. That observer's callbacks, like setAdapter and
 * setEmptyView, call updateEmptyState, which shows exactly one of the two views.
 */
package ru.cynetro.jin.ui.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;

    private final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void b(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void c(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing until both an empty view and an adapter are set. When getAdapter().a() returns
     * 0, the empty view becomes VISIBLE and this list GONE; any other value reverses that.
     */
    void updateEmptyState() {
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().a() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is passed to the old adapter's b before the swap and to the new adapter's a
        // after it.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.b(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.a(adapterDataObserver);
        }
        // Refresh at once for the new adapter; with a null adapter the visibilities stay as they
        // were.
        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }
}
