/*
 * Row holder for one FAQ header: a title, plus a nested list of the header's answers that taps on
 * the header expand and collapse. The nested list gets its own HeaderAdapter and c_2 item
 * animator, both created once per holder. bindHeader stores the header and sets the title.
 * onHeaderClicked, reached through the listener that FaqViewHolder_ViewBinding installs, reads
 * that stored header. A header must therefore be bound before the first tap, or header is still
 * null.
 */
package ru.cynetro.jin.ui.profile.faq.view.faq;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.b.a.c_2;

import ru.cynetro.jin.data.model.FaqHeader;
import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.profile.faq.view.header.HeaderAdapter;

import store.panda.client.R;

public class FaqViewHolder extends BaseViewHolder {

    final ItemListener listener;

    FaqHeader header;

    @BindView(R.id.textViewHeader)
    TextView textViewTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private final c_2 itemAnimator;

    private final HeaderAdapter headerAdapter;

    public FaqViewHolder(View itemView, ItemListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);

        headerAdapter = new HeaderAdapter();
        itemAnimator = new c_2();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setAdapter(headerAdapter);
    }

    @Override
    public void bind(Object item) {
        bindHeader((FaqHeader) item);
    }

    @OnClick(R.id.viewHeader)
    void onHeaderClicked() {
        // An empty adapter means collapsed. Expanding fills it with the header's answers and
        // collapsing passes null, so the next tap relies on getItems() reporting empty again.
        if (headerAdapter.getItems().isEmpty()) {
            headerAdapter.updateItems(header.getAnswers());
            // notify the listener once the expand animation has run
            itemAnimator.a(() -> listener.onItemClicked(header));
        } else {
            headerAdapter.updateItems(null);
        }
    }

    public void bindHeader(FaqHeader item) {
        this.header = item;
        textViewTitle.setText(item.getTitle());
    }

    public interface ItemListener {
        void onItemClicked(FaqHeader item);
    }
}
