/*
 * Routes app analytics actions to two kinds of sinks: the in-app AnalyticsTracker, fed as
 * NamedEvent objects, and the MyTracker, AppsFlyer, Branch and Firebase SDKs, fed by action name.
 * Each action is an AnalyticsAction constant whose string value is the event name every sink
 * receives. init must run first, because it sets the static initialized flag and stores the weakly
 * held context that the SDK helpers need; most public methods do nothing before that. The
 * trackEvent, trackFull and trackAction paths fan one action out to the SDKs through the nested
 * Trackers helpers, while trackWithParams, trackList and trackEventWithParams reach only
 * AnalyticsTracker.
 */
package store.panda.client.domain.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.my.tracker.MyTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.hockeyapp.android.metrics.MetricsManager;

import store.panda.client.di.AppComponent;
import store.panda.client.domain.analytics.common.AnalyticsEvent;
import store.panda.client.domain.analytics.common.AnalyticsParameter;
import store.panda.client.domain.analytics.common.CustomParams;
import store.panda.client.domain.analytics.common.FirebaseAnalyticsParams;
import store.panda.client.domain.analytics.common.NamedEvent;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.domain.analytics.common.tracker.AnalyticsTracker;

public class Analytics {

    /**
     * Event catalogue; the string passed to each constant, not the constant name, is what every
     * sink records, e.g. TRANSITION_TO_COMPLETED_ORDERS is sent as
     * "transition_to_delivered_orders".
     */
    public enum AnalyticsAction {

