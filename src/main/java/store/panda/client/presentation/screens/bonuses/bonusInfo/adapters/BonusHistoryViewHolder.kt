/*
 * Draws one points history entry: a rounded image, a message, a formatted date and a badge. The
 * badge shows either earned points on a plus background or spent points on a minus background. The
 * locale and date pattern are resolved once per holder from the item view's context and reused on
 * every bind.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.adapters

import android.support.v4.os.ConfigurationCompat
import android.support.v7.content.res.AppCompatResources
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.PointsHistory
import store.panda.client.presentation.util.ImageLoader
import java.text.SimpleDateFormat
import java.util.Locale

class BonusHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.imageViewBonusHistory) internal lateinit var imageViewBonusHistory: ImageView
    @BindView(R.id.textViewBonusHistoryTitle) internal lateinit var textViewBonusHistoryTitle: TextView
    @BindView(R.id.textViewBonusHistoryTime) internal lateinit var textViewBonusHistoryTime: TextView
    @BindView(R.id.textViewBonusHistoryBonus) internal lateinit var textViewBonusHistoryBonusPlus: TextView

    private val timeAtText: String = itemView.context.getString(R.string.bonus_history_time_at)
    /**
     * The first locale of the device configuration is used, so month names follow the user's
     * language.
     */
    private val locale: Locale = ConfigurationCompat.getLocales(itemView.context.resources.configuration).get(0)
    /**
     * The localized "at" word is wrapped in single quotes, so SimpleDateFormat prints it literally
     * instead of reading its letters as pattern fields.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy '" + timeAtText + "' HH:mm", locale)

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(bonusHistoryItem: PointsHistory) {
        val context = itemView.context
        ImageLoader.loadRoundedImageWithPlaceholder(imageViewBonusHistory, bonusHistoryItem.image, R.drawable.ic_circle_placeholder)
        textViewBonusHistoryTitle.text = bonusHistoryItem.message
        textViewBonusHistoryTime.text = dateFormat.format(bonusHistoryItem.dateTime)
        // The badge is cleared first so a recycled holder does not keep the previous entry's
        // points. When both counts are 0, the badge stays empty.
        textViewBonusHistoryBonusPlus.text = ""
        textViewBonusHistoryBonusPlus.background = null
        if (bonusHistoryItem.earnPoints > 0) {
            textViewBonusHistoryBonusPlus.text = context.getString(R.string.bonus_history_plus, bonusHistoryItem.earnPoints)
            textViewBonusHistoryBonusPlus.background = AppCompatResources.getDrawable(context, R.drawable.bg_bonus_plus)
        }
        // Checked after earnPoints, so when both are positive the spent value and minus background
        // win.
        if (bonusHistoryItem.spendPoints > 0) {
            textViewBonusHistoryBonusPlus.text = context.getString(R.string.bonus_history_minus, bonusHistoryItem.spendPoints)
            textViewBonusHistoryBonusPlus.background = AppCompatResources.getDrawable(context, R.drawable.bg_bonus_minus)
        }
    }
}
