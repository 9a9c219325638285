/*
 * Row holder for a list answer that shows the answer's entries in a nested vertical RecyclerView.
 * Each holder creates one ListAnswerAdapter in its constructor and keeps it. Binding casts the
 * item to ListAnswerItem and gives its entries to that same adapter, so a recycled holder reuses
 * the adapter with new data.
 */
package ru.cynetro.jin.ui.profile.faq.view.answers;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.profile.faq.view.items.ListAnswerItem;
import ru.cynetro.jin.ui.profile.faq.view.list.ListAnswerAdapter;

import store.panda.client.R;

public class ListViewHolder extends BaseViewHolder {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private final ListAnswerAdapter listAdapter;

    public ListViewHolder(View itemView) {
        super(itemView);
        // recyclerView stays null until this call fills it, so it must come before setAdapter.
        ButterKnife.bind(this, itemView);
        listAdapter = new ListAnswerAdapter();
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    @Override
    public void bind(Object item) {
        bindItems((ListAnswerItem) item);
    }

    public void bindItems(ListAnswerItem items) {
        listAdapter.setItems(items.getItems());
    }
}
