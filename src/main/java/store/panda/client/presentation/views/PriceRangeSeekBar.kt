/*
 * Adds an optional Transformer to the a_2 base that converts values on the way in and out. Values
 * given to the overridden c and d pass through toProgress before reaching the base. The selected
 * minimum and maximum read from the base pass back through toValue. Without a transformer, or when
 * a conversion returns null, the value is used unchanged.
 */
package store.panda.client.presentation.views

import android.content.Context
import android.util.AttributeSet
import com.b.a.b.a_2

class PriceRangeSeekBar : a_2 {

    private var transformer: Transformer<out Number>? = null

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    private fun initialize() {
        b(3)
    }

    fun setTransformer(transformer: Transformer<out Number>) {
        this.transformer = transformer
    }

    override fun c(progress: Float): a_2 {
        var value = progress
        val t = transformer
        if (t != null) {
            // A null result from toProgress keeps the raw progress.
            value = t.toProgress(value)?.toFloat() ?: value
        }
        return super.c(value)
    }

    override fun d(progress: Float): a_2 {
        var value = progress
        val t = transformer
        if (t != null) {
            value = t.toProgress(value)?.toFloat() ?: value
        }
        return super.d(value)
    }

    override fun getSelectedMinValue(): Number {
        val t = transformer
        // The result is always a Float, whether or not a transformer is set.
        return (t?.toValue(super.getSelectedMinValue().toFloat()) ?: super.getSelectedMinValue()).toFloat()
    }

    override fun getSelectedMaxValue(): Number {
        val t = transformer
        return (t?.toValue(super.getSelectedMaxValue().toFloat()) ?: super.getSelectedMaxValue()).toFloat()
    }

    /**
     * Either method may return null, and the overrides above then fall back to the unconverted
     * number.
     */
    interface Transformer<out T : Number> {
        fun toValue(progress: Float): T?
        fun toProgress(value: Float): T?
    }
}
