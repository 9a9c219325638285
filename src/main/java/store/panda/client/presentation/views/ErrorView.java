/*
 * Inflates an error layout into this LinearLayout, binds its message text and retry button through
 * ButterKnife, and applies optional errorMessage and errorButtonText attributes from XML. Callers
 * then attach a click handler through setOnButtonClickListener; both constructors finish binding
 * first, so the button exists by then.
 */
package store.panda.client.presentation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;

public class ErrorView extends LinearLayout {

    @BindView(R.id.textViewMessage)
    TextView textViewMessage;

    @BindView(R.id.buttonRetry)
    Button button;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflation must come before ButterKnife.bind, because binding looks up the message and
        // button views that this layout adds as children.
        inflate(getContext(), R.layout.view_error_v2, this);
        ButterKnife.bind(this);

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.ErrorView, defStyleAttr, 0);
            try {
                // Each attribute is applied only when present, so an omitted one keeps the
                // layout's own text; recycle runs in finally even if reading throws.
                if (typedArray.hasValue(R.styleable.ErrorView_errorButtonText)) {
                    button.setText(typedArray.getString(R.styleable.ErrorView_errorButtonText));
                }
                if (typedArray.hasValue(R.styleable.ErrorView_errorMessage)) {
                    textViewMessage.setText(typedArray.getString(R.styleable.ErrorView_errorMessage));
                }
            } finally {
                typedArray.recycle();
            }
        }
    }

    public void setOnButtonClickListener(View.OnClickListener onButtonClickListener) {
        button.setOnClickListener(onButtonClickListener);
    }

}
