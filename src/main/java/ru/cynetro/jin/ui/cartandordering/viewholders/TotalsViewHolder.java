/*
 * Fills the cart totals row. It formats the products, delivery and overall sums into three text
 * views, and shows the points-products line only when that sum is present and positive. It then
 * picks at most one highlighted message for the points-reward view. The constructor wires the view
 * fields once, and bind can then run on every recycle. Each branch sets visibility explicitly, so
 * a reused row never keeps the previous cart's layout.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.model.CartTotals;
import ru.cynetro.jin.data.model.Price;
import ru.cynetro.jin.util.PriceFormatter;

import store.panda.client.R;

public class TotalsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewTotals)
    TextView textViewTotals;
    @BindView(R.id.textViewDeliveryTotals)
    TextView textViewDeliveryTotals;
    @BindView(R.id.textViewGeneralTotals)
    TextView textViewGeneralTotals;
    @BindView(R.id.textViewPointsTotals)
    TextView textViewPointsTotals;
    @BindView(R.id.textViewPointsReward)
    TextView textViewPointsReward;
    @BindView(R.id.layoutPointsTotals)
    ViewGroup layoutPointsTotals;

    public TotalsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Messages are tried in a fixed priority: not enough points, then the minimum points-products
     * limit, then the earned reward. Only the first matching case is shown. minPointsProducts is
     * read without a null check whenever enoughPoints is true, so callers must pass a Price in
     * that case.
     */
    public void bind(CartTotals cartTotals, int myPoints, boolean enoughPoints, Price minPointsProducts) {
        Context context = itemView.getContext();

        textViewTotals.setText(PriceFormatter.formatPrice(cartTotals.getProductsSum(), itemView.getContext()));
        textViewDeliveryTotals.setText(PriceFormatter.formatPrice(cartTotals.getDeliverySum(), itemView.getContext()));
        textViewGeneralTotals.setText(PriceFormatter.formatPrice(cartTotals.getTotalSum(), itemView.getContext()));
        // A null or zero/negative points sum hides the whole points block rather than showing an
        // empty amount.
        if(cartTotals.getPointsProductsSum() != null && cartTotals.getPointsProductsSum().getPrice() > 0) {
            textViewPointsTotals.setText(PriceFormatter.formatPrice(cartTotals.getPointsProductsSum(), itemView.getContext()));
            layoutPointsTotals.setVisibility(View.VISIBLE);
        } else {
            layoutPointsTotals.setVisibility(View.GONE);
        }

        if(!enoughPoints){
            // The user's raw point balance is wrapped in a Price with currency "POINT" so
            // PriceFormatter renders it like any other amount; for example, myPoints = 150 becomes
            // a Price of 150 "POINT".
            Price rewardNotEnoughPoints = new Price();
            rewardNotEnoughPoints.setPrice(myPoints);
            rewardNotEnoughPoints.setCurrency("POINT");

            SpannableString pointsReward = new SpannableString(context.getString(R.string.ordering_not_enough_points, PriceFormatter.formatPrice(rewardNotEnoughPoints, itemView.getContext())));
            // The span runs from 0 to the full length, so the entire warning is red.
            pointsReward.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), 0, pointsReward.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textViewPointsReward.setText(pointsReward);
            textViewPointsReward.setVisibility(View.VISIBLE);
        } else if(minPointsProducts.getPrice() > 0) {
            SpannableString minPointsProductsText = new SpannableString(context.getString(R.string.ordering_order_limit_message, PriceFormatter.formatPrice(minPointsProducts, itemView.getContext())));
            minPointsProductsText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), 0, minPointsProductsText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textViewPointsReward.setText(minPointsProductsText);
            textViewPointsReward.setVisibility(View.VISIBLE);
        } else if (cartTotals.getPointsRewardSum() != null && cartTotals.getPointsRewardSum().getPrice() > 0) {
            String price = PriceFormatter.formatPrice(cartTotals.getPointsRewardSum(), itemView.getContext());
            SpannableString pointsReward = new SpannableString(context.getString(R.string.ordering_points_reward, price));
            // Only the trailing price.length() characters are styled; for a 30-character message
            // ending in a 7-character amount, the span covers positions 23 to 30. This relies on
            // the string resource placing the amount at its end.
            pointsReward.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_sky_blue_two)), pointsReward.length() - price.length(), pointsReward.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            pointsReward.setSpan(new TypefaceSpan("sans-serif-medium"), pointsReward.length() - price.length(), pointsReward.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textViewPointsReward.setText(pointsReward);
            textViewPointsReward.setVisibility(View.VISIBLE);
        }  else {
            // No message applies, so the view is hidden to clear any message left from an earlier
            // bind.
            textViewPointsReward.setVisibility(View.GONE);
        }
    }
}
