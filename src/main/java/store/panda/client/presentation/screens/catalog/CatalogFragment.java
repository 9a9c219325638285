/*
 * Shows a paged two-column product grid narrowed by a set of selected tags, and acts as the view
 * for CatalogPresenter. User actions (tag, category and shop clicks, retry, the filters button,
 * page requests from the adapter) go to the presenter together with the catalog mode and the
 * current tag list. The presenter answers through the view methods, which switch the flipper page,
 * fill the adapters and change the tag strip and filter button. The mode and starting tags are
 * read in onCreate. Views are bound in onViewCreated, then injection and attaching the presenter
 * happen in onActivityCreated, and the presenter is detached in onDestroyView. The selectedTags
 * store is shared state: loads read it, and the filter sheet and presenter change it.
 */
package store.panda.client.presentation.screens.catalog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.Insertion;
import store.panda.client.data.model.ProductSummary;
import store.panda.client.data.model.Shop;
import store.panda.client.data.model.Tag;
import store.panda.client.data.model.TotalCount;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.contract.ContactInfo;
import store.panda.client.presentation.delegates.paging.PagingRequest;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.screens.categories.adapter.CategoryViewHolder;
import store.panda.client.presentation.screens.filters.FiltersBottomSheetFragment;
import store.panda.client.presentation.screens.main.navigation.CatalogNavigationListener;
import store.panda.client.presentation.screens.products.adapter.holder.ShopClickListener;
import store.panda.client.presentation.screens.products.base.BaseProductsFragment;
import store.panda.client.presentation.screens.product.product.screen.ProductActivity;
import store.panda.client.presentation.screens.search.SearchNavigationListener;
import store.panda.client.presentation.screens.shop.ShopActivity;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;
import store.panda.client.presentation.views.InsertionsGridDecoration;
import store.panda.client.presentation.views.InsertionsSpacingDecoration;
import store.panda.client.presentation.views.PandaoFloatingButton;

