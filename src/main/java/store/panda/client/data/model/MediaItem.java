/*
 * Tags a media entry by kind with an int: 0 for camera, 1 for image.
 */
package store.panda.client.data.model;

public interface MediaItem {

    int TYPE_CAMERA = 0;
    int TYPE_IMAGE = 1;

    int getType();
}
