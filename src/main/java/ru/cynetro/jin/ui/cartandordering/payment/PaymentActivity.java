/*
 * Shows a payment page in a WebView and checks every URL the page navigates to for a success or
 * failure path marker. Each match goes to PaymentPresenter, which drives the screen back through
 * the PaymentView callbacks. A ViewFlipper switches between the payment page, a success screen and
 * a cart-clearing progress screen. The presenter can set paymentFinished, which is kept in saved
 * instance state and passed back to initPayment when the activity is recreated. The Back key steps
 * through the web history while the payment page is shown, and acts like the catalog button on the
 * success screen.
 */
package ru.cynetro.jin.ui.cartandordering.payment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.transitionseverywhere.TransitionManager;

import javax.inject.Inject;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.main.MainActivity;
import ru.cynetro.jin.util.IntentUtils;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;
import store.panda.client.analytics.AnalyticsParam;

public class PaymentActivity extends BaseDaggerActivity implements PaymentView {
  /**
   * getStartIntent writes the payment link under this key, and onCreate reads it back.
   */
  public static final String EXTRA_PAYMENT_LINK = "ru.cynetro.jin.EXTRA.paymentLink";
  private static final String BUNDLE_PAYMENT_FINISHED = "payment_finished";
  /**
   * These are child indices in the ViewFlipper, so they must follow the order of the children in
   * activity_payment.
   */
  private static final int VIEW_PAYMENT = 0;
  private static final int VIEW_SUCCESS = 1;
  private static final int VIEW_CLEAR_CART_PROGRESS = 2;
  /**
   * Both markers are matched with contains, so they count anywhere in the string they are tested
   * against.
   */
  private static final String PAYMENT_LINK_SUCCESS = "/payment/success";
  private static final String PAYMENT_LINK_FAIL = "/payment/fail";

  @BindView(R.id.toolbarSuccessPayment)
  Toolbar toolbarSuccessPayment;
  @BindView(R.id.toolbarPayment)
  Toolbar toolbarPayment;
  @BindView(R.id.viewFlipper)
  ViewFlipper viewFlipper;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  @BindView(R.id.buttonPaymentMyOrders)
  Button buttonPaymentMyOrders;
  @BindView(R.id.buttonPaymentCatalog)
  Button buttonPaymentCatalog;
  @BindView(R.id.webView)
  WebView webView;

  @Inject
  PaymentPresenter paymentPresenter;

  /**
   * Starts false and turns true only through setPaymentFinishedState. onSaveInstanceState keeps it
   * so a recreated activity can tell initPayment the payment already ended.
   */
  private boolean paymentFinished;

  /**
   * The analytics events are logged each time an intent is built, whether or not the activity is
   * then started.
   */
  public static Intent getStartIntent(Context context, String paymentLink) {
    Analytics.logEvent(Analytics.AnalyticsEvent.TRANSITION_TO_PAYMENT);
    Analytics.trackEvent(Analytics.AnalyticsEvent.TRANSITION_TO_PAYMENT, new AnalyticsParam[]{});

    Intent intent = new Intent(context, PaymentActivity.class);
    intent.putExtra(PaymentActivity.EXTRA_PAYMENT_LINK, paymentLink);
    return intent;
  }

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must come first, because paymentPresenter is null until then and is used a few
    // lines below.
    activityComponent().inject(this);

    setContentView(R.layout.activity_payment);
    ButterKnife.bind(this);
    // The views are bound before the presenter is attached, so presenter callbacks that touch
    // these fields find them set.
    paymentPresenter.attachView(this);

    toolbarPayment.setTitle(R.string.payment_title);
    ViewUtils.setupToolbar(this, toolbarPayment);

    toolbarSuccessPayment.setTitle(R.string.payment_success_title);

    buttonPaymentMyOrders.setOnClickListener(v -> paymentPresenter.onMyOrdersClick());

    buttonPaymentCatalog.setOnClickListener(v -> paymentPresenter.onCatalogClick());

    webView.getSettings().setJavaScriptEnabled(true);
    // Every navigation inside the page now passes through PaymentWebViewClient, which applies
    // checkUrl.
    webView.setWebViewClient(new PaymentWebViewClient());

