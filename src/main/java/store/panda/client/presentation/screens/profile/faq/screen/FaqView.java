package store.panda.client.presentation.screens.profile.faq.screen;

import java.util.List;

import store.panda.client.data.model.Faq;
import store.panda.client.presentation.base.MvpView;

/**
 * Screen contract for FaqPresenter.
 */
public interface FaqView extends MvpView {

    void showErrorState();

    void showData(List<Faq> faqList);
}
