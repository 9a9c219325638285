/*
 * Schedules the preload job with its parameters serialized to JSON in the job extras, and parses
 * them back when the job runs. Both sides use the same key and Gson instance.
 */
package store.panda.client.presentation.delegates.notification

import android.os.Bundle
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.Trigger
import com.google.gson.Gson
import timber.log.Timber

class PreloadServiceDispatcher(private val dispatcher: FirebaseJobDispatcher, private val gson: Gson) {

    fun schedulePreload(preloadParams: PreloadParams) {
        val extras = Bundle()
        extras.putString(EXTRA_PARAMS, gson.toJson(preloadParams))
        // Trigger.NOW asks the dispatcher to run the job as soon as possible.
        val preloadJob = dispatcher.newJobBuilder()
                .setTrigger(Trigger.NOW)
                .setExtras(extras)
                .setService(PreloadDataService::class.java)
                .setTag(TAG_PRELOAD_DATA)
                .build()
        dispatcher.schedule(preloadJob)
    }

    fun parseParams(job: JobParameters?): PreloadParams? {
        val extras = job?.extras
        val paramsJson = extras?.getString(EXTRA_PARAMS)
        return try {
            // A missing job, missing extras or missing key gives null JSON, which Gson turns into
            // a null result. Malformed JSON is logged and also yields null.
            gson.fromJson(paramsJson, PreloadParams::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    companion object {
        private const val EXTRA_PARAMS = "extra_params"
        private const val TAG_PRELOAD_DATA = "panda_preload_service"
    }
}
