/*
 * Holds the views of one diagnostic row, looked up by ButterKnife when the holder is built, and
 * fills them again on each bind. Taps go to the listener the adapter passed in, with the item
 * bound at that moment.
 */
package store.panda.client.presentation.util.diagnostic.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.DiagnosticItem
import store.panda.client.presentation.util.diagnostic.adapter.DiagnosticItemListener

class DiagnosticItemViewHolder : RecyclerView.ViewHolder {

    private val listener: DiagnosticItemListener

    @BindView(R.id.textViewDiagnosticTitle)
    lateinit var textViewDiagnosticTitle: TextView

    @BindView(R.id.textViewDiagnosticValue)
    lateinit var textViewDiagnosticValue: TextView

    @BindView(R.id.buttonSendPush)
    lateinit var buttonSendPush: TextView

    @BindView(R.id.linearLayoutRoot)
    lateinit var linearLayoutRoot: View

    constructor(view: View, listener: DiagnosticItemListener) : super(view) {
        this.listener = listener
        ButterKnife.bind(this, view)
    }

    fun bind(item: DiagnosticItem) {
        textViewDiagnosticTitle.text = item.title
        textViewDiagnosticValue.text = item.value

        // Only items whose type equals 1 show the push button. For any other type the button is
        // hidden, so a click listener left from an earlier binding of this recycled holder cannot
        // be tapped.
        if (item.type != 1) {
            buttonSendPush.visibility = View.GONE
        } else {
            buttonSendPush.visibility = View.VISIBLE
            buttonSendPush.setOnClickListener({ listener.onPushClick(item) })
        }

        // This listener is set on every bind, so a row tap always reports the item currently
        // shown.
        linearLayoutRoot.setOnClickListener({ listener.onItemClick(item) })
    }
}