        // Action
        ACTION_LOGIN("action_login"),
        ACTION_MAKE_ORDER("action_make_order"),
        ACTION_PAY("action_pay"),
        ACTION_SEARCH("action_search"),
        ACTION_SEARCH_SHOP("action_search_shop"),
        ACTION_SELECT_SEARCH_SUGGEST("action_select_search_suggest"),
        ACTION_SHARE("action_share"),
        ACTION_SHARE_PRODUCT("action_share_product"),
        ACTION_SHARE_SHOP("action_share_shop"),
        ACTION_BANNER("banner"),
        ACTION_SHOW_BANNER("show_banner"),
        ACTION_SHOW_NEW_FEATURE("show_new_feature_info"),
        ACTION_CLOSE_NEW_FEATURE("close_new_feature_info"),
        ACTION_COPY_TRACKING_NUMBER("action_copy_tracking_number"),
        ACTION_SEARCH_HELP("action_search_help"),
        ACTION_PLAY_VIDEO_REVIEW("action_play_videoreview"),
        ACTION_CLOSE_VIDEO_REVIEW("action_close_videoreview"),
        ACTION_CART_UPDATE("action_cart_update"),
        ACTION_EDIT_REVIEW("action_edit_review"),
        ACTION_CREATE_REVIEW("action_create_review"),
        ACTION_COPY_PERSONAL_DATA_LINK("action_copy_personal_data_link"),
        ACTION_RESET_FILTERS("action_reset_filters"),
        ACTION_AGREE_WITH_TERMS("action_agree_with_terms"),
        ACTION_SHARE_ORDER_SNAPSHOT("action_share_order_snapshot"),
        START_SESSION("start_session"),
        REGISTRATION("registration"),
        TRANSITION_TO_ADD_ADDRESS("transition_to_add_address"),
        TRANSITION_TO_ADDRESS("transition_to_address"),
        TRANSITION_TO_CARDS("transition_to_cards"),
        TRANSITION_TO_CART("transition_to_cart"),
        TRANSITION_TO_CATEGORY("transition_to_category"),
        TRANSITION_TO_CHECKOUT("transition_to_checkout"),
        TRANSITION_TO_NOTIFICATION_SCREEN("transition_to_notification_screen"),
        TRANSITION_TO_ACTIVE_ORDERS("transition_to_active_orders"),
        TRANSITION_TO_COMPLETED_ORDERS("transition_to_delivered_orders"),
        TRANSITION_TO_CANCELLED_ORDERS("transition_to_cancelled_orders"),
        TRANSITION_TO_CHANGE_PURCHASE_ADDRESS("transition_to_change_purchase_address"),
        ACTION_CHANGE_PURCHASE_ADDRESS_CONFIRM("action_change_purchase_address_confirm"),
        TRANSITION_TO_PAYMENT("transition_to_payment"),
        TRANSITION_TO_PRODUCT("transition_to_product"),
        TRANSITION_TO_CATEGORY_LIST("transition_to_category_list"),
        TRANSITION_TO_CATEGORY_CATALOG("transition_to_category_catalog"),
        TRANSITION_TO_FILTER("transition_to_filter"),
        TRANSITION_TO_REVIEW_SECTION("transition_to_review_section"),
        TRANSITION_TO_MAIN("transition_to_main"),
        TRANSITION_TO_SHOP("transition_to_shop"),
        TRANSITION_TO_SETTINGS("transition_to_settings"),
        TRANSITION_TO_REPASSWORD("transition_to_repassword"),
        TRANSITION_TO_CHANGE_PHONE_NUMBER("transition_to_change_phone_number"),
        TRANSITION_TO_HELP("transition_to_help"),
        TRANSITION_TO_HELP_SECTION("transition_to_help_section"),
        TRANSITION_TO_FAQ("transition_to_faq"),
        TRANSITION_TO_PROFILE("transition_to_profile"),
        TRANSITION_TO_CHAT("transition_to_chat"),
        TRANSITION_TO_NOTIFICATIONS("transition_to_notifications"),
        TRANSITION_TO_POINT_INFO("transition_to_point_info"),
        TRANSITION_TO_POINT_INFO_BLOCK("transition_to_point_info_block"),
        TRANSITION_TO_MY_PROMOCODE("transition_to_my_promocode"),
        TRANSITION_TO_ORDERS_HISTORY("transition_to_orders_history"),
        TRANSITION_TO_ORDER_DETAILS("transition_to_order_details"),
        TRANSITION_TO_WISHLIST("transition_to_wishlist"),
        TRANSITION_TO_SEARCH("transition_to_search"),
        TRANSITION_TO_SEARCH_BRAND("transition_to_search_brand"),
        TRANSITION_TO_DISCUSSIONS("transition_to_discussions"),
        TRANSITION_TO_MY_REVIEWS("transition_to_my_reviews"),
        TRANSITION_TO_ORDER_TRACKING("transition_to_order_tracking"),
        SEARCH_SUGGESTION_VIEW("search_suggestion_view"),
        SEARCH_SUGGESTION_CLICK("search_suggestion_click"),
        TRANSITION_TO_WARRANTY_INFO("transition_to_warranty_info"),
        TRANSITION_TO_DELIVERY_INFO("transition_to_delivery_info"),
        TRANSITION_TO_POSTAL_OFFICE_INFO("transition_to_postal_office_info"),
        TRANSITION_TO_LICENSE_MOBILE("transition_to_licence_mobile"),
        TRANSITION_TO_PRIVACY_POLICY_MOBILE("transition_to_privacy_policy_mobile"),
        TRANSITION_TO_SIZE_TABLE("transition_to_size_table"),
        TRANSITION_TO_PLAY_VIDEOREVIEW("transition_to_play_videoreview"),
        TRANSITION_TO_PRODUCT_REVIEWS("transition_to_product_reviews"),
        TRANSITION_TO_MERCHANT_REVIEWS("transition_to_merchant_reviews"),
        TRANSITION_TO_REVIEW_COMPLAINT("transition_to_review_complaint"),
        TRANSITION_TO_CHANGE_PROFILE_COUNTRY("transition_to_change_profile_country"),
        TRANSITION_TO_CHANGE_PROFILE_LANGUAGE("transition_to_change_profile_language"),
        TRANSITION_TO_CHANGE_PROFILE_CURRENCY("transition_to_change_profile_currency"),
        TRANSITION_TO_CHANGE_PROFILE_INFO("transition_to_change_profile_info"),
        TRANSITION_TO_APP_INFO("transition_to_app_info"),
        TRANSITION_TO_INSERTION_PRODUCTS("transition_to_insertion_products"),
        TRANSITION_TO_ENTER_PROMOCODE("transition_to_enter_promocode"),
        TRANSITION_TO_PRODUCT_DESCRIPTION("transition_to_product_description"),
        TRANSITION_TO_EDIT_REVIEW("transition_to_edit_review"),
        TRANSITION_TO_CREATE_REVIEW("transition_to_create_review"),
        TRANSITION_TO_BRANDS_AREA("transition_to_brands_area"),
        TRANSITION_TO_TAB("transition_to_tab"),
        TRANSITION_TO_SUPPORT("transition_to_support"),
        TRANSITION_TO_ORDER_SNAPSHOT("transition_to_order_snapshot"),
        NEW_CLIENT("new_client"),
        NEW_CLIENT_1D("new_client1d"),
        NEW_CLIENT_7D("new_client7d"),
        NEW_CLIENT_14D("new_client14d"),
        NEW_CLIENT_30D("new_client30d"),
        FROM_PUSH("from_push"),
        FROM_URL("from_url"),
        PRODUCT_VIEW("product_view"),
        SHOP_VIEW("shop_view"),
        HELP_SECTION_VIEW("help_section_view"),
        HELP_SECTION_RATE("help_section_rate"),
        SOCIAL_POINT("social_point"),
        SHARE_SOCIAL_POINT("share_social_point"),
        /**
         * BANNER and ACTION_BANNER both carry "banner", so the sinks see the same event name for
         * either constant.
         */
        BANNER("banner"),
        ADD_CARD_FROM_PROFILE("add_card_from_profile"),
        QUERY_PAYMENT( "query_payment"),
        QUERY_PAYMENT_SUCCESS("query_payment_success"),
        QUERY_PAYMENT_FAILURE("query_payment_failure"),
        QUERY_PAYMENT_NONRESPONSE("query_payment_nonresponse"),
        ONBOARDING_1("onboarding_1"),
        ONBOARDING_2("onboarding_2"),
        ONBOARDING_3("onboarding_3"),
        ONBOARDING_4("onboarding_4"),
        ONBOARDING_5("onboarding_5"),
        REVIEW_PICTURE_LOAD("review_picture_load"),
        REVIEW_ADD_PHOTO("review_add_photo"),
        REVIEW_REMOVE_PHOTO("review_remove_photo"),
        ACTION_CLICK_TO_CART("action_click_to_cart"),
        ACTION_ADD_TO_CART("add_to_cart"),
        ACTION_PUSH_DISCOUNT_EXPIRED("push_discount_expired"),
        ACTION_CHOOSE_DELIVERY_TYPE("choose_delivery_type"),
        ACTION_SHOW_DISCOUNT_BAR("show_discount_bar"),
        ACTION_CLOSE_DISCOUNT_BAR_CUSTOMER("close_discount_bar_customer"),
        ACTION_CLOSE_DISCOUNT_BAR_AUTO("close_discount_bar_auto"),
        ACTION_TRANSITION_TO_BADGES("transition_to_badges"),
        ACTION_TRANSITION_TO_BADGE("transition_to_badge"),
        ACTION_BADGE_RECEIVED("badge_received"),
        ACTION_ORDER_VIEW("order_view"),
        ACTION_APPLY_PROMOCODE("action_apply_promocode"),
        ACTION_SHOW_DISCOUNT_INFO("show_discount_info"),
        ACTION_ALERT_NOT_ENOUGH_POINTS("alert_not_enough_points"),
        ACTION_COPY_ORDER_ID("action_copy_order_id"),
        ACTION_PROFILE_CHANGE_CONFIRM("action_profile_change_confirm"),
        ACTION_REPASSWORD("action_repassword"),
        ACTION_CHANGE_PHONE_NUMBER_CONFIRM("action_change_phone_number_confirm"),
        CHOOSE_PRODUCT_VARIANT("choose_product_variant"),
        SHOW_DISCOUNT_INFO_INSERTION("show_discount_info_insertion"),
        REVIEW_LIKE("review_like"),
        REVIEW_VIEW("review_view"),
        MAKE_REVIEW_COMPLAINT("make_review_complaint"),
        SHOW_PRODUCT_PIC("show_product_pic"),
        SHOW_REVIEWS_DIALOG("show_reviews_dialog"),
        ACTION_REVIEWS_DIALOG_HIDE("action_reviews_dialog_hide"),
        CATALOG_CONTROL_VIEW("catalog_control_view"),
        ACTION_CATALOG_CONTROL_CLICK("action_catalog_control_click"),
        ACTION_CLOSE_CATALOG_CONTROL("action_close_catalog_control"),
        ACTION_APPLY_CATALOG_CONTROL("action_apply_catalog_control"),
        UPDATE_POPUP_SHOW("update_popup_show"),
        UPDATE_POPUP_CONFIRM("update_popup_confirm"),
        UPDATE_POPUP_CANCEL("update_popup_cancel"),
        UPDATE_POPUP_INSTALL("update_popup_install"),
        TRACKING_ALLOWED_CHECK("tracking_allowed_check"),
        LOCALE_MISMATCH("locale_mismatch"),
        AF_LIST_VIEW("af_list_view"),
        AF_USER_STATUS("af_user_status"),
        ACTION_REFRESH("action_refresh");

