/*
 * Does the work behind a preloaded push: it loads the push image if one is set, then either shows
 * the push at once or, for the discount target, fetches the discount first. The finish callback
 * runs once the work ends or the fetch fails, so the caller can end its job.
 */
package store.panda.client.presentation.delegates.notification

import android.content.Context
import android.graphics.Bitmap
import rx.functions.Action0
import rx.functions.Action1
import store.panda.client.data.model.UserDiscount
import store.panda.client.domain.analytics.common.AnalyticsParameter
import store.panda.client.domain.usecase.DiscountInteractor
import store.panda.client.presentation.util.ImageLoader

class PreloadDataManager(
        private val context: Context,
        private val discountUIManager: DiscountUIManager,
        private val discountProvider: DiscountInteractor,
        private val pushHelper: PushNotifications) {

    fun preload(pushData: PreloadParams, finishJobRunnable: Runnable) {
        var bitmap: Bitmap? = null
        pushData.pushModel.image?.let {
            bitmap = ImageLoader.load(context, it, 0)
        }
        val target = pushData.pushModel.preload?.target
        // Without a preload target, the push is shown with no extras and the job ends at once.
        if (target == null) {
            pushHelper.showPushNotification(context, pushData.pushModel, pushData.id, null, bitmap)
            finishJobRunnable.run()
            return
        }
        // Unknown targets end the job without showing anything.
        when (target) {
            "promoDiscountInfo" -> {
                // On success, the notification is handled before the finish callback runs. On
                // error, the handler runs the callback instead.
                discountProvider.fetchDiscount().subscribe(
                        { showDiscountNotification(it, pushData, bitmap); finishJobRunnable.run() },
                        PreloadErrorHandler(runnable = finishJobRunnable),
                        NoOpAction)
            }
            else -> finishJobRunnable.run()
        }
    }

    private fun showDiscountNotification(userDiscount: UserDiscount,
                                         preloadParams: PreloadParams,
                                         bitmap: Bitmap?) {
        val params = mutableListOf<AnalyticsParameter>()

        // Percent is optional and is sent as a whole number via toInt.
        val percent = userDiscount.percent
        if (percent != null) {
            params += AnalyticsParameter("discount_volume", percent.toInt().toString())
        }
        params += AnalyticsParameter("time_left", userDiscount.secondsLeft.toString())

        // When the UI manager reports screens, they are refreshed in place of posting a push.
        if (discountUIManager.hasScreens()) {
            discountUIManager.refreshScreens()
        } else {
            pushHelper.showPushNotification(
                    context, preloadParams.pushModel,
                    preloadParams.id,
                    PushExtraParams(userDiscount.initSince, userDiscount.secondsLeft, params),
                    bitmap)
        }
    }

    private class PreloadErrorHandler(private val runnable: Runnable) : Action1<Throwable> {
        override fun call(e: Throwable) {
            runnable.run()
        }
    }

    /**
     * Completion is ignored because the success path already ran the finish callback.
     */
    private object NoOpAction : Action0 {
        override fun call() {
        }
    }
}
