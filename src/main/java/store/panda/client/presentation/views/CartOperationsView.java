/*
 * Shows a cart quantity with increment and decrement buttons and a progress bar that takes the
 * place of the count. A listener passed to setOnClickListener goes to the inner layout and both
 * buttons. enableWrapperClicks swaps all three to a listener that does nothing, and enableClicks
 * reinstalls the saved one, so clicks can be muted and restored. showProgress and hideProgress
 * swap the count and the spinner using INVISIBLE, so the row keeps its size.
 */
package store.panda.client.presentation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;

public class CartOperationsView extends LinearLayout {
    @BindView(R.id.layoutCartOperations) LinearLayout layoutCartOperations;
    @BindView(R.id.imageButtonInc) ImageButton imageButtonInc;
    @BindView(R.id.imageButtonDec) ImageButton imageButtonDec;
    @BindView(R.id.textViewAmount) TextView textViewAmount;
    @BindView(R.id.progressBarCart) ProgressBar progressBarCart;

    /**
     * The caller's listener, kept so enableClicks can reinstall it.
     */
    private OnClickListener clickListener;
    /**
     * Listener that does nothing, built by setOnClickListener; until then it is null, so
     * enableWrapperClicks installs null listeners.
     */
    private OnClickListener wrapperClickListener;

    public CartOperationsView(Context context) {
        super(context);
        initViews();
    }

    public CartOperationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CartOperationsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void showProgress() {
        progressBarCart.setVisibility(VISIBLE);
        // INVISIBLE keeps the count's space, so the row does not resize while loading.
        textViewAmount.setVisibility(INVISIBLE);
    }

    public void hideProgress() {
        progressBarCart.setVisibility(INVISIBLE);
        textViewAmount.setVisibility(VISIBLE);
    }

    public void enableWrapperClicks() {
        layoutCartOperations.setOnClickListener(wrapperClickListener);
        imageButtonInc.setOnClickListener(wrapperClickListener);
        imageButtonDec.setOnClickListener(wrapperClickListener);
    }

    public void enableClicks() {
        layoutCartOperations.setOnClickListener(clickListener);
        imageButtonInc.setOnClickListener(clickListener);
        imageButtonDec.setOnClickListener(clickListener);
    }

    public void deactivateIncrement() {
        // Only the activated flag changes; the button still receives clicks.
        imageButtonInc.setActivated(false);
    }

    public void activateIncrement() {
        imageButtonInc.setActivated(true);
    }

    public void setAmount(int amount) {
        textViewAmount.setText(String.valueOf(amount));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
        // The wrapper is rebuilt on every call, but it always does nothing.
        wrapperClickListener = view -> onWrapperClick(view);
        layoutCartOperations.setOnClickListener(l);
        imageButtonInc.setOnClickListener(l);
        imageButtonDec.setOnClickListener(l);
    }

    // Swallows clicks while the wrapper listener is installed.
    private static void onWrapperClick(View view) {
    }

    private void initViews() {
        // Inflation must come before ButterKnife.bind, which looks the fields up among the
        // inflated children.
        inflate(getContext(), R.layout.view_cart_operations, this);
        ButterKnife.bind(this);
        layoutCartOperations.setActivated(true);
    }
}
