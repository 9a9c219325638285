/*
 * Display operations the description presenter drives: render HTML, render plain text, or dismiss.
 */
package store.panda.client.presentation.screens.product.productdescription;

import store.panda.client.presentation.base.MvpView;

public interface ProductDescriptionView extends MvpView {

    void showHtml(String html);

    void showText(String text);

    void close();
}
