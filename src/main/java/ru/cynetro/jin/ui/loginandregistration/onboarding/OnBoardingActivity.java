/*
 * Runs the onboarding screen as the view side of a presenter. The activity binds its views,
 * injects and binds OnBoardingPresenter, and builds an OnBoardingAnimationManager that drives a
 * single Lottie animation. It then tells the presenter it is ready, and the presenter calls back
 * into the view methods. showOnBoarding fills the pager, showButton and the two on-click setters
 * configure the one action button, and changePage or changeProgress move the animation. Pager
 * scroll and selection events go to the presenter together with previousPosition, which only the
 * presenter updates. Opening the main screen passes on the start tab received in the launching
 * intent.
 */
package ru.cynetro.jin.ui.loginandregistration.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.PageIndicatorView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.data.model.OnBoardingItem;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.loginandregistration.onboarding.animation.OnBoardingAnimationManager;
import ru.cynetro.jin.ui.main.MainActivity;
import ru.cynetro.jin.ui.views.viewpager.WrapHeightViewPager;
import ru.cynetro.jin.util.IntentUtils;
import ru.cynetro.jin.util.ViewUtils;

import rx.Subscription;

import store.panda.client.R;

public class OnBoardingActivity extends BaseDaggerActivity implements OnBoardingView {
  /**
   * Key under which createStartIntent stores the tab index that openMainScreen later forwards to
   * MainActivity.
   */
  private static final String EXTRA_START_TAB = "ru.cynetro.jin.EXTRA.startTab";

  /**
   * FRAME_COUNT, both time tables, MOVABLE and SPEED are only handed to OnBoardingAnimationManager
   * in onCreate; the activity never reads them itself.
   */
  private static final int FRAME_COUNT = 499;
  private static final float[] FORWARD_ANIMATION_TIMES =
      new float[] {0, 0.214f, 0.410f, 0.601f, 0.801f, 0.939f};
  private static final float[] BACKWARD_ANIMATION_TIMES =
      new float[] {0, 0.214f, 0.220f, 0.425f, 0.630f, 0.820f};

  private static final double MOVABLE = 0.30;
  private static final float SPEED = 1;

  /**
   * Both isPermissionGranted and checkPhonePermission use this constant, so the check and the
   * request always concern the same permission.
   */
  private static final String permission = "android.permission.RECEIVE_SMS";

  @BindView(R.id.animationView) LottieAnimationView animationView;
  @BindView(R.id.viewPager) WrapHeightViewPager viewPager;
  @BindView(R.id.pageIndicatorView) PageIndicatorView pageIndicatorView;
  @BindView(R.id.buttonAction) Button buttonAction;
  @BindView(R.id.toolbar) Toolbar toolbar;

  @Inject RxPermissions rxPermissions;

  @Inject OnBoardingPresenter onBoardingPresenter;

  /**
   * Assigned only when a permission request runs and stays null until then, hence the null check
   * in onDestroy.
   */
  Subscription permissionSubscription;

  private OnBoardingAnimationManager onBoardingAnimationManager;

  /**
   * Starts at 0 and changes only when the presenter calls updatePreviousPosition; the pager
   * listener reports it as the page being left.
   */
  private int previousPosition;

  /**
   * Both listeners are kept as fields so the presenter can switch the one action button between
   * them as often as it needs.
   */
  private View.OnClickListener onClickListenerFinishOnBoarding = v -> onBoardingPresenter.onStartShoppingClick();

  private View.OnClickListener onClickListenerRequestPhonePermission = v -> checkPhonePermission();

  public static Intent createStartIntent(Context context, int startTab) {
    Intent intent = new Intent(context, OnBoardingActivity.class);
    intent.putExtra(EXTRA_START_TAB, startTab);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_onboarding);
    // Views must be bound before the presenter is bound, because the presenter's callbacks write
    // to these fields.
    ButterKnife.bind(this);

    activityComponent().inject(this);

    onBoardingPresenter.bindView(this);

    ViewUtils.setupToolbar(toolbar);

    toolbar.setNavigationOnClickListener(v -> onBoardingPresenter.onStartShoppingClick());

    // The manager must exist before viewIsReady below, since showOnBoarding, which the presenter
    // may call from there, uses it at once; its calls reach the animation view only through this
    // callback.
    onBoardingAnimationManager =
        new OnBoardingAnimationManager(
            FORWARD_ANIMATION_TIMES,
            BACKWARD_ANIMATION_TIMES,
            FRAME_COUNT,
            MOVABLE,
            SPEED,
            new OnBoardingAnimationManager.AnimationCallback() {
              @Override
              public void playRange(int from, int to, float speed) {
                animationView.setSpeed(speed);
                animationView.a(from, to);
              }

              @Override
              public void play() {
                animationView.e();
              }

              @Override
              public boolean isPlaying() {
                return animationView.b();
              }

              @Override
              public void setProgress(float progress) {
                animationView.setProgress(progress);
              }
            });

