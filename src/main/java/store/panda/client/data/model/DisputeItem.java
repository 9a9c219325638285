/*
 * Pairs a Dispute with an OrderItem; both fields only have getters.
 */
package store.panda.client.data.model;

public class DisputeItem {
    private Dispute discussion;
    private OrderItem productItem;

    public Dispute getDiscussion() {
        return discussion;
    }

    public OrderItem getProductItem() {
        return productItem;
    }
}
