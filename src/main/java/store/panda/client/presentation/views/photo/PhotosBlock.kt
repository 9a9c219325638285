/*
 * Custom LinearLayout showing a header button above a grid of photos backed by a PhotosAdapter.
 * Styled attributes read in initView set the header title, a required mark, wrapContent and
 * maxPhotoCount. bind must run after construction and after setOnPhotoAddClickListener, because it
 * hands the listener's current value to the new adapter. The grid animates open when the first
 * photo is added, and closed when the adapter's photoUrls becomes empty, but only when wrapContent
 * is true. The remove callback also cancels that photo's upload through the UploadManager.
 */
package store.panda.client.presentation.views.photo

import android.content.Context
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.LinearSnapHelper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import store.panda.client.R
import store.panda.client.domain.analytics.Analytics
import store.panda.client.presentation.animation.HeightAnimation
import store.panda.client.presentation.screens.discussions.create.upload.UploadManager
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton
import store.panda.client.presentation.util.UiUtils
import store.panda.client.presentation.views.photo.holder.PhotosViewHolder

class PhotosBlock : LinearLayout {

    @BindView(R.id.recyclerViewAddPhotos)
    lateinit var recyclerViewAddPhotos: RecyclerView

    @BindView(R.id.buttonContent)
    lateinit var productHeaderButton: ProductHeaderButton

    var title: String? = null

    private var photosAdapter: PhotosAdapter? = null

    private var maxPhotoCount: Int = 0
    private var wrapContent: Boolean = false

    private var photoAddClickListener: OnPhotoAddClickListener? = null

    /**
     * Returns the last path segment of each remote URL, so a URL ending in /a/b.jpg yields b.jpg.
     * URLs without a path are skipped, and the result is empty before bind.
     */
    fun getPhotoNames(): List<String> {
        val photoNames = ArrayList<String>()
        val photoUrls = photosAdapter?.remoteUrls
        photoUrls?.forEach {
            val uri = Uri.parse(it)
            uri.lastPathSegment?.let {
                photoNames.add(it)
            }
        }
        return photoNames
    }

    val photoCount: Int
        get() = photosAdapter?.photoUrls?.size ?: 0

    interface OnPhotoAddClickListener {
        fun onPhotoAddClick()
    }

    constructor(context: Context) : super(context) {
        initView(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs, defStyleAttr)
    }

    fun setOnPhotoAddClickListener(listener: OnPhotoAddClickListener) {
        photoAddClickListener = listener
    }

    fun bind(uploadSubjectsManager: UploadManager, maxPhotoCount: Int) {
        // Each call builds a new adapter and replaces any earlier one; photoAddClickListener is
        // read now, so a listener set later never reaches this adapter.
        photosAdapter = PhotosAdapter(photoAddClickListener, object : PhotosViewHolder.PhotoActionListener {

            override fun onPhotoRemove(photo: String) {
                uploadSubjectsManager.cancelUpload(photo)

                // The field is read when the callback fires rather than captured here, so the
                // callback sees the adapter assigned on this line's enclosing statement.
                val adapter = photosAdapter
                adapter?.let {
                    it.addPhoto(photo)
                    if (it.photoUrls.orEmpty().isEmpty()) {
                        hideControls()
                    }
                }
                Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.REVIEW_REMOVE_PHOTO)
            }

            override fun onPhotoClick(photo: String) {

            }
        }, maxPhotoCount, uploadSubjectsManager)

