/*
 * Compound yes/no prompt view: it inflates its layout into itself, binds four text views, lets the
 * caller attach positive and negative callbacks, and can replace the prompt with a success
 * message. All three constructors funnel into init, so the bound fields are ready once
 * construction finishes and before any other method is called.
 */
package store.panda.client.presentation.views

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import store.panda.client.R

class UsefulView : ConstraintLayout {

    @BindView(R.id.textViewYes) lateinit var textViewYes: TextView
    @BindView(R.id.textViewNo) lateinit var textViewNo: TextView
    @BindView(R.id.textViewMessage) lateinit var textViewMessage: TextView
    @BindView(R.id.textViewSuccessMessage) lateinit var textViewSuccessMessage: TextView

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        inflate(context, R.layout.view_useful, this)
        // Binding must follow inflation, because the lateinit views only exist after the layout is
        // inflated into this view.
        ButterKnife.bind(this)
    }

    fun setButtonListeners(onPositiveButtonClick: () -> (Unit), onNegativeButtonClick: () -> (Unit)) {
        textViewNo.setOnClickListener(NegativeClickListener(onNegativeButtonClick))
        textViewYes.setOnClickListener(PositiveClickListener(onPositiveButtonClick))
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden views' space, so the layout's size does not
     * change when the success message appears.
     */
    fun showSuccessMessage(text: String) {
        textViewYes.visibility = View.INVISIBLE
        textViewNo.visibility = View.INVISIBLE
        textViewMessage.visibility = View.INVISIBLE
        textViewSuccessMessage.text = text
        textViewSuccessMessage.visibility = View.VISIBLE
    }
}
