/*
 * Shares one stateless factory instance, and each get call constructs a new PhotoUploadManager, so
 * the factory itself never reuses a manager.
 */
package store.panda.client.presentation.screens.discussions.create.upload;

import dagger.internal.Factory;

public final class PhotoUploadManager_Factory implements Factory<PhotoUploadManager> {

    private static final PhotoUploadManager_Factory INSTANCE = new PhotoUploadManager_Factory();

    @Override
    public PhotoUploadManager get() {
        return createInstance();
    }

    public PhotoUploadManager createInstance() {
        return new PhotoUploadManager();
    }

    public static Factory<PhotoUploadManager> create() {
        return INSTANCE;
    }
}
