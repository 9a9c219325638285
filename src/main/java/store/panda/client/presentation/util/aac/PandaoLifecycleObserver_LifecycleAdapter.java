/*
 * Lifecycle adapter that turns each lifecycle event into a call on the matching
 * PandaoLifecycleObserver method. The lifecycle runtime calls callMethods once per event. The
 * onAny pass returns at once, since no handler is wired for ANY. Each of the six named events has
 * its own branch, which makes at most one receiver call and then returns. When a MethodCallsLogger
 * is passed in, a call goes ahead only if approveCall accepts that method name; with no logger,
 * the call always goes ahead.
 */
package store.panda.client.presentation.util.aac;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class PandaoLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    final PandaoLifecycleObserver mReceiver;

    PandaoLifecycleObserver_LifecycleAdapter(PandaoLifecycleObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        // A null logger means every matching call is made unconditionally.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // approveCall keys on the method name as a string, so the name must match the
            // receiver's method exactly.
            if (!hasLogger || logger.approveCall("onCreate$app_release", 1)) {
                mReceiver.onCreate$app_release();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop$app_release", 1)) {
                mReceiver.onStop$app_release();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart$app_release", 1)) {
                mReceiver.onStart$app_release();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume$app_release", 1)) {
                mReceiver.onResume$app_release();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause$app_release", 1)) {
                mReceiver.onPause$app_release();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy$app_release", 1)) {
                mReceiver.onDestroy$app_release();
            }
            return;
        }
    }
}
