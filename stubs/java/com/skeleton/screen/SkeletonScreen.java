// Stand-in for the skeleton-screen library under com.skeleton.screen (not served by any registry): shows a
// placeholder layout in place of a view while its content loads, and puts the view back on hide.
package com.skeleton.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SkeletonScreen {
    private final View view;
    private final int layoutResource;
    private View skeleton;

    SkeletonScreen(View view, int layoutResource) {
        this.view = view;
        this.layoutResource = layoutResource;
    }

    public void show() {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (skeleton != null || parent == null) {
            return;
        }
        skeleton = LayoutInflater.from(view.getContext()).inflate(layoutResource, parent, false);
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(skeleton, index, view.getLayoutParams());
    }

    public void hide() {
        if (skeleton == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeleton);
            parent.removeView(skeleton);
            parent.addView(view, index, view.getLayoutParams());
        }
        skeleton = null;
    }
}
