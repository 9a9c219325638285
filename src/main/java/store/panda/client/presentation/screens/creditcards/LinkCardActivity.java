/*
 * Shows a web page where the user links a payment card. On creation the activity injects its
 * presenter, binds its views, enables JavaScript in the WebView and asks the presenter for a
 * payment link. The presenter answers through the LinkCardView callbacks, which flip a ViewFlipper
 * between its loading, data and error children. The WebView client watches navigation and reports
 * the success path to the presenter, which then closes the screen. loadingFinished records whether
 * a link request has ended, so destroying the screen mid-request logs a no-response analytics
 * event.
 */
package store.panda.client.presentation.screens.creditcards;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.transitionseverywhere.TransitionManager;

import store.panda.client.R;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.Analytics.AnalyticsAction;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.UiUtils;

public class LinkCardActivity extends BaseDaggerActivity implements LinkCardView {

    /**
     * Matched as a substring of the navigated URL or path, not as an exact match.
     */
    private final static String SUCCESS_URL = "/profile/binding";

    /**
     * These are indices of the ViewFlipper children, so the child order in the layout must match
     * these values.
     */
    private final static int VIEW_LOADING = 0;
    private final static int VIEW_DATA = 1;
    private final static int VIEW_ERROR = 2;

    @Inject
    LinkCardPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    /**
     * False while a link request is pending. It becomes true once the presenter reports either an
     * error or a link.
     */
    private boolean loadingFinished;

    public static Intent createIntent(Context context) {
        return new Intent(context, LinkCardActivity.class);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_card);
        // Injection must come before presenter.attachView, because presenter stays null until the
        // component fills it. ButterKnife.bind must come before any use of the bound views.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);

        toolbar.setTitle(R.string.payment_new_card);
        UiUtils.setupToolbar(this, toolbar);

        // Enables scripts for the loaded payment page. The matching lint warning is suppressed on
        // onCreate.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LinkCardWebViewClient());

        // Retry runs the same request again, and the presenter first drops any request still in
        // flight.
        buttonRetry.setOnClickListener(v -> presenter.loadPaymentLink());

        Analytics.trackEventWithVarargs(AnalyticsAction.ADD_CARD_FROM_PROFILE);
        // The first request starts last, once the view is attached and every listener is in place.
        presenter.loadPaymentLink();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // If the flag is still false here, the screen closed after showLoadingView with no link or
        // error yet.
        if (!loadingFinished) {
            Analytics.trackEventWithVarargs(AnalyticsAction.QUERY_PAYMENT_NONRESPONSE);
        }
    }

    @Override
    public void showLoadingView() {
        // The flipper switches only when it is not already on that child.
        if (viewFlipper.getDisplayedChild() != VIEW_LOADING) {
            viewFlipper.setDisplayedChild(VIEW_LOADING);
        }
        loadingFinished = false;
    }

    @Override
    public void showErrorView() {
        if (viewFlipper.getDisplayedChild() != VIEW_ERROR) {
            viewFlipper.setDisplayedChild(VIEW_ERROR);
        }
        loadingFinished = true;
    }

    @Override
    public void showPaymentLink(String paymentLink) {
        if (viewFlipper.getDisplayedChild() != VIEW_DATA) {
            viewFlipper.setDisplayedChild(VIEW_DATA);
        }
        // The flipper shows the WebView before the load starts, and the page itself arrives later
        // through the client callbacks.
        webView.loadUrl(paymentLink);
        // A link was received, so leaving the screen from now on is not counted as a non-response.
        loadingFinished = true;
    }

    @Override
    public void finishScreen() {
        finish();
    }

    /**
     * Intercepts navigation inside the WebView. Returning true from shouldOverrideUrlLoading stops
     * the WebView from loading that URL itself.
     */
    private class LinkCardWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(url);
        }

        /**
         * This overload is used on API 21 and later and checks only the URL path, while the older
         * one checks the full URL string. Here SUCCESS_URL must therefore appear in the path to
         * match.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(request.getUrl().getPath());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            // A blank page is treated as a failed load and switches to the error child. Any other
            // page gets an animated transition on the flipper.
            if (url.contains("about:blank")) {
                showErrorView();
            } else {
                TransitionManager.beginDelayedTransition(viewFlipper);
            }
        }

        // Reaching the profile binding page means the card was linked
        private boolean handleUrl(String url) {
            timber.log.Timber.d("url " + url, new Object[0]);
            // A null URL counts as no match, so the WebView loads it normally.
            if (url != null && url.contains(SUCCESS_URL)) {
                presenter.onLinkSuccess();
                return true;
            }
            return false;
        }
    }
}
