/*
 * Sends screen analytics events at once, or holds them per category until that category's tab is
 * shown. The public track methods build parameters from products, shops, orders or banners and
 * pass them through sendEvent into dispatchOrDefer. dispatchOrDefer either calls Analytics
 * directly or adds a pending event to the list kept for the event's category.
 * trackCategoryTabSelected, or a direct flushPendingEvents call, records the shown category and
 * sends that category's held events in the order they arrived.
 */
package store.panda.client.domain.analytics.events;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import store.panda.client.data.model.Category;
import store.panda.client.data.model.CartProduct;
import store.panda.client.data.model.LandingData;
import store.panda.client.data.model.Order;
import store.panda.client.data.model.ProductSummary;
import store.panda.client.data.model.Shop;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.Analytics.AnalyticsAction;
import store.panda.client.domain.analytics.common.AnalyticsMarkers;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.domain.analytics.common.AnalyticsParameter;
import store.panda.client.domain.analytics.common.CustomParams;
import store.panda.client.presentation.screens.products.adapter.holder.MarkedBanner;

public class AnalyticsTracker {

    /**
     * Used only to turn a product list into the parameters of the list-view event.
     */
    private final AppsFlyerAnalytics eventSender;
    /**
     * Supplies the price parameter of a product impression.
     */
    private final PriceAnalytics productMapper;
    /**
     * Category whose events are sent at once; while it is null or empty, nothing is held and every
     * event goes out immediately.
     */
    private String currentCategory;

    /**
     * Held events keyed by category id, each list in arrival order.
     */
    private Map<String, List<PendingEvent>> pendingEvents = new HashMap<>();

    public AnalyticsTracker(AppsFlyerAnalytics eventSender, PriceAnalytics productMapper) {
        this.eventSender = eventSender;
        this.productMapper = productMapper;
    }

    public void trackCategoryTabSelected(Category category, String source) {
        Analytics.trackWithParams(AnalyticsAction.TRANSITION_TO_TAB,
                new AnalyticsParameter("source", source),
                new AnalyticsParameter("category_id", category.getId()));
        // Flushing after the tab event makes this category's held events follow the tab
        // transition. Example: with "10" shown, an event for "20" is held, and selecting tab "20"
        // sends TRANSITION_TO_TAB and then that event.
        flushPendingEvents(category.getId());
    }

    public void flushPendingEvents(String category) {
       // Set before the lookup, so the category becomes current even when nothing is held for it;
       // a null or empty argument makes all later events go out at once.
       currentCategory = category;
        if (pendingEvents.containsKey(category)) {
            for (PendingEvent pendingEvent : pendingEvents.get(category)) {
                // Plain events are replayed through trackWithParams, and list events go to
                // sendAppsFlyerEvent with their stored value and product parameters.
                if (pendingEvent instanceof DeferredEvent) {
                    DeferredEvent deferredEvent = (DeferredEvent) pendingEvent;
                    Analytics.trackWithParams(deferredEvent.getType(), deferredEvent.getParams());
                } else if (pendingEvent instanceof DeferredListEvent) {
                    DeferredListEvent deferredListEvent = (DeferredListEvent) pendingEvent;
                    Analytics.Trackers.sendAppsFlyerEvent(deferredListEvent.categoryId, deferredListEvent.productList.getAppsFlyerParams());
                }
            }

            // Removing the key keeps a later flush of the same category from resending these
            // events.
            pendingEvents.remove(category);
        }
    }

    public void trackDiscountInsertion(EventAttributes markers) {
        // Null markers give a null category id, and the event is held under the null key while
        // another category is current.
        dispatchOrDefer(markers != null ? markers.getId() : null, AnalyticsAction.SHOW_DISCOUNT_INFO_INSERTION, false, null, false);
    }

