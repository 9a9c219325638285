/*
 * Drives the video screen through SimpleVideoPlayerView. loadVideo shows progress and sets up the
 * player. A prepared event then hides progress and plays, while an error hides progress, shows a
 * message and finishes the screen. Each handler first checks that a view is attached.
 */
package store.panda.client.presentation.screens.connectus.videoplayer;

import store.panda.client.presentation.base.BasePresenter;

public class SimpleVideoPlayerPresenter extends BasePresenter<SimpleVideoPlayerView> {

    public void onNavigationClicked() {
        checkViewAttached();
        getView().finishCurrentScreen();
    }

    public void onVideoError() {
        checkViewAttached();
        SimpleVideoPlayerView view = getView();
        view.hideProgressView();
        view.showVideoViewError();
        view.finishCurrentScreen();
    }

    public void onVideoPrepared() {
        checkViewAttached();
        SimpleVideoPlayerView view = getView();
        view.hideProgressView();
        view.playVideo();
    }

    public void loadVideo() {
        checkViewAttached();
        SimpleVideoPlayerView view = getView();
        view.showProgressView();
        view.initMediaPlayer();
    }

    @Override
    protected void onDetach() {
    }
}
