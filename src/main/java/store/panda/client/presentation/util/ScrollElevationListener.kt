/*
 * Adds a half_elevation shadow once the ScrollView leaves the top and removes it at scroll
 * position 0. Each branch also checks the current elevation, so setElevation runs only on a
 * change: scrolling from 0 to 40 sets it once, and later scrolls leave it alone.
 */
package store.panda.client.presentation.util

import android.support.v4.view.ViewCompat
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView

import store.panda.client.R

class ScrollElevationListener(private val scrollView: ScrollView, private val view: View) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        if (scrollView.scrollY != 0 && ViewCompat.getElevation(view) == 0F) {
            ViewCompat.setElevation(view, view.resources.getDimensionPixelSize(R.dimen.half_elevation).toFloat())
        } else if (scrollView.scrollY == 0 && ViewCompat.getElevation(view) != 0F) {
            ViewCompat.setElevation(view, 0F)
        }
    }
}
