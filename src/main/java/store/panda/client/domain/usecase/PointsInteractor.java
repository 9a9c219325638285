/*
 * Turns the points data of the cached user profile into display text. getPointsLabel emits one
 * formatted label per cached profile. buildPointsText pairs the registration points with the
 * minimum order sum. All of these are formatted through PriceFormatter with the same Context.
 */
package store.panda.client.domain.usecase;

import android.content.Context;

import rx.functions.Func1;
import rx.Observable;
import store.panda.client.data.model.UserProfile;
import store.panda.client.data.model.Price;
import store.panda.client.presentation.contract.KeyValue;
import store.panda.client.presentation.util.PriceFormatter;

public class PointsInteractor {
    private final Context context;
    private final ProfileRepository profileRepository;

    public PointsInteractor(Context context, ProfileRepository profileRepository) {
        this.profileRepository = profileRepository;
        this.context = context;
    }

    public Observable<String> getPointsLabel() {
        // On any error the stream switches to a single zero-points label and then completes. That
        // fallback string is built once, when getPointsLabel is called, not when the error
        // happens.
        return this.profileRepository.observeCachedUser().map(new Func1<UserProfile, String>() {
            public String call(UserProfile profile) {
                return PointsInteractor.this.formatPoints(profile);
            }
        }).onErrorResumeNext(Observable.just(PriceFormatter.formatPriceOrFreeFlag(new Price(0.0f, "POINT"), this.context, false)));
    }

    private String formatPoints(UserProfile profile) {
        return PriceFormatter.formatPriceOrFreeFlag(new Price(profile.getPointsForRegistration(), "POINT"), this.context, false);
    }

    public KeyValue buildPointsText(UserProfile profile) {
        return new KeyValue(PriceFormatter.formatPriceOrFreeFlag(new Price(profile.getPointsForRegistration(), "POINT"), this.context, false), PriceFormatter.formatPriceOrFreeFlag(profile.getMinOrdersSumForPoints(), this.context, false));
    }
}
