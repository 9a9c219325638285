/*
 * Shows the bonus points rules screen and carries out the actions behind it: rating the app in the
 * store, sharing a personal promo code, posting to VK, Facebook, Odnoklassniki or Instagram, and
 * opening or joining their groups. onCreate fills the rule texts, bolding the trailing points
 * amount, and routes every button to BonusesInfoPresenter with a network key; the BonusesInfoView
 * methods below then perform the chosen action. Actions that leave the app are started for a
 * result, and onActivityResult turns each return into a presenter completion call. It uses the
 * request code and the shared isRequestPost flag to tell a post from a group join. VK and
 * Odnoklassniki first log in and then post or join from their result callbacks, while Facebook
 * shares through a dialog whose results arrive through the shared callback manager.
 */
package ru.cynetro.jin.ui.bonuses.bonusesinfo;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiLink;
import com.vk.sdk.api.model.VKAttachments;
import com.vk.sdk.api.model.VKWallPostResult;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.data.model.Price;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.util.PriceFormatter;
import ru.cynetro.jin.util.ViewUtils;
import ru.ok.android.sdk.OkAuthListener;
import ru.ok.android.sdk.OkListener;
import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.util.OkAuthType;

import store.panda.client.R;
import store.panda.client.analytics.AnalyticsParam;

/**
 * Holds the running VK requests, the progress dialog and the social SDK objects as fields so that
 * onActivityResult and onDestroy can reach what the action methods started.
 */
