package store.panda.client.presentation.screens.search.adapter.item;

/**
 * Base search row. Its viewType code selects the holder in SearchAdapter.createHolder.
 */
public class SearchItem {

    // 0 last products, 1 latest queries, 2 popular queries, 3 hints
    private final int viewType;

    public SearchItem(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
