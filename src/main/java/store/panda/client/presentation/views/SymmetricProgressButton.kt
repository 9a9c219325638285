/*
 * The same loading button as ProgressButton, but it inflates the symmetric layout, which must
 * supply the button and progressBar ids that the parent binds right after inflateLayout().
 */
package store.panda.client.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import store.panda.client.R

class SymmetricProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ProgressButton(context, attrs, defStyleAttr) {

    override fun inflateLayout() {
        View.inflate(context, R.layout.view_loading_button_symmetric, this);
    }
}
