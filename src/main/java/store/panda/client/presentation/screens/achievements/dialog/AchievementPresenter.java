/*
 * Handles the OK press of the achievement dialog. For an achievement not yet viewed, it starts a
 * getProfileById request on the profile use case with the achievement's key, subscribed on the IO
 * scheduler and observed on the main thread. In every case it then tells the attached view to
 * dismiss. The request's items, completion and errors are all ignored.
 */
package store.panda.client.presentation.screens.achievements.dialog;

import rx.Subscriber;

import store.panda.client.data.model.Achievement;
import store.panda.client.domain.usecase.ProfileUseCase;
import store.panda.client.presentation.base.BasePresenter;

public class AchievementPresenter extends BasePresenter<AchievementDialogView> {

    private final ProfileUseCase markViewedUseCase;

    public AchievementPresenter(ProfileUseCase markViewedUseCase) {
        this.markViewedUseCase = markViewedUseCase;
    }

    @Override
    protected void onViewDetached() {}

    public void markAchievementViewed(Achievement achievement){
        // An achievement already viewed skips the request and only closes the dialog.
        if(!achievement.wasViewed()){
            markViewedUseCase.getProfileById(achievement.getKey())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                        }
                    });
        }
        // Runs right after the request is started, without waiting for it. getView must return an
        // attached view here, or this call fails.
        getView().dismissDialog();
    }
}
