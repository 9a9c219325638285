/*
 * Renders one notification row. It shows the message (with the order number appended for orders),
 * an order status icon, the date and the picture. An unviewed item starts on a highlighted
 * background that fades to white, and a click arrow plus a listener are shown only when the
 * notification has content. bind runs on every reuse of the holder. The running fade is kept in
 * animator so that a rebind or cancelAnimation can stop it before it paints over another item.
 */
package store.panda.client.presentation.screens.notifications.tab

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.cart.Notification
import store.panda.client.data.cart.NotificationContent
import store.panda.client.data.cart.OrderNotification
import store.panda.client.presentation.util.BonusHistoryDateFormatter
import store.panda.client.presentation.util.Formatter
import store.panda.client.presentation.util.ImageLoader

class NotificationViewHolder(
        itemView: View,
        private val dateFormatter: BonusHistoryDateFormatter
) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.imageViewPicture)
    lateinit var imageViewPicture: ImageView
    @BindView(R.id.textViewMessage)
    lateinit var textViewMessage: TextView
    @BindView(R.id.imageViewDeliveryStatus)
    lateinit var imageViewDeliveryStatus: ImageView
    @BindView(R.id.imageViewArrow)
    lateinit var imageViewArrow: ImageView
    @BindView(R.id.textViewDate)
    lateinit var textViewDate: TextView

    /**
     * The current background fade, or null if none has started; a cancelled animator stays
     * referenced until the next unviewed bind replaces it.
     */
    private var animator: ValueAnimator? = null

    init {
        // Views are bound once in the constructor, so every later bind can use them.
        ButterKnife.bind(this, itemView)
    }

    fun bind(notification: Notification<out NotificationContent>, onClick: ((Notification<out NotificationContent>) -> Unit)?) {
        bindMessage(notification)
        bindDeliveryStatus(notification)
        bindBackground(notification)
        bindClick(notification, onClick)

        textViewDate.text = dateFormatter.formatDate(notification.createdAt, dateFormatter.getDateTimePattern())
        ImageLoader.loadWithPlaceholder(imageViewPicture, notification.image, R.drawable.ic_camera_placeholder)
    }

    private fun bindMessage(notification: Notification<out NotificationContent>) {
        textViewMessage.text = if (notification is OrderNotification) {
            // For orders, the numero sign and the order id are appended to the message through
            // Formatter.append.
            val text = SpannableStringBuilder(notification.message)
            Formatter.append(text, "\u2116")
            Formatter.append(text, notification.content.id)
            text
        } else {
            notification.message
        }
    }

    private fun bindDeliveryStatus(notification: Notification<out NotificationContent>) {
        if (notification is OrderNotification) {
            imageViewDeliveryStatus.visibility = View.VISIBLE
            ImageLoader.loadWithSize(imageViewDeliveryStatus, notification.content.statusIcon, 24)
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows with and without a status
            // icon have the same layout.
            imageViewDeliveryStatus.visibility = View.INVISIBLE
        }
    }

    private fun bindBackground(notification: Notification<out NotificationContent>) {
        // The holder is recycled, so the previous fade must be stopped first, or it would keep
        // recoloring this view for a different notification.
        animator?.cancel()

        val viewedColor = ContextCompat.getColor(itemView.context, R.color.white)
        val unviewedColor = ContextCompat.getColor(itemView.context, R.color.ghost_white)
        if (notification.isViewed) {
            itemView.setBackgroundColor(viewedColor)
        } else {
            itemView.setBackgroundColor(unviewedColor)
            // The fade holds ghost white for 2000 ms and then blends to white over 1000 ms, so it
            // ends about 3 s after bind.
            animator = ValueAnimator.ofObject(ArgbEvaluator(), unviewedColor, viewedColor).apply {
                startDelay = 2000
                duration = 1000
                addUpdateListener {
                    itemView.setBackgroundColor(it.animatedValue as Int)
                }
                start()
            }
        }
    }

    private fun bindClick(notification: Notification<out NotificationContent>, onClick: ((Notification<out NotificationContent>) -> Unit)?) {
        // A notification without content shows no arrow and the row is marked not clickable.
        if (notification.content == null) {
            imageViewArrow.visibility = View.INVISIBLE
            itemView.isClickable = false
        } else {
            imageViewArrow.visibility = View.VISIBLE
            // onClick may be null, and then a tap does nothing.
            itemView.setOnClickListener { onClick?.invoke(notification) }
        }
    }

    /**
     * Stops the fade without rebinding, which leaves the background at whatever color it had
     * reached.
     */
    fun cancelAnimation() {
        animator?.cancel()
    }
}
