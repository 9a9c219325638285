/*
 * Loads the filter options for the current catalog tags, shows them, and turns the user's
 * FiltersState back into catalog tags held in an ItemsStore. loadFilters sends the store's tags to
 * getReviews and, on the main thread, passes the response and the same tags to showFilters, which
 * reads the current sort, price bounds and boolean filters out of those tags. applyFilters checks
 * the price bounds, then pushFilterState adds or removes one group of tags per filter kind, and
 * the view receives the new tag list. Two subscriptions are replaced on each new call and
 * cancelled on detach. Apart from refreshView, the methods that touch the view expect it to be
 * attached.
 */
package store.panda.client.presentation.screens.filters;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import store.panda.client.data.model.AppliedFilters;
import store.panda.client.data.model.BooleanFilter;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.Price;
import store.panda.client.data.model.Tag;
import store.panda.client.data.remote.params.CatalogQueryParams;
import store.panda.client.data.remote.response.FiltersData;
import store.panda.client.data.remote.response.FiltersHolder;
import store.panda.client.domain.usecase.ReviewUseCase;
import store.panda.client.domain.usecase.SortTagUseCase;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.screens.catalog.ItemsStore;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.SubscriptionUtils;

public class FiltersPresenter extends BasePresenter<FiltersView> {

    /**
     * Current filter-load request; loadFilters cancels the previous one before starting another,
     * so only the latest response reaches the view.
     */
    private Subscription filtersSubscription;
    /**
     * Pending search-progress delay; each onSearchChanged replaces it, so the progress is hidden
     * only after the latest change.
     */
    private Subscription debounceSubscription;
    private final ReviewUseCase filtersUseCase;
    private final SortTagUseCase tagUseCase;

    public FiltersPresenter(final ReviewUseCase filtersUseCase, final SortTagUseCase tagUseCase) {
        this.filtersUseCase = filtersUseCase;
        this.tagUseCase = tagUseCase;
    }

    @Override
    protected void onViewDetached() {
        // Cancelling both here keeps a late filter response or the search delay from calling into
        // the detached view.
        SubscriptionUtils.unsubscribeSafely(filtersSubscription);
        SubscriptionUtils.unsubscribeSafely(debounceSubscription);
    }

