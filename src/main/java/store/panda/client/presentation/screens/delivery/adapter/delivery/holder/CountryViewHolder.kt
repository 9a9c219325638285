/*
 * Renders one delivery-list entry as a title above a nested vertical list of countries, with
 * dividers between rows. The constructor sets up the nested list once, and bind only replaces the
 * title and the adapter's items, so a recycled holder keeps one adapter and one decoration.
 */
package store.panda.client.presentation.screens.delivery.adapter.delivery.holder

import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import store.panda.client.R
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.screens.delivery.adapter.country.CountryAdapter
import store.panda.client.presentation.screens.delivery.adapter.delivery.DeliveryAdapter
import store.panda.client.presentation.screens.delivery.adapter.delivery.item.CountriesItem

class CountryViewHolder(itemView: View, listener: DeliveryAdapter.CountrySelectListener) : ItemViewHolder<CountriesItem>(itemView) {

    @BindView(R.id.textView) lateinit var textView: TextView
    @BindView(R.id.recyclerView) lateinit var recyclerView: RecyclerView

    /**
     * There is one adapter per holder, so every country row it shows reports selections to the
     * listener passed into the constructor.
     */
    private val adapter: CountryAdapter = CountryAdapter(listener)

    init {
        // This must run before the lines below, because reading the lateinit recyclerView before
        // binding would throw.
        ButterKnife.bind(this, itemView)

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter

        // The divider is added in init rather than in bind, so rebinding a recycled holder never
        // stacks extra dividers.
        val decorator = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        decorator.setDrawable(ContextCompat.getDrawable(recyclerView.context, R.drawable.line_divider)!!)
        recyclerView.addItemDecoration(decorator)
    }

    override fun bind(entity: CountriesItem) {
        textView.text = entity.title
        adapter.run {
            setItems(entity.countries)
        }
    }
}
