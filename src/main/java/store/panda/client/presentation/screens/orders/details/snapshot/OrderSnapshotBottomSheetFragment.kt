/*
 * Bottom sheet that shows a card for an order: the shop header, the first item, and the order id
 * and creation date. The user can save that card as a gallery image and share it. newInstance
 * stores the order in the arguments, and onViewCreated hands it to the presenter, which calls back
 * showOrderDetails. The share button asks the presenter to check write-storage permission, which
 * leads to a permission request or a rationale dialog. Once permission is granted, captureSnapshot
 * draws the card into a bitmap, and the presenter saves it and calls shareSnapshot with the image
 * URI. When the chooser returns, onActivityResult resets the button.
 */
package store.panda.client.presentation.screens.orders.details.snapshot

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.support.design.widget.CoordinatorLayout
import android.support.v7.app.AlertDialog
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.tbruyelle.rxpermissions.RxPermissions
import rx.Subscription
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.OrderDetails as Order
import store.panda.client.data.model.OrderItem
import store.panda.client.data.model.ShopInfo
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.AnalyticsParameter
import store.panda.client.presentation.base.BaseBottomSheetFragment
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.util.Formatter
import store.panda.client.presentation.util.ImageLoader
import store.panda.client.presentation.util.SnackbarHelper
import store.panda.client.presentation.views.LabeledImageView
import store.panda.client.presentation.views.SymmetricProgressButton

class OrderSnapshotBottomSheetFragment : BaseBottomSheetFragment(), OrderSnapshotView {

    @Inject
    lateinit var rxPermissions: RxPermissions

    @Inject
    lateinit var presenter: OrderSnapshotPresenter

    @BindView(R.id.imageViewHeader)
    lateinit var imageOrderHeader: ImageView
    @BindView(R.id.title)
    lateinit var textViewTitle: TextView
    @BindView(R.id.imageViewContentIcon)
    lateinit var imageViewContentIcon: ImageView
    @BindView(R.id.imageViewDiscountImage)
    lateinit var imageViewDiscountImage: LabeledImageView
    @BindView(R.id.textViewContentTitle)
    lateinit var textViewContentTitle: TextView
    @BindView(R.id.textViewContentInfo)
    lateinit var textViewContentInfo: TextView
    @BindView(R.id.textViewPriceCount)
    lateinit var textViewPriceCount: TextView
    @BindView(R.id.textViewProductDescription)
    lateinit var textViewProductDescription: TextView
    @BindView(R.id.textViewValueId)
    lateinit var textViewValueId: TextView
    @BindView(R.id.textViewValueDate)
    lateinit var textViewValueDate: TextView
    @BindView(R.id.buttonShareScreen)
    lateinit var buttonShareScreen: SymmetricProgressButton
    @BindView(R.id.viewSnapshot)
    lateinit var viewSnapshot: View
    @BindView(R.id.viewClose)
    lateinit var viewClose: ImageView
    @BindView(R.id.coordinatorLayout)
    lateinit var coordinatorLayout: CoordinatorLayout

    private lateinit var dateTimeAt: String
    private lateinit var dateFormatCreated: SimpleDateFormat

    private lateinit var unbinder: Unbinder
    private var permissionSubscription: Subscription? = null

