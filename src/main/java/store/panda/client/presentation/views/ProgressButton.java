package store.panda.client.presentation.views;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;

/**
 * View that allows to easily switch between loading and label state
 */
public class ProgressButton extends ConstraintLayout {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.buttonApply)
    Button button;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Constructor
     *
     * @param context Context
     * @param attrs   Attributes
     */
    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Constructor
     *
     * @param context  Context
     * @param attrs    Attributes
     * @param defStyle Style
     */
    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        inflateLayout();
        // Binding must follow inflation so the bound ids exist in this view.
        ButterKnife.bind(this);
    }

    /**
     * Inflates layout
     */
    protected void inflateLayout() {
        inflate(getContext(), R.layout.view_loading_button, this);
    }

    /**
     * Shows loading state
     */
    public void showLoading() {
        // Clearing the label leaves only the progress bar visible on the button.
        button.setText("");
        progressBar.setVisibility(VISIBLE);
        // frameLayout takes clicks only in the loading state. showLabel turns this off again.
        frameLayout.setClickable(true);
    }

    /**
     * Shows label state
     */
    public void showLabel(String label) {
        // INVISIBLE keeps the progress bar's layout space, so switching states does not resize the
        // view.
        progressBar.setVisibility(INVISIBLE);
        button.setText(label);
        frameLayout.setClickable(false);
    }

    /**
     * Sets listener to be invoked when user clicks on the button
     *
     * @param listener Listener
     */
    public void setOnButtonClickListener(OnClickListener listener) {
        // The listener goes to the inner button, not to this layout.
        button.setOnClickListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling a layout does not disable its children, so the state is passed on to the
        // button.
        button.setEnabled(enabled);
    }
}
