/*
 * Binds one parameter value to an image chip. The chip shows the remote small image when one is
 * set, and otherwise a stub drawable tinted with the value's color string. It also sets the title
 * as content description and shows a selection overlay. FlowVariantAdapter creates this holder for
 * values whose small image or color is non-empty.
 */
package store.panda.client.presentation.screens.product.product.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import butterknife.BindView

import store.panda.client.R
import store.panda.client.data.model.ProductParameterValue as ParameterValue
import store.panda.client.presentation.util.ImageLoader
import store.panda.client.presentation.util.SnackbarHelper

internal class ImageVariantViewHolder(index: Int, itemView: View, selectionChangeListener: PositionListener, listener: ProductParameterValueViewHolder.ParameterValueCallback?) : ProductParameterValueViewHolder(index, itemView, selectionChangeListener, listener) {

    @BindView(R.id.imageViewVariant) lateinit var imageViewVariant: ImageView
    @BindView(R.id.viewBlocked) lateinit var viewBlocked: View

    override fun bind(productParameterValue: ParameterValue, selectionPosition: Int, isSelected: Boolean) {
        super.bind(productParameterValue, selectionPosition, isSelected)

        // When both smallImage and color are set, smallImage is used.
        if (!TextUtils.isEmpty(productParameterValue.smallImage)) {
            ImageLoader.loadRoundedImage(imageViewVariant, productParameterValue.smallImage, SnackbarHelper.dpToPx(1))
        } else {
            try {
                val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_color_stub)
                // Color.parseColor throws IllegalArgumentException for a string it cannot read.
                // The exception is logged and the view keeps the drawable it already had, which on
                // a rebound holder is the previous value's image.
                drawable?.setColorFilter(Color.parseColor(productParameterValue.color), PorterDuff.Mode.SRC_ATOP)
                imageViewVariant.setImageDrawable(drawable)
            } catch (e: IllegalArgumentException) {
                timber.log.Timber.e(e)
            }

        }
        imageViewVariant.contentDescription = productParameterValue.title
        // INVISIBLE rather than GONE keeps the overlay's layout space, so selecting a value does
        // not resize the chip.
        viewBlocked.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }
}
