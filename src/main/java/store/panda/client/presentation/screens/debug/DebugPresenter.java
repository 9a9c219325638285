/*
 * Reads the stored endpoint to choose which option DebugActivity shows. On apply it stores the new
 * endpoint and runs a verify-and-login call off the main thread, then has the view restart the app
 * on success or error alike. endpointStorage's getToken and setToken hold the endpoint string; the
 * other two dependencies are only passed into that call. A view must be attached before either
 * method runs, since both call getView() at once.
 */
package store.panda.client.presentation.screens.debug;

import android.text.TextUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import store.panda.client.data.remote.response.UserToken;
import store.panda.client.domain.usecase.CacheUseCase;
import store.panda.client.domain.interactor.ChatProvider;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.WebimChatManager;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ApiConfig;

public class DebugPresenter extends BasePresenter<DebugView> {
    private final WebimChatManager sessionRepository;
    private final AccountService logoutUseCase;
    private final CacheUseCase endpointStorage;

    public DebugPresenter(WebimChatManager sessionRepository, AccountService logoutUseCase, CacheUseCase endpointStorage) {
        this.sessionRepository = sessionRepository;
        this.logoutUseCase = logoutUseCase;
        this.endpointStorage = endpointStorage;
    }

    @Override
    protected void onViewDetached() {

    }

    /**
     * The dev URL or an empty value is tested first, then exact matches against production, stage
     * and the JApi URL; anything else is custom. A value differing from the stage URL only by a
     * trailing slash falls to custom.
     */
    void showCurrentEndpoint() {
        String endpoint = endpointStorage.getToken();
        String releaseUrl = ApiConfig.getProductionUrl();
        String stageUrl = ApiConfig.getStageUrl();
        String debugUrl = ApiConfig.getJApiUrl();
        if (ApiConfig.getDevUrl().equals(endpoint) || TextUtils.isEmpty(endpoint)) {
            getView().applyDebugNoProxyState(endpoint);
        } else if (releaseUrl.equals(endpoint)) {
            getView().applyReleaseState(releaseUrl);
        } else if (stageUrl.equals(endpoint)) {
            getView().applyPreReleaseState(stageUrl);
        } else if (debugUrl.equals(endpoint)) {
            getView().applyDebugState(debugUrl);
        } else {
            getView().applyCustomState(endpoint);
        }
    }

    void applyEndpoint(String url) {
        getView().applyPendingState();
        // Stored before the request starts, so the new endpoint is kept whatever the request's
        // outcome.
        endpointStorage.setToken(url);
        // Subscribes on the io scheduler and delivers on the main thread, so the view callbacks
        // run on the UI thread.
        logoutUseCase.verifyAndLogin(new ChatProvider(sessionRepository))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    // The app is restarted even when the request fails
                    @Override
                    public void onError(Throwable e) {
                        getView().applySuccessState();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The first item leads to applySuccessState, which ends the process, so
                        // later items and onCompleted are not reached.
                        onSuccess((UserToken) o);
                    }

                    public void onSuccess(UserToken userToken) {
                        getView().applySuccessState();
                    }
                });
    }
}
