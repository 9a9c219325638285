package store.panda.client.domain.usecase;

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

    public e.e_2<CheckoutInfo> loadCart() {
        return api.getCart()
                  .d(CartLoader::extractCart)
                  .d(this::markItemsSinceTime)
                  .c(this::recountProducts);
    }

    private static CheckoutInfo extractCart(ApiResponse result) {
        return ((CartHolder) result.getData()).getCart();
    }

    public e.e_2<CheckoutInfo> loadCartFromRequest(ProductsIdsRequest productsIdsRequest) {
        return api.updateCart(productsIdsRequest)
                  .d(CartLoader::extractCartFromResult)
                  .d(this::markItemsSinceTime)
                  .c(this::recountProducts);
    }

    private static CheckoutInfo extractCartFromResult(ApiResponse result) {
        return ((CartHolder) result.getData()).getCart();
    }

    public e.e_2<CheckoutInfo> loadCartFromResponse(ChangeCartParams changeCartParams) {
        return api.changeCart(changeCartParams)
                .d(CartLoader::extractCartFromResponse)
                .d(this::markItemsSinceTime)
                .c(this::recountProducts);
    }

    private static CheckoutInfo extractCartFromResponse(ApiResponse result) {
        return ((CartHolder) result.getData()).getCart();
    }

    private CheckoutInfo markItemsSinceTime(CheckoutInfo checkoutInfo) {
        for (Cart cart : checkoutInfo.getShops()) {
            for (CartProduct cartProduct : cart.getCartItemList()) {
                cartProduct.initializeSinceTime();
            }
        }
        return checkoutInfo;
    }

    public e.e_2<CartTotals> loadCartTotals() {
        return storage.observeCartTotals();
    }

    private void recountProducts(CheckoutInfo checkoutInfo) {
        int numberOfProducts =0;
        for (Cart cart : checkoutInfo.getShops()) {
            for (CartProduct cartProduct : cart.getCartItemList()) {
                numberOfProducts += cartProduct.getAmount();
            }
        }
        checkoutInfo.getCartTotals().setRealNumberOfProducts(numberOfProducts);
        storage.saveCartTotals(checkoutInfo.getCartTotals());
    }
}
