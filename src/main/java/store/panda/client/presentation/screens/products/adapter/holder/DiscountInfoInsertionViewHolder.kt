/*
 * Shows a discount title, an optional action button and a countdown. bindDiscountInfo sets
 * visibility from the nullable secondsLeft and button fields, and wires the button to log an
 * analytics action and pass the description to the listener. It then calls updateTimer and reports
 * the insertion view. updateTimer is public and recomputes the remaining time from the current
 * clock, so calling it again refreshes the countdown text without a full rebind.
 */
package store.panda.client.presentation.screens.products.adapter.holder

import android.support.v7.widget.RecyclerView
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.DiscountInfo
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.screens.products.adapter.OnProductItemClickListener
import store.panda.client.presentation.util.Formatter
import store.panda.client.presentation.util.formatQuantityWithZeroId
import java.util.concurrent.TimeUnit

class DiscountInfoInsertionViewHolder(
    itemView: View,
    private val onDiscountInfoClickListener: OnProductItemClickListener,
    private val actionViewTrackManager: AnalyticsTracker
) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.buttonDiscountDescription)
    lateinit var buttonDiscountDescription: TextView
    @BindView(R.id.textViewDiscountText)
    lateinit var textViewDiscountText: TextView
    @BindView(R.id.textViewDiscountTime)
    lateinit var textViewDiscountTime: TextView
    @BindView(R.id.rootView)
    lateinit var rootView: View

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindDiscountInfo(discountInfo: DiscountInfo, markers: EventAttributes) {
        textViewDiscountText.text = discountInfo.title

        // With no secondsLeft the time text is hidden, and updateTimer then returns without
        // touching it.
        textViewDiscountTime.visibility = if (discountInfo.secondsLeft == null) View.GONE else View.VISIBLE

        buttonDiscountDescription.visibility = if (discountInfo.button == null) View.GONE else View.VISIBLE
        // When there is no button, the text becomes null.
        buttonDiscountDescription.text = discountInfo.button?.title
        buttonDiscountDescription.setOnClickListener {
            // The analytics action is logged before the description is handed to the listener.
            Analytics.trackWithParams(Analytics.AnalyticsAction.ACTION_SHOW_DISCOUNT_INFO)
            onDiscountInfoClickListener.onDiscountInfoClick(discountInfo.description)
        }

        updateTimer(discountInfo)

        actionViewTrackManager.trackDiscountInsertion(markers)
    }

    fun updateTimer(discountInfo: DiscountInfo) {
        // With no countdown value, nothing is computed or shown.
        val secondsLeft = discountInfo.secondsLeft ?: return

        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // The time already elapsed since initSince is subtracted; for example, secondsLeft 3600
        // with initSince 600 s ago leaves 3000 s. This only holds if initSince is in epoch
        // seconds, like now.
        val timeLeft = secondsLeft - (now - discountInfo.initSince)
        // Whole days, truncated, pick the branch below.
        val days = TimeUnit.SECONDS.toDays(timeLeft).toInt()
        val timeLeftMills = TimeUnit.SECONDS.toMillis(timeLeft)
        // Hours left over within the day: 200000 s is 55 h, and 55 % 24 = 7, with days = 2, so the
        // days-and-hours branch is used.
        val hours = (TimeUnit.SECONDS.toHours(timeLeft) % TimeUnit.DAYS.toHours(1)).toInt()

        // Zero or negative time left shows the expired text instead of a countdown.
        if (timeLeft > 0) {
            // Under two days: exact duration; under a week: days and hours; otherwise the end date
            val endsDate: CharSequence = when {
                days < 2 -> Formatter.formatDuration(itemView.context, timeLeft, false, true)
                days < 7 -> {
                    // The hours phrase is built first and passed as an extra format argument to
                    // the days string.
                    val hoursMarks = rootView.context.resources.getQuantityString(R.plurals.plural_hours, hours, hours)
                    rootView.context.formatQuantityWithZeroId(R.plurals.plural_product_days_long, R.string.product_promo_time_expired, days, days, hoursMarks)
                }
                else -> {
                    // The end date is now plus the time left, shown as day and month name; for
                    // example, 10 days left shows the date ten days from today.
                    String.format(rootView.context.getString(R.string.catalog_insertion_timer_valid_until),
                        DateFormat.format("d MMMM", System.currentTimeMillis() + timeLeftMills))
                }
            }
            textViewDiscountTime.text = endsDate
        } else {
            textViewDiscountTime.text = itemView.context.resources.getString(R.string.product_promo_time_expired)
        }

    }
}
