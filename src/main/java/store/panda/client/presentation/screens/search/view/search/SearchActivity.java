/*
 * Hosts a search screen that swaps a dashboard fragment and a product catalog fragment inside
 * R.id.container, under a toolbar search field. SearchPresenter makes the choice and calls back
 * through SearchScreen. Order matters: onCreate attaches the presenter and passes the launch
 * query, which is held until onCreateOptionsMenu subscribes to queries. Only then does a non-empty
 * launch query replace the dashboard with products. Mode 0 is product search and mode 1 is brand
 * search; the mode sets analytics, hint text, dashboard flavour and catalog mode.
 */
package store.panda.client.presentation.screens.search.view.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.data.model.Tag;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.catalog.CatalogFragment;
import store.panda.client.presentation.screens.search.SearchNavigationListener;
import store.panda.client.presentation.screens.search.view.SearchCatalogFragment;
import store.panda.client.presentation.screens.search.view.dashboard.DashBoardFragment;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.PandaoFloatingButton;

public class SearchActivity extends BaseDaggerActivity implements CatalogFragment.CatalogCloseListener, SearchNavigationListener, SearchScreen {

    /**
     * Intent extra keys shared by createStartIntent and the reads in onCreate and
     * showProductsView.
     */
    public static final String EXTRA_CATALOG_TAGS = "ru.cynetro.jin.EXTRA.catalogTags";
    public static final String EXTRA_SEARCH_MODE = "ru.cynetro.jin.EXTRA.mode";
    public static final String EXTRA_CATALOG_QUERY = "ru.cynetro.jin.EXTRA.query";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @Inject
    SearchPresenter presenter;

    /**
     * Stays null until onCreateOptionsMenu runs, so every use checks it first.
     */
    private SearchView searchView;

    /**
     * Created once in onCreate and reused by every showDashboard; its isVisible tells the
     * presenter whether the dashboard is already on screen.
     */
    private DashBoardFragment dashBoardFragment;

    /**
     * Read from EXTRA_SEARCH_MODE, defaulting to 0; a value other than 0 or 1 acts as product
     * search for the hint, dashboard and catalog mode, but gets no analytics source.
     */
    private int mode;


    /**
     * Starts a mode 0 search with no tags, so ACTION_SEARCH is tracked, and adds the query that
     * onCreate hands to the presenter.
     */
    public static Intent createStartIntent(Context context, String query) {
        Intent intent = createStartIntent(context, new ArrayList<Tag>());
        intent.putExtra(EXTRA_CATALOG_QUERY, query);
        return intent;
    }

    public static Intent createStartIntent(Context context, List<Tag> tags) {
        return createStartIntent(context,tags,0);
    }
    /**
     * Logs the entry event for the mode, then packs a copy of the tags and the mode into the
     * intent; other modes log nothing.
     */
    public static Intent createStartIntent(Context context, List<Tag> tags,int mode) {
        switch (mode){
            case 0: {
                Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.ACTION_SEARCH);
                Analytics.trackEvent(Analytics.AnalyticsAction.ACTION_SEARCH);
                break;
            }
            // Brand search records TRANSITION_TO_SEARCH_BRAND with source "brand"; there is no
            // later case to fall into.
            case 1:{
                Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.TRANSITION_TO_SEARCH_BRAND,new Parameter("source","brand"));
            }
        }
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(SearchActivity.EXTRA_CATALOG_TAGS, new ArrayList<>(tags));
        intent.putExtra(EXTRA_SEARCH_MODE,mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_new);
        ButterKnife.bind(this);
        activityComponent().inject(this);

        // The mode must be read before the dashboard is built, since the brand flag is passed into
        // it.
        mode = getIntent().getIntExtra(EXTRA_SEARCH_MODE,0);

        dashBoardFragment = DashBoardFragment.newInstance(mode == 1);
        presenter.attachView(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // With a null or empty query the presenter only shows the dashboard; otherwise it also
        // stores the query for the subscription made in onCreateOptionsMenu.
        presenter.submitQuery(getIntent().getStringExtra(EXTRA_CATALOG_QUERY));
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the presenter stops calling into a finishing
        // activity.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showDashboard() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, dashBoardFragment).commit();
    }

    @Override
    public void showProductsView(String query) {
        // A fresh list keeps the intent's tag extra unchanged when the search tag is appended; a
        // missing extra gives a list holding only the search tag.
        ArrayList<Tag> list = new ArrayList<>();

        List<Tag> tags = getIntent().getParcelableArrayListExtra(EXTRA_CATALOG_TAGS);
        if (tags != null) {
            list.addAll(tags);
        }
                if (searchView != null) {
                    // Shows the query in the field without submitting it again, so this call does
                    // not loop back into searchProducts.
                    searchView.setQuery(query, false);
                }
                // Takes focus off the search view and hides the keyboard; on losing focus, the
                // search view's listener reveals the filters button.
                coordinatorLayout.requestFocus();
                UiUtils.hideKeyboard(this);
                list.add(Tag.createSearchTag(query));
                EventAttributes attributes = new EventAttributes();
                // Example: mode 1 gives source "search_brand" and catalog mode 2; mode 0 gives
                // "search" and mode 1.
                if(mode == 0){
                    attributes.setSource("search");
                }else if(mode == 1){
                    attributes.setSource("search_brand");
                }
                // 2 for brand search, 1 for product search
                int searchMode = mode == 1 ? 2 : 1;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, SearchCatalogFragment.newInstance(list,attributes,searchMode))
                        .commit();

    }

    @Override
    public void showSuggestions() {
        // Re-sends the current field text as a query change; before the menu exists there is no
        // field, so nothing happens.
        if (searchView != null) {
            presenter.handleQueryChange(searchView.getQuery().toString(), dashBoardFragment.isVisible());
        }
    }

    @Override
    public void onCatalogClose() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);

        // The menu is inflated here, but the item is looked up in the toolbar's menu, because
        // setSupportActionBar routes this menu to the toolbar.
        MenuItem searchViewMenuItem = toolbar.getMenu().findItem(R.id.action_search);
        searchView = (SearchView) searchViewMenuItem.getActionView();
        searchView.setQueryHint(getString(mode == 1 ? R.string.catalog_search_brand_hint:R.string.catalog_search_product_hint));
        // Lifts the default width cap so the field spans the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Opens the field at once, so the screen starts in search input.
        searchViewMenuItem.expandActionView();

        searchViewMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the field means leaving, so it acts as back; returning false stops
                // the collapse itself.
                onBackPressed();
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView carry out its default submit action as well.
                presenter.searchProducts(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke is stored in the shared query holder and brings back the
                // dashboard if products are showing.
                presenter.handleQueryChange(newText, dashBoardFragment.isVisible());
                return false;
            }
        });

        searchView.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                PandaoFloatingButton fb = (PandaoFloatingButton) findViewById(R.id.floatingButtonFiltersScreen);
                if (fb != null) {
                    fb.showAnimated();
                }
            }
        });

        // Subscribed last, after searchView is set, so a replayed launch query can be written into
        // the field by showProductsView.
        presenter.subscribeToQueries();

        return super.onCreateOptionsMenu(menu);
    }
}
