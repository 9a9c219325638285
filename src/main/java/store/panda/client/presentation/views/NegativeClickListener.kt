/*
 * Adapts a no-argument lambda to View.OnClickListener, ignoring the clicked view.
 */
package store.panda.client.presentation.views

import android.view.View

class NegativeClickListener(private val listener: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener()
    }
}
