/*
 * Shows a fixed list of DiagnosticItem rows in a RecyclerView. It inflates an item_diagnostic row
 * for each holder, gives every holder the same listener, and binds the item at each position.
 * Nothing here changes the list or notifies the view of changes.
 */
package store.panda.client.presentation.util.diagnostic.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.data.model.DiagnosticItem
import store.panda.client.presentation.util.diagnostic.adapter.holder.DiagnosticItemViewHolder

class DiagnosticAdapter(private val items: List<DiagnosticItem>, private val listener: DiagnosticItemListener)
    : RecyclerView.Adapter<DiagnosticItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiagnosticItemViewHolder {
        val view =  LayoutInflater.from(parent.context)
                .inflate(R.layout.item_diagnostic, parent, false)
        return DiagnosticItemViewHolder(view, listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DiagnosticItemViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
