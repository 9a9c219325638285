/*
 * Supplies the pages of a swipeable full-screen photo viewer, one zoomable image per URL. Every
 * page forwards taps and quick downward flings to the single listener, so any page can reach the
 * hosting screen; with no listener set, both gestures are ignored. The view returned by
 * instantiateItem is the page key: destroyItem removes it, and isViewFromObject matches it by
 * identity.
 */
package store.panda.client.presentation.screens.pictureviewer

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.github.chrisbanes.photoview.OnSingleFlingListener
import com.github.chrisbanes.photoview.PhotoView

import kotlin.math.abs

import store.panda.client.R
import store.panda.client.presentation.util.ImageLoader
import store.panda.client.presentation.util.ImageUrlUtils

class FullScreenImagePagerAdapter() : PagerAdapter() {

    var listener: FullscreenImageListener? = null

    /**
     * Only updatePhotos replaces it, and the hosting activity reads it by pager index to pick the
     * URL to share.
     */
    var pages: List<String> = arrayListOf()
        private set

    override fun getCount(): Int = pages.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated without attaching, so it can be added below with an explicit
        // match-parent size.
        val view = LayoutInflater.from(container.context).inflate(R.layout.layout_fullscreen_image, container, false)
        val photoView = view.findViewById<PhotoView>(R.id.imageViewDisplay).apply {
            setupClickListener(this)
            setupSwipeListener(this)
        }

        ImageLoader.load(photoView, pages[position], ImageUrlUtils.ImageWidthMode.ORIGINAL)
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        return view
    }

    private fun setupClickListener(photoView: PhotoView) {
        photoView.attacher.setOnClickListener { onImageClicked() }
    }

    private fun setupSwipeListener(photoView: PhotoView) {
        val displayMetrics = photoView.context.resources.displayMetrics
        // Both thresholds are density-scaled: 100 dp of travel and 150 dp per second. At 480 dpi
        // that gives 480*100/160 = 300 px and 480*150/160 = 450 px/s.
        val minDistance = (displayMetrics.densityDpi * 100 / 160f).toInt()
        val minVelocity = (displayMetrics.densityDpi * 150 / 160f).toInt()
        photoView.attacher.setOnSingleFlingListener(object : OnSingleFlingListener {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                // A fling with a missing start or end event can't be measured, so it is left
                // unhandled and returns false.
                if (e1 != null && e2 != null) {
                    val diffY = e2.y - e1.y
                    val diffX = e2.x - e1.x
                    // Only a fast, long enough downward fling closes the viewer
                    if (abs(diffY) > abs(diffX) && abs(diffY) > minDistance && abs(velocityY) > minVelocity && diffY > 0) {
                        onImageSwiped()
                        return true
                    }
                }
                return false
            }
        })
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

    override fun isViewFromObject(view: View, item: Any) = view === item

    fun updatePhotos(photos: List<String>) {
        // Copies the list, so later changes to the caller's list don't alter the pages, then makes
        // the pager re-read the count.
        pages = photos.toMutableList()
        notifyDataSetChanged()
    }

    private fun onImageClicked() {
        listener?.onImageClicked()
    }

    private fun onImageSwiped() {
        listener?.onImageSwiped()
    }

}
