package store.panda.client.domain.usecase;

import java.util.List;

import e.c.d_2;
import e.e_2;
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

/**
 * Thin wrappers over PandaApi order calls. Each one unwraps the ApiResponse to getData(), or to a
 * field inside it.
 */
public class PurchaseInteractor {
    private final PandaApi api;

    public PurchaseInteractor(PandaApi pandaApi) {
        this.api = pandaApi;
    }

    /**
     * This makes the same api.g call as getPurchaseResponse but keeps only the purchase list from
     * the page.
     */
    public e_2<List<Purchase>> getPurchases2(OrderHistoryQueryParams retrieveParams) {
        return this.api.g(retrieveParams.build()).d(new d_2<ApiResponse<PurchasePage>, List<Purchase>>() {
            public List<Purchase> a(ApiResponse<PurchasePage> result) {
                return result.getData().getPurchases();
            }
        });
    }

    /**
     * This returns the whole page, for callers that need more than the list.
     */
    public e_2<PurchasePage> getPurchaseResponse(OrderHistoryQueryParams retrieveParams) {
        return this.api.g(retrieveParams.build()).d(new d_2<ApiResponse<PurchasePage>, PurchasePage>() {
            public PurchasePage a(ApiResponse<PurchasePage> result) {
                return result.getData();
            }
        });
    }

    /**
     * Despite its name, this sends the given RefundPostParams through api.a and returns the
     * acknowledgement body.
     */
    public e_2<EmptyAck> getPurchaseDetails(RefundPostParams purchaseId) {
        return this.api.a(purchaseId).d(new d_2<ApiResponse<EmptyAck>, EmptyAck>() {
            public EmptyAck a(ApiResponse<EmptyAck> result) {
                return result.getData();
            }
        });
    }

    /**
     * getOrderStatus and getOrderSummary return the same OrderDetailsResponse shape, but each
     * calls a different endpoint: g, h or k.
     */
    public e_2<OrderDetails> getOrderByPurchase(String purchaseId) {
        return this.api.g(purchaseId).d(new d_2<ApiResponse<OrderDetailsResponse>, OrderDetails>() {
            public OrderDetails a(ApiResponse<OrderDetailsResponse> result) {
                return result.getData().getOrder();
            }
        });
    }

    /**
     * This returns the tracking body itself, with no further unwrapping.
     */
    public e_2<ShipmentTracking> getOrderInfo(String purchaseId) {
        return this.api.i(purchaseId).d(new d_2<ApiResponse<ShipmentTracking>, ShipmentTracking>() {
            public ShipmentTracking a(ApiResponse<ShipmentTracking> result) {
                return result.getData();
            }
        });
    }

    public e_2<OrderDetails> getOrderStatus(String purchaseId) {
        return this.api.h(purchaseId).d(new d_2<ApiResponse<OrderDetailsResponse>, OrderDetails>() {
            public OrderDetails a(ApiResponse<OrderDetailsResponse> result) {
                return result.getData().getOrder();
            }
        });
    }

    /**
     * Unlike its neighbours, this one unwraps an OrderResponse into an Order, not OrderDetails.
     */
    public e_2<Order> getOrderProducts(String purchaseId) {
        return this.api.j(purchaseId).d(new d_2<ApiResponse<OrderResponse>, Order>() {
            public Order a(ApiResponse<OrderResponse> result) {
                return result.getData().getOrder();
            }
        });
    }

    public e_2<OrderDetails> getOrderSummary(String purchaseId) {
        return this.api.k(purchaseId).d(new d_2<ApiResponse<OrderDetailsResponse>, OrderDetails>() {
            public OrderDetails a(ApiResponse<OrderDetailsResponse> result) {
                return result.getData().getOrder();
            }
        });
    }

    /**
     * createdDate is passed as the first argument. orderId goes in as ChangeAddressPostParams, and
     * only the acknowledgement is returned.
     */
    public e_2<EmptyAck> getPurchaseByPair(String createdDate, String orderId) {
        return this.api.a(createdDate, new ChangeAddressPostParams(orderId)).d(new d_2<ApiResponse<EmptyAck>, EmptyAck>() {
            public EmptyAck a(ApiResponse<EmptyAck> result) {
                return result.getData();
            }
        });
    }
}
