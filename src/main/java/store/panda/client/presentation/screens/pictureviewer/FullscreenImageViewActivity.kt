/*
 * Hosts the full-screen photo viewer. It reads the URLs, start index and caller's status bar color
 * from the launch intent and hands them to the presenter. As the presenter's view, it then fills
 * the pager and the toolbar title. A downward fling or the close button plays an exit animation
 * that slides the pager off screen and fades the root. When a color was passed, it also blends the
 * status bar back before finishing.
 */
package store.panda.client.presentation.screens.pictureviewer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View

import butterknife.BindView
import butterknife.ButterKnife

import javax.inject.Inject

import store.panda.client.R
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.util.ShareHelper

private const val EXTRA_PHOTOS = "ru.cynetro.jin.EXTRA.photos"
private const val EXTRA_START_POSITION = "ru.cynetro.jin.EXTRA.start.position"
/**
 * This extra is filled only by createStartIntent, and only on Lollipop or later when launched from
 * an Activity.
 */
private const val EXTRA_STATUS_BAR_COLOR = "status bar color"

/**
 * Lets content draw behind the visible status and navigation bars. It is kept in both modes, so
 * the layout doesn't resize when the bars hide or show.
 */
private const val LAYOUT_BEHIND_SYSTEM_BARS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
/**
 * Adds the flags that hide both bars, in immersive mode, on top of the layout flags.
 */
private const val SYSTEM_BARS_HIDDEN = LAYOUT_BEHIND_SYSTEM_BARS or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN or
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

private const val ANIMATION_DURATION = 300L

class FullscreenImageViewActivity : BaseDaggerActivity(), FullscreenImageListener, FullscreenImageView {

    @Inject
    lateinit var fullScreenImageViewPresenter: FullScreenImageViewPresenter
    @Inject
    lateinit var fullScreenImageAdapter: FullScreenImagePagerAdapter
    @Inject
    lateinit var shareManager: ShareHelper

    @BindView(R.id.rootView)
    lateinit var rootView: View
    @BindView(R.id.viewPagerFullScreen)
    lateinit var viewPagerFullScreen: HackyViewPager
    @BindView(R.id.toolbarFullScreen)
    lateinit var toolbarFullScreen: Toolbar

    /**
     * Stays null until onCreateOptionsMenu runs, so enableShareButton calls made earlier do
     * nothing.
     */
    private var menuItemShare: MenuItem? = null

    @SuppressLint("DefaultLocale")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, so the presenter, adapter and share helper exist before any
        // use below.
        activityComponent().inject(this)
        setContentView(R.layout.activity_fullscreen_view)
        ButterKnife.bind(this)

        // Attach before showPhotos, which calls back into showPhotos and showTitle on this view.
        fullScreenImageViewPresenter.attachView(this)
        // Set before the pager creates pages, so their tap and fling handlers reach this activity.
        fullScreenImageAdapter.listener = this

        setSupportActionBar(toolbarFullScreen)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        window.decorView.systemUiVisibility = LAYOUT_BEHIND_SYSTEM_BARS
        val position = intent.getIntExtra(EXTRA_START_POSITION, 0)
        val urls = intent.getStringArrayListExtra(EXTRA_PHOTOS)

        fullScreenImageViewPresenter.showPhotos(position, urls)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_image_full_screen, menu)
        menuItemShare = menu.findItem(R.id.action_share)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            // The close button reuses the swipe exit, so both leave with the same animation.
            onImageSwiped()
            true
        }

        R.id.action_share -> {
            // Shares the URL of the page the pager currently shows.
            fullScreenImageViewPresenter.shareImage(fullScreenImageAdapter.pages[viewPagerFullScreen.currentItem])
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun showPhotos(position: Int, photos: List<String>) {
        // The adapter must hold the new list before count is read; otherwise the title would use
        // the old size.
        fullScreenImageAdapter.updatePhotos(photos)
        val count = fullScreenImageAdapter.count
        // Sets the title for the start page. The listener below updates it on later page changes,
        // using the total captured here.
        fullScreenImageViewPresenter.showPageTitle(position, getString(R.string.number_separator), count)
        viewPagerFullScreen.apply {
            // Keeps two pages on each side of the current one alive, so nearby images stay loaded
            // while swiping.
            setOffscreenPageLimit(2)
            setAdapter(fullScreenImageAdapter)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    fullScreenImageViewPresenter.showPageTitle(position, getString(R.string.number_separator), count)
                }
            })
            currentItem = position
        }
    }

    override fun showTitle(title: String) {
        toolbarFullScreen.title = title
    }

    override fun share(photo: String) {
        shareManager.share(this, photo)
    }

    override fun enableShareButton(enabled: Boolean) {
        menuItemShare?.setEnabled(enabled)
    }

    override fun switchFullscreenMode() {
        // Toolbar visibility is the only record of which mode is active.
        if (toolbarFullScreen.visibility == View.VISIBLE) {
            toolbarFullScreen.visibility = View.GONE
            window.decorView.systemUiVisibility = SYSTEM_BARS_HIDDEN
        } else {
            toolbarFullScreen.visibility = View.VISIBLE
            window.decorView.systemUiVisibility = LAYOUT_BEHIND_SYSTEM_BARS
        }
    }

    override fun onImageClicked() = fullScreenImageViewPresenter.toggleFullscreen()

    override fun onImageSwiped() {
        val animatorSet = AnimatorSet()
        animatorSet.apply {
            playTogether(
                    ObjectAnimator.ofFloat(viewPagerFullScreen, "y", resources.displayMetrics.heightPixels.toFloat()),
                    ObjectAnimator.ofFloat(rootView, "alpha", 0f))
            duration = ANIMATION_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    finish()
                    // Turns off the default exit transition, since the custom animation has
                    // already hidden the screen.
                    overridePendingTransition(0, 0)
                }
            })
        }

        // A missing extra reads as white, so a white caller color and no color both skip the
        // status bar blend.
        val color = intent.getIntExtra(EXTRA_STATUS_BAR_COLOR, Color.WHITE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && color != Color.WHITE) {
            val from = window.statusBarColor
            ValueAnimator.ofObject(ArgbEvaluator(), from, color)
                    .apply {
                        addUpdateListener { animator ->
                            window.statusBarColor = animator.animatedValue as Int
                        }
                    }.let {
                        // Added without ordering, so it runs alongside the slide and fade when the
                        // set starts.
                        animatorSet.play(it)
                    }
        }

        animatorSet.start()
    }

    companion object {

        @JvmStatic
        fun createStartIntent(context: Context, photos: List<String>, startPosition: Int): Intent {
            return Intent(context, FullscreenImageViewActivity::class.java).apply {
                putStringArrayListExtra(EXTRA_PHOTOS, ArrayList(photos))
                putExtra(EXTRA_START_POSITION, startPosition)
                // statusBarColor exists only from Lollipop, and only an Activity has a window to
                // read it from.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context is Activity) {
                    putExtra(EXTRA_STATUS_BAR_COLOR, context.window.statusBarColor)
                }
            }
        }

        @JvmStatic
        fun createStartIntent(context: Context, photo: String) = createStartIntent(context, listOf(photo), 0)

    }
}
