/*
 * What PromoBannerPresenter needs from its screen: draw a banner image and evict its cached
 * bitmap.
 */
package store.panda.client.presentation.screens.promobanner;

import store.panda.client.data.model.PromoBanner;
import store.panda.client.presentation.base.MvpView;

public interface PromoBannerView extends MvpView {
	void showBannerInView(PromoBanner promoBanner);
	void evictBannerImage(PromoBanner promoBanner);
}
