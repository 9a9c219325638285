/*
 * A centred, vertical placeholder made of an image, a title, a message and an optional button,
 * inflated from a layout into itself. When XML attributes are given, the image, title and message
 * are read from them, falling back to a search image and default strings. The one-argument
 * constructor skips this and keeps the layout's own content. The setters replace parts at run
 * time, and the button stays hidden until setEmptyButton supplies text and a listener.
 */
package ru.cynetro.jin.ui.views;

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

import ru.cynetro.jin.resources.Styleables;

import store.panda.client.R;

public class EmptyView extends LinearLayout {

    @BindView(R.id.imageViewEmptyImage)
    ImageView imageViewEmptyImage;
    @BindView(R.id.textViewEmptyTitle)
    TextView textViewEmptyTitle;
    @BindView(R.id.textViewEmptyMessage)
    TextView textViewEmptyMessage;
    @BindView(R.id.buttonEmptyAdd)
    Button buttonEmptyAdd;

    public EmptyView(Context context) {
        super(context);
        initView(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_empty, this);

        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        ButterKnife.bind(this);

        // The button is hidden by default, so a screen without an action shows none.
        buttonEmptyAdd.setVisibility(GONE);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    Styleables.EmptyView,
                    0, 0);

            // Indices 0, 1 and 2 of the styleable array hold the image, title and message resource
            // ids; an absent attribute gives the default.
            try {
                imageViewEmptyImage.setImageResource(a.getResourceId(0, R.drawable.ic_img_search));
                textViewEmptyTitle.setText(a.getResourceId(1, R.string.empty_default_title));
                textViewEmptyMessage.setText(a.getResourceId(2, R.string.empty_default_message));
            } finally {
                // Recycled in finally so the TypedArray is returned even if a setter throws.
                a.recycle();
            }
        }
    }

    public void setEmptyTitle(int title) {
        textViewEmptyTitle.setText(title);
    }

    public void setEmptyMessage(int message) {
        textViewEmptyMessage.setText(message);
    }

    public void setEmptyTitle(String title) {
        textViewEmptyTitle.setText(title);
    }

    public void setEmptyMessage(String message) {
        textViewEmptyMessage.setText(message);
    }

    public void setEmptyMessage(Spannable message) {
        textViewEmptyMessage.setText(message);
    }

    /**
     * A resource id of 0 hides the image entirely and leaves only the texts; any other id shows
     * the image again.
     */
    public void setEmptyImage(int image) {
        if (image == 0) {
            imageViewEmptyImage.setVisibility(GONE);
        } else {
            imageViewEmptyImage.setVisibility(VISIBLE);
            imageViewEmptyImage.setImageResource(image);
        }
    }

    /**
     * Each call reveals the button and replaces both its text and its listener.
     */
    public void setEmptyButton(int textResId, OnClickListener listener) {
        buttonEmptyAdd.setVisibility(VISIBLE);
        buttonEmptyAdd.setText(textResId);
        buttonEmptyAdd.setOnClickListener(listener);
    }
}
