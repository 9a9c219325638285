/*
 * Shows the filter list for a catalog page in a RecyclerView, driven by an injected presenter and
 * adapter. newInstance packs the filters data, selected tags, a boolean flag and a parent tag into
 * a Bundle under fixed string keys, and d reads them back under the same keys. After injection and
 * adapter wiring, d hands them to presenter.init. The presenter then reaches the screen through
 * the FiltersView2 methods, which forward to the adapter or the recycler view. f detaches the
 * presenter and releases the view bindings made in onCreateView.
 */
package ru.cynetro.jin.ui.filters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.data.model.Category;
import ru.cynetro.jin.data.model.CatalogTag;
import ru.cynetro.jin.data.model.FilterOptions;
import ru.cynetro.jin.data.model.FilterSettings;
import ru.cynetro.jin.data.remote.response.FiltersData;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.catalog.catalog.CategoryTagStore;
import ru.cynetro.jin.ui.views.DividerItemDecoration;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class FiltersPageFragment extends Fragment implements FiltersAdapter.EditDoneListener,
        FiltersView2 {
    @Inject
    FiltersAdapter adapter;
    @Inject
    FiltersPresenter presenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rootView)
    View rootView;
    Unbinder unbinder;
    /**
     * Starts empty and is filled from the arguments only when the tag list is present, then passed
     * to the presenter either way.
     */
    private CategoryTagStore selectedTags = new CategoryTagStore();
    /**
     * Null means no divider is attached; addDecoration and removeDecoration use it as the flag so
     * at most one divider instance is on the list at a time.
     */
    DividerItemDecoration itemDecoration;

    /**
     * The keys written here must match those read in d. isCategoryPage is stored under the
     * isForPoints key and must not be null, because putBoolean takes a primitive and unboxing null
     * throws NullPointerException.
     */
    public static FiltersPageFragment newInstance(FiltersData filtersData,
                                                  ArrayList<CatalogTag> selectedTags,
                                                  Boolean isCategoryPage,
                                                  CatalogTag parentTag) {
        Bundle args = new Bundle();
        args.putParcelable("ru.cynetro.jin.EXTRA.filtersData", filtersData);
        args.putParcelableArrayList("ru.cynetro.jin.EXTRA.categoryTags", selectedTags);
        args.putBoolean("ru.cynetro.jin.EXTRA.isForPoints", isCategoryPage);
        args.putParcelable("ru.cynetro.jin.EXTRA.categoryTag", parentTag);

        FiltersPageFragment fragment = new FiltersPageFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_filter_page, container, false);
        // Kept so f can release the bindings; the recycler view configured in d is only non-null
        // after this bind.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        ((BaseDaggerActivity) k()).activityComponent().inject(this);
        presenter.attachView(this);

        adapter.setEditDoneListener(this);
        // Whatever k returns must implement FiltersAdapter.CategoryClickListener, or this cast
        // throws ClassCastException.
        adapter.setCategoryClickListener((FiltersAdapter.CategoryClickListener) k());
        recyclerView.setLayoutManager(new LinearLayoutManager(k()));
        recyclerView.setAdapter(adapter);
        adapter.setPriceClampedListener(value -> presenter.onPriceClamped(value));
        // A missing list leaves selectedTags empty rather than failing.
        ArrayList<CatalogTag> tags = this.h().getParcelableArrayList("ru.cynetro.jin.EXTRA.categoryTags");
        if (tags != null) {
            selectedTags.setTags(tags);
        }
        boolean isCategoryScreen = this.h().getBoolean("ru.cynetro.jin.EXTRA.isForPoints");
        CatalogTag parentTag = this.h().getParcelable("ru.cynetro.jin.EXTRA.categoryTag");

        FiltersData filtersData = h().getParcelable("ru.cynetro.jin.EXTRA.filtersData");
        // Runs last so the adapter, its listeners and the layout manager are already in place if
        // the presenter calls back through setFilterData or the decoration methods.
        presenter.init(filtersData, selectedTags, isCategoryScreen, parentTag);
    }

    @Override
    public void f() {
        // The presenter is detached before the bindings are cleared, so it no longer holds this
        // view while recyclerView and rootView are nulled below.
        presenter.detachView();
        super.f();
        unbinder.unbind();
        // Nulled because unbinding the same binding twice throws IllegalStateException.
        unbinder = null;
    }

    public FiltersAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onEditDone() {
        ViewUtils.hideKeyboard(k());
    }

    @Override
    public void setFilterData(List<com.b.a.b.a_2> filters, FilterOptions filterOptions,
                              FilterSettings filterSettings, float maxPrice, float minPrice,
                              String sortParam, boolean isForPoints, Category category) {
        adapter.update(filters, filterOptions, filterSettings, maxPrice, minPrice, sortParam,
                isForPoints, category);
    }

    @Override
    public void addDecoration() {
        if (itemDecoration == null) {
            itemDecoration = new DividerItemDecoration(k());
            // Only reached when no divider is held, so repeated calls do not stack dividers.
            recyclerView.a(itemDecoration);
        }
    }

    @Override
    public void removeDecoration() {
        if (itemDecoration != null) {
            recyclerView.b(itemDecoration);
            itemDecoration = null;
        }
    }

    @Override
    public void showRangeAlert(int minimalRange) {
        // minimalRange is formatted into the alert text, for example 500 fills the placeholder in
        // filters_range_alert.
        ViewUtils.showMessage(rootView, getString(R.string.filters_range_alert, minimalRange));
    }
}
