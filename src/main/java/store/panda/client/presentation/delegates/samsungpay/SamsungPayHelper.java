/*
 * Builds the Samsung Pay SDK objects that a payment needs. It makes the amount breakdown from cart
 * totals, and the payment info with merchant name, order number and allowed card brands. It also
 * makes the partner info, which carries the in-app payment service type and a partner key read
 * from string resources.
 */
package store.panda.client.presentation.delegates.samsungpay;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentInfo;

import java.util.ArrayList;

import store.panda.client.R;
import store.panda.client.data.model.CartTotals;
import store.panda.client.presentation.util.ApiConfig;

public class SamsungPayHelper {

   private final Context context;

   public SamsungPayHelper(Context context) {
      this.context = context;
   }

   protected PaymentInfo.Amount buildAmount(CartTotals cartTotals) {
      // Item, shipping and total prices come from the original sums, while the currency comes from
      // the total sum. Each price is turned into a string with String.valueOf, and tax is always
      // sent as 0.
      return new PaymentInfo.Amount.Builder()
            .setCurrencyCode(cartTotals.getTotalSum().getCurrency())
            .setItemTotalPrice(String.valueOf(cartTotals.getOriginalProductsSum().getPrice()))
            .setShippingPrice(String.valueOf(cartTotals.getOriginalDeliverySum().getPrice()))
            .setTotalPrice(String.valueOf(cartTotals.getOriginalTotalSum().getPrice()))
            .setTax(String.valueOf(0))
            .build();
   }

   PaymentInfo buildPaymentInfo(String orderId, PaymentInfo.Amount amount) {
      ArrayList<SpaySdk.Brand> brandList = new ArrayList<>();
      // Only Visa and Mastercard cards are offered in the payment sheet.
      brandList.add(SpaySdk.Brand.VISA);
      brandList.add(SpaySdk.Brand.MASTERCARD);

      return new PaymentInfo.Builder()
            .setMerchantName("Shopwave")
            .setAmount(amount)
            .setOrderNumber(orderId)
            .setAllowedCardBrands(brandList)
            .build();
   }

   public PartnerInfo buildPartnerInfo() {
      Bundle data = new Bundle();
      data.putString(
            "PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString());

      // Release builds use the release key resource, and all other builds use the debug key.
      int keyId = ApiConfig.isReleaseBuild()
            ? R.string.samsung_release_key : R.string.samsung_debug_key;
      String partnerKey = context.getString(keyId);

      return new PartnerInfo(partnerKey, data);
   }
}
