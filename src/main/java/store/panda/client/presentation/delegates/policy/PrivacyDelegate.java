/*
 * Turns incoming Branch links and deferred Facebook app links into Intents for app screens and
 * publishes each outcome on a caller-supplied BehaviorSubject. Both resolveUrl and
 * resolveDeferredLink register an SDK callback. That callback builds an Observable which does the
 * blocking work on the io scheduler, wraps the Intent in a DeepLinkProcessResult and pushes it to
 * the subject, emitting an empty result on any error. The shared createIntentFromUrl normalizes
 * the URL, logs an analytics event and dispatches on the first path segment to a helper. Several
 * helpers query use cases or check whether the account profile is complete.
 */
package store.panda.client.presentation.delegates.policy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.applinks.AppLinkData;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

import store.panda.client.R;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.Shop;
import store.panda.client.data.model.Tag;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.OrderInfoUseCase;
import store.panda.client.domain.usecase.PrivacyPolicyUseCase;
import store.panda.client.presentation.contract.ContactInfo;
import store.panda.client.presentation.screens.bonuses.bonusInfo.screen.BonusInfoActivity;
import store.panda.client.presentation.screens.bonuses.promo.PromoActivity;
import store.panda.client.presentation.screens.cartandordering.CartActivity;
import store.panda.client.presentation.screens.discussions.show.ShowDiscussionActivity;
import store.panda.client.presentation.screens.help.help.main.HelpActivity;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.orders.details.screen.OrderDetailsActivity;
import store.panda.client.presentation.screens.orders.order.screen.OrdersHistoryActivity;
import store.panda.client.presentation.screens.orders.track.sreen.OrderTrackActivity;
import store.panda.client.presentation.screens.product.product.screen.ProductActivity;
import store.panda.client.presentation.screens.reviews.myreviews.MyReviewsActivity;
import store.panda.client.presentation.screens.search.view.search.SearchActivity;
import store.panda.client.presentation.screens.shop.ShopActivity;
import store.panda.client.presentation.screens.web.WebActivity;
import store.panda.client.presentation.util.MainTab;

public class PrivacyDelegate {

    /**
     * Used as the Context for every SDK call and for every screen Intent built here.
     */
    private final Activity activity;
    private final AccountService accountService;
    private final OrderInfoUseCase orderInfoUseCase;
    private final PrivacyPolicyUseCase privacyPolicyUseCase;
    private final PolicyLinkResolver policyLinkResolver;

    public PrivacyDelegate(Activity activity,
                           AccountService accountService,
                           OrderInfoUseCase orderInfoUseCase,
                           PrivacyPolicyUseCase privacyPolicyUseCase,
                           PolicyLinkResolver policyLinkResolver) {
        this.activity = activity;
        this.accountService = accountService;
        this.orderInfoUseCase = orderInfoUseCase;
        this.privacyPolicyUseCase = privacyPolicyUseCase;
        this.policyLinkResolver = policyLinkResolver;
    }

    /**
     * With a URL, Branch resolves that link; with null, the session starts without an explicit
     * link. Either way the outcome arrives later through branchListener, not from this call.
     */
    public void resolveUrl(BehaviorSubject<DeepLinkProcessResult> listener, String urlString) {
        final Branch.BranchReferralInitListener branchListener = (jsonObject, error) -> processBranchResult(urlString, listener, jsonObject, error);
        Timber.d("urlString " + urlString);
        if (urlString != null) {
            Branch.getInstance().initSession(branchListener, Uri.parse(urlString), activity);
        } else {
            Branch.getInstance().initSession(branchListener, activity);
        }
    }

    private void processBranchResult(String urlString, BehaviorSubject<DeepLinkProcessResult> listener, JSONObject jsonObject, BranchError error) {
        // subscribeOn moves the work to the io scheduler and nothing moves it back, so
        // listener.onNext runs on an io thread. One value is emitted per callback: the built
        // result, or an empty one if building threw.
        buildBranchResult(new BranchResult(jsonObject, error), urlString).subscribe((DeepLinkProcessResult t) -> listener.onNext(t),
                (Throwable errorThrowable) -> emitEmptyBranchResult(listener, errorThrowable));
    }

