/*
 * Renders a paged, mixed feed of Insertion items: products, promo blocks, banners, and brand,
 * review and category rows. viewTypeOf turns each insertion's type string into a view type number,
 * which picks the holder in onCreateViewHolder and the content cast in the full onBindViewHolder.
 * addInsertions appends server pages, numbers products from 1 and stores the event attributes that
 * every later bind reads. Favourite ids and expired-promo positions are kept beside the item list
 * and used to refresh single rows. Listeners and the enabled flag are captured when holders are
 * created, so holders created earlier keep older values.
 */
package store.panda.client.presentation.screens.products.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.data.model.BestBrandsModel;
import store.panda.client.data.model.BestOffers;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.DiscountInfo;
import store.panda.client.data.model.DiscountProductsBanner;
import store.panda.client.data.model.FastDeliveryProducts;
import store.panda.client.data.model.Insertion;
import store.panda.client.data.model.LandingData;
import store.panda.client.data.model.ProductSummary;
import store.panda.client.data.model.ProductReview;
import store.panda.client.data.model.ProductReviewResponse;
import store.panda.client.data.model.ProductsForPoints;
import store.panda.client.data.model.ProductsOfADay;
import store.panda.client.data.model.ProductsOfAnHour;
import store.panda.client.data.model.Promo;
import store.panda.client.data.model.Review;
import store.panda.client.data.model.Shop;
import store.panda.client.data.model.TopShopsModel;
import store.panda.client.data.model.TotalCount;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.domain.analytics.events.ReviewAnalyticsManager;
import store.panda.client.domain.mapping.BannerMapper;
import store.panda.client.domain.mapping.PromoContentMapper;
import store.panda.client.domain.mapping.PromoMapper;
import store.panda.client.presentation.delegates.paging.PagingAdapter;
import store.panda.client.presentation.screens.categories.adapter.CategoryViewHolder;
import store.panda.client.presentation.screens.products.adapter.holder.AdvertBannerAutoViewHolder;
import store.panda.client.presentation.screens.products.adapter.holder.AdvertBannerManualViewHolder;
import store.panda.client.presentation.screens.products.adapter.holder.BannerInsertionViewHolder;
import store.panda.client.presentation.screens.products.adapter.holder.BestOffersInsertionViewHolder;
import store.panda.client.presentation.screens.products.adapter.holder.BestShopsInsertionViewHolder;
import store.panda.client.presentation.screens.products.adapter.holder.BrandInsertionViewHolder;
import store.panda.client.presentation.screens.products.adapter.holder.DiscountInfoInsertionViewHolder;
import store.panda.client.presentation.screens.products.adapter.holder.FastDeliveryProductsInsertionViewHolder;
import store.panda.client.presentation.screens.products.adapter.holder.LandingBannerInsertionViewHolder;
import store.panda.client.presentation.screens.products.adapter.holder.ProductForPointsInsertionViewHolder;
import store.panda.client.presentation.screens.products.adapter.holder.ProductInsertionViewHolder;
import store.panda.client.presentation.screens.products.adapter.holder.ProductOfADayInsertionViewHolder;
import store.panda.client.presentation.screens.products.adapter.holder.ProductOfAnHourInsertionViewHolder;
import store.panda.client.presentation.screens.products.adapter.holder.ProductReviewInsertionViewHolder;
import store.panda.client.presentation.screens.products.adapter.holder.ShopClickListener;
import store.panda.client.presentation.screens.search.adapter.SearchTotalsViewHolder;

public class ProductsAdapter extends PagingAdapter<Insertion, RecyclerView.ViewHolder> {

