/*
 * Hosts a web payment page and turns its URLs into payment outcomes. onCreate injects and attaches
 * PaymentPresenter, gives the WebView a client that inspects each URL, and asks the presenter to
 * load the link or go straight to the success screens. When a URL contains the success or failure
 * path, checkUrl reports it to the presenter. The presenter answers through PaymentView: it hides
 * the page, switches the ViewFlipper to a progress child, opens the orders screens or shows an
 * error dialog. The paymentFinished flag is set by the presenter and kept in the saved state, so a
 * recreated activity does not reload the page.
 */
package store.panda.client.presentation.screens.cartandordering.payment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.transitionseverywhere.TransitionManager;

import store.panda.client.R;
import store.panda.client.data.model.Price;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.Analytics.AnalyticsAction;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.orders.order.screen.OrdersHistoryActivity;
import store.panda.client.presentation.util.MainTab;
import store.panda.client.presentation.util.UiUtils;

public class PaymentActivity extends BaseDaggerActivity implements PaymentView {

    /**
     * Keys for the extras set in getStartIntent. onCreate reads the link; checkUrl reads the other
     * two when it detects success.
     */
    public static final String EXTRA_PAYMENT_LINK = "ru.cynetro.jin.EXTRA.paymentLink";
    public static final String EXTRA_FACEBOOK_PRODUCT_IDS = "facebook product Ids";
    public static final String EXTRA_PRICE = "price";

    /**
     * Child indices in viewFlipper, so they depend on the child order in the activity_payment
     * layout.
     */
    private static final int VIEW_PAYMENT = 0;

    private static final int VIEW_CLEAR_CART_PROGRESS = 1;

    /**
     * Matched with contains. For example, /checkout/payment/success/42 holds /payment/success and
     * counts as success.
     */
    private static final String PAYMENT_LINK_SUCCESS = "/payment/success";
    private static final String PAYMENT_LINK_FAIL = "/payment/fail";

    private static final String BUNDLE_PAYMENT_FINISHED = "payment_finished";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbarPayment)
    Toolbar toolbarPayment;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * True once the presenter has accepted a success. It is saved under BUNDLE_PAYMENT_FINISHED.
     */
    private boolean paymentFinished;

    /**
     * Set by activityComponent().inject(this) through PaymentActivityMembersInjector; it stays
     * null until that call in onCreate.
     */
    PaymentPresenter paymentPresenter;

    public static Intent getStartIntent(Context context, String paymentLink, String facebookProductIds, Price price) {
        Analytics.trackEvent(AnalyticsAction.TRANSITION_TO_PAYMENT);
        Analytics.trackEventWithVarargs(AnalyticsAction.TRANSITION_TO_PAYMENT);

        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(EXTRA_PAYMENT_LINK, paymentLink);
        intent.putExtra(EXTRA_FACEBOOK_PRODUCT_IDS, facebookProductIds);
        intent.putExtra(EXTRA_PRICE, price);
        return intent;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before attachView below, since paymentPresenter is null until injection.
        activityComponent().inject(this);

        setContentView(R.layout.activity_payment);
        // Must follow setContentView, which creates the views the @BindView fields look up.
        ButterKnife.bind(this);

        paymentPresenter.attachView(this);

        toolbarPayment.setTitle(R.string.payment_title);
        UiUtils.setupCloseNavigation(this, toolbarPayment);

        // The client is installed before showPaymentResult starts the first load, so even the
        // first URL passes through checkUrl.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient());

        // After recreation, restores whether the payment already succeeded.
        if (savedInstanceState != null) {
            paymentFinished = savedInstanceState.getBoolean(BUNDLE_PAYMENT_FINISHED, false);
        }

        // Expects the extras written by getStartIntent. With the flag true, the presenter opens
        // the success screens instead of loading the link.
        paymentPresenter.showPaymentResult(getIntent().getExtras().getString(EXTRA_PAYMENT_LINK), paymentFinished);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(BUNDLE_PAYMENT_FINISHED, paymentFinished);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        paymentPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history only while the page child is shown. Once the
        // progress child is displayed, back falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && viewFlipper.getDisplayedChild() == VIEW_PAYMENT) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void showSuccessView() {
        // Starts the main screen with its parent stack and puts the orders history screen on top,
        // so back from the orders screen leads to the main screen.
        TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(MainActivity.createStartIntent(this))
                .addNextIntent(OrdersHistoryActivity.createStartIntent(this, true))
                .startActivities();
    }

    @Override
    public void setPaymentFinishedState() {
        this.paymentFinished = true;
    }

    @Override
    public void showErrorPaymentDialog() {
        // Not cancelable, so the only way out is OK, which finishes the activity.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(R.string.payment_fail_title)
                .setMessage(R.string.payment_failt_message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> finish())
                .show();
    }

    /**
     * Builds the same stack as showSuccessView but calls createStartIntent without the true
     * argument. It is not part of PaymentView.
     */
    public void showMyOrdersScreen() {
        TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(MainActivity.createStartIntent(this))
                .addNextIntent(OrdersHistoryActivity.createStartIntent(this))
                .startActivities();
    }

    public void showCatalogScreen() {
        startActivity(MainActivity.createStartIntentNewTask(this, MainTab.TAB_CATALOG));
    }

    @Override
    public void showClearCartProgressView() {
        // Switches only when another child is shown, so repeated calls do nothing.
        if (viewFlipper.getDisplayedChild() != VIEW_CLEAR_CART_PROGRESS) {
            viewFlipper.setDisplayedChild(VIEW_CLEAR_CART_PROGRESS);
        }
    }

    /**
     * Returns true after notifying the presenter when url contains the success or failure path.
     * Success is tested first, so a URL holding both paths counts as success, and the product ids
     * and price come from the start intent.
     */
    private boolean checkUrl(String url) {
        if (url.contains(PAYMENT_LINK_SUCCESS)) {
            paymentPresenter.processPayment(getIntent().getStringExtra(EXTRA_FACEBOOK_PRODUCT_IDS), getIntent().getParcelableExtra(EXTRA_PRICE));
            return true;
        } else if (url.contains(PAYMENT_LINK_FAIL)) {
            paymentPresenter.onPaymentFailed();
            return true;
        }
        return false;
    }

    @Override
    public void hideWebView() {
        // INVISIBLE, unlike GONE, keeps the WebView's space in the layout.
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Routes every URL the WebView sees through checkUrl, so redirects and directly loaded pages
     * are both detected.
     */
    private class PaymentWebViewClient extends WebViewClient {
        /**
         * This variant checks only the URL's path, so the marker must be in the path, not the
         * query string.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(request.getUrl().getPath());
        }

        /**
         * This variant checks the whole URL string, including the query.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A matched URL is stopped at once; any other URL shows the progress bar while it
            // loads.
            if (!checkUrl(url)) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                webView.stopLoading();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Animates any flipper change that checkUrl causes. checkUrl runs again here, and a
            // repeated success is ignored by the presenter's orderPlaced guard.
            TransitionManager.beginDelayedTransition(viewFlipper);
            checkUrl(url);
            progressBar.setVisibility(View.GONE);
        }

        private boolean handleUrl(String urlPath) {
            // A request URL can have no path; null matches nothing, and the WebView loads the page
            // itself.
            return urlPath != null && checkUrl(urlPath);
        }
    }
}
