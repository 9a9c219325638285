/*
 * Lays the achievements out in a grid by asking the adapter about each position. The header row
 * stretches across all spanCount columns, and every other row takes a single column.
 */
package store.panda.client.presentation.screens.achievements.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class AchievementsGridLayoutManager extends GridLayoutManager {

    public AchievementsGridLayoutManager(final Context context, final int spanCount, final AchievementsAdapter adapter) {
        super(context, spanCount);
        setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                return adapter.isHeaderPosition(position) ? spanCount : 1;
            }
        });
    }


}
