package store.panda.client.presentation.screens.orders.details.screen;

import java.util.List;

import store.panda.client.data.cart.Discussion;
import store.panda.client.data.cart.Order;
import store.panda.client.data.cart.Review;
import store.panda.client.data.remote.model.OrderTrack;
import store.panda.client.domain.analytics.common.AnalyticsMarkers;
import store.panda.client.presentation.base.BaseView;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.screens.orders.details.model.DiscussionRequest;
import store.panda.client.presentation.screens.orders.details.model.OrderDetailsState;
import store.panda.client.presentation.screens.orders.details.view.items.DetailsItem;

/**
 * Screen contract driven by OrderDetailsPresenter. showText and showMessage are separate calls;
 * the presenter's showMessage uses showText and its showText uses showMessage.
 */
public interface OrderDetailsView extends BaseView {

    void showLoading();

    void showItems(List<DetailsItem> detailsItems);

    /**
     * Read for each order load and each tracking request, so it must return the id of the order on
     * screen.
     */
    String getOrderId();

    void showError(Review error);

    void showOrder(Order order);

    void showEditor();

    void openChat(String productId, AnalyticsMarkers markers);

    void showTracking(OrderTrack track);

    /**
     * Receives the order id from showTrackingLink, despite the parameter name.
     */
    void showLabel(String delivery);

    void showPlaceholder();

    void showOrderState(OrderDetailsState state);

    void showActionState(OrderDetailsState state);

    void showOrderItem(OrderDetailsState state);

    void showSnapshot(DiscussionRequest snapshotParams);

    void showAnnouncement(String error);

    void showOrderSnapshot(Discussion data);

    void showNoAction();

    void showSnapshotAction(DiscussionRequest snapshotParams);

    void openSupportChat(ProductParams bundle, AnalyticsMarkers markers);

    void showAddressEmpty();

    void showDetails();

    void showErrorView();

    void showText(String text);

    void showMessage(String message);

    void showEmptyState();

    void showDescription();
}
