package store.panda.client.presentation.views.order;

/**
 * The stages an order passes through, in order, and how far each one is.
 */
public final class OrderTrackingStates {

    private OrderTrackingStates() {
    }

    public enum OrderStage {
        PAID, APPROVED, SHIPPED, DELIVERED
    }

    /**
     * The index picks the await, pending or done icon of a stage.
     */
    public enum StageStatus {
        AWAIT(0), PENDING(1), DONE(2);

        private final int index;

        StageStatus(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
