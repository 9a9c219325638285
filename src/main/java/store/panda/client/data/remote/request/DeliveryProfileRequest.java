/*
 * Wraps a single delivery profile id, fixed when the object is constructed.
 */
package store.panda.client.data.remote.request;

public class DeliveryProfileRequest {

    private String deliveryProfileId;

    public DeliveryProfileRequest(String deliveryProfileId) {
        this.deliveryProfileId = deliveryProfileId;
    }
}
