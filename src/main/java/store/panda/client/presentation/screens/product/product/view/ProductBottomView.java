/*
 * Bottom bar of a product screen that shows a price sum and a buy button, plus a round cart button
 * with a counter once the cart holds products. The host supplies prices through setSum and cart
 * counts through setCartTotals, wires clicks through setClickListeners, and calls
 * playAddToCartAnimation after an add. On the first add, the bar's end padding widens while the
 * cart button grows in, and then the method runs again as a pulse. The visibility of fabCart is
 * the shared state that picks the button label, the vibration and which animation plays. Every
 * constructor goes through initViews, which inflates the layout and binds the fields.
 */
package store.panda.client.presentation.screens.product.product.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Vibrator;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.CartTotals;
import store.panda.client.data.model.Price;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.views.SymmetricProgressButton;

public class ProductBottomView extends LinearLayout {

    @BindView(R.id.textViewSum)
    TextView textViewSum;
    @BindView(R.id.viewCartAmount)
    View viewCartAmount;
    @BindView(R.id.fabCart)
    View fabCart;
    @BindView(R.id.textViewCounter)
    TextView textViewCounter;
    @BindView(R.id.viewSuccessAddToCart)
    View viewSuccessAddToCart;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.layoutBottom)
    ViewGroup layoutBottom;
    @BindView(R.id.buttonBuy)
    SymmetricProgressButton buttonBuy;

    /**
     * Dimensions are read once at construction and truncated to whole pixels. paddingLeftRight is
     * both the collapsed end padding and the start value of the widening animation.
     */
    private int paddingLeftRight = (int) getResources().getDimension(R.dimen.product_bottom_padding_left_right);
    private int totalsEndMargin = (int) getResources().getDimension(R.dimen.product_bottom_totals_end_margin);
    private int fabRightMargin = (int) getResources().getDimension(R.dimen.product_bottom_fab_right_margin);
    /**
     * Null until the first widening animation is built, and then it holds the latest one so that
     * detaching can stop it.
     */
    private ValueAnimator animator;
    /**
     * Label shown while the cart button is hidden. setBuyNothingState replaces it, so later label
     * resets keep that text.
     */
    private int addToCartTextId = R.string.product_add_to_cart;

    public ProductBottomView(Context context) {
        super(context);
        initViews();
    }

    public ProductBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProductBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
    }

    public void setSum(Price price, Price strikethroughPrice) {

        // While the success view is visible, the sum and buy button keep whatever visibility they
        // have; otherwise a price update shows them again.
        if (viewSuccessAddToCart.getVisibility() != View.VISIBLE) {
            textViewSum.setVisibility(VISIBLE);
            buttonBuy.setVisibility(VISIBLE);
        }
        // The plural for quantity 1 is used as the text placed before the price.
        String titleStartPadding = getContext().getResources().getQuantityString(R.plurals.product_amount_plurals, 1, 1);
        // A strikethrough price of 0 counts as absent, so only the titled price is shown.
        if (strikethroughPrice != null && strikethroughPrice.getPrice() != 0) {
            textViewSum.setText(PriceFormatter.buildStrikeThroughPrice(titleStartPadding, price, strikethroughPrice, getContext()));
        } else {
            textViewSum.setText(PriceFormatter.buildTitledPrice(titleStartPadding, price, getContext(), false));
        }
    }

    public View getFabCart() {
        return fabCart;
    }

    public void setIcon(String iconUrl) {
        ImageLoader.loadAllCornersImage(imageView, iconUrl, 4);
    }

    public void enableBuyButton() {
        buttonBuy.setEnabled(true);
    }

    public void disableBuyButton() {
        buttonBuy.setEnabled(false);
    }

    public void setCartTotals(CartTotals cartTotals) {
        // A positive count only updates the counter text and does not change any visibility. A
        // zero or negative count collapses the bar back to its no-cart state.
        if (cartTotals.getRealNumberOfProducts() > 0) {
            textViewCounter.setText(String.valueOf(cartTotals.getRealNumberOfProducts()));
        } else {
            // Equal start and end padding removes the room reserved for the cart button.
            layoutBottom.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
            viewCartAmount.setVisibility(GONE);
            fabCart.setVisibility(GONE);
            resizeFab();
            buttonBuy.showLabel(getResources().getString(addToCartTextId));
        }
    }

    public void playAddToCartAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // A visible cart button means an earlier add already happened, so only the pulse plays.
        if (fabCart.getVisibility() == View.VISIBLE) {
            setSuccessAnimation(animatorSet);
        } else {
            resizeFab();
            viewCartAmount.setVisibility(VISIBLE);
            setDivideAnimation(animatorSet);
        }
        // Set before start so that the grow-in scaling from 0.2 is visible from its first frame.
        fabCart.setVisibility(View.VISIBLE);
        animatorSet.start();
    }

    /**
     * Scales the cart button to 1.1 and back to 1, with X and Y moving together and the shrink
     * following the grow. Each step lasts 150 ms.
     */
    private void setSuccessAnimation(AnimatorSet animatorSet) {
        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(fabCart, "scaleX", 1.1f);
        ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(fabCart, "scaleY", 1.1f);
        ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(fabCart, "scaleX", 1f);
        ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(fabCart, "scaleY", 1f);
        animatorSet.playTogether(scaleXUp, scaleYUp);
        animatorSet.playTogether(scaleXDown, scaleYDown);
        animatorSet.playSequentially(scaleXUp, scaleXDown);
        animatorSet.setDuration(150);
    }

    private void setDivideAnimation(AnimatorSet animatorSet) {
        // Makes room at the end of the bar for the cart button, which resizeFab sizes to 0.9 of
        // the button height. The int product totalsEndMargin*3/4 is truncated before the float
        // part is added. For example, a margin of 40, a button height of 100 and a side padding of
        // 16 give 30 + 90 + 16 = 136.
        int endPadding = (int)(totalsEndMargin * 3/4 + buttonBuy.getMeasuredHeight() * 0.9f + paddingLeftRight);
        animator = ValueAnimator.ofInt(paddingLeftRight, endPadding);
        animator.setDuration(300);
        // Each frame moves only the end padding from paddingLeftRight toward endPadding.
        animator.addUpdateListener(this::applyAnimatedPadding);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The fab is visible now, so this plays the success pulse
                resizeFab();
                playAddToCartAnimation();
            }
        });

        animatorSet.play(animator)
                .with(ObjectAnimator.ofFloat(fabCart, "scaleX", 0.2f, 1))
                .with(ObjectAnimator.ofFloat(fabCart, "scaleY", 0.2f, 1))
                .with(ObjectAnimator.ofFloat(viewCartAmount, "alpha", 0f, 1f));
    }

    /**
     * The animated value is an Integer because the animator was built with ofInt.
     */
    private void applyAnimatedPadding(ValueAnimator animation) {
        layoutBottom.setPadding(paddingLeftRight, 0, (int) animation.getAnimatedValue(), 0);
    }

    public void setClickListeners(OnClickListener onBuy, OnClickListener onCart) {
        buttonBuy.setOnButtonClickListener(v -> performBuyClick(onBuy, v));
        fabCart.setOnClickListener(onCart);
    }

    private void performBuyClick(OnClickListener onBuy, View v) {
        // A null listener, as set by setBuyNothingState, makes a click do nothing at all.
        if (onBuy != null) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 100 ms only while the cart button is hidden, that is, on a click made
            // before the cart shows products.
            if (fabCart.getVisibility() != View.VISIBLE && vibrator != null) {
                vibrator.vibrate(100);
            }
            onBuy.onClick(v);
        }
    }

    protected void initViews() {
        inflate(getContext(), R.layout.view_product_bottom_v2, this);
        ButterKnife.bind(this);
        buttonBuy.showLabel(getResources().getString(addToCartTextId));
    }

    public void resetBuyButton() {
        buttonBuy.showLoading();
    }

    public void setBuyNothingState() {
        // Changing the stored label id makes later resets in setCartTotals and setBuyText show
        // this text instead of the add-to-cart text.
        addToCartTextId = R.string.product_buy_nothing;
        buttonBuy.showLabel(getResources().getString(addToCartTextId));
        // The buy button still gets a wrapper listener, but with a null callback it does nothing.
        setClickListeners(null, null);
        buttonBuy.setClickable(false);
        fabCart.setClickable(false);
        buttonBuy.setAlpha(0.5f);
    }

    public void setBuyText(boolean isBuy) {
        // The buy label wins when asked for or when the cart button is visible; otherwise the
        // current addToCartTextId label is used.
        buttonBuy.showLabel(getResources().getString(isBuy || fabCart.getVisibility() == View.VISIBLE ? R.string.product_buy_v3 : addToCartTextId));
    }

    private void resizeFab() {
        // The measured height is 0 before the first measure pass, which would give a zero size. A
        // height of 100 gives a 90-pixel square.
        int size = (int) (buttonBuy.getMeasuredHeight() * 0.9f);
        // Size and margin change only when the cart button sits in a ConstraintLayout; otherwise
        // nothing is changed.
        if (fabCart.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) fabCart.getLayoutParams();
            layoutParams.height = size;
            layoutParams.width = size;
            layoutParams.setMargins(0, 0, fabRightMargin, 0);
            fabCart.setLayoutParams(layoutParams);
        }
    }
}
