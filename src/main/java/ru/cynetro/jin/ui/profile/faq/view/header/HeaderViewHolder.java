/*
 * Row holder for a FAQ sub-header: an HTML title plus a nested answer list that a tap on the
 * sub-header toggles. Each holder owns one AnswerAdapter and sets a b_2 item animator on its
 * nested list in the constructor. bindSubHeader stores the sub-header and renders its title. The
 * answers are built only when the list expands, from whichever sub-header is bound at that moment.
 */
package ru.cynetro.jin.ui.profile.faq.view.header;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.a.b.a.b_2;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.jin.data.model.FaqSubHeader;
import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.profile.faq.view.items.AnswerItem;
import ru.cynetro.jin.ui.profile.faq.view.items.ImageAnswerItem;
import ru.cynetro.jin.ui.profile.faq.view.items.ListAnswerItem;
import ru.cynetro.jin.ui.profile.faq.view.items.TextAnswerItem;
import ru.cynetro.jin.ui.profile.faq.view.answers.AnswerAdapter;
import ru.cynetro.jin.util.HtmlUtils;

import store.panda.client.R;

public class HeaderViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewSubHeader)
    TextView textViewSubHeader;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private final AnswerAdapter answerAdapter;

    private FaqSubHeader subHeader;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        answerAdapter = new AnswerAdapter();
        recyclerView.setAdapter(answerAdapter);
        recyclerView.setItemAnimator(new b_2());
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    @Override
    public void bind(Object object) {
        bindSubHeader((FaqSubHeader) object);
    }

    @OnClick(R.id.viewSubHeader)
    void onSubHeaderClicked() {
        // A non-empty list counts as expanded, so the tap collapses it by passing null. Otherwise
        // the answers are rebuilt from subHeader, which must already be bound.
        if (!answerAdapter.getItems().isEmpty()) {
            answerAdapter.updateItems(null);
        } else {
            answerAdapter.updateItems(createAnswers());
        }
    }

    public void bindSubHeader(FaqSubHeader subHeader) {
        this.subHeader = subHeader;
        HtmlUtils.setHtmlText(textViewSubHeader, subHeader.getTitle());
    }

    /**
     * Builds up to three answers in a fixed order: body text, then list, then image, each only if
     * present; TextUtils.isEmpty treats both null and "" as absent. For example, body "Pay by
     * card", null items and image "a.png" give [TextAnswerItem, ImageAnswerItem]. With all three
     * absent the list is empty, so the next tap takes the expand branch again.
     */
    private List<AnswerItem> createAnswers() {
        List<AnswerItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(subHeader.getBody())) {
            items.add(new TextAnswerItem(subHeader.getBody()));
        }
        if (subHeader.getItems() != null && !subHeader.getItems().isEmpty()) {
            items.add(new ListAnswerItem(subHeader.getItems()));
        }
        if (!TextUtils.isEmpty(subHeader.getImage())) {
            items.add(new ImageAnswerItem(subHeader.getImage()));
        }
        return items;
    }
}
