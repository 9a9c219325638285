/*
 * Tracks photo uploads by URI string. Each photo has a BehaviorSubject of UploadProgress and the
 * pair of Rx subscriptions that feed it, and one extra subject tells whether every tracked upload
 * has settled. uploadFile starts a real upload and routes both its progress stream and its server
 * response into the photo's subject. startUploads registers paths that are already uploaded as
 * finished. Any change to the subjects recomputes the overall flag through updateUploadingState.
 */
package store.panda.client.presentation.screens.discussions.create.upload;

import android.net.Uri;
import android.util.Pair;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import timber.log.Timber;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import store.panda.client.data.remote.response.FileUploadResponse;

public class PhotoUploadManager implements UploadManager {

    private Map<String, BehaviorSubject<UploadProgress>> progressSubjects = new HashMap<>();
    /**
     * Holds the progress subscription first and the upload subscription second, under the same key
     * as progressSubjects.
     */
    private Map<String, Pair<Subscription, Subscription>> subscriptions = new HashMap<>();
    /**
     * Carries true once nothing tracked is pending. It emits on each recomputation, even when the
     * value has not changed.
     */
    private BehaviorSubject<Boolean> uploadingSubject = BehaviorSubject.create();

    @Override
    public BehaviorSubject<UploadProgress> observeProgress(String url) {
        Uri uri = Uri.parse(url);
        String uriString = uri.toString();
        return getOrCreateSubject(uriString);
    }

    @Override
    public void cancelUpload(String url) {
        // Unsubscribing first stops late callbacks before the subject is completed below. A later
        // uploadFile for this file then starts over with a fresh subject.
        if (subscriptions.containsKey(url)) {
            subscriptions.get(url).first.unsubscribe();
            subscriptions.get(url).second.unsubscribe();
            subscriptions.remove(url);
        }
        if (progressSubjects.containsKey(url)) {
            progressSubjects.get(url).onCompleted();
            progressSubjects.remove(url);
        }
        updateUploadingState();
    }

    public BehaviorSubject<Boolean> observeUploading() {
        return uploadingSubject;
    }

    private BehaviorSubject<UploadProgress> getOrCreateSubject(String url) {
        if (progressSubjects.containsKey(url)) {
            BehaviorSubject<UploadProgress> subject = progressSubjects.get(url);
            if (subject != null) {
                return subject;
            }
        }
        BehaviorSubject<UploadProgress> subject = BehaviorSubject.create();
        progressSubjects.put(url, subject);
        // A new subject has no value yet, so this recomputation reports uploads as unfinished and
        // emits false.
        updateUploadingState();
        return subject;
    }

    // Marks already uploaded urls as finished uploads.
    public void startUploads(List<String> processedPaths) {
        for (final String url : processedPaths) {
            final BehaviorSubject<UploadProgress> subject = getOrCreateSubject(url);
            // Only a subject without a value is seeded, so files already in progress keep their
            // state. Observable.just emits at once on this thread, so the subject holds a complete
            // value before the loop moves on.
            if (subject.getValue() == null) {
                Subscription subscription = Observable.just(new UploadProgress(1f, url)).subscribe(progress -> {
                    emitProgress(subject, progress);
                });
                // The same subscription fills both slots, so the cancel methods can unsubscribe
                // first and second without null checks.
                subscriptions.put(url, new Pair<>(subscription, subscription));
            }
        }
    }

    private void emitProgress(BehaviorSubject<UploadProgress> subject, UploadProgress progress) {
        subject.onNext(progress);
        updateUploadingState();
    }

    public BehaviorSubject<UploadProgress> uploadFile(File file, Observable<FileUploadResponse> fileObservable, PublishSubject<Float> progressPublishSubject) {
        Uri uri = Uri.fromFile(file);
        // A subject that ended in an error is dropped, so the new upload reports on a fresh one.
        BehaviorSubject<UploadProgress> failed = progressSubjects.get(uri.toString());
        if (failed != null && failed.hasThrowable()) {
            progressSubjects.remove(uri.toString());
        }
        final BehaviorSubject<UploadProgress> subject = getOrCreateSubject(uri.toString());
        // A subject that already has a value means this file is uploading or done. No second
        // upload starts, and that subject is returned as is.
        if (subject.getValue() == null) {

            // Both streams deliver on the Android main thread, so the subjects and the uploading
            // flag are updated there.
            Subscription progressSubscription = progressPublishSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Float>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e);
                }

                @Override
                public void onNext(Float progress) {
                    emitProgressValue(progress);
                }

                void emitProgressValue(Float progress) {
                    if(!subject.hasCompleted() && !subject.hasThrowable()) {
                        // These readings carry no URL, so isComplete stays false even at 1.0. Only
                        // the server response below can finish the upload.
                        subject.onNext(new UploadProgress(progress));
                    }
                }
            });

            Subscription uploadSubscription = fileObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FileUploadResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e);
                    // The error is kept on the subject, and from then on updateUploadingState no
                    // longer counts this photo as pending.
                    subject.onError(e);
                    updateUploadingState();
                }

                @Override
                public void onNext(FileUploadResponse fileUploadResponse) {
                    emitUploadResult(fileUploadResponse);
                }

                void emitUploadResult(FileUploadResponse response) {
                    // When the response's image is non-null, this value satisfies isComplete.
                    subject.onNext(new UploadProgress(1f, response.getImage()));
                    updateUploadingState();
                }
            });

            subscriptions.put(uri.toString(), new Pair<>(progressSubscription, uploadSubscription));
        }
        return subject;
    }

    // Emits false while any tracked upload is still waiting for a complete result.
    private void updateUploadingState() {
        // Example: photo A at 0.4 with no URL plus a failed photo B gives false, because of A. B
        // alone, or no subjects at all, gives true.
        boolean uploadingComplete = true;
        for (BehaviorSubject<UploadProgress> subject : progressSubjects.values()) {
            if (!subject.hasThrowable() && (!subject.hasValue() || !subject.getValue().isComplete())) {
                uploadingComplete = false;
                break;
            }
        }
        uploadingSubject.onNext(uploadingComplete);
    }

    public void cancelAll() {
        for (Pair<Subscription, Subscription> pair : subscriptions.values()) {
            pair.first.unsubscribe();
            pair.second.unsubscribe();
        }
        subscriptions.clear();
        // With both maps empty, the recomputation finds nothing pending and emits true.
        progressSubjects.clear();
        updateUploadingState();
    }
}
