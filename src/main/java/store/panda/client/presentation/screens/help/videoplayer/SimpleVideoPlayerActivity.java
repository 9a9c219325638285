/*
 * Plays one video from a URL passed in the start intent, showing a progress bar until the player
 * is ready and closing the screen on a player error or a toolbar navigation click. The activity is
 * the view of SimpleVideoPlayerPresenter. onCreate injects and binds the views, attaches itself
 * and calls initView, and the presenter then calls back showProgressView and initMediaPlayer.
 * Player callbacks go to the presenter, which either hides the progress bar and starts playback or
 * shows an error and finishes. Optional VideoPlayerParams in the intent supply the analytics
 * events sent when the player is prepared and when the screen is destroyed.
 */
package store.panda.client.presentation.screens.help.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;

public class SimpleVideoPlayerActivity extends BaseDaggerActivity implements SimpleVideoPlayerView {

    /**
     * initMediaPlayer reads the URL key back and getPlayerParams reads the params key, so both
     * must match what createStartIntent writes.
     */
    private static final String EXTRA_VIDEO_PARAMS = "params";
    private static final String EXTRA_VIDEO_URL = "store.panda.clent.EXTRA.videoUrl";

    @Inject SimpleVideoPlayerPresenter presenter;

    @BindView(R.id.videoView) VideoView videoView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    /**
     * Builds on the URL-only overload and adds the params. Without params, playback still works
     * but no play or close events are tracked.
     */
    public static Intent createStartIntent(@NonNull Context context, @NonNull String videoUrl, @NonNull VideoPlayerParams palyerParams) {
        Intent intent = createStartIntent(context, videoUrl);
        intent.putExtra(EXTRA_VIDEO_PARAMS, palyerParams);
        return intent;
    }

    public static Intent createStartIntent(@NonNull Context context, @NonNull String videoUrl) {
        Intent intent = new Intent(context, SimpleVideoPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_URL, videoUrl);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView so the presenter field is set, and
        // ButterKnife.bind must follow setContentView so the bound views exist.
        activityComponent().inject(this);
        setContentView(R.layout.activity_simple_video_player);
        ButterKnife.bind(this);
        // The view is attached before initView, because initView checks for an attached view and
        // then calls back into this activity.
        presenter.attachView(this);
        toolbar.setNavigationOnClickListener(view -> presenter.onNavigationClicked());
        presenter.initView();
    }

    @Override
    public void onDestroy() {
        // The close event is sent first, and only when params were supplied. Detaching afterwards
        // stops the presenter from calling back into a destroyed activity.
        presenter.trackPlayback(getPlayerParams());
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void initMediaPlayer() {
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        // Relies on the URL extra, which both createStartIntent overloads set.
        Uri uri = Uri.parse(getIntent().getStringExtra(EXTRA_VIDEO_URL));
        videoView.setMediaController(mediaController);
        // Returning true marks the error as handled, so VideoView shows no default error dialog.
        // The presenter's toast and finish are used instead.
        videoView.setOnErrorListener((mp, what, extra) -> {
            presenter.onVideoError();
            return true;
        });
        videoView.setVideoURI(uri);
        // When the player is prepared, the presenter hides the progress bar and starts playback.
        // The params passed here may be null.
        videoView.setOnPreparedListener(mp -> presenter.onPlayerPrepared(getPlayerParams()));
    }

    @Override
    public void finishCurrentScreen() {
        finish();
    }

    @Override
    public void showVideoViewError() {
        Toast.makeText(this, R.string.video_player_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideProgressView() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void playVideo() {
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    public void showProgressView() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Nullable
    private VideoPlayerParams getPlayerParams() {
        Intent intent = getIntent();
        // Returns null when there are no extras, when the key is missing or when the stored value
        // is null; the presenter then skips analytics.
        if (null != intent.getExtras() && intent.getExtras().containsKey(EXTRA_VIDEO_PARAMS)) {
            final Parcelable parcelableExtra = getIntent().getParcelableExtra(EXTRA_VIDEO_PARAMS);
            if (null != parcelableExtra) {
                return ((VideoPlayerParams) parcelableExtra);
            }
        }
        return null;
    }

}
