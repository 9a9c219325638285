/*
 * Shows a titled vertical list of query strings inside one search row, set up the same way as the
 * recent-queries holder. A nested SearchQueriesAdapter is built once in the constructor and wired
 * to the outer listener. bind sets the title and replaces the list, so a tapped query reaches the
 * listener through QueryViewHolder.
 */
package store.panda.client.presentation.screens.search.adapter.holder;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.screens.search.adapter.SearchQueriesAdapter;
import store.panda.client.presentation.screens.search.adapter.SearchQueriesAdapter.OnQuerySelectedListener;
import store.panda.client.presentation.screens.search.adapter.item.PopularQueriesItem;

public class PopularQueriesViewHolder extends ItemViewHolder<PopularQueriesItem> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textViewTitle)
    TextView textView;

    private final SearchQueriesAdapter adapter;

    public PopularQueriesViewHolder(View itemView, OnQuerySelectedListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The adapter is made once per holder, so rebinding a recycled holder changes only its
        // data.
        adapter = new SearchQueriesAdapter(listener);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(itemView.getContext(), LinearLayoutManager.VERTICAL);
        // A custom drawable replaces the default divider between queries.
        Drawable divider = ContextCompat.getDrawable(itemView.getContext(), R.drawable.divider_white_three);
        itemDecoration.setDrawable(divider);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void bind(PopularQueriesItem item) {
        textView.setText(item.getTitle());
        adapter.setItems(item.getQueries());
    }
}