    /**
     * The throwable is ignored; any failure reaches the listener only as a result without an
     * Intent.
     */
    @SuppressWarnings("UnusedParameters")
    private static void emitEmptyBranchResult(BehaviorSubject<DeepLinkProcessResult> listener, Throwable errorThrow) {
        listener.onNext(new DeepLinkProcessResult());
    }

    /**
     * Asks the Facebook SDK for a deferred app link for this install. The callback may receive
     * null, which createFacebookIntent turns into a result with no Intent.
     */
    public void resolveDeferredLink(BehaviorSubject<DeepLinkProcessResult> listener) {
        AppLinkData.fetchDeferredAppLinkData(activity, appLinkData -> {
            processFacebookLink(listener, appLinkData);
        });
    }


    private void processFacebookLink(BehaviorSubject<DeepLinkProcessResult> listener, AppLinkData appLinkData) {
        buildFacebookResult(appLinkData).subscribe((DeepLinkProcessResult t) -> listener.onNext(t),
                (Throwable errorThrowable) -> emitEmptyFacebookResult(listener, errorThrowable));
    }

    @SuppressWarnings("UnusedParameters")
    private static void emitEmptyFacebookResult(BehaviorSubject<DeepLinkProcessResult> listener, Throwable errorThrow) {
        listener.onNext(new DeepLinkProcessResult());
    }


    /**
     * If the Callable returns null, the emitted DeepLinkProcessResult carries a null Intent rather
     * than the stream failing.
     */
    private Observable<DeepLinkProcessResult> buildBranchResult(BranchResult branchResult, String normalizedUrl) {
        return Observable.fromCallable((Callable<Intent>) () -> createBranchIntent(branchResult, normalizedUrl))
                .map((Func1<Intent, DeepLinkProcessResult>) DeepLinkProcessResult::new)
                .subscribeOn(Schedulers.io());
    }


    /**
     * A Branch error or missing link data yields null. Otherwise the link data chooses the source
     * URL, in this order: empty data with a non-empty input URL uses that URL, then the canonical
     * URL key, then the non-Branch link key. Only the canonical case passes the link data on, so
     * currency, orderId and promocode can be read from it later. Data with none of these yields
     * null.
     */
    private Intent createBranchIntent(BranchResult branchResult, String normalizedUrl) throws Exception {
        if (branchResult.getError() != null) {
            //Error processing deep link
            return null;
        }
        if (branchResult.getLinkData() != null) {
            try {
                final JSONObject jsonObject = branchResult.getLinkData();
                if ((jsonObject == null || jsonObject.length() == 0) && !TextUtils.isEmpty(normalizedUrl)) {
                    return createIntentFromUrl(normalizedUrl, null, false);
                }
                if (jsonObject.has("$canonical_url")) {
                    return createIntentFromUrl(jsonObject.getString("$canonical_url"), jsonObject, true);
                }
                if (jsonObject.has("+non_branch_link")) {
                    return createIntentFromUrl(jsonObject.getString("+non_branch_link"), null, false);
                }
            } catch (JSONException e) {
                // A malformed key value is only logged, so the method falls through to null and
                // the stream still emits a normal result.
                Timber.e(e);
            }
        }
        return null;
    }

