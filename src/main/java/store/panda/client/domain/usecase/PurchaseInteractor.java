/*
 * Exposes the API's order and purchase endpoints as Observables, each mapping the ApiResponse
 * wrapper down to the part callers need. Two methods read the same order history page, one keeping
 * the whole page and one only its list. The rest take a purchase id, or a date and an order id.
 * They differ only in which endpoint they call and whether the result is unwrapped once or twice.
 * No state is kept besides the API, so the methods can be used independently and in any order.
 */
package store.panda.client.domain.usecase;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import store.panda.client.data.model.OrderDetails;
import store.panda.client.data.model.Order;
import store.panda.client.data.model.Purchase;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.params.OrderHistoryQueryParams;
import store.panda.client.data.remote.params.RefundPostParams;
import store.panda.client.data.remote.request.ChangeAddressPostParams;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.remote.response.OrderDetailsResponse;
import store.panda.client.data.remote.response.OrderResponse;
import store.panda.client.data.remote.response.PurchasePage;
import store.panda.client.data.remote.response.ShipmentTracking;

public class PurchaseInteractor {
    private final PandaApi api;

    public PurchaseInteractor(PandaApi pandaApi) {
        this.api = pandaApi;
    }

    /**
     * This makes the same api.getOrders call as getPurchaseResponse but keeps only the purchase list from
     * the page.
     */
    public Observable<List<Purchase>> getPurchases(OrderHistoryQueryParams retrieveParams) {
        return this.api.getOrders(retrieveParams.build()).map(new Func1<ApiResponse<PurchasePage>, List<Purchase>>() {
            public List<Purchase> call(ApiResponse<PurchasePage> result) {
                return result.getData().getPurchases();
            }
        });
    }

    /**
     * Keeps the whole PurchasePage rather than only the purchase list that getPurchases extracts
     * from the same call.
     */
    public Observable<PurchasePage> getPurchaseResponse(OrderHistoryQueryParams retrieveParams) {
        return this.api.getOrders(retrieveParams.build()).map(new Func1<ApiResponse<PurchasePage>, PurchasePage>() {
            public PurchasePage call(ApiResponse<PurchasePage> result) {
                return result.getData();
            }
        });
    }

    /**
     * Sends the given RefundPostParams through api.refundOrder and returns the acknowledgement body.
     */
    public Observable<EmptyAck> refundOrder(RefundPostParams refundParams) {
        return this.api.refundOrder(refundParams).map(new Func1<ApiResponse<EmptyAck>, EmptyAck>() {
            public EmptyAck call(ApiResponse<EmptyAck> result) {
                return result.getData();
            }
        });
    }

    public Observable<OrderDetails> getOrderByPurchase(String purchaseId) {
        // Unwraps twice, from ApiResponse to OrderDetailsResponse and then to its OrderDetails.
        return this.api.getOrder(purchaseId).map(new Func1<ApiResponse<OrderDetailsResponse>, OrderDetails>() {
            public OrderDetails call(ApiResponse<OrderDetailsResponse> result) {
                return result.getData().getOrder();
            }
        });
    }

    public Observable<ShipmentTracking> getOrderInfo(String purchaseId) {
        // Calls api.getOrderTrack and keeps the ShipmentTracking payload whole.
        return this.api.getOrderTrack(purchaseId).map(new Func1<ApiResponse<ShipmentTracking>, ShipmentTracking>() {
            public ShipmentTracking call(ApiResponse<ShipmentTracking> result) {
                return result.getData();
            }
        });
    }

    public Observable<OrderDetails> getOrderStatus(String purchaseId) {
        // Calls api.markOrderDelivered, not a read endpoint, and emits the OrderDetails from its
        // response.
        return this.api.markOrderDelivered(purchaseId).map(new Func1<ApiResponse<OrderDetailsResponse>, OrderDetails>() {
            public OrderDetails call(ApiResponse<OrderDetailsResponse> result) {
                return result.getData().getOrder();
            }
        });
    }

    public Observable<Order> getOrderProducts(String purchaseId) {
        // Calls api.prolongateProtection. Unlike getOrderSummary, its response carries an Order
        // rather than OrderDetails.
        return this.api.prolongateProtection(purchaseId).map(new Func1<ApiResponse<OrderResponse>, Order>() {
            public Order call(ApiResponse<OrderResponse> result) {
                return result.getData().getOrder();
            }
        });
    }

    public Observable<OrderDetails> getOrderSummary(String purchaseId) {
        // Calls api.prolongateOrderProtection and emits the OrderDetails taken from the
        // OrderDetailsResponse.
        return this.api.prolongateOrderProtection(purchaseId).map(new Func1<ApiResponse<OrderDetailsResponse>, OrderDetails>() {
            public OrderDetails call(ApiResponse<OrderDetailsResponse> result) {
                return result.getData().getOrder();
            }
        });
    }

    public Observable<EmptyAck> getPurchaseByPair(String createdDate, String orderId) {
        // Calls api.changeOrderAddress with createdDate as the first argument, while orderId is
        // wrapped in a new ChangeAddressPostParams. For example, ("d", "42") sends "d" plus params
        // holding "42".
        return this.api.changeOrderAddress(createdDate, new ChangeAddressPostParams(orderId)).map(new Func1<ApiResponse<EmptyAck>, EmptyAck>() {
            public EmptyAck call(ApiResponse<EmptyAck> result) {
                return result.getData();
            }
        });
    }
}
