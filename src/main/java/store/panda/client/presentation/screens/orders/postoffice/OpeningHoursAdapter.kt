/*
 * Shows a post office's opening hours as a RecyclerView list with one item_working_hours row per
 * OpeningHours entry, and highlights the row whose weekday number matches the weekday passed in.
 */
package store.panda.client.presentation.screens.orders.postoffice

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import store.panda.client.R
import store.panda.client.data.model.OpeningHours

/**
 * currentWeekday is compared with each item's weekdayNumber. The presenter supplies it on a scale
 * where Monday is 1 and Sunday is 7.
 */
class OpeningHoursAdapter(private val items: List<OpeningHours>, private val currentWeekday: Int) : RecyclerView.Adapter<OpeningHoursAdapter.OpeningHoursItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpeningHoursItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_working_hours, parent, false)

        return OpeningHoursItemViewHolder(view)
    }
    override fun onBindViewHolder(holder: OpeningHoursItemViewHolder, position: Int) {
        val item = items[position]

        holder.bind(item, currentWeekday)
    }
    override fun getItemCount(): Int = items.size

    class OpeningHoursItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.textViewWeekdayName)
        lateinit var textViewWeekdayName: TextView
        @BindView(R.id.textViewWorkTime)
        lateinit var textViewWorkTime: TextView

        init {
            ButterKnife.bind(this, view)
        }

        fun bind(openingHours: OpeningHours, currentWeekday: Int) {
            textViewWeekdayName.setText(openingHours.weekdayName)
            textViewWorkTime.setText(openingHours.workTime)
            // Both text views get a color on every bind: black for the current day and taupe gray
            // otherwise. This means a recycled row that last showed today does not stay black when
            // it is rebound to another day.
            val color = ContextCompat.getColor(textViewWorkTime.context,
                    if (openingHours.weekdayNumber == currentWeekday) R.color.black
                    else R.color.taupe_gray)
            textViewWorkTime.setTextColor(color)
            textViewWeekdayName.setTextColor(color)
        }
    }
}
