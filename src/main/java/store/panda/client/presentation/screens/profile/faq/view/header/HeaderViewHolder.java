/*
 * Shows one FAQ section as a sub-header whose HTML title expands into its answer parts.
 * bindSection stores the section and renders the title. Clicking the sub-header either clears the
 * nested FaqAnswersAdapter or fills it with items built from the section, shown with a fade-in
 * animator. The built list holds up to three entries in the order body, list, image, and each
 * entry is added only when the section has content for it.
 */
package store.panda.client.presentation.screens.profile.faq.view.header;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.FaqSection;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.profile.faq.view.answers.FaqAnswersAdapter;
import store.panda.client.presentation.screens.profile.faq.view.item.FaqBodyItem;
import store.panda.client.presentation.screens.profile.faq.view.item.FaqImageItem;
import store.panda.client.presentation.screens.profile.faq.view.item.FaqItem;
import store.panda.client.presentation.screens.profile.faq.view.item.FaqListItem;
import store.panda.client.presentation.util.TextViewHelper;

public class HeaderViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewSubHeader) TextView textViewSubHeader;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    private final FaqAnswersAdapter answersAdapter;
    /**
     * Set by bindSection and read by buildItems on click, so a click before any bind would
     * dereference null.
     */
    private FaqSection section;

    public HeaderViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        answersAdapter = new FaqAnswersAdapter();

        recyclerView.setAdapter(answersAdapter);
        recyclerView.setItemAnimator(new FadeInAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    @OnClick(R.id.viewSubHeader) void onSubHeaderClicked() {
        // Collapsing depends on getItems() being non-empty after an expand. An expand that built
        // no items stays empty, so the next click builds again.
        if (!answersAdapter.getItems().isEmpty()) {
            answersAdapter.setItems(null);
        } else {
            answersAdapter.setItems(buildItems());
        }
    }

    public void bindSection(FaqSection section) {
        this.section = section;
        TextViewHelper.setHtmlText(textViewSubHeader, section.getTitle());
    }

    /**
     * Example: body "Text", items null and image empty give a single FaqBodyItem. An empty body,
     * two items and an image give a FaqListItem followed by a FaqImageItem.
     */
    private List<FaqItem> buildItems() {
        List<FaqItem> items = new ArrayList<>();
        if (!TextUtils.isEmpty(section.getBody())) {
            items.add(new FaqBodyItem(section.getBody()));
        }
        if (section.getItems() != null && !section.getItems().isEmpty()) {
            items.add(new FaqListItem(section.getItems()));
        }
        if (!TextUtils.isEmpty(section.getImage())) {
            items.add(new FaqImageItem(section.getImage()));
        }
        return items;
    }

    @Override
    public void bind(Object item) {
        bindSection((FaqSection) item);
    }
}
