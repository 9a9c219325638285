/*
 * Holds the title and description text views for one row of a guarantee list, declared as
 * ButterKnife binding targets.
 */
package store.panda.client.presentation.screens.guarantee

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import butterknife.BindView
import store.panda.client.R

class GuaranteeItemViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.textViewTitle) lateinit var textViewTitle: TextView
    @BindView(R.id.textViewDescription) lateinit var textViewDescription: TextView
}
