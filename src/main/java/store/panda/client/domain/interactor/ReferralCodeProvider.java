package store.panda.client.domain.interactor;

import store.panda.client.data.model.UserProfile;
import store.panda.client.domain.usecase.ProfileRepository;

/**
 * The promo code of the signed-in user's profile, as last cached; empty while no profile is cached.
 */
public class ReferralCodeProvider {

    private final ProfileRepository profileRepository;

    public ReferralCodeProvider(ProfileRepository profileRepository) {
        this.profileRepository = profileRepository;
    }

    public String getReferralCode() {
        UserProfile user = profileRepository.getCachedUser();
        return user == null || user.getPromocode() == null ? "" : user.getPromocode();
    }
}
