/*
 * Shows a promotional Landing in a bottom sheet built with proportion 1.0, styled from the
 * Landing's colour strings and images. newInstance puts the Landing into the arguments.
 * onViewCreated applies the colours and corners, sends the buy, refresh and close clicks to
 * LandingPresenter, and starts the image preload. The presenter calls back to switch a ViewFlipper
 * among progress, content and error, to set the loaded bitmaps and to open a product, shop or
 * catalog before closing the sheet. Catalog navigation works only when the host context implements
 * CatalogNavigationListener.
 */
package store.panda.client.presentation.screens.products.landing

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import timber.log.Timber
import store.panda.client.R
import store.panda.client.data.model.Tag
import store.panda.client.data.model.Landing
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.ProportionalBottomSheetFragment
import store.panda.client.presentation.product.ProductParams
import store.panda.client.presentation.screens.main.navigation.CatalogNavigationListener
import store.panda.client.presentation.screens.product.product.screen.ProductActivity
import store.panda.client.presentation.screens.shop.ShopActivity
import store.panda.client.presentation.util.BitmapWrapper
import store.panda.client.presentation.util.UiUtils

class LandingBottomSheetFragment : ProportionalBottomSheetFragment(1.0), LandingView {

    @BindView(R.id.viewRoot) lateinit var viewRoot: View
    @BindView(R.id.viewFlipper) lateinit var viewFlipper: ViewFlipper
    @BindView(R.id.imageView) lateinit var imageView: ImageView
    @BindView(R.id.buttonBuy) lateinit var buttonBuy: Button
    @BindView(R.id.buttonRefresh) lateinit var buttonRefresh: Button
    @BindView(R.id.progressBar) lateinit var progressBar: ProgressBar
    @BindView(R.id.textViewError) lateinit var textViewError: TextView
    @BindView(R.id.viewClose) lateinit var viewClose: ImageView


    lateinit var presenter: LandingPresenter

    /**
     * Set only in onAttach when the host implements the listener; otherwise openCatalog throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigationListener: CatalogNavigationListener

    private lateinit var unbinder: Unbinder

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CatalogNavigationListener) {
            navigationListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_fragment_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        presenter.attachView(this)

        // Both !! throw NullPointerException unless the fragment came from newInstance.
        val landing = arguments!!.getParcelable<Landing>(KEY_LANDING)!!

        // The root gets rounded top corners and square bottom corners, so the sheet sits flush
        // with the bottom of the screen.
        setBackgroundWithCorners(viewRoot,
                landing.backgroundColor,
                resources.getDimensionPixelSize(R.dimen.corners_radius),
                true)

        // If elementsColor does not parse, the tinting is skipped and the default colours stay.
        parseColor(landing.elementsColor)?.let {
            DrawableCompat.setTint(viewClose.drawable, it)
            DrawableCompat.setTint(progressBar.indeterminateDrawable, it)
            textViewError.setTextColor(it)
        }

        buttonBuy.text = landing.button.title
        parseColor(landing.button.titleColor)?.let { buttonBuy.setTextColor(it) }

        // This pixel radius is also passed to the presenter, which uses it as the requested width
        // when loading the button image.
        val corners = resources.getDimension(R.dimen.landing_buy_button_radius).toInt()
        setBackgroundWithCorners(buttonBuy, landing.button.backgroundColor, corners)


        buttonBuy.setOnClickListener { presenter.openTarget(landing) }
        buttonRefresh.setOnClickListener { presenter.retry(landing, corners) }
        viewClose.setOnClickListener { presenter.dismiss() }

        // Starts in the progress state. If it fails, the error state is shown and refresh runs the
        // same load again.
        presenter.preloadImages(landing, corners)
    }

    /**
     * cornerRadii takes eight values, an x,y pair for each corner: top-left, top-right,
     * bottom-right, bottom-left. With corners = 16 and areBottom = true the array is
     * [16,16,16,16,0,0,0,0].
     */
    private fun setBackgroundWithCorners(view: View, colorString: String, corners: Int, areBottom: Boolean = false) {
        val drawable = GradientDrawable()
        // The last four radii belong to the bottom corners, which stay square when areBottom is set
        drawable.cornerRadii = FloatArray(8) { if (it >= 4 && areBottom) 0.0f else corners.toFloat() }
        // An unparseable colour leaves the drawable with no fill, but the corner shape is still
        // applied.
        parseColor(colorString)?.let { drawable.setColor(it) }
        view.background = drawable
    }

    /**
     * Color.parseColor accepts #RRGGBB, #AARRGGBB or a named colour, and throws
     * IllegalArgumentException otherwise. The error is logged and null is returned so that callers
     * skip that styling.
     */
    private fun parseColor(colorString: String): Int? = try {
        Color.parseColor(colorString)
    } catch (ex: Exception) {
        Timber.e(ex)
        null
    }


    override fun onDestroyView() {
        presenter.detachView()
        unbinder.unbind()
        super.onDestroyView()
    }

    override fun showImage(bitmapWrapper: BitmapWrapper) {
        imageView.setImageBitmap(bitmapWrapper.bitmap)
    }

    override fun showButtonBackground(bitmapWrapper: BitmapWrapper) {
        // The bitmap drawable replaces the rounded GradientDrawable set in onViewCreated, so the
        // button takes the image's shape.
        buttonBuy.background = BitmapDrawable(resources, bitmapWrapper.bitmap)
    }

    /**
     * The child indexes follow the layout order: 0 is progress, 1 is content and 2 is error. The
     * guard reassigns the flipper only when the state changes.
     */
    override fun showContent() {
        if (viewFlipper.displayedChild != 1) {
            viewFlipper.displayedChild = 1
        }
    }

    override fun showProgress() {
        if (viewFlipper.displayedChild != 0) {
            viewFlipper.displayedChild = 0
        }
    }

    override fun showError() {
        if (viewFlipper.displayedChild != 2) {
            viewFlipper.displayedChild = 2
        }
    }

    override fun openProduct(productParams: ProductParams) {
        // context!! throws if the fragment is no longer attached. The event is tagged with source
        // "landing".
        startActivity(ProductActivity.createStartIntent(context!!, productParams, EventAttributes.withSource(EventAttributes(), "landing")))
    }

    override fun openShop(shopId: String) {
        startActivity(ShopActivity.createStartIntent(context, shopId, EventAttributes.withSource(EventAttributes(), "landing")))
    }

    override fun openCatalog(categoryTag: Tag<*>) {
        // Sends the single category tag as a one-element list.
        navigationListener.onOpenCatalogActionListener(listOf(categoryTag))
    }

    override fun closeSheet() {
        dismiss()
    }

    companion object {
        private const val KEY_LANDING = "landing"

        @JvmStatic
        fun newInstance(landing: Landing): LandingBottomSheetFragment {
            return LandingBottomSheetFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_LANDING, landing) }
            }
        }
    }
}
