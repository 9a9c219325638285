/*
 * Shows search hints as a vertical list inside one row of the search screen. The constructor
 * builds a nested SearchQueriesAdapter once and wires it to the outer query listener. bind only
 * swaps that adapter's list, so a recycled holder reuses the same adapter. A tapped hint reaches
 * the listener through QueryViewHolder.
 */
package store.panda.client.presentation.screens.search.adapter.holder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.screens.search.adapter.SearchQueriesAdapter;
import store.panda.client.presentation.screens.search.adapter.SearchQueriesAdapter.OnQuerySelectedListener;
import store.panda.client.presentation.screens.search.adapter.item.HintsItem;

public class HintsViewHolder extends ItemViewHolder<HintsItem> {

    private final SearchQueriesAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public HintsViewHolder(View itemView, OnQuerySelectedListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        adapter = new SearchQueriesAdapter(listener);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(itemView.getContext(), LinearLayoutManager.VERTICAL);
        // The app's own drawable replaces the default divider drawn between rows of the vertical
        // list.
        Drawable divider = android.support.v4.content.ContextCompat.getDrawable(itemView.getContext(), R.drawable.divider_white_three);
        itemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void bind(HintsItem item) {
        // No title is set here, unlike the recent and popular query holders; this row is only the
        // list of hints.
        adapter.setItems(item.getHints());
    }
}
