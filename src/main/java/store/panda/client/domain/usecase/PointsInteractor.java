package store.panda.client.domain.usecase;

import android.content.Context;

import e.c.d_2;
import e.e_2;
import store.panda.client.data.model.UserProfile;
import store.panda.client.data.model.Price;
import store.panda.client.presentation.contract.KeyValue;
import store.panda.client.presentation.util.PriceFormatter;

/**
 * Formats registration points and the minimum order sum with PriceFormatter. Every points amount
 * uses the "POINT" code and the false flag, so all the labels render alike.
 */
public class PointsInteractor {
    private final Context context;
    private final ProfileRepository profileRepository;

    public PointsInteractor(Context context, ProfileRepository profileRepository) {
        this.profileRepository = profileRepository;
        this.context = context;
    }

    public e_2<String> getPointsLabel() {
        // Each cached profile is turned into its points label.
        return this.profileRepository.observeCachedUser().d(new d_2<UserProfile, String>() {
            public String a(UserProfile profile) {
                return PointsInteractor.this.formatPoints(profile);
            }
        }).c(e_2.a(PriceFormatter.formatPriceOrFreeFlag(new Price(0.0f, "POINT"), this.context, false)));
    }

    private String formatPoints(UserProfile profile) {
        return PriceFormatter.formatPriceOrFreeFlag(new Price(profile.getPointsForRegistration(), "POINT"), this.context, false);
    }

    /**
     * The key is the registration points label and the value is the formatted minimum order sum
     * needed to earn them.
     */
    public KeyValue buildPointsText(UserProfile profile) {
        return new KeyValue(PriceFormatter.formatPriceOrFreeFlag(new Price(profile.getPointsForRegistration(), "POINT"), this.context, false), PriceFormatter.formatPriceOrFreeFlag(profile.getMinOrdersSumForPoints(), this.context, false));
    }
}
