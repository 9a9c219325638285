/*
 * Shows a promo banner through the view and, when the banner is closed, records that it was
 * viewed. loadBanner calls disable on the ViewLimitChecker, evicts the banner image through the
 * view, and starts trackView on the io scheduler, logging errors with Timber. The view must still
 * be attached when loadBanner runs.
 */
package store.panda.client.presentation.screens.promobanner;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import timber.log.Timber;

import store.panda.client.data.model.CountRecord;
import store.panda.client.data.model.PromoBanner;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ViewLimitChecker;

public class PromoBannerPresenter extends BasePresenter<PromoBannerView> {
	/**
	 * Package-private so the generated members injector can set it; it stays null until injection.
	 */
	ViewLimitChecker interactor;

	PromoBannerPresenter() {
	}

	@Override
	protected void onViewDetached() {

	}
	
	public void loadBanner(PromoBanner promoBanner) {
		interactor.disable();
		getView().evictBannerImage(promoBanner);
		// The view is recorded in the background; the result itself is not used.
		interactor.trackView(promoBanner)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(new Subscriber<CountRecord>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Timber.e(e);
					}

					@Override
					public void onNext(CountRecord countedView) {
						onBannerLoaded(countedView);
					}

					public void onBannerLoaded(CountRecord countedView) {

					}
				});
	}

	public void showBanner(PromoBanner promoBanner) {
		getView().showBannerInView(promoBanner);
	}
}