    private Observable<DeepLinkProcessResult> buildFacebookResult(AppLinkData appLinkData) {
        return Observable.fromCallable((Callable<Intent>) () -> createFacebookIntent(appLinkData))
                .map((Func1<Intent, DeepLinkProcessResult>) DeepLinkProcessResult::new)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Only a deferred link with a target URI is routed. It is treated as a non-Branch link, so no
     * link data reaches the helpers.
     */
    private Intent createFacebookIntent(AppLinkData appLinkData) throws Exception {
        if (appLinkData != null && appLinkData.getTargetUri() != null) {
            Timber.d("urlString fb" + appLinkData.getTargetUri().toString());
            return createIntentFromUrl(appLinkData.getTargetUri().toString(), null, false);
        }
        return null;
    }

    private Intent createIntentFromUrl(String jsonUrl, JSONObject jsonObject, boolean isBranch) {
        // Missing link data is replaced by an empty object, so helpers can call has and optString
        // without null checks.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        final Uri uri = Uri.parse(normalizeScheme(jsonUrl));
        // scheme, path and from_branch are stored first, and a query parameter with one of those
        // names is skipped, so the reserved keys cannot be overwritten. A repeated query name is
        // stored once, with the value getQueryParameter returns.
        final Map<String, Parameter> params = new HashMap<>();
        params.put("scheme", new Parameter("scheme", uri.getScheme()));
        params.put("path", new Parameter("path", uri.getPath()));
        params.put("from_branch", new Parameter("from_branch", String.valueOf(isBranch)));
        for (String queryParam : uri.getQueryParameterNames()) {
            if (!params.containsKey(queryParam)) {
                params.put(queryParam, new Parameter(queryParam, uri.getQueryParameter(queryParam)));
            }
        }
        Analytics.trackEventWithParams(Analytics.AnalyticsAction.FROM_URL, new ArrayList<>(params.values()));
        final JSONObject finalJsonObject = jsonObject;
        final List<String> segments = uri.getPathSegments();
        if (segments != null && !segments.isEmpty()) {
            switch (segments.get(0)) {
                case "page":
                    return createWebIntent(segments);
                case "product":
                    return createProductIntent(finalJsonObject, segments);
                case "profile":
                    return createProfileIntent(finalJsonObject, segments, uri.getPath());
                case "cart":
                    return createCartIntent(finalJsonObject, segments);
                case "category":
                    return createCategoryIntent(finalJsonObject, segments, uri.getPath());
                case "merchant":
                    return createShopIntent(finalJsonObject, segments);
                case "favorite":
                    return createFavouriteIntent(finalJsonObject, segments);
                case "search":
                    return createSearchIntent(segments);
                default:
                    return null;
            }
        }
        return null;
    }

    // Adds an empty authority so that the first part after the scheme is parsed as a path segment
    private String normalizeScheme(String originalUrl) {
        // Only the first occurrence is rewritten, and URLs with any other scheme, such as https,
        // are returned unchanged.
        if (originalUrl.startsWith("pandao://")) {
            return originalUrl.replaceFirst("pandao://", "pandao:///");
        }
        return originalUrl;
    }

    /**
     * Always opens the favourites tab in a new task, ignoring link data and any further segments.
     */
    private Intent createFavouriteIntent(JSONObject jsonObject, List<String> segments) {
        return MainActivity.createStartIntentNewTask(activity, MainTab.TAB_FAVOURITE);
    }

    /**
     * The second path segment is passed to orderInfoUseCase.getOrderDetails, and the shop from
     * that response opens ShopActivity. A missing segment, a null shop or any exception from the
     * call gives null.
     */
    private Intent createShopIntent(JSONObject jsonObject, List<String> segments) {
        if (segments.size() >= 2) {
            try {
                final Shop shop = orderInfoUseCase.getOrderDetails(segments.get(1)).getShop();
                if (shop != null) {
                    return ShopActivity.createStartIntent(activity, shop);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return null;
    }

    /**
     * Every segment after the first is rejoined with slashes, so /category/men/shoes looks up
     * men/shoes. A bare /category leaves the builder empty and returns null without a lookup.
     */
    private Intent createCategoryIntent(JSONObject jsonObject, List<String> segments, String fullSegment) {
        int idx = 0;
        final StringBuilder pathBuilder = new StringBuilder();
        for (String s : segments) {
            if (idx++ == 0) continue;
            if (pathBuilder.length() != 0) {
                pathBuilder.append('/');
            }
            pathBuilder.append(s);
        }

        if (pathBuilder.length() != 0) {
            try {
                final Category category = orderInfoUseCase.getOrderInfo(pathBuilder.toString()).getCategory();
                if (category != null) {
                    // The category becomes a single root tag whose parent title is the catalog
                    // string, and MainActivity receives it as its tag list.
                    final ArrayList<Tag> tags = new ArrayList<>();
                    final Tag rootTag = Tag.createCategoryTag(category);
                    rootTag.setParentTitle(activity.getString(R.string.catalog_title));
                    tags.add(rootTag);

                    return MainActivity.createStartIntent(activity, tags);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return null;
    }

    /**
     * Opens the cart with the same arguments for every cart link, whatever follows the first
     * segment.
     */
    private Intent createCartIntent(JSONObject jsonObject, List<String> segments) {
        return CartActivity.createStartIntent(activity, 0, false);
    }

    /**
     * Currency defaults to RUB and is replaced by the link data's currency when present and
     * readable. The currency is passed to setFirstName and the second path segment to setLastName.
     * segments.get(1) needs at least two segments; otherwise the exception ends in the stream's
     * empty-result error path.
     */
    private Intent createProductIntent(JSONObject jsonObject, List<String> segments) {
        String currency = "RUB";
        if (jsonObject.has("currency")) {
            try {
                currency = jsonObject.getString("currency");
            } catch (JSONException e) {
                Timber.e(e);
            }
        }
        EventAttributes attrs = new EventAttributes();
        attrs.setSource("url");
        return ProductActivity.createStartIntent(activity, new ContactInfo.ContactInfoBuilder()
                .setFirstName(currency)
                .setLastName(segments.get(1))
                .build(), attrs);
    }

    /**
     * Bare /profile opens the profile tab, and reviews, order, points_history and promocode open
     * their screens, but only when the account profile is complete. faq and contact_us open help
     * regardless. Unmatched or incomplete cases return null.
     */
    private Intent createProfileIntent(JSONObject jsonObject, List<String> segments, String fullSegment) {
        if (segments.size() == 1 && accountService.isProfileComplete()) {
            return MainActivity.createStartIntentNewTask(activity, MainTab.TAB_PROFILE);
        }
        if (segments.size() > 1) {
            switch (segments.get(1)) {
                case "reviews":
                    if (accountService.isProfileComplete()) {
                        return MyReviewsActivity.createStartIntent(activity);
                    }
                    break;
                case "faq":
                case "contact_us":
                    return HelpActivity.Companion.createIntent(activity);
                case "order":
                    if (accountService.isProfileComplete()) {
                        // The specific prefixes are tested before the generic one:
                        // /profile/order/dispute/open/42 takes the fifth segment, 42, and
                        // /profile/order/tracking/77 takes the fourth segment, 77.
                        if (fullSegment.startsWith("/profile/order/dispute/open/")) {
                            return ShowDiscussionActivity.createStartIntent(activity, segments.get(4));
                        }
                        if (fullSegment.startsWith("/profile/order/tracking/")) {
                            return OrderTrackActivity.getStartIntent(activity, segments.get(3));
                        }
                        // /profile/order/5 has three segments, but the order id comes from the
                        // link data, not the path; without it the order history opens instead.
                        if (fullSegment.startsWith("/profile/order/") && segments.size() == 3) {
                            final String orderId = jsonObject.optString("orderId", null);
                            if (TextUtils.isEmpty(orderId)) {
                                return OrdersHistoryActivity.createStartIntent(activity);
                            } else {
                                return OrderDetailsActivity.createStartIntent(activity, orderId);
                            }
                        }
                    }
                    break;
                case "points_history":
                    if (accountService.isProfileComplete()) {
                        return BonusInfoActivity.createStartIntent(activity);
                    }
                    break;
                case "promocode":
                    if (accountService.isProfileComplete()) {
                        // The promocode is read from the link data and is null when absent.
                        return PromoActivity.createStartIntent(activity, jsonObject.optString("promocode", null));
                    }
                    break;
            }
        }
        return null;
    }

    /**
     * The second segment is the search query, so /search/shoes searches for shoes; an empty or
     * missing query gives null.
     */
    private Intent createSearchIntent(List<String> segments) {
        if (segments.size() > 1) {
            final String querySearch = segments.get(1);
            if (!TextUtils.isEmpty(querySearch)) {
                return SearchActivity.createStartIntent(activity, querySearch);
            }
        }
        return null;
    }

    /**
     * The second segment names a policy page. A web screen opens only when policyLinkResolver maps
     * that name to a non-empty link, and it receives the page URL from privacyPolicyUseCase
     * alongside it.
     */
    private Intent createWebIntent(List<String> segments) {
        if (segments.size() > 1) {
            final String policyLink = policyLinkResolver.resolveLink(segments.get(1), null);
            if (!TextUtils.isEmpty(policyLink)) {
                return WebActivity.createIntent(activity, policyLink, privacyPolicyUseCase.getPageUrl(segments.get(1)));
            }
        }
        return null;
    }





    /**
     * Pairs the Branch callback's link data and error so both travel together into
     * createBranchIntent.
     */
    public static class BranchResult {
        private BranchError error;
        private JSONObject linkData;

        public BranchResult(JSONObject jsonObject, BranchError error) {
            this.error = error;
            this.linkData = jsonObject;
        }

        public BranchError getError() {
            return error;
        }

        public JSONObject getLinkData() {
            return linkData;
        }

    }
}
