/*
 * Hosts the filter screen: a toolbar with a clear-filters action, tabs over a ViewPager of filter
 * pages, an apply button, and a three-state ViewFlipper (loading, data, error), all driven by
 * FiltersPresenter2. It starts from the CatalogTag list passed under EXTRA_CATALOG_TAGS and keeps
 * it in a CategoryTagStore. The presenter reads that store on load, refresh, page change and
 * category choice. On apply, showCatalogScreen writes sort, price and filter tags into the store
 * and returns it as EXTRA_FILTER_RESULTS with RESULT_OK. Category changes go out to
 * CategoriesActivity and come back through onActivityResult.
 */
package ru.cynetro.jin.ui.filters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.data.model.BooleanFilter;
import ru.cynetro.jin.data.model.CatalogTag;
import ru.cynetro.jin.data.model.Category;
import ru.cynetro.jin.data.model.FilterOptions;
import ru.cynetro.jin.data.remote.model.FiltersData;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.catalog.catalog.CategoryTagStore;
import ru.cynetro.jin.ui.catalog.categories.CategoriesActivity;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class FiltersActivity extends BaseDaggerActivity implements FiltersAdapter.CategoryClickListener, FiltersView {

    public static final String EXTRA_FILTER_RESULTS = "ru.cynetro.jin.EXTRA.filterResults";
    public static final String EXTRA_CATALOG_TAGS = "ru.cynetro.jin.EXTRA.categoryTags";
    public static final int REQ_FILTERS = 967;
    /**
     * The only request code onActivityResult acts on: a category picked in CategoriesActivity.
     */
    public static final int REQ_CHANGE_CATEGORY = 968;

    /**
     * Child indexes of viewFlipperFilters; the layout's children must stay in this order.
     */
    private static final int VIEW_LOADING_FILTERS = 0;
    private static final int VIEW_DATA_FILTERS = 1;
    private static final int VIEW_ERROR_FILTERS = 2;

    @Inject
    FiltersPresenter2 presenter;

    FiltersPagerAdapter filtersPagerAdapter;

    @BindView(R.id.viewRoot)
    ViewGroup viewRoot;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.viewFlipperFilters)
    ViewFlipper viewFlipperFilters;

    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    @BindView(R.id.textViewFiltersApply)
    TextView textViewFiltersApply;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Starts empty and is filled from the start intent. showCatalogScreen changes it before it is
     * returned to the caller.
     */
    private CategoryTagStore catalogTags = new CategoryTagStore();

    public static Intent createStartIntent(Context context, ArrayList<CatalogTag> catalogTags) {

        // Logged each time an intent is built, whether or not the activity is then started.
        Analytics.logEvent(Analytics.AnalyticsEvent.TRANSITION_TO_FILTER);

        Intent intent = new Intent(context, FiltersActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_CATALOG_TAGS, catalogTags);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before attachView, since presenter is null until then.
        activityComponent().inject(this);

        setContentView(R.layout.activity_filters);

        // Must follow setContentView, because the views are looked up in the inflated layout.
        ButterKnife.bind(this);

        presenter.attachView(this);

        ViewUtils.setupToolbar(this, toolbar);

        toolbar.setTitle(R.string.filters_title);

        toolbar.a(R.menu.filters);
        // Returning true marks the menu click as handled.
        toolbar.getMenu().findItem(R.id.action_clear_filter).setOnMenuItemClickListener(menuItem -> {

            presenter.clearFilters();
            return true;
        });

        Bundle extras = getIntent().getExtras();

        ArrayList<CatalogTag> options = extras.getParcelableArrayList(EXTRA_CATALOG_TAGS);

        // A missing tag list leaves catalogTags empty instead of failing.
        if (options != null) {
            catalogTags.setTags(options);
        }

        filtersPagerAdapter = new FiltersPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(filtersPagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // Of the three callbacks, only b(int) does work: it hands the position, current tags and
        // this activity to presenter.onPageSelected.
        viewPager.a(new ViewPager.f_2() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int position) {
                presenter.onPageSelected(position, catalogTags, FiltersActivity.this);
            }

            @Override
            public void a(int state) {

            }
        });

        buttonRetry.setOnClickListener(v -> presenter.refreshFilters(catalogTags));

        // Only the filters of the page currently shown are applied.
        textViewFiltersApply.setOnClickListener(v -> presenter.applyFilters(filtersPagerAdapter.getFiltersAdapter(viewPager.getCurrentItem())));

        presenter.loadFilters(catalogTags, this);
        presenter.refreshFilters(catalogTags);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == android.app.Activity.RESULT_OK && requestCode == REQ_CHANGE_CATEGORY) {

            // Read under a literal key, which must match the key the sender uses.
            Category category = data.getParcelableExtra("ru.cynetro.jin.EXTRA.category");

            presenter.onCategorySelected(category, catalogTags);
        }
    }

    @Override
    public void onCategoryClick() {

        presenter.onCategoryClick();
    }

    @Override
    public void showLoadingFiltersView() {

        if (viewFlipperFilters.getDisplayedChild() != VIEW_LOADING_FILTERS) {
            viewFlipperFilters.setDisplayedChild(VIEW_LOADING_FILTERS);
        }

        textViewFiltersApply.setVisibility(View.GONE);
    }

    @Override
    public void showGetFiltersErrorView() {

        if (viewFlipperFilters.getDisplayedChild() != VIEW_ERROR_FILTERS) {
            viewFlipperFilters.setDisplayedChild(VIEW_ERROR_FILTERS);
        }
    }

    @Override
    public void showFiltersView() {

        if (viewFlipperFilters.getDisplayedChild() != VIEW_DATA_FILTERS) {

            com.m.i_2.a(viewRoot);

            tabLayout.setVisibility(View.VISIBLE);

            // The data child is selected only after the next global layout, once the tab layout
            // made visible above has been laid out. The listener removes itself so it runs once.
            viewRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    viewFlipperFilters.setDisplayedChild(VIEW_DATA_FILTERS);

                    viewRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        // Shown on every call, even when the data view was already displayed.
        textViewFiltersApply.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCatalogScreen(FiltersAdapter filtersAdapter) {

        // A null adapter changes no tags and keeps the screen open.
        if (filtersAdapter != null) {

            // Any order other than the two price strings, including unknown ones, restores the
            // default sort tag.
            switch (filtersAdapter.getSortOrder()) {

                case "price_acs":
                    catalogTags.addTag(CatalogTag.createPriceSortTag(this, true));
                    break;

                case "price_desc":
                    catalogTags.addTag(CatalogTag.createPriceSortTag(this, false));
                    break;

                default:
                    // 15: sort tag type
                    catalogTags.addDefaultTag(15);
                    break;
            }

            // Each price bound gets either a tag carrying its value or, if unchanged, the default
            // tag of its type, so both types are set after this block. For example, only min
            // changed gives a min tag plus default 17.
            boolean isMinPriceChanged = filtersAdapter.isMinPriceChanged();
            boolean isMaxPriceChanged = filtersAdapter.isMaxPriceChanged();

            // 16: min price tag type, 17: max price tag type
            if (isMinPriceChanged && isMaxPriceChanged) {

                catalogTags.addTag(CatalogTag.createMinPriceTag(this, filtersAdapter.getMinPriceFilter()));
                catalogTags.addTag(CatalogTag.createMaxPriceTag(this, filtersAdapter.getMaxPriceFilter()));

            } else if (isMinPriceChanged) {

                catalogTags.addTag(CatalogTag.createMinPriceTag(this, filtersAdapter.getMinPriceFilter()));
                catalogTags.addDefaultTag(17);

            } else if (isMaxPriceChanged) {

                catalogTags.addTag(CatalogTag.createMaxPriceTag(this, filtersAdapter.getMaxPriceFilter()));
                catalogTags.addDefaultTag(16);

            } else {
                catalogTags.addDefaultTag(16);
                catalogTags.addDefaultTag(17);
            }

            // One tag is made per selected value. For example, applied filters {color: [red,
            // blue]} give two tags, each built from its id, the key color and the name from
            // getFilterName.
            FilterOptions filters = filtersAdapter.getFilters();

            List<CatalogTag> tags = new ArrayList<>();

            for (Map.Entry<String, HashSet<String>> entry : filters.getAppliedFilters().entrySet()) {

                for (String id : entry.getValue()) {

                    CatalogTag catalogTag = CatalogTag.createFilterTag(
                            new BooleanFilter(id, entry.getKey(), filters.getFilterName(entry.getKey(), id))
                    );

                    tags.add(catalogTag);
                }
            }

            // With no selected values the filter type falls back through setDefaultTag rather than
            // addTags.
            if (!tags.isEmpty()) {
                catalogTags.addTags(tags);
            } else {
                // 18: filter tag type
                catalogTags.setDefaultTag(18);
            }

            // The whole store goes back, including tags passed in at start and not touched here,
            // and this screen then closes.
            Intent resultIntent = new Intent();
            resultIntent.putParcelableArrayListExtra(EXTRA_FILTER_RESULTS, catalogTags.getTags());
            setResult(android.app.Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void clearFilters() {
        // Clears only the filters of the page currently shown.
        filtersPagerAdapter.clearFilters(viewPager.getCurrentItem());
    }

    @Override
    public void hideClearFilterMenuItem() {
        toolbar.getMenu().findItem(R.id.action_clear_filter).setVisible(false);
    }

    @Override
    public void showClearFilterMenuItem() {
        toolbar.getMenu().findItem(R.id.action_clear_filter).setVisible(true);
    }

    @Override
    public void setDataToPagerAdapter(List<FiltersData> filtersDatas, CategoryTagStore observableTagsListManager, int positionToApplyFilters) {
        this.filtersPagerAdapter.setData(filtersDatas, observableTagsListManager, positionToApplyFilters);
        viewPager.setCurrentItem(positionToApplyFilters);
    }

    @Override
    public void startChooseCategoryActivity() {

        startActivityForResult(CategoriesActivity.createStartIntent(this), REQ_CHANGE_CATEGORY);
    }

    @Override
    public void hideTabLayout() {
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRangeAlert() {

        // The dialog's OK button passes the adapter of the page currently shown to
        // presenter.fixPriceRange.
        new android.support.v7.app.c_2.a_2(this)
                .b(R.string.filters_range_alert_wrong_range)
                .a(R.string.dialog_action_ok, (dialogInterface, i) -> presenter.fixPriceRange(filtersPagerAdapter.getFiltersAdapter(viewPager.getCurrentItem())))
                .b()
                .show();
    }
}
