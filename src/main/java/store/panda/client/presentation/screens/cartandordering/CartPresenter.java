/*
 * Drives the cart screen: it loads the cart together with Google Pay and Samsung Pay readiness,
 * renders it on the view, and sends cart changes (quantity, delivery, selection) through a FIFO
 * queue of pending requests. One repeating Rx chain, held in queueSubscription, drains that queue.
 * Each round sends the head request, removes it on success, merges wallet availability into the
 * returned cart, shows it, and runs again while requests remain. Checkout is refused while that
 * chain is running. After that, checkout picks a wallet payment, a payment-link request, address
 * creation or the checkout screen. All five subscriptions are dropped when the view detaches.
 */
package store.panda.client.presentation.screens.cartandordering;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import store.panda.client.data.model.Address;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.model.Cart;
import store.panda.client.data.model.CartItem;
import store.panda.client.data.model.CartProduct;
import store.panda.client.data.model.CartTotals;
import store.panda.client.data.model.CheckoutInfo;
import store.panda.client.data.model.CreditCard;
import store.panda.client.data.model.Shop;
import store.panda.client.data.remote.request.ChangeCartParams;
import store.panda.client.data.remote.request.PaymentRequest;
import store.panda.client.data.remote.request.ProductsIdsRequest;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.events.CartTracker;
import store.panda.client.domain.usecase.AppInfo;
import store.panda.client.domain.usecase.CartLoader;
import store.panda.client.domain.usecase.PaymentLinkInteractor;
import store.panda.client.domain.usecase.SplitInteractor;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.delegates.additionalDiscount.AdditionalDiscountVisibility;
import store.panda.client.presentation.delegates.features.PaymentFeatures;
import store.panda.client.presentation.delegates.googlepay.GooglePayDelegate;
import store.panda.client.presentation.delegates.googlepay.WalletToken;
import store.panda.client.presentation.delegates.samsungpay.SamsungPayDelegate;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.screens.delivery.model.DeliveryModel;
import store.panda.client.presentation.screens.delivery.model.DeliverySelection;
import store.panda.client.presentation.util.ErrorLogger;
import store.panda.client.presentation.util.SubscriptionUtils;

public class CartPresenter extends BasePresenter<CartView> {

  private final AdditionalDiscountVisibility additionalDiscountVisibility;
  private final CartTracker cartTracker;
  private final AppInfo appInfo;
  private final PaymentLinkInteractor paymentLinkInteractor;
  private final CartLoader cartLoader;
  private final PaymentFeatures paymentFeatures;
  private final SplitInteractor splitInteractor;

  private final GooglePayDelegate androidPayDelegate;
  private final SamsungPayDelegate samsungPayDelegate;

  /**
   * The head stays in the list while its request is in flight. It is removed only by
   * onRequestSuccess or onRequestError, which is why the selection methods insert at index 1
   * rather than 0.
   */
  private LinkedList<PendingRequest> pendingRequests = new LinkedList<>();

  private rx.Subscription timerSubscription;
  private rx.Subscription updateSubscription;
  private rx.Subscription queueSubscription;
  private rx.Subscription checkoutSubscription;

  private rx.Subscription cartSubscription;

  public CartPresenter(GooglePayDelegate androidPayDelegate, SamsungPayDelegate samsungPayDelegate,
                       PaymentFeatures paymentFeatures, SplitInteractor splitInteractor,
                       CartLoader cartLoader, PaymentLinkInteractor paymentLinkInteractor, AppInfo appInfo,
                       CartTracker cartTracker, AdditionalDiscountVisibility additionalDiscountVisibility) {
    this.additionalDiscountVisibility = additionalDiscountVisibility;
    this.cartTracker = cartTracker;
    this.appInfo = appInfo;
    this.paymentLinkInteractor = paymentLinkInteractor;
    this.cartLoader = cartLoader;
    this.splitInteractor = splitInteractor;
    this.paymentFeatures = paymentFeatures;
    this.androidPayDelegate = androidPayDelegate;
    this.samsungPayDelegate = samsungPayDelegate;
    // A successful Samsung Pay result goes straight to requestPayment as a Samsung token, with no
    // card and no Google token. A cancel is ignored.
    this.samsungPayDelegate.setListener(new SamsungPayDelegate.PaymentCallback() {
      @Override
      public void onSuccess(String token, long timestamp) {
        requestPayment(timestamp, null, null, token);
      }

      @Override
      public void onError() {
        getView().showPaymentError();
      }

      @Override
      public void onCancelled() {
      }
    });
  }