        /**
         * Set once by the constructor and read through getValue by every send path below.
         */
        private String value;

        AnalyticsAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * Stays false until init runs; public send methods test it and return quietly instead of
     * touching SDKs that may not be set up.
     */
    private static boolean initialized;

    /**
     * Held weakly so this static field does not keep the context alive; each SDK helper re-reads
     * it and skips the send when get() returns null.
     */
    private static WeakReference<Context> contextRef;

    /**
     * Created from the context in init, so it is null until init has run.
     */
    public static AppEventsLogger facebookLogger;

    /**
     * Precondition: context must be the Application instance, since it is cast to Application for
     * MetricsManager.register and a different Context type throws ClassCastException.
     */
    public static void init(Context context, AppComponent appComponent) {
        initialized = true;
        // AnalyticsTracker receives logError as its error callback, so its failures are reported
        // as MetricsManager events.
        AnalyticsTracker.INSTANCE.initialize(Analytics::logError, appComponent);
        MetricsManager.register((Application) context);
        // The flag is raised before the context is stored, so helpers still test contextRef for
        // null rather than relying on initialized alone.
        contextRef = new WeakReference<>(context);
        facebookLogger = AppEventsLogger.newLogger(context);
    }

    /**
     * Only the throwable's message is tracked as the event name; the stack trace is not sent.
     */
    private static void logError(Throwable e) {
        MetricsManager.trackEvent(e.getMessage());
    }

