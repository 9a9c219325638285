/*
 * Bottom bar of the product screen: it shows the price and amount text, a buy button, and a cart
 * button whose counter badge a pre-draw listener keeps centred over it before every frame. After
 * an add to cart, showSuccessAddToCart hides the totals, slides a success panel up and enlarges
 * the cart button and badge, then starts a three-second timer whose end calls hideSuccessView.
 * That method reverses these changes and animates the bar's height back to the value saved when
 * the panel appeared. collapsedHeight, hideTimer and heightAnimator are shared by those two
 * methods, and onDetachedFromWindow stops the timer, the animator and the badge listener.
 */
package ru.cynetro.jin.ui.catalog.product;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.model.CartTotals;
import ru.cynetro.jin.data.model.Price;
import ru.cynetro.jin.util.ImageUrls;
import ru.cynetro.jin.util.PriceFormatter;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class ProductBottomView extends LinearLayout {

    /**
     * Optional; told only after the timed hide, not when hideSuccessView is called directly.
     */
    private SuccessViewHideListener successViewHideListener;

    @BindView(R.id.layoutTotalsBlock)
    ViewGroup layoutTotals;

    @BindView(R.id.textViewAmount)
    TextView textViewAmount;

    @BindView(R.id.textViewSum)
    TextView textViewSum;

    @BindView(R.id.viewCartAmount)
    View viewCartAmount;

    @BindView(R.id.fabCart)
    FloatingActionButton fabCart;

    @BindView(R.id.textViewCounter)
    TextView textViewCounter;

    @BindView(R.id.buttonBuy)
    Button buttonBuy;

    @BindView(R.id.viewSuccessAddToCart)
    View viewSuccessAddToCart;

    @BindView(R.id.imageView)
    ImageView imageView;

    /**
     * Bar height measured just before the success panel appears; hideSuccessView animates back to
     * it, and it stays 0 if that method runs before any success animation.
     */
    private int collapsedHeight;

    private CountDownTimer hideTimer;

    private ValueAnimator heightAnimator;

    /**
     * Kept in a field so the exact instance registered in initView can be removed on detach.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (heightAnimator != null) {
            heightAnimator.cancel();
            heightAnimator.removeAllUpdateListeners();
            heightAnimator.removeAllListeners();
        }
        fabCart.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    public ProductBottomView(Context context) {
        super(context);
        initView();
    }

    public ProductBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProductBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void showTotals(Price price, Price oldPrice) {
        layoutTotals.setVisibility(VISIBLE);
        buttonBuy.setVisibility(VISIBLE);
        // A missing old price or one equal to 0 shows only the current price; any other old price
        // is formatted together with it.
        if (oldPrice == null || oldPrice.getPrice() == 0f) {
            textViewSum.setText(PriceFormatter.format(price, getContext()));
        } else {
            textViewSum.setText(PriceFormatter.formatWithOldPrice(price, oldPrice, getContext()));
        }
    }

    public void setIcon(String path) {
        com.c.a.g_2.b(getContext())
                .a(ImageUrls.buildImageUrl(path))
                .h()
                .a(new com.c.a.d.g_2[]{
                        new com.c.a.d.d.a.e_2(imageView.getContext()),
                        new c.a.a.a.c_2(imageView.getContext(), ViewUtils.dpToPx(4), 0)
                })
                .a(imageView);
    }

    public void setSuccessViewHideListener(SuccessViewHideListener successViewHideListener) {
        this.successViewHideListener = successViewHideListener;
    }

    public void setProductAmount(int amount) {
        // amount both selects the plural form and fills in the number, so 1 and 5 can give
        // differently worded strings.
        textViewAmount.setText(
                getContext()
                        .getResources()
                        .getQuantityString(
                                R.plurals.product_amount_plurals,
                                amount,
                                amount
                        )
        );
    }

    public void enableBuyButton() {
        buttonBuy.setEnabled(true);
    }

    public void disableBuyButton() {
        buttonBuy.setEnabled(false);
    }

    public void setCartTotals(CartTotals cartTotals) {
        // Zero or a negative count hides both badge and cart button; showSuccessAddToCart makes
        // the button visible again regardless.
        if (cartTotals.getNumberOfProducts() > 0) {
            textViewCounter.setText(String.valueOf(cartTotals.getNumberOfProducts()));
            viewCartAmount.setVisibility(VISIBLE);
            fabCart.setVisibility(VISIBLE);
        } else {
            viewCartAmount.setVisibility(GONE);
            fabCart.setVisibility(GONE);
        }
    }

    public void showSuccessAddToCart() {
        fabCart.setVisibility(VISIBLE);
        // Deferred to the next pre-draw so getMeasuredHeight reflects the current layout;
        // returning false cancels that pass so the first drawn frame already has the new state,
        // and the listener removes itself so it runs once.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // A repeated add restarts the three-second window; otherwise an older timer could
                // hide the new panel early.
                if (hideTimer != null) {
                    hideTimer.cancel();
                }

                layoutTotals.setVisibility(INVISIBLE);
                buttonBuy.setVisibility(INVISIBLE);
                // INVISIBLE keeps the totals and button in the layout, so the height measured
                // below is still the normal bar height; clickable false blocks buy taps during the
                // animation.
                buttonBuy.setClickable(false);

                collapsedHeight = getMeasuredHeight();
                // Shifts the button down by half the difference: with 120 dp at 360 px and a
                // collapsed height of 200 px it moves (360 - 200) / 2 = 80 px.
                fabCart.setTranslationY((ViewUtils.dpToPx(120) - collapsedHeight) / 2);

                viewSuccessAddToCart.setVisibility(VISIBLE);
                // Starts 120 dp below its place and slides up to 0 over 300 ms.
                viewSuccessAddToCart.setTranslationY(ViewUtils.dpToPx(120));
                viewSuccessAddToCart.animate()
                        .translationY(0)
                        .setDuration(300)
                        .setStartDelay(0)
                        .setListener(null)
                        .start();

                fabCart.animate()
                        .scaleX(2.5f)
                        .scaleY(2.5f)
                        .setStartDelay(200)
                        .setDuration(300)
                        .start();

                viewCartAmount.animate()
                        .scaleX(1.5f)
                        .scaleY(1.5f)
                        .setStartDelay(200)
                        .setDuration(300)
                        .start();

                // The interval equals the total, so onTick does nothing and only onFinish matters,
                // 3000 ms after start.
                hideTimer = new CountDownTimer(3000, 3000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        hideSuccessView();
                        if (successViewHideListener != null) {
                            successViewHideListener.onHidden();
                        }
                    }
                };

                hideTimer.start();
                getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    public void hideSuccessView() {
        // If the old animator is still running, cancel runs its onAnimationCancel, which resets
        // the height to WRAP_CONTENT before the listeners are removed; the new animator then
        // starts from the current measured height.
        if (heightAnimator != null) {
            heightAnimator.cancel();
            heightAnimator.removeAllUpdateListeners();
            heightAnimator.removeAllListeners();
        }
        heightAnimator = ValueAnimator.ofInt(
                getMeasuredHeight(),
                collapsedHeight
        );

        heightAnimator.addUpdateListener(animation -> {
            // Changing the params alone does not resize the view, so each frame also requests
            // layout.
            getLayoutParams().height = (Integer) animation.getAnimatedValue();
            requestLayout();
        });
        heightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                heightAnimator.removeAllUpdateListeners();
                heightAnimator.removeAllListeners();
                // WRAP_CONTENT rather than the fixed end height, so later changes to the content
                // can still resize the bar.
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                requestLayout();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                heightAnimator.removeAllUpdateListeners();
                heightAnimator.removeAllListeners();
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                requestLayout();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        heightAnimator.setDuration(300);
        // Same delay and duration as the panel slide below, so the height shrinks while the panel
        // moves out.
        heightAnimator.setStartDelay(200);
        heightAnimator.start();

        viewSuccessAddToCart.animate()
                .translationY(ViewUtils.dpToPx(120))
                .setDuration(300)
                .setStartDelay(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // End and cancel both restore the totals and a clickable button and remove
                        // the panel, so an interrupted slide still leaves the bar usable.
                        layoutTotals.setVisibility(VISIBLE);
                        buttonBuy.setVisibility(VISIBLE);
                        buttonBuy.setClickable(true);
                        viewSuccessAddToCart.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        layoutTotals.setVisibility(VISIBLE);
                        buttonBuy.setVisibility(VISIBLE);
                        buttonBuy.setClickable(true);
                        viewSuccessAddToCart.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();

        // No start delay, so the cart button returns to place and normal size while the panel and
        // height still wait their 200 ms.
        fabCart.animate()
                .translationY(0)
                .scaleX(1)
                .scaleY(1)
                .setDuration(300)
                .start();

        viewCartAmount.animate()
                .scaleX(1)
                .scaleY(1)
                .setDuration(300)
                .start();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The bar itself gets no listener; buy and cart buttons share this one, which receives the
        // clicked view and can tell them apart by it.
        buttonBuy.setOnClickListener(l);
        fabCart.setOnClickListener(l);
    }

    private void initView() {
        inflate(getContext(), R.layout.view_product_bottom, this);
        ButterKnife.bind(this);
        textViewAmount.setText(
                getContext()
                        .getResources()
                        .getQuantityString(
                                R.plurals.product_amount_plurals,
                                1,
                                1
                        )
        );
        preDrawListener = () -> {
            positionCartAmount();
            // Returns true so the frame is still drawn; repositioning before every frame lets the
            // badge follow the cart button's translation.
            return true;
        };
        fabCart.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    // Centers the cart counter badge over the cart button.
    final void positionCartAmount() {
        int cartAmountHeight = viewCartAmount.getMeasuredHeight();
        int cartAmountWidth = viewCartAmount.getMeasuredWidth();
        int fabHeight = fabCart.getMeasuredHeight();
        int fabWidth = fabCart.getMeasuredWidth();
        // Integer division: a button 56 px wide and a badge 20 px wide give an offset of 18 px
        // added to the button's x, and an odd difference of 37 px also gives 18.
        float translationX = fabCart.getX() + ((fabWidth - cartAmountWidth) / 2);
        float translationY = fabCart.getY() + ((fabHeight - cartAmountHeight) / 2);

        viewCartAmount.setX(translationX);
        viewCartAmount.setY(translationY);
    }

    public interface SuccessViewHideListener {
        void onHidden();
    }
}
