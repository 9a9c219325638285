package store.panda.client.domain.interactor;

import java.util.List;

import rx.Observable;
import store.panda.client.data.model.PointsHistory;
import store.panda.client.data.remote.params.BonusHistoryRequest;
import store.panda.client.data.remote.response.BonusHistoryResponse;
import store.panda.client.data.remote.response.UserMessageResponse;
import store.panda.client.domain.usecase.AuthService;

/**
 * Bonus points of the older bonus screens: the history pages and the bonuses for a social post
 * (performAction) or a group join (requestAction), both keyed by the network name.
 */
public class BonusActionInteractor {

    private final AuthService bonusService;

    public BonusActionInteractor(AuthService bonusService) {
        this.bonusService = bonusService;
    }

    public Observable<List<PointsHistory>> getBonusHistory(BonusHistoryRequest request) {
        return bonusService.fetchItems(request).map(BonusHistoryResponse::getBonuses);
    }

    public Observable<UserMessageResponse> performAction(String network) {
        return bonusService.signIn(network);
    }

    public Observable<UserMessageResponse> requestAction(String network) {
        return bonusService.registerEmail(network);
    }
}
