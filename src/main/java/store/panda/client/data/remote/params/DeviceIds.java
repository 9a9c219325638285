/*
 * Pairs a device identifier with a gaid, both set once in the constructor.
 */
package store.panda.client.data.remote.params;

public class DeviceIds {
    private String deviceId;
    private String gaid;

    public DeviceIds(String deviceId, String gaid) {
        this.deviceId = deviceId;
        this.gaid = gaid;
    }
}
