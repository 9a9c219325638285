/*
 * Limits how often each promo banner is shown per user, keeping a view count and last view time
 * for each user and promo pair. trackView adds one view for the cached user on each emission of
 * the user stream. shouldShow allows a banner only inside its date range, and only if there is no
 * record or the count is below the maximum and the last view is older than the interval. After
 * disable, every later shouldShow returns false.
 */
package store.panda.client.presentation.util;

import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import store.panda.client.data.model.CountRecord;
import store.panda.client.data.model.PromoBanner;
import store.panda.client.data.model.UserProfile;
import store.panda.client.domain.usecase.HomePromoInteractor;
import store.panda.client.domain.usecase.ProfileRepository;

public class ViewLimitChecker {

    private final ProfileRepository productSource;
    private final HomePromoInteractor viewCountRepository;
    /**
     * Set by disable and never cleared in this class.
     */
    private boolean disabled;

    public ViewLimitChecker(ProfileRepository productSource, HomePromoInteractor viewCountRepository) {
        this.productSource = productSource;
        this.viewCountRepository = viewCountRepository;
    }

    public void disable() {
        disabled = true;
    }

    public Observable<CountRecord> trackView(final PromoBanner promo) {
        // Each emission of the cached user stream counts one more view, not just the first.
        return productSource.observeCachedUser()
            .map(userProfile -> incrementCount(promo, userProfile));
    }

    private CountRecord incrementCount(PromoBanner promo, UserProfile user) {
        // The key joins user id and promo id with +, the same expression shouldShow uses, so both
        // read the same record.
        CountRecord record = viewCountRepository.getSavedPromo(user.getId() + promo.getId());
        if (record == null) {
            // A new record starts from zero values before the increment below.
            record = new CountRecord(user.getId() + promo.getId(), 0L, 0);
        }
        record.setCount(record.getCount() + 1);
        // Stores the view time as epoch milliseconds.
        record.setTimestamp(Calendar.getInstance().getTime().getTime());
        viewCountRepository.savePromo(record);
        return record;
    }

    public boolean shouldShow(PromoBanner promo) {
        if (disabled) {
            return false;
        }
        CountRecord record;

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -10);
        Date date = calendar.getTime();
        // Every call drops the records last updated more than ten days before now.
        viewCountRepository.deletePromosOlderThan(date);

        calendar = Calendar.getInstance();
        date = calendar.getTime();
        // Both bounds are exclusive, so a promo starting or ending exactly now is not shown.
        if (promo.getStartDate().before(date) && promo.getEndDate().after(date)) {

            record = null;
            UserProfile user = productSource.getCachedUser();

            // With no cached user no record is read, so an in-range banner is always allowed.
            if (user != null) {
                record = viewCountRepository.getSavedPromo(user.getId() + promo.getId());
            }

            // The interval is subtracted in seconds; an interval of 3600 puts the cutoff one hour
            // before now.
            calendar.add(Calendar.SECOND, -promo.getInterval());
            date.setTime(calendar.getTime().getTime());

            // && binds tighter than ||, so a missing record alone allows the banner. For example,
            // max 3, count 2, last view two hours ago and a one-hour interval give true.
            if (record == null || record.getCount() < promo.getMaxCount()
                    && new Date(record.getTimestamp()).before(date)) {
                return true;
            }
        }

        return false;
    }
}
