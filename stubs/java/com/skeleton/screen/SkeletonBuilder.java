// Stand-in for the skeleton-screen library under com.skeleton.screen (not served by any registry): builds a
// SkeletonScreen for a view. Colour and shimmer are kept for the drawing, which this stand-in leaves plain.
package com.skeleton.screen;

import android.view.View;

public class SkeletonBuilder {
    private final View view;
    private int layoutResource;
    private int valueColor;
    private int shimmer;

    private SkeletonBuilder(View view) {
        this.view = view;
    }

    public static SkeletonBuilder bind(View view) {
        return new SkeletonBuilder(view);
    }

    public SkeletonBuilder withLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
        return this;
    }

    public SkeletonBuilder withValueColor(int valueColor) {
        this.valueColor = valueColor;
        return this;
    }

    public SkeletonBuilder withShimmer(int shimmer) {
        this.shimmer = shimmer;
        return this;
    }

    public SkeletonScreen build() {
        return new SkeletonScreen(view, layoutResource);
    }
}