    public void trackShopView(Shop shop, EventAttributes markers) {
        String category = null;
        List<AnalyticsParameter> params = new ArrayList<>();
        // Without markers the event is still sent, with no parameters and a null category.
        if (markers != null) {
            category = markers.getId();

            // merchant_id is added only for a shop with a non-empty id.
            if (shop != null && !TextUtils.isEmpty(shop.getId())) {
                params.add(new AnalyticsParameter("merchant_id", shop.getId()));
            }
            params.add(new AnalyticsParameter("insertion_id", markers.getLabel()));
            params.add(new AnalyticsParameter("source", markers.getSource()));
            params.add(new AnalyticsParameter("category_id", category));
        }
        sendEvent(category, AnalyticsAction.SHOP_VIEW, false, params);
    }

    public void trackProductView(CartProduct product, String source) {
        List<AnalyticsParameter> params = new ArrayList<>();
        params.add(new AnalyticsParameter("source", source));
        params.add(new AnalyticsParameter("product_id", product.getProductId()));

        // A zero price adds neither amount nor currency; otherwise the amount goes under point for
        // points products and under money for all others.
        if (product.getTotalPrice().getPrice() != 0) {
            String paramName = product.isProductForPoints() ? "point" : "money";
            String param = String.valueOf(product.getTotalPrice().getPrice());
            params.add(new AnalyticsParameter(paramName, param));
            params.add(new AnalyticsParameter("currency", product.getTotalPrice().getCurrency()));
        }
        params.add(new AnalyticsParameter("insertion_id", product.getPromoId()));
        // The source doubles as the category id, but serverSideEvent true sends this event at
        // once, whatever category is current.
        sendEvent(source, AnalyticsAction.PRODUCT_VIEW, true, params);
    }

    public void trackProductImpression(ProductSummary product, EventAttributes analyticsMarkers, boolean serverSideSender) {
        String category = null;

        List<AnalyticsParameter> params = new ArrayList<>();
        params.add(productMapper.priceParameter(product));
        params.add(new AnalyticsParameter("currency", product.getCurrency()));
        params.add(new AnalyticsParameter("product_id", product.getId()));
        // Without markers only price, currency and product id are sent, and the category stays
        // null.
        if (analyticsMarkers != null) {
            category = analyticsMarkers.getId();
            params.add(new AnalyticsParameter("qid", analyticsMarkers.getScreen()));
            params.add(new AnalyticsParameter("source", analyticsMarkers.getSource()));
            params.add(new AnalyticsParameter("insertion_id", analyticsMarkers.getLabel()));
            params.add(new AnalyticsParameter("merchant_id", analyticsMarkers.getReferrer()));
            params.add(new AnalyticsParameter("promo_id", analyticsMarkers.getPage()));
            params.add(new AnalyticsParameter("time_left", analyticsMarkers.getUrl()));
            params.add(new AnalyticsParameter("position", analyticsMarkers.getType()));
            params.add(new AnalyticsParameter("discount", String.valueOf(product.getDiscount())));

            // category_id is added only when the source is exactly "category".
            if ("category".equals(analyticsMarkers.getSource())) {
                params.add(new AnalyticsParameter("category_id", analyticsMarkers.getId()));
            }
        }
        // serverSideSender fills the serverSideEvent slot here, so true makes the impression skip
        // holding.
        sendEvent(category, AnalyticsAction.PRODUCT_VIEW, serverSideSender, params);
    }

    public void trackAfListView(List<ProductSummary> products, String categoryId) {
        // The true last argument takes the AppsFlyer path, so a held copy is stored as a list
        // event.
        dispatchOrDefer(categoryId, AnalyticsAction.AF_LIST_VIEW, false, new CustomParams(eventSender.buildProductsListParams(products)), true);
    }

    public void trackOrderView(Order order, String source) {
        // The amount key is points when the currency is "POINT" and sum for any other currency.
        dispatchOrDefer(source, AnalyticsAction.ACTION_ORDER_VIEW, false, null, false,
                new AnalyticsParameter("order_id", String.valueOf(order.getId())),
                new AnalyticsParameter("numberOfItems", String.valueOf(order.getTotals().getNumberOfItems())),
                new AnalyticsParameter(order.getTotals().getSum().getCurrency().equals("POINT") ? "points" : "sum",
                        String.valueOf(order.getTotals().getSum().getPrice())),
                new AnalyticsParameter("currency", order.getTotals().getSum().getCurrency()),
                new AnalyticsParameter("delivery_status", order.getStatus().getStatusCode()));
    }

