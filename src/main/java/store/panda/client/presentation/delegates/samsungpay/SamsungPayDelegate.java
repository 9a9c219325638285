/*
 * Checks whether Samsung Pay can be used on the device and runs an in-app Samsung Pay payment,
 * reporting the outcome through a PaymentCallback. checkStatus() queries the SDK and pushes the
 * answer into a BehaviorSubject that callers observe. startPayment() builds partner, amount and
 * payment info through SamsungPayHelper and starts the SDK flow. The listener must be set before
 * the SDK calls back, because results arriving with no listener are dropped. The PaymentManager is
 * kept in a field so the card-update callback can resend the amount.
 */
package store.panda.client.presentation.delegates.samsungpay;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.StatusListener;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import store.panda.client.data.model.CartTotals;
import store.panda.client.data.model.CheckoutInfo;
import store.panda.client.presentation.util.Base64Encoder;

public class SamsungPayDelegate {
   private final Context context;
   private final Base64Encoder decoder;

   private PaymentCallback listener;
   private PaymentManager paymentManager;

   /**
    * As a BehaviorSubject it replays its most recent value to new subscribers, so a subscriber may
    * first see a result left by an earlier checkStatus() call.
    */
   private BehaviorSubject<Boolean> statusSubject;

   private final SamsungPayHelper helper;

   public interface PaymentCallback {
      void onSuccess(String paymentInfo, long orderAmount);

      void onError();

      void onCancelled();
   }

   public SamsungPayDelegate(Context context, Base64Encoder decoder, SamsungPayHelper helper) {
      this.context = context;
      this.helper = helper;
      this.decoder = decoder;
      // The subject is created once per delegate and shared by every checkStatus() call.
      this.statusSubject = BehaviorSubject.create();
   }

   public void setListener(PaymentCallback listener) {
      this.listener = listener;
   }

   public boolean isPayable(CheckoutInfo checkoutInfo, boolean isSamsungEnabled) {
      // Needs both the feature flag and a cart total above zero; a cart whose total price is 0
      // never offers Samsung Pay, even with the flag on.
      return isSamsungEnabled && checkoutInfo.getCartTotals().getTotalSum().getPrice() > 0;
   }

   private void emitStatus(Boolean status) {
      statusSubject.onNext(status);
   }

   /**
    * Each call starts a new SDK query. The returned stream waits up to ten seconds for the first
    * status only, because later items map to Observable.never() and carry no timeout.
    */
   public Observable<Boolean> checkStatus() {
      // Below Android M no SDK query is made, and false is emitted at once.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         PartnerInfo partnerInfo = helper.buildPartnerInfo();
         SamsungPay samsungPay = new SamsungPay(context, partnerInfo);

         samsungPay.getSamsungPayStatus(new StatusListener() {
            @Override
            public void onSuccess(int i, Bundle bundle) {
               // status 2 means Samsung Pay is ready to use
               emitStatus(i == 2);
            }

            @Override
            public void onFail(int i, Bundle bundle) {
               emitStatus(false);
            }
         });
      } else {
         emitStatus(false);
      }

      // falls back to false after 10 seconds or on error
      return statusSubject.timeout(() -> Observable.timer(10, TimeUnit.SECONDS),
                                   status -> Observable.never())
                          .onErrorReturn(throwable -> false);
   }

   public void startPayment(final String orderId, CartTotals cartTotals, final long timestamp) {
      // A new PaymentManager replaces any earlier one on each call; onCardInfoUpdated reads this
      // field when it runs, so it uses whichever manager the latest startPayment stored.
      paymentManager = new PaymentManager(context, helper.buildPartnerInfo());
      try {
         // Amount and payment info are built inside the try, so an exception from the helper or
         // the SDK is only logged and the listener hears nothing.
         final PaymentInfo.Amount amount = helper.buildAmount(cartTotals);

         PaymentInfo paymentInfo = helper.buildPaymentInfo(orderId, amount);

         paymentManager.startInAppPay(paymentInfo, new PaymentManager.TransactionInfoListener() {
            @Override
            public void onCardInfoUpdated(CardInfo selectedCardInfo) {
               // Resends the same amount, captured from startPayment, whenever the user picks
               // another card.
               paymentManager.updateAmount(amount);
            }

            @Override
            public void onSuccess(PaymentInfo paymentInfo, String paymentCredential, Bundle extraPaymentData) {
               if (listener != null) {
                  try {
                     // The raw credential is Base64-encoded through the injected encoder; if
                     // encoding fails, the listener gets onError instead of onSuccess.
                     String token = decoder.encodeBase64(paymentCredential);
                     listener.onSuccess(token, timestamp);
                  } catch (UnsupportedEncodingException e) {
                     Timber.e(e);
                     listener.onError();
                  }
               }
            }

            @Override
            public void onFailure(int errorCode, Bundle errorData) {
               if (listener != null) {
                  // -7 is the code for a payment cancelled by the user
                  if (errorCode == -7) {
                     listener.onCancelled();
                  } else {
                     // Any failure code other than -7 is reported as a generic error.
                     listener.onError();
                  }
               }
            }

            @Override
            public void onAddressUpdated(PaymentInfo paymentInfo) {

            }
         });
      } catch (Exception e) {
         Timber.e(e);
      }
   }
}