public class CatalogFragment extends BaseProductsFragment<CatalogPresenter>
        implements CatalogView, TagClickListener, CategoryViewHolder.CategoryClickListener,
        FiltersBottomSheetFragment.Callback {

    /**
     * Callback the host activity must implement. onAttach rejects any other context with a
     * ClassCastException, and closeCatalog is the only caller.
     */
    public interface CatalogCloseListener {
        void onCatalogClose();
    }

    /**
     * Plain catalog: gets a back arrow in the toolbar, and loading is left to the presenter after
     * init.
     */
    private static final int MODE_DEFAULT = 0;

    /**
     * Hot-tag catalog: products load as soon as the view is set up.
     */
    private static final int MODE_HOT_TAG = 1;

    /**
     * Favorite-brand catalog: loads at once like hot tags, but gets no tag strip set up and never
     * shows the filters button from showProducts.
     */
    private static final int MODE_FAVORITE_BRAND = 2;

    /**
     * Key for looking up an existing filter sheet in the child fragment manager, so repeated taps
     * do not stack a second sheet.
     */
    private static final String FILTER_BOTTOM_SHEET_TAG = "FiltersBottomSheetFragment";

    /**
     * Puts the mode, the event attributes and an ArrayList copy of the tags into the arguments,
     * because Bundle stores parcelable lists only as ArrayList. With null tags the key is left out
     * and onCreate keeps the empty store. A null eventAttributes is still stored under "markers",
     * so onActivityCreated reads it back as null.
     */
    public static CatalogFragment newInstance(int catalogMode, List<Tag> tags, EventAttributes eventAttributes) {
        final CatalogFragment catalogFragment = new CatalogFragment();
        final Bundle arguments = new Bundle();
        arguments.putSerializable("markers", eventAttributes);
        arguments.putInt("ru.cynetro.jin.EXTRA.catalogMode", catalogMode);
        if (tags != null) {
            final ArrayList<Tag> arrayList = new ArrayList<>(tags);
            arguments.putParcelableArrayList("ru.cynetro.jin.EXTRA.catalogTags", arrayList);
        }
        catalogFragment.setArguments(arguments);
        return catalogFragment;
    }

    @BindView(R.id.viewFlipper) ViewFlipper viewFlipper;
    /**
     * Optional view that may be absent from the inflated layout, which is why every use checks it
     * for null.
     */
    @BindView(R.id.imageViewJinLogo) ImageView imageViewJinLogo;
    @BindView(R.id.toolbarCatalog) Toolbar toolbar;
    @BindView(R.id.appBarLayoutCatalog) AppBarLayout appBarLayoutCatalog;
    @BindView(R.id.buttonRetry) Button buttonRetry;
    @BindView(R.id.recyclerViewProducts) EmptyRecyclerView recyclerViewProducts;
    @BindView(R.id.viewClearTags) View viewClearTags;
    @BindView(R.id.viewTagsHolder) ViewGroup viewTagsHolder;
    @BindView(R.id.recyclerViewTags) RecyclerView recyclerViewTags;
    @BindView(R.id.viewEmptyCatalog) EmptyView viewEmptyCatalog;
    @BindView(R.id.floatingButtonFiltersScreen) PandaoFloatingButton floatingButtonFilters;

    /**
     * Kept as a field because the tag-strip scroll listener asks it for the first visible
     * position.
     */
    GridLayoutManager productsLayoutManager;

    /**
     * Layer 0 and layer 1 of the tag holder's TransitionDrawable. currentTagsDrawable tracks which
     * one is showing and stays null until setupTagsScroll, so before that the activate and
     * deactivate methods do nothing.
     */
    Drawable tagsDrawableDefault;
    Drawable tagsDrawableActive;
    Drawable currentTagsDrawable;

    /**
     * Supplied by injection in onActivityCreated, before the tag RecyclerView uses it.
     */
    TagsAdapter tagsAdapter;

    /**
     * Required host callback; the two listeners below are optional and stay null when the host
     * does not implement them.
     */
    private CatalogCloseListener catalogListener;
    private CatalogNavigationListener mainListener;
    private SearchNavigationListener searchListener;
    /**
     * Set by ButterKnife.bind in onViewCreated and released in onDestroyView.
     */
    Unbinder unbinder;

    int catalogMode = MODE_DEFAULT;
    /**
     * Stores the selected tags.
     */
    ItemsStore selectedTags = new ItemsStore();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast is done first, so a host without CatalogCloseListener fails right here with
            // a clearer message instead of later in closeCatalog.
            catalogListener = (CatalogCloseListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement OnCatalogActivityListener");
        }
        if (context instanceof CatalogNavigationListener) {
            mainListener = (CatalogNavigationListener) context;
        }
        if (context instanceof SearchNavigationListener){
            searchListener = (SearchNavigationListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing key falls back to MODE_DEFAULT.
            catalogMode = getArguments().getInt("ru.cynetro.jin.EXTRA.catalogMode", MODE_DEFAULT);

            ArrayList<Tag> arrayList = getArguments().getParcelableArrayList("ru.cynetro.jin.EXTRA.catalogTags");
            if (arrayList != null) {
                // The store is replaced only when tags were passed; otherwise it stays empty.
                selectedTags.setItems(arrayList);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-anchors the filters button each time the fragment comes back to the foreground.
        floatingButtonFilters.reanchorIfShown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_catalog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        presenter.attachView(this);

        // Two columns. The adapter's resolvePosition result is used as the span size of each item,
        // so a value of 2 fills a full row and 1 takes a single cell.
        productsLayoutManager = new GridLayoutManager(getContext(), 2);
        productsLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.resolvePosition(position, 2);
            }
        });
        recyclerViewProducts.setLayoutManager(productsLayoutManager);
        recyclerViewProducts.addItemDecoration(new InsertionsGridDecoration(getResources().getDimensionPixelSize(R.dimen.product_grid_spacing),
                                                            getResources().getDimensionPixelSize(R.dimen.insertion_grid_spacing)));
        recyclerViewProducts.addItemDecoration(new InsertionsSpacingDecoration());
        final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turning off change animations means an item updated in place is rebound directly,
        // without the default cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerViewProducts.setItemAnimator(itemAnimator);
        recyclerViewProducts.setAdapter(adapter);
        // The EmptyRecyclerView switches to viewEmptyCatalog when the adapter has no items; the
        // showEmpty* methods only set its texts and image.
        recyclerViewProducts.setEmptyView(viewEmptyCatalog);
        adapter.setProductActionListener(this);
        adapter.setShopClickListener(new ShopClickHandler());
        adapter.setCategoryClickListener(this);

        // In favorite-brand mode the tag RecyclerView gets no layout manager or adapter, and
        // tagsAdapter gets no click listener.
        if (catalogMode != MODE_FAVORITE_BRAND) {
            recyclerViewTags.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewTags.setItemAnimator(new DefaultItemAnimator());
            recyclerViewTags.setAdapter(tagsAdapter);
            tagsAdapter.setClickListener(this);
        }

        viewClearTags.setOnClickListener(this::onClearTagsClicked);
        // When the adapter asks for another page, the request is forwarded with the current mode
        // and tags.
        adapter.setPagingListener(this::applyDelegateFilter);

        buttonRetry.setOnClickListener(this::onRetryClicked);
        floatingButtonFilters.setOnClickListener(this::onFiltersClicked);

        EventAttributes eventAttributes = null;
        if (getArguments().containsKey("markers")) {
            eventAttributes = (EventAttributes) getArguments().getSerializable("markers");
        }
        // init runs before the switch so the presenter has the mode and tag store before
        // loadProducts is called.
        presenter.init(catalogMode, selectedTags, eventAttributes);

        // Only the two immediate-load modes start loading here. Any mode value other than the
        // three constants throws while the view is set up.
        switch (catalogMode) {
            case MODE_DEFAULT: {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
                toolbar.setNavigationOnClickListener(this::onNavigationClicked);
                break;
            }
            case MODE_FAVORITE_BRAND:
            case MODE_HOT_TAG:
                presenter.loadProducts(catalogMode, selectedTags.getItems());
                break;
            default:
                throw new IllegalArgumentException();
        }

        // The logo is centered only in layouts that contain it.
        if (imageViewJinLogo != null) {
            setupLogoPosition();
        }
    }

    private void onClearTagsClicked(View view) {
        presenter.clearTags(selectedTags);
    }

    private void applyDelegateFilter(PagingRequest pagingRequest) {
        presenter.loadNextPage(catalogMode, selectedTags.getItems(), pagingRequest);
    }

    private void onRetryClicked(View view) {
        presenter.loadProducts(catalogMode, selectedTags.getItems());
    }

    private void onFiltersClicked(View view) {
        presenter.openFilters(selectedTags.getItems());
    }

    private void onNavigationClicked(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, so any view call after this point would hit
        // null; detaching the presenter stops further callbacks.
        unbinder.unbind();
        unbinder = null;
        presenter.detachView();
    }

    @Override
    public void showProduct(ProductSummary product, EventAttributes eventAttributes) {

        // Reads the tags originally passed in the arguments, not the current selectedTags.
        ArrayList<Tag> arrayList = getArguments().getParcelableArrayList("ru.cynetro.jin.EXTRA.catalogTags");

        final ContactInfo productContactInfo = new ContactInfo.ContactInfoBuilder()
                .setLastName(product.getId())
                .setEmail(product.getDefaultProductVariantId())
                .setPhone(product.getImage())
                .setFirstName(product.getCurrency())
                .build();

        // Source is set to "search" when the fragment was opened without tags or in hot-tag mode.
        // For example, a plain catalog opened with two tags keeps the caller's attributes.
        if (arrayList == null || arrayList.isEmpty() || catalogMode == MODE_HOT_TAG) {
            eventAttributes = EventAttributes.withSource(eventAttributes, "search");
        }
        startActivity(ProductActivity.createStartIntent(getActivity(), productContactInfo, eventAttributes));
    }

    @Override
    public void onFilterTagsSelected(List<Tag> tags) {
        selectedTags.setItems(tags);
    }

    @Override
    public void onTagClick(Tag tag) {
        presenter.onTagClicked(tag);
    }

    @Override
    public void onCategoryClick(Category category) {
        presenter.onCategoryClicked(selectedTags, category);
    }

    /**
     * Expects the tag holder background to be a two-layer TransitionDrawable. It starts on the
     * default layer.
     */
    private void loadTagsDrawables() {
        tagsDrawableDefault = ((TransitionDrawable) viewTagsHolder.getBackground()).getDrawable(0);
        tagsDrawableActive = ((TransitionDrawable) viewTagsHolder.getBackground()).getDrawable(1);
        currentTagsDrawable = tagsDrawableDefault;
    }

    @Override
    public void showJinLogo() {
        if (imageViewJinLogo != null) imageViewJinLogo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAppBar() {
        appBarLayoutCatalog.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Flipper children are used as 0 loading, 1 products, 2 error, 3 empty search and 4
        // network error. Each show method switches only when another child is displayed.
        if (viewFlipper.getDisplayedChild() != 0) viewFlipper.setDisplayedChild(0);
        // The button stays hidden while loading; showProducts brings it back when a page has
        // items.
        floatingButtonFilters.hide();
    }

    @Override
    public void showError() {
        if (viewFlipper.getDisplayedChild() != 2) viewFlipper.setDisplayedChild(2);
    }

    @Override
    public void showProducts(List<Insertion<? extends Object>> items, EventAttributes eventAttributes, PagingResult pagingResult) {
        if (viewFlipper.getDisplayedChild() != 1) viewFlipper.setDisplayedChild(1);
        // New insertions are appended, then the paging state is updated from the result. A full
        // refresh relies on clearProducts being called first.
        adapter.addInsertions(items, eventAttributes);

        // An empty page leaves the button in its current state, so after showLoading it stays
        // hidden.
        if (items.size() > 0 && catalogMode != MODE_FAVORITE_BRAND){
            floatingButtonFilters.showAnimated();
        }

        adapter.updateFromResult(pagingResult);
    }

    @Override
    public void clearProducts() {
        adapter.reset();
    }

    @Override
    public void showClearTags() {
        viewClearTags.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideClearTags() {
        viewClearTags.setVisibility(View.GONE);
    }

    @Override
    public void closeCatalog() {
        catalogListener.onCatalogClose();
    }

    @Override
    public void showFiltersSheet(ArrayList<Tag> tags) {
        final FragmentManager childFragmentManager = getChildFragmentManager();
        final Fragment fragmentByTag = childFragmentManager.findFragmentByTag(FILTER_BOTTOM_SHEET_TAG);
        // A new sheet is shown only when none is registered under the tag or the registered one is
        // no longer added.
        if (fragmentByTag == null || !fragmentByTag.isAdded()) {
            final FiltersBottomSheetFragment filtersBottomSheetFragment =
                            FiltersBottomSheetFragment.newInstance(tags);
            filtersBottomSheetFragment.show(childFragmentManager, FILTER_BOTTOM_SHEET_TAG);
        }
    }

    @Override
    public ArrayList<Tag> getSelectedTags() {
        return selectedTags.getItems();
    }

    @Override
    public void removeSelectedTag(Tag tag) {
        selectedTags.removeItem(tag);
    }

    @Override
    public void showSearchSuggestions() {
        if (searchListener != null) searchListener.showSuggestions();
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void hideJinLogo() {
        if (imageViewJinLogo != null) imageViewJinLogo.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyCatalog() {
        viewEmptyCatalog.setEmptyImage(R.drawable.ic_empty_search);
        viewEmptyCatalog.setEmptyTitle(R.string.catalog_empty_catalog_title);
        viewEmptyCatalog.setEmptyMessage(R.string.catalog_empty_catalog_message);
    }

    @Override
    public void showEmptyProductSearch() {
        viewEmptyCatalog.setEmptyImage(R.drawable.ic_empty_search);
        viewEmptyCatalog.setEmptyTitle(R.string.catalog_empty_product_search_title);
        viewEmptyCatalog.setEmptyMessage(R.string.catalog_empty_product_search_message);
    }

    @Override
    public void showEmptyBrandSearch() {
        viewEmptyCatalog.setEmptyImage(R.drawable.ic_empty_search);
        viewEmptyCatalog.setEmptyTitle(R.string.catalog_empty_brand_search_title);
        viewEmptyCatalog.setEmptyMessage(R.string.catalog_empty_brand_search_message);
    }

    @Override
    public void showEmptySearch() {
        if (viewFlipper.getDisplayedChild() != 3) viewFlipper.setDisplayedChild(3);
        // Expands the app bar so the toolbar is visible above the empty or error page, which may
        // have been reached while scrolled.
        if (appBarLayoutCatalog != null) appBarLayoutCatalog.setExpanded(true);
    }

    @Override
    public void showNetworkError() {
        if (viewFlipper.getDisplayedChild() != 4) viewFlipper.setDisplayedChild(4);
        if (appBarLayoutCatalog != null) appBarLayoutCatalog.setExpanded(true);
    }

    @Override
    public void hideTags() {
        viewTagsHolder.setVisibility(View.GONE);
        tagsAdapter.clearItems();
        // With the tags gone, the filters button goes back to its default look.
        floatingButtonFilters.setButtonState(PandaoFloatingButton.ButtonState.DEFAULT);
    }

    @Override
    public void showTags(List<Tag> tags) {
        viewTagsHolder.setVisibility(View.VISIBLE);
        tagsAdapter.setItems(tags);
        // ACTIVE when at least one tag is shown; null or an empty list gives DEFAULT.
        floatingButtonFilters.setButtonState(tags != null && !tags.isEmpty() ?
                PandaoFloatingButton.ButtonState.ACTIVE : PandaoFloatingButton.ButtonState.DEFAULT);
    }

    @Override
    public void showFilteredProducts(List<Insertion<Category>> categories, Insertion<TotalCount> totalCount) {
        adapter.addCategories(categories, totalCount);
    }

    @Override
    public void setupTagsScroll() {
        // Must run before activate or deactivate have any effect, since it sets
        // currentTagsDrawable. The holder turns active while position 0 is the first visible item
        // and turns back to default once it scrolls out of view.
        loadTagsDrawables();
        recyclerViewProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (productsLayoutManager.findFirstVisibleItemPosition() == 0) {
                    activateTagsBackground();
                } else {
                    deactivateTagsBackground();
                }
            }
        });
    }

    @Override
    public void activateTagsBackground() {
        // Skipped when the product adapter holds category insertions. Comparing with the active
        // layer keeps a 300 ms transition from restarting while the holder is already active.
        if (currentTagsDrawable != null && currentTagsDrawable != tagsDrawableActive && !adapter.hasCategories()) {
            ((TransitionDrawable) viewTagsHolder.getBackground()).startTransition(300);
            currentTagsDrawable = tagsDrawableActive;
        }
    }

    @Override
    public void deactivateTagsBackground() {
        // reverseTransition animates back to layer 0 over the same 300 ms.
        if (currentTagsDrawable != null && currentTagsDrawable != tagsDrawableDefault) {
            ((TransitionDrawable) viewTagsHolder.getBackground()).reverseTransition(300);
            currentTagsDrawable = tagsDrawableDefault;
        }
    }

    @Override
    public void openShop(Shop shop, EventAttributes eventAttributes) {
        startActivity(ShopActivity.createStartIntent(getContext(), shop, eventAttributes));
    }

    /**
     * The toolbar and logo widths are known only after layout, so centering waits for the first
     * global layout while the fragment is added. It then removes its listener so it runs once.
     * Integer math: a 360 px toolbar and an 80 px logo give x = 180 - 40 = 140.
     */
    private void setupLogoPosition() {
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isAdded()) {
                    toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    imageViewJinLogo.setX(toolbar.getWidth()/2 - imageViewJinLogo.getWidth()/2);
                }
            }
        });
    }

    /**
     * Passes shop clicks from the products adapter to the presenter, which can then call openShop.
     */
    private class ShopClickHandler implements ShopClickListener {
        @Override
        public void onShopClicked(Shop shop, EventAttributes eventAttributes) {
            presenter.onShopClicked(shop, eventAttributes);
        }
    }
}
