/*
 * Shows one category title in a list row and reports a tap on it through one of two callbacks,
 * chosen by which bind overload the caller uses. ButterKnife binds the views in init, so both
 * constructors have the views ready before bind runs; the secondary constructor only adds the
 * listener that the one-argument bind uses.
 */
package store.panda.client.presentation.screens.filters.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.Category
import store.panda.client.presentation.screens.categories.adapter.CategoryViewHolder.CategoryClickListener
import store.panda.client.presentation.screens.filters.listener.ItemSelectionListener

class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.textViewCategory) lateinit var textViewCategory: TextView
    /**
     * Bound to the same id as textViewCategory, so both fields point to one view and a later bind
     * call replaces whichever click listener an earlier call set.
     */
    @BindView(R.id.textViewCategory) lateinit var viewCategory: View

    private var itemSelectionListener: ItemSelectionListener? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * The filters sheet's form: a tap on the row reports the category shown to the listener.
     */
    constructor(itemView: View, itemSelectionListener: ItemSelectionListener) : this(itemView) {
        this.itemSelectionListener = itemSelectionListener
    }

    fun bind(category: Category) {
        textViewCategory.text = category.title
        // With the one-argument constructor the listener stays null and the tap does nothing.
        textViewCategory.setOnClickListener { itemSelectionListener?.onItemSelected(category) }
    }

    fun bind(category: Category, categoryClickListener: CategoryClickListener) {
        textViewCategory.text = category.title
        viewCategory.setOnClickListener { categoryClickListener.onCategoryClick(category) }
    }
}
