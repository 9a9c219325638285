/*
 * A square container that stacks a placeholder achievement image on top of an
 * AchievementProgressView. init reads colours and ring padding from XML attributes, falling back
 * to defaults, and passes them to the progress view. It then insets the image by the same padding
 * so it sits inside the ring. The public methods pass progress, ring visibility and background
 * visibility on to the progress view.
 */
package store.panda.client.presentation.views.achievement;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import store.panda.client.R;

public class AchievementView extends RelativeLayout {

    private int progressColor;
    private int achievementBackgroundColor;
    private int progressBackgroundColor;
    private int progressPadding;

    private ImageView imageView;
    private AchievementProgressView progressView;

    private static final int whiteColor = Color.argb(255, 255, 255, 255);
    /**
     * Its alpha is 0, so the default achievement background is fully transparent.
     */
    private static final int neonGreenColor = Color.argb(0, 57, 255, 20);

    public AchievementView(Context context) {
        super(context);
        init(context, null);
    }

    public AchievementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height is measured against the
        // width constraint; the smaller measured side then becomes both sides.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes, the colour and padding fields stay 0: transparent colours and no
        // padding, and with zero padding the progress view draws no ring.
        if(attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, store.panda.client.R.styleable.AchievementView, 0, 0);

            try {
                progressColor = ta.getColor(R.styleable.AchievementView_achievementProgressColor, whiteColor);
                progressBackgroundColor = ta.getColor(R.styleable.AchievementView_achievementProgressBackgroundColor, whiteColor);
                achievementBackgroundColor = ta.getColor(R.styleable.AchievementView_achievementBackgroundColor, neonGreenColor);
                // getDimension returns pixels; the cast drops any fraction.
                progressPadding = (int) ta.getDimension(R.styleable.AchievementView_achievementProgressPadding, 0);
            } finally {
                // finally recycles the TypedArray even if reading an attribute throws.
                ta.recycle();
            }
        }

        setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));

        // Both children get the same attribute set, so the standard view attributes in it are read
        // by them too.
        progressView = new AchievementProgressView(context, attrs);
        progressView.setProgressColor(progressColor);
        progressView.setProgressPadding(progressPadding);
        progressView.setProgressBackgroundColor(progressBackgroundColor);
        progressView.setAchievementBackgroundColor(achievementBackgroundColor);
        progressView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));

        // Added first, so the image added after it draws on top.
        addView(progressView);

        imageView = new ImageView(context, attrs);
        imageView.setImageResource(R.drawable.ic_achievement_placeholder);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));

        // Padding by the ring thickness keeps the image inside the ring.
        imageView.setPadding(progressPadding, progressPadding, progressPadding, progressPadding);

        addView(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setProgress(float entityProgress, boolean animate) {
        progressView.setProgress(entityProgress, animate);
    }

    public void setShowProgress(boolean show) {
        progressView.setShowProgress(show);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The children get the same value directly as well as through the parent, so each one
        // reports it when asked on its own.
        imageView.setVisibility(visibility);
        progressView.setVisibility(visibility);
    }

    public void setAchievementBackgroundVisible(boolean visible) {
        progressView.setAchievementBackgroundVisible(visible);
    }
}
