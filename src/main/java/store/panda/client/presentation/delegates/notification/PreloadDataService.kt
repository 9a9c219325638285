/*
 * Job service that runs a scheduled preload. It injects its dependencies, reads the parameters
 * from the job and runs the preload manager on an I/O thread. The job ends from the manager's
 * finish callback, or here when the work throws.
 */
package store.panda.client.presentation.delegates.notification

import android.util.Log
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import rx.Completable
import rx.Subscription
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers
import store.panda.client.PandaoApplication
import javax.inject.Inject

class PreloadDataService : JobService() {

    @Inject
    internal lateinit var preloadServiceDispatcher: PreloadServiceDispatcher
    @Inject
    internal lateinit var preloadDataManager: PreloadDataManager

    private var subscription: Subscription? = null

    /**
     * Returns true when the work continues on a background thread. jobFinished is called from
     * the preload callback.
     */
    override fun onStartJob(job: JobParameters): Boolean {
        (applicationContext as PandaoApplication).appComponent.inject(this)
        // Unreadable extras give null, and the method then returns false, so no work is left
        // running.
        val params = preloadServiceDispatcher.parseParams(job)
        if (params != null) {
            subscription = Completable.fromAction {
                preloadDataManager.preload(params, Runnable { jobFinished(job, false) })
            }
                    .subscribeOn(Schedulers.io())
                    .subscribe(PreloadCompletionAction, Action1<Throwable> { e ->
                        PreloadErrorHandler.call(e)
                        // Errors thrown inside preload are logged, and then the job is ended
                        // without rescheduling.
                        jobFinished(job, false)
                    })
        }
        return params != null
    }

    override fun onDestroy() {
        // Cancels the background work if the service is destroyed first.
        subscription?.unsubscribe()
        super.onDestroy()
    }

    /**
     * Returning false means a stopped job is not retried.
     */
    override fun onStopJob(job: JobParameters) = false

    private object PreloadCompletionAction : Action0 {
        override fun call() {
        }
    }

    private object PreloadErrorHandler : Action1<Throwable> {
        override fun call(e: Throwable) {
            Log.e("PreloadDataService", "Preload failed", e)
        }
    }
}
