/*
 * Runs the onboarding screen: a pager of pages, a looping Lottie animation driven by paging, one
 * action button and a tappable legal notice. onCreate binds views, injects and attaches the
 * presenter, connects the animation manager to the Lottie view and builds clickable spans from the
 * legal text. It then asks the presenter to load pages, and the presenter calls showOnBoarding on
 * the main thread. Scrolls go through presenter.onProgressChanged to changeProgress. Selections go
 * through presenter.updatePage, which sets the legal notice and the button, then calls changePage
 * and updatePreviousPosition; both paths share previousPosition.
 */
package store.panda.client.presentation.screens.loginandregistration.onboarding;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.PageIndicatorView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

import store.panda.client.R;
import store.panda.client.data.model.OnBoardingItem;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.AnalyticsParameter;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.ToolbarUtils;
import store.panda.client.presentation.screens.loginandregistration.onboarding.animation.OnBoardingAnimationManager;
import store.panda.client.presentation.screens.web.WebActivity;
import store.panda.client.presentation.views.viewpager.WrapHeightViewPager;

import static store.panda.client.domain.analytics.Analytics.AnalyticsAction.ONBOARDING_1;
import static store.panda.client.domain.analytics.Analytics.AnalyticsAction.ONBOARDING_2;
import static store.panda.client.domain.analytics.Analytics.AnalyticsAction.ONBOARDING_3;
import static store.panda.client.domain.analytics.Analytics.AnalyticsAction.ONBOARDING_4;
import static store.panda.client.domain.analytics.Analytics.AnalyticsAction.ONBOARDING_5;
import static store.panda.client.domain.analytics.Analytics.AnalyticsAction.TRANSITION_TO_LICENSE_MOBILE;
import static store.panda.client.domain.analytics.Analytics.AnalyticsAction.TRANSITION_TO_PRIVACY_POLICY_MOBILE;

public class OnBoardingActivity extends BaseDaggerActivity implements OnBoardingView {