  public void startTimer() {
    // Any earlier timer is cancelled so only one ticks. Ticks come every second from the
    // computation scheduler, late ticks are dropped under backpressure, and each one asks the view
    // on the main thread to refresh its items.
    SubscriptionUtils.unsubscribe(timerSubscription);
    timerSubscription = rx.Observable.interval(1L, TimeUnit.SECONDS)
        .onBackpressureDrop()
        .subscribeOn(rx.schedulers.Schedulers.computation())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::onTick, timber.log.Timber::e);
  }

  private void onTick(Long unused) {
    getView().refreshCartItems();
  }

  @Override
  protected void onViewDetached() {
    SubscriptionUtils.unsubscribe(timerSubscription);
    SubscriptionUtils.unsubscribe(updateSubscription);
    SubscriptionUtils.unsubscribe(queueSubscription);
    SubscriptionUtils.unsubscribe(checkoutSubscription);
    SubscriptionUtils.unsubscribe(cartSubscription);
  }

  public void handleAction(int action, String source) {
    checkViewAttached();
    // The source is recorded even when the action code matches no case.
    this.cartTracker.setSource(source);
    switch (action) {
      // Codes 0, 1 and 2 show the delivery, plain and address layouts with no cart data; any other
      // code shows nothing.
      case 0:
        getView().showCartWithDelivery(null, false, null);
        break;
      case 1:
        getView().showCart(null, null);
        break;
      case 2:
        getView().showCartWithAddress(null, false, null);
        break;
      default:
        break;
    }
  }

  public void onDiscountExpired() {
    additionalDiscountVisibility.show();
  }

  public void loadCart() {
    checkViewAttached();
    getView().showLoadingView();
    getView().hideTotalsView();
    getView().hideSelectionMenuItems();
    // Unsubscribing first means only the newest load can deliver a cart. onTimeChanged also reads
    // this subscription to see whether a load is running.
    SubscriptionUtils.unsubscribe(updateSubscription);
    // Each zip pairs one value from each source, so nothing is emitted until the cart, the Google
    // Pay check and the Samsung Pay status have all produced a value.
    updateSubscription = cartLoader.loadCart()
        .zipWith(androidPayDelegate.checkReadyToPay(), createAndroidPayZipper())
        .zipWith(samsungPayDelegate.checkStatus(), createSamsungPayZipper())
        .doOnNext((rx.functions.Action1<CheckoutInfo>) cartTracker::trackTransitionToCart)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new rx.Subscriber<CheckoutInfo>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable throwable) {
            checkViewAttached();
            timber.log.Timber.e(throwable);
            getView().showRetry();
            getView().hideTotalsView();
            getView().hideSelectionMenuItems();
          }

          @Override
          public void onNext(CheckoutInfo cart) {
            checkViewAttached();
            getView().showContentView();
            showCart(cart);
            // This resumes a Google Pay token that is waiting for this cart's timestamp.
            // Afterwards one reload is armed for the next discount-visibility emission.
            requestAndroidPay(cart.getTimestamp());
            subscribeToCartChanges();
          }
        });
  }

  private void subscribeToCartChanges() {
    // Only the first emission is taken. onCartChanged then calls loadCart, whose success arms the
    // next one, so each successful load sets up exactly one reload.
    cartSubscription = additionalDiscountVisibility.getObserveVisibility()
        .first()
        .subscribe(this::onCartChanged);
  }

  private void onCartChanged(Boolean changed) {
    SubscriptionUtils.unsubscribe(cartSubscription);
    loadCart();
  }

  public void reload() {
    loadCart();
  }

  public void onTimeChanged(long timestamp) {
    // A running load calls requestAndroidPay itself when it delivers, so a timestamp change only
    // triggers it when no load is in progress and the timestamp is positive.
    final boolean updating = updateSubscription != null && !updateSubscription.isUnsubscribed();
    if (timestamp > 0 && !updating) {
      requestAndroidPay(timestamp);
    }
  }

  public void changeDelivery(CartProduct cartProduct, DeliverySelection result) {
    checkViewAttached();
    // A null product is ignored, so no row is marked as loading.
    if (cartProduct != null) {
      getView().showItemLoading(cartProduct.getId());
      ChangeCartParams request = new ChangeCartParams();
      request.setOperation("changeDelivery");
      request.setProductVariantId(cartProduct.getProductVariantId());
      request.setProductId(cartProduct.getProductId());
      request.setPromoId(cartProduct.getPromoId());
      request.setCurrency(cartProduct.getSingleItemprice().getCurrency());
      // The warehouse comes from the selection's itemId and the delivery variant from its
      // shipment. The product id is the key, so the row gets showDeliveryChanged once the request
      // finishes.
      request.setWarehouseId(result.getItemId());
      request.setDeliveryVariantId(result.getShipment().getId());
      pendingRequests.add(new PendingRequest(request, cartProduct.getId()));
      sendPendingRequests();
    }
  }

  public void increaseQuantity(CartProduct cartProduct) {
    checkViewAttached();
    ChangeCartParams requestBody = new ChangeCartParams();
    requestBody.setOperation("inc");
    requestBody.setProductVariantId(cartProduct.getProductVariantId());
    requestBody.setProductId(cartProduct.getProductId());
    requestBody.setPromoId(cartProduct.getPromoId());
    requestBody.setCurrency(cartProduct.getSingleItemprice().getCurrency());
    // The warehouse is taken from the first inventory entry, so the product needs at least one;
    // get(0) throws on an empty list. The same holds in decreaseQuantity and setQuantity.
    requestBody.setWarehouseId(cartProduct.getInventories().get(0).getWarehouseId());
    // A decrease and a set are reported to the tracker through the same trackAddToCart call as an
    // increase.
    cartTracker.trackAddToCart(requestBody, null);
    pendingRequests.add(new PendingRequest(requestBody, cartProduct.getId()));
    sendPendingRequests();
  }

  public void decreaseQuantity(CartProduct cartProduct) {
    checkViewAttached();
    ChangeCartParams oldRequest = new ChangeCartParams();
    oldRequest.setOperation("dec");
    oldRequest.setProductVariantId(cartProduct.getProductVariantId());
    oldRequest.setProductId(cartProduct.getProductId());
    oldRequest.setPromoId(cartProduct.getPromoId());
    oldRequest.setCurrency(cartProduct.getSingleItemprice().getCurrency());
    oldRequest.setWarehouseId(cartProduct.getInventories().get(0).getWarehouseId());
    cartTracker.trackAddToCart(oldRequest, null);
    pendingRequests.add(new PendingRequest(oldRequest, cartProduct.getId()));
    sendPendingRequests();
  }

  public void setQuantity(CartProduct cartProduct, int count, int old) {
    checkViewAttached();
    ChangeCartParams requestBody = new ChangeCartParams();
    requestBody.setOperation("set");
    // The new count is sent as an absolute amount with the "set" operation, not as a step.
    requestBody.setAmount(count);
    requestBody.setProductVariantId(cartProduct.getProductVariantId());
    requestBody.setProductId(cartProduct.getProductId());
    requestBody.setPromoId(cartProduct.getPromoId());
    requestBody.setCurrency(cartProduct.getSingleItemprice().getCurrency());
    requestBody.setWarehouseId(cartProduct.getInventories().get(0).getWarehouseId());
    cartTracker.trackAddToCart(requestBody, null);
    pendingRequests.add(new PendingRequest(requestBody, cartProduct.getId()));
    sendPendingRequests();
  }

  private void sendPendingRequests() {
    // A new chain is built only when the last one is closed. If one is still running, the request
    // just queued is picked up by a later repeat round.
    if (SubscriptionUtils.isClosed(queueSubscription)) {
      // The head is read on the main thread, sent on the io scheduler, and its success bookkeeping
      // and rendering run back on the main thread. The wallet checks run on io in between.
      queueSubscription = rx.Observable.just((Object) null)
          .map(ignored -> {
            return takeFirstRequest(ignored);
          })
          .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .observeOn(rx.schedulers.Schedulers.io())
          .flatMap(this::sendRequest)
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .doOnNext(this::onRequestSuccess)
          .doOnError((rx.functions.Action1<Throwable>) this::onRequestError)
          .observeOn(rx.schedulers.Schedulers.io())
          .flatMap(new rx.functions.Func1<CheckoutInfo, rx.Observable<CheckoutInfo>>() {
            @Override
            public rx.Observable<CheckoutInfo> call(CheckoutInfo cart) {
              return zipWithAndroidPay(cart);
            }

            private rx.Observable<CheckoutInfo> zipWithAndroidPay(CheckoutInfo cart) {
              return rx.Observable.zip(rx.Observable.just(cart),
                  androidPayDelegate.checkReadyToPay(),
                  createAndroidPayZipper());
            }
          })
          .flatMap(new rx.functions.Func1<CheckoutInfo, rx.Observable<CheckoutInfo>>() {
            @Override
            public rx.Observable<CheckoutInfo> call(CheckoutInfo cart) {
              return zipWithSamsungPay(cart);
            }

            private rx.Observable<CheckoutInfo> zipWithSamsungPay(CheckoutInfo cart) {
              return rx.Observable.zip(rx.Observable.just(cart),
                  samsungPayDelegate.checkStatus(),
                  createSamsungPayZipper());
            }
          })
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .doOnNext(cartTracker::trackCartUpdate)
          .doOnNext(this::showCart)
          .flatMap(this::onRequestsDone)
          .repeat()
          .subscribe(new rx.Subscriber<CheckoutInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
              timber.log.Timber.e(throwable);
            }

            @Override
            public void onNext(CheckoutInfo unused) {

            }
          });
    }
  }

  private PendingRequest takeFirstRequest(Object unused) {
    // getFirst leaves the entry in the queue and throws on an empty list. The queue is non-empty
    // here, because requests are added before sendPendingRequests runs and a new round starts only
    // after onRequestsDone finds entries left.
    return pendingRequests.getFirst();
  }

  /**
   * Entries with a null body, queued by onAllSelectionChanged, are sent as a ProductsIdsRequest built
   * with null.
   */
  private rx.Observable<CheckoutInfo> sendRequest(PendingRequest request) {
    if (request.getRequest() != null) {
      return cartLoader.loadCartFromResponse(request.getRequest());
    }
    return cartLoader.loadCartFromRequest(new ProductsIdsRequest(null));
  }

  private void onRequestSuccess(CheckoutInfo unused) {
    // The head is removed only now that its response has arrived, and its row's pending state is
    // cleared.
    final PendingRequest request = pendingRequests.poll();
    showRequestResult(request.getRequest(), request.getKey());
  }

  private void onRequestError(Throwable e) {
    final ApiResponse<?> error = ErrorLogger.log(e);
    // The error is shown once. Then every queued entry, including the failed head, is removed and
    // its row reset, so the queue is empty when the chain stops.
    getView().showError(error.getError());
    while (!pendingRequests.isEmpty()) {
      PendingRequest request = pendingRequests.poll();
      showRequestResult(request.getRequest(), request.getKey());
    }
  }

  private rx.Observable<CheckoutInfo> onRequestsDone(CheckoutInfo cart) {
    // An error ends the repeated queue processing once no requests are left
    if (pendingRequests.isEmpty()) {
      return rx.Observable.error(new EmptyCartException());
    }
    return rx.Observable.just(cart);
  }

  public void setShopSelected(String shopId, boolean isChecked) {
    checkViewAttached();
    ChangeCartParams requestBody = new ChangeCartParams();
    requestBody.setShopId(shopId);
    requestBody.setOperation(isChecked ? "select" : "unselect");
    pendingRequests.add(new PendingRequest(requestBody, shopId));
    sendPendingRequests();
  }

  public void setProductSelected(String id, String promoId, String productVariantId, String productId,
                                 String currency, boolean isChecked, String warehouseId) {
    checkViewAttached();
    ChangeCartParams requestBody = new ChangeCartParams();
    requestBody.setProductVariantId(productVariantId);
    requestBody.setProductId(productId);
    requestBody.setPromoId(promoId);
    requestBody.setCurrency(currency);
    requestBody.setWarehouseId(warehouseId);
    requestBody.setOperation(isChecked ? "select" : "unselect");
    pendingRequests.add(new PendingRequest(requestBody, id));
    sendPendingRequests();
  }

  public void onBackClick() {
    checkViewAttached();
    getView().navigateBack();
  }

  public void onCheckoutClick(int cartMode, long timestamp, boolean enabled, int limit,
                              boolean allowed, CreditCard creditCard, Address address, CartTotals totals) {
    checkViewAttached();
    // While queued changes are still being sent, the totals may be stale, so only a progress
    // indicator is shown.
    if (!SubscriptionUtils.isClosed(queueSubscription)) {
      getView().showProgress();
      return;
    }
    // The checks run in order: points limit, checkout permission, payment modes 1 and 2, then a
    // missing address and finally the checkout screen.
    if (!enabled) {
      getView().showNotEnoughPoints(limit);
    } else if (!allowed) {
      getView().showCheckoutWarning(null);
    } else if (cartMode == 1 || cartMode == 2) {
      if (creditCard != null) {
        // Card type 1 pays through Google Pay. Type 2 first fetches a split name and passes it to
        // Samsung Pay as the token. Example: mode 2 with a type 3 card falls through to
        // requestPayment(timestamp, card, null, null).
        switch (creditCard.getType()) {
          case 1:
            androidPayDelegate.requestPayment(totals, timestamp);
            return;
          case 2:
            subscribe(splitInteractor.getSplitName(), new rx.Subscriber<String>() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                getView().showPaymentError();
              }

              @Override
              public void onNext(String token) {
                samsungPayDelegate.startPayment(token, totals, timestamp);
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
      getView().openAddressCreateScreen();
    } else {
      getView().openCheckoutScreen();
    }
  }

  private void requestPayment(long timestamp, CreditCard creditCard, String androidPaymentToken,
                              String samsungPaymentToken) {
    Analytics.trackAction(Analytics.AnalyticsAction.ACTION_PAY);
    Analytics.trackWithParams(Analytics.AnalyticsAction.ACTION_PAY);
    checkViewAttached();
    getView().showProgressDialog();
    // Any earlier payment request is cancelled, so only the latest one can show a result.
    SubscriptionUtils.unsubscribe(checkoutSubscription);
    // At most one of the card and the two wallet tokens is set by each caller here; the others are
    // passed as null.
    PaymentRequest orderBody = new PaymentRequest.PaymentRequestBuilder()
        .setTimestamp(timestamp)
        .setCreditCard(creditCard)
        .setAndroidId(appInfo.getDeviceId())
        .setAndroidPaymentToken(androidPaymentToken)
        .setSamsungPaymentToken(samsungPaymentToken)
        .build();
    checkoutSubscription = paymentLinkInteractor.getPaymentLink(orderBody)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new rx.Subscriber<String>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            checkViewAttached();
            getView().hideProgressDialog();
            handleErrorCode(ErrorLogger.log(e));
          }

          @Override
          public void onNext(String orderId) {
            checkViewAttached();
            getView().hideProgressDialog();
            getView().showOrderSuccess(orderId);
            // This clears the interactor's payment listener, which is where requestAndroidPay
            // reads a pending Google Pay token, once an order id has arrived.
            paymentLinkInteractor.clearPaymentListener();
          }
        });
  }

  /**
   * If nothing is selected, an error is shown. If confirmation is asked for, the clear dialog is
   * shown. Otherwise a null-body request goes in at index 1, right behind the head, which may
   * already be in flight. Every later request is dropped and reported. Example: [A, B, C] becomes
   * [A, null], and B and C have their rows updated.
   */
  public void onAllSelectionChanged(boolean askConfirmation, boolean hasSelectedItems) {
    checkViewAttached();
    if (!hasSelectedItems) {
      getView().showNothingSelectedError();
    } else if (askConfirmation) {
      getView().showClearCartDialog();
    } else {
      getView().showProgressDialog();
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

  public void onSelectAllChanged(boolean isChecked) {
    checkViewAttached();
    ChangeCartParams requestBody = new ChangeCartParams();
    // The operation is the reverse of isChecked: a box that is currently checked sends "unselect".
    requestBody.setOperation(isChecked ? "unselect" : "select");
    getView().showProgressDialog();
    if (pendingRequests.isEmpty()) {
      pendingRequests.add(new PendingRequest(requestBody, null));
    } else {
      // The entry goes in behind the head, which may already be in flight. Later select and
      // unselect entries are dropped and reported, while other operations stay. Example: [A inc, B
      // select, C dec] becomes [A, all, C], and B's row is reset.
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

  private void handleErrorCode(ApiResponse<?> apiError) {
    switch (apiError.getCode()) {
      case ApiResponse.ERROR_CODE_CART_CHANGED:
      case ApiResponse.ERROR_CODE_WRONG_PAYMENT:
      case ApiResponse.ERROR_CODE_EMPTY_CART:
        // All three codes show a blocking error, but only the empty-cart code asks for a reload.
        final boolean reload = apiError.getCode() == ApiResponse.ERROR_CODE_EMPTY_CART;
        getView().showBlockingError(reload, apiError.getError());
        break;
      case ApiResponse.ERROR_CODE_WRONG_ORDER:
        getView().showCheckoutWarning(apiError.getError());
        break;
      default:
        getView().showError(apiError.getError());
        break;
    }
  }

  private void showCart(CheckoutInfo cart) {
    // Selection state is computed over the full cart before mode 1 filters it. An empty cart
    // reports all selected and none selected, so the totals view is hidden.
    getView().setAllItemsSelected(allSelected(cart.getShops()));
    boolean hasSelected = anySelected(cart.getShops());
    getView().setSomeItemsSelected(hasSelected);
    if (hasSelected) {
      getView().showTotalsView();
    } else {
      getView().hideTotalsView();
    }
    int cartMode = getView().getScreenMode();
    Set<String> selectedShops = collectSelectedShops(cart.getShops());
    if (cartMode == 1) {
      // In mode 1, a cart with no shops or no address closes the screen instead of rendering.
      if (cart.getShops().isEmpty() || cart.getAddress() == null) {
        getView().finishScreen();
        return;
      }

      // Unselected items and then empty shops are removed from the cart object in place. Example:
      // a shop with [selected, unselected] keeps one item, and a shop with only unselected items
      // disappears.
      for (int i = 0; i < cart.getShops().size(); i++) {
        Cart shopProducts = cart.getShops().get(i);
        for (int j = 0; j < shopProducts.getCartItemList().size(); j++) {
          if (!shopProducts.getCartItemList().get(j).isSelected()) {
            shopProducts.getCartItemList().remove(j);
            j--;
          }
        }
        if (shopProducts.getCartItemList().isEmpty()) {
          cart.getShops().remove(i);
          i--;
        }
      }
      getView().showCart(cart, selectedShops);
    } else {
      // The other modes keep every item. They choose the address or delivery layout, and the
      // second argument tells whether any shop exists.
      if (cart.getAddress() != null) {
        getView().showCartWithAddress(cart, !cart.getShops().isEmpty(), selectedShops);
      } else {
        getView().showCartWithDelivery(cart, !cart.getShops().isEmpty(), selectedShops);
      }
    }
    // The warning is shown only while appInfo's analytics flag is off, and the flag is switched on
    // here, so later carts with a positive minimum amount skip it.
    if (cart.getMinimumAmount() != null && cart.getMinimumAmount().getPrice() > 0 && !appInfo.isAnalyticsEnabled()) {
      appInfo.setAnalyticsEnabled(true);
      getView().showCheckoutWarning(null);
    }
  }

  private boolean allSelected(List<Cart> shops) {
    for (Cart shop : shops) {
      for (CartProduct cartProduct : shop.getCartItemList()) {
        if (!cartProduct.isSelected()) {
          return false;
        }
      }
    }
    return true;
  }

  private boolean anySelected(List<Cart> shops) {
    for (Cart shop : shops) {
      for (CartProduct cartProduct : shop.getCartItemList()) {
        if (cartProduct.isSelected()) {
          return true;
        }
      }
    }
    return false;
  }

  private rx.functions.Func2<CheckoutInfo, Boolean, CheckoutInfo> createAndroidPayZipper() {
    return this::applyAndroidPay;
  }

  private CheckoutInfo applyAndroidPay(CheckoutInfo cart, Boolean canPay) {
    // The Google Pay option is added only when the delegate reports it available and the feature
    // is enabled. The same cart object is changed and returned.
    if (androidPayDelegate.isPaymentAvailable(cart, canPay)) {
      if (paymentFeatures.isGooglePayEnabled()) {
        cart.addAndroidPay(androidPayDelegate.getPaymentTitle());
      }
    }
    return cart;
  }

  private rx.functions.Func2<CheckoutInfo, Boolean, CheckoutInfo> createSamsungPayZipper() {
    return this::applySamsungPay;
  }

  private CheckoutInfo applySamsungPay(CheckoutInfo cart, Boolean canPay) {
    // Samsung Pay readiness and the feature flag are combined before isPayable sees them.
    if (samsungPayDelegate.isPayable(cart, canPay && paymentFeatures.isSamsungPayEnabled())) {
      cart.addSamsungPay();
    }
    return cart;
  }

  private void requestAndroidPay(long timestamp) {
    WalletToken androidPayInfo = paymentLinkInteractor.getPaymentListener();
    // A stored token is used only when it matches this cart's timestamp; otherwise nothing is
    // sent.
    if (androidPayInfo != null && androidPayInfo.matches(timestamp)) {
      requestPayment(timestamp, null, androidPayInfo.getToken(), null);
    }
  }

  /**
   * A shop's id is collected when every one of its items is selected. A shop with no items counts
   * as selected, because the flag starts true.
   */
  private Set<String> collectSelectedShops(List<Cart> shops) {
    final Set<String> selectedShops = new HashSet<>();
    for (Cart shopProducts : shops) {
      boolean allSelected = true;
      for (CartProduct cartProduct : shopProducts.getCartItemList()) {
        if (!cartProduct.isSelected()) {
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

  private void showRequestResult(ChangeCartParams body, String key) {
    // Entries queued by the selection methods have no key or no body. Finishing them hides the
    // progress dialog that those methods showed.
    if (TextUtils.isEmpty(key) || body == null) {
      getView().hideProgressDialog();
    } else if (body.getOperation().equals("select") || body.getOperation().equals("unselect")) {
      getView().clearSelectionPending(key);
    } else if (body.getOperation().equals("changeDelivery")) {
      getView().showDeliveryChanged(key);
    } else {
      // Every other operation ("inc", "dec", "set") clears the quantity spinner for the row.
      getView().clearQuantityPending(key);
    }
  }

  public void openPromo() {
    getView().openPromoScreen();
  }

  public void openShop(Shop shop) {
    getView().openShop(shop);
  }

  public void showProductInfo(CartProduct cartProduct) {
    ProductParams productParams = new ProductParams.Builder()
        .variantId(cartProduct.getProductVariantId())
        .image(cartProduct.getImage())
        .promoId(cartProduct.getPromoId())
        .currency(cartProduct.getSingleItemprice().getCurrency())
        .productId(cartProduct.getProductId())
        .build();
    getView().openProductScreen(productParams);
  }

  public void showDeliveryChoice(CartItem delivery) {
    DeliveryModel deliveryModel = new DeliveryModel.Builder()
        .warehouses(delivery.getGroups())
        .shipmentId(delivery.getSelectedDeliveryVariantId())
        .warehouseId(delivery.getWarehouseId())
        .itemId(delivery.getCartItemId())
        .build();
    getView().showDeliveryDetails(deliveryModel);
  }

  public void onAddressClick(Address address) {
    getView().openAddressListScreen();
  }

  public void openCatalog() {
    getView().openCatalog();
  }

  /**
   * Holds a queued cart change and the row key to report when it finishes. The body may be null,
   * for clear-cart entries, and the key may be null, for both all-selection entries.
   */
  private static class PendingRequest {
    private ChangeCartParams request;
    private String key;

    public PendingRequest(ChangeCartParams request, String key) {
      this.request = request;
      this.key = key;
    }

    public ChangeCartParams getRequest() {
      return request;
    }

    public String getKey() {
      return key;
    }
  }

  /**
   * Raised only by onRequestsDone. It carries no message and reaches the queue subscriber's
   * onError, which logs it.
   */
  private static class EmptyCartException extends Exception {
  }
}