    /**
     * Asks AnalyticsTracker to send what it has queued; unlike the other public methods it does
     * not check initialized.
     */
    public static void flush() {
        AnalyticsTracker.INSTANCE.forceSync();
    }

    /**
     * Unpacks a prepared AnalyticsEvent into its action and parameter array and takes the same
     * path as trackWithParams.
     */
    public static void track(AnalyticsEvent event) {
        if (initialized) {
            trackWithParams(event.getEvent(), event.getParams());
        }
    }

    /**
     * Reaches only AnalyticsTracker; the action's string value becomes the NamedEvent name and the
     * varargs array is passed as given.
     */
    public static void trackWithParams(AnalyticsAction action, AnalyticsParameter... analyticsParameters) {
        if (initialized) {
            AnalyticsTracker.INSTANCE.track(new NamedEvent(action.getValue(), analyticsParameters));
        }
    }

    /**
     * List form of trackWithParams, used by trackEventWithParams.
     */
    public static void trackList(AnalyticsAction action, List<AnalyticsParameter> analyticsParameters) {
        if (initialized) {
            // A null list is treated as no parameters, giving a NamedEvent with an empty array.
            if (analyticsParameters == null) {
                analyticsParameters = Collections.emptyList();
            }
            // The array is sized to the list so toArray fills it in place; for 3 parameters a
            // length-3 array is filled and passed on.
            AnalyticsParameter[] parametersArray = new AnalyticsParameter[analyticsParameters.size()];
            AnalyticsTracker.INSTANCE.track(new NamedEvent(action.getValue(), analyticsParameters.toArray(parametersArray)));
        }
    }

