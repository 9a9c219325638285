/*
 * Shows a fixed number of placeholder product cards. Every position inflates the same skeleton
 * layout with the one default view type and binds nothing, so all rows look alike.
 */
package store.panda.client.presentation.screens.products.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import store.panda.client.R;

public class SkeletonProductsAdapter extends RecyclerView.Adapter<SkeletonProductsAdapter.SkeletonViewHolder> {

    /**
     * Fixed at construction with no setter, so the list length never changes and no notify calls
     * are needed.
     */
    private final int itemCount;

    public SkeletonProductsAdapter(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public SkeletonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skeleton_products_card, parent, false);
        return new SkeletonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SkeletonViewHolder holder, int position) {
        // Placeholder cards carry no data to bind.
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public static class SkeletonViewHolder extends RecyclerView.ViewHolder {

        public SkeletonViewHolder(View itemView) {
            super(itemView);
        }
    }
}
