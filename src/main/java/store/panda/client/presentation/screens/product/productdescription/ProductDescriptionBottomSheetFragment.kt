/*
 * Shows a product description in a bottom sheet constructed with proportion 1.0, as either plain
 * text or HTML. newInstance logs an analytics transition event and stores both description
 * variants in the arguments. onViewCreated injects dependencies, binds views, attaches
 * ProductDescriptionPresenter and passes it both texts, and the presenter picks showHtml or
 * showText. The close icon also goes through the presenter, which calls back close.
 */
package store.panda.client.presentation.screens.product.productdescription

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import javax.inject.Inject

import store.panda.client.R
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.ProportionalBottomSheetFragment

class ProductDescriptionBottomSheetFragment : ProportionalBottomSheetFragment(1.0), ProductDescriptionView {

    @BindView(R.id.textViewDescription)
    lateinit var textViewDescription: TextView

    @BindView(R.id.viewClose)
    lateinit var viewClose: ImageView

    @Inject
    lateinit var productDescriptionPresenter: ProductDescriptionPresenter

    private var unbinder: Unbinder? = null

    companion object {

        fun newInstance(productId: String, descriptionText: String?, descriptionTextHTML: String?, markers: EventAttributes?): ProductDescriptionBottomSheetFragment {
            // The event fires when the fragment is built, not when it appears; the product id and
            // markers are used only here and are not stored in the arguments.
            Analytics.trackEvent(Analytics.AnalyticsAction.TRANSITION_TO_PRODUCT_DESCRIPTION,
                    Parameter("product_id", productId),
                    Parameter("source", markers?.source),
                    Parameter("qid", markers?.screen))
            val fragment = ProductDescriptionBottomSheetFragment()
            val args = Bundle()
            // These keys must match the ones read back in onViewCreated.
            args.putString("descriptionText" , descriptionText)
            args.putString("descriptionTextHTML", descriptionTextHTML)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_product_description, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a BaseDaggerActivity for this cast to succeed.
        val activity = activity as BaseDaggerActivity
        activity.activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        productDescriptionPresenter.attachView(this)
        // The clicked view argument is not used; every tap is forwarded to the presenter.
        viewClose.setOnClickListener { v -> productDescriptionPresenter.onCloseClicked()}

        val descriptionText = arguments?.getString("descriptionText")
        val descriptionTextHTML = arguments?.getString("descriptionTextHTML")
        productDescriptionPresenter.showDescription(descriptionText, descriptionTextHTML)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The unbinder is nullable, so this does nothing if the view was never bound.
        unbinder?.unbind()
    }

    override fun showHtml(html: String?) {
        // API 24 and above take an explicit FROM_HTML_MODE_LEGACY flag; older versions use the
        // single-argument overload. Both results are set as styled text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textViewDescription.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            textViewDescription.text = Html.fromHtml(html)
        }
    }

    override fun showText(text: String) {
        textViewDescription.text = text
    }

    override fun close() {
    // The ?. call skips dismiss when no dialog is present.
    dialog?.dismiss()
    }
}
