// Stand-in for ethanhua Skeleton 1.1.x (not served by any registry): puts a placeholder layout in place of a
// view (same parent, position and layout params) and the view back on hide. Shimmer, colour and angle are
// drawing details this stand-in leaves plain.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View view;
    private final int layoutResource;
    private View skeleton;

    ViewSkeletonScreen(Builder builder) {
        this.view = builder.view;
        this.layoutResource = builder.layoutResource;
    }

    @Override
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

    @Override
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

    public static class Builder {
        private final View view;
        private int layoutResource;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int layoutResource) {
            this.layoutResource = layoutResource;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public Builder color(int color) {
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
