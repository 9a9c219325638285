/*
 * A button with a progress bar that switches between a loading state and a labelled state. Both
 * constructors call the overridable inflateLayout() and then bind the views, so a subclass layout
 * must keep the button and progressBar ids. Clickability and alpha are handled separately: the
 * show methods change only clickability, and setEnabled() also dims the button.
 */
package store.panda.client.presentation.views

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R

open class ProgressButton : ConstraintLayout {

    @BindView(R.id.button) lateinit var button: Button
    @BindView(R.id.progressBar) lateinit var progressBar: ProgressBar

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup(context, attrs, defStyleAttr)
    }

    protected open fun inflateLayout() {
        View.inflate(context, R.layout.view_loading_button, this)
    }

    private fun setup(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflateLayout()
        ButterKnife.bind(this)
    }

    /**
     * Clears the label and blocks clicks while the progress bar shows; the content description
     * tells screen readers the button is loading.
     */
    fun showLoading() {
        // Calling super skips this class's setEnabled override, so the button's alpha stays
        // unchanged in both show methods.
        super.setEnabled(false)
        button.text = ""
        button.contentDescription = context.getString(R.string.description_loading)
        progressBar.visibility = View.VISIBLE
        button.isClickable = false
    }

    fun showLabel(text: String) {
        super.setEnabled(true)
        button.text = text
        button.contentDescription = text
        progressBar.visibility = View.INVISIBLE
        button.isClickable = true
    }

    fun setOnButtonClickListener(onClickListener: View.OnClickListener) {
        // setOnClickListener makes the button clickable, so the earlier flag is restored to keep a
        // loading button from taking clicks.
        val clickable = button.isClickable
        button.setOnClickListener(onClickListener)
        button.isClickable = clickable
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button.isClickable = enabled
        // A disabled button is drawn at half opacity.
        button.alpha = if (enabled) 1f else 0.5f
    }
}
