/*
 * Decides what the achievements screen shows. loadAchievements uses a non-empty list passed in as
 * it is. Otherwise it shows progress, fetches the profile through ProfileUseCase, and shows an
 * error if that fails. In both cases the list goes to the view, the data child is shown, and each
 * achievement whose key matches a selected key is tracked and opened. Taps go through
 * selectAchievement, which waits 100 ms before tracking and showing; a new tap or detaching the
 * view cancels the one delayed subscription it holds.
 */
package store.panda.client.presentation.screens.achievements;

import rx.Observable;
import rx.Subscriber;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import store.panda.client.data.model.Achievement;
import store.panda.client.data.model.Achievements;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.AnalyticsParameter;
import store.panda.client.domain.usecase.ProfileUseCase;
import store.panda.client.presentation.base.BasePresenter;

public class AchievementsPresenter extends BasePresenter<AchievementsView> {

    private final ProfileUseCase interactor;

    /**
     * Holds only the delayed tap from selectAchievement. The profile load is handed to the base
     * class's subscribe and is not stored here.
     */
    private Subscription subscription;

    public AchievementsPresenter(ProfileUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void onViewDetached() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void loadAchievements(List<Achievement> achievements, List<String> selectedAchievementsKeys) {
        // A null list and an empty list both lead to the profile load. For example, an Intent
        // carrying an empty list still fetches the profile.
        if (achievements != null && !achievements.isEmpty()) {
            showAchievementsWithSelection(achievements, selectedAchievementsKeys);
        } else {
            getView().showLoadingView();
            // onCompleted is empty because onNext has already shown the data. If the stream
            // completes without emitting an item, the progress view stays up.
            subscribe(interactor.getProfile(), new Subscriber<Achievements>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    getView().showLoadingError();
                }

                @Override
                public void onNext(Achievements achievementsResponse) {
                    handleAchievementsLoaded(achievementsResponse);
                }

                private void handleAchievementsLoaded(Achievements response) {
                    AchievementsPresenter.this.showAchievementsWithSelection(response.getAchievements(), selectedAchievementsKeys);
                }
            });
        }
    }

    private void showAchievementsWithSelection(List<Achievement> response, List<String> selectedAchievementsKeys) {
        getView().showAchievements(response);
        getView().showDataView();
        // Keys are matched in a loop over keys and an inner loop over achievements. A key that
        // matches two achievements opens two dialogs, and a repeated key opens the same
        // achievement twice. For example, keys [a, a] with one achievement a give two tracking
        // events and two dialogs.
        if (selectedAchievementsKeys != null) {
            for (String selectedAchievementKey : selectedAchievementsKeys) {
                for (Achievement achievement : response) {
                    if (selectedAchievementKey.equals(achievement.getKey())) {
                        Analytics.trackWithParams(Analytics.AnalyticsAction.ACTION_TRANSITION_TO_BADGE, new AnalyticsParameter("badge_type", achievement.getKey()));
                        getView().showAchievement(achievement);
                    }
                }
            }
        }
    }

    public void selectAchievement(Achievement achievement) {
        if (achievement != null) {
            // Cancelling the earlier subscription means that quick taps within 100 ms show only
            // the last one.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            // In RxJava 1, delay runs on the computation scheduler by default. observeOn moves the
            // result back to the main thread, so the view is touched only there.
            subscription = Observable
                    .just(achievement)
                    .delay(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showSelectedAchievement);
        }
    }

    /**
     * Sends the same badge_type event as the Intent path, so taps and preselected keys are counted
     * the same way.
     */
    private void showSelectedAchievement(Achievement achievement) {
        Analytics.trackWithParams(Analytics.AnalyticsAction.ACTION_TRANSITION_TO_BADGE, new AnalyticsParameter("badge_type", achievement.getKey()));
        getView().showSingleAchievement(achievement);
    }
}