public class BonusesInfoActivity extends BaseDaggerActivity implements BonusesInfoView {
    /**
     * Sent as the group_id parameter of the VK groups.join request made after a login with the
     * "groups" scope.
     */
    private static final String VK_GROUP_ID = "100000000";
    /**
     * Request codes passed to startActivityForResult, so onActivityResult can tell which launch
     * returned: 0 for the store, 2 for the Facebook group, 3 for the Odnoklassniki group and 4 for
     * both Instagram actions.
     */
    private static final int CODE_MARKET = 0;
    private static final String MARKET_LINK = "https://play.google.com/store/apps/details?id=";
    private static final String MARKET_WEB_LINK = "https://play.google.com/store/apps/details?id=";
    /**
     * The market: scheme is tried first in openPlayMarket; MARKET_LINK is the https fallback when
     * no app handles it.
     */
    private static final String MARKET_DIRECTLY_LINK = "market://details?id=";
    /**
     * Appended after the package name in the shared store link as a language query parameter.
     */
    private static final String MARKET_LINK_PARAMS = "&hl=ru";
    private static final String FB_GROUP="https://www.facebook.com/exampleshop/?ref=aymt_homepage_panel";
    private static final String OK_GROUP="https://ok.ru/group/10000000000001";
    private static final String IN_GROUP="https://www.instagram.com/example_shop/";
    /**
     * Per-network link attached to the wall post: VK via getPostVKParameters, Facebook via the
     * share dialog, Odnoklassniki via getRequestForOK.
     */
    private static final String SHARE_LINK_VK="https://shop.example/social/vk";
    private static final String SHARE_LINK_FB="https://shop.example/social/fb";
    private static final String SHARE_LINK_OK="https://shop.example/social/ok";
    /**
     * The bold tail of a points text covers the digits of the amount plus this many characters
     * after them, counted from the end of the string.
     */
    private static final int BONUS_BOLD_LENGTH=7;
    private static final int CODE_FB=2;
    private static final int CODE_IN=4;
    private static final int CODE_OK=3;
    /**
     * Keys handed to the presenter to say which network or store an action or completion belongs
     * to.
     */
    private static final String EXTRA_MARKET="market";
    private static final String EXTRA_FB="fb";
    private static final String EXTRA_OK="ok";
    private static final String EXTRA_IN="in";
    private static final String EXTRA_VK="vk";
    private static final String OK_PACKAGE_NAME = "ru.ok.android";
    private static final String IN_PACKAGE_NAME = "com.instagram.android";
    /**
     * Redirect URI given to the Odnoklassniki authorization request started in postOnOK when no
     * valid token exists.
     */
    protected static final String OK_REDIRECT_URL = "okauth://okYOUR_OK_APP_ID";
    private static final int BONUS_INVITE_START_BOLD_LENGTH = 45;
    /**
     * Number of characters at the very end of the review text that stay regular after the bold
     * points amount.
     */
    private static final int BONUS_REVIEW_EXT_BOLD_LENGTH=10;
    @BindView(R.id.toolbar_bonuses_info)
    Toolbar toolbarBonusesInfo;
    @BindView(R.id.bonus_info_second)
    View bonusInfoSecond;
    @BindView(R.id.textview_bonus_info_third)
    TextView textViewBonusInfoThird;
    @BindView(R.id.textview_bonus_info_fourth)
    TextView textViewBonusInfoFourth;
    @BindView(R.id.textview_bonus_info_fifth)
    TextView textViewBonusInfoFifth;
    @BindView(R.id.textview_bonus_info_sixth)
    TextView textViewBonusInfoSixth;
    @BindView(R.id.textview_bonus_info_seventh)
    TextView textViewBonusInfoSeventh;
    @BindView(R.id.textview_bonus_info_system_info)
    TextView textViewBInfoSystemInfo;
    @BindView(R.id.textview_bonus_info_registration)
    TextView textViewBInfoRegistration;
    @BindView(R.id.textview_bonus_info_registration_info)
    TextView textViewBInfoRegistrationInfo;
    @BindView(R.id.textview_bonus_info_review_info)
    TextView textViewBInfoReviewInfo;
    @BindView(R.id.button_bonuses_info_rating)
    Button buttonBInfoRating;
    @BindView(R.id.textview_bonus_info_social_info)
    TextView textViewBInfoSocialsInfo;
    @BindView(R.id.button_bonus_info_social_vk)
    ImageButton buttonBInfoSocialVK;
    @BindView(R.id.button_bonus_info_social_facebook)
    ImageButton buttonBInfoSocialFacebook;
    @BindView(R.id.button_bonus_info_social_classmates)
    ImageButton buttonBInfoSocialClassmates;
    @BindView(R.id.button_bonus_info_social_instagram)
    ImageButton buttonBInfoSocialInstagram;
    @BindView(R.id.textview_bonus_info_social_group_info)
    TextView textViewBInfoSocialsGroupInfo;
    @BindView(R.id.button_bonus_info_socials_group_facebook)
    ImageButton buttonBInfoSocialsGroupFacebook;
    @BindView(R.id.button_bonus_info_socials_group_classmates)
    ImageButton buttonBInfoSocialsGroupClassmates;
    @BindView(R.id.button_bonus_info_socials_group_instagram)
    ImageButton buttonBInfoSocialsGroupInstagram;
    @BindView(R.id.button_bonus_info_socials_group_vk)
    ImageButton buttonBInfoSocialsGroupVK;
    @BindView(R.id.textview_bonus_info_invite_friend_info)
    TextView textViewBInfoInviteFriendInfo;
    @BindView(R.id.textview_bonus_info_invite_friend_code)
    TextView textViewBInfoInviteFriendCode;
    @BindView(R.id.textview_bonus_info_invite_friend_copy)
    TextView textViewBInfoInviteFriendCopy;
    /**
     * Replaced on each showProgressDialog call; hideProgressDialog and onDestroy dismiss the most
     * recent one.
     */
    ProgressDialog progressDialog;
    /**
     * Created in onCreate, registered with the share dialog in postOnFB, and fed activity results
     * in onActivityResult so the Facebook callbacks fire.
     */
    CallbackManager facebookCallbackManager;
    Odnoklassniki odnoklassniki;
    /**
     * Kept so onDestroy can cancel an in-flight VK join or post request before the activity goes
     * away.
     */
    private VKRequest join;
    private VKRequest post;
    /**
     * True when the pending VK login or Instagram launch is for posting, false when it is for
     * joining a group. postOnVK and postOnIN set it, joinGroupInVK and joinGroupInIN clear it, and
     * onActivityResult reads it.
     */
    Boolean isRequestPost;
    @Inject
    BonusesInfoPresenter bonusesInfoPresenter;

