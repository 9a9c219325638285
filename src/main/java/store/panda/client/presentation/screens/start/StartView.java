/*
 * The calls IntroPresenter makes into the start screen: the splash, the plain progress bar, the
 * debug screen, the chosen stack and the error view.
 */
package store.panda.client.presentation.screens.start;

import android.support.annotation.NonNull;

import store.panda.client.presentation.base.BaseView;
import store.panda.client.presentation.delegates.stack.StackResolver;

public interface StartView extends BaseView {
    void showProgress();
    void showProgressDefault();
    void showDebugScreen();
    void showStackFromResolver(@NonNull StackResolver stackResolver);
    void showErrorView();
}
