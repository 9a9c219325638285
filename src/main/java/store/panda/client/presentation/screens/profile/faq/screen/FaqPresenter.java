/*
 * Loads FAQ data for a FaqView: loadFaq subscribes to GetFaqUseCase through
 * BasePresenter.subscribe, casts each emitted item to FaqResponse and passes its header list to
 * showData, while any error is logged with Timber and reported through showErrorState.
 */
package store.panda.client.presentation.screens.profile.faq.screen;

import rx.Subscriber;

import store.panda.client.data.model.FaqResponse;
import store.panda.client.domain.usecase.GetFaqUseCase;
import store.panda.client.presentation.base.BasePresenter;
import timber.log.Timber;

public class FaqPresenter extends BasePresenter<FaqView> {

    private final GetFaqUseCase useCase;

    public FaqPresenter(GetFaqUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    protected void onViewDetached() {

    }

    public void loadFaq() {
        subscribe(useCase.execute(), new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
                getView().showErrorState();
            }

            @Override
            public void onNext(Object o) {
                // The Subscriber is raw, so each item arrives as Object and is cast; an item of
                // another type would throw ClassCastException here.
                showFaq((FaqResponse) o);
            }

            public void showFaq(FaqResponse faqHeaders) {
                getView().showData(faqHeaders.getFaqHeaders());
            }
        });
    }
}
