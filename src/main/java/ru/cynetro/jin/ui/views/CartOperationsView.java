/*
 * A compound cart-quantity control: it inflates its layout into itself, binds the container, the
 * increase and decrease buttons, the amount text and the progress bar, and lets the owner drive
 * them. One listener passed to setOnClickListener goes on the container and on both buttons, so
 * the owner tells them apart by the clicked view. applyDefaultClickListeners and
 * applyClickListeners switch those three between a do-nothing listener and the owner's listener.
 * Both listener fields are set only by setOnClickListener, so it must run first. showProgress and
 * hideProgress swap the progress bar and the amount text.
 */
package ru.cynetro.jin.ui.views;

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

    @BindView(R.id.layoutCartOperations)
    LinearLayout layoutCartOperations;
    @BindView(R.id.imageButtonInc)
    ImageButton imageButtonInc;
    @BindView(R.id.imageButtonDec)
    ImageButton imageButtonDec;
    @BindView(R.id.textViewAmount)
    TextView textViewAmount;
    @BindView(R.id.progressBarCart)
    ProgressBar progressBarCart;

    private OnClickListener clickListener;

    // consumes clicks without doing anything
    private OnClickListener defaultClickListener;

    public CartOperationsView(Context context) {
        super(context);
        initView();
    }

    public CartOperationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CartOperationsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's space, so the control keeps its size
     * while loading.
     */
    public void showProgress() {
        progressBarCart.setVisibility(VISIBLE);
        textViewAmount.setVisibility(INVISIBLE);
    }

    public void hideProgress() {
        progressBarCart.setVisibility(INVISIBLE);
        textViewAmount.setVisibility(VISIBLE);
    }

    public void applyDefaultClickListeners() {
        layoutCartOperations.setOnClickListener(defaultClickListener);
        imageButtonInc.setOnClickListener(defaultClickListener);
        imageButtonDec.setOnClickListener(defaultClickListener);
    }

    public void applyClickListeners() {
        layoutCartOperations.setOnClickListener(clickListener);
        imageButtonInc.setOnClickListener(clickListener);
        imageButtonDec.setOnClickListener(clickListener);
    }

    /**
     * Only the activated state changes, which drives state-based drawables; the button still
     * receives clicks.
     */
    public void deactivateIncrease() {
        imageButtonInc.setActivated(false);
    }

    public void activateIncrease() {
        imageButtonInc.setActivated(true);
    }

    public void deactivateDecrease() {
        imageButtonDec.setActivated(false);
    }

    public void activateDecrease() {
        imageButtonDec.setActivated(true);
    }

    /**
     * String.valueOf is needed because setText(int) would treat the number as a string resource
     * id; 3 shows as "3".
     */
    public void setAmount(int amount) {
        textViewAmount.setText(String.valueOf(amount));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
        // A fresh no-op listener is created on each call and replaces the previous one.
        defaultClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

        layoutCartOperations.setOnClickListener(l);
        imageButtonInc.setOnClickListener(l);
        imageButtonDec.setOnClickListener(l);
    }

    private void initView() {
        inflate(getContext(), R.layout.view_cart_operations, this);

        ButterKnife.bind(this);

        layoutCartOperations.setActivated(true);
    }
}
