/*
 * Fills a product rating row. The overall rating is drawn on a star bar and also written as text.
 * Separate description and delivery scores are shown beside it, all read from the entity's
 * product.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.presentation.screens.product.product.adapter.ProductRatingViewEntity

class ProductRatingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @BindView(R.id.appCompatRatingBarProductRating)
    lateinit var appCompatRatingBarProductRating: RatingBar
    @BindView(R.id.textViewRatingDescription)
    lateinit var textViewRatingDescription: TextView
    @BindView(R.id.textViewRatingDelivery)
    lateinit var textViewRatingDelivery: TextView
    @BindView(R.id.textViewRatingProduct)
    lateinit var textViewRatingProduct: TextView

    /**
     * Binding here fills the lateinit view fields; bind relies on it having run, otherwise reading
     * any of them throws.
     */
    init {
        ButterKnife.bind(this, view)
    }

    fun bind(entity: ProductRatingViewEntity) {
        textViewRatingDescription.text = entity.product.raitingOfDescription.toString()
        textViewRatingDelivery.text = entity.product.raitingOfDelivery.toString()
        textViewRatingProduct.text = entity.product.rating.toString()
        appCompatRatingBarProductRating.rating = entity.product.rating
    }
}
