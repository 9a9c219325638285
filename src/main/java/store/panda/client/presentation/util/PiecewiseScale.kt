package store.panda.client.presentation.util

import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Maps values of a wide range onto a scale that is linear up to the midpoint and
 * exponential above it. Ranges smaller than 10000 are passed through unchanged.
 */
class PiecewiseScale(
        private val min: Double,
        private val max: Double
) {

    /**
     * Below the midpoint the value maps linearly onto [min, threshold]; above it, exponentially
     * onto [threshold, max]. Example: min 0, max 10000 gives threshold 100 and halfMax 5000, so
     * 2500 becomes 50 and 6250 becomes about 198.5.
     */
    fun toCurve(value: Float): Number {
        val range = max - min
        // Ranges narrower than 10000 skip the curve and return the Float unchanged, so fromCurve
        // must use the same cutoff.
        if (range < 10000) return value
        val threshold = min + sqrt(range)
        val halfMax = (min + max) / 2
        val halfRange = range / 2
        return if (value < halfMax) {
            min + (threshold - min) * ((value - min) / halfRange)
        } else {
            // The exponent sqrt(t) runs from 0 at halfMax to 1 at max, so the result runs from
            // threshold to max and joins the linear part.
            threshold - 1 + (max - threshold + 1).pow(sqrt((value - halfMax) / halfRange))
        }
    }

    // Inverse of toCurve
    fun fromCurve(value: Float): Number {
        val range = max - min
        if (range < 10000) return value
        val threshold = min + sqrt(range)
        val halfMax = (min + max) / 2
        val halfRange = range / 2
        // Splits at threshold, the output value of halfMax in toCurve.
        return if (value < threshold) {
            min + ((value - min) / (threshold - min)) * halfRange
        } else {
            // Undoes the upper branch: the log ratio recovers sqrt(t), and squaring it gives t.
            // threshold maps back to halfMax and max maps back to max.
            halfMax + halfRange * (log2(value - threshold + 1) / log2(max - threshold + 1)).pow(2)
        }
    }

    /**
     * Only the ratio of two logs is used, so the base does not change the result.
     */
    private fun log2(value: Double): Double = log10(value) / log10(2.0)
}
