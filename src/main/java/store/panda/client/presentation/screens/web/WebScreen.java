/*
 * Commands WebPresenter issues: load a URL, show the error, set the title.
 */
package store.panda.client.presentation.screens.web;

import store.panda.client.presentation.base.MvpView;

public interface WebScreen extends MvpView {

    void load(String url);

    void loadingError();

    void setToolbarTitle(String title);

}
