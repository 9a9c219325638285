/*
 * Shows one FAQ entry as a title header that expands and collapses a nested list of its answers.
 * bindFaq stores the Faq and sets the title. A header click toggles the nested FaqHeaderAdapter
 * between the Faq's answers and null, and a slide-in animator shows the change. After expanding,
 * the owner is told through FaqClickListener, so both the listener and a bound Faq must exist
 * before the first click.
 */
package store.panda.client.presentation.screens.profile.faq.view.faq;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import store.panda.client.R;
import store.panda.client.data.model.Faq;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.profile.faq.view.header.FaqHeaderAdapter;

public class FaqViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewHeader) TextView textViewTitle;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    /**
     * Holds the Faq last bound. It is read on each header click, so bindFaq must run before any
     * click.
     */
    Faq faq;
    private final FaqHeaderAdapter headerAdapter;
    private final SlideInDownAnimator itemAnimator;
    final FaqClickListener listener;

    public FaqViewHolder(final View itemView, FaqClickListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);

        headerAdapter = new FaqHeaderAdapter();
        itemAnimator = new SlideInDownAnimator();

        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setAdapter(headerAdapter);
    }

    @OnClick(R.id.viewHeader) void onHeaderClicked() {
        // An empty adapter means the entry is collapsed: filling it expands the entry, and any
        // other state collapses it.
        if (headerAdapter.getItems().isEmpty()) {
            headerAdapter.setItems(faq.getAnswers());
            // the item animator calls back with the current FAQ
            itemAnimator.isRunning(() -> listener.onFaqClicked(faq));
        } else {
            headerAdapter.setItems(null);
        }
    }

    public void bindFaq(Faq faq) {
        this.faq = faq;
        textViewTitle.setText(faq.getTitle());
    }

    @Override
    public void bind(Object item) {
        bindFaq((Faq) item);
    }

    public interface FaqClickListener {

        void onFaqClicked(Faq faq);
    }
}
