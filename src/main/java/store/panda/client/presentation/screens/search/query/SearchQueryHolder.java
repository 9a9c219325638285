package store.panda.client.presentation.screens.search.query;

import android.text.TextUtils;

import e.e_2;

public class SearchQueryHolder {

    private e.h.a_2<String> queryText = e.h.a_2.k();

    private e.h.a_2<Boolean> emptyState = e.h.a_2.k();

    public SearchQueryHolder() {
        // Start with an empty query
        setQuery("");
    }

    /**
     * Emptiness is pushed before the text; null and "" both count as empty.
     */
    public void setQuery(String query) {
        emptyState.onNext(TextUtils.isEmpty(query));
        queryText.onNext(query);
    }

    public e_2<String> getQueryText() {
        return queryText;
    }

    public e_2<Boolean> getEmptyState() {
        return emptyState;
    }
}
