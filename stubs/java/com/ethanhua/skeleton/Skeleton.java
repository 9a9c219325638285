// Stand-in for ethanhua Skeleton 1.1.x (not served by any registry): entry point of the two builders.
package com.ethanhua.skeleton;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class Skeleton {
    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
