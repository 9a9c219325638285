/*
 * Turns search suggestions and typed query hints into sections of the search screen list.
 * mapSearchResult puts recent products before recent queries and shows popular queries only as a
 * fallback when neither exists; mapQueries wraps hint strings in a single section. The Context
 * supplies section titles.
 */
package store.panda.client.domain.mapping;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.ProductSummary;
import store.panda.client.data.model.SearchSuggestions;
import store.panda.client.presentation.screens.search.adapter.item.LastQueriesItem;
import store.panda.client.presentation.screens.search.adapter.item.PopularQueriesItem;
import store.panda.client.presentation.screens.search.adapter.item.HintsItem;
import store.panda.client.presentation.screens.search.adapter.item.LastProductsItem;
import store.panda.client.presentation.screens.search.adapter.item.SearchItem;

public class SearchItemsMapper {

    /**
     * Read only for section title strings.
     */
    private final Context context;

    public SearchItemsMapper(final Context context) {
        this.context = context;
    }

    public List<SearchItem> mapSearchResult(final SearchSuggestions searchSuggestions) {
        final List<SearchItem> result = new ArrayList<>();

        final List<ProductSummary> products = searchSuggestions.getProducts();
        if (products != null && !products.isEmpty()) {
            result.add(new LastProductsItem(products));
        }

        final List<String> lastQueries = searchSuggestions.getLastQueries();
        if (lastQueries != null && !lastQueries.isEmpty()) {
            result.add(new LastQueriesItem(lastQueries, context.getString(R.string.search_last_queries_title)));
        }

        // Popular queries appear only when neither products nor last queries produced a section;
        // with products [p1] and empty last queries, popular queries are dropped even if present.
        if (result.isEmpty()) {
            final List<String> popularQueries = searchSuggestions.getPopularQueries();
            if (popularQueries != null && !popularQueries.isEmpty()) {
                result.add(new PopularQueriesItem(popularQueries, context.getString(R.string.search_popular_queries_title)));
            }
        }

        // Empty when all three lists are null or empty; the result is never null.
        return result;
    }

    /**
     * All queries go into a single HintsItem. Null or empty input gives an empty list, never
     * null.
     */
    public List<SearchItem> mapQueries(List<String> items) {
        final List<SearchItem> result = new ArrayList<>();

        if (items != null && !items.isEmpty()) {
            result.add(new HintsItem(items));
        }

        return result;
    }
}