    /**
     * Sends to the four SDKs in the order MyTracker, AppsFlyer, Branch, Firebase; customParams
     * must not be null, because its getters are called directly.
     */
    public static void trackFull(AnalyticsAction action, CustomParams customParams) {
        if (initialized) {
            // MyTracker gets only the event name; parameters go to AppsFlyer and Firebase alone.
            MyTracker.trackEvent(action.getValue());
            Trackers.sendAppsFlyerAction(action, customParams.getAppsFlyerParams());
            Trackers.sendBranchEvent(action);
            Trackers.logFirebaseEvent(action, customParams.getFirebaseParams());
        }
    }

    /**
     * Same four sinks as trackFull but with no parameters.
     */
    public static void trackAction(AnalyticsAction action) {
        if (initialized) {
            MyTracker.trackEvent(action.getValue());
            // AppsFlyer receives a null map here.
            Trackers.sendAppsFlyerAction(action, null);
            Trackers.sendBranchEvent(action);
            // A null params value makes logFirebaseEvent send an empty Bundle.
            Trackers.logFirebaseEvent(action, null);
        }
    }

    /**
     * Sends the action to MyTracker, AppsFlyer, Branch and Firebase, the parameters going to
     * AppsFlyer and Firebase by name.
     */
    public static void trackEvent(AnalyticsAction action, Parameter... parameters) {
        if (initialized) {
            // AppsFlyer keeps entries whose value is null, while Firebase keeps only non-null
            // values; parameters ("id","5") and ("src",null) give AppsFlyer {id=5, src=null} and
            // Firebase {id=5}.
            Map<String, Object> appsFlyerParams = new HashMap<>();
            Map<String, String> firebaseParams = new HashMap<>();
            // With duplicate names the later parameter overwrites the earlier one in both maps.
            for (Parameter parameter : parameters) {
                appsFlyerParams.put(parameter.getName(), parameter.getValue());
                if (parameter.getValue() != null) {
                    firebaseParams.put(parameter.getName(), parameter.getValue());
                }
            }
            // The float map is always empty on this path, so Firebase sees only string parameters.
            trackFull(action, new CustomParams(appsFlyerParams,
                    new FirebaseAnalyticsParams(Collections.<String, Float>emptyMap(), firebaseParams)));
        }
    }

    /**
     * Sends the action with its parameters to the app's own analytics backend only.
     */
    public static void trackEventWithVarargs(AnalyticsAction action, Parameter... parameters) {
        // Arrays.asList wraps the array without copying; the initialized check happens in
        // trackEventWithParams.
        trackEventWithParams(action, Arrays.asList(parameters));
    }

