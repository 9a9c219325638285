/*
 * Wraps several PandaApi calls and unwraps each ApiResponse to its data. The share,
 * inviteSocialGroup and applyPromocode calls also save the reply's user through
 * ProfileRepository.saveUser with a null callback. That save runs as a doOnNext side effect, so it
 * happens only on subscription. Two getter and setter pairs read and write strings in
 * PreferenceStorage without any network access.
 */
package store.panda.client.domain.usecase;

import rx.Observable;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.params.BonusHistoryRequest;
import store.panda.client.data.remote.request.PromocodeRequest;
import store.panda.client.data.remote.request.SocialNetworkRequest;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.BonusHistoryResponse;
import store.panda.client.data.remote.response.BonusInfoResponse;
import store.panda.client.data.remote.response.UserMessageResponse;

public class AuthService {

    private final PandaApi remote;
    private final ProfileRepository profileRepository;
    private final PreferenceStorage preferences;

    public AuthService(final PandaApi remote,
                       final ProfileRepository profileRepository,
                       final PreferenceStorage preferences) {
        this.remote = remote;
        this.profileRepository = profileRepository;
        this.preferences = preferences;
    }

    public Observable<BonusInfoResponse> fetchConfig() {
        return remote.getBonusInfo()
                .map(ApiResponse::getData);
    }

    public Observable<BonusHistoryResponse> fetchItems(BonusHistoryRequest params) {
        // params.build() is evaluated when fetchItems is called, before any subscription, so
        // errors from building surface synchronously.
        return remote.getBonusHistory(params.build())
                .map(ApiResponse::getData);
    }

    public Observable<UserMessageResponse> signIn(String token) {
        // Sends the token in a SocialNetworkRequest to the share endpoint and caches the user in
        // the reply.
        return remote.share(new SocialNetworkRequest(token))
                .map(ApiResponse::getData)
                .doOnNext(this::storeSignedInUser);
    }

    public String getStoredToken() {
        // Returns whatever setStoredToken last wrote through the social-group preference.
        return preferences.getSocialGroup();
    }

    public Observable<UserMessageResponse> registerEmail(String token) {
        // Same request shape as signIn, but sent to inviteSocialGroup.
        return remote.inviteSocialGroup(new SocialNetworkRequest(token))
                .map(ApiResponse::getData)
                .doOnNext(this::storeRegisteredUser);
    }

    private void storeRegisteredUser(UserMessageResponse response) {
        // The null callback means no listener is notified of the saved user.
        profileRepository.saveUser(response.getUser(), null);
    }

    public String getStoredUserId() {
        // Returns whatever setStoredUserId last wrote through the share-social-group preference.
        return preferences.getShareSocialGroup();
    }

    public Observable<UserMessageResponse> resetPassword(String code) {
        // Wraps the code in a PromocodeRequest for applyPromocode; the returned user replaces the
        // cached profile.
        return remote.applyPromocode(new PromocodeRequest(code))
                .map(ApiResponse::getData)
                .doOnNext(this::storeResetUser);
    }

    private void storeResetUser(UserMessageResponse response) {
        profileRepository.saveUser(response.getUser(), null);
    }

    public void setStoredToken(String token) {
        preferences.setSocialGroup(token);
    }

    public void setStoredUserId(String userId) {
        preferences.setShareSocialGroup(userId);
    }

    private void storeSignedInUser(UserMessageResponse response) {
        profileRepository.saveUser(response.getUser(), null);
    }
}
