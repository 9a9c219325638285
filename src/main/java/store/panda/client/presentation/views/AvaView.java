/*
 * Displays an avatar as either two-letter initials or an image, keeping both child views inflated
 * and toggling which one is visible. loadAvatar always sets the initials text first, then shows
 * the photo only once the image loader reports success, and falls back to initials on error, on an
 * empty URL or when forced. loadImage and loadRoundedImage skip the initials and show the image
 * view at once. The XML constructors also read an optional pixel font size for the initials.
 */
package store.panda.client.presentation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import store.panda.client.R;
import store.panda.client.presentation.screens.reviews.ReviewActionCallback;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.util.ErrorLogger;

/**
 * Class represents avatar with photo or with first name and last name letters
 */
public class AvaView extends FrameLayout {
    private TextView textViewInitials;
    private ImageView imageViewPhoto;

    /**
     * Without attributes, the initials keep the text size from their layout.
     */
    public AvaView(Context context) {
        super(context);
        initViews(context);
    }

    public AvaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        readAttributes(context, attrs);
    }

    public AvaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        readAttributes(context, attrs);
    }

    public void loadAvatar(String name, String photoUrl, boolean isForced) {
        // Initials are set even when a photo follows, so they are ready if loading fails.
        textViewInitials.setText(getInitials(name));

        // isForced shows initials whatever the URL; the image view is only hidden, not cleared.
        if (TextUtils.isEmpty(photoUrl) || isForced) {
            textViewInitials.setVisibility(VISIBLE);
            imageViewPhoto.setVisibility(GONE);

        } else {
            // Visibility changes only in the callback, so the views keep their previous visibility
            // until loading ends. The review id and flag arguments of the callback are ignored.
            ImageLoader.loadImageWithListener(imageViewPhoto, photoUrl, new ReviewActionCallback() {
                @Override
                public void onSuccess(long reviewId, boolean createdByMe) {
                    textViewInitials.setVisibility(GONE);
                    imageViewPhoto.setVisibility(VISIBLE);
                }

                @Override
                public void onError(long reviewId, Exception e) {
                    textViewInitials.setVisibility(VISIBLE);
                    imageViewPhoto.setVisibility(GONE);
                }
            });
        }
    }

    public void loadAvatar(String name, String photoUrl) {
        loadAvatar(name, photoUrl, false);
    }

    /**
     * Shows the image view before loading finishes; there is no fallback to initials here.
     */
    public void loadImage(String photoUrl) {
        textViewInitials.setVisibility(GONE);
        imageViewPhoto.setVisibility(VISIBLE);

        ImageLoader.loadRoundedCornerImage(imageViewPhoto, photoUrl);
    }

    public void loadRoundedImage(String photoUrl) {
        textViewInitials.setVisibility(GONE);
        imageViewPhoto.setVisibility(VISIBLE);

        // The corner radius comes from an integer resource, not a dimension.
        ImageLoader.loadAllCornersImage(imageViewPhoto, photoUrl, getResources().getInteger(R.integer.corner_radius));
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot false and then calling addView keeps the add order; the
        // image is added last, so in this FrameLayout it draws above the initials.
        textViewInitials = (TextView) inflater.inflate(R.layout.item_ava_text, this, false);
        this.addView(textViewInitials);

        imageViewPhoto = (ImageView) inflater.inflate(R.layout.item_ava_image, this, false);
        this.addView(imageViewPhoto);
    }

    /**
     * Takes the first letter of the first two space-separated words, upper-cased: "anna maria
     * smith" gives "AM". A null or single-word name, a leading or double space (an empty first or
     * second part), or a non-letter first character yields a single space.
     */
    private String getInitials(String name) {
        String result = " ";

        if (!TextUtils.isEmpty(name) && name.contains(" ")) {
            String[] arr = name.split(" ");
            if (arr.length > 1 && !TextUtils.isEmpty(arr[0]) && !TextUtils.isEmpty(arr[1])) {
                char firstChar = arr[0].toCharArray()[0];
                char lastChar = arr[1].toCharArray()[0];
                if (Character.isLetter(firstChar) && Character.isLetter(lastChar)) {
                    result = firstChar + "" + lastChar;
                    result = result.toUpperCase();
                }
            }
        }

        return result;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Starts as null so finally can tell whether obtainStyledAttributes succeeded.
        TypedArray attributes = null;
        try {
            // The font size is read in pixels. A zero or negative value leaves the text size
            // unchanged.
            attributes = context.obtainStyledAttributes(attrs, store.panda.client.R.styleable.AvaView, 0, 0);
            float defaultFontSize = getResources().getDimension(R.dimen.ava_font);
            float fontSize = attributes.getDimension(R.styleable.AvaView_avaFontSize, defaultFontSize);

            if (fontSize > 0) {
                textViewInitials.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            }
        } catch (Exception e) {
            // A failure while reading is logged, and the initials keep their layout text size.
            ErrorLogger.logException(e);
        } finally {
            if (attributes != null) {
                // The TypedArray is recycled whether or not reading succeeded.
                attributes.recycle();
            }
        }
    }
}
