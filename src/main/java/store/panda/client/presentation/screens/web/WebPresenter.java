/*
 * Drives WebScreen: it picks the toolbar title from the intent title and the URL, asks the view to
 * load a URL, and turns WebView failures and blank pages into the error state.
 */
package store.panda.client.presentation.screens.web;

import android.net.Uri;

import java.util.List;

import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.delegates.policy.PolicyLinkResolver;

public class WebPresenter extends BasePresenter<WebScreen> {

    private final PolicyLinkResolver policyLinkResolver;

    public WebPresenter(PolicyLinkResolver policyLinkResolver) {
        this.policyLinkResolver = policyLinkResolver;
    }

    /**
     * The intent title is set first, and a title resolved from the URL replaces it. Example: for a
     * path /x/terms the segments are [x, terms], so "terms" goes to the resolver; a path with one
     * segment or none keeps the intent title.
     */
    public void updateTitle(String url, String titleFromIntent) {
        if (titleFromIntent != null) {
            getView().setToolbarTitle(titleFromIntent);
        }
        List<String> pathSegments = Uri.parse(url).getPathSegments();
        if (pathSegments != null && pathSegments.size() > 1) {
            String title = policyLinkResolver.resolveLink(pathSegments.get(1),
                WebPresenter::sendAnalytics);
            if (title != null) {
                getView().setToolbarTitle(title);
            }
        }
    }

    private static void sendAnalytics(Analytics.AnalyticsAction event) {
        Analytics.trackEvent(event);
        Analytics.trackEventWithVarargs(event, new Parameter[0]);
    }

    @Override
    protected void onViewDetached() {

    }

    public void openUrl(String url) {
        getView().load(url);
    }

    public void showLoadingError() {
        getView().loadingError();
    }

    public void onPageFinished(String url) {
        if (url.contains("about:blank")) {
            getView().loadingError();
        }
    }

}
