package store.panda.client.presentation.screens.cartandordering;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import store.panda.client.data.cart.Address;
import store.panda.client.data.cart.ApiError;
import store.panda.client.data.cart.Cart;
import store.panda.client.data.cart.CartProduct;
import store.panda.client.data.cart.CartTotals;
import store.panda.client.data.cart.CreditCard;
import store.panda.client.data.cart.DeliveryOptions;
import store.panda.client.data.cart.Shop;
import store.panda.client.data.cart.ShopProducts;
import store.panda.client.data.remote.params.CartBody;
import store.panda.client.data.remote.params.CartDeleteBody;
import store.panda.client.data.remote.params.OrderBody;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.events.CartAnalytics;
import store.panda.client.domain.interactor.AppSettings;
import store.panda.client.domain.interactor.CartProvider;
import store.panda.client.domain.interactor.CheckoutInteractor;
import store.panda.client.domain.interactor.DataSource;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.delegates.androidpay.AndroidPayDelegate;
import store.panda.client.presentation.delegates.androidpay.AndroidPayInfo;
import store.panda.client.presentation.delegates.navigation.Navigator;
import store.panda.client.presentation.delegates.payment.PaymentCurrencyChecker;
import store.panda.client.presentation.delegates.samsungpay.SamsungPayDelegate;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.screens.delivery.model.DeliveryModel;
import store.panda.client.presentation.screens.delivery.model.DeliveryResult;
import store.panda.client.presentation.util.ErrorLogger;
import store.panda.client.presentation.util.SubscriptionUtils;

/**
 * Presenter for the cart screen. It loads the cart, runs cart edits from a queue one at a time,
 * and starts checkout or wallet payments.
 */
public class CartPresenter extends BasePresenter<CartView> {

  private final Navigator navigator;
  private final CartAnalytics analyticsInteractor;
  private final AppSettings userManager;
  private final CheckoutInteractor checkoutInteractor;
  private final CartProvider cartInteractor;
  private final PaymentCurrencyChecker androidPayChecker;
  private final DataSource paymentInteractor;

  private final AndroidPayDelegate androidPayDelegate;
  private final SamsungPayDelegate samsungPayDelegate;

  /**
   * Edits in arrival order. The head is the request being sent, and it is removed only after the
   * server answers, so new edits always queue behind it.
   */
  private LinkedList<PendingRequest> pendingRequests = new LinkedList<>();

  private e.l timerSubscription;
  private e.l updateSubscription;
  private e.l queueSubscription;
  private e.l checkoutSubscription;

  private e.l cartSubscription;

  public CartPresenter(AndroidPayDelegate androidPayDelegate, SamsungPayDelegate samsungPayDelegate,
                       PaymentCurrencyChecker androidPayChecker, DataSource paymentInteractor,
                       CartProvider cartInteractor, CheckoutInteractor checkoutInteractor, AppSettings userManager,
                       CartAnalytics analyticsInteractor, Navigator navigator) {
    this.navigator = navigator;
    this.analyticsInteractor = analyticsInteractor;
    this.userManager = userManager;
    this.checkoutInteractor = checkoutInteractor;
    this.cartInteractor = cartInteractor;
    this.paymentInteractor = paymentInteractor;
    this.androidPayChecker = androidPayChecker;
    this.androidPayDelegate = androidPayDelegate;
    this.samsungPayDelegate = samsungPayDelegate;
    // Set once in the constructor, so a Samsung Pay token that arrives at any time places the
    // order with only that token set.
    this.samsungPayDelegate.setListener(new SamsungPayDelegate.Listener() {
      @Override
      public void onPaymentToken(String token, long timestamp) {
        requestPayment(timestamp, null, null, token);
      }

      @Override
      public void onError() {
        getView().showPaymentError();
      }

      // Cancelling the wallet sheet leaves the cart as it is.
      @Override
      public void onCancel() {
      }
    });
  }

