/*
 * A bottom bar that shows the cart or order total with a count-up animation and carries the order
 * button. setTotals hides the bar when there are no products. Otherwise it animates the sum text
 * from the previous total to the new one and sets the currency, the button text and the caption.
 * currentSum keeps the last total so the next call knows where to start. setTotals and
 * onDetachedFromWindow both stop a running animator after removing its listeners, and
 * setOnClickListener attaches the caller's listener only to the order button.
 */
package ru.cynetro.jin.ui.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.model.CartTotals;
import ru.cynetro.jin.util.PriceFormatter;

import store.panda.client.R;

public class TotalsBottomView extends LinearLayout {

    @BindView(R.id.textViewSum)
    TextView textViewSum;
    @BindView(R.id.textViewCurrency)
    TextView textViewCurrency;
    @BindView(R.id.textViewAmountDescription)
    TextView textViewAmountDescription;
    @BindView(R.id.buttonOrder)
    Button buttonOrder;

    /**
     * Last total given to setTotals, stored at the end of each non-empty call even while its
     * animation still runs.
     */
    private float currentSum = 0f;

    private ValueAnimator animator;

    public TotalsBottomView(Context context) {
        super(context);
        initView();
    }

    public TotalsBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TotalsBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setTotals(CartTotals totals, boolean cart) {
        // Listeners are removed before cancel so the old animation's cancel callback cannot write
        // its stale final sum over the new one.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }

        // With no products the bar is hidden and currentSum stays as it was, so the next non-empty
        // total animates from the last shown sum.
        if (totals.getNumberOfProducts() == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        final float newSum = totals.getTotalSum().getPrice();
        // The leading space separates the currency from the sum text beside it.
        String currencyText = " " + PriceFormatter.formatCurrency(totals.getTotalSum(), getContext());

        // Animates only when the sum changes: going from 1000 to 1500 counts through intermediate
        // values over 300 ms and slows near the end. An unchanged sum is written directly.
        if (currentSum != newSum) {
            animator = ValueAnimator.ofFloat(currentSum, newSum);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator(2f));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();

                    textViewSum.setText(PriceFormatter.formatIntermediatePrice(value));
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // End and cancel both settle on the exact formatted newSum, replacing the
                    // intermediate format used during updates.
                    textViewSum.setText(PriceFormatter.formatPrice(newSum));
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    textViewSum.setText(PriceFormatter.formatPrice(newSum));
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        } else {
            textViewSum.setText(PriceFormatter.formatPrice(newSum));
        }

        textViewCurrency.setText(currencyText);
        currentSum = newSum;

        // cart selects the make-order caption, otherwise the pay caption.
        if (cart) {
            buttonOrder.setText(R.string.cart_make_order);
        } else {
            buttonOrder.setText(R.string.ordering_pay);
        }

        textViewAmountDescription.setText(R.string.ordering_general_totals);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Same teardown as in setTotals, so no animation callback touches the views after detach.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * Clicks on the bar itself are not handled; only the order button gets the listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        buttonOrder.setOnClickListener(l);
    }

    private void initView() {
        inflate(getContext(), R.layout.view_totals_bottom, this);

        ButterKnife.bind(this);
    }
}