    /**
     * These animation settings go unchanged to OnBoardingAnimationManager; each time array holds
     * six entries.
     */
    private static final int FRAME_COUNT = 499;
    private static final float[] BACKWARD_ANIMATION_TIMES = new float[]{0, 0.214f, 0.22f, 0.425f, 0.63f, 0.820f};
    private static final float[] FORWARD_ANIMATION_TIMES = new float[]{0, 0.214f, 0.41f, 0.601f, 0.801f, 0.939f};
    private static final double MOVABLE = 0.3d;
    private static final float SPEED = 1.0f;
    /**
     * This one permission is both checked by isPermissionGranted and requested when the action
     * button is tapped.
     */
    private static final String permission = Manifest.permission.RECEIVE_SMS;
    /**
     * Annotation key in the legal text resource; the annotation's value is used as a legal
     * document key.
     */
    private static final String TYPE = "type";

    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.viewPager)
    WrapHeightViewPager viewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.buttonAction)
    Button buttonAction;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewLegalInfo)
    TextView textViewLegalInfo;

    @Inject
    OnBoardingPresenter onBoardingPresenter;
    @Inject
    RxPermissions rxPermissions;

    private OnBoardingAnimationManager onBoardingAnimationManager;
    /**
     * The single action button has two possible click actions. The presenter picks one per page
     * through finishOnBoardingOnclick or requestPhonePermissionsOnClick, and the choice replaces
     * whatever was set before.
     */
    private View.OnClickListener onClickListenerFinishOnBoarding = view -> onBoardingPresenter.onFinishClicked();
    private View.OnClickListener onClickListenerRequestPhonePermission = view -> checkPhonePermission();
    /**
     * Last selected page, starting at 0. Only updatePreviousPosition writes it, and both pager
     * callbacks pass it on as the page being left.
     */
    private int previousPosition;
    /**
     * Stays null until the button first requests the permission; cancelled in onDestroy if set.
     */
    Subscription permissionSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // Views must be bound before anything below touches them. Injection must come before
        // attachView, because onBoardingPresenter is null until injected.
        ButterKnife.bind(this);
        activityComponent().inject(this);
        onBoardingPresenter.attachView(this);
        ToolbarUtils.setupToolbar(toolbar);
        // Toolbar navigation ends onboarding the same way the finish button does.
        toolbar.setNavigationOnClickListener(view -> onBoardingPresenter.onFinishClicked());

        // The callback lets the manager drive the Lottie view without holding it. playRange
        // confines playback to a frame window at a given speed; the other methods stop, query and
        // seek.
        onBoardingAnimationManager = new OnBoardingAnimationManager(FORWARD_ANIMATION_TIMES,
                BACKWARD_ANIMATION_TIMES, FRAME_COUNT, MOVABLE, SPEED, new OnBoardingAnimationManager.AnimationCallback() {

            @Override
            public void playRange(int frameFrom, int frameTo, float speed) {
                // Speed and frame window are set before playAnimation, so the new run plays inside
                // that window.
                animationView.setSpeed(speed);
                animationView.setMinAndMaxFrame(frameFrom, frameTo); animationView.playAnimation();
            }

            @Override
            public void stopAnimation() {
                animationView.cancelAnimation();
            }

            @Override
            public boolean isAnimating() {
                return animationView.isAnimating();
            }

            @Override
            public void setAnimationProgress(float progress) {
                animationView.setProgress(progress);
            }
        });

        // Annotated parts of the legal text open the matching legal info screen
        SpannableString spanString = new SpannableString(this.getText(R.string.onboarding_text));
        int span = spanString.length();
        // Each Annotation span with key "type" becomes a clickable range coloured black;
        // annotations with other keys are left alone.
        for (Annotation annotation : spanString.getSpans(0, span, Annotation.class)) {
            if (annotation.getKey().equals(TYPE)) {
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View view) {
                        // The annotation value is the key the presenter looks up among the legal
                        // info items.
                        onBoardingPresenter.onLegalInfoClicked(annotation.getValue());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Skipping super drops ClickableSpan's default link colour and underline;
                        // the colour comes from the ForegroundColorSpan added below.
                        ds.bgColor = getResources().getColor(R.color.transparent);
                    }
                };

                int start = spanString.getSpanStart(annotation);
                int end = spanString.getSpanEnd(annotation);
                spanString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        textViewLegalInfo.setText(spanString);
        // LinkMovementMethod routes taps to the ClickableSpans. The transparent highlight keeps a
        // tapped range from flashing.
        textViewLegalInfo.setMovementMethod(LinkMovementMethod.getInstance());
        textViewLegalInfo.setBackgroundResource(R.drawable.bg_transparent);
        textViewLegalInfo.setHighlightColor(getResources().getColor(R.color.transparent));

        // Loading comes last so every view and listener above exists before the presenter calls
        // back.
        onBoardingPresenter.loadOnBoardingItems();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onBoardingPresenter.destroy();
        if (permissionSubscription != null) {
            permissionSubscription.unsubscribe();
        }
    }

    @Override
    public void showOnBoarding(List<OnBoardingItem> items) {
        // Loads the composition from the data.json asset and loops it before the manager starts
        // driving frames.
        animationView.setAnimation("data.json");
        animationView.loop(true);
        onBoardingAnimationManager.startAnimation();
        final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the page at the left edge and an offset in [0, 1), forwarded
                // together with the last selected page.
                onBoardingPresenter.onProgressChanged(previousPosition, position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // The last argument is the current Lottie progress, not a page offset. items must
                // be the list the adapter shows so that indices line up.
                onBoardingPresenter.updatePage(items.get(position), position, previousPosition, animationView.getProgress());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(onPageChangeListener);
        viewPager.setAdapter(new OnBoardingPagerAdapter(items, getSupportFragmentManager()));
        // Applies the state of the page that is shown first
        viewPager.post(() -> onPageChangeListener.onPageSelected(viewPager.getCurrentItem()));
        // Swiping out of the pager also ends onboarding through the presenter.
        viewPager.setOnSwipeOutListener(() -> onBoardingPresenter.onFinishClicked());
        pageIndicatorView.setViewPager(viewPager);
    }

    @Override
    public void showButton(String title) {
        buttonAction.setText(title);
        buttonAction.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideButton() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between pages.
        buttonAction.setVisibility(View.INVISIBLE);
    }

    @Override
    public void finishOnBoardingOnclick() {
        // Replaces any permission action set before; the presenter calls this before showButton.
        buttonAction.setOnClickListener(onClickListenerFinishOnBoarding);
    }

    @Override
    public void requestPhonePermissionsOnClick() {
        buttonAction.setOnClickListener(onClickListenerRequestPhonePermission);
    }

    @Override
    public void showSuccessGrantedMessage() {
        Toast.makeText(this, R.string.onboarding_succes_granted_message_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public boolean isPermissionGranted() {
        // Checks the grant with no prompt; the presenter uses the answer to decide whether a type
        // 1 page needs its button.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void changePage(int previousPosition, int position, float positionOffset) {
        // positionOffset arrives here as the Lottie progress from onPageSelected. Pages 0 to 4
        // each log their own event; a later position animates but logs nothing.
        onBoardingAnimationManager.onPageChanged(previousPosition, position, positionOffset);
        switch (position) {
            case 0: {
                Analytics.trackEvent(ONBOARDING_1);
                break;
            }
            case 1: {
                Analytics.trackEvent(ONBOARDING_2);
                break;
            }
            case 2: {
                Analytics.trackEvent(ONBOARDING_3);
                break;
            }
            case 3: {
                Analytics.trackEvent(ONBOARDING_4);
                break;
            }
            case 4: {
                Analytics.trackEvent(ONBOARDING_5);
                break;
            }
        }
    }

    @Override
    public void updatePreviousPosition(int position) {
        // Runs after changePage, so the manager has already seen the old position when this
        // overwrites it.
        previousPosition = position;
    }

    @Override
    public void changeProgress(int previousPosition, int position, float positionOffset) {
        onBoardingAnimationManager.onProgressChanged(previousPosition, position, positionOffset);
    }

    @Override
    public void showLegalInfo() {
        textViewLegalInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLegalInfo() {
        textViewLegalInfo.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLegalInfoScreen(String key, String title, String url) {
        // Only the licence and privacy policy keys log analytics, but any key still opens the web
        // screen with the given title and url.
        if (key.equals(getString(R.string.onboarding_license_key))) {
            Analytics.trackEvent(TRANSITION_TO_LICENSE_MOBILE);
            Analytics.trackWithParams(TRANSITION_TO_LICENSE_MOBILE, new AnalyticsParameter[0]);
        } else if (key.equals(getString(R.string.onboarding_privacy_policy_key))) {
            Analytics.trackEvent(TRANSITION_TO_PRIVACY_POLICY_MOBILE);
            Analytics.trackWithParams(TRANSITION_TO_PRIVACY_POLICY_MOBILE, new AnalyticsParameter[0]);
        }
        startActivity(WebActivity.createIntent(this, title, url));
    }

    /**
     * A plain intent with no extras; the screen loads its pages itself.
     */
    public static Intent createStartIntent(Context context) {
        return new Intent(context, OnBoardingActivity.class);
    }

    private void checkPhonePermission() {
        // The request emits whether the permission was granted, and the result goes to the
        // presenter.
        permissionSubscription = rxPermissions.request(new String[]{permission})
                .subscribe(isGranted -> onBoardingPresenter.handlePermissionResult(isGranted));
    }

}
