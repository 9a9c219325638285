/*
 * Supplies the questions for one screen level. The top level comes from ConnectUsInteractor, with
 * a fallback source behind it, while deeper levels reuse the children already held by the parent
 * question. The class extends BaseConnectUsPresenter and fills in its onChatStarted and
 * shouldShowSupportMenu hooks. Each public method here checks that the view is attached before
 * calling it.
 */
package store.panda.client.presentation.screens.connectus.questions;

import rx.Subscriber;

import store.panda.client.data.model.ConnectUsQuestion;
import store.panda.client.data.remote.response.ConnectUsQuestionsResponse;
import store.panda.client.domain.interactor.ChatCounterInteractor;
import store.panda.client.domain.interactor.ChatSettings;
import store.panda.client.domain.interactor.ConnectUsInteractor;
import store.panda.client.presentation.util.ErrorMapper;
import store.panda.client.presentation.delegates.chat.ChatAvailabilityDelegate;
import store.panda.client.presentation.screens.connectus.BaseConnectUsPresenter;

public class ConnectUsQuestionsPresenter extends BaseConnectUsPresenter<ConnectUsQuestionsView> {

    final ConnectUsInteractor connectUsInteractor;

    public ConnectUsQuestionsPresenter(ChatAvailabilityDelegate chatAvailabilityDelegate, ChatCounterInteractor chatCounterInteractor, ChatSettings chatSettings, ConnectUsInteractor connectUsInteractor) {
        super(chatCounterInteractor, chatAvailabilityDelegate, chatSettings);
        this.connectUsInteractor = connectUsInteractor;
    }

    /**
     * A null parent means the top level: default title and a remote load. Otherwise the parent's
     * title and its child list are shown at once, with no progress view. The support menu is
     * updated in both cases.
     */
    public void loadQuestions(ConnectUsQuestion parentQuestion) {
        checkViewAttached();
        if (parentQuestion == null) {
            getView().showDefaultScreenTitle();
            reloadQuestions();
        } else {
            getView().showScreenTitle(parentQuestion.getTitle());
            getView().showQuestions(parentQuestion.getQuestions());
        }
        updateSupportMenu(parentQuestion);
    }

    @Override
    protected void onChatStarted() {

    }

    public void reloadQuestions() {
        checkViewAttached();
        getView().showProgressView();
        // A failure of the primary request is reported to ErrorMapper and replaced by the fallback
        // source, so the error view appears only when the fallback also fails. For example, a
        // failed request followed by a working fallback shows the fallback list.
        subscribe(connectUsInteractor.getQuestions()
                        // on failure, fall back to the interactor's alternative source
                        .onErrorResumeNext(throwable -> {
                            ErrorMapper.handleError(throwable);
                            return connectUsInteractor.getFallbackQuestions();
                        }),
                new Subscriber<ConnectUsQuestionsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e);
                        getView().showErrorView();
                    }

                    @Override
                    public void onNext(ConnectUsQuestionsResponse response) {
                        showLoadedQuestions(response);
                    }

                    private void showLoadedQuestions(ConnectUsQuestionsResponse response) {
                        getView().showQuestions(response.getQuestions());
                    }
                });
    }

    public void openSubQuestions(ConnectUsQuestion question) {
        checkViewAttached();
        getView().showMoreQuestionsScreen(question);
    }

    public void openQuestionDetails(ConnectUsQuestion question) {
        checkViewAttached();
        getView().showQuestionDetailsScreen(question);
    }

    /**
     * Only the parent question's own flag decides whether the support icon appears on this screen.
     */
    @Override
    protected boolean shouldShowSupportMenu(ConnectUsQuestion parentQuestion) {
        return parentQuestion.isShowSupportIcon();
    }

}