    private final ProductViewHolderFactory productViewHolderFactory;
    private final PromoContentMapper promoContentMapper;
    private final PromoMapper promoMapper;
    private final BannerMapper bannerMapper;
    private final AnalyticsTracker analyticsTracker;
    /**
     * Handed to most insertion and banner holders when they are created; a later setListener call
     * does not reach holders that already exist.
     */
    private ProductsAdapterListener listener;
    private ReviewAnalyticsManager reviewAnalyticsManager;
    /**
     * Given to product and product-block holders at creation, like the other listeners here.
     */
    private ProductActionListener productActionListener;
    private CategoryViewHolder.CategoryClickListener categoryClickListener;
    private ShopClickListener shopClickListener;
    /**
     * Read only when a product holder is created, so setEnabled affects only rows whose holders
     * are created afterwards.
     */
    private boolean enabled;
    /**
     * Maps a product id to its 1-based order among all products added since the last reset. For
     * example, the first product gets 1, and the first product of the next page continues the
     * count. The product bind requires an entry for its id.
     */
    private HashMap<String, Integer> productPositions = new HashMap<>();
    /**
     * Maps an adapter position to a product, for product rows whose expired promo is set. Keys go
     * stale when rows shift, so the map is rebuilt after every add or removal.
     */
    private SparseArray<ProductSummary> expiredPromoProducts = new SparseArray<>();
    /**
     * Ids shown as favourite. It may hold ids that are not in the list, and these take effect if
     * such a product is bound later.
     */
    private Set<String> favouriteIds = new HashSet<>();
    /**
     * Passed to every product bind. disablePosition turns it off, and nothing turns it back on.
     */
    private boolean showPosition = true;
    /**
     * Attributes from the latest addInsertions call. Full binds build per-row attributes from
     * them, while brand and landing rows dereference them directly, so those rows need an
     * addInsertions call first.
     */
    private EventAttributes attributes;

