/*
 * A search row of query strings with a title; view type 1 makes SearchAdapter show it with
 * LastQueriesViewHolder, which displays both.
 */
package store.panda.client.presentation.screens.search.adapter.item;

import java.util.List;

public class LastQueriesItem extends SearchItem {

    private final List<String> queries;
    private final String title;

    public LastQueriesItem(List<String> queries, String title) {
        super(1);
        this.queries = queries;
        this.title = title;
    }

    public List<String> getQueries() {
        return queries;
    }

    public String getTitle() {
        return title;
    }
}
