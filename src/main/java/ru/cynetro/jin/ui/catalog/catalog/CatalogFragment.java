/*
 * Shows a catalog screen: a two-column grid of products and categories narrowed by catalog tags, a
 * horizontal strip of those tags, and an optional search bar in the toolbar. The tags live in one
 * CategoryTagStore. It is seeded from the creation bundle and then changed by filter results,
 * submitted searches, tag deletion and the clear button. That store is handed to CatalogPresenter
 * at start, and the presenter drives the screen back through the CatalogView methods. Those
 * methods flip the ViewFlipper between loading (0), products (1), error (2) and placeholder (3).
 * Views bound in onCreateView are wired, and the presenter is started, in d.
 */
package ru.cynetro.jin.ui.catalog.catalog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.analytics.model.ProductMarkers;
import ru.cynetro.jin.data.model.CatalogTag;
import ru.cynetro.jin.data.model.Category;
import ru.cynetro.jin.data.model.Product2;
import ru.cynetro.jin.data.remote.response.SearchResult;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.catalog.BaseCatalogFragment;
import ru.cynetro.jin.ui.catalog.ProductViewHolder;
import ru.cynetro.jin.ui.catalog.categories.CategoryViewHolder;
import ru.cynetro.jin.ui.catalog.product.ProductActivity;
import ru.cynetro.jin.ui.catalog.search.CatalogSearchAdapter;
import ru.cynetro.jin.ui.catalog.search.SearchActivity;
import ru.cynetro.jin.ui.filters.FiltersActivity;
import ru.cynetro.jin.ui.main.navigation.CatalogNavigationListener;
import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;
import ru.cynetro.jin.ui.views.GridSpacingItemDecoration;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

/**
 * Implements the tag-delete and category-click callbacks itself, so both adapters report straight
 * back to this fragment.
 */
