/*
 * Placeholder for empty screens that shows an image, a title, a message and an optional action
 * button in a centred vertical column. Every constructor inflates the layout and binds the views;
 * the XML constructors also read title, message and image resources, with defaults. The action
 * button starts hidden and appears only after setEmptyAction. Setters change the texts and image
 * later, and an image id of zero hides the image.
 */
package store.panda.client.presentation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.util.ErrorLogger;

public class EmptyView extends LinearLayout {

    @BindView(R.id.imageViewEmptyImage) ImageView imageViewEmptyImage;
    @BindView(R.id.textViewEmptyTitle) TextView textViewEmptyTitle;
    @BindView(R.id.textViewEmptyMessage) TextView textViewEmptyMessage;
    @BindView(R.id.buttonEmptyAdd) Button buttonEmptyAdd;

    public EmptyView(Context context) {
        super(context);
        // With no attributes, the title, message and image keep what the layout gives them.
        initAttributes(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // inflate attaches the layout to this view, so bind must follow it.
        inflate(context, R.layout.view_empty, this);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        ButterKnife.bind(this);
        // Hidden here so the empty state shows no action unless setEmptyAction is called.
        buttonEmptyAdd.setVisibility(GONE);

        if (attrs != null) {
            // Read through the theme, so values set in the theme also apply.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, store.panda.client.R.styleable.EmptyView, 0, 0);
            try {
                // Each attribute falls back to a default resource when unset.
                textViewEmptyTitle.setText(typedArray.getResourceId(R.styleable.EmptyView_emptyTitle, R.string.empty_default_title));
                textViewEmptyMessage.setText(typedArray.getResourceId(R.styleable.EmptyView_emptyMessage, R.string.empty_default_message));
                imageViewEmptyImage.setImageResource(typedArray.getResourceId(R.styleable.EmptyView_emptyImage, R.drawable.ic_empty_search));
            } catch (Throwable e) {
                // Any failure, Errors included, is logged, and the views set before it keep their
                // values.
                ErrorLogger.logError(e);
            } finally {
                // Recycled in finally, so this also happens after a failure.
                typedArray.recycle();
            }
        }
    }

    public void setEmptyTitle(int titleResourceId) {
        textViewEmptyTitle.setText(titleResourceId);
    }

    public void setEmptyMessage(int messageResourceId) {
        textViewEmptyMessage.setText(messageResourceId);
    }

    public void setEmptyTitle(String title) {
        textViewEmptyTitle.setText(title);
    }

    public void setEmptyMessage(String message) {
        textViewEmptyMessage.setText(message);
    }

    public void setEmptyMessage(Spannable spannable) {
        textViewEmptyMessage.setText(spannable);
    }

    public void setEmptyImage(int resourceId) {
        // A zero id hides the image view; any other id shows it and loads that drawable.
        if (resourceId == 0) {
            imageViewEmptyImage.setVisibility(GONE);
        } else {
            imageViewEmptyImage.setVisibility(VISIBLE);
            imageViewEmptyImage.setImageResource(resourceId);
        }
    }

    public void setEmptyAction(int textId, OnClickListener onClickListener) {
        // Once shown, the button is not hidden again by anything in this class.
        buttonEmptyAdd.setVisibility(VISIBLE);
        buttonEmptyAdd.setText(textId);
        buttonEmptyAdd.setOnClickListener(onClickListener);
    }
}
