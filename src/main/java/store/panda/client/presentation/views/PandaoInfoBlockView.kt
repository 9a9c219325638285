/*
 * Hosts a single info block. bindInfoBlock() inflates the layout that getInfoBlockLayout() picks
 * for the block and passes the view, block and optional callback to Binder().bind. It then makes
 * that view its only child.
 */
package store.panda.client.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import store.panda.client.data.model.InfoBlock

class PandaoInfoBlockView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each call replaces the child an earlier call added.
     */
    fun bindInfoBlock(infoBlock: InfoBlock, callback: ItemActionListener?) {
        // Inflating with this as parent, but without attaching, gives the new view this
        // FrameLayout's layout params before it is added.
        val view = LayoutInflater.from(context).inflate(
                getInfoBlockLayout(infoBlock), this, false)

        Binder().bind(view, infoBlock, callback)

        removeAllViews()
        addView(view)
    }
}
