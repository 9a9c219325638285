package store.panda.client.presentation.util.aac

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.content.Intent

import g.a.a_2

/**
 * Reacts to events of the Lifecycle passed to observe, and only resume and pause are also sent as
 * a broadcast.
 */
class PandaoLifecycleObserver(private val context: Context) : LifecycleObserver {

    fun observe(lifecycle: Lifecycle) {
        lifecycle.a(this)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    internal fun onCreate() {
        a_2.a("onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    internal fun onStop() {
        a_2.a("onStop")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    internal fun onStart() {
        a_2.a("onStart")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal fun onResume() {
        a_2.a("onResume")
        sendLifecycleBroadcast("onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal fun onPause() {
        a_2.a("onPause")
        sendLifecycleBroadcast("onPause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        a_2.a("onDestroy")
    }

    /**
     * Receivers filter on action broadcastLifecycleAction and read the event name, onResume or
     * onPause, from the updateLifecycle extra.
     */
    private fun sendLifecycleBroadcast(event: String) {

        val broadcastIntent = Intent("broadcastLifecycleAction")
        broadcastIntent.putExtra("updateLifecycle", event)
        context.sendBroadcast(broadcastIntent)

    }

    companion object
}
