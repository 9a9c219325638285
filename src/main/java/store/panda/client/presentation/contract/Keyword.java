/*
 * A list item wrapping one text string; every Keyword reports id 0, so ids cannot tell two
 * keywords apart.
 */
package store.panda.client.presentation.contract;

import store.panda.client.data.model.ListItem;

public class Keyword implements ListItem {
    private String text;

    public Keyword(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getId() {
        return 0;
    }
}