  /**
   * Any earlier timer is cancelled first, so calling this twice does not leave two timers ticking.
   * The view's timer is refreshed once per second.
   */
  public void startTimer() {
    SubscriptionUtils.unsubscribe(timerSubscription);
    timerSubscription = e.e_2.a(1L, TimeUnit.SECONDS)
        .f()
        .b(e.g.a_2.b())
        .a(e.a.b.a_2.a())
        .a(this::onTick, g.a.a_2::b);
  }

  private void onTick(Long unused) {
    getView().updateTimer();
  }

  @Override
  protected void onDestroy() {
    SubscriptionUtils.unsubscribe(timerSubscription);
    SubscriptionUtils.unsubscribe(updateSubscription);
    SubscriptionUtils.unsubscribe(queueSubscription);
    SubscriptionUtils.unsubscribe(checkoutSubscription);
  }

  /**
   * Action 0 shows the cart without an address, 1 the selectable cart and 2 the cart with an
   * address. Any other value only records the source.
   */
  public void handleAction(int action, String source) {
    checkViewAttached();
    this.analyticsInteractor.setSource(source);
    switch (action) {
      case 0:
        getView().showCartWithoutAddress(null, false, null);
        break;
      case 1:
        getView().showSelectableCart(null, null);
        break;
      case 2:
        getView().showCartWithAddress(null, false, null);
        break;
      default:
        break;
    }
  }

  public void goBack() {
    navigator.goBack();
  }

