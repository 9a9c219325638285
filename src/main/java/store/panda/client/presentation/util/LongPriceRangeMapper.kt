/*
 * Converts between seek bar positions and price values through a PiecewiseScale over min and max.
 * It returns Long results, and the Transformer overrides forward to fromPosition and toPosition.
 */
package store.panda.client.presentation.util

import store.panda.client.presentation.views.PriceRangeSeekBar

class LongPriceRangeMapper(min: Double, max: Double) : PriceRangeSeekBar.Transformer {


    private val mapper: PiecewiseScale

    override fun toProgress(value: Float): Number {
        return toPosition(value)
    }

    override fun toValue(progress: Float): Number {
        return fromPosition(progress)
    }

    init {
        mapper = PiecewiseScale(min, max)
    }

    fun fromPosition(position: Float): Long {
        // toLong truncates toward zero, so a curve value of 149.7 becomes 149; the same holds in
        // toPosition.
        return mapper.toCurve(position).toLong()
    }

    fun toPosition(value: Float): Long {
        return mapper.fromCurve(value).toLong()
    }
}
