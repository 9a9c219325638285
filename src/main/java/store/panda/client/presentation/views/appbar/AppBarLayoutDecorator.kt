package store.panda.client.presentation.views.appbar

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.view.MenuItem
import store.panda.client.R

/**
 * Toolbar over a collapsing image header: as the header scrolls away, the toolbar background
 * fades in and the icons turn from white (over the image) to dark (over the background). The
 * favourite icon follows the state the provider reports.
 */
class AppBarLayoutDecorator(private val context: Context,
                            private val toolbarBackground: Drawable?,
                            private val navigationIcon: Drawable?,
                            private val favouriteProvider: FavouriteProvider,
                            private val favouriteMenuItem: MenuItem?,
                            private val shareMenuItem: MenuItem?) : AppBarLayout.OnOffsetChangedListener {

    interface FavouriteProvider {
        fun isFavourite(): Boolean
    }

    private val evaluator = ArgbEvaluator()
    private val collapsedColor = ContextCompat.getColor(context, R.color.black)
    /**
     * 0 while the header is fully shown, 1 once it is scrolled away.
     */
    private var collapsedFraction = 0f
    private var shownFavourite: Boolean? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        collapsedFraction = if (range == 0) 1f else Math.abs(verticalOffset).toFloat() / range
        update()
    }

    fun update() {
        toolbarBackground?.mutate()?.alpha = (255 * collapsedFraction).toInt()
        val iconColor = evaluator.evaluate(collapsedFraction, Color.WHITE, collapsedColor) as Int
        navigationIcon?.mutate()?.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        shareMenuItem?.icon?.mutate()?.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        favouriteMenuItem?.let { item ->
            val favourite = favouriteProvider.isFavourite()
            // setIcon lays the toolbar out again and every layout reports the offset again, so the
            // icon is set only when the state changed (else each frame would lay out the next one).
            if (favourite != shownFavourite) {
                shownFavourite = favourite
                // The filled icon keeps its own colour.
                item.setIcon(if (favourite) R.drawable.ic_favourite_on else R.drawable.ic_favorite_white)
            }
            if (!favourite) {
                item.icon?.mutate()?.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
            }
        }
    }
}
