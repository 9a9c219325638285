/*
 * A media entry with no data whose type is always TYPE_CAMERA.
 */
package store.panda.client.data.model;

public class CameraItem implements MediaItem {

    public CameraItem() {
    }

    @Override
    public int getType() {
        return TYPE_CAMERA;
    }
}
