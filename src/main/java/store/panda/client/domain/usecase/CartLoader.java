/*
 * Fetches the cart from PandaApi in three ways: a plain load, a load after deleting products, and
 * a load after an update. Each path runs the same chain: it unwraps the cart from the response,
 * stamps every product, then counts units and caches the totals. loadCartTotals streams those
 * cached totals back, so callers see counts from whichever load emitted last.
 */
package store.panda.client.domain.usecase;

import rx.Observable;
import store.panda.client.data.model.Cart;
import store.panda.client.data.model.CartProduct;
import store.panda.client.data.model.CartTotals;
import store.panda.client.data.model.CheckoutInfo;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.request.ChangeCartParams;
import store.panda.client.data.remote.request.ProductsIdsRequest;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.CartHolder;

public class CartLoader {
    private final PandaApi api;
    private final CartTotalsCache storage;

    public CartLoader(PandaApi api, CartTotalsCache storage) {
        this.api = api;
        this.storage = storage;
    }

    /**
     * Nothing is fetched or cached until something subscribes to the returned Observable.
     */
    public Observable<CheckoutInfo> loadCart() {
        return api.getCart()
                  .map(CartLoader::extractCart)
                  .map(this::markItemsSinceTime)
                  .doOnNext(this::recountProducts);
    }

    /**
     * Casts the response payload to CartHolder; any other payload type throws ClassCastException,
     * which map turns into onError.
     */
    private static CheckoutInfo extractCart(ApiResponse result) {
        return ((CartHolder) result.getData()).getCart();
    }

    public Observable<CheckoutInfo> loadCartFromRequest(ProductsIdsRequest productsIdsRequest) {
        return api.deleteCartProducts(productsIdsRequest)
                  .map(CartLoader::extractCartFromResult)
                  .map(this::markItemsSinceTime)
                  .doOnNext(this::recountProducts);
    }

    private static CheckoutInfo extractCartFromResult(ApiResponse result) {
        return ((CartHolder) result.getData()).getCart();
    }

    public Observable<CheckoutInfo> loadCartFromResponse(ChangeCartParams changeCartParams) {
        return api.updateCart(changeCartParams)
                .map(CartLoader::extractCartFromResponse)
                .map(this::markItemsSinceTime)
                .doOnNext(this::recountProducts);
    }

    private static CheckoutInfo extractCartFromResponse(ApiResponse result) {
        return ((CartHolder) result.getData()).getCart();
    }

    /**
     * Changes each product in place and returns the same object so it fits into map.
     */
    private CheckoutInfo markItemsSinceTime(CheckoutInfo checkoutInfo) {
        for (Cart cart : checkoutInfo.getShops()) {
            for (CartProduct cartProduct : cart.getCartItemList()) {
                cartProduct.initializeSinceTime();
            }
        }
        return checkoutInfo;
    }

    public Observable<CartTotals> loadCartTotals() {
        return storage.observeCartTotals();
    }

    /**
     * Runs in doOnNext, so the totals are saved before the subscriber sees the cart. Example:
     * items with amounts 2, 3 and 1 across two shops give 6, and a cart with no shops saves 0.
     */
    private void recountProducts(CheckoutInfo checkoutInfo) {
        int numberOfProducts =0;
        for (Cart cart : checkoutInfo.getShops()) {
            for (CartProduct cartProduct : cart.getCartItemList()) {
                numberOfProducts += cartProduct.getAmount();
            }
        }
        // Overwrites the server's real product count with the sum just computed, then persists the
        // whole totals object.
        checkoutInfo.getCartTotals().setRealNumberOfProducts(numberOfProducts);
        storage.saveCartTotals(checkoutInfo.getCartTotals());
    }
}
