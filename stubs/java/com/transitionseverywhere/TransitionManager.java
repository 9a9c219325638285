// Stand-in for Transitions Everywhere (not served by any registry): the framework's transitions do the animating.
package com.transitionseverywhere;

import android.view.ViewGroup;

public class TransitionManager {
    private TransitionManager() {
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot) {
        android.transition.TransitionManager.beginDelayedTransition(sceneRoot);
    }
}
