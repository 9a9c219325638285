/*
 * The screen operations the presenter drives; SimpleVideoPlayerActivity implements them with its
 * progress bar, VideoView, toast and finish.
 */
package store.panda.client.presentation.screens.help.videoplayer;

import store.panda.client.presentation.base.MvpView;

public interface SimpleVideoPlayerView extends MvpView {

    void showProgressView();

    void hideProgressView();

    void initMediaPlayer();

    void playVideo();

    void finishCurrentScreen();

    void showVideoViewError();
}
