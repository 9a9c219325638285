/*
 * Caps how often a promo banner is shown to the cached user, using view records in a
 * FrequencyStore keyed by user.getId() + banner.getId(). recordPromoView loads the cached user,
 * then increments that record's count and stamps it with the current time. canShow first purges
 * records older than ten days. It then allows a banner only inside its start and end window, and
 * only when there is no record, or the count is below the banner's maximum and the last view is
 * older than the banner interval. After disable(), canShow always returns false.
 */
package store.panda.client.presentation.util;

import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import store.panda.client.data.model.PromoBanner;
import store.panda.client.data.model.CountRecord;
import store.panda.client.data.model.UserProfile;
import store.panda.client.domain.interactor.FrequencyStore;
import store.panda.client.domain.interactor.ProfileRepository;

public class FrequencyCapChecker {

    private final ProfileRepository profileRepository;
    private final FrequencyStore frequencyStore;
    /**
     * Never reset once set; disabling lasts for the life of this instance.
     */
    private boolean disabled;

    public FrequencyCapChecker(ProfileRepository profileRepository, FrequencyStore frequencyStore) {
        this.profileRepository = profileRepository;
        this.frequencyStore = frequencyStore;
    }

    public void disable() {
        disabled = true;
    }

    public Observable<CountRecord> recordPromoView(PromoBanner banner) {
        return profileRepository.loadCachedUser().map(user -> {
            return recordView(banner, user);
        });
    }

    private CountRecord recordView(PromoBanner banner, UserProfile user) {
        CountRecord record = frequencyStore.getRecord(user.getId() + banner.getId());
        if (record == null) {
            // A first view starts at count 0, so it is saved with count 1.
            record = new CountRecord(user.getId() + banner.getId(), 0, 0);
        }
        record.setCount(record.getCount() + 1);
        // The stored timestamp is epoch milliseconds, which canShow later turns back into a Date.
        record.setTimestamp(Calendar.getInstance().getTime().getTime());
        frequencyStore.saveRecord(record);
        return record;
    }

    public boolean canShow(PromoBanner banner) {
        boolean result = false;
        if (!disabled) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -10);
            Date notOlderDate = calendar.getTime();
            // records older than ten days are dropped
            frequencyStore.deleteOlderThan(notOlderDate);
            Calendar nowCalendar = Calendar.getInstance();
            Date now = nowCalendar.getTime();
            // Both bounds are exclusive: a banner that starts or ends exactly now is not shown.
            if (banner.getStartDate().before(now) && banner.getEndDate().after(now)) {
                CountRecord record = null;
                final UserProfile user = profileRepository.getCachedUser();
                // With no cached user the record stays null and the banner is allowed.
                if (user != null) {
                    record = frequencyStore.getRecord(user.getId() + banner.getId());
                }
                // the last view must be at least the banner interval (in seconds) ago
                nowCalendar.add(Calendar.SECOND, -banner.getInterval());
                Date showDate = nowCalendar.getTime();
                // Example with maxCount 3 and interval 3600: count 2, last viewed two hours ago,
                // gives true; count 3 gives false; count 2 viewed ten minutes ago gives false.
                if (record == null || record.getCount() < banner.getMaxCount() && new Date(record.getTimestamp()).before(showDate)) {
                    result = true;
                }
            }
        }
        return result;
    }
}
