/*
 * Bottom bar of a product screen showing the price total, a buy or add-to-cart button, and a cart
 * button with a count badge, plus an add-to-cart success animation. playAddToCartAnimation waits
 * for the next pre-draw, records the bar's height, slides in the success panel and enlarges the
 * cart button. It then starts a three-second timer whose finish calls collapseAfterSuccess and
 * notifies the SuccessViewHideListener. collapseAfterSuccess animates the height back to the
 * recorded value, slides the panel out and restores the totals and button. A separate pre-draw
 * listener keeps the badge centered on the cart button every frame. The timer, animator and
 * listener are released on detach.
 */
package ru.cynetro.jin.ui.catalog.productv2;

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
import ru.cynetro.jin.util.ImageLoader;
import ru.cynetro.jin.util.PriceFormatter;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class ProductBottomView extends LinearLayout {

	/**
	 * Pending success timer; it is cancelled before being replaced and on detach, so only one runs
	 * at a time.
	 */
	private CountDownTimer countDownTimer;
	@BindView(R.id.layoutTotalsBlock) ViewGroup layoutTotals;
	@BindView(R.id.textViewSum) TextView textViewSum;
	@BindView(R.id.viewCartAmount) View viewCartAmount;
	@BindView(R.id.fabCart) FloatingActionButton fabCart;
	@BindView(R.id.textViewCounter) TextView textViewCounter;
	@BindView(R.id.buttonBuy) Button buttonBuy;
	@BindView(R.id.viewSuccessAddToCart) View viewSuccessAddToCart;
	@BindView(R.id.imageView) ImageView imageView;
	@BindView(R.id.textViewAmount) TextView textViewAmount;
	private ValueAnimator heightAnimator;
	/**
	 * Height measured at the pre-draw of the last playAddToCartAnimation and used as the collapse
	 * target; it stays 0 until that animation has run.
	 */
	private int collapsedHeight;
	private ViewTreeObserver.OnPreDrawListener preDrawListener;
	private SuccessViewHideListener successViewHideListener;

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

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (heightAnimator != null) {
			heightAnimator.cancel();
			heightAnimator.removeAllUpdateListeners();
			heightAnimator.removeAllListeners();
		}
		// Without this the per-frame alignment listener would stay on the window's tree observer.
		// It is parked on fabCart's own observer, which hands it back on the next attach.
		getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
		fabCart.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
	}

	public void showTotals(Price total, Price originalPrice) {
		layoutTotals.setVisibility(View.VISIBLE);
		buttonBuy.setVisibility(View.VISIBLE);

		// A null original price or one of 0 means no discount, so only the total is formatted.
		if (originalPrice == null || originalPrice.getPrice() == 0) {
			textViewSum.setText(PriceFormatter.formatPrice(total, getContext()));
		} else {
			textViewSum.setText(PriceFormatter.formatPriceWithOriginal(total, originalPrice, getContext()));
		}
	}

	public void setIcon(String iconSrc) {
		ImageLoader.loadImage(imageView, iconSrc, 4);
	}

	public void setSuccessViewHideListener(SuccessViewHideListener successViewHideListener) {
		this.successViewHideListener = successViewHideListener;
	}

	public void enableBuyButton() {
		buttonBuy.setEnabled(true);
	}

	public void disableBuyButton() {
		buttonBuy.setEnabled(false);
	}

	public void setCartTotals(CartTotals cartTotals) {
		// Any count above zero shows the badge, the counter, the buy label and the cart button;
		// zero hides the badge and cart button and switches the label to add-to-cart.
		if (cartTotals.getNumberOfProducts() > 0) {
			textViewCounter.setText(String.valueOf(cartTotals.getNumberOfProducts()));
			viewCartAmount.setVisibility(View.VISIBLE);
			buttonBuy.setText(R.string.product_buy_v2);
			fabCart.setVisibility(View.VISIBLE);
		} else {
			viewCartAmount.setVisibility(View.GONE);
			buttonBuy.setText(R.string.product_add_to_cart);
			fabCart.setVisibility(View.GONE);
		}
	}

	/**
	 * The cart button is made visible right away so it takes part in the next measure, and the
	 * rest waits for pre-draw so the measured sizes read inside are current.
	 */
	public void playAddToCartAnimation() {
		fabCart.setVisibility(View.VISIBLE);
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				layoutTotals.setVisibility(View.INVISIBLE);
				buttonBuy.setVisibility(View.INVISIBLE);
				buttonBuy.setClickable(false);
				collapsedHeight = getMeasuredHeight();
				// Lowers the cart button by half the difference between 120dp and the bar height;
				// with 120dp as 360px and a height of 180px, it moves 90px down.
				fabCart.setTranslationY((ViewUtils.dpToPx(120) - collapsedHeight) / 2);
				viewSuccessAddToCart.setVisibility(View.VISIBLE);
				viewSuccessAddToCart.setTranslationY(ViewUtils.dpToPx(120));
				// The listener is cleared because the view's animator keeps one set by
				// collapseAfterSuccess, which would otherwise hide the panel at the end of this
				// slide-in.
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
				// Equal total and interval make this a single three-second delay; onTick does
				// nothing.
				countDownTimer = new CountDownTimer(3000, 3000) {
					@Override
					public void onTick(long l) {

					}

					@Override
					public void onFinish() {
						collapseAfterSuccess();
						if (successViewHideListener != null) {
							successViewHideListener.onSuccessViewHidden();
						}
					}
				};
				countDownTimer.start();

				getViewTreeObserver().removeOnPreDrawListener(this);
				// The listener removes itself so it runs once, and returning false skips this
				// frame's draw until the new positions apply.
				return false;
			}
		});
	}

	/**
	 * Any running height animation is cancelled first. Its cancel callback restores WRAP_CONTENT
	 * before the new animator replaces it.
	 */
	public void collapseAfterSuccess() {
		if (heightAnimator != null) {
			heightAnimator.cancel();
			heightAnimator.removeAllUpdateListeners();
			heightAnimator.removeAllListeners();
		}
		// Animates from the current measured height down to collapsedHeight, writing each value
		// into the layout params and requesting a new layout.
		heightAnimator = ValueAnimator.ofInt(getMeasuredHeight(), collapsedHeight);
		heightAnimator.addUpdateListener(animation -> {
			getLayoutParams().height = (Integer) animation.getAnimatedValue();
			requestLayout();
		});
		heightAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			// Both end and cancel restore WRAP_CONTENT, so the bar never stays fixed at an
			// intermediate height.
			@Override
			public void onAnimationEnd(Animator animator) {
				resetLayoutHeight();
			}

			@Override
			public void onAnimationCancel(Animator animator) {
				resetLayoutHeight();
			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
		heightAnimator.setDuration(300);
		heightAnimator.setStartDelay(200);
		heightAnimator.start();

		// The panel slides back 120dp down after 200ms; whether it ends or is cancelled, the
		// totals and buy button come back and the panel is removed from layout.
		viewSuccessAddToCart.animate()
				.translationY(ViewUtils.dpToPx(120))
				.setDuration(300)
				.setStartDelay(200)
				.setListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animator) {

					}

					@Override
					public void onAnimationEnd(Animator animator) {
						showTotalsHideSuccess();
					}

					@Override
					public void onAnimationCancel(Animator animator) {
						showTotalsHideSuccess();
					}

					@Override
					public void onAnimationRepeat(Animator animator) {

					}
				})
				.start();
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

	/**
	 * Routes clicks to the buy and cart buttons instead of the bar itself; both share one
	 * listener, which has to tell them apart by the view it receives.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		buttonBuy.setOnClickListener(l);
		fabCart.setOnClickListener(l);
	}

	private void initView() {
		inflate(getContext(), R.layout.view_product_bottom_v2, this);
		ButterKnife.bind(this);
		// Fills the amount label with the plural form for a quantity of one.
		textViewAmount.setText(getContext().getResources().getQuantityString(R.plurals.product_amount_plurals, 1, 1));
		// Keeps the cart counter centered over the cart button
		preDrawListener = () -> {
			alignCartAmount();
			return true;
		};
		fabCart.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
	}

	private void showTotalsHideSuccess() {
		layoutTotals.setVisibility(VISIBLE);
		buttonBuy.setVisibility(VISIBLE);
		buttonBuy.setClickable(true);
		viewSuccessAddToCart.setVisibility(GONE);
	}

	/**
	 * Drops the animator's listeners so this reset does not fire again for the same animation.
	 */
	private void resetLayoutHeight() {
		heightAnimator.removeAllUpdateListeners();
		heightAnimator.removeAllListeners();
		getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		requestLayout();
	}

	/**
	 * Centers the badge on the cart button: x = fabX + (fabWidth - badgeWidth) / 2 with integer
	 * division, so a button at 100 with width 56 and a badge of width 20 gives 118. getX and getY
	 * include translation, so the badge follows the button while it is shifted.
	 */
	final void alignCartAmount() {
		int cartAmountHeight = viewCartAmount.getMeasuredHeight();
		int cartAmountWidth = viewCartAmount.getMeasuredWidth();
		int fabHeight = fabCart.getMeasuredHeight();
		int fabWidth = fabCart.getMeasuredWidth();

		float newCartAmountX = fabCart.getX() + (fabWidth - cartAmountWidth) / 2;
		float newCartAmountY = fabCart.getY() + (fabHeight - cartAmountHeight) / 2;

		viewCartAmount.setX(newCartAmountX);
		viewCartAmount.setY(newCartAmountY);
	}

	/**
	 * Called when the three-second timer finishes, just after the collapse animation has started.
	 */
	public interface SuccessViewHideListener {
		void onSuccessViewHidden();
	}
}
