/*
 * Links a new card through a web payment form shown in a WebView. onCreate asks LinkCardPresenter
 * for a payment link, and the view methods showLoadingView, showErrorView and showPaymentLink
 * switch the ViewFlipper and load the link. LinkCardWebViewClient watches navigation: a URL
 * containing SUCCESS_URL is kept from loading and reported through presenter.onCardLinked, and a
 * finished page whose URL contains about:blank switches to the error view. loadingFinished records
 * whether the link request was answered, and onDestroy logs an analytics event when it was not.
 */
package ru.cynetro.jin.ui.creditcards;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;
import store.panda.client.analytics.AnalyticsParam;

public class LinkCardActivity extends BaseDaggerActivity implements LinkCardView {

    /**
     * Matched with contains, so a host or query around this path does not stop a navigated URL
     * from counting as success.
     */
    private static final String SUCCESS_URL = "/profile/binding";

    /**
     * False after showLoadingView and at start, set true once showErrorView or showPaymentLink
     * runs, and read in onDestroy.
     */
    private boolean loadingFinished;

    private static final int VIEW_LOADING = 0;
    private static final int VIEW_DATA = 1;
    private static final int VIEW_ERROR = 2;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    @Inject
    LinkCardPresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, LinkCardActivity.class);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_link_card);

        activityComponent().inject(this);

        ButterKnife.bind(this);

        presenter.attachView(this);

        toolbar.setTitle(R.string.payment_new_card);

        ViewUtils.setupToolbar(this, toolbar);

        // JavaScript is off by default in WebView; it is turned on for pages loaded here, which is
        // why onCreate carries the SetJavaScriptEnabled suppression.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LinkCardWebViewClient());

        // Retry repeats the same request made at the end of onCreate.
        buttonRetry.setOnClickListener(v -> presenter.loadPaymentLink());

        Analytics.logEvent(Analytics.AnalyticsEvent.ADD_CARD_FROM_PROFILE, new AnalyticsParam[0]);

        presenter.loadPaymentLink();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();

        // Closing the screen before the link request is answered counts as no response from the
        // payment query.
        if (!loadingFinished) {
            Analytics.logEvent(Analytics.AnalyticsEvent.QUERY_PAYMENT_NONRESPONSE, new AnalyticsParam[0]);
        }
    }

    @Override
    public void showLoadingView() {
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

        webView.loadUrl(paymentLink);

        loadingFinished = true;
    }

    @Override
    public void finishScreen() {
        finish();
    }

    private class LinkCardWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On API 21 and up only the path is passed, for example /profile/binding from a full
            // success URL, while the older overload gets the whole URL; the contains check in
            // handleUrl matches both.
            return handleUrl(request.getUrl().getPath());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress bar spans each page load, shown when it starts and hidden when it
            // finishes.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);

            // Пустая страница означает, что платёжная форма не загрузилась
            if (url.contains("about:blank")) {
                // showErrorView also sets loadingFinished, so leaving the screen afterward logs no
                // nonresponse event.
                showErrorView();
            } else {
                com.m.i_2.a(viewFlipper);
            }
        }

        // Перехватывает переход на страницу успешной привязки карты
        private boolean handleUrl(String url) {
            Log.d("JI", "url " + url);
            // Returning true keeps WebView from loading the success page and lets the presenter
            // react instead; any other URL, including null, returns false and loads normally.
            if (url != null && url.contains(SUCCESS_URL)) {
                presenter.onCardLinked();
                return true;
            }

            return false;
        }
    }

}
