/*
 * Shows one query string as the whole row and reports taps on it to the listener given at
 * construction.
 */
package store.panda.client.presentation.screens.search.adapter.holder;

import android.view.View;
import android.widget.TextView;

import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.screens.search.adapter.SearchQueriesAdapter.OnQuerySelectedListener;

public class QueryViewHolder extends ItemViewHolder<String> {

    private TextView textView;
    private final OnQuerySelectedListener listener;

    public QueryViewHolder(View itemView, OnQuerySelectedListener listener) {
        super(itemView);
        // The cast requires the row layout's root to be a TextView; any other root throws
        // ClassCastException here.
        this.textView = (TextView) itemView;
        this.listener = listener;
    }

    @Override
    public void bind(String item) {
        textView.setText(item);
        // The click listener is replaced on each bind, so a recycled row reports its current
        // string, not an earlier one.
        textView.setOnClickListener(view -> onQueryClicked(item, view));
    }

    private void onQueryClicked(String query, View v) {
        listener.onQuerySelected(query);
    }
}
