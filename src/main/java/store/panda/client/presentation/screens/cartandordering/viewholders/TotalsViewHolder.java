/*
 * Renders the cart totals block: the product sum, an optional pre-discount sum, the delivery and
 * grand totals, an optional points subtotal, an optional discount row and a one-line points
 * message. The constructor binds the views, then keeps the layout's default caption for the
 * after-discount sum. Each bind first restores that caption and hides or reveals every optional
 * part on every path, so a recycled holder keeps none of the previous cart's rows. Taps on the
 * promocode row are forwarded to the click listener.
 */
package store.panda.client.presentation.screens.cartandordering.viewholders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.CartTotals;
import store.panda.client.data.model.Price;
import store.panda.client.presentation.screens.cartandordering.CartClickListener;
import store.panda.client.presentation.util.Formatter;

public class TotalsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.viewBeforeDiscount)
    View viewBeforeDiscount;
    @BindView(R.id.textViewTotalsBeforeDiscount)
    TextView textViewTotalsBeforeDiscount;
    @BindView(R.id.textViewTotalsAfterDiscount)
    TextView textViewTotalsAfterDiscount;
    @BindView(R.id.textViewTotalsAfterDiscountText)
    TextView textViewTotalsAfterDiscountText;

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

    @BindView(R.id.viewPandaoDiscount)
    ViewGroup viewPandaoDiscount;
    @BindView(R.id.textViewPandaoDiscount)
    TextView textViewPandaoDiscount;

    @BindView(R.id.viewEnterPromocode)
    View viewEnterPromocode;

    private final CartClickListener listener;
    /**
     * Captured once from the inflated layout, because bind replaces the caption whenever a
     * discount applies and must be able to restore it.
     */
    private final CharSequence defaultTotalsAfterDiscountText;

    public TotalsViewHolder(View itemView, CartClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        // This must follow ButterKnife.bind, since the field is null until then.
        this.defaultTotalsAfterDiscountText = textViewTotalsAfterDiscountText.getText();
    }

    @SuppressWarnings("ConstantConditions")
    public void bind(CartTotals cartTotals, int points, boolean isPointsMonoProduct, Price totalCost) {
        Context context = itemView.getContext();
        textViewTotalsAfterDiscount.setText(Formatter.formatPrice(cartTotals.getProductsSum(), itemView.getContext()));

        // first process before discount
        viewBeforeDiscount.setVisibility(View.GONE);
        textViewTotalsAfterDiscountText.setText(defaultTotalsAfterDiscountText);
        // For example, a starting sum of 1200 against a products sum of 1000 switches the caption
        // and shows 1200 above the total. A null or equal starting sum leaves the row hidden and
        // the default caption in place.
        if (cartTotals.getStartingOriginalTotalSum() != null && !cartTotals.getStartingOriginalTotalSum().equals(cartTotals.getProductsSum())) {
            textViewTotalsAfterDiscountText.setText(itemView.getContext().getString(R.string.ordering_sum_after_discount));
            viewBeforeDiscount.setVisibility(View.VISIBLE);
            textViewTotalsBeforeDiscount.setText(Formatter.formatPrice(cartTotals.getStartingOriginalTotalSum(), itemView.getContext()));
        }

        // delivery totals
        textViewDeliveryTotals.setText(Formatter.formatPrice(cartTotals.getDeliverySum(), itemView.getContext()));

        // general total
        textViewGeneralTotals.setText(Formatter.formatPrice(cartTotals.getTotalSum(), itemView.getContext()));

        // A null or zero points sum hides the points subtotal row.
        if (cartTotals.getPointsProductsSum() != null && cartTotals.getPointsProductsSum().getPrice() > 0) {
            textViewPointsTotals.setText(Formatter.formatPrice(cartTotals.getPointsProductsSum(), itemView.getContext()));
            layoutPointsTotals.setVisibility(View.VISIBLE);
        } else {
            layoutPointsTotals.setVisibility(View.GONE);
        }

        bindPandaoDiscount(cartTotals);
        viewEnterPromocode.setOnClickListener(this::onEnterPromocodeClick);

        // The message is chosen in this order. If the cart is not a points mono-product, the
        // not-enough-points text is shown, with the points count formatted as a Price in the
        // "POINT" currency. Otherwise a positive totalCost shows the first-order text, and failing
        // that a positive reward sum shows the reward text. In every other case the message is
        // hidden.
        if (!isPointsMonoProduct) {
            SpannableString spannableString = new SpannableString(
                    context.getString(R.string.cart_not_enough_points_cell_title, Formatter.formatPrice(new Price(points, "POINT"), itemView.getContext())));
            // The span covers the whole string, so the entire not-enough-points message is red.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), 0, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textViewPointsReward.setText(spannableString);
            textViewPointsReward.setVisibility(View.VISIBLE);
        } else {
            // On this path totalCost is dereferenced without a check, so callers must pass a
            // non-null value whenever isPointsMonoProduct is true.
            if (totalCost.getPrice() > 0) {
                SpannableString spannableString = new SpannableString(
                        context.getString(R.string.cart_alert_first_order_description, Formatter.formatPrice(totalCost, itemView.getContext())));
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), 0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textViewPointsReward.setText(spannableString);
                textViewPointsReward.setVisibility(View.VISIBLE);
            } else if (cartTotals.getPointsRewardSum() != null && cartTotals.getPointsRewardSum().getPrice() > 0) {
                String formatterPointsSum = Formatter.formatPrice(cartTotals.getPointsRewardSum(), itemView.getContext());
                SpannableString spannableString = new SpannableString(context.getString(R.string.cart_reward_points_cell_title, formatterPointsSum));

                // Both spans cover the last N characters, where N is the length of the formatted
                // amount, so the colour and medium typeface mark exactly the amount when the
                // resource places it at the end of the text.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_sky_blue_two)),
                        spannableString.length() - formatterPointsSum.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                spannableString.setSpan(new TypefaceSpan("sans-serif-medium"), spannableString.length() - formatterPointsSum.length(),
                        spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                textViewPointsReward.setText(spannableString);
                textViewPointsReward.setVisibility(View.VISIBLE);
            } else {
                textViewPointsReward.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The listener is called without a null check, so the holder needs a non-null listener before
     * the promocode row can be tapped.
     */
    private void onEnterPromocodeClick(View view) {
        listener.onPromocodeClick();
    }

    private void bindPandaoDiscount(CartTotals cartTotals) {
        Price price = cartTotals.getDiscountsSum();
        // Float.MIN_NORMAL is the smallest positive normal float, so any amount above it shows the
        // row, and zero, negative or null amounts hide it.
        boolean showDiscount = price != null && price.getPrice() > Float.MIN_NORMAL;
        if (showDiscount) {
            // The text is only updated when the row is shown, and a hidden row keeps its old text
            // while GONE.
            textViewPandaoDiscount.setText(Formatter.formatPrice(price, textViewPandaoDiscount.getContext()));
        }
        viewPandaoDiscount.setVisibility(showDiscount ? View.VISIBLE : View.GONE);
    }
}
