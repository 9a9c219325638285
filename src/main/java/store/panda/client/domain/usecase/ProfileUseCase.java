/*
 * Fetches achievements from PandaApi as an Observable of the response data, and claims an
 * achievement for a given id.
 */
package store.panda.client.domain.usecase;

import rx.Observable;
import store.panda.client.data.model.Achievements;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.model.ApiResponse;

public class ProfileUseCase {

    private final PandaApi pandaApi;

    public ProfileUseCase(PandaApi pandaApi) {
        this.pandaApi = pandaApi;
    }

    public Observable<Achievements> getProfile() {
        return pandaApi.getAchievements()
                .map(ApiResponse::getData);
    }

    public Observable getProfileById(String userId) {
        // The claim response is passed on untouched, as a raw Observable with no unwrapping.
        return pandaApi.claimAchievement(userId);
    }
}
