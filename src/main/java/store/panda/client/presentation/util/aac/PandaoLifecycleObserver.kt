/*
 * Logs every lifecycle event of a Lifecycle it is added to. On resume and pause only, it also
 * sends a broadcast naming the event. Nothing is received until observe registers it, and the
 * annotated handlers are then called by the lifecycle library.
 */
package store.panda.client.presentation.util.aac

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.content.Intent

import timber.log.Timber

class PandaoLifecycleObserver(private val context: Context) : LifecycleObserver {

    /**
     * A Lifecycle brings a new observer up to its current state, so registering from an already
     * resumed owner runs onCreate, onStart and onResume at once, including the resume broadcast.
     */
    fun observe(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @JvmName("onCreate\$app_release")
    internal fun onCreate() {
        Timber.d("onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @JvmName("onStop\$app_release")
    internal fun onStop() {
        Timber.d("onStop")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @JvmName("onStart\$app_release")
    internal fun onStart() {
        Timber.d("onStart")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @JvmName("onResume\$app_release")
    internal fun onResume() {
        Timber.d("onResume")
        // Only resume and pause reach other components; every other event is only logged.
        sendLifecycleBroadcast("onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @JvmName("onPause\$app_release")
    internal fun onPause() {
        Timber.d("onPause")
        sendLifecycleBroadcast("onPause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @JvmName("onDestroy\$app_release")
    internal fun onDestroy() {
        Timber.d("onDestroy")
    }

    private fun sendLifecycleBroadcast(event: String) {

        // Receivers must match the action "broadcastLifecycleAction" and read the string extra
        // "updateLifecycle", which is either "onResume" or "onPause".
        val broadcastIntent = Intent("broadcastLifecycleAction")
        broadcastIntent.putExtra("updateLifecycle", event)
        // The broadcast is sent through the context given at construction.
        context.sendBroadcast(broadcastIntent)

    }

    companion object
}
