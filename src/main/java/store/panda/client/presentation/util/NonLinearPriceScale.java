/*
 * Maps a price slider's raw position to the price it shows, and back again. Ranges under 10 000
 * pass through with rounding only. For wider ranges, the lower half of the track rises linearly to
 * min plus the square root of the range, and the upper half climbs on a power curve up to max.
 * toRawValue inverts toDisplayValue.
 */
package store.panda.client.presentation.util;

import store.panda.client.presentation.views.PriceRangeSeekBar;

public class NonLinearPriceScale implements PriceRangeSeekBar.ValueTransformer {
    /**
     * Real minimum value for range.
     */
    private double min;

    /**
     * Real maximum value for range.
     */
    private double max;

    /**
     * Create new transformer with min and max real values.
     *
     * @param min Real minimum value for range.
     * @param max Real maximum value for range.
     */
    public NonLinearPriceScale(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public long toDisplayValue(double rawValue) {
        double range = max - min;
        if (range < 10_000) {
            return Math.round(rawValue);
        }
        // Example with min 0 and max 1 000 000: the partition is 1 000 and the middle is 500 000.
        // Raw 250 000 shows 500, raw 500 000 shows 1 000, raw 625 000 (scale 0.25, exponent 0.5)
        // shows about 1 999, and raw 1 000 000 shows 1 000 000.
        double partitionPrice = min + Math.sqrt(range);
        double middle = (min + max) / 2d;
        double halfRange = range / 2d;
        if (rawValue < middle) {
            double scale = (rawValue - min) / halfRange;
            return Math.round(min + scale * (partitionPrice - min));
        } else {
            double scale = (rawValue - middle) / halfRange;
            return Math.round(partitionPrice - 1 + Math.pow(max - partitionPrice + 1, Math.sqrt(scale)));
        }
    }

    @Override
    public long toRawValue(double displayValue) {
        double range = max - min;
        if (range < 10_000) {
            return Math.round(displayValue);
        }
        double partitionPrice = min + Math.sqrt(range);
        double middle = (min + max) / 2d;
        double halfRange = range / 2d;
        // Inverts the two halves above with the same example: display 500 gives raw 250 000, and
        // display 1 999 gives 500 000 + 0.5² × 500 000 = 625 000.
        if (displayValue < partitionPrice) {
            return Math.round((displayValue - min) / (partitionPrice - min) * halfRange + min);
        } else {
            return Math.round(middle + Math.pow(log2(displayValue - partitionPrice + 1) / log2(max - partitionPrice + 1), 2) * halfRange);
        }
    }

    private double log2(double x) {
        return Math.log10(x) / Math.log10(2);
    }
}
