/*
 * Holds the pixel rectangle of one order-tracking step with its stage, status and icon ids, and
 * derives the arrow and corner sizes from the rectangle's height. Shapes are filled through the
 * nested builder, which writes straight into the one instance it later returns. Copying from a
 * source shape shares its icons array instead of cloning it.
 */
package store.panda.client.presentation.views.order;

/**
 * Bounds, stage, status and icons of one step of OrderStateView. The arrow tip and the rounded
 * corners scale with the step height.
 */
public class OrderStepShape {
    private int left;
    private int top;
    private int right;
    private int bottom;
    private OrderTrackingStates.StageStatus status;
    private OrderTrackingStates.OrderStage stage;
    private int[] icons;

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getWidth() {
        // The edges are not required to be in order, so a right edge left of the left edge gives a
        // negative width; the same holds for height.
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

    public OrderTrackingStates.StageStatus getStatus() {
        return status;
    }

    public OrderTrackingStates.OrderStage getStage() {
        return stage;
    }

    public int[] getIcons() {
        return icons;
    }

    /** How far the tip reaches past the right edge. */
    public int getArrowWidth() {
        // Integer division truncates: a step 50 px high gets an arrow 12 px wide.
        return getHeight() / 4;
    }

    /** Size of the oval whose quarter rounds a corner. */
    public int getCornerSize() {
        // For a 50 px high step the corner oval is 16 px, so getCornerRadius gives 8.
        return getHeight() / 3;
    }

    public int getCornerRadius() {
        return getCornerSize() / 2;
    }

    /**
     * Starts empty or from a copy of another shape.
     */
    public static class OrderStepShapeBuilder {
        /**
         * The builder creates its shape once and mutates it, and build returns that same object.
         * Setters called after build change the shape already handed out, and every build call
         * returns the same instance.
         */
        private final OrderStepShape shape = new OrderStepShape();

        public OrderStepShapeBuilder() {
        }

        public OrderStepShapeBuilder(OrderStepShape source) {
            shape.left = source.left;
            shape.top = source.top;
            shape.right = source.right;
            shape.bottom = source.bottom;
            shape.status = source.status;
            shape.stage = source.stage;
            // The array is copied by reference, so the source and the new shape share one icons
            // array.
            shape.icons = source.icons;
        }

        public OrderStepShapeBuilder left(int left) {
            shape.left = left;
            return this;
        }

        public OrderStepShapeBuilder top(int top) {
            shape.top = top;
            return this;
        }

        public OrderStepShapeBuilder right(int right) {
            shape.right = right;
            return this;
        }

        public OrderStepShapeBuilder bottom(int bottom) {
            shape.bottom = bottom;
            return this;
        }

        public OrderStepShapeBuilder status(OrderTrackingStates.StageStatus status) {
            shape.status = status;
            return this;
        }

        public OrderStepShapeBuilder stage(OrderTrackingStates.OrderStage stage) {
            shape.stage = stage;
            return this;
        }

        public OrderStepShapeBuilder icons(int[] icons) {
            shape.icons = icons;
            return this;
        }

        public OrderStepShape build() {
            return shape;
        }
    }
}
