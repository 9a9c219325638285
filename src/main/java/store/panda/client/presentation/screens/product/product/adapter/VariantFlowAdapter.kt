/*
 * Shows a list of parameter values as child views of a FlowLayout. A value gets an image-style
 * holder when it has a small image or a color, and a text-style holder otherwise. bindItems
 * replaces the items, the extra selected ids and the selected index. rebuildViews then inflates
 * every child on first use, or later reuses children whose holder type still fits, replacing the
 * ones that don't and trimming any extras. Each holder gets this adapter as its PositionListener,
 * so onPositionChanged rebinds all children with the new index. bindItems must run before any
 * rebuild because flowLayout is lateinit.
 */
package store.panda.client.presentation.screens.product.product.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nex3z.flowlayout.FlowLayout
import store.panda.client.R
import store.panda.client.data.model.ProductParameterValue

class VariantFlowAdapter : PositionListener {

    /**
     * Ids whose membership goes to each holder as the third bind argument; the set is refilled on
     * every bind and left empty when newSelectedIds is null.
     */
    private val selectedIds = HashSet<String>()
    /**
     * Stays -1 when no item matches selectedId; the same index goes to every holder's bind.
     */
    private var selectedIndex = -1
    private val items = ArrayList<ProductParameterValue>()
    private lateinit var flowLayout : FlowLayout
    var listener : ProductParameterValueViewHolder.ParameterValueCallback? = null

    fun bindItems(flowLayout: FlowLayout, items: List<ProductParameterValue>, selectedId: String, newSelectedIds: HashSet<String>?) {
        this.selectedIds.clear()
        if (newSelectedIds!=null) {
            this.selectedIds.addAll(newSelectedIds)
        }
        this.flowLayout = flowLayout
        this.items.clear()
        this.items.addAll(items)
        // Reset before the search so an index from an earlier list is not kept; with duplicate ids
        // the first match wins.
        selectedIndex = -1
        for (i in items.indices) {
            if (selectedId == items[i].id) {
                selectedIndex = i
                break
            }
        }
        rebuildViews()
    }

    override fun onPositionChanged(position: Int) {
        selectedIndex = position
        rebuildViews()
    }

    private fun rebuildViews() {
        val inflater = LayoutInflater.from(flowLayout!!.context)
        // On the first bind there is nothing to reuse, so every item is inflated at its own index.
        if (flowLayout!!.childCount == 0) {
            var position = 0
            for (value in items) {
                addVariantView(inflater, position, value)
                position++
            }
            return
        }

        // Reuse existing child views where the holder type still fits
        var actionPosition = 0
        for (value in items) {
            val actionView = flowLayout!!.getChildAt(actionPosition)
            val hasImage = hasImageVariant(value)
            if (actionView!=null) {
                val holder = actionView.getTag() as ProductParameterValueViewHolder
                // The holder type must agree with hasImageVariant for reuse: a value that gains a
                // color while its child holds a TextVariantViewHolder falls to the else branch.
                if (hasImage && holder is ImageVariantViewHolder || !hasImage && holder is TextVariantViewHolder) {
                    holder.bind(value, selectedIndex, selectedIds.contains(value.id))
                } else {
                    // The old child is removed first so the new one can be inserted at the same
                    // index without shifting the later children.
                    flowLayout!!.removeView(actionView)
                    addVariantView(inflater, actionPosition, value)
                }
            } else {
                addVariantView(inflater, actionPosition, value)
            }
            actionPosition++
        }
        // Extra children from a longer earlier list are removed from the end down, so the indices
        // of the remaining ones stay valid: 5 children and 3 items removes index 4, then index 3.
        if (items.size < flowLayout!!.childCount) {
            for (i in flowLayout!!.childCount - 1 downTo items.size) {
                val lastView = flowLayout!!.getChildAt(i)

                flowLayout!!.removeView(lastView)
            }
        }
    }

    private fun addVariantView(inflater: LayoutInflater, actionPosition: Int, value: ProductParameterValue) {
            if (hasImageVariant(value)) {
                addImageVariantView(inflater, actionPosition, value)
            } else {
                addTextVariantView(inflater, actionPosition, value)
            }
    }

    /**
     * A value counts as image-style if either smallImage or color is non-empty; with both empty it
     * is shown as text.
     */
    private fun hasImageVariant(value: ProductParameterValue): Boolean {
        return !TextUtils.isEmpty(value.smallImage) || !TextUtils.isEmpty(value.color)
    }

    private fun addImageVariantView(inflater: LayoutInflater, actionPosition: Int, value: ProductParameterValue) {
        // Inflated without attaching, so that addView can place the child at the requested index.
        val view = inflater.inflate(R.layout.item_image_variant_v2, flowLayout as ViewGroup, false)
        // The position is fixed when the holder is built; this adapter is passed as its
        // PositionListener.
        val holder = ImageVariantViewHolder(actionPosition, view, this, listener)
        holder.bind(value, selectedIndex, selectedIds.contains(value.id))
        view.tag=holder
        flowLayout!!.addView(view, actionPosition)
    }

    private fun addTextVariantView(inflater: LayoutInflater, actionPosition: Int, value: ProductParameterValue) {
        val view = inflater.inflate(R.layout.item_text_variant_v2, flowLayout as ViewGroup, false)
        val holder = TextVariantViewHolder(actionPosition, view, this, listener)
        holder.bind(value, selectedIndex, selectedIds.contains(value.id))
        view.tag = holder
        flowLayout!!.addView(view, actionPosition)
    }
}