    public void trackBannerShown(MarkedBanner bannerItem) {
        List<AnalyticsParameter> params = new ArrayList<>();
        params.add(new AnalyticsParameter("qid", bannerItem.getBannerMarkers().getScreen()));
        params.add(new AnalyticsParameter("insertion_id", bannerItem.getBanner().getPromoId()));
        params.add(new AnalyticsParameter("source", bannerItem.getBannerMarkers().getSource()));
        params.add(new AnalyticsParameter("banner_id", bannerItem.getBanner().getTitle()));
        // type is added only when the banner carries insertion metadata.
        if (bannerItem.getInsertionMetaData() != null) {
            params.add(new AnalyticsParameter("type", bannerItem.getInsertionMetaData().getType()));
        }
        sendEvent(bannerItem.getBannerMarkers().getId(), AnalyticsAction.ACTION_SHOW_BANNER, false, params);
    }

    public void trackLandingBanner(LandingData banner, String categoryId) {
        List<AnalyticsParameter> params = new ArrayList<>();
        params.add(new AnalyticsParameter("banner_id" , banner.getId()));
        params.add(new AnalyticsParameter("type", "landing"));
        sendEvent(categoryId, AnalyticsAction.ACTION_SHOW_BANNER, false, params);
    }

    private void sendEvent(String categoryId, AnalyticsAction action, boolean serverSideEvent, List<AnalyticsParameter> parameters) {
        // Copies the list into an array for the varargs call; this path always uses
        // trackWithParams and passes no product list.
        AnalyticsParameter[] parameterArray = new AnalyticsParameter[parameters.size()];
        dispatchOrDefer(categoryId, action, serverSideEvent, null, false, parameters.toArray(parameterArray));
    }

    // Events of a category other than the one currently shown are held until that category is shown.
    private void dispatchOrDefer(String categoryId, AnalyticsAction action, boolean serverSideEvent, CustomParams productList, boolean serverSideSender, AnalyticsParameter... params) {
        // An event is sent now if it is server side, if no category is current, or if its category
        // is the current one. Example: with "10" current, an event for "20" is held and one for
        // "10" is sent.
        if (serverSideEvent || TextUtils.isEmpty(currentCategory) || TextUtils.equals(currentCategory, categoryId)) {
            // productList must be non-null on this path; only trackAfListView passes
            // serverSideSender true.
            if (serverSideSender) {
                Analytics.Trackers.sendAppsFlyerEvent(action.getValue(), productList.getAppsFlyerParams());
            } else {
                Analytics.trackWithParams(action, params);
            }
        } else {
            List<PendingEvent> categoryPendingEvents;
            if (pendingEvents.containsKey(categoryId)) {
                categoryPendingEvents = pendingEvents.get(categoryId);
            } else {
                categoryPendingEvents = new ArrayList<>();
            }
            if (serverSideSender) {
                categoryPendingEvents.add(new DeferredListEvent(action.getValue(), productList));
            } else {
                categoryPendingEvents.add(new DeferredEvent(action, params));
            }
            // Stores a newly created list; for an existing list it rewrites the same entry.
            pendingEvents.put(categoryId, categoryPendingEvents);
        }
    }

    /**
     * flushPendingEvents tells the two kinds of held event apart with instanceof.
     */
    private interface PendingEvent {
    }

    private static class DeferredEvent implements PendingEvent {

        private AnalyticsAction type;
        private AnalyticsParameter[] params;

        DeferredEvent(AnalyticsAction type, AnalyticsParameter... params) {
            this.type = type;
            this.params = params;
        }

        AnalyticsAction getType() {
            return type;
        }

        AnalyticsParameter[] getParams() {
            return params;
        }

    }

    /**
     * Its categoryId field holds the action value, which flush passes as the first argument of
     * sendAppsFlyerEvent.
     */
    private static class DeferredListEvent implements PendingEvent {

        private String categoryId;
        private CustomParams productList;

        DeferredListEvent(String categoryId, CustomParams productList) {
            this.categoryId = categoryId;
            this.productList = productList;
        }
    }

}
