/*
 * Start screen that shows whatever state an injected presenter asks for: a splash animation, a
 * progress bar, or an error with retry, and then moves on to the onboarding, main or debug screen.
 * onCreate binds the views, injects, attaches itself to the presenter and only then lets the
 * presenter run. It calls start() on a fresh launch only, but calls startFlow on every creation.
 * The flag it passes is read from the launch intent. showProgress reports onSplashFinished back to
 * the presenter when the GIF ends, or at once if there is no GIF. The presenter is detached in
 * onDestroy.
 */
package ru.cynetro.jin.ui.start;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.views.ViewHelper;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.debug.DebugActivity;
import ru.cynetro.jin.ui.loginandregistration.onboarding.OnBoardingActivity;
import ru.cynetro.jin.ui.main.MainActivity;
import ru.cynetro.jin.util.BuildUtils;
import ru.cynetro.jin.util.ImageLoader;
import ru.cynetro.jin.util.IntentUtils;

import store.panda.client.R;

public class DifferentStartActivity extends BaseDaggerActivity implements StartView {

    /**
     * Key of the boolean extra that onCreate reads; when it is absent the flow runs with false.
     */
    private static final String EXTRA_FROM_401_ERROR = "ru.cynetro.jinn.EXTRA.from401Error";

    @Inject
    IntroPresenter introPresenter;

    @BindView(R.id.viewRoot)
    ViewGroup viewRoot;
    @BindView(R.id.imageViewProgress)
    GifImageView imageViewProgress;
    @BindView(R.id.textViewErrorMessage)
    TextView textViewErrorMessage;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    @BindView(R.id.buttonDebug)
    Button buttonDebug;

    @BindView(R.id.containerProgress)
    View containerProgress;
    @BindView(R.id.progressBar)
    View progressBar;

    /**
     * Builds an intent without the extra, so startFlow receives false.
     */
    public static Intent createStartIntent(Context context) {
        return new Intent(context, DifferentStartActivity.class);
    }

    public static Intent createStartIntent(Context context, boolean from401Error) {
        Intent intent = new Intent(context, DifferentStartActivity.class);
        intent.putExtra(EXTRA_FROM_401_ERROR, from401Error);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        activityComponent().inject(this);
        // The view must be attached before start() and startFlow below, because the presenter
        // calls back into this activity.
        introPresenter.attachView(this);


        // A null bundle means a first launch, so after a configuration change start() is skipped,
        // while startFlow below still runs each time.
        if (savedInstanceState == null) {
            introPresenter.start();
        }


        // Stays false when there is no intent, no extras bundle, or no entry under the key.
        boolean from401Error = false;
        if (getIntent() != null && getIntent().getExtras() != null) {
            from401Error = getIntent().getExtras().getBoolean(EXTRA_FROM_401_ERROR, false);
        }
        // An effectively final copy is needed so the lambda can capture it.
        final boolean error = from401Error;
        // Retry reruns the same flow with the same flag the screen was opened with.
        buttonRetry.setOnClickListener(v -> introPresenter.startFlow(error));
        introPresenter.startFlow(error);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling methods on a destroyed activity.
        introPresenter.detachView();
    }

    @OnClick(R.id.buttonDebug)
    void onDebugButtonClicked() {
        introPresenter.openDebug();
    }

    @Override
    public void showDebugScreen() {
        startActivity(DebugActivity.createStartIntent(this));
    }

    @Override
    public void showProgressDefault() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOnBoarding(int startTab) {
        Intent intent = OnBoardingActivity.createStartIntent(this, startTab);
        IntentUtils.prepare(intent);
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        ViewHelper.reset(viewRoot);
        containerProgress.setVisibility(View.VISIBLE);
        textViewErrorMessage.setVisibility(View.GONE);
        buttonRetry.setVisibility(View.GONE);
        imageViewProgress.setVisibility(View.VISIBLE);

        // May return null, which the branch below handles with a static logo.
        GifDrawable gifDrawable = ImageLoader.loadGifDrawable(this, R.raw.splash);

        if (gifDrawable != null) {
            imageViewProgress.setImageDrawable(gifDrawable);
            // The listener fires when an animation loop completes. Stopping the drawable at that
            // point plays the splash once and gives a single onSplashFinished call.
            gifDrawable.addAnimationListener(loopNumber -> {
                gifDrawable.stop();
                introPresenter.onSplashFinished();
            });
        } else {
            // No animation is running, so the splash counts as finished straight away.
            Drawable image = ContextCompat.getDrawable(this, R.drawable.ic_splash_logo);
            imageViewProgress.setImageDrawable(image);
            introPresenter.onSplashFinished();
        }
    }

    @Override
    public void showErrorView() {
        // Hides every progress element, including the default progress bar, and shows the message
        // and the retry button.
        ViewHelper.reset(viewRoot);
        containerProgress.setVisibility(View.GONE);
        imageViewProgress.setVisibility(View.GONE);
        textViewErrorMessage.setVisibility(View.VISIBLE);
        buttonRetry.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // The debug button is shown only outside production builds, and this method never hides it
        // again.
        if (!BuildUtils.isProduction())
            buttonDebug.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMainScreen(int startTab) {
        Intent intent = MainActivity.createStartIntent(this, startTab);
        IntentUtils.prepare(intent);
        startActivity(intent);
    }
}
