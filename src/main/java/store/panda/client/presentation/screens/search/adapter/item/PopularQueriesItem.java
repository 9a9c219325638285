/*
 * A search row of query strings with a title; view type 2 makes SearchAdapter show it with
 * PopularQueriesViewHolder, which uses the same layout as the view type 1 row.
 */
package store.panda.client.presentation.screens.search.adapter.item;

import java.util.List;

public class PopularQueriesItem extends SearchItem {

    private final List<String> queries;
    private final String title;

    public PopularQueriesItem(List<String> queries, String title) {
        super(2);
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