    /**
     * Passes the tags in items as catalog tags to getReviews, runs the request on the IO scheduler
     * and handles the result on the Android main thread. Progress is shown first; on success it is
     * hidden and the content shown, on failure the parsed error text is shown.
     */
    public void loadFilters(final ItemsStore items) {
        checkViewAttached();
        getView().showProgress();
        SubscriptionUtils.unsubscribeSafely(filtersSubscription);
        filtersSubscription = filtersUseCase
                .getReviews(new CatalogQueryParams().catalogTags(items.getItems()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FiltersHolder>() {
                    @Override
                    public void onNext(FiltersHolder filtersHolder) {
                        handleFilters(filtersHolder);
                    }

                    @Override
                    public void onError(Throwable error) {
                        getView().showError(ErrorParser.parseError(error).getError());
                    }

                    // The currency check reads the lower bound first and falls back to the upper
                    // bound only when the lower one is null. showFilters then gets the flags and
                    // category tag from items, so the shown values match the store.
                    void handleFilters(final FiltersHolder filtersHolder) {
                        String currency;

                        final FiltersData data = filtersHolder.getAllFilters();
                        currency = data.getCurrency();
                        // The currency of the price bounds takes precedence over the general one
                        if (filtersHolder != null && data.getPriceFilter() != null) {
                            if (data.getPriceFilter().getPriceFrom() != null) {
                                currency = data.getPriceFilter().getPriceFrom().getCurrency();
                            } else if (data.getPriceFilter().getPriceTo() != null) {
                                currency = data.getPriceFilter().getPriceTo().getCurrency();
                            }
                        }
                        getView().showAllFilters(filtersHolder.getAllFilters(), items, currency);
                        showFilters(data, items, items.hasFastDeliveryTag(), items.hasHighRatingTag(), items.hasDiscountTag(), items.getCategoryItem());
                        getView().hideProgress();
                        getView().showContent();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Each call restarts a 500 ms timer: the empty observable completes after the delay and
     * onCompleted hides the progress. Unsubscribing the previous timer first keeps an earlier call
     * from hiding the progress early.
     */
    public void onSearchChanged() {
        getView().showSearchProgress();
        SubscriptionUtils.unsubscribeSafely(debounceSubscription);
        debounceSubscription = Observable
                .empty()
                .delay(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        getView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * Reads the user's price bounds from the selected bound types and checks them against the
     * server range. If they are valid, it writes them into state, pushes every filter into items
     * as tags and shows the results. With no price range in state the check is skipped and both
     * bounds stay -1, so mergePriceBounds changes nothing. Example: PriceFromFilter(20) and
     * PriceToFilter(400) with a range of 10..500 give min=20 and max=400, pass, and state's bounds
     * become 20 and 400.
     */
    public void applyFilters(FiltersState state, ItemsStore items) {
        int min = -1;
        int max = -1;
        boolean pass = true;
        checkViewAttached();

        if(state.getPriceRange() != null) {
            // Price bounds entered by the user; -1 means the bound is not set
            final Set<PriceBoundTypes.PriceBound> types = state.getSelectedTypes();
            if(types.size() > 0) {
                min = -1;
                max = -1;
                // The set holds at most one entry per kind; a value of -1 or less leaves that
                // bound at -1.
                for(final PriceBoundTypes.PriceBound type: types) {
                    final int bound = type.getValue();
                    if(bound > -1) {
                        if(type instanceof PriceBoundTypes.PriceToFilter) {
                            max = bound;
                        } else if(type instanceof PriceBoundTypes.PriceFromFilter) {
                            min = bound;
                        }
                    }
                }
            }
            pass = isPriceRangeValid(state, min, max);
        }
        if(pass) {
            // Only a valid apply drops the category-all tag and changes state; an invalid range
            // leaves items and state untouched.
            items.removeFirstOfType(Tag.TAG_CATEGORY_ALL);
            state.mergePriceBounds(min, max);
            applyToCatalog(state, items);
            getView().showResults();
        } else {
            // When min > max, showPriceRangeError has already run once inside isPriceRangeValid.
            getView().showPriceRangeError();
        }

    }

    /**
     * Rewrites items to match state one filter kind at a time. The sort tag comes from the query,
     * and each price tag is kept only if that bound differs from the server range. The three flags
     * each add or remove their tag, and the TAG_FILTER tags come from the applied-filters map.
     */
    private void pushFilterState(FiltersState state, ItemsStore items) {

        final boolean priceFrom;
        final boolean priceTo;
        switch (state.getQuery()) {
            case "price_acs":
                items.addItem(tagUseCase.getPriceSortTag(true));
                break;
            case "price_desc":
                items.addItem(tagUseCase.getPriceSortTag(false));
                break;
            case "orders_desc":
                items.addItem(tagUseCase.getOrdersSortTag());
                break;

            case "pandao_discount_desc":
                items.addItem(tagUseCase.getDiscountSortTag());
                break;
            // Any other query, including an empty one, removes the TAG_SORT tag. showFilters reads
            // that type as the sort tag.
            default:
                items.removeFirstOfType(Tag.TAG_SORT);
        }

        // Example with a server range of 9.5..499.2: priceFrom 9 and priceTo 500 equal the widened
        // bounds, so both flags are false and both price tags are removed. A priceFrom of 20
        // instead adds a TAG_PRICE_FROM tag holding Price(20) in the lower bound's currency.
        priceFrom = state.hasPriceFromChange();
        priceTo = state.hasPriceToChange();

        // Each bound is handled on its own. showFilters reads TAG_PRICE_FROM as the price-from
        // tag and TAG_PRICE_TO as the price-to tag.
        if(priceFrom && priceTo) {
            items.addItem(tagUseCase.getMinPriceTag(state.buildPriceFrom()));
            items.addItem(tagUseCase.getMaxPriceTag(state.buildPriceTo()));
        } else if(priceFrom) {
            items.addItem(tagUseCase.getMinPriceTag(state.buildPriceFrom()));
            items.removeFirstOfType(Tag.TAG_PRICE_TO);
        } else if(priceTo) {
            items.addItem(tagUseCase.getMaxPriceTag(state.buildPriceTo()));
            items.removeFirstOfType(Tag.TAG_PRICE_FROM);
        } else {
            items.removeFirstOfType(Tag.TAG_PRICE_FROM);
            items.removeFirstOfType(Tag.TAG_PRICE_TO);
        }
        if(state.getFastDelivery()) {
            items.addItem(tagUseCase.getFastDeliveryTag());
        } else {
            items.removeFirstOfType(Tag.TAG_FAST_DELIVERY);
        }
        if(state.getHighRating()) {
            items.addItem(tagUseCase.getHighRatingTag());
        } else {
            items.removeFirstOfType(Tag.TAG_HIGH_RATING);
        }
        if(state.getHasDiscount()) {
            items.addItem(tagUseCase.getHasDiscountTag());
        } else {
            items.removeFirstOfType(Tag.TAG_HAS_DISCOUNT);
        }

        final AppliedFilters filters = state.getFilters();
        final List<Tag> appliedFilters = new ArrayList<>();

        // Builds one filter tag for each selected value under each filter key. Its display name
        // comes from getFilterName for that key and value.
        for (Map.Entry<String, HashSet<String>> categories : filters.getAppliedFilters().entrySet()) {
            for (String key : categories.getValue()) {
                appliedFilters.add(Tag.createFilterTag(new BooleanFilter(key, categories.getKey(), filters.getFilterName(categories.getKey(), key))));
            }
        }

        // An empty list has nothing to replace with, so all TAG_FILTER tags are cleared instead.
        if (!appliedFilters.isEmpty()) {
            items.replaceItemsOfSameType(appliedFilters);
        } else {
            items.removeAllOfType(Tag.TAG_FILTER);
        }
    }

    /**
     * Shared by applyFilters and reapplyFilters: it pushes state into items, then hands the full
     * tag list to the view.
     */
    private void applyToCatalog(FiltersState state, ItemsStore items) {
        pushFilterState(state, items);
        getView().showTags(items.getItems());
    }

    /**
     * Unlike applyFilters, this skips the price check, leaves TAG_CATEGORY_ALL and state's price
     * bounds as they are, and does not call showResults.
     */
    public void reapplyFilters(FiltersState state, ItemsStore items) {
        applyToCatalog(state, items);
    }

    /**
     * Returns false when both bounds are set and min > max, or when a set bound lies outside the
     * server range widened to whole numbers as the slider widens it. With a range of 10..500: min=5
     * fails, max=600 fails, and min=20 with max=400 passes. Needs a price range with both bounds
     * non-null.
     */
    private boolean isPriceRangeValid(FiltersState state, int min, int max) {
        if(max > -1 && min > -1) {
            if(min > max || max < min) {
                getView().showPriceRangeError();
                return false;
            }
        }
        final Price from = state.getPriceRange().getPriceFrom();
        final Price to = state.getPriceRange().getPriceTo();
        // showFilters and FiltersState's change checks round these bounds with the same floor and
        // ceil, so all three agree on where the range ends.
        final float fromPrice = (float) Math.floor(from.getPrice());
        if(min > -1 && min < fromPrice) {
            return false;
        }
        final float toPrice = (float) Math.ceil(to.getPrice());
        if(max > -1 && max > toPrice) {
            return false;
        }
        return true;
    }

    /**
     * Adds the category tag and drops the price-bound tags and all TAG_FILTER tags before reloading,
     * so the reload does not send the old price bounds or filters.
     */
    public void applyCategoryFilter(Category category, ItemsStore items) {
        items.removeFirstOfType(Tag.TAG_CATEGORY_ALL);
        items.addItem(tagUseCase.getCategoryTag(category));
        items.removeFirstOfType(Tag.TAG_PRICE_FROM);
        items.removeFirstOfType(Tag.TAG_PRICE_TO);
        items.removeAllOfType(Tag.TAG_FILTER);

        loadFilters(items);
    }

    public void onCategorySelected(Category category) {
        // A category with id "best" passes true for both showAllCategories and showBestCategory;
        // any other id passes false for both.
        boolean isBestCategory = ("best".equals(category.getId()));
        getView().showCategory(category, isBestCategory, isBestCategory);
    }

    /**
     * If items has no category tag, this adds one for category. If the existing category's id is
     * "best" or "points", it adds a category-all tag for the new category instead. For any other
     * existing category, items is left unchanged.
     */
    public void addCategoryTag(ItemsStore items, Category category) {

        final Tag t = items.getCategoryItem();

        if(t == null) {
            items.addItem(tagUseCase.getCategoryTag(category));
        } else {
            Category c = (Category)t.getObject();
            if("best".equals(c.getId()) || c.getId().equals("points")) {
                items.addItem(Tag.createCategoryAllTag(category));
            }
        }

    }

    public void refreshView() {
        // This is the one view-facing method that checks for a null view, so it returns quietly
        // after detach.
        if(getView() != null) {
            getView().showResults();
        }
    }

    /**
     * Shows progress, updates the category tag through addCategoryTag, then reloads filters for
     * the resulting tags.
     */
    public void resetCategoryTag(ItemsStore items, Category category) {
        getView().showProgress();
        addCategoryTag(items, category);
        loadFilters(items);
    }


    /**
     * Derives what the view shows from the tags in items: the sort query, the two price bounds and
     * the selected boolean filters. A price bound comes from its tag's Price when present,
     * otherwise from the server bound, floored for the lower and ceiled for the upper. Both stay
     * -1 when data or its price filter is null. Example: no price tags and a server range of
     * 9.5..499.2 give 9 and 500; a TAG_PRICE_FROM tag with Price 20 gives 20 and 500.
     */
    void showFilters(FiltersData data, ItemsStore items, boolean fastDelivery, boolean highRating, boolean hasDiscount, Tag categoryTag) {
        Tag priceSortTag = null;
        Tag priceFromTag = null;
        Tag priceToTag = null;
        List<BooleanFilter> booleanFilters = new ArrayList<>();
        float priceFrom = -1;
        float priceTo = -1;

        if (items != null) {
            // When items holds several tags of one type, the last one found wins.
            for (Tag t : items.getItems()) {
                switch (t.getType()) {
                    case Tag.TAG_SORT:
                        priceSortTag = t;
                        break;
                    case Tag.TAG_PRICE_FROM:
                        priceFromTag = t;
                        break;
                    case Tag.TAG_PRICE_TO:
                        priceToTag = t;
                        break;
                    case Tag.TAG_FILTER:
                        // TAG_FILTER tags carry a BooleanFilter and are regrouped into AppliedFilters
                        // for the view.
                        booleanFilters.add((BooleanFilter) t.getObject());
                    default:
                        break;
                }
            }
        }
        if (data != null && data.getPriceFilter() != null) {
            if (priceFromTag != null && priceFromTag.getObject() != null) {
                priceFrom = ((Price) priceFromTag.getObject()).getPrice();
            } else {
                priceFrom = (float) Math.floor(data.getPriceFilter().getPriceFrom().getPrice());
            }
            if (priceToTag != null && priceToTag.getObject() != null) {
                priceTo = ((Price) priceToTag.getObject()).getPrice();
            } else {
                priceTo = (float) Math.ceil(data.getPriceFilter().getPriceTo().getPrice());
            }
        }

        // With no sort tag the view gets an empty query, and pushFilterState's default branch
        // treats that as no sort.
        String priceSortQuery = priceSortTag == null ? "" : priceSortTag.getRequestParamValue();

        getView().showFilters(toFilterMap(booleanFilters), data != null ? data.getPriceFilter() : null, priceFrom, priceTo, priceSortQuery, categoryTag != null ? (Category) categoryTag.getObject() : null, fastDelivery, highRating, hasDiscount);
    }

    /**
     * Groups the flat filter list into AppliedFilters keyed by each filter's key, adding each id
     * with its title.
     */
    private AppliedFilters toFilterMap(List<BooleanFilter> filters) {

        AppliedFilters map = new AppliedFilters();
        for (BooleanFilter filter : filters) {
            map.putFilter(filter.getKey(), filter.getId(), filter.getTitle());
        }
        return map;
    }

}
