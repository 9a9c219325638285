/*
 * Holds the view size and its four paddings and derives the space left inside them. The builder
 * fills one instance and returns that same instance from build. Drawing code offsets horizontally
 * by paddingLeft and vertically by paddingBottom, and only those two paddings have getters.
 */
package store.panda.client.presentation.views.slidetounlock.model;

public class SlideLayout {
    private int width;
    private int height;
    private int paddingBottom;
    private int paddingTop;
    private int paddingLeft;
    private int paddingRight;

    /**
     * For example, a width of 600 with 20 padding on each side gives 560.
     */
    public int getAvailableWidth() {
        return width - paddingLeft - paddingRight;
    }

    /**
     * The thumb radius is half of this, rounded down by integer division.
     */
    public int getAvailableHeight() {
        return height - paddingTop - paddingBottom;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public static class SlideLayoutBuilder {
        private SlideLayout layout;

        public SlideLayoutBuilder() {
            layout = new SlideLayout();
        }

        public SlideLayoutBuilder withWidth(int width) {
            layout.width = width;
            return this;
        }

        public SlideLayoutBuilder withHeight(int height) {
            layout.height = height;
            return this;
        }

        public SlideLayoutBuilder withPaddingBottom(int paddingBottom) {
            layout.paddingBottom = paddingBottom;
            return this;
        }

        public SlideLayoutBuilder withPaddingTop(int paddingTop) {
            layout.paddingTop = paddingTop;
            return this;
        }

        public SlideLayoutBuilder withPaddingLeft(int paddingLeft) {
            layout.paddingLeft = paddingLeft;
            return this;
        }

        public SlideLayoutBuilder withPaddingRight(int paddingRight) {
            layout.paddingRight = paddingRight;
            return this;
        }

        public SlideLayout build() {
            return layout;
        }
    }
}
