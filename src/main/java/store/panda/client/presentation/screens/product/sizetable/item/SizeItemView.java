/*
 * View calls the size item presenter makes: show HTML and toggle apply.
 */
package store.panda.client.presentation.screens.product.sizetable.item;

import store.panda.client.presentation.base.MvpView;

public interface SizeItemView extends MvpView {
    void showHtml(String html);

    void setApplyEnabled(boolean enabled);
}
