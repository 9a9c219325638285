/*
 * Row holder for the change-review-info entity: construction binds the close image, and each bind
 * sets a click listener that hands the bound entity to the close listener.
 */
package store.panda.client.presentation.screens.reviews.common.holder

import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.screens.reviews.common.ChangeReviewInfoEntity

class ChangeReviewInfoHolder(itemView: View, private val closeListener: ChangeReviewInfoCloseListener) : ItemViewHolder<Any>(itemView) {

    @BindView(R.id.viewClose)
    lateinit var viewClose: ImageView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(data: Any?) {
        // Fails at runtime if data is null or not a ChangeReviewInfoEntity.
        bindEntity(data as ChangeReviewInfoEntity)
    }

    fun bindEntity(entity: ChangeReviewInfoEntity) {
        // Setting the listener on every bind keeps it tied to the entity now shown when the holder
        // is reused.
        viewClose.setOnClickListener { closeListener.onChangeReviewInfoClose(entity) }
    }
}
