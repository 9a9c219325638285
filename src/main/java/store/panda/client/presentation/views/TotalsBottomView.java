/*
 * A cart footer that shows an order button whose label depends on the cart totals. setTotals hides
 * the view for an empty cart. Otherwise it animates the label's amount from the last shown total
 * to the new one over 300 ms, rebuilding the text on every frame. updateButton picks one of three
 * labels from the currencies and amounts involved. Any running animation is stopped before a new
 * one starts and when the view leaves the window.
 */
package store.panda.client.presentation.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.CartTotals;
import store.panda.client.data.model.Price;
import store.panda.client.presentation.util.PriceFormatter;

/**
 * Bottom totals view
 */
public class TotalsBottomView extends LinearLayout {

    /**
     * The running total animation, if any; it is replaced each time the total changes.
     */
    private ValueAnimator animator;

    @BindView(R.id.buttonOrder)
    Button buttonOrder;

    /**
     * The last total passed to setTotals and the start point of the next animation. It begins at
     * 0, so the first non-zero total animates up from zero.
     */
    private float currentTotal = 0f;

    /**
     * Constructor
     *
     * @param context Context
     */
    public TotalsBottomView(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor
     *
     * @param context Context
     * @param attrs   Attributes
     */
    public TotalsBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Constructor
     *
     * @param context  Context
     * @param attrs    Attributes
     * @param defStyle Style
     */
    public TotalsBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Fills with totals
     *
     * @param totals Totals
     */
    public void setTotals(CartTotals totals) {
        // Listeners are removed before cancel so that cancelling the old animation does not write
        // its stale total into the button through onAnimationCancel.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        // An empty cart hides the whole view and leaves currentTotal as it was.
        if (totals.getRealNumberOfProducts() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        float totalPrice = totals.getTotalSum().getPrice();
        final String formattedPrice = PriceFormatter.formatCurrencySymbol(totals.getTotalSum(), getContext());
        // Only a changed total animates. Going from 1200 to 1500, for example, runs 1200 → 1500
        // with deceleration, and each frame passes the current value to updateButton along with
        // the new formatted price.
        if (currentTotal != totalPrice) {
            animator = ValueAnimator.ofFloat(currentTotal, totalPrice);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator(2));
            animator.addUpdateListener(animation -> updateFromAnimation(formattedPrice, totals, animation));
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Whether it ends or is cancelled, the animation settles the label on the
                    // final total.
                    updateButton(new Price(totalPrice, formattedPrice), totals);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    updateButton(new Price(totalPrice, formattedPrice), totals);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        } else {
            updateButton(new Price(totalPrice, formattedPrice), totals);
        }
        currentTotal = totalPrice;
        // Sets the label from the real total sum right away, before the first animation frame
        // arrives.
        updateButton(totals.getTotalSum(), totals);
    }

    private void updateFromAnimation(final String formattedPrice,
                                     final CartTotals totals,
                                     final ValueAnimator animation) {
        final float value = (float) animation.getAnimatedValue();
        updateButton(new Price(value, formattedPrice), totals);
    }

    private void updateButton(Price totalPrice, CartTotals totals) {
        String buttonText;
        // Float.MIN_NORMAL acts as a strictly-positive test, so a zero or negative sum counts as
        // absent.
        boolean hasRubles = totals.getPointsProductsSum().getPrice() >= Float.MIN_NORMAL;
        // hasPoints is false when either the cart total or the shown price has a currency other
        // than POINT with a positive amount; only in that case is the price itself written into
        // the label.
        boolean hasPoints = !(!"POINT".equals(totals.getTotalSum().getCurrency())
                && totals.getTotalSum().getPrice() >= Float.MIN_NORMAL
                || !"POINT".equals(totalPrice.getCurrency())
                && totalPrice.getPrice() >= Float.MIN_NORMAL);
        // A priced non-POINT amount shows the pay-for-currency text. Otherwise a positive
        // pointsProductsSum shows the points-only text, and anything else shows the free text.
        if (!hasPoints) {
            String formattedPrice = PriceFormatter.formatPrice(totalPrice, getContext());
            buttonText = getContext().getString(R.string.cart_make_order_pay_for_currency, formattedPrice);
        } else if (hasRubles) {
            buttonText = getContext().getString(R.string.cart_make_order_pay_only_for_points);
        } else {
            buttonText = getContext().getString(R.string.cart_make_order_pay_for_free);
        }
        buttonOrder.setText(buttonText);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * Clicks are routed to the order button rather than to the layout, so a listener set on this
     * view fires only when that button is tapped.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        buttonOrder.setOnClickListener(listener);
    }

    private void init() {
        inflate(getContext(), R.layout.view_totals_bottom, this);
        ButterKnife.bind(this);
    }
}