    @Inject
    public ProductsAdapter(ProductViewHolderFactory productViewHolderFactory, PromoContentMapper promoContentMapper, PromoMapper promoMapper,
                           BannerMapper bannerMapper, AnalyticsTracker analyticsTracker,
                           ReviewAnalyticsManager reviewAnalyticsManager) {
        this.productViewHolderFactory = productViewHolderFactory;
        this.promoContentMapper = promoContentMapper;
        this.promoMapper = promoMapper;
        this.bannerMapper = bannerMapper;
        this.analyticsTracker = analyticsTracker;
        this.reviewAnalyticsManager = reviewAnalyticsManager;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is recomputed from the type string on each call, so every scan below that
        // calls this pays one string switch per row.
        return viewTypeOf(getItems().get(position).getType());
    }

    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Numbers follow viewTypeOf, and 7 has no case. addInsertions drops -3 rows but
        // addCategories does not, so any unmatched number reaches the default case and throws.
        switch (viewType) {
            case -1:
                return new SearchTotalsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_totals,
                        parent, false));
            case -2:
                View view = layoutInflater.inflate(R.layout.item_category, parent, false);
                return new CategoryViewHolder(view, null, categoryClickListener);
            case 0:
                return productViewHolderFactory.createProduct(parent, productActionListener, enabled);
            case 1:
                return new ProductOfAnHourInsertionViewHolder(
                        layoutInflater.inflate(R.layout.item_insertion_products, parent, false),
                        productActionListener, analyticsTracker);
            case 2:
                return new ProductOfADayInsertionViewHolder(
                        layoutInflater.inflate(R.layout.item_insertion_products, parent, false),
                        productActionListener, listener, analyticsTracker);
            case 3:
                // Types 3 and 5 share this holder and are told apart by this flag: false here for
                // type 3, true for type 5.
                return new BestShopsInsertionViewHolder(layoutInflater.inflate(R.layout.item_top_shop_insertion, parent, false),
                        false, productActionListener, shopClickListener, analyticsTracker);
            case 4:
                return new ProductForPointsInsertionViewHolder(
                        layoutInflater.inflate(R.layout.item_insertion_products, parent, false),
                        productActionListener, listener, analyticsTracker);
            case 5:
                return new BestShopsInsertionViewHolder(layoutInflater.inflate(R.layout.item_top_shop_insertion, parent, false),
                        true, productActionListener, shopClickListener, analyticsTracker);
            // Types 6 and 10 share this holder. Type 10 content is converted to a Promo at
            // bind time.
            case 6:
                return new BannerInsertionViewHolder(layoutInflater.inflate(R.layout.item_insertion_banner, parent, false), listener,
                        analyticsTracker);
            case 8:
                return new FastDeliveryProductsInsertionViewHolder(
                        layoutInflater.inflate(R.layout.item_insertion_products, parent, false),
                        productActionListener, listener, analyticsTracker);
            case 9:
                return new BrandInsertionViewHolder(
                        layoutInflater.inflate(R.layout.item_insertion_brand, parent, false), shopClickListener, analyticsTracker);
            case 10:
                return new BannerInsertionViewHolder(layoutInflater.inflate(R.layout.item_insertion_banner, parent, false), listener,
                        analyticsTracker);
            case 11:
                return new DiscountInfoInsertionViewHolder(
                        layoutInflater.inflate(R.layout.item_insertion_discount_info, parent, false), listener, analyticsTracker);
            case 12:
                return new ProductReviewInsertionViewHolder(
                        layoutInflater.inflate(R.layout.item_insertion_product_review, parent, false), listener, reviewAnalyticsManager);
            case 13:
                return new BestOffersInsertionViewHolder(
                        layoutInflater.inflate(R.layout.item_insertion_products, parent, false),
                        productActionListener, listener, analyticsTracker);
            case 14:
                return new AdvertBannerManualViewHolder(layoutInflater.inflate(R.layout.item_insertion_banner, parent, false), listener,
                        analyticsTracker);
            case 15:
                return new AdvertBannerAutoViewHolder(layoutInflater.inflate(R.layout.item_insertion_banner, parent, false), listener,
                        analyticsTracker);
            case 16:
                return new LandingBannerInsertionViewHolder(layoutInflater.inflate(R.layout.item_insertion_banner, parent, false), listener,
                        analyticsTracker);
            default:
                throw new IllegalStateException("Unknown view type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload list means a partial update. Each Insertion payload refreshes only
        // the timer (types 1 and 11) or the like and report state (type 12), with no full rebind.
        // Payloads of other types or classes are ignored.
        if (!payloads.isEmpty()) {
            for (Object o : payloads) {
                if (o instanceof Insertion) {
                    Insertion insertion = (Insertion) o;
                    // The type is read from the payload insertion, which refreshTimers and
                    // updateReview pass as the row's own item.
                    switch (viewTypeOf(insertion.getType())) {
                        case 1:
                            ((ProductOfAnHourInsertionViewHolder) holder).updateTimer((ProductsOfAnHour) insertion.getContent());
                            break;
                        case 11:
                            ((DiscountInfoInsertionViewHolder) holder).updateTimer((DiscountInfo) insertion.getContent());
                            break;
                        case 12:
                            ((ProductReviewInsertionViewHolder) holder).bindLikeOrReport(
                                    ((ProductReview) insertion.getContent()).getReview());
                            break;
                    }
                }
            }
        } else {
            // Empty payloads, for example from notifyItemChanged(position) in addFavourite, are
            // handed to the superclass implementation.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Insertion insertion = getItems().get(position);
        EventAttributes eventAttributes;
        // Each promo-style case binds with a new EventAttributes built from the stored attributes.
        // Its source is set to the insertion type and its label to the promo id, so per-row labels
        // never land on the shared attributes.
        switch (getItemViewType(position)) {
            case 0:
                // Favourite state and the position label come from the side maps; for example, the
                // third product added since reset is shown with "3". A product with no entry in
                // productPositions throws here.
                ProductSummary product = (ProductSummary) insertion.getContent();
                ((ProductInsertionViewHolder) holder).bind(product, favouriteIds.contains(product.getId()),
                        productPositions.get(product.getId()).toString(), showPosition, attributes);
                break;
            case 1:
                ProductsOfAnHour productOfAnHour = (ProductsOfAnHour) insertion.getContent();
                eventAttributes = EventAttributes.withSource(new EventAttributes(attributes), insertion.getType());
                eventAttributes.setLabel(productOfAnHour.getPromoId());
                ((ProductOfAnHourInsertionViewHolder) holder).bind(eventAttributes, productOfAnHour);
                break;
            case 2:
                ProductsOfADay productsOfADay = (ProductsOfADay) insertion.getContent();
                eventAttributes = EventAttributes.withSource(new EventAttributes(attributes), insertion.getType());
                eventAttributes.setLabel(productsOfADay.getPromoId());
                ((ProductOfADayInsertionViewHolder) holder).bind(eventAttributes, productsOfADay, promoContentMapper.map(insertion));
                break;
            case 3:
                BestBrandsModel bestBrands = (BestBrandsModel) insertion.getContent();
                eventAttributes = EventAttributes.withSource(new EventAttributes(attributes), insertion.getType());
                eventAttributes.setLabel(bestBrands.getPromoId());
                ((BestShopsInsertionViewHolder) holder).bindTopShops(promoMapper.map(bestBrands), eventAttributes);
                break;
            case 4:
                ProductsForPoints productsForPoints = (ProductsForPoints) insertion.getContent();
                eventAttributes = EventAttributes.withSource(new EventAttributes(attributes), insertion.getType());
                eventAttributes.setLabel(productsForPoints.getPromoId());
                ((ProductForPointsInsertionViewHolder) holder).bind(eventAttributes, productsForPoints, promoContentMapper.map(insertion));
                break;
            case 5:
                TopShopsModel topShops = (TopShopsModel) insertion.getContent();
                eventAttributes = EventAttributes.withSource(new EventAttributes(attributes), insertion.getType());
                eventAttributes.setLabel(topShops.getPromoId());
                ((BestShopsInsertionViewHolder) holder).bindTopShops(topShops, eventAttributes);
                break;
            case 6:
                Promo promoBanner = (Promo) insertion.getContent();
                eventAttributes = EventAttributes.withSource(new EventAttributes(attributes), insertion.getType());
                eventAttributes.setLabel(promoBanner.getPromoId());
                ((BannerInsertionViewHolder) holder).bind(promoBanner, promoContentMapper.map(insertion), eventAttributes);
                break;
            case 8:
                FastDeliveryProducts fastDeliveryProducts = (FastDeliveryProducts) insertion.getContent();
                // Fast delivery blocks get the type as source but no label.
                eventAttributes = EventAttributes.withSource(new EventAttributes(attributes), insertion.getType());
                ((FastDeliveryProductsInsertionViewHolder) holder).bind(eventAttributes, fastDeliveryProducts,
                        promoContentMapper.map(insertion));
                break;
            case 9:
                // Brand rows default to the source "filter_category" but keep the stored source
                // when it is "search_brand" or "brand". For example, a stored "brand" stays
                // "brand", and a stored "search" becomes "filter_category". The stored attributes
                // and their source must be non-null.
                eventAttributes = EventAttributes.withSource(new EventAttributes(attributes), "filter_category");
                if (attributes.getSource().equals("search_brand")) {
                    eventAttributes.setSource(attributes.getSource());
                }
                if (attributes.getSource().equals("brand")) {
                    eventAttributes.setSource(attributes.getSource());
                }
                ((BrandInsertionViewHolder) holder).bindShop((Shop) insertion.getContent(), eventAttributes);
                break;
            case 10:
                DiscountProductsBanner discountProductsBanner = (DiscountProductsBanner) insertion.getContent();
                Promo discountPromoBanner = bannerMapper.map(discountProductsBanner);
                eventAttributes = EventAttributes.withSource(new EventAttributes(attributes), insertion.getType());
                // The label comes from the converted promo rather than from the raw discount
                // banner.
                eventAttributes.setLabel(discountPromoBanner.getPromoId());
                ((BannerInsertionViewHolder) holder).bind(discountPromoBanner, promoContentMapper.map(insertion), eventAttributes);
                break;
            case 11:
                DiscountInfo discountInfo = (DiscountInfo) insertion.getContent();
                ((DiscountInfoInsertionViewHolder) holder).bindDiscountInfo(discountInfo, attributes);
                break;
            case 12:
                ProductReview productReview = (ProductReview) insertion.getContent();
                ((ProductReviewInsertionViewHolder) holder).bindProductReview(productReview);
                break;
            case 13:
                BestOffers bestOffers = (BestOffers) insertion.getContent();
                eventAttributes = EventAttributes.withSource(new EventAttributes(attributes), insertion.getType());
                eventAttributes.setLabel(bestOffers.getPromoId());
                ((BestOffersInsertionViewHolder) holder).bind(eventAttributes, bestOffers, promoContentMapper.map(insertion));
                break;
            case 14:
                Promo manualAdvertBanner = (Promo) insertion.getContent();
                eventAttributes = EventAttributes.withSource(new EventAttributes(attributes), insertion.getType());
                eventAttributes.setLabel(manualAdvertBanner.getPromoId());
                ((AdvertBannerManualViewHolder) holder).bind(manualAdvertBanner, promoContentMapper.map(insertion), eventAttributes);
                break;
            case 15:
                Promo autoAdvertBanner = (Promo) insertion.getContent();
                eventAttributes = EventAttributes.withSource(new EventAttributes(attributes), insertion.getType());
                eventAttributes.setLabel(autoAdvertBanner.getPromoId());
                ((AdvertBannerAutoViewHolder) holder).bind(autoAdvertBanner, promoContentMapper.map(insertion), eventAttributes);
                break;
            case 16:
                ((LandingBannerInsertionViewHolder) holder).bind((LandingData) insertion.getContent(), attributes.getId());
                break;
            case -1:
                TotalCount totalCount = (TotalCount) insertion.getContent();
                ((SearchTotalsViewHolder) holder).bind(totalCount, false);
                break;
            case -2:
                Category category = (Category) insertion.getContent();
                ((CategoryViewHolder) holder).bindCategory(category);
                break;
        }
    }

    public void disablePosition() {
        // Only rows bound after this call lose the position label, because nothing is notified
        // here.
        showPosition = false;
    }

    // Products take a single unit; every other view type takes the given value.
    public int resolvePosition(int positionOnPage, int pageSize) {
        // positionOnPage is used directly as an adapter index, so it must be below getItemCount().
        // For example, with pageSize 20, a product row gives 1 and a banner row gives 20.
        if (getItemViewType(positionOnPage) == 0) {
            return 1;
        }
        return pageSize;
    }

    public void addInsertions(List<Insertion<? extends Object>> insertions, EventAttributes attributes) {
        // Replaces the attributes for the whole list, so rows of earlier pages that rebind later
        // use this page's attributes.
        this.attributes = attributes;
        // Captured before appending so the insert notification starts at the first new row. For
        // example, 40 existing rows and 10 new ones notify positions 40 to 49.
        int posStart = getItemCount();
        List<Insertion<? extends Object>> result = new LinkedList<>();
        for (Insertion<? extends Object> insertion : insertions) {
            // Products are numbered before filtering; the product type always maps to view type 0,
            // so it is never dropped.
            if ("product".equals(insertion.getType())) {
                productPositions.put(((ProductSummary) insertion.getContent()).getId(), productPositions.size() + 1);
            }
            // Unknown types are dropped because they have no holder, so result.size() counts only
            // the kept rows.
            if (viewTypeOf(insertion.getType()) != -3) {
                result.add(insertion);
            }
        }
        getItems().addAll(result);
        notifyItemRangeInserted(posStart, result.size());
        // New rows may carry expired promos, so the position map is rebuilt.
        updateExpiredPromos();
    }

    private void updateExpiredPromos() {
        // Cleared first so that rows removed or shifted since the last scan leave no stale keys;
        // the rescan then visits every row.
        expiredPromoProducts.clear();
        for (int n = 0; n < getItems().size(); n++) {
            if (getItemViewType(n) == 0) {
                ProductSummary product = (ProductSummary) getItems().get(n).getContent();
                // Only products with an expired promo set are tracked, so refreshTimers fully
                // rebinds just those rows.
                if (product.getExpiredPromo() != null) {
                    expiredPromoProducts.put(n, product);
                }
            }
        }
    }

    public void updateReview(Review review) {
        // Scans for the first review row whose review id matches, replaces that review in place
        // and stops; with no match, nothing happens.
        for (int n = 0; n < getItems().size(); n++) {
            if (getItemViewType(n) == 12) {
                // The row is read through getItem as a ProductReviewResponse, so a review row of
                // another class makes this cast throw.
                ProductReview productReview = ((ProductReviewResponse) getItem(n)).getContent();
                if (productReview.getReview().getId().equals(review.getId())) {
                    productReview.setReview(review);
                    // The item itself is passed as the payload, which routes the rebind to
                    // bindLikeOrReport instead of a full bind.
                    notifyItemChanged(n, getItem(n));
                    return;
                }
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void reset() {
        // Besides clear(), the side maps are emptied so product numbering restarts at 1. The
        // stored attributes stay until the next addInsertions call.
        clear();
        expiredPromoProducts.clear();
        favouriteIds.clear();
        productPositions.clear();
        notifyDataSetChanged();
    }

    public void addCategories(List<Insertion<Category>> categories, Insertion<TotalCount> totalCount) {
        // Rows are appended without going through viewTypeOf, so they need the types
        // local_category and local_search_totals. Any other type would reach the default case of
        // onCreateViewHolder and throw.
        getItems().addAll(categories);
        // The totals row is optional and goes after the categories; a null totalCount adds
        // nothing.
        if (totalCount != null) {
            getItems().add(totalCount);
        }
        // The whole list is redrawn rather than a range being inserted.
        notifyDataSetChanged();
        updateExpiredPromos();
    }

    /**
     * True while local category rows (view type -2, added by addCategories) are in the list.
     */
    public boolean hasCategories() {
        // A linear scan that returns at the first category row, so an empty list gives false.
        for (int n = 0; n < getItems().size(); n++) {
            if (getItemViewType(n) == -2) {
                return true;
            }
        }
        return false;
    }

    public void refreshTimers() {
        // Product rows with an expired promo get a full rebind, using the positions from the last
        // updateExpiredPromos scan.
        for (int i = 0; i < expiredPromoProducts.size(); i++) {
            notifyItemChanged(expiredPromoProducts.keyAt(i));
        }
        // Type 1 and 11 rows instead get their item as the payload, so only their timers update.
        for (int n = 0; n < getItems().size(); n++) {
            if (getItemViewType(n) == 1 || getItemViewType(n) == 11) {
                notifyItemChanged(n, getItems().get(n));
            }
        }
    }

    public void addFavourite(String productId) {
        // The id is stored even if no row shows it, so a matching product bound later appears as
        // favourite. Only the first matching row is refreshed.
        favouriteIds.add(productId);
        int favouriteProductPosition = indexOfProduct(productId);
        if (favouriteProductPosition >= 0) {
            notifyItemChanged(favouriteProductPosition);
        }
    }

    public void removeFavourite(String productId) {
        // Mirrors addFavourite: the id is removed even when no row shows it.
        favouriteIds.remove(productId);
        int favouriteProductPosition = indexOfProduct(productId);
        if (favouriteProductPosition >= 0) {
            notifyItemChanged(favouriteProductPosition);
        }
    }

    public void removeProduct(String productId) {
        // The id also leaves the favourites. productPositions keeps its entries, so the remaining
        // products keep their numbers; for example, removing product 2 leaves product 3 shown as
        // 3.
        favouriteIds.remove(productId);
        int itemPosition = indexOfProduct(productId);
        if (itemPosition >= 0) {
            getItems().remove(itemPosition);
            notifyItemRemoved(itemPosition);
            // Rows after the removed one shift down by one, so the expired-promo positions are
            // rescanned.
            updateExpiredPromos();
        }
    }

    /**
     * Returns the first product row with this id that is not a product for points, or -1.
     * productId must be non-null, since equals is called on it.
     */
    private int indexOfProduct(String productId) {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItemViewType(i) == 0) {
                ProductSummary otherProduct = ((ProductSummary) getItems().get(i).getContent());
                if (productId.equals(otherProduct.getId()) && !otherProduct.isProductForPoints()) {
                    return i;
                }
            }
        }
        return -1;
    }

    // Unsupported types map to -3 and are skipped by addInsertions.
    private int viewTypeOf(String type) {
        // Switching on a null type string throws NullPointerException. 7 is never returned, and -1
        // and -2 are bound to the search totals and category holders.
        switch (type) {
            case "product":
                return 0;
            case "product_of_an_hour":
                return 1;
            case "product_of_a_day":
                return 2;
            case "best_brands":
                return 3;
            case "best_products_for_points":
                return 4;
            case "best_shops":
                return 5;
            case "banner":
                return 6;
            case "fast_delivery":
                return 8;
            case "brand":
                return 9;
            case "discount_products_banner":
                return 10;
            case "discount_info":
                return 11;
            case "review":
                return 12;
            case "best_offers":
                return 13;
            case "advert_banner_manual":
                return 14;
            case "advert_banner_auto":
                return 15;
            case "landing":
                return 16;
            case "local_category":
                return -2;
            case "local_search_totals":
                return -1;
            default:
                return -3;
        }
    }

    /**
     * Listener setters only affect holders created afterwards, because each holder keeps the
     * reference it was given at creation.
     */
    public void setProductActionListener(ProductActionListener productActionListener) {
        this.productActionListener = productActionListener;
    }

    public void setCategoryClickListener(CategoryViewHolder.CategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    public void setShopClickListener(ShopClickListener shopClickListener) {
        this.shopClickListener = shopClickListener;
    }

    public void setListener(ProductsAdapterListener listener) {
        this.listener = listener;
    }
}
