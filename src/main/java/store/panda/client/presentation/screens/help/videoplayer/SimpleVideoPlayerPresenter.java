/*
 * Controls the video screen's flow. initView shows the progress bar and sets up the player; once
 * the player is prepared, the progress bar is hidden and playback starts; an error or a navigation
 * click finishes the screen. Analytics events from VideoPlayerParams are sent only when params are
 * non-null.
 */
package store.panda.client.presentation.screens.help.videoplayer;

import android.support.annotation.Nullable;

import rx.Observable;

import java.util.concurrent.TimeUnit;

import store.panda.client.domain.analytics.Analytics;
import store.panda.client.presentation.base.BasePresenter;

public class SimpleVideoPlayerPresenter extends BasePresenter<SimpleVideoPlayerView> {

    public void onNavigationClicked() {
        checkViewAttached();
        getView().finishCurrentScreen();
    }

    public void onVideoError() {
        checkViewAttached();
        getView().hideProgressView();
        getView().showVideoViewError();
        getView().finishCurrentScreen();
    }

    public void onPlayerPrepared(VideoPlayerParams params) {
        if (params != null) {
            // Track the play event one second after playback starts
            subscribe(Observable.just(params.getActionPlay()).delay(1, TimeUnit.SECONDS), Analytics::track);
        }
        // The delayed play-event subscription is started before the attached-view check runs.
        checkViewAttached();
        getView().hideProgressView();
        getView().playVideo();
    }

    public void initView() {
        checkViewAttached();
        getView().showProgressView();
        getView().initMediaPlayer();
    }

    /**
     * Uses no view, so it is safe to call just before detachView, which is where the activity
     * calls it.
     */
    public void trackPlayback(@Nullable VideoPlayerParams palyerParams) {
        if (palyerParams != null) {
            Analytics.track(palyerParams.getActionClose());
        }
    }

    @Override
    protected void onViewDetached() {

    }

}