    /**
     * The analytics event is logged whenever the intent is built, whether or not the caller then
     * starts it.
     */
    public static Intent createStartIntent(Context context) {
        Analytics.logEvent(Analytics.AnalyticsEvent.TRANSITION_TO_POINT_INFO, new AnalyticsParam[0]);
        return new Intent(context, BonusesInfoActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_info);
        // Views must be bound before any of them is used below, and injection must supply the
        // presenter before attachView and the click listeners refer to it.
        ButterKnife.bind(this);
        activityComponent().inject(this);
        bonusesInfoPresenter.attachView(this);
        toolbarBonusesInfo.setTitle(R.string.bonus_info_toolbar_title);
        ViewUtils.setupToolbar(this, toolbarBonusesInfo);
        textViewBInfoRegistration.setText(getString(R.string.bonus_info_registration_bonus,
                200));
        // Worked example: the amount 200 has 3 digits, so the span starts at length-(3+7) and the
        // last ten characters are bold. The formatted string must end with the amount plus at
        // least seven characters, or the start index goes out of range.
        String registrationInfo=getString(R.string.bonus_info_registration_bonus_info,
                200);
        Spannable spannableRegistrationInfo=new SpannableString(registrationInfo);
        // Bold the points amount at the end of the text
        spannableRegistrationInfo.setSpan(new StyleSpan(Typeface.BOLD), registrationInfo.length()-
                (String.valueOf(200).length()+BONUS_BOLD_LENGTH),
                registrationInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewBInfoRegistrationInfo.setText(spannableRegistrationInfo);
        // Requested after attachView so the presenter has a view to report to; the result arrives
        // through setPersonalPromoCode, showScreenWithoutPromoCode or showPersonalPromoCodeError.
        bonusesInfoPresenter.loadPersonalPromoCode();
        textViewBInfoInviteFriendCopy.setOnClickListener(view ->
                bonusesInfoPresenter.onCopyPromoCodeClicked());
        // Same bold-tail rule as the registration text: amount 10 has 2 digits, so the last nine
        // characters are bold.
        String reviewInfo=getString(R.string.bonus_info_social_review_info,
                10);
        Spannable spannableReviewInfo=new SpannableString(reviewInfo);
        spannableReviewInfo.setSpan(new StyleSpan(Typeface.BOLD), reviewInfo.length()-
                (String.valueOf(10).length()+BONUS_BOLD_LENGTH),
                reviewInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewBInfoSocialsInfo.setText(spannableReviewInfo);
        // Each post button only passes its network key; the presenter decides whether to call back
        // postOnVK, postOnFB, postOnOK or postOnIN.
        buttonBInfoSocialVK.setOnClickListener(view ->
                bonusesInfoPresenter.onPostInSocialClicked(EXTRA_VK));
        buttonBInfoSocialFacebook.setOnClickListener(view->
                bonusesInfoPresenter.onPostInSocialClicked(EXTRA_FB));
        buttonBInfoSocialClassmates.setOnClickListener(view->
                bonusesInfoPresenter.onPostInSocialClicked(EXTRA_OK));
        buttonBInfoSocialInstagram.setOnClickListener(view->
                bonusesInfoPresenter.onPostInSocialClicked(EXTRA_IN));
        // Amount 25 gives a bold span over the last 2+7 = 9 characters.
        String socialInfo=getString(R.string.bonus_info_social_in_info,
                25);
        Spannable spannableSocialInfo=new SpannableString(socialInfo);
        spannableSocialInfo.setSpan(new StyleSpan(Typeface.BOLD), socialInfo.length()-
                (String.valueOf(25).length()+BONUS_BOLD_LENGTH),
                socialInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewBInfoSocialsGroupInfo.setText(spannableSocialInfo);
        // Each group button passes its network key to the presenter, which leads to the matching
        // joinGroupIn method.
        buttonBInfoSocialsGroupVK.setOnClickListener(view->
                bonusesInfoPresenter.onJoinGroupClicked(EXTRA_VK));
        buttonBInfoSocialsGroupFacebook.setOnClickListener(view->
                bonusesInfoPresenter.onJoinGroupClicked(EXTRA_FB));
        buttonBInfoSocialsGroupClassmates.setOnClickListener(view->
                bonusesInfoPresenter.onJoinGroupClicked(EXTRA_OK));
        buttonBInfoSocialsGroupInstagram.setOnClickListener(view->
                bonusesInfoPresenter.onJoinGroupClicked(EXTRA_IN));
        buttonBInfoRating.setOnClickListener(view->
                bonusesInfoPresenter.onRatingClicked());
        // Worked example: with amount 10 the span runs from length-(2+7+10) = length-19 to
        // length-10. Nine characters are bold and the final ten stay regular.
        String bInfoReviewInfo=getString(R.string.bonus_info_review_info,
                10);
        Spannable spannableBInfoReviewInfo=new SpannableString(bInfoReviewInfo);
        // The points amount is followed by BONUS_REVIEW_EXT_BOLD_LENGTH characters that stay regular
        spannableBInfoReviewInfo.setSpan(new StyleSpan(Typeface.BOLD), bInfoReviewInfo.length()-
                (String.valueOf(10).length()+BONUS_BOLD_LENGTH
                        +BONUS_REVIEW_EXT_BOLD_LENGTH), bInfoReviewInfo.length()-BONUS_REVIEW_EXT_BOLD_LENGTH,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewBInfoReviewInfo.setText(spannableBInfoReviewInfo);
        // Fills the spend-rules text with a percentage, a threshold, an amount and a count, in the
        // order the format string expects.
        textViewBInfoSystemInfo.setText(getString(R.string.bonus_info_spend_info,
                "5%", 1000, 50, 24));
        // Must exist before postOnFB registers its callback and before onActivityResult forwards
        // results to it.
        facebookCallbackManager = CallbackManager.Factory.create();
        // Creates the Odnoklassniki instance that postOnOK and the posting result handler use;
        // onActivityResult also reaches it through Odnoklassniki.getInstance().
        odnoklassniki = Odnoklassniki.createInstance(this,
                "YOUR_OK_APP_ID", "YOUR_OK_APP_KEY");
        // Defaults to joining, so a VK login result with no earlier post request is handled as a
        // group join.
        isRequestPost=false;
    }

    @Override
    protected void onDestroy() {
        // Cancelling pending VK requests keeps their listeners from calling the presenter or
        // showing messages after the activity is gone.
        if(join!=null)
            join.cancel();
        if(post!=null)
            post.cancel();
        // Dismissing here keeps a still-showing progress dialog from outliving its window.
        if(progressDialog!=null)
            progressDialog.dismiss();
        super.onDestroy();
        // The presenter is detached last, after the requests and dialog that could report to it
        // are stopped.
        bonusesInfoPresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Store, group-page and Instagram launches count as done when they return cancelled. A
        // cancelled result with any other request code matches no case and is not passed to any
        // SDK.
        if(resultCode==RESULT_CANCELED){
            switch (requestCode){
                case CODE_MARKET:
                    bonusesInfoPresenter.onPostCompleted(EXTRA_MARKET);
                    break;
                case CODE_FB:
                    bonusesInfoPresenter.onGroupJoined(EXTRA_FB);
                    break;
                case CODE_OK:
                    bonusesInfoPresenter.onGroupJoined(EXTRA_OK);
                    break;
                case CODE_IN:
                    // CODE_IN is shared by postOnIN and joinGroupInIN, so isRequestPost decides
                    // whether a return is a post or a join.
                    if (isRequestPost) {
                        bonusesInfoPresenter.onPostCompleted(EXTRA_IN);
                    }
                    else
                        bonusesInfoPresenter.onGroupJoined(EXTRA_IN);
                    break;
            }
        }
        else {
            // The first non-cancelled check is an Odnoklassniki login started by postOnOK's
            // requestAuthorization; on success it goes straight on to posting.
            if (Odnoklassniki.getInstance().isActivityRequestOAuth(requestCode)) {
                Odnoklassniki.getInstance().onAuthActivityResult(requestCode, resultCode, data, new OkAuthListener() {
                    @Override
                    public void onCancel(String s) {
                        ViewUtils.showMessage(toolbarBonusesInfo,
                                getString(R.string.bonus_info_share_social_auth_cancel));
                    }
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Builds the same media JSON as postOnOK and removes every "//" from its
                        // text before posting.
                        odnoklassniki.performPosting(BonusesInfoActivity.this,
                                getRequestForOK().toString().replace("//", ""),
                                false, null);
                    }
                    @Override
                    public void onError(String s) {
                        ViewUtils.showMessage(toolbarBonusesInfo,
                                getString(R.string.bonus_info_share_social_auth_error));
                    }
                });
            }
            else {
                // Result of the Odnoklassniki posting screen; only success reports completion, an
                // error just shows a message.
                if (odnoklassniki.isActivityRequestPost(requestCode)) {
                    odnoklassniki.onActivityResultResult(requestCode, resultCode, data, new OkListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            bonusesInfoPresenter.onPostCompleted(EXTRA_OK);
                        }
                        @Override
                        public void onError(String s) {
                            ViewUtils.showMessage(toolbarBonusesInfo,
                                    getString(R.string.bonus_info_share_social_post_error));
                        }
                    });
                } else {
                    // VKSdk.onActivityResult returns false when the result is not its login. Only
                    // then does the result go on to the Facebook callback manager and the
                    // Odnoklassniki group check.
                    if (!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
                        @Override
                        public void onResult(VKAccessToken accessToken) {
                            // After login the flag picks the action: postOnVK logged in with the
                            // "wall" scope, joinGroupInVK with "groups".
                            if (isRequestPost) {
                                // The logged-in user's id is the owner_id, so the post goes on the
                                // user's own wall.
                                post = VKApi.wall().post(getPostVKParameters(accessToken.userId));
                                post.setModelClass(VKWallPostResult.class);
                                post.executeWithListener(new VKRequest.VKRequestListener() {
                                    @Override
                                    public void onComplete(VKResponse response) {
                                        super.onComplete(response);
                                        bonusesInfoPresenter.onPostCompleted(EXTRA_VK);
                                    }

                                    @Override
                                    public void onError(VKError error) {
                                        ViewUtils.showMessage(toolbarBonusesInfo,
                                                getString(R.string.bonus_info_share_social_post_error));
                                        super.onError(error);
                                    }
                                });
                            } else {
                                // Joins the fixed VK_GROUP_ID; completion is reported only from
                                // the request's onComplete.
                                VKParameters params = new VKParameters();
                                params.put("group_id", VK_GROUP_ID);
                                join = VKApi.groups().join(params);
                                join.executeWithListener(new VKRequest.VKRequestListener() {
                                    @Override
                                    public void onComplete(VKResponse response) {
                                        super.onComplete(response);
                                        bonusesInfoPresenter.onGroupJoined(EXTRA_VK);
                                    }

                                    @Override
                                    public void onError(VKError error) {
                                        ViewUtils.showMessage(toolbarBonusesInfo,
                                                getString(R.string.bonus_info_join_social_error));
                                        super.onError(error);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(VKError error) {
                            ViewUtils.showMessage(toolbarBonusesInfo,
                                    getString(R.string.bonus_info_share_social_auth_error));
                        }
                    })) {
                        // Facebook share results are delivered here to the share dialog callback
                        // registered in postOnFB.
                        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
                        // An Odnoklassniki group page that returns RESULT_OK also counts as
                        // joined, matching the cancelled case handled above.
                        if(resultCode==RESULT_OK&&requestCode==CODE_OK) {
                            bonusesInfoPresenter.onGroupJoined(EXTRA_OK);
                        }
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }


    @Override
    public void setPersonalPromoCode(String promoCode, Price minimumOrderSum) {
        Spannable personalPromoCode=new SpannableString(promoCode);
        personalPromoCode.setSpan(new StyleSpan(Typeface.BOLD), 0, promoCode.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewBInfoInviteFriendCode.setText(personalPromoCode);
        Price bonusPoints=new Price(200f, "POINT");
        String bonusInviteFriend=getString(R.string.bonus_info_invite_friend_info,
                PriceFormatter.format(bonusPoints,this),
                PriceFormatter.format(minimumOrderSum, this));
        textViewBInfoInviteFriendInfo.setText(bonusInviteFriend);
    }

    @Override
    public void showScreenWithoutPromoCode() {
        // With the second block hidden, each following text view takes the string one step earlier
        // in sequence, so the visible rules stay numbered without a gap.
        bonusInfoSecond.setVisibility(View.GONE);
        textViewBonusInfoThird.setText(R.string.bonus_info_second);
        textViewBonusInfoFourth.setText(R.string.bonus_info_third);
        textViewBonusInfoFifth.setText(R.string.bonus_info_fourth);
        textViewBonusInfoSixth.setText(R.string.bonus_info_fifth);
        textViewBonusInfoSeventh.setText(R.string.bonus_info_sixth);
    }


    @Override
    public void sentPersonalPromoCode(String promoCode) {
        // The shared text holds the promo code, "200" with its plural noun for points, then a
        // newline and the store web link for this package.
        Intent shareIntent=new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.profile_promocode_share,
                promoCode, 200 + " " +
                        getResources().getQuantityText(
                                R.plurals.product_points_plurals,
                                200)) +
                "\n" + Uri.parse(MARKET_WEB_LINK + getPackageName() + MARKET_LINK_PARAMS));
        Intent sendIntent=Intent.createChooser(shareIntent, getString(R.string.profile_promocode_share_title));
        startActivity(sendIntent);
    }

    @Override
    public void showPersonalPromoCodeError(String errorMessage) {
        ViewUtils.showMessage(toolbarBonusesInfo,
                getString(R.string.bonus_info_promo_code_error));
    }

    @Override
    public void openPlayMarket() {
        String packageName=getPackageName();
        try {
            Intent aMarketIntent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(MARKET_DIRECTLY_LINK + packageName));
            startActivityForResult(aMarketIntent, CODE_MARKET);
        }
        catch (ActivityNotFoundException e){
            Intent aMarketIntent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(MARKET_LINK+packageName));
            startActivityForResult(aMarketIntent, CODE_MARKET);
        }
    }

    @Override
    public void showBonusForActionError(String message) {
        ViewUtils.showMessage(toolbarBonusesInfo, message);
    }

    /**
     * A plain message dialog whose only button dismisses it.
     */
    @Override
    public void showBonusForActionMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_action_ok, (dialog, id) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showAuthNeededDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage(R.string.bonus_info_dialog_auth_needed);
        builder.setPositiveButton(R.string.dialog_action_ok, (dialog, id) -> dialog.dismiss());
        AlertDialog dialog=builder.create();
        dialog.show();
    }

    @Override
    public void showProgressDialog() {
        // A new dialog is built on each call, so repeated shows without a hide leave only the
        // latest one reachable from the field.
        progressDialog=new android.app.ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.dialog_progress_message));
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Relies on showProgressDialog having run first, since the field is only assigned there.
        progressDialog.dismiss();
    }

    @Override
    public void postOnVK() {
        // Only starts the VK login; the wall post itself is sent from onActivityResult once the
        // token arrives.
        isRequestPost = true;
        VKSdk.login(this, "wall");
    }

    @Override
    public void postOnFB(){
        // The shared content is only the link; the callback below reports completion on success
        // and a message on cancel or error.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(SHARE_LINK_FB))
                .build();
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(facebookCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                bonusesInfoPresenter.onPostCompleted(EXTRA_FB);
            }

            @Override
            public void onCancel() {
                ViewUtils.showMessage(toolbarBonusesInfo,
                        getString(R.string.bonus_info_share_social_post_cancel));
            }

            @Override
            public void onError(FacebookException error) {
                ViewUtils.showMessage(toolbarBonusesInfo,
                        getString(R.string.bonus_info_share_social_post_error));
            }
        });
        // When the dialog cannot show link content, nothing is shown and no callback runs.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareDialog.show(content);
        }
    }

    @Override
    public void postOnOK() {
        // With a valid token it posts at once; otherwise it requests authorization, and
        // onActivityResult posts after a successful login.
        odnoklassniki.checkValidTokens(new OkListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                odnoklassniki.performPosting(BonusesInfoActivity.this, getRequestForOK().toString()
                        .replace("//", ""), false, null);
            }

            @Override
            public void onError(String s) {
                odnoklassniki.requestAuthorization(BonusesInfoActivity.this, OK_REDIRECT_URL, OkAuthType.ANY, "VALUABLE_ACCESS");
            }
        });
    }

    @Override
    public void postOnIN() {
        // Set before the install check, so a later CODE_IN return is handled as a post.
        isRequestPost = true;
        PackageManager packageManager = getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when Instagram is not installed, which
            // skips the share and shows the uninstalled message.
            packageManager.getPackageInfo(IN_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
            Intent instagram = new Intent(Intent.ACTION_SEND);
            instagram.setType("image/*");
            instagram.setPackage(IN_PACKAGE_NAME);
            // Shared image is referenced by its drawable resource id
            instagram.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://" + getPackageName() + "/2130837922"));
            Intent shareIntent = Intent.createChooser(instagram, getString(R.string.bonus_info_share_social_post_in));
            // Instagram reports nothing back to this code, so completion comes from the cancelled
            // CODE_IN branch in onActivityResult.
            startActivityForResult(shareIntent, CODE_IN);
        } catch (PackageManager.NameNotFoundException e) {
            ViewUtils.showMessage(toolbarBonusesInfo, getString(R.string.bonus_info_share_social_post_uninstalled));
            i.a.a_2.b(e);
        }
    }

    @Override
    public void joinGroupInVK() {
        // Only starts the VK login with the "groups" scope; the join request is sent from
        // onActivityResult.
        isRequestPost = false;
        VKSdk.login(this, "groups");
    }

    @Override
    public void joinGroupInFB() {
        // Opens the group page through a chooser; its return under CODE_FB counts as joined when
        // cancelled.
        Intent aMarketIntent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(FB_GROUP));
        Intent chooserIntent = Intent.createChooser(aMarketIntent, getString(R.string.bonus_info_join_in_social));
        startActivityForResult(chooserIntent, CODE_FB);
    }

    @Override
    public void joinGroupInOK() {
        // If the Odnoklassniki app is installed the intent is pinned to it; otherwise the page is
        // left to any app that can view the URL.
        Intent aMarketIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(OK_GROUP));
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(OK_PACKAGE_NAME, 1);
            aMarketIntent.setPackage(OK_PACKAGE_NAME);
        } catch (PackageManager.NameNotFoundException e) {
            i.a.a_2.b(e);
        }
        Intent chooserIntent = Intent.createChooser(aMarketIntent, getString(R.string.bonus_info_join_in_social));
        startActivityForResult(chooserIntent, CODE_OK);
    }

    @Override
    public void joinGroupInIN() {
        // Cleared so the CODE_IN return from this launch is handled as a group join rather than a
        // post.
        isRequestPost = false;
        Intent aMarketIntent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(IN_GROUP));
        PackageManager packageManager = getPackageManager();
        try {
            // The Instagram app is pinned only when installed; otherwise the URL opens in whatever
            // handles it.
            packageManager.getPackageInfo(IN_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
            aMarketIntent.setPackage(IN_PACKAGE_NAME);
        } catch (PackageManager.NameNotFoundException e) {
            i.a.a_2.b(e);
        }
        Intent chooserIntent = Intent.createChooser(aMarketIntent, getString(R.string.bonus_info_join_in_social));
        startActivityForResult(chooserIntent, CODE_IN);
    }

    /**
     * Builds the wall.post parameters: owner_id, a shared message string and an attachment holding
     * the SHARE_LINK_VK link.
     */
    private VKParameters getPostVKParameters(String userId) {
        VKAttachments attachments = new VKAttachments();
        VKApiLink link = new VKApiLink();
        link.url = SHARE_LINK_VK;
        attachments.a(link);
        VKParameters params = new VKParameters();
        params.put("owner_id", userId);
        params.put("message", getString(R.string.bonus_info_share_social));
        params.put("attachments", attachments);
        return params;
    }

    /**
     * Builds {"media":[{"type":"text","text":…},{"type":"link","url":SHARE_LINK_OK}]} for
     * Odnoklassniki posting. Because "media" is put last, a JSONException before it leaves the
     * returned object empty.
     */
    private JSONObject getRequestForOK() {
        JSONObject object = new JSONObject();
        try {
            JSONObject jsonObjectText = new JSONObject();
            jsonObjectText.put("type", "text");
            jsonObjectText.put("text", getString(R.string.bonus_info_share_social));
            JSONObject jsonObjectUrl = new JSONObject();
            jsonObjectUrl.put("type", "link");
            jsonObjectUrl.put("url", SHARE_LINK_OK);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObjectText);
            jsonArray.put(jsonObjectUrl);
            object.put("media", jsonArray);
        } catch (JSONException e) {
            i.a.a_2.b(e);
        }
        return object;
    }
}