        UiUtils.setupGridLayout(recyclerViewAddPhotos, 3, 8)
        recyclerViewAddPhotos.adapter = photosAdapter
        LinearSnapHelper().attachToRecyclerView(recyclerViewAddPhotos)
        // this.maxPhotoCount is the styled-attribute value (0 when no attrs were given); the bind
        // parameter reaches only the constructor.
        photosAdapter?.setMaxPhotos(this.maxPhotoCount)
        // When wrapContent is false, the grid height is forced to WRAP_CONTENT. When it is true,
        // the layout's own height stays and animateVisibility drives it.
        if (!wrapContent) {
            val params = recyclerViewAddPhotos.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            recyclerViewAddPhotos.layoutParams = params
        }
    }

    fun hideControls() {
        animateVisibility(false)
    }


    fun addPhoto(uri: Uri) {
        // Controls are shown only when the list was empty before this photo, so only on the change
        // from zero photos to one.
        if (photosAdapter?.photoUrls.orEmpty().isEmpty()) {
            showControls()
        }

        photosAdapter?.addClosablePhoto(uri.toString())
    }

    fun addPhotos(uris: List<String>?) {
        uris?.apply {
            // An empty list returns early, so the controls are not shown with nothing to display.
            if (isEmpty()) return
            // Checked once before the loop, so the expand animation runs at most once per call.
            if (photosAdapter?.photoUrls.orEmpty().isEmpty()) {
                showControls()
            }
            for (uri in this) {
                photosAdapter?.addClosablePhoto(uri)
            }
        }
    }

    private fun showControls() {
        animateVisibility(true)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(this.context, R.layout.view_photos_block, this)
        // Binding has to follow inflation so the @BindView fields exist; productHeaderButton is
        // used just below.
        ButterKnife.bind(this)

        attrs?.also {
            // Attribute indices are read by position: 0 is wrapContent, 1 is the title resource, 2
            // is maxPhotoCount (default 1) and 3 is the required mark.
            with(context.theme.obtainStyledAttributes(it, store.panda.client.R.styleable.PhotosBlock, defStyleAttr, 0)) {
                try {
                    if (hasValue(1)) {
                        // getResourceId falls back to delivery_country_title when the attribute is
                        // not a resource reference.
                        title = context.getString(getResourceId(1, R.string.delivery_country_title))
                        productHeaderButton.setTitle(title)
                    } else {
                        // Without a title attribute, the header button is hidden.
                        productHeaderButton.visibility = View.GONE
                    }

                    if (getBoolean(3, false)) {
                        productHeaderButton.appendRequiredMark()
                    }

                    wrapContent = getBoolean(0, false)
                    // When attrs is null this block is skipped, so wrapContent stays false and
                    // maxPhotoCount stays 0, not 1.
                    maxPhotoCount = getInteger(2, 1)
                } finally {
                    // Calling recycle in finally releases the TypedArray even when a read throws.
                    recycle()
                }
            }
        }

        // The click reads photoAddClickListener each time, so a listener set after construction is
        // still used here.
        productHeaderButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                photoAddClickListener?.onPhotoAddClick()
            }
        })
    }

    private fun animateVisibility(visible: Boolean) {
        // With wrapContent false, both showing and hiding do nothing.
        if (!wrapContent)
            return
        val height: Int = thumbnailSize
        val duration = 500L
        // The height animation spans thumbnailSize and 0 over 500 ms, in the direction set by
        // visible.
        val animationHeight = HeightAnimation(recyclerViewAddPhotos, height, 0, visible)
        animationHeight.duration = duration
        // Showing: the height runs from 0 to 500 ms, then a fade-in runs from 500 to 900 ms.
        // Hiding: a fade-out runs from 0 to 200 ms, then the height runs from 200 to 700 ms.
        val alphaAnimation = if (visible)
            AlphaAnimation(0f, 1f).apply {
                startOffset = duration
                this.duration = 400
            } else AlphaAnimation(1f, 0f).apply {
            this.duration = 200
            animationHeight.startOffset = 200
        }
        // AnimationSet(false) lets each child animation keep its own interpolator.
        val animationSet = AnimationSet(false).apply {
            addAnimation(alphaAnimation)
            addAnimation(animationHeight)
        }
        recyclerViewAddPhotos.startAnimation(animationSet)
    }

}
