/*
 * Binds one parameter value to a text chip whose text color follows isSelected and whose width
 * depends on the title's length.
 */
package store.panda.client.presentation.screens.product.product.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import butterknife.BindView

import store.panda.client.R
import store.panda.client.data.model.ProductParameterValue as ParameterValue

internal class TextVariantViewHolder(index: Int, itemView: View, selectionChangeListener: PositionListener, listener: ProductParameterValueViewHolder.ParameterValueCallback?) : ProductParameterValueViewHolder(index, itemView, selectionChangeListener, listener) {

    @BindView(R.id.textViewVariant) lateinit var textViewVariant: TextView


    override fun bind(productParameterValue: ParameterValue, selectionPosition: Int, isSelected: Boolean) {
        super.bind(productParameterValue, selectionPosition, isSelected)
        // The dimension is read in pixels and truncated, e.g. 8.75 becomes 8.
        val padding = itemView.resources.getDimension(R.dimen.product_parameter_view_padding).toInt()
        if (!isSelected) {
            textViewVariant.setTextColor(ContextCompat.getColor(itemView.context, R.color.brownish_grey))
        } else {
            textViewVariant.setTextColor(ContextCompat.getColor(itemView.context, R.color.white_three))
        }
        textViewVariant.text = productParameterValue.title
        // Titles of one or two characters, such as S or XL, get no side padding and a width of
        // three ems.
        if (productParameterValue.title.length < 3) {
            textViewVariant.setPadding(0, padding, 0, padding)
            textViewVariant.setEms(3)
        } else {
            // setEms fixes both the minimum and maximum width, so a holder rebound to a longer
            // title must reset both here.
            textViewVariant.setPadding(padding, padding, padding, padding)
            textViewVariant.minimumWidth = 0
            textViewVariant.setMinWidth(0)
            textViewVariant.setMaxWidth(Int.MAX_VALUE)
        }
    }
}
