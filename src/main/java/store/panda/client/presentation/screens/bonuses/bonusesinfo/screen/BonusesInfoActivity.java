/*
 * Shows the list of bonus offers and runs the outside actions that earn them: rating the app in
 * the store, sharing a promo code, and sharing to or joining groups on Facebook, VK, Odnoklassniki
 * and Instagram. Clicks in the adapter go to the presenter, and the presenter calls back into view
 * methods such as postOnVK or joinGroupInOK. Each of those starts an external activity or an SDK
 * flow. Results return through onActivityResult or SDK callbacks and end in a presenter call.
 * Group joins call requestBonusAction, while shares and store rating call performBonusAction. The
 * isRequestPost flag carries over from a launch to its result, so VK and Instagram can tell a post
 * from a join.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.screen;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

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
import com.vk.sdk.VKScope;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiLink;
import com.vk.sdk.api.model.VKAttachments;
import com.vk.sdk.api.model.VKWallPostResult;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.OkAuthListener;
import ru.ok.android.sdk.OkListener;
import ru.ok.android.sdk.util.OkAuthType;
import store.panda.client.R;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.ToolbarUtils;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.BonusesAdapter;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusInfoItem;
import timber.log.Timber;

public class BonusesInfoActivity extends BaseDaggerActivity implements BonusesInfoView {


    /**
     * Market
     */
    public static final String EXTRA_MARKET = "market";
    /**
     * The market: link is tried first, and MARKET_LINK is the fallback when no store app handles
     * it. MARKET_WEB_LINK and MARKET_LINK_PARAMS are used only in the shared promo-code text.
     */
    private static final String MARKET_DIRECTLY_LINK = "market://details?id=";
    private static final String MARKET_WEB_LINK = "https://play.google.com/store/apps/details?id=";
    private static final String MARKET_LINK = "https://play.google.com/store/apps/details?id=";
    private static final String MARKET_LINK_PARAMS = "&hl=ru";
    /**
     * The request codes CODE_MARKET 0, CODE_FB 2, CODE_OK 3 and CODE_IN 4 are all distinct, and
     * onActivityResult depends on that to route each result.
     */
    private static final int CODE_MARKET = 0;
    /**
     * Facebook
     */
    private static final int CODE_FB = 2;
    public static final String EXTRA_FB = "fb";
    private static final String FB_GROUP = "https://www.facebook.com/exampleshop/?ref=aymt_homepage_panel";
    private static final String SHARE_LINK_FB = "https://shop.example/social/fb";
    /**
     * Instagram
     */
    private static final int CODE_IN = 4;
    public static final String EXTRA_IN = "in";
    private static final String IN_PACKAGE_NAME = "com.instagram.android";
    private static final String IN_GROUP = "https://www.instagram.com/exampleshop_app/";
    /**
     * Odnoklassniki
     */
    private static final int CODE_OK = 3;
    public static final String EXTRA_OK = "ok";
    private static final String OK_PACKAGE_NAME = "ru.ok.android";
    private static final String OK_GROUP = "https://ok.ru/group/123456789";
    private static final String SHARE_LINK_OK = "https://shop.example/social/ok";
    /**
     * Passed as the redirect when postOnOK has to request Odnoklassniki authorization.
     */
    protected static final String OK_REDIRECT_URL = "okauth://okYOUR_OK_APP_ID";
    /**
     * VK
     */
    public static final String EXTRA_VK = "vk";
    /**
     * Sent as the group_id parameter of the VK groups.join request.
     */
    private static final String VK_GROUP_ID = "123456789";
    private static final String SHARE_LINK_VK = "https://shop.example/social/vk";


    @Inject
    BonusesInfoPresenter bonusesInfoPresenter;

    /**
     * Facebook share results reach the ShareDialog callback only after onActivityResult hands them
     * to this manager.
     */
    CallbackManager facebookCallbackManager;
    Odnoklassniki odnoklassniki;
    /**
     * Starts as false in onCreate. postOnVK and postOnIN set it to true, and joinGroupInVK and
     * joinGroupInIN set it to false. It is read in the CODE_IN result and in the VK login
     * callback.
     */
    Boolean isRequestPost;


    private BonusesAdapter bonusesInfoAdapter;
    ProgressDialog progressDialog;
    /**
     * The pending VK requests are kept here so onDestroy can cancel them.
     */
    private VKRequest join;
    private VKRequest post;

    @BindView(R.id.toolbar)
    Toolbar toolbarBonusesInfo;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * The analytics event is recorded every time an intent is built, whether or not it is ever
     * started.
     */
    public static Intent createStartIntent(final Context context) {
        Analytics.trackEvent(Analytics.AnalyticsAction.TRANSITION_TO_POINT_INFO);
        return new Intent(context, BonusesInfoActivity.class);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_info);
        ButterKnife.bind(this);

        activityComponent().inject(this);

        // The presenter can call back into the view from here on, so the views bound just above
        // must already be in place.
        bonusesInfoPresenter.attachView(this);
        toolbarBonusesInfo.setTitle(R.string.bonus_info_toolbar_title);
        ToolbarUtils.setupToolbar(this, toolbarBonusesInfo);

        facebookCallbackManager = CallbackManager.Factory.create();
        // This instance is used for posting, token checks and viral-result checks. The OAuth check
        // in onActivityResult goes through Odnoklassniki.getInstance() instead.
        odnoklassniki = Odnoklassniki.createInstance(this, "YOUR_OK_APP_ID", "YOUR_OK_APP_KEY");
        isRequestPost = false;

        bonusesInfoAdapter = new BonusesAdapter(new AdapterListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bonusesInfoAdapter);
        // Loading starts only after the adapter is attached, so showData always has an adapter to
        // fill.
        bonusesInfoPresenter.loadBonusInfo();


    }

    @Override
    public void showData(List<BonusInfoItem> result) {
        bonusesInfoAdapter.setItems(result);
    }


    @Override
    protected void onDestroy() {
        // The VK requests are cancelled and the dialog dismissed before teardown, so no listener
        // or dialog outlives the activity. The presenter is detached last.
        if (join != null) join.cancel();
        if (post != null) post.cancel();
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
        bonusesInfoPresenter.detachView();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A resultCode of RESULT_CANCELED is treated as completion for the request codes
        // below. Any other result code is offered to the SDK handlers in turn.
        if (resultCode == RESULT_CANCELED) {
            // For example, the user opens the store from openPlayMarket and then presses back. The
            // result arrives with requestCode 0 and RESULT_CANCELED, and that leads to
            // performBonusAction("market").
            switch (requestCode) {
                case CODE_MARKET:
                    bonusesInfoPresenter.performBonusAction(EXTRA_MARKET);
                    break;

                // Returning from the Facebook group page opened by joinGroupInFB.
                case CODE_FB:
                    bonusesInfoPresenter.requestBonusAction(EXTRA_FB);
                    break;

                case CODE_IN:
                    // postOnIN sets the flag to true and joinGroupInIN sets it to false, so the
                    // same code 4 counts as either a share or a join.
                    if (isRequestPost) {
                        bonusesInfoPresenter.performBonusAction(EXTRA_IN);
                    } else {
                        bonusesInfoPresenter.requestBonusAction(EXTRA_IN);
                    }
                    break;

                case CODE_OK:
                    bonusesInfoPresenter.requestBonusAction(EXTRA_OK);
                    break;

                default:
                    break;
            }
        } else if (Odnoklassniki.getInstance().isActivityRequestOAuth(requestCode)) {
            Odnoklassniki.getInstance().onAuthActivityResult(requestCode, resultCode, data, new OkAuthListener() {
                @Override
                public void onCancel(String error) {
                    ToolbarUtils.showSnackbar(toolbarBonusesInfo, getString(R.string.bonus_info_share_social_auth_cancel));
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // Once authorization succeeds, the post is built the same way postOnOK builds
                    // it directly.
                    odnoklassniki.performPosting(BonusesInfoActivity.this, getRequestForOK().toString().replace("//", ""), false, null);
                }

                @Override
                public void onError(String error) {
                    ToolbarUtils.showSnackbar(toolbarBonusesInfo, getString(R.string.bonus_info_share_social_auth_error));
                }
            });
        } else if (odnoklassniki.isActivityRequestViral(requestCode)) {
            odnoklassniki.onActivityResultResult(requestCode, resultCode, data, new OkListener() {
                @Override
                public void onSuccess(JSONObject result) {
                    bonusesInfoPresenter.performBonusAction(EXTRA_OK);
                }

                @Override
                public void onError(String error) {
                    ToolbarUtils.showSnackbar(toolbarBonusesInfo, getString(R.string.bonus_info_share_social_post_error));
                }
            });
        } else if (!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken result) {
                // The flag picks a wall post (from postOnVK) or a group join (from joinGroupInVK).
                if (isRequestPost) {
                    // The post is made as the logged-in user, and its id becomes owner_id in
                    // getPostVKParameters.
                    post = VKApi.wall().post(getPostVKParameters(result.userId));
                    post.setModelClass(VKWallPostResult.class);
                    post.executeWithListener(new VKRequest.VKRequestListener() {
                        @Override
                        public void onComplete(VKResponse response) {
                            super.onComplete(response);
                            bonusesInfoPresenter.performBonusAction(EXTRA_VK);
                        }

                        @Override
                        public void onError(VKError error) {
                            ToolbarUtils.showSnackbar(toolbarBonusesInfo, getString(R.string.bonus_info_share_social_post_error));
                            super.onError(error);
                        }
                    });
                } else {
                    VKParameters joinParameters = new VKParameters();
                    joinParameters.put("group_id", VK_GROUP_ID);
                    join = VKApi.groups().join(joinParameters);
                    join.executeWithListener(new VKRequest.VKRequestListener() {
                        @Override
                        public void onComplete(VKResponse response) {
                            super.onComplete(response);
                            bonusesInfoPresenter.requestBonusAction(EXTRA_VK);
                        }

                        @Override
                        public void onError(VKError error) {
                            ToolbarUtils.showSnackbar(toolbarBonusesInfo, getString(R.string.bonus_info_join_social_error));
                            super.onError(error);
                        }
                    });
                }
            }

            @Override
            public void onError(VKError error) {
                ToolbarUtils.showSnackbar(toolbarBonusesInfo, getString(R.string.bonus_info_share_social_auth_error));
            }
        })) {
            // Facebook share results are delivered here. A successful return from joinGroupInOK
            // with RESULT_OK also requests the OK bonus, so that join counts whether the user
            // returns with RESULT_OK or RESULT_CANCELED.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK && requestCode == CODE_OK) {
                bonusesInfoPresenter.requestBonusAction(EXTRA_OK);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void sentPersonalPromoCode(String code, String promoCode) {
        Intent sentIntent = new Intent(Intent.ACTION_SEND);
        sentIntent.setType("text/plain");
        // The text is the formatted promo message, a newline, and then MARKET_WEB_LINK + package
        // name + "&hl=ru".
        String sendText = getString(R.string.profile_promocode_share, code, promoCode) + "\n" + Uri.parse(MARKET_WEB_LINK + getPackageName() + MARKET_LINK_PARAMS);
        sentIntent.putExtra(Intent.EXTRA_TEXT, sendText);
        startActivity(Intent.createChooser(sentIntent, getString(R.string.profile_promocode_share_title)));
    }

    @Override
    public void showPersonalPromoCodeError(String error) {
        ToolbarUtils.showSnackbar(toolbarBonusesInfo, getString(R.string.bonus_info_promo_code_error));
    }

    @Override
    public void openPlayMarket() {
        String packageName = getPackageName();
        try {
            // If no installed app handles the market: scheme, ActivityNotFoundException triggers a
            // retry with the web URL. Both attempts use CODE_MARKET, so either return is handled
            // the same way.
            startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(MARKET_DIRECTLY_LINK + packageName)), CODE_MARKET);
        } catch (ActivityNotFoundException anfe) {
            startActivityForResult(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(MARKET_LINK + packageName)), CODE_MARKET);
        }
    }

    @Override
    public void showBonusForActionError(String error) {
        ToolbarUtils.showSnackbar(toolbarBonusesInfo, error);
    }

    @Override
    public void showBonusForActionMessage(String bonus) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(bonus);
        alertDialog.setPositiveButton(R.string.dialog_action_ok, (dialogInterface, i) -> dialogInterface.dismiss());
        alertDialog.create().show();
    }

    @Override
    public void showAuthNeededDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.bonus_info_dialog_auth_needed);
        alertDialog.setPositiveButton(R.string.dialog_action_ok, (dialogInterface, i) -> dialogInterface.dismiss());
        alertDialog.create().show();
    }


    @Override
    public void showProgressDialog() {
        // A new dialog is created on every call and replaces the field, so hideProgressDialog
        // dismisses only the most recent one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.dialog_progress_message));
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Requires showProgressDialog to have run first, because progressDialog is otherwise null.
        progressDialog.dismiss();
    }

    @Override
    public void postOnVK() {
        // Set before login so the VK callback in onActivityResult takes the wall-post branch. WALL
        // is the scope the post needs.
        isRequestPost = true;
        VKSdk.login(BonusesInfoActivity.this, VKScope.WALL);
    }

    @Override
    public void postOnFB() {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(SHARE_LINK_FB))
                .build();

        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(facebookCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                bonusesInfoPresenter.performBonusAction(EXTRA_FB);
            }

            @Override
            public void onCancel() {
                ToolbarUtils.showSnackbar(toolbarBonusesInfo, getString(R.string.bonus_info_share_social_post_cancel));
            }

            @Override
            public void onError(FacebookException error) {
                ToolbarUtils.showSnackbar(toolbarBonusesInfo, getString(R.string.bonus_info_share_social_post_error));
            }
        });
        // When the share dialog cannot be shown, nothing happens and no message appears.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareDialog.show(content);
        }
    }

    @Override
    public void postOnOK() {
        // With valid tokens the post goes out at once. Otherwise authorization starts, and its
        // result comes back through the OAuth branch of onActivityResult, which then posts.
        odnoklassniki.checkValidTokens(new OkListener() {
            @Override
            public void onSuccess(JSONObject result) {
                odnoklassniki.performPosting(BonusesInfoActivity.this, getRequestForOK().toString().replace("//", ""), false, null);
            }

            @Override
            public void onError(String error) {
                odnoklassniki.requestAuthorization(BonusesInfoActivity.this, OK_REDIRECT_URL, OkAuthType.ANY,
                        "VALUABLE_ACCESS");
            }
        });
    }

    @Override
    public void postOnIN() {
        // The flag is set before the install check, so it stays true even when Instagram is
        // missing.
        isRequestPost = true;
        PackageManager pm = getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when Instagram is not installed, which
            // sends control to the snackbar branch.
            pm.getPackageInfo(IN_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);

            Intent sentIntent = new Intent(Intent.ACTION_SEND);
            sentIntent.setType("image/*");
            sentIntent.setPackage(IN_PACKAGE_NAME);
            sentIntent.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse("android.resource://" + getPackageName() + "/" + R.drawable.share));
            startActivityForResult(Intent.createChooser(sentIntent, getString(R.string.bonus_info_share_social_post_in)), CODE_IN);
        } catch (PackageManager.NameNotFoundException e) {
            ToolbarUtils.showSnackbar(toolbarBonusesInfo, getString(R.string.bonus_info_share_social_post_uninstalled));
            Timber.e(e);
        }
    }

    @Override
    public void joinGroupInVK() {
        // Cleared before login so the VK callback takes the group-join branch. GROUPS is the scope
        // the join needs.
        isRequestPost = false;
        VKSdk.login(BonusesInfoActivity.this, VKScope.GROUPS);
    }

    @Override
    public void joinGroupInFB() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(FB_GROUP));
        startActivityForResult(Intent.createChooser(intent, getString(R.string.bonus_info_join_in_social)), CODE_FB);
    }

    @Override
    public void joinGroupInOK() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(OK_GROUP));
        PackageManager pm = getPackageManager();
        try {
            // When the OK app is installed, the intent is limited to it. Otherwise the intent
            // stays open to any handler, such as a browser, and the lookup failure is only logged.
            pm.getPackageInfo(OK_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
            intent.setPackage(OK_PACKAGE_NAME);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
        }
        startActivityForResult(Intent.createChooser(intent, getString(R.string.bonus_info_join_in_social)), CODE_OK);
    }

    @Override
    public void joinGroupInIN() {
        // Cleared so the CODE_IN result counts as a join, not a share.
        isRequestPost = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(IN_GROUP));
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(IN_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
            intent.setPackage(IN_PACKAGE_NAME);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
        }
        startActivityForResult(Intent.createChooser(intent, getString(R.string.bonus_info_join_in_social)), CODE_IN);
    }


    /**
     * Only forwards adapter clicks to the presenter, with no logic of its own.
     */
    private class AdapterListener implements BonusesAdapter.BonusInfoListener {

        @Override
        public void onCopyInviteCodeClicked() {
            bonusesInfoPresenter.requestPersonalPromoCode();
        }

        @Override
        public void onSocialNetworkClick(final String type) {
            bonusesInfoPresenter.shareOnSocial(type);
        }

        @Override
        public void onJoinSocialGroupClicked(final String type) {
            bonusesInfoPresenter.joinSocialGroup(type);
        }

        @Override
        public void onPlainButtonClicked() {
            bonusesInfoPresenter.onRateAppClicked();
        }
    }

    /**
     * @param userId - is destination where to post info.
     *               In this case user wall.
     * @return post parameters
     */
    private VKParameters getPostVKParameters(String userId) {
        VKApiLink link = new VKApiLink();
        link.url = SHARE_LINK_VK;

        VKAttachments attachments = new VKAttachments();
        attachments.add(link);

        VKParameters postParameters = new VKParameters();
        // owner_id is the VK user id from the login token, so the post goes to that user's own
        // wall with SHARE_LINK_VK attached.
        postParameters.put("owner_id", userId);
        postParameters.put("message", getString(R.string.bonus_info_share_social));
        postParameters.put("attachments", attachments);
        return postParameters;
    }

    private JSONObject getRequestForOK() {
        // Builds {"media":[{"type":"text","text":<share
        // text>},{"type":"link","url":SHARE_LINK_OK}]}. If a JSONException occurs, it is logged
        // and whatever has been built so far is returned, which may be an empty object.
        JSONObject jsonRequest = new JSONObject();
        try {

            JSONObject message = new JSONObject();
            message.put("type", "text");
            message.put("text", getString(R.string.bonus_info_share_social));

            JSONObject link = new JSONObject();
            link.put("type", "link");
            link.put("url", SHARE_LINK_OK);

            JSONArray array = new JSONArray();
            array.put(message);
            array.put(link);

            jsonRequest.put("media", array);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return jsonRequest;
    }
}