    if (savedInstanceState != null) {
      paymentFinished = savedInstanceState.getBoolean(BUNDLE_PAYMENT_FINISHED, false);
    }

    // The intent must carry extras, for example one built by getStartIntent. Otherwise getExtras()
    // returns null and this line throws.
    paymentPresenter.initPayment(getIntent().getExtras().getString(EXTRA_PAYMENT_LINK), paymentFinished);

  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(BUNDLE_PAYMENT_FINISHED, paymentFinished);
  }

  @Override
  protected void onDestroy() {
    paymentPresenter.detachView();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // On the payment page, Back with web history moves one page back instead of leaving the
    // activity.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && viewFlipper.getDisplayedChild() == VIEW_PAYMENT) {
      webView.goBack();
      return true;
    }

    if ((keyCode == KeyEvent.KEYCODE_BACK) && viewFlipper.getDisplayedChild() == VIEW_SUCCESS) {
      paymentPresenter.onCatalogClick();
      return true;
    }

    // Every other case gets the default handling, including Back on the progress screen.
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void loadUrl(String url) {
    webView.loadUrl(url);
  }

  @Override
  public void showSuccessView() {
    if (viewFlipper.getDisplayedChild() != VIEW_SUCCESS) {
      viewFlipper.setDisplayedChild(VIEW_SUCCESS);
    }
  }

  @Override
  public void setPaymentFinishedState() {
    paymentFinished = true;
  }

  @Override
  public void showErrorPaymentDialog() {
    // The dialog cannot be dismissed without its button, and that button finishes the activity.
    new AlertDialog.Builder(this)
        .setTitle(R.string.payment_fail_title)
        .setMessage(R.string.payment_failt_message)
        .setCancelable(false)
        .setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> finish())
        .show();
  }

  @Override
  public void showMyOrdersScreen() {
    // showCatalogScreen differs from this method only in the number passed to
    // MainActivity.createStartIntent.
    Intent intent = MainActivity.createStartIntent(PaymentActivity.this, 3);
    IntentUtils.addClearTopFlags(intent);
    startActivity(intent);
  }

  @Override
  public void showCatalogScreen() {
    Intent intent = MainActivity.createStartIntent(PaymentActivity.this, 0);
    IntentUtils.addClearTopFlags(intent);
    startActivity(intent);
  }

  @Override
  public void showClearCartProgressView() {
    if (viewFlipper.getDisplayedChild() != VIEW_CLEAR_CART_PROGRESS) {
      viewFlipper.setDisplayedChild(VIEW_CLEAR_CART_PROGRESS);
    }
  }

  @Override
  public void hideWebView() {
    // INVISIBLE hides the page but keeps its layout space, unlike GONE.
    webView.setVisibility(View.INVISIBLE);
  }

  private boolean checkUrl(String url) {
    if (url.contains(PAYMENT_LINK_SUCCESS)) {
      paymentPresenter.onPaymentSuccess();
      return true;
    }

    if (url.contains(PAYMENT_LINK_FAIL)) {
      paymentPresenter.onPaymentFail();
      return true;
    }
    return false;
  }

  private class PaymentWebViewClient extends WebViewClient {

    /**
     * Returning true cancels the WebView's own load of this URL, so a marker URL is reported but
     * never shown.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return checkUrl(url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // This overload tests only the path, so a marker that appears only in the query string does
      // not match here, though the string overload would match it. A null path returns false and
      // the load goes ahead.
      String path = request.getUrl().getPath();
      return path != null && checkUrl(path);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // Loads started by loadUrl do not pass through shouldOverrideUrlLoading. This callback
      // catches a marker URL there and stops the load instead of showing the spinner.
      if (!checkUrl(url)) {
        progressBar.setVisibility(View.VISIBLE);
      } else {
        webView.stopLoading();
      }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      // Starting the transition before checkUrl animates any flipper change the presenter makes in
      // response. The same URL can reach the presenter from more than one of these callbacks.
      TransitionManager.beginDelayedTransition(viewFlipper);
      checkUrl(url);
      progressBar.setVisibility(View.GONE);
    }
  }
}
