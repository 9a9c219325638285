/*
 * A custom like control that inflates button_like into itself and restyles it from a like state
 * and a count. updateLikes sets all of these from its two arguments: the count text, the icon
 * padding, the icon tint, the text colour, the background, the content description and, on API 23
 * and later, a ripple foreground. Each call resets every one of these, so it can be called again
 * whenever the state or count changes.
 */
package store.panda.client.presentation.views

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.presentation.util.NumberUtils

class LikeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.viewGroupLikeContainer)
    lateinit var viewGroupLikeContainer: ViewGroup

    @BindView(R.id.imageViewLike)
    lateinit var imageViewLike: ImageView

    @BindView(R.id.textViewLikesCount)
    lateinit var textViewLikesCount: TextView

    init {
        // Inflating with this as the root attaches the layout's children to this LinearLayout.
        // That is why ButterKnife.bind(this) can find them on the next line.
        inflate(context, R.layout.button_like, this)

        ButterKnife.bind(this)
        // Turns on CHANGING transitions, so the container animates its size when the count text
        // appears, disappears or changes length.
        viewGroupLikeContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    fun updateLikes(isActive: Boolean, reviewLikesCount: Int) {
        // Zero shows no count; above 100000 the count goes through NumberUtils.getThousands into
        // like_button_big_count; otherwise the raw number, e.g. 2500 shows "2500" and exactly
        // 100000 shows "100000".
        val formattedLikesCount: String? = if (reviewLikesCount == 0) {
            null
        } else if (reviewLikesCount > 100000) {
            resources.getString(R.string.like_button_big_count).format(NumberUtils.getThousands(reviewLikesCount))
        } else {
            reviewLikesCount.toString()
        }
        textViewLikesCount.text = formattedLikesCount
        // The icon gets right padding only when a count is shown, which keeps a gap between icon
        // and text. With zero likes there is no text, so the icon has no padding.
        imageViewLike.setPadding(0, 0, if (reviewLikesCount == 0) 0 else resources.getDimension(R.dimen.review_like_icon_padding_right).toInt(), 0)

        // The active and inactive states differ in the background drawable, the tint used for both
        // icon and text, and the content description resource.
        if (isActive) {
            viewGroupLikeContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_like_active)
            imageViewLike.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
            textViewLikesCount.setTextColor(ContextCompat.getColor(context, R.color.white))
            imageViewLike.contentDescription = context.getString(R.string.description_dislike_comment)
        } else {
            viewGroupLikeContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_like_inactive)
            imageViewLike.setColorFilter(ContextCompat.getColor(context, R.color.pinkish_grey), PorterDuff.Mode.SRC_IN)
            textViewLikesCount.setTextColor(ContextCompat.getColor(context, R.color.pinkish_grey))
            imageViewLike.contentDescription = context.getString(R.string.description_like_comment)
        }

        // View.setForeground exists on all Views only from API 23, so older devices get no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewGroupLikeContainer.foreground = ContextCompat.getDrawable(context,
                    if (isActive) R.drawable.bg_like_active_ripple else R.drawable.bg_like_inactive_ripple)
        }
    }
}
