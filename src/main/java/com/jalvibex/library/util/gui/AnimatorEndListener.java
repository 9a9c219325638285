package com.jalvibex.library.util.gui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** An animator listener that only needs the end. */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
    @Override
    public abstract void onAnimationEnd(Animator animation);
}
