/*
 * Drives the bonus info screen by fetching bonus info and the personal promo code through
 * PromoCodeInteractor, running bonus actions through BonusActionInteractor, and routing social
 * share and join-group taps, with every outcome pushed to the attached BonusesInfoView. Each
 * public handler starts with checkViewAttached, so a view must be attached before any call.
 * Requests subscribe on a new thread and are observed on the Android main thread, so the view
 * callbacks run on the UI thread. The two subscription fields are each shared by two methods, and
 * both are released when the view detaches.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.screen;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

import store.panda.client.data.remote.response.UserMessageResponse;
import store.panda.client.domain.interactor.AuthRepository;
import store.panda.client.domain.analytics.events.SocialAnalytics;
import store.panda.client.domain.interactor.BonusActionInteractor;
import store.panda.client.domain.interactor.PromoCodeInteractor;
import store.panda.client.domain.interactor.ChatSettings;
import store.panda.client.domain.interactor.ReferralCodeProvider;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ErrorMapper;
import store.panda.client.presentation.util.SubscriptionUtils;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusInfoItem;

public class BonusesInfoPresenter extends BasePresenter<BonusesInfoView> {

    private final PromoCodeInteractor promoCodeInteractor;
    private final AuthRepository authRepository;
    private final ReferralCodeProvider referralCodeProvider;
    private final BonusActionInteractor bonusActionInteractor;
    /**
     * Typed as ChatSettings but used here only for isAuthorized, which gates the "market" action
     * and both social flows.
     */
    private final ChatSettings userSession;
    private final SocialAnalytics socialAnalytics;
    /**
     * Shared by loadBonusInfo and requestPersonalPromoCode: each hands the stored subscription to
     * SubscriptionUtils.unsubscribe before storing its own, so a new call of either replaces the
     * other's pending request.
     */
    private Subscription promoSubscription;
    /**
     * Shared in the same way by performBonusAction and requestBonusAction.
     */
    private Subscription actionSubscription;

    public BonusesInfoPresenter(SocialAnalytics socialAnalytics, AuthRepository authRepository,
                                ChatSettings userSession, PromoCodeInteractor promoCodeInteractor,
                                ReferralCodeProvider referralCodeProvider, BonusActionInteractor bonusActionInteractor) {
        this.socialAnalytics = socialAnalytics;
        this.authRepository = authRepository;
        this.userSession = userSession;
        this.promoCodeInteractor = promoCodeInteractor;
        this.referralCodeProvider = referralCodeProvider;
        this.bonusActionInteractor = bonusActionInteractor;
    }

    /**
     * Unsubscribing both keeps RxJava callbacks from reaching getView() after the view is gone.
     * The fields are not nulled, and the next load or action call releases them again before
     * replacing them.
     */
    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribe(promoSubscription);
        SubscriptionUtils.unsubscribe(actionSubscription);
    }

    public void loadBonusInfo() {
        checkViewAttached();
        SubscriptionUtils.unsubscribe(promoSubscription);

        // The map step runs before observeOn, so the interactor's response becomes the finished
        // list of BonusInfoItem before it is handed to the main thread.
        promoSubscription = promoCodeInteractor.getBonusInfo()
                .map(authRepository::mapBonusInfo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BonusInfoItem>>() {
                    @Override
                    public void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed bonus-info load is reported through the same
                        // showPersonalPromoCodeError call as a failed promo-code request, with the
                        // message taken from ErrorMapper.
                        getView().showPersonalPromoCodeError(ErrorMapper.map(e).getError());
                    }

                    @Override
                    public void onNext(List<BonusInfoItem> bonusInfoItems) {
                        getView().showData(bonusInfoItems);
                    }
                });
    }

    public void requestPersonalPromoCode() {
        checkViewAttached();
        SubscriptionUtils.unsubscribe(promoSubscription);

        promoSubscription = promoCodeInteractor.getPersonalPromoCode()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showPersonalPromoCodeError(ErrorMapper.map(e).getError());
                    }

                    @Override
                    public void onNext(String personalPromoCode) {
                        // The referral code is read from referralCodeProvider when the result
                        // arrives and is sent to the view together with the fetched promo code.
                        getView().sentPersonalPromoCode(personalPromoCode, referralCodeProvider.getReferralCode());
                    }
                });
    }

    /**
     * Makes no request and has no auth check; it only delegates to the view.
     */
    public void onRateAppClicked() {
        checkViewAttached();
        getView().openPlayMarket();
    }

    public void performBonusAction(String bonusActionName) {
        checkViewAttached();

        // Only "market" is blocked for a signed-out user, and silently: there is no progress
        // dialog and no auth prompt, unlike the social flows. Any other name runs even when the
        // user is not authorized. A null name throws NullPointerException on equals.
        if (bonusActionName.equals("market") && !userSession.isAuthorized()) {
            return;
        }

        // Both callbacks below hide this dialog, so each started request dismisses it whether it
        // succeeds or fails.
        getView().showProgressDialog();
        SubscriptionUtils.unsubscribe(actionSubscription);

        actionSubscription = bonusActionInteractor.performAction(bonusActionName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserMessageResponse>() {
                    @Override
                    public void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideProgressDialog();
                        getView().showBonusForActionError(ErrorMapper.map(e).getError());
                    }

                    @Override
                    public void onNext(UserMessageResponse response) {
                        getView().hideProgressDialog();
                        getView().showBonusForActionMessage(response.getMessage());
                    }
                });
    }

    /**
     * Follows the same flow as performBonusAction, but calls requestAction and has no
     * authorization check for any name.
     */
    public void requestBonusAction(String bonusActionName) {
        checkViewAttached();

        getView().showProgressDialog();
        SubscriptionUtils.unsubscribe(actionSubscription);

        actionSubscription = bonusActionInteractor.requestAction(bonusActionName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserMessageResponse>() {
                    @Override
                    public void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideProgressDialog();
                        getView().showBonusForActionError(ErrorMapper.map(e).getError());
                    }

                    @Override
                    public void onNext(UserMessageResponse response) {
                        getView().hideProgressDialog();
                        getView().showBonusForActionMessage(response.getMessage());
                    }
                });
    }

    public void shareOnSocial(String socialName) {
        checkViewAttached();
        // A signed-out user gets the auth dialog, and no analytics event is tracked.
        if (userSession.isAuthorized()) {
            // Only "vk", "fb", "ok" and "in" do anything. Any other key, when authorized, is
            // ignored with no tracking and no view call. A null key throws NullPointerException,
            // because a String switch calls hashCode.
            switch (socialName) {
                case "vk":
                    // In each branch the analytics event is tracked before the view is asked to
                    // post.
                    socialAnalytics.trackShareSocialPoint("vk");
                    getView().postOnVK();
                    break;
                case "fb":
                    socialAnalytics.trackShareSocialPoint("fb");
                    getView().postOnFB();
                    break;
                case "ok":
                    socialAnalytics.trackShareSocialPoint("ok");
                    getView().postOnOK();
                    break;
                case "in":
                    socialAnalytics.trackShareSocialPoint("in");
                    getView().postOnIN();
                    break;
            }
        } else {
            getView().showAuthNeededDialog();
        }
    }

    /**
     * Mirrors shareOnSocial, using trackSocialPoint and the join-group view calls.
     * BonusSocialGroupViewHolder sends these keys through onJoinSocialGroupClicked.
     */
    public void joinSocialGroup(String socialName) {
        checkViewAttached();
        if (userSession.isAuthorized()) {
            // An unmatched key from an authorized user falls through with no tracking and no view
            // call, and a null key throws just as in shareOnSocial.
            switch (socialName) {
                case "vk":
                    socialAnalytics.trackSocialPoint("vk");
                    getView().joinGroupInVK();
                    break;
                case "fb":
                    socialAnalytics.trackSocialPoint("fb");
                    getView().joinGroupInFB();
                    break;
                case "ok":
                    socialAnalytics.trackSocialPoint("ok");
                    getView().joinGroupInOK();
                    break;
                case "in":
                    socialAnalytics.trackSocialPoint("in");
                    getView().joinGroupInIN();
                    break;
            }
        } else {
            // Joining a group also needs a signed-in user first.
            getView().showAuthNeededDialog();
        }
    }
}
