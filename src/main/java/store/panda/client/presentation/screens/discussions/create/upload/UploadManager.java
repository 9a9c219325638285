/*
 * Lets callers watch one upload's progress by URL and cancel that upload.
 */
package store.panda.client.presentation.screens.discussions.create.upload;

import rx.subjects.BehaviorSubject;

public interface UploadManager {

    BehaviorSubject<UploadProgress> observeProgress(String url);

    void cancelUpload(String url);

}
