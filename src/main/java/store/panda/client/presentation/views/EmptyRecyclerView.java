/*
 * A RecyclerView that swaps visibility with a separate empty view based on the adapter's item
 * count, and can ignore touches while locked. An observer on the current adapter re-checks
 * emptiness on full changes, insertions and removals. setAdapter moves that observer from the old
 * adapter to the new one, and setEmptyView re-checks at once.
 */
package store.panda.client.presentation.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;

    private boolean locked;

    /**
     * Range-changed and moved events are not handled; they leave the item count unchanged.
     */
    private final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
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

    void updateEmptyState() {
        // Does nothing until both an empty view and an adapter are set. With zero items the list
        // itself is hidden, and with one or more items the empty view is hidden.
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistering first stops a replaced adapter from still toggling visibility.
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }

        updateEmptyState();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Consumes every touch while locked, so neither this list nor its children see it.
        if (locked) {
            return true;
        }

        return super.dispatchTouchEvent(event);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }

}
