/*
 * Shows the splash while IntroPresenter works out which screen to open, and shows an error message
 * with a retry button when that fails. onCreate binds the views, injects and attaches the
 * presenter, then starts a load, and onStart hands over the launch intent's data uri. onStop
 * detaches the GIF listener and lets the presenter drop its subscription, and onRestart loads
 * again. The splash GIF reports its end through onAnimationCompleted, which tells the presenter,
 * and the presenter answers through the StartView methods.
 */
package store.panda.client.presentation.screens.start;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.transitionseverywhere.TransitionManager;

import javax.inject.Inject;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.debug.DebugActivity;
import store.panda.client.presentation.delegates.stack.StackResolver;
import store.panda.client.presentation.util.BuildUtils;
import store.panda.client.presentation.util.ImageLoader;

public class DifferentStartActivity extends BaseDaggerActivity implements AnimationListener, StartView {

    /**
     * Extra key written by the two-argument createStartIntent and read back in onCreate.
     */
    private static final String EXTRA_FROM_401_ERROR = "ru.cynetro.jinn.EXTRA.from401Error";


    @Inject IntroPresenter introPresenter;

    @BindView(R.id.viewRoot) ViewGroup viewRoot;
    @BindView(R.id.imageViewProgress) GifImageView imageViewProgress;
    @BindView(R.id.textViewErrorMessage) TextView textViewErrorMessage;
    @BindView(R.id.buttonDebug) Button buttonDebug;
    @BindView(R.id.buttonRetry) Button buttonRetry;
    @BindView(R.id.containerProgress) View containerProgress;
    @BindView(R.id.progressBar) View progressBar;

    /**
     * Replaced on each showProgress. It stays null when the GIF could not be created, and then no
     * listener is registered.
     */
    private GifDrawable gifDrawable;
    /**
     * False unless the launching intent carried the extra set to true; it is passed to every
     * loadStartScreen call.
     */
    private boolean from401Error;


    public static Intent createStartIntent(@NonNull Context context) {
        // No extra is added, so onCreate leaves from401Error false.
        return new Intent(context, DifferentStartActivity.class);
    }

    public static Intent createStartIntent(@NonNull Context context, boolean from401Error) {
        Intent intent = new Intent(context, DifferentStartActivity.class);
        intent.putExtra(EXTRA_FROM_401_ERROR, from401Error);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);

        // Binding and injection come first, and attachView comes before any presenter call below,
        // because those calls reach back to this activity through getView().
        ButterKnife.bind(this);
        activityComponent().inject(this);

        introPresenter.attachView(this);

        // Only a fresh start is tracked; a recreation from saved state does not send the session
        // event again.
        if (savedInstanceState == null) {
            introPresenter.trackSessionStart();
        }

        // getBoolean gives false when the extra is absent, and a missing intent or extras bundle
        // leaves the field false.
        if (getIntent() != null && getIntent().getExtras() != null) {
            from401Error = getIntent().getExtras().getBoolean(EXTRA_FROM_401_ERROR, false);
        }

        // buttonRetry has no ButterKnife click binding, so its listener is set here. It repeats
        // the onCreate load and reads the intent's action at click time.
        buttonRetry.setOnClickListener(view -> introPresenter.loadStartScreen(from401Error, getIntent().getAction()));

        introPresenter.loadStartScreen(from401Error, getIntent().getAction());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreate's load has subscribed, and again on each later start; extractUriData
        // gives null when the intent carries no data.
        introPresenter.handleUri(extractUriData());
    }

    @Override
    protected void onStop() {
        // The listener is removed before the presenter drops its subscription, so a loop that
        // finishes while stopped does not reach onSplashDone.
        if (gifDrawable != null) {
            gifDrawable.removeAnimationListener(this);
        }
        introPresenter.onStopped();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop ended the earlier load, so returning to the activity starts a new one, with
        // showProgress and a fresh GIF.
        introPresenter.loadStartScreen(from401Error, getIntent().getAction());
    }

    @Override
    protected void onDestroy() {
        introPresenter.destroy();
        super.onDestroy();
    }

    @Nullable
    private String extractUriData() {
        return getIntent() != null && getIntent().getData() != null
                ? getIntent().getData().toString()
                : null;
    }

    /* Button click listeners */

    @OnClick(R.id.buttonDebug)
    void onDebugButtonClicked() {
        introPresenter.onDebugClicked();
    }

    /* Interface: StartView */

    @Override
    public void showDebugScreen() {
        startActivity(DebugActivity.createStartIntent(this));
    }

    @Override
    public void showProgressDefault() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStackFromResolver(@NonNull StackResolver stackResolver) {
        // The presenter resolves the stack before calling this, so only showing it is left here.
        stackResolver.getStack().show();
    }

    @Override
    public void showProgress() {
        TransitionManager.beginDelayedTransition(viewRoot);

        containerProgress.setVisibility(View.VISIBLE);

        textViewErrorMessage.setVisibility(View.GONE);
        buttonRetry.setVisibility(View.GONE);

        imageViewProgress.setVisibility(View.VISIBLE);

        // When no GIF loads, the static logo is shown and onSplashDone follows at once; it is
        // posted, so the presenter has subscribed to the splash signal by then.
        gifDrawable = ImageLoader.createGifDrawable(this, R.raw.splash);
        if (gifDrawable != null) {
            imageViewProgress.setImageDrawable(gifDrawable);
            gifDrawable.addAnimationListener(this);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_splash_logo);
            imageViewProgress.setImageDrawable(drawable);
            imageViewProgress.post(introPresenter::onSplashDone);
        }
    }

    @Override
    public void showErrorView() {
        TransitionManager.beginDelayedTransition(viewRoot);

        containerProgress.setVisibility(View.GONE);

        imageViewProgress.setVisibility(View.GONE);

        textViewErrorMessage.setVisibility(View.VISIBLE);
        buttonRetry.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // Outside production builds the debug button is shown with the error, giving a way into
        // DebugActivity.
        if (!BuildUtils.isProduction()) {
            buttonDebug.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCompleted(int loopNumber) {
        // gifDrawable is set here because this listener is added only when it is not null. The GIF
        // is stopped before the presenter hears that the splash is done.
        gifDrawable.stop();
        introPresenter.onSplashDone();
    }
}
