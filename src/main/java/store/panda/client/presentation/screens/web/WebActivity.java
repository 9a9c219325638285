/*
 * Shows one web page in a WebView with JavaScript on, and uses a ViewFlipper to switch between the
 * page and an error view. The activity passes its intent extras to WebPresenter, which sets the
 * toolbar title and then calls back load, loadingError or setToolbarTitle. WebView load failures
 * and finished pages go back through the presenter, and the error view's button retries the
 * original URL.
 */
package store.panda.client.presentation.screens.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.ErrorView;

public class WebActivity extends BaseDaggerActivity implements WebScreen {

    private static final String ARG_URL = "arg_url";
    private static final String ARG_TITLE = "arg_title";

    /**
     * Indices of children in the ViewFlipper, so they must follow the child order in the
     * activity_web layout.
     */
    private static final int VIEW_WEB_VIEW = 0;
    private static final int VIEW_ERROR = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.errorView)
    ErrorView errorView;
    WebPresenter webPresenter;

    /**
     * The title may be null; the toolbar title is then set only if the URL yields one.
     */
    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Views are bound and the presenter injected and attached before updateTitle, because the
        // presenter calls setToolbarTitle on the toolbar straight away; in a different order
        // webPresenter or toolbar would still be null.
        ButterKnife.bind(this);
        activityComponent().inject(this);
        webPresenter.attachView(this);

        String url = getIntent().getStringExtra(ARG_URL);
        String titleFromIntent = getIntent().getStringExtra(ARG_TITLE);
        webPresenter.updateTitle(url, titleFromIntent);
        UiUtils.setupCloseNavigation(this, toolbar);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                webPresenter.showLoadingError();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webPresenter.onPageFinished(url);
            }
        });
        // Retry reloads the URL from the intent, not any page the user may have navigated to
        // since.
        errorView.setOnButtonClickListener(v -> webPresenter.openUrl(url));

        webPresenter.openUrl(url);
    }

    @Override
    public void load(String url) {
        // Switching back to the page before loading lets a retry from the error view show the new
        // load.
        if (viewFlipper.getDisplayedChild() != VIEW_WEB_VIEW) {
            viewFlipper.setDisplayedChild(VIEW_WEB_VIEW);
        }
        webView.loadUrl(url);
    }

    @Override
    public void loadingError() {
        if (viewFlipper.getDisplayedChild() != VIEW_ERROR) {
            viewFlipper.setDisplayedChild(VIEW_ERROR);
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

}
