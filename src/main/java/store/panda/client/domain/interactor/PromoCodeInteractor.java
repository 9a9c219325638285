/*
 * Fetches the bonus info through AuthService.fetchConfig, and for the personal code scans that
 * answer's rewarded actions for the first invite-friends action whose message carries a promo
 * code. getPersonalPromoCode goes through getBonusInfo on each call, so every call runs
 * fetchConfig again rather than reusing an earlier answer.
 */
package store.panda.client.domain.interactor;

import rx.Observable;
import store.panda.client.data.remote.response.BonusInfoResponse;
import store.panda.client.data.remote.response.RewardedAction;
import store.panda.client.domain.usecase.AuthService;

/**
 * Bonus conditions (GET v2/bonus/info) and the user's personal promo code, which that answer carries
 * in the message of its invite-friends action.
 */
public class PromoCodeInteractor {

    private final AuthService authService;

    public PromoCodeInteractor(AuthService authService) {
        this.authService = authService;
    }

    public Observable<BonusInfoResponse> getBonusInfo() {
        return authService.fetchConfig();
    }

    public Observable<String> getPersonalPromoCode() {
        return getBonusInfo().flatMap(info -> {
            for (RewardedAction action : info.getActions()) {
                if (RewardedAction.TYPE_INVITE_FRIENDS.equals(action.getType())
                        && action.getMessage().getPromocode() != null) {
                    return Observable.just(action.getMessage().getPromocode());
                }
            }
            // When no action matches, including when the action list is empty, the stream ends
            // with this error instead of completing empty, so subscribers have to handle onError.
            return Observable.error(new IllegalStateException("No personal promo code in the bonus info"));
        });
    }
}