    /**
     * Only the share chooser's request code is handled; its result code is ignored, so the button
     * goes back to its label whether or not anything was shared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SHARE_IMAGE -> presenter.resetShareButton()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.bottom_fragment_order_snapshot, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection and view binding must come before attachView and presentOrderDetails, because
        // the presenter calls straight back into these views.
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        presenter.attachView(this)

        dateTimeAt = context!!.getString(R.string.bonus_history_time_at)
        // The resource text is quoted as a literal inside the pattern; if it were "at", 5 March
        // 14:07 would format as "5 March at 14:07" in an English locale. It must be built before
        // presentOrderDetails, since bindOrderInfo uses it.
        dateFormatCreated = SimpleDateFormat("d MMMM '$dateTimeAt' HH:mm", Locale.getDefault())

        viewClose.setOnClickListener { presenter.closeScreen() }
        buttonShareScreen.showLabel(getString(R.string.order_snapshot_share))
        buttonShareScreen.setOnButtonClickListener {
            // The current grant state is read synchronously; the presenter either requests the
            // permission or shows the rationale first.
            presenter.onWriteAccessChecked(rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }

        // Throws if the fragment was created without newInstance, because the argument is then
        // missing.
        val orderDetails = arguments?.getParcelable<Order>(ORDER_DETAILS)!!
        presenter.presentOrderDetails(orderDetails)
    }

    override fun showOrderDetails(orderDetails: Order) {
        // With no shopInfo, the header image and title keep their layout contents.
        orderDetails.shopInfo?.let { bindShopInfo(it) }
        // Only the first item is shown; an empty item list leaves the item views as inflated.
        if (orderDetails.items.isNotEmpty()) bindItemInfo(orderDetails.items[0])
        bindOrderInfo(orderDetails)
    }

    private fun bindShopInfo(shopInfo: ShopInfo) {
        ImageLoader.load(imageOrderHeader, shopInfo.icon, 2)
        textViewTitle.text = shopInfo.title
    }

    private fun bindItemInfo(item: OrderItem) {
        ImageLoader.load(imageViewContentIcon, item.image, 2)
        if (item.productForPoints) {
            imageViewDiscountImage.visibility = View.VISIBLE
            // The label is uppercased with the device's default locale.
            imageViewDiscountImage.setLabel(imageViewDiscountImage.context.resources.getString(R.string.product_for_points).uppercase(java.util.Locale.getDefault()))
            imageViewDiscountImage.setLabelColor(R.color.dark_sky_blue)
            // Redrawn once more after both setters, so the label and colour show together.
            imageViewDiscountImage.invalidate()
        } else imageViewDiscountImage.visibility = View.GONE

        textViewContentTitle.text = item.title

        // All values of all parameters are flattened into one list joined with ", ", so Color
        // {Red} and Size {M, L} give "Red, M, L".
        textViewContentInfo.text = item.parameters.flatMap { it.values }.joinToString { it.title }
        textViewPriceCount.text = context!!.getString(R.string.order_details_price_value, Formatter.format(item.singleItemPrice, context))

        // API 24 and later need the flags overload; older versions only have the deprecated
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textViewProductDescription.text = Html.fromHtml(item.description, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            textViewProductDescription.text = Html.fromHtml(item.description)
        }
    }

    private fun bindOrderInfo(orderDetails: Order) {
        textViewValueId.text = orderDetails.id
        textViewValueDate.text = dateFormatCreated.format(orderDetails.createdAt)
    }

    override fun onDestroyView() {
        // Unsubscribing first keeps a pending permission result from reaching the presenter after
        // it detaches; the views are unbound last, after nothing can call into them.
        permissionSubscription?.unsubscribe()
        presenter.detachView()
        unbinder.unbind()
        super.onDestroyView()
    }

    override fun requestWriteStoragePermission() {
        // The granted flag goes to the presenter, which either captures the snapshot or shows the
        // denial snackbar.
        permissionSubscription = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { presenter.onPermissionResult(it) }
    }

    override fun showPermissionRationale() {
        AlertDialog.Builder(context!!)
                .setMessage(R.string.order_snapshot_write_request)
                .setPositiveButton(R.string.dialog_allow) { _, _ -> presenter.requestStoragePermission() }
                .setNegativeButton(R.string.dialog_reject) { _, _ -> }
                .create().show()
    }

    override fun showPermissionDenied() {
        SnackbarHelper.show(coordinatorLayout, activity, R.string.order_snapshot_write_request_denied)
    }

    override fun captureSnapshot() {
        // The bitmap matches the view's current size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(viewSnapshot.width, viewSnapshot.height, Bitmap.Config.ARGB_8888)
        viewSnapshot.draw(Canvas(bitmap))

        // The lambda is only run when the presenter subscribes to it, and the string it returns is
        // the URI passed on to shareSnapshot.
        presenter.saveSnapshot {
            ByteArrayOutputStream().use { bos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
            }

            Uri.parse(
                    MediaStore.Images.Media.insertImage(
                            context!!.contentResolver,
                            bitmap,
                            "${textViewValueId.text}_${Date()}",
                            null
                    )
            ).toString()
        }
    }

    override fun shareSnapshot(uri: String) {
        Analytics.trackWithParams(Analytics.AnalyticsAction.ACTION_SHARE_ORDER_SNAPSHOT,
                AnalyticsParameter("order_id", textViewValueId.text.toString()))

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))

        // Starting the chooser for a result is what lets onActivityResult reset the share button
        // afterwards.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.order_snapshot_chooser_title)), REQUEST_SHARE_IMAGE)
    }

    override fun showShareProgress() {
        buttonShareScreen.showLoading()
    }

    override fun resetShareButton() {
        buttonShareScreen.showLabel(getString(R.string.order_snapshot_share))
    }

    override fun closeScreen() = dismiss()

    companion object {
        private const val ORDER_DETAILS = "order details"
        private const val REQUEST_SHARE_IMAGE = 101

        @JvmStatic
        fun newInstance(orderDetails: Order): OrderSnapshotBottomSheetFragment{
            val fragment: OrderSnapshotBottomSheetFragment = OrderSnapshotBottomSheetFragment()
            val args = Bundle().apply {
                putParcelable(ORDER_DETAILS, orderDetails)
            }
            // Logged when the fragment is created, before it is shown.
            Analytics.trackWithParams(Analytics.AnalyticsAction.TRANSITION_TO_ORDER_SNAPSHOT,
                    AnalyticsParameter("order_id", orderDetails.id))
            fragment.arguments = args

            return fragment
        }
    }
}