  /**
   * A running load is cancelled before a new one starts, so its reply is never shown over the
   * newer one. The cart is combined with Android Pay and Samsung Pay availability before the view
   * gets it.
   */
  public void loadCart() {
    checkViewAttached();
    getView().showLoading();
    getView().resetSelection();
    getView().hideProgress();
    SubscriptionUtils.unsubscribe(updateSubscription);
    updateSubscription = cartInteractor.getCart()
        .a(androidPayDelegate.observeAndroidPay(), createAndroidPayZipper())
        .a(samsungPayDelegate.observeSamsungPay(), createSamsungPayZipper())
        .c((e.c.b_2<Cart>) analyticsInteractor::trackTransitionToCart)
        .b(e.g.a_2.c())
        .a(e.a.b.a_2.a())
        .b(new e.k<Cart>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable throwable) {
            checkViewAttached();
            g.a.a_2.b(throwable);
            getView().showErrorState();
            getView().resetSelection();
            getView().hideProgress();
          }

          @Override
          public void onNext(Cart cart) {
            checkViewAttached();
            getView().hideLoading();
            // After the cart is shown, a stored Android Pay token that is still valid for this
            // cart's timestamp places the order. Only then are cart changes watched.
            showCart(cart);
            requestAndroidPay(cart.getTimestamp());
            subscribeToCartChanges();
          }
        });
  }

  /**
   * The first change cancels this watch and reloads the cart, and that reload watches again, so
   * only one watch is active at a time.
   */
  private void subscribeToCartChanges() {
    cartSubscription = navigator.observeCartChanges()
        .e()
        .d(this::onCartChanged);
  }

  private void onCartChanged(Boolean changed) {
    SubscriptionUtils.unsubscribe(cartSubscription);
    loadCart();
  }

  public void reload() {
    loadCart();
  }

  /**
   * Skipped while a load is running, because that load checks Android Pay itself when it finishes.
   * A timestamp of zero or less is ignored.
   */
  public void onTimeChanged(long timestamp) {
    final boolean updating = updateSubscription != null && !updateSubscription.isUnsubscribed();
    if (timestamp > 0 && !updating) {
      requestAndroidPay(timestamp);
    }
  }

  /**
   * A null product does nothing. The row is marked as updating before its request is queued.
   */
  public void changeDelivery(CartProduct cartProduct, DeliveryResult result) {
    checkViewAttached();
    if (cartProduct != null) {
      getView().showItemUpdating(cartProduct.getId());
      CartBody request = new CartBody();
      request.setOperation("changeDelivery");
      request.setProductVariantId(cartProduct.getProductVariantId());
      request.setProductId(cartProduct.getProductId());
      request.setPromoId(cartProduct.getPromoId());
      request.setCurrency(cartProduct.getSingleItemPrice().getCurrency());
      request.setWarehouseId(result.getWarehouseId());
      request.setDeliveryVariantId(result.getDeliveryVariant().getId());
      pendingRequests.add(new PendingRequest(request, cartProduct.getId()));
      sendPendingRequests();
    }
  }

  /**
   * Increase, decrease and set all take the warehouse of the first inventory entry, so a product
   * with no inventories throws here.
   */
  public void increaseQuantity(CartProduct cartProduct) {
    checkViewAttached();
    CartBody requestBody = new CartBody();
    requestBody.setOperation("inc");
    requestBody.setProductVariantId(cartProduct.getProductVariantId());
    requestBody.setProductId(cartProduct.getProductId());
    requestBody.setPromoId(cartProduct.getPromoId());
    requestBody.setCurrency(cartProduct.getSingleItemPrice().getCurrency());
    requestBody.setWarehouseId(cartProduct.getInventories().get(0).getWarehouseId());
    analyticsInteractor.trackAddToCart(requestBody, null, cartProduct.getSingleItemPrice());
    pendingRequests.add(new PendingRequest(requestBody, cartProduct.getId()));
    sendPendingRequests();
  }

  public void decreaseQuantity(CartProduct cartProduct) {
    checkViewAttached();
    CartBody oldRequest = new CartBody();
    oldRequest.setOperation("dec");
    oldRequest.setProductVariantId(cartProduct.getProductVariantId());
    oldRequest.setProductId(cartProduct.getProductId());
    oldRequest.setPromoId(cartProduct.getPromoId());
    oldRequest.setCurrency(cartProduct.getSingleItemPrice().getCurrency());
    oldRequest.setWarehouseId(cartProduct.getInventories().get(0).getWarehouseId());
    analyticsInteractor.trackAddToCart(oldRequest, null, cartProduct.getSingleItemPrice(), -1);
    pendingRequests.add(new PendingRequest(oldRequest, cartProduct.getId()));
    sendPendingRequests();
  }

  /**
   * count is the new amount sent to the server; old is passed only to analytics.
   */
  public void setQuantity(CartProduct cartProduct, int count, int old) {
    checkViewAttached();
    CartBody requestBody = new CartBody();
    requestBody.setOperation("set");
    requestBody.setAmount(count);
    requestBody.setProductVariantId(cartProduct.getProductVariantId());
    requestBody.setProductId(cartProduct.getProductId());
    requestBody.setPromoId(cartProduct.getPromoId());
    requestBody.setCurrency(cartProduct.getSingleItemPrice().getCurrency());
    requestBody.setWarehouseId(cartProduct.getInventories().get(0).getWarehouseId());
    analyticsInteractor.trackAddToCart(requestBody, null, cartProduct.getSingleItemPrice(), old);
    pendingRequests.add(new PendingRequest(requestBody, cartProduct.getId()));
    sendPendingRequests();
  }

  /**
   * Only one queue run is active at a time. While one runs, a new request just stays in the list.
   * Each request is sent off the main thread, and the returned cart gets wallet availability
   * merged in before it is shown.
   */
  private void sendPendingRequests() {
    if (SubscriptionUtils.isFinished(queueSubscription)) {
      queueSubscription = e.e_2.a((Object) null)
          .d(ignored -> {
            return takeFirstRequest(ignored);
          })
          .b(e.a.b.a_2.a())
          .a(e.g.a_2.c())
          .c(this::sendRequest)
          .a(e.a.b.a_2.a())
          .c(this::onRequestSuccess)
          .b((e.c.b_2<Throwable>) this::onRequestError)
          .a(e.g.a_2.c())
          .c(new e.c.d_2<Cart, e.e_2<Cart>>() {
            @Override
            public e.e_2<Cart> call(Cart cart) {
              return zipWithAndroidPay(cart);
            }

            private e.e_2<Cart> zipWithAndroidPay(Cart cart) {
              return e.e_2.b(e.e_2.a(cart),
                  androidPayDelegate.observeAndroidPay(),
                  createAndroidPayZipper());
            }
          })
          .c(new e.c.d_2<Cart, e.e_2<Cart>>() {
            @Override
            public e.e_2<Cart> call(Cart cart) {
              return zipWithSamsungPay(cart);
            }

            private e.e_2<Cart> zipWithSamsungPay(Cart cart) {
              return e.e_2.b(e.e_2.a(cart),
                  samsungPayDelegate.observeSamsungPay(),
                  createSamsungPayZipper());
            }
          })
          .a(e.a.b.a_2.a())
          .c(analyticsInteractor::trackCartUpdate)
          .c(this::showCart)
          .c(this::onRequestsDone)
          .h()
          .b(new e.k<Cart>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
              g.a.a_2.b(throwable);
            }

            @Override
            public void onNext(Cart unused) {

            }
          });
    }
  }

  /**
   * getFirst throws on an empty list, so every caller adds a request before starting a run.
   */
  private PendingRequest takeFirstRequest(Object unused) {
    return pendingRequests.getFirst();
  }

  /**
   * Entries with a null body, queued by onAllSelectionChanged, are sent as a CartDeleteBody built
   * with null.
   */
  private e.e_2<Cart> sendRequest(PendingRequest request) {
    if (request.getRequest() != null) {
      return cartInteractor.updateCart(request.getRequest());
    }
    return cartInteractor.updateCart(new CartDeleteBody(null));
  }

  /**
   * The head leaves the list only here, after the server accepted it, so it stays first while it
   * is being sent.
   */
  private void onRequestSuccess(Cart unused) {
    final PendingRequest request = pendingRequests.poll();
    showRequestResult(request.getRequest(), request.getKey());
  }

  /**
   * After one failure every queued request is dropped and none is retried. Each one still has its
   * row updated in the view.
   */
  private void onRequestError(Throwable e) {
    final ApiError error = ErrorLogger.log(e);
    getView().showError(error.getError());
    while (!pendingRequests.isEmpty()) {
      PendingRequest request = pendingRequests.poll();
      showRequestResult(request.getRequest(), request.getKey());
    }
  }

  private e.e_2<Cart> onRequestsDone(Cart cart) {
    // An error ends the repeated queue processing once no requests are left
    if (pendingRequests.isEmpty()) {
      return e.e_2.a(new EmptyCartException());
    }
    return e.e_2.a(cart);
  }

  /**
   * The shop id doubles as the key the view uses to show the result for that shop.
   */
  public void setShopSelected(String shopId, boolean isChecked) {
    checkViewAttached();
    CartBody requestBody = new CartBody();
    requestBody.setShopId(shopId);
    requestBody.setOperation(isChecked ? "select" : "unselect");
    pendingRequests.add(new PendingRequest(requestBody, shopId));
    sendPendingRequests();
  }

  public void setProductSelected(String id, String promoId, String productVariantId, String productId,
                                 String currency, boolean isChecked, String warehouseId) {
    checkViewAttached();
    CartBody requestBody = new CartBody();
    requestBody.setProductVariantId(productVariantId);
    requestBody.setProductId(productId);
    requestBody.setPromoId(promoId);
    requestBody.setCurrency(currency);
    requestBody.setWarehouseId(warehouseId);
    requestBody.setOperation(isChecked ? "select" : "unselect");
    pendingRequests.add(new PendingRequest(requestBody, id));
    sendPendingRequests();
  }

  public void onRetry() {
    checkViewAttached();
    getView().refreshCart();
  }

  /**
   * The checks run in order: pending cart edits, order limit, minimum amount, then cart mode.
   * Checkout is refused while edits are queued, so no order is placed against a cart the server is
   * still changing. In modes 1 and 2, card type 1 pays with Android Pay and type 2 with Samsung
   * Pay. Any other card, or no card, places the order directly. Other modes ask for an address
   * when none is set and open checkout otherwise.
   */
  public void onCheckoutClick(int cartMode, long timestamp, boolean enabled, int limit,
                              boolean allowed, CreditCard creditCard, Address address, CartTotals totals) {
    checkViewAttached();
    if (!SubscriptionUtils.isFinished(queueSubscription)) {
      getView().showCheckoutBusy();
      return;
    }
    if (!enabled) {
      getView().showCheckoutLimit(limit);
    } else if (!allowed) {
      getView().showMinimumAmount(null);
    } else if (cartMode == 1 || cartMode == 2) {
      if (creditCard != null) {
        switch (creditCard.getType()) {
          case 1:
            androidPayDelegate.pay(totals, timestamp);
            return;
          case 2:
            // Samsung Pay first needs a payment token from the server. The order is placed later,
            // from the listener's onPaymentToken.
            subscribe(paymentInteractor.fetchPaymentToken(), new e.k<String>() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                getView().showPaymentError();
              }

              @Override
              public void onNext(String token) {
                samsungPayDelegate.pay(token, totals, timestamp);
              }
            });
            return;
          default:
            break;
        }
      }
      requestPayment(timestamp, creditCard, null, null);
    } else if (address == null) {
      Analytics.trackWithParams(Analytics.AnalyticsAction.TRANSITION_TO_CHECKOUT);
      Analytics.trackAction(Analytics.AnalyticsAction.TRANSITION_TO_CHECKOUT);
      getView().showAddressForm();
    } else {
      getView().showCheckout();
    }
  }

  /**
   * Callers set at most one of the card and the two tokens. Any earlier order request is
   * cancelled, so only one is in flight.
   */
  private void requestPayment(long timestamp, CreditCard creditCard, String androidPaymentToken,
                              String samsungPaymentToken) {
    Analytics.trackAction(Analytics.AnalyticsAction.ACTION_PAY);
    Analytics.trackWithParams(Analytics.AnalyticsAction.ACTION_PAY);
    checkViewAttached();
    getView().showRequestLoading();
    SubscriptionUtils.unsubscribe(checkoutSubscription);
    OrderBody orderBody = new OrderBody.Builder()
        .setTimestamp(timestamp)
        .setCreditCard(creditCard)
        .setAndroidId(userManager.getDeviceId())
        .setAndroidPaymentToken(androidPaymentToken)
        .setSamsungPaymentToken(samsungPaymentToken)
        .build();
    checkoutSubscription = checkoutInteractor.placeOrder(orderBody)
        .b(e.g.a_2.c())
        .a(e.a.b.a_2.a())
        .b(new e.k<String>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            checkViewAttached();
            getView().hideRequestLoading();
            handleErrorCode(ErrorLogger.log(e));
          }

          @Override
          public void onNext(String orderId) {
            checkViewAttached();
            getView().hideRequestLoading();
            getView().showPaymentSuccess(orderId);
            // Saved checkout data is cleared only after the order succeeds, so a failed order
            // leaves it in place.
            checkoutInteractor.clearCheckout();
          }
        });
  }

  /**
   * If nothing is available, an error is shown. If some items are unavailable, selecting all is
   * refused. Otherwise a null-body request goes in at index 1, right behind the head, which may
   * already be in flight. Every later request is dropped and reported. Example: [A, B, C] becomes
   * [A, null], and B and C have their rows updated.
   */
  public void onAllSelectionChanged(boolean hasUnavailable, boolean hasAvailable) {
    checkViewAttached();
    if (!hasAvailable) {
      getView().showSelectionError();
    } else if (hasUnavailable) {
      getView().showSelectionNotAllowed();
    } else {
      getView().showRequestLoading();
      if (pendingRequests.isEmpty()) {
        pendingRequests.add(new PendingRequest(null, null));
      } else {
        pendingRequests.add(1, new PendingRequest(null, null));
        for (int i = 2; i < pendingRequests.size(); i++) {
          PendingRequest pendingRequest = pendingRequests.get(i);
          showRequestResult(pendingRequest.getRequest(), pendingRequest.getKey());
          pendingRequests.remove(i);
          i--;
        }
      }
      sendPendingRequests();
    }
  }

  /**
   * The same placement at index 1, but only later select and unselect requests are dropped.
   * Quantity and delivery edits stay queued. Example: [A, select, inc] becomes [A, new, inc].
   */
  public void onSelectAllChanged(boolean isChecked) {
    checkViewAttached();
    CartBody requestBody = new CartBody();
    requestBody.setOperation(isChecked ? "unselect" : "select");
    getView().showRequestLoading();
    if (pendingRequests.isEmpty()) {
      pendingRequests.add(new PendingRequest(requestBody, null));
    } else {
      pendingRequests.add(1, new PendingRequest(requestBody, null));
      for (int i = 2; i < pendingRequests.size(); i++) {
        PendingRequest pendingRequest = pendingRequests.get(i);
        if (pendingRequest.getRequest() != null &&
            (pendingRequest.getRequest().getOperation().equals("select") ||
            pendingRequest.getRequest().getOperation().equals("unselect"))) {
          showRequestResult(pendingRequest.getRequest(), pendingRequest.getKey());
          pendingRequests.remove(i);
          i--;
        }
      }
    }
    sendPendingRequests();
  }

  /**
   * Codes 101, 104 and 105 show a code error, and only 105 asks for a reload. Code 102 shows the
   * minimum amount message with the server's text.
   */
  private void handleErrorCode(ApiError apiError) {
    switch (apiError.getCode()) {
      case 101:
      case 104:
      case 105:
        final boolean reload = apiError.getCode() == 105;
        getView().showCodeError(reload, apiError.getError());
        break;
      case 102:
        getView().showMinimumAmount(apiError.getError());
        break;
      default:
        getView().showError(apiError.getError());
        break;
    }
  }

  /**
   * Selected shops are collected before mode 1 pruning, so they reflect the full cart. The minimum
   * amount notice appears only while the first-run flag is false, and showing it sets the flag, so
   * it appears once.
   */
  private void showCart(Cart cart) {
    getView().setSelectAll(allSelected(cart.getShops()));
    boolean hasSelected = anySelected(cart.getShops());
    getView().setSelectAllChecked(hasSelected);
    if (hasSelected) {
      getView().setAllSelected();
    } else {
      getView().resetSelection();
    }
    int cartMode = getView().getCartMode();
    Set<String> selectedShops = collectSelectedShops(cart.getShops());
    if (cartMode == 1) {
      // In mode 1, unselected products and then shops left empty are removed from the passed cart
      // object itself. A cart with no shops or no address shows the empty checkout.
      if (cart.getShops().isEmpty() || cart.getAddress() == null) {
        getView().showEmptyCheckout();
        return;
      }

      for (int i = 0; i < cart.getShops().size(); i++) {
        ShopProducts shopProducts = cart.getShops().get(i);
        for (int j = 0; j < shopProducts.getProducts().size(); j++) {
          if (!shopProducts.getProducts().get(j).getSelected()) {
            // The index is stepped back after each removal, so the element that shifts into this
            // slot is not skipped.
            shopProducts.getProducts().remove(j);
            j--;
          }
        }
        if (shopProducts.getProducts().isEmpty()) {
          cart.getShops().remove(i);
          i--;
        }
      }
      getView().showSelectableCart(cart, selectedShops);
    } else {
      if (cart.getAddress() != null) {
        getView().showCartWithAddress(cart, !cart.getShops().isEmpty(), selectedShops);
      } else {
        getView().showCartWithoutAddress(cart, !cart.getShops().isEmpty(), selectedShops);
      }
    }
    if (cart.getMinimumAmount() != null && cart.getMinimumAmount().getPrice() > 0 && !userManager.isFirstRun()) {
      userManager.setFirstRun(true);
      getView().showMinimumAmount(null);
    }
  }

  /**
   * For a cart with no products, allSelected returns true and anySelected returns false.
   */
  private boolean allSelected(List<ShopProducts> shops) {
    for (ShopProducts shop : shops) {
      for (CartProduct cartProduct : shop.getProducts()) {
        if (!cartProduct.getSelected()) {
          return false;
        }
      }
    }
    return true;
  }

  private boolean anySelected(List<ShopProducts> shops) {
    for (ShopProducts shop : shops) {
      for (CartProduct cartProduct : shop.getProducts()) {
        if (cartProduct.getSelected()) {
          return true;
        }
      }
    }
    return false;
  }

  private e.c.e_2<Cart, Boolean, Cart> createAndroidPayZipper() {
    return this::applyAndroidPay;
  }

  /**
   * Android Pay is added only when the delegate accepts the cart and the checker reports Google
   * Pay as enabled.
   */
  private Cart applyAndroidPay(Cart cart, Boolean canPay) {
    if (androidPayDelegate.shouldAddAndroidPay(cart, canPay)) {
      if (androidPayChecker.isGooglePayEnabled()) {
        cart.addAndroidPay(androidPayDelegate.getAndroidPay());
      }
    }
    return cart;
  }

  private e.c.e_2<Cart, Boolean, Cart> createSamsungPayZipper() {
    return this::applySamsungPay;
  }

  private Cart applySamsungPay(Cart cart, Boolean canPay) {
    if (samsungPayDelegate.shouldAddSamsungPay(cart, canPay && androidPayChecker.isSamsungPayEnabled())) {
      cart.addSamsungPay();
    }
    return cart;
  }

  private void requestAndroidPay(long timestamp) {
    AndroidPayInfo androidPayInfo = checkoutInteractor.getAndroidPayInfo();
    if (androidPayInfo != null && androidPayInfo.isValid(timestamp)) {
      requestPayment(timestamp, null, androidPayInfo.getToken(), null);
    }
  }

  /**
   * A shop counts as selected only if all its products are selected, so a shop with no products
   * counts as selected.
   */
  private Set<String> collectSelectedShops(List<ShopProducts> shops) {
    final Set<String> selectedShops = new HashSet<>();
    for (ShopProducts shopProducts : shops) {
      boolean allSelected = true;
      for (CartProduct cartProduct : shopProducts.getProducts()) {
        if (!cartProduct.getSelected()) {
          allSelected = false;
          break;
        }
      }
      if (allSelected) {
        selectedShops.add(shopProducts.getShop().getId());
      }
    }
    return selectedShops;
  }

  /**
   * The same mapping runs after success and after a failed queue. A null key or null body only
   * hides the loading indicator.
   */
  private void showRequestResult(CartBody body, String key) {
    if (TextUtils.isEmpty(key) || body == null) {
      getView().hideRequestLoading();
    } else if (body.getOperation().equals("select") || body.getOperation().equals("unselect")) {
      getView().showRequestSuccess(key);
    } else if (body.getOperation().equals("changeDelivery")) {
      getView().showDeliveryUpdated(key);
    } else {
      getView().showRequestFailed(key);
    }
  }

  public void requestReloadPrompt() {
    getView().showReloadPrompt();
  }

  public void showTotals(Shop shop) {
    getView().showTotals(shop);
  }

  public void showProductInfo(CartProduct cartProduct) {
    ProductParams productParams = new ProductParams.Builder()
        .variantId(cartProduct.getProductVariantId())
        .image(cartProduct.getImage())
        .promoId(cartProduct.getPromoId())
        .currency(cartProduct.getSingleItemPrice().getCurrency())
        .productId(cartProduct.getProductId())
        .build();
    getView().showProductDetails(productParams);
  }

  public void showDeliveryChoice(DeliveryOptions delivery) {
    DeliveryModel deliveryModel = new DeliveryModel.Builder()
        .groups(delivery.getGroups())
        .selectedDeliveryVariantId(delivery.getSelectedDeliveryVariantId())
        .warehouseId(delivery.getWarehouseId())
        .cartItemId(delivery.getCartItemId())
        .build();
    getView().showDeliveryChoice(deliveryModel);
  }

  public void onPaymentInfoLoaded(Address address) {
    getView().showAddressSaved();
  }

  public void showEmptyState() {
    getView().showEmptyView();
  }

  /**
   * key is the product or shop id whose row shows the result. It is null for select-all entries.
   */
  private static class PendingRequest {
    private CartBody request;
    private String key;

    public PendingRequest(CartBody request, String key) {
      this.request = request;
      this.key = key;
    }

    public CartBody getRequest() {
      return request;
    }

    public String getKey() {
      return key;
    }
  }

  private static class EmptyCartException extends Exception {
  }
}