    /**
     * Converts each Parameter name and value into an AnalyticsParameter, keeping order and nulls;
     * unlike trackList, parameters must not be null because size() is called first.
     */
    public static void trackEventWithParams(AnalyticsAction action, List<Parameter> parameters) {
        if (initialized) {
            // Capacity is preset to the input size, since exactly one AnalyticsParameter is added
            // per Parameter.
            List<AnalyticsParameter> analyticsParameters = new ArrayList<>(parameters.size());
            for (Parameter parameter : parameters) {
                analyticsParameters.add(new AnalyticsParameter(parameter.getName(), parameter.getValue()));
            }
            trackList(action, analyticsParameters);
        }
    }

    /**
     * SDK-facing helpers; the private ones skip the initialized check because their callers in
     * this class test it first, and they check only the context.
     */
    public static class Trackers {

        /**
         * Null or empty ids are ignored, so an earlier custom user id set on MyTracker is left as
         * it was.
         */
        public static void setUserId(String userId) {
            if (initialized && !TextUtils.isEmpty(userId)) {
                MyTracker.getTrackerParams().setCustomUserId(userId);
            }
        }

        /**
         * Unlike the outer trackFull, this always sends to MyTracker and AppsFlyer; customParams
         * must not be null.
         */
        public static void trackEvent(AnalyticsAction action, CustomParams customParams) {
            if (initialized) {
                MyTracker.trackEvent(action.getValue());
                sendAppsFlyerAction(action, customParams.getAppsFlyerParams());
                // Branch and Firebase only receive the new client event here
                if (action == AnalyticsAction.NEW_CLIENT) {
                    sendBranchEvent(action);
                    logFirebaseEvent(action, customParams.getFirebaseParams());
                }
            }
        }

        /**
         * Sends the action with no parameters, the same way as trackEvent.
         */
        public static void dispatchEvent(AnalyticsAction action) {
            trackEvent(action, new CustomParams());
        }

        /**
         * Takes a free-form event name instead of an AnalyticsAction and checks initialized
         * itself, since it is public and reached from outside.
         */
        public static void sendAppsFlyerEvent(String action, Map<String, Object> params) {
            if (initialized && contextRef != null && contextRef.get() != null) {
                AppsFlyerLib.getInstance().trackEvent(contextRef.get(), action, params);
            }
        }

        /**
         * No initialized check here; the outer public methods and Trackers.trackEvent test it
         * before calling.
         */
        private static void sendAppsFlyerAction(AnalyticsAction action, Map<String, Object> params) {
            if (contextRef != null && contextRef.get() != null) {
                AppsFlyerLib.getInstance().trackEvent(contextRef.get(), action.getValue(), params);
            }
        }

        /**
         * Branch gets only the action name, with no parameters.
         */
        private static void sendBranchEvent(AnalyticsAction action) {
            if (contextRef != null && contextRef.get() != null) {
                io.branch.referral.Branch.getInstance(contextRef.get()).userCompletedAction(action.getValue());
            }
        }

        /**
         * Builds a Bundle from both parameter maps and logs it under the action's name; if the
         * context is gone, nothing is sent.
         */
        private static void logFirebaseEvent(AnalyticsAction action, FirebaseAnalyticsParams params) {
            if (contextRef != null && contextRef.get() != null) {
                Bundle bundle = new Bundle();
                // With null params the Bundle stays empty but the event is still logged.
                if (params != null) {
                    // Float values are widened to double with putDouble.
                    for (Map.Entry<String, Float> stringFloatEntry : params.getFloatParams().entrySet()) {
                        bundle.putDouble(stringFloatEntry.getKey(), stringFloatEntry.getValue());
                    }
                    // String entries are written after float entries, so when a key appears in
                    // both maps the string value replaces the double in the Bundle.
                    for (Map.Entry<String, String> stringStringEntry : params.getStringParams().entrySet()) {
                        bundle.putString(stringStringEntry.getKey(), stringStringEntry.getValue());
                    }
                }
                // FirebaseAnalytics.getInstance is looked up with the current context on every
                // call rather than cached.
                FirebaseAnalytics.getInstance(contextRef.get()).logEvent(action.getValue(), bundle);
            }
        }

    }

}
