/*
 * Plays one video from a URL passed in the start intent and shows a progress bar while it loads.
 * The activity is a passive view: onCreate attaches it to the injected presenter and asks it to
 * load, and the presenter calls back into initMediaPlayer. VideoView prepared and error events go
 * back through the presenter, which then either plays the video or shows an error and closes the
 * screen. The presenter link is ended in onDestroy.
 */
package store.panda.client.presentation.screens.connectus.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;

public class SimpleVideoPlayerActivity extends BaseDaggerActivity implements SimpleVideoPlayerView {

    private static final String EXTRA_VIDEO_URL = "store.panda.clent.EXTRA.videoUrl";

    /**
     * Builds the only intent this screen reads; the url is stored under EXTRA_VIDEO_URL and read
     * back as is in initMediaPlayer, so it must be a string Uri.parse accepts.
     */
    public static Intent createStartIntent(Context context, String url) {
        Intent intent = new Intent(context, SimpleVideoPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_URL, url);
        return intent;
    }

    @Inject SimpleVideoPlayerPresenter presenter;

    @BindView(R.id.videoView) VideoView videoView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first because presenter is used below, and binding follows setContentView
        // so the three views exist before the presenter starts calling back.
        activityComponent().inject(this);
        setContentView(R.layout.activity_simple_video_player);
        ButterKnife.bind(this);

        presenter.attachView(this);

        toolbar.setNavigationOnClickListener(view -> navigateBack(this, view));

        // loadVideo calls showProgressView and then initMediaPlayer right away, so it has to come
        // after attachView and the bind above.
        presenter.loadVideo();
    }

    @Override
    public void onDestroy() {
        // Ends the link set up by attachView in onCreate before the base class tears the activity
        // down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void initMediaPlayer() {
        MediaController mc = new MediaController(this);
        mc.setAnchorView(videoView);
        // Reads the extra set by createStartIntent; the parsed string is what VideoView opens.
        Uri yt = Uri.parse(getIntent().getStringExtra(EXTRA_VIDEO_URL));
        videoView.setMediaController(mc);
        // The error listener is registered before setVideoURI so that a failure raised while the
        // URI is opened still reaches the presenter.
        videoView.setOnErrorListener((player, what, extra) -> handleVideoError(this, player, what, extra));
        videoView.setVideoURI(yt);
        // Preparation ends in presenter.onVideoPrepared, which hides the progress bar and calls
        // playVideo.
        videoView.setOnPreparedListener(player -> handleVideoPrepared(this, player));
    }

    @Override
    public void finishCurrentScreen() {
        finish();
    }

    @Override
    public void showVideoViewError() {
        Toast.makeText(SimpleVideoPlayerActivity.this, R.string.video_player_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideProgressView() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void playVideo() {
        // Only reached from the presenter's prepared handler, so start() runs on a prepared video.
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    public void showProgressView() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The static helpers take the activity explicitly, and the lambdas pass this; the clicked view
     * is not used.
     */
    private static void navigateBack(SimpleVideoPlayerActivity activity, View v) {
        activity.presenter.onNavigationClicked();
    }

    // Returning true marks the error as handled so the player skips its own error dialog
    static boolean handleVideoError(SimpleVideoPlayerActivity activity, MediaPlayer mp, int what, int extra) {
        activity.presenter.onVideoError();
        return true;
    }

    /**
     * The prepared MediaPlayer is not used here; playback is started through the presenter and
     * playVideo.
     */
    static void handleVideoPrepared(SimpleVideoPlayerActivity activity, MediaPlayer mp) {
        activity.presenter.onVideoPrepared();
    }
}
