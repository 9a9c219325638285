/*
 * Shows a nested, vertically stacked list of FAQ answers inside one answer row. The constructor
 * builds one FaqAnswerAdapter and attaches it with a linear layout manager. Later binds only hand
 * new items to that same adapter, so the inner RecyclerView is set up once per holder.
 */
package store.panda.client.presentation.screens.profile.faq.view.answers;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.profile.faq.view.item.FaqListItem;
import store.panda.client.presentation.screens.profile.faq.view.list.FaqAnswerAdapter;

public class ListViewHolder extends BaseViewHolder {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    private final FaqAnswerAdapter adapter;

    public ListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        adapter = new FaqAnswerAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    /**
     * Recycled holders reuse the adapter, so every bind must replace the items; otherwise the row
     * would show a previous row's list.
     */
    public void bindList(FaqListItem item) {
        adapter.setItems(item.getItems());
    }

    @Override
    public void bind(Object item) {
        bindList((FaqListItem) item);
    }
}
