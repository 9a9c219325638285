package store.panda.client.presentation.screens.profile.faq.view.item;

import java.util.List;

import store.panda.client.data.model.FaqAnswer;

/**
 * The numbered answers of a FAQ section.
 */
public class FaqListItem implements FaqItem {

    private final List<FaqAnswer> items;

    public FaqListItem(List<FaqAnswer> items) {
        this.items = items;
    }

    public List<FaqAnswer> getItems() {
        return items;
    }
}
