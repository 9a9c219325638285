/*
 * Creates a search variant of CatalogFragment, packing catalog mode, analytics markers and
 * optional tags into its arguments, and inflates a search-specific layout.
 */
package store.panda.client.presentation.screens.search.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Tag;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.screens.catalog.CatalogFragment;

public class SearchCatalogFragment extends CatalogFragment {

    public static SearchCatalogFragment newInstance(List<Tag> catalogTags, EventAttributes markers, int catalogMode) {
        SearchCatalogFragment fragment = new SearchCatalogFragment();
        Bundle args = new Bundle();
        args.putInt("ru.cynetro.jin.EXTRA.catalogMode", catalogMode);
        args.putSerializable("markers", markers);
        // Null tags leave the key absent rather than storing an empty list. The list is copied
        // into an ArrayList because the Bundle call requires that type.
        if (catalogTags != null) {
            args.putParcelableArrayList("ru.cynetro.jin.EXTRA.catalogTags", new ArrayList<>(catalogTags));
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_search_catalog, container, false);
    }
}
