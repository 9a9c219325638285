package store.panda.client.presentation.screens.search.query;

import e.e_2;

public class SearchEmptyStateHolder {

    private final e.h.b_2<Boolean> emptyStateSubject = e.h.b_2.k();

    /**
     * Returns the field itself, so every caller shares one instance.
     */
    public e_2<Boolean> getEmptyStateSubject() {
        return emptyStateSubject;
    }
}
