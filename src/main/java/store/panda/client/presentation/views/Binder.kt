/*
 * Fills an info block view with an image, a header, optional body text and an optional action
 * button. Close and action taps go to an optional ItemActionListener. The fields are bound to
 * whatever view is passed on each bind call, so one Binder can fill different views in turn.
 */
package store.panda.client.presentation.views

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.ButtonInfoBlock
import store.panda.client.data.model.InfoBlock

internal class Binder {

    @BindView(R.id.imageView)
    lateinit var imageView: ImageView
    @BindView(R.id.textViewHeader)
    lateinit var textViewHeader: TextView
    @BindView(R.id.textViewBody)
    lateinit var textViewBody: TextView
    @BindView(R.id.buttonAction)
    lateinit var buttonAction: Button
    @BindView(R.id.viewClose)
    lateinit var viewClose: View

    fun bind(view: View, infoBlock: InfoBlock, listener: ItemActionListener?) {
        ButterKnife.bind(this, view)
        viewClose.setOnClickListener(CloseClickListener(listener))
        imageView.setImageResource(infoBlock.image)
        textViewHeader.text = infoBlock.title
        textViewBody.text = infoBlock.description
        // An empty or null description hides the body with GONE, so it takes no space.
        textViewBody.visibility = if (TextUtils.isEmpty(infoBlock.description)) View.GONE else View.VISIBLE
        bindButton(infoBlock.button, listener)
    }

    private fun bindButton(buttonInfoBlock: ButtonInfoBlock?, listener: ItemActionListener?) {
        // A null button block hides the button. Otherwise the button shows the block's title and
        // calls onSubmit when tapped.
        if (buttonInfoBlock == null) {
            buttonAction.visibility = View.GONE
        } else {
            buttonAction.visibility = View.VISIBLE
            buttonAction.text = buttonInfoBlock.title
            buttonAction.setOnClickListener(ActionClickListener(listener))
        }
    }

    /**
     * Both click listener classes hold a nullable listener, so their taps do nothing when no
     * listener was given.
     */
    private class ActionClickListener(private val listener: ItemActionListener?) : View.OnClickListener {
        override fun onClick(view: View) {
            if (listener != null) listener.onSubmit()
        }
    }

    private class CloseClickListener(private val listener: ItemActionListener?) : View.OnClickListener {
        override fun onClick(view: View) {
            if (listener != null) listener.onDismiss()
        }
    }
}
