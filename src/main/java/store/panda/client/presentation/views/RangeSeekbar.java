/*
 * Range seek bar from the crystalrangeseekbar library with fixed sizes in place of its own: a 2 dp
 * bar and an 18 by 18 dp thumb, each converted to pixels on every call.
 */
package store.panda.client.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import store.panda.client.presentation.util.ToolbarUtils;

public class RangeSeekbar extends CrystalRangeSeekbar {

    public RangeSeekbar(Context context) {
        super(context);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getBarHeight() {
        return ToolbarUtils.dpToPx(2);
    }

    @Override
    protected float getThumbHeight() {
        return ToolbarUtils.dpToPx(18);
    }

    /**
     * Same as the height, so the thumb is square.
     */
    @Override
    protected float getThumbWidth() {
        return ToolbarUtils.dpToPx(18);
    }
}
