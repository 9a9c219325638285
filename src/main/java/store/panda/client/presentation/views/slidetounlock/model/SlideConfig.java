/*
 * Holds the slider's look: colors, border width, label text, icon flag and two optional bitmaps.
 * SlideConfigBuilder fills the fields of a single instance, and build returns that same instance.
 * A with call made after build therefore still changes the config already handed out. After build,
 * setText is the only setter on the config itself.
 */
package store.panda.client.presentation.views.slidetounlock.model;

import android.graphics.Bitmap;

public class SlideConfig {
    /**
     * Color of the track ahead of the thumb, drawn by LabelPainter.
     */
    private int trackColor;
    private int thumbColor;
    private int thumbFillColor;
    /**
     * Drawn inside the thumb when not null.
     */
    private Bitmap thumbBitmap;
    /**
     * When not null, SlideRenderer.setup uses BitmapRenderer for the icon instead of RectRenderer.
     */
    private Bitmap arrowBitmap;
    /**
     * Width of the thumb ring when not pressed; LabelPainter uses three times it as text padding.
     */
    private int strokeWidth;
    private int textColor;
    private String text;
    private boolean iconEnabled;

    public int getTrackColor() {
        return trackColor;
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public int getThumbFillColor() {
        return thumbFillColor;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getText() {
        return text;
    }

    public boolean isIconEnabled() {
        return iconEnabled;
    }

    /**
     * A LabelPainter fits the text once, on its first draw. New text therefore shows only on a
     * painter that has not drawn yet, such as one made by the next setup.
     */
    public void setText(String text) {
        this.text = text;
    }

    public Bitmap getArrowBitmap() {
        return arrowBitmap;
    }

    public static class SlideConfigBuilder {

        private SlideConfig config;

        public SlideConfigBuilder() {
            config = new SlideConfig();
        }

        public SlideConfigBuilder withTrackColor(int trackColor) {
            config.trackColor = trackColor;
            return this;
        }

        public SlideConfigBuilder withThumbColor(int thumbColor) {
            config.thumbColor = thumbColor;
            return this;
        }

        public SlideConfigBuilder withThumbFillColor(int thumbFillColor) {
            config.thumbFillColor = thumbFillColor;
            return this;
        }

        public SlideConfigBuilder withThumbBitmap(Bitmap thumbBitmap) {
            config.thumbBitmap = thumbBitmap;
            return this;
        }

        public SlideConfigBuilder withArrowBitmap(Bitmap arrowBitmap) {
            config.arrowBitmap = arrowBitmap;
            return this;
        }

        public SlideConfigBuilder withStrokeWidth(int strokeWidth) {
            config.strokeWidth = strokeWidth;
            return this;
        }

        public SlideConfigBuilder withTextColor(int textColor) {
            config.textColor = textColor;
            return this;
        }

        public SlideConfigBuilder withText(String text) {
            config.text = text;
            return this;
        }

        public SlideConfigBuilder withIconEnabled(boolean iconEnabled) {
            config.iconEnabled = iconEnabled;
            return this;
        }

        public SlideConfig build() {
            return config;
        }
    }

}
