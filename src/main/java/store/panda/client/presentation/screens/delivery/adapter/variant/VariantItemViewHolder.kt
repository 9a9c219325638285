/*
 * Fills one delivery-variant row with its title, a day range plus a lowercased price, and its
 * radio state. A tap anywhere on the row container reports the variant's id together with its
 * warehouse id as the selection.
 */
package store.panda.client.presentation.screens.delivery.adapter.variant

import java.util.Locale
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.screens.delivery.adapter.delivery.DeliveryAdapter
import store.panda.client.presentation.util.PriceFormatter as Humanaizer

class VariantItemViewHolder(itemView: View, private val listener: DeliveryAdapter.VariantSelectListener) :
        ItemViewHolder<VariantModel>(itemView) {

    @BindView(R.id.delivery_variant_date) lateinit var textViewDate: TextView
    @BindView(R.id.delivery_variant_title) lateinit var textViewTitle: TextView
    @BindView(R.id.delivery_variant_selected_icon) lateinit var radioButton: RadioButton
    @BindView(R.id.delivery_variant_container) lateinit var viewContainer: View

    /**
     * Views are bound once per holder, so the lateinit fields are ready before any call to bind.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(entity: VariantModel) {
        textViewTitle.text = entity.deliveryInfo.title
        // The plural form is picked by daysCountMax, and min and max fill the format in that
        // order. For min 3 and max 5, the form for 5 is chosen, and the text is followed by ", "
        // and the formatted price.
        textViewDate.text = String.format("%s, %s",
                textViewDate.context.resources.getQuantityString(R.plurals.delivery_max_min_days,
                        entity.deliveryInfo.daysCountMax, entity.deliveryInfo.daysCountMin, entity.deliveryInfo.daysCountMax),
                Humanaizer.formatPrice(entity.deliveryInfo.price, textViewDate.context).lowercase(Locale.getDefault()))
        radioButton.isChecked = entity.isSelected
        // The selection is rebuilt on every bind and the click listener is replaced, so a recycled
        // holder reports its current variant, not an earlier one.
        val selection = DeliveryAdapter.Selection(entity.deliveryInfo.id, entity.warehouseId)
        viewContainer.setOnClickListener { _ -> listener.onSelected(selection) }
    }
}