public class CatalogFragment extends BaseCatalogFragment<CatalogPresenter> implements
        CatalogTagsAdapter.TagsViewHolder.OnTagDeleteListener, CatalogView,
        CategoryViewHolder.OnCategoryClickListener {

    /**
     * Bundle keys written by newInstance; they are read back when the fragment is created and
     * again when a product is clicked.
     */
    private static final String ARGUMENT_CATALOG_MODE = "ru.cynetro.jin.EXTRA.catalogMode";
    private static final String ARGUMENT_CATALOG_TAGS = "ru.cynetro.jin.EXTRA.catalogTags";
    /**
     * Request codes that let onActivityResult tell a filters result from a voice-recognition
     * result; any other code goes to the superclass.
     */
    private static final int REQUEST_FILTERS = 967;
    private static final int REQUEST_VOICE_SEARCH = 9999;
    /**
     * Mode passed to the presenter on start and on retry; it stays 0 when the bundle carries none.
     */
    int catalogMode = 0;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.imageViewJinLogo)
    ImageView imageViewJinLogo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayoutCatalog)
    AppBarLayout appBarLayoutCatalog;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;
    @BindView(R.id.recyclerViewProducts)
    EmptyRecyclerView recyclerViewProducts;
    @BindView(R.id.imageButtonClearTags)
    ImageButton imageButtonClearTags;
    @BindView(R.id.viewTagsHolder)
    ViewGroup viewTagsHolder;
    @BindView(R.id.recyclerViewTags)
    RecyclerView recyclerViewTags;
    @BindView(R.id.viewEmptyCatalog)
    EmptyView viewEmptyCatalog;
    /**
     * Kept from onCreateView so that f can release the bindings.
     */
    Unbinder unbinder;
    /**
     * Filled by the injection in d, so it is null until then.
     */
    @Inject
    CatalogTagsAdapter tagsAdapter;
    /**
     * The single holder of the active tags; the fragment's handlers only modify it and never
     * reload the list themselves.
     */
    CategoryTagStore selectedTags = new CategoryTagStore();
    /**
     * Created only by setupSearchView and null otherwise, which the voice, hint and extra-button
     * paths check for.
     */
    com.h.a.a_2 searchView;
    CatalogSearchAdapter searchSuggestionsAdapter;
    /**
     * Layers 0 and 1 of the tags holder's TransitionDrawable background. currentTagsDrawable
     * records which layer the last transition ended on, so the same transition is not started
     * twice. All three stay null until setupProductsList runs, and the background methods do
     * nothing before that.
     */
    Drawable tagsDrawableTop;
    Drawable tagsDrawableScrolled;
    Drawable currentTagsDrawable;
    /**
     * Required of the host context in onAttach.
     */
    CatalogFragment.OnCatalogActivityListener activityListener;
    /**
     * Optional; without it openCategories does nothing.
     */
    CatalogNavigationListener categoriesListener;
    GridLayoutManager productsLayoutManager;

    /**
     * Stores the mode and, only when given, the tag list. With null tags the key is absent, so
     * creation leaves selectedTags empty and product clicks are marked with the search source.
     */
    public static CatalogFragment newInstance(int catalogMode, ArrayList<CatalogTag> catalogTags) {
        CatalogFragment fragment = new CatalogFragment();
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_CATALOG_MODE, catalogMode);
        if (catalogTags != null) {
            args.putParcelableArrayList(ARGUMENT_CATALOG_TAGS, catalogTags);
        }
        fragment.g(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnCatalogActivityListener fails here with a clear message
        // rather than later in openMainCatalog.
        try {
            activityListener = (CatalogFragment.OnCatalogActivityListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement OnCatalogActivityListener");
        }
        if (context instanceof CatalogNavigationListener) {
            categoriesListener = (CatalogNavigationListener) context;
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (h() != null) {
            // Reads the mode (default 0) and any initial tags under the keys newInstance wrote.
            catalogMode = h().getInt(ARGUMENT_CATALOG_MODE, 0);
            ArrayList<CatalogTag> tags = h().getParcelableArrayList(ARGUMENT_CATALOG_TAGS);
            if (tags != null) {
                selectedTags.setTags(tags);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_catalog, container, false);
        // The binding is kept so that f can unbind it.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        // Order matters. Injection fills tagsAdapter before it is set on the tag list, and every
        // adapter, listener and button is wired before presenter.start can push the first state to
        // the view.
        super.d(savedInstanceState);
        ((BaseDaggerActivity) k()).activityComponent().inject(this);
        presenter.attachView(this);

        // Two columns. Each item's span comes from productsAdapter, so an item reporting 2 fills a
        // whole row and one reporting 1 takes a single column.
        productsLayoutManager = new GridLayoutManager(j(), 2);
        productsLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return productsAdapter.getSpanSize(position);
            }
        });
        recyclerViewProducts.setLayoutManager(productsLayoutManager);

        // Spacing decoration for the same 2 columns, sized from product_grid_spacing.
        recyclerViewProducts.a(new GridSpacingItemDecoration(2,
                l().getDimensionPixelSize(R.dimen.product_grid_spacing), true));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Without change animations, an updated item is rebound in place instead of cross-faded.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerViewProducts.setItemAnimator(itemAnimator);
        recyclerViewProducts.setAdapter(productsAdapter);
        // viewEmptyCatalog is the view that the showEmpty methods fill in.
        recyclerViewProducts.setEmptyView(viewEmptyCatalog);
        productsAdapter.setProductClickListener((ProductViewHolder.OnProductClickListener) this);
        productsAdapter.setCategoryClickListener((CategoryViewHolder.OnCategoryClickListener) this);

        recyclerViewTags.setLayoutManager(new LinearLayoutManager(j(), LinearLayoutManager.HORIZONTAL,
                false));
        recyclerViewTags.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTags.setAdapter(tagsAdapter);
        tagsAdapter.setDeleteListener(this);

        // Clearing only touches the store; the button's visibility is toggled separately through
        // showClearTagsButton and hideClearTagsButton.
        imageButtonClearTags.setOnClickListener(view -> selectedTags.clear());
        // Retry passes the current tags as a list, while start receives the store itself.
        buttonRetry.setOnClickListener(view -> presenter.retry(recyclerViewProducts, catalogMode,
                selectedTags.getTags()));

        presenter.start(recyclerViewProducts, catalogMode, selectedTags);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Filter results replace the whole tag set rather than adding to it.
        if (requestCode == REQUEST_FILTERS && resultCode == Activity.RESULT_OK) {
            ArrayList<CatalogTag> tags = data.getParcelableArrayListExtra("ru.cynetro.jin.EXTRA.filterResults");
            selectedTags.setTags(tags);
        } else if (requestCode == REQUEST_VOICE_SEARCH && resultCode == Activity.RESULT_OK) {
            ArrayList<String> matches = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first recognizer match is used. Empty text, or a result arriving when no
            // search view was built, is ignored.
            if(matches != null && matches.size() > 0){
                String searchWrd = matches.get(0);
                if (!TextUtils.isEmpty(searchWrd) && searchView != null) {
                    searchView.a(searchWrd, true);
                }
            }
        } else {
            // Any other request code, or a result that is not RESULT_OK, goes to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void f() {
        // Releases the view bindings, which nulls every bound view field, then detaches the
        // presenter.
        super.f();
        unbinder.unbind();
        unbinder = null;

        presenter.detachView();
    }

    @Override
    public void onProductClick(Product2 product, ProductMarkers markers) {
        // Reads the tags given at creation, not the current selectedTags, so later filters or
        // searches do not change which markers are sent. For example, a fragment made with a null
        // list sends withSource(markers, "search").
        ArrayList<CatalogTag> catalogTags = h().getParcelableArrayList(ARGUMENT_CATALOG_TAGS);
        ProductActivity.ProductParams params = new ProductActivity.ProductParams.ProductParamsBuilder()
                .setProductId(product.getId())
                .setImage(product.getImage())
                .setCurrency(product.getCurrency())
                .build();
        Intent intent;
        if (catalogTags != null && !catalogTags.isEmpty()) {
            intent = ProductActivity.createStartIntent(k(), params, markers);
        } else {
            ProductMarkers newMarkers = ProductMarkers.withSource(markers, "search");
            intent = ProductActivity.createStartIntent(k(), params, newMarkers);
        }
        a(intent);
    }

    @Override
    public void onTagDelete(CatalogTag tag) {
        // Removal goes through the store, like every other tag change.
        selectedTags.removeTag(tag);
    }

    @Override
    public void onCategoryClick(Category category) {
        presenter.openCategory(selectedTags, category);
    }

    // UI
    @Override
    public void showLogo() {
        imageViewJinLogo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLogo() {
        imageViewJinLogo.setVisibility(View.GONE);
    }

    @Override
    public void showSideMenuButton() {
        toolbar.setNavigationIcon(R.drawable.ic_side_menu_category);
        toolbar.setNavigationOnClickListener(view -> presenter.onSideMenuClick());
    }

    @Override
    public void openCategories() {
        if (categoriesListener != null) {
            categoriesListener.onOpenCategoriesActionListener(null);
        }
    }

    @Override
    public void showLoading() {
        // Each switch happens only when another child is showing, so repeated calls leave the
        // flipper as it is.
        if (viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.setDisplayedChild(0);
        }
    }

    @Override
    public void showError() {
        if (viewFlipper.getDisplayedChild() != 2) {
            viewFlipper.setDisplayedChild(2);
        }
    }

    @Override
    public void showProducts(List<Product2> products, ProductMarkers markers) {
        // The list child is shown before the adapter receives the products.
        if (viewFlipper.getDisplayedChild() != 1) {
            viewFlipper.setDisplayedChild(1);
        }
        productsAdapter.setProducts(products, markers);
    }

    @Override
    public void resetProducts() {
        productsAdapter.clearProducts();
    }

    @Override
    public void showClearTagsButton() {
        imageButtonClearTags.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideClearTagsButton() {
        imageButtonClearTags.setVisibility(View.GONE);
    }

    @Override
    public void openMainCatalog() {
        // Delegates to the host, which onAttach has required to implement the listener.
        activityListener.onOpenMainCatalogActionListener();
    }

    @Override
    public void openFilters(ArrayList<CatalogTag> categoryTags) {
        // The result comes back to onActivityResult under REQUEST_FILTERS and replaces the tags.
        startActivityForResult(FiltersActivity.createStartIntent(j(), categoryTags),
                REQUEST_FILTERS);
    }

    @Override
    public void showEmptyCatalog() {
        // Both empty states use the same image and differ only in title and message.
        viewEmptyCatalog.setEmptyImage(R.drawable.ic_img_zoom);
        viewEmptyCatalog.setEmptyTitle(R.string.catalog_empty_catalog_title);
        viewEmptyCatalog.setEmptyMessage(R.string.catalog_empty_catalog_message);
    }

    @Override
    public void showEmptySearch() {
        viewEmptyCatalog.setEmptyImage(R.drawable.ic_img_zoom);
        viewEmptyCatalog.setEmptyTitle(R.string.catalog_empty_search_title);
        viewEmptyCatalog.setEmptyMessage(R.string.catalog_empty_search_message);
    }

    @Override
    public void bindSearchMenuItem() {
        // findItem returns null when the menu lacks action_search, so the menu holding that item
        // must already be in place; setupSearchView relies on the same item.
        toolbar.getMenu().findItem(R.id.action_search).setOnMenuItemClickListener(item -> {
            presenter.onSearchClick(selectedTags.getTags());
            return true;
        });
    }

    @Override
    public void inflateToolbarMenu() {
        toolbar.a(R.menu.catalog);
        // Filters are opened with the tags as they are at click time.
        toolbar.getMenu().findItem(R.id.action_filters).setOnMenuItemClickListener(item -> {
            presenter.onFiltersClick(selectedTags.getTags());
            return true;
        });
    }

    @Override
    public void showPlaceholder() {
        if (viewFlipper.getDisplayedChild() != 3) {
            viewFlipper.setDisplayedChild(3);
        }
        // Expanding the app bar brings the toolbar fully back into view along with the
        // placeholder.
        appBarLayoutCatalog.setExpanded(true);
    }

    @Override
    public void setupSearchView() {
        // Returns early while v() is null, since the toolbar container is looked up in it.
        if (v() == null) return;
        FrameLayout toolbarContainer = (FrameLayout) v().findViewById(R.id.toolbarContainer);
        searchView = new com.h.a.a_2(j());
        toolbarContainer.addView(searchView);
        // opening the search restores the text of the current search tag
        searchView.a(toolbar.getMenu().findItem(R.id.action_search), item -> {
            searchView.d();
            CatalogTag searchTag = selectedTags.getSearchTag();
            if (searchTag != null) {
                searchView.a(searchTag.getRequestParamValue(), false);
            }
            return true;
        });

        searchView.setVoiceSearch(true);
        searchView.a(true);
        searchView.setHintTextColor(android.support.v4.a.b_2.c(j(), R.color.warm_grey));
        searchView.setVoiceIcon(android.support.v7.c.a.b_2.b(j(), R.drawable.ic_mic_search));
        searchView.setCloseIcon(android.support.v7.c.a.b_2.b(j(), R.drawable.ic_close));

        // The hint differs when a shop tag is selected.
        if (selectedTags.getShopTag() != null) {
            searchView.setHint(a(R.string.catalog_search_shop_hint));
        } else {
            searchView.setHint(a(R.string.catalog_search_hint));
        }

        searchView.b(false);
        searchView.a(android.support.v7.c.a.b_2.b(j(), R.drawable.ic_arrow_back),
                view -> k().finish());

        searchView.setAdditionButtonImageResource(R.drawable.ic_filters);
        // The extra button opens filters with the current tags. It is hidden on every text change
        // and shown again only through showSearchAdditionButton.
        searchView.setAdditionalButtonClickListener(view -> presenter.onFiltersClick(selectedTags.getTags()));

        searchView.setOnQueryTextListener(new com.h.a.a_2.a_3() {
            @Override
            public boolean a(String query) {
                // Submitting hides the keyboard and the suggestions, then turns the query into a
                // search tag; the new search reaches the list only through the store.
                ViewUtils.hideKeyboard(k());
                searchView.getSearchSrcTextView().dismissDropDown();
                if (searchSuggestionsAdapter != null) {
                    searchSuggestionsAdapter.setHints(Collections.<String>emptyList());
                }
                selectedTags.addTag(CatalogTag.createSearchTag(query));
                return true;
            }

            @Override
            public boolean b(String newText) {
                // Every text change hides the extra button and asks the presenter for hints; the
                // answer arrives in showSearchHints.
                hideSearchAdditionButton();
                presenter.loadSearchHints(newText);
                return true;
            }
        });

        searchView.setOnSearchViewListener(new com.h.a.a_2.c_2() {
            @Override
            public void a() {

            }

            @Override
            public void b() {
                if (searchSuggestionsAdapter != null) {
                    searchSuggestionsAdapter.setHints(Collections.<String>emptyList());
                }
            }
        });

        // Suggestions use the search text field's own drop-down. Picking one passes its text to
        // the search view the same way a voice result does.
        searchSuggestionsAdapter = new CatalogSearchAdapter(j(), R.drawable.ic_linc, true);
        searchView.getSearchSrcTextView().setAdapter(searchSuggestionsAdapter);
        searchView.getSearchSrcTextView().setOnItemClickListener((parent, view, position, id) ->
                searchView.a(searchSuggestionsAdapter.getHint(position), true));

    }

    @Override
    public void hideTags() {
        // Hiding also empties the adapter, so a later showTags diffs against an empty list.
        viewTagsHolder.setVisibility(View.GONE);
        tagsAdapter.clearTags();
    }

    @Override
    public void showTags(List<CatalogTag> tags) {
        viewTagsHolder.setVisibility(View.VISIBLE);
        tagsAdapter.updateTags(tags);
    }

    @Override
    public void showSearchHints(List<String> hints) {
        // Hints are dropped when the search view or adapter is missing or c() is false, so a late
        // answer is not shown.
        if (searchView != null && searchSuggestionsAdapter != null && searchView.c()) {
            searchSuggestionsAdapter.setHints(hints);
        }
    }

    @Override
    public void hideSearchAdditionButton() {
        if (searchView != null) {
            searchView.setAdditionButtonVisibility(View.GONE);
        }
    }

    @Override
    public void showSearchAdditionButton() {
        if (searchView != null) {
            searchView.setAdditionButtonVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openSearch(ArrayList<CatalogTag> catalogTags) {
        a(SearchActivity.createStartIntent(j(), catalogTags));
    }

    @Override
    public void showSearchResult(SearchResult searchResult) {
        productsAdapter.setSearchCategories(searchResult.getSearchCategories(), searchResult.getTotal());
    }


    @Override
    public void setupProductsList() {
        // The drawables must be read before the scroll listener can fire. On every scroll event,
        // m() equal to 0 selects the scrolled background and any other value selects the top one.
        productsAdapter.setMode(1);
        initTagsDrawables();
        recyclerViewProducts.a(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (productsLayoutManager.m() == 0) {
                    showScrolledTagsBackground();
                } else {
                    showTopTagsBackground();
                }
            }

        });
    }

    private void initTagsDrawables() {
        // Assumes the tags holder's background is a TransitionDrawable with at least two layers;
        // otherwise the cast or the layer lookup fails.
        tagsDrawableTop = ((TransitionDrawable) viewTagsHolder.getBackground()).getDrawable(0);
        tagsDrawableScrolled = ((TransitionDrawable) viewTagsHolder.getBackground()).getDrawable(1);
        currentTagsDrawable = tagsDrawableTop;
    }

    @Override
    public void showScrolledTagsBackground() {
        // Skipped while the adapter has a header, so the strip keeps its top look then. Example:
        // starting from the top layer, an event with m() at 0 runs a 300 ms forward transition and
        // records the scrolled layer; further such events do nothing.
        if (currentTagsDrawable != null && currentTagsDrawable != tagsDrawableScrolled && !productsAdapter.hasHeader()) {
            ((TransitionDrawable) viewTagsHolder.getBackground()).startTransition(300);
            currentTagsDrawable = tagsDrawableScrolled;
        }
    }

    @Override
    public void showTopTagsBackground() {
        // There is no header check here, so the strip can always return to its top layer with a
        // 300 ms reverse transition.
        if (currentTagsDrawable != null && currentTagsDrawable != tagsDrawableTop) {
            ((TransitionDrawable) viewTagsHolder.getBackground()).reverseTransition(300);
            currentTagsDrawable = tagsDrawableTop;
        }
    }


    /**
     * Must be implemented by the host context; onAttach rejects any other.
     */
    public interface OnCatalogActivityListener {

        void onOpenMainCatalogActionListener();

    }

}