    onBoardingPresenter.viewIsReady();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    onBoardingPresenter.unbindView();
    // Unsubscribing keeps a late permission result from reaching the presenter after the screen is
    // gone.
    if (permissionSubscription != null) permissionSubscription.unsubscribe();
  }

  @Override
  public void showOnBoarding(final List<OnBoardingItem> onBoardingItems) {
    animationView.setAnimation("data.json");
    animationView.a(true);

    onBoardingAnimationManager.prepare();

    ViewPager.OnPageChangeListener pageChangeListener =
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(
              int position, float positionOffset, int positionOffsetPixels) {
            onBoardingPresenter.onPageScrolled(previousPosition, position, positionOffset);
          }

          @Override
          public void onPageSelected(int position) {
            // Hands the presenter the item for the new page, the new and previous positions and
            // the animation's current progress.
            onBoardingPresenter.onPageSelected(
                onBoardingItems.get(position),
                position,
                previousPosition,
                animationView.getProgress());
          }

          @Override
          public void onPageScrollStateChanged(int state) {}
        };

    viewPager.addOnPageChangeListener(pageChangeListener);
    viewPager.setAdapter(
        new OnBoardingPagerAdapter(onBoardingItems, getSupportFragmentManager()));
    // ViewPager reports no selection for the page it shows first, so one is sent by hand; posting
    // delays it until after this method has attached the adapter and returned.
    viewPager.post(() -> pageChangeListener.onPageSelected(viewPager.getCurrentItem()));
    // Swiping out of the pager, the toolbar navigation and the finish listener all end in
    // onStartShoppingClick.
    viewPager.setOnSwipeOutListener(() -> onBoardingPresenter.onStartShoppingClick());

    pageIndicatorView.setViewPager(viewPager);
  }

  @Override
  public void showButton(String buttonTitle) {
    buttonAction.setText(buttonTitle);
    buttonAction.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideButton() {
    // INVISIBLE keeps the button's space in the layout, so surrounding views do not shift when it
    // is hidden and shown again.
    buttonAction.setVisibility(View.INVISIBLE);
  }

  @Override
  public void finishOnBoardingOnclick() {
    buttonAction.setOnClickListener(onClickListenerFinishOnBoarding);
  }

  @Override
  public void requestPhonePermissionsOnClick() {
    buttonAction.setOnClickListener(onClickListenerRequestPhonePermission);
  }

  @Override
  public void showSuccessGrantedMessage() {
    Toast.makeText(
            this, R.string.onboarding_succes_granted_message_text, Toast.LENGTH_SHORT)
        .show();
  }

  @Override
  public void openMainScreen() {
    // Falls back to tab 0 when the launching intent carries no start tab.
    Intent intent = MainActivity.createStartIntent(this, getIntent().getIntExtra(EXTRA_START_TAB, 0));
    IntentUtils.configureStartIntent(intent);
    startActivity(intent);
  }

  @Override
  public boolean isPermissionGranted() {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public void changePage(int start, int end, float progress) {
    onBoardingAnimationManager.animateToPage(start, end, progress);

    // The animation always moves, but an analytics event is tracked only for target pages 0 to 4;
    // a later page would be animated without being logged.
    switch (end) {
      case 0:
        Analytics.trackEvent(Analytics.AnalyticsEvent.ONBOARDING_1);
        break;
      case 1:
        Analytics.trackEvent(Analytics.AnalyticsEvent.ONBOARDING_2);
        break;
      case 2:
        Analytics.trackEvent(Analytics.AnalyticsEvent.ONBOARDING_3);
        break;
      case 3:
        Analytics.trackEvent(Analytics.AnalyticsEvent.ONBOARDING_4);
        break;
      case 4:
        Analytics.trackEvent(Analytics.AnalyticsEvent.ONBOARDING_5);
        break;
    }
  }

  @Override
  public void updatePreviousPosition(int position) {
    previousPosition = position;
  }

  @Override
  public void changeProgress(int start, int end, float progress) {
    onBoardingAnimationManager.updateProgress(start, end, progress);
  }

  private void checkPhonePermission() {
    // The grant result, true or false, goes straight to the presenter's onPermissionResult; each
    // request replaces the stored subscription.
    permissionSubscription = rxPermissions.request(permission)
        .subscribe(granted -> onBoardingPresenter.onPermissionResult(granted));
  }
}
