/*
 * Lists plain query strings as tappable text rows, one QueryViewHolder per string. The listener
 * given at construction goes to every holder, so a tap on any row calls it with that row's string.
 */
package store.panda.client.presentation.screens.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import store.panda.client.R;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.base.ListAdapter;
import store.panda.client.presentation.screens.search.adapter.holder.QueryViewHolder;

public class SearchQueriesAdapter extends ListAdapter<String> {

    /**
     * Called with the exact text of the tapped row.
     */
    public interface OnQuerySelectedListener {

        void onQuerySelected(String query);
    }

    private final OnQuerySelectedListener listener;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SearchQueriesAdapter(OnQuerySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * viewType is ignored, since every row uses the same layout.
     */
    public ItemViewHolder<String> createHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new QueryViewHolder(inflater.inflate(R.layout.item_query, parent, false), listener);
    }
}
