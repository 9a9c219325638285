/*
 * Shows the delivery options for one item in a bottom sheet, passes the user's choices to the
 * presenter, and reports the final choice to the parent fragment and to analytics. newInstance
 * logs the transition and packs the model and the analytics markers into the fragment arguments.
 * onViewCreated injects the presenter, binds the views, attaches the presenter, wires an adapter
 * with two listeners (one for selecting, one for confirming) and asks the presenter to load. The
 * view callbacks below fill the list, deliver the result or dismiss the sheet. The bound views and
 * the presenter link are valid only between onViewCreated and onDestroyView.
 */
package store.panda.client.presentation.screens.delivery

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import store.panda.client.R
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.common.AnalyticsParameter
import store.panda.client.domain.analytics.events.ProductParamsBuilder
import store.panda.client.presentation.base.BaseBottomSheetFragment
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.delivery.model.DeliveryModel
import store.panda.client.presentation.screens.delivery.model.DeliverySelection
import store.panda.client.presentation.screens.delivery.adapter.delivery.DeliveryAdapter
import store.panda.client.presentation.screens.delivery.adapter.delivery.item.DeliveryListItem

class DeliveryBottomSheetFragment: BaseBottomSheetFragment(0.66, 1.0), DeliveryView {

    companion object Factory {
        @JvmStatic
        fun newInstance(model: DeliveryModel, markers: EventAttributes?): DeliveryBottomSheetFragment {
            // Both events fire when the fragment is built, even if it is never shown. The second
            // one adds product params built from the item id and the markers.
            Analytics.trackAction(AnalyticsAction.TRANSITION_TO_DELIVERY_INFO)
            Analytics.trackEventWithParams(AnalyticsAction.TRANSITION_TO_DELIVERY_INFO, ProductParamsBuilder.buildProductParams(model.itemId, markers))
            val fragment = DeliveryBottomSheetFragment()
            val args = Bundle()
            // These keys must match the reads in onViewCreated and showDelivery.
            args.putParcelable("inventory", model)
            args.putSerializable("markers", markers)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * This is set by the injection in onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: DeliveryPresenter

    @BindView(R.id.textViewTitle) lateinit var textViewTitle: TextView
    @BindView(R.id.viewClose) lateinit var imageViewClose: ImageView
    @BindView(R.id.recyclerView) lateinit var recyclerView: RecyclerView

    private var unbinder: Unbinder? = null

    private var adapter: DeliveryAdapter? = null
    private var variantListener: DeliveryVariantListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_delivery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        presenter.attachView(this)

        // The listener is set only when the parent fragment implements the interface. Otherwise a
        // chosen delivery reaches analytics only.
        if (parentFragment is DeliveryVariantListener) {
            variantListener = parentFragment as DeliveryVariantListener
        }

        // This is null when the arguments or the parcel are missing. In that case no adapter is
        // made, nothing is loaded, and the list stays empty.
        val model: DeliveryModel? = arguments?.getParcelable("inventory")
        textViewTitle.setText(R.string.shipper_info_cell_header)

        imageViewClose.setOnClickListener({
            presenter.close()
        })

        if (model != null) {
            // Country picks only update the selection. Variant picks confirm the delivery and end
            // the flow.
            adapter = (DeliveryAdapter(object : DeliveryAdapter.CountrySelectListener{
                    override fun onSelected(selection: DeliveryAdapter.Selection) {
                        presenter.selectDelivery(model, selection)
                    }
                },
                object : DeliveryAdapter.VariantSelectListener{
                    override fun onSelected(selection: DeliveryAdapter.Selection) {
                        presenter.confirmDelivery(model, selection)
                    }
                }))
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter

            val dividerHeight: Drawable? = ContextCompat.getDrawable(  recyclerView.context, R.drawable.line_divider_bold )
            // The divider is added only if the drawable resolves, so a missing resource leaves the
            // list without separators.
            if (dividerHeight != null) {
                val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                itemDecoration.setDrawable(dividerHeight)
                recyclerView.addItemDecoration(itemDecoration)
            }

            presenter.loadDelivery(model)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached before ButterKnife clears the views, so no view calls arrive
        // on unbound fields.
        presenter.detachView()
        unbinder?.unbind()
    }

    override fun showAdapterItems(delivery: List<DeliveryListItem>) {
        // This is a no-op when no model was passed, because the adapter stays null.
        adapter?.setItems(delivery)
    }

    override fun showDelivery(result: DeliverySelection) {
        // The parent is notified before the analytics are built, so tracking never delays the
        // result.
        variantListener?.onDeliveryResult(result)
        val analyticsMarkers = arguments?.getSerializable("markers") as EventAttributes?
        val analyticsParams = ArrayList<AnalyticsParameter>()
        analyticsParams.add(AnalyticsParameter("product_id", result.itemId))
        // Missing markers leave only product_id. For example, an empty screen with source "x"
        // gives product_id and source.
        if (analyticsMarkers != null) {
            if (!TextUtils.isEmpty(analyticsMarkers.screen)) {
                analyticsParams.add(AnalyticsParameter("qid", analyticsMarkers.screen))
            }
            if (!TextUtils.isEmpty(analyticsMarkers.source)) {
                analyticsParams.add(AnalyticsParameter("source", analyticsMarkers.source))
            }
        }
        val deliveryInfo = result.shipment
        // With no shipment, the delivery type, price, currency and day range are all left out.
        if (deliveryInfo != null) {
            analyticsParams.add(AnalyticsParameter("delivery_type", deliveryInfo.title))
            analyticsParams.add(AnalyticsParameter("delivery_price", deliveryInfo.price.price.toString()))
            analyticsParams.add(AnalyticsParameter("currency", deliveryInfo.price.currency))
            analyticsParams.add(AnalyticsParameter("delivery_time_min", deliveryInfo.daysCountMin.toString()))
            analyticsParams.add(AnalyticsParameter("delivery_time_max", deliveryInfo.daysCountMax.toString()))
        }
        Analytics.trackList(AnalyticsAction.ACTION_CHOOSE_DELIVERY_TYPE, analyticsParams)
    }


    override fun close() {
        // dialog is null when the sheet is not shown, so the call does nothing then.
        dialog?.dismiss()
    }
}
