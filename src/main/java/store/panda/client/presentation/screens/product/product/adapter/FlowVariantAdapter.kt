package store.panda.client.presentation.screens.product.product.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import com.nex3z.flowlayout.FlowLayout

import store.panda.client.R
import store.panda.client.data.model.ProductParameterValue as ParameterValue

/**
 * Every child of the layout carries its ProductParameterValueViewHolder in its tag, so children can be rebound
 * instead of inflated again.
 */
class FlowVariantAdapter : PositionListener {
    private lateinit var flowLayout: FlowLayout
    private val items = ArrayList<ParameterValue>()
    private val selectedIds = HashSet<String>()
    private var listener: ProductParameterValueViewHolder.ParameterValueCallback? = null

    /**
     * -1 means no item matches selectedId.
     */
    private var selectedIndex = -1

    fun setListener(listener: ProductParameterValueViewHolder.ParameterValueCallback?) {
        this.listener = listener
    }

    /**
     * selectedIds decides each item's selected look. selectedId only sets selectedIndex. A null
     * selectedIds leaves nothing selected. This must be called before onPositionChanged, because it
     * sets the lateinit flowLayout.
     */
    fun bind(flow: FlowLayout, items: List<ParameterValue>, selectedId: String, selectedIds: Set<String>?) {
        this.flowLayout = flow
        this.selectedIds.clear()
        if (selectedIds != null) {
            this.selectedIds.addAll(selectedIds)
        }
        this.items.clear()
        this.items.addAll(items)
        this.selectedIndex = -1
        for (index in items.indices) {
            if (selectedId == items[index].id) {
                this.selectedIndex = index
                break
            }
        }
        rebuildViews()
    }

    /**
     * Invoked by holders, since they receive this adapter as their PositionListener.
     * selectedIds is left unchanged.
     */
    override fun onPositionChanged(index: Int) {
        this.selectedIndex = index
        rebuildViews()
    }

    private fun rebuildViews() {
        val inflater = LayoutInflater.from(flowLayout.context)
        var index = 0
        // An empty layout is filled from scratch. Otherwise existing children are reused by
        // position.
        if (flowLayout.childCount == 0) {
            for (item in items) {
                addVariantView(inflater, index++, item)
            }
        } else {
            for (item in items) {
                val childView = flowLayout.getChildAt(index)
                //do we apply image type or text type
                val hasImage = hasImage(item)

                if (childView != null) {
                    // Assumes every child was added through attachViewHolder.
                    val holder = childView.tag as ProductParameterValueViewHolder
                    if (hasImage && holder is ImageVariantViewHolder || !hasImage && holder is TextVariantViewHolder) {
                        holder.bind(item, selectedIndex, selectedIds.contains(item.id))
                    } else {
                        //we have wrong view type here
                        flowLayout.removeView(childView)
                        addVariantView(inflater, index, item)
                        val newView = flowLayout.getChildAt(flowLayout.childCount - 1)
                        flowLayout.removeView(newView)
                        flowLayout.addView(newView, index)
                    }
                } else {
                    //view needs to be created
                    addVariantView(inflater, index, item)
                }
                // index tracks both the item and the child position.
                index++
            }
            //remove views if they are redundant
            if (items.size < flowLayout.childCount) {
                //remove from the end so that the remaining indices stay valid
                for (childIndex in flowLayout.childCount - 1 downTo items.size) {
                    flowLayout.removeView(flowLayout.getChildAt(childIndex))
                }
            }
        }
    }

    private fun addVariantView(inflater: LayoutInflater, index: Int, item: ParameterValue) {
        if (hasImage(item)) {
            addImageVariant(inflater, index, item)
        } else {
            addTextVariant(inflater, index, item)
        }
    }

    private fun hasImage(item: ParameterValue): Boolean {
        // A color alone also selects the image layout, which ImageVariantViewHolder draws as a
        // tinted stub.
        return !TextUtils.isEmpty(item.smallImage) || !TextUtils.isEmpty(item.color)
    }

    private fun addImageVariant(inflater: LayoutInflater, index: Int, item: ParameterValue) {
        // Not attached on inflate, so attachViewHolder can bind and tag the view before adding it.
        val imageView = inflater.inflate(R.layout.item_image_variant_v2, flowLayout, false)
        attachViewHolder(imageView, item, ImageVariantViewHolder(index, imageView, this, listener))
    }

    private fun addTextVariant(inflater: LayoutInflater, index: Int, item: ParameterValue) {
        val textView = inflater.inflate(R.layout.item_text_variant_v2, flowLayout, false)
        attachViewHolder(textView, item, TextVariantViewHolder(index, textView, this, listener))
    }

    private fun attachViewHolder(view: View, item: ParameterValue, holder: ProductParameterValueViewHolder) {
        holder.bind(item, selectedIndex, selectedIds.contains(item.id))
        view.tag = holder

        flowLayout.addView(view)
    }

}
