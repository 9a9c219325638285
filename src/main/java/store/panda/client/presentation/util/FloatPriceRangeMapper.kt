/*
 * Converts between seek bar positions and price values through a PiecewiseScale over min and max,
 * returning Float. The Transformer overrides only forward to fromPosition and toPosition.
 */
package store.panda.client.presentation.util

import store.panda.client.presentation.views.PriceRangeSeekBar

class FloatPriceRangeMapper(min: Double, max: Double) : PriceRangeSeekBar.Transformer {

    private val mapper: PiecewiseScale


    override fun toProgress(value: Float): Number {
        return toPosition(value)
    }

    override fun toValue(progress: Float): Number {
        return fromPosition(progress)
    }

    init {

        // The range is fixed here; a different min or max needs a new mapper.
        mapper = PiecewiseScale(min, max)
    }

    fun fromPosition(position: Float): Float {
        return mapper.toCurve(position).toFloat()
    }

    fun toPosition(value: Float): Float {
        return mapper.fromCurve(value).toFloat()
    }

}
