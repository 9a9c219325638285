/*
 * A range seek bar whose values can pass through an optional ValueTransformer, so callers work in
 * display values while the base bar keeps raw values. Start values are converted to raw before
 * they reach the bar, and selected values are converted back and returned as Long. With no
 * transformer every value passes through unchanged.
 */
package store.panda.client.presentation.views;

import android.content.Context;
import android.util.AttributeSet;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public class PriceRangeSeekBar extends CrystalRangeSeekbar {

    /**
     * Null means no conversion. Setting it does not convert start values that were already
     * applied.
     */
    private ValueTransformer transformer;

    public PriceRangeSeekBar(final Context context) {
        super(context);
    }

    public PriceRangeSeekBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceRangeSeekBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTransformer(ValueTransformer valueTransformer) {
        this.transformer = valueTransformer;
    }

    @Override
    public CrystalRangeSeekbar setMinStartValue(final float minValue) {
        return super.setMinStartValue(transformer != null ? transformer.toRawValue(minValue) : minValue);
    }

    @Override
    public CrystalRangeSeekbar setMaxStartValue(final float maxValue) {
        return super.setMaxStartValue(transformer != null ? transformer.toRawValue(maxValue) : maxValue);
    }

    @Override
    public Number getSelectedMinValue() {
        // With a transformer the result is always a Long in whole display units, because
        // toDisplayValue returns long; without one the bar's own Number comes back.
        return transformer != null ?
                Long.valueOf(transformer.toDisplayValue(super.getSelectedMinValue().doubleValue()))
                : super.getSelectedMinValue();
    }

    @Override
    public Number getSelectedMaxValue() {
        return transformer != null ?
                Long.valueOf(transformer.toDisplayValue(super.getSelectedMaxValue().doubleValue()))
                : super.getSelectedMaxValue();
    }

    /**
     * toRawValue maps a display value onto the bar's scale and toDisplayValue maps it back; both
     * return long, so fractions are dropped in either direction.
     */
    public interface ValueTransformer {
        long toDisplayValue(double value);

        long toRawValue(double value);
    }

    /**
     * A mapping between bar progress and values (FloatPriceRangeMapper, LongPriceRangeMapper).
     */
    public interface Transformer {
        Number toValue(float progress);

        Number toProgress(float value);
    }
}
