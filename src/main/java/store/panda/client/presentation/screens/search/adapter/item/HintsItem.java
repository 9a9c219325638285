/*
 * A search row of hint strings; the number 3 it passes up makes SearchAdapter show it with
 * HintsViewHolder.
 */
package store.panda.client.presentation.screens.search.adapter.item;

import java.util.List;

public class HintsItem extends SearchItem {

    private final List<String> hints;

    public HintsItem(List<String> hints) {
        super(3);
        this.hints = hints;
    }

    public List<String> getHints() {
        return hints;
    }
}
