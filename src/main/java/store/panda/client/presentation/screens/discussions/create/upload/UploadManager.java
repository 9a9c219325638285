package store.panda.client.presentation.screens.discussions.create.upload;

/**
 * Minimal upload contract: watch progress for a url and cancel it by the same url.
 */
public interface UploadManager {

    e.h.a_2<UploadProgress> observeProgress(String url);

    void cancelUpload(String url);

}
