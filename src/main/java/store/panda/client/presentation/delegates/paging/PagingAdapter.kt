/*
 * Adds offset paging to a RecyclerView adapter. Binding near the end of the list asks a listener
 * for the next page, and callers report each page's offset and total back.
 */
package store.panda.client.presentation.delegates.paging

import android.support.v7.widget.RecyclerView

abstract class PagingAdapter<D, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    val items: ArrayList<D>
    private val pageSize: Int = 50
    private var lastRequestedCount: Int = 0

    private var pagingListener: PagingListener? = null

    private var offset = 0
    private var totalCount = 50

    init {
        this.items = arrayListOf()
        totalCount = pageSize
    }

    fun setPagingListener(pagingListener: PagingListener?) {
        this.pagingListener = pagingListener
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // With 60 items and a page size of 50, binding position 36 or later makes one request.
        // This holds only if offset is between 1 and totalCount minus 1 and the count differs from
        // the last request.
        val needRequest = offset > 0
                && offset < totalCount
                && itemCount != lastRequestedCount
                && position > itemCount - pageSize / 2
        if (needRequest) {
            // Remembering the count stops repeat requests while more rows bind before the page
            // arrives.
            lastRequestedCount = itemCount
            pagingListener?.onPagingRequested(PagingRequest(offset, pageSize))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateFromResult(result: PagingResult) {
        offset = result.offset
        totalCount = result.total
    }

    protected fun addItems(items: List<D>) {
        if (items.isEmpty()) return
        this.items.addAll(items)
    }

    fun setItems(items: List<D>?) {
        this.items.clear()
        this.items.addAll(items ?: arrayListOf())
        lastRequestedCount = 0
        notifyDataSetChanged()
    }

    fun removeItem(item: D) {
        val index = items.indexOf(item)
        items.removeAt(index)
        // Keeps the remembered count in step with the shorter list, so a later bind does not
        // request the same page again.
        lastRequestedCount--
        notifyItemRemoved(index)
    }

    fun clear() {
        items.clear()
        lastRequestedCount = 0
        notifyDataSetChanged()
    }

    protected fun getItem(position: Int) = items[position]

}
