/*
 * Bottom sheet that shows one post office's name, index, address, phone numbers and weekly opening
 * hours, with map and close buttons. newInstance stores the PostOffice in the arguments.
 * onViewCreated injects dependencies, binds views, attaches the presenter and hands it the
 * PostOffice. The presenter then calls back into showPostOffice with the current weekday. Map and
 * close clicks also go through the presenter, which calls openMap or close back on this fragment.
 * onDestroyView detaches the presenter before unbinding the views.
 */
package store.panda.client.presentation.screens.orders.postoffice

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import store.panda.client.R
import store.panda.client.data.model.PostOffice
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.ProportionalBottomSheetFragment
import store.panda.client.presentation.util.ClipboardHelper
import store.panda.client.presentation.views.NoUnderlineUrlSpan

import java.util.Locale

import javax.inject.Inject

class PostOfficeBottomSheetFragment : ProportionalBottomSheetFragment(), PostOfficeView {


    @Inject
    lateinit var presenter: PostOfficePresenter

    @Inject
    lateinit var clipboardHelper: ClipboardHelper

    /**
     * Kept so the ButterKnife bindings can be released in onDestroyView. It is null while no view
     * is bound.
     */
    private var unbinder: Unbinder? = null

    @BindView(R.id.textViewTitle)
    lateinit var textViewTitle: TextView
    @BindView(R.id.textViewName)
    lateinit var textViewName: TextView
    @BindView(R.id.textViewAddress)
    lateinit var textViewAddress: TextView
    @BindView(R.id.textViewPhones)
    lateinit var textViewPhones: TextView
    @BindView(R.id.buttonShowMap)
    lateinit var buttonShowMap: Button
    @BindView(R.id.viewClose)
    lateinit var viewClose: ImageView
    @BindView(R.id.textViewWorkingHours)
    lateinit var textViewWorkingHours: RecyclerView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_post_office, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)

        presenter.attachView(this)

        val postOffice = arguments?.getParcelable<PostOffice>(EXTRA_POST_OFFICE)

        // Without a PostOffice argument there is nothing to show, so the sheet dismisses itself
        // rather than leaving the views empty.
        postOffice?.let {
            presenter.showPostOffice(it)
        } ?: dismiss()
    }

    override fun onDestroyView() {
        presenter.detachView()
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    override fun showPostOffice(postOffice: PostOffice, currentWeekday: Int) {
        textViewName.text = getString(R.string.post_office_name, postOffice.title, postOffice.index)
        // Tapping the address copies it to the clipboard and confirms with a long toast.
        textViewAddress.setOnClickListener {
            clipboardHelper.copyToClipboard(context, postOffice.address)
            Toast.makeText(context, R.string.order_track_buffer_copy, Toast.LENGTH_LONG).show()
        }
        textViewAddress.text = postOffice.address

        if (postOffice.phones.isEmpty()) {
            textViewPhones.visibility = View.GONE
        } else {
            textViewPhones.text = postOffice.phones.joinToString("\n")
            // Linkify attaches a URLSpan to each phone number it recognizes. replaceUrlSpans then
            // swaps each of those for a NoUnderlineUrlSpan over the same range.
            Linkify.addLinks(textViewPhones, Linkify.PHONE_NUMBERS)
            replaceUrlSpans(textViewPhones)
        }

        buttonShowMap.setOnClickListener {
            presenter.openMap(postOffice)
        }

        viewClose.setOnClickListener {
            presenter.close()
        }

        textViewWorkingHours.adapter = OpeningHoursAdapter(postOffice.openingHours, currentWeekday)
        textViewWorkingHours.layoutManager = LinearLayoutManager(textViewWorkingHours.context)
        textViewWorkingHours.setHasFixedSize(true)
    }

    /**
     * Copies the view's text into a SpannableString and replaces every URLSpan with a
     * NoUnderlineUrlSpan that has the same URL and range, then sets the result back. Start and end
     * are read before removeSpan because a removed span no longer reports its position.
     */
    private fun replaceUrlSpans(view: TextView) {
        val phoneText = view.text
        val strBuilder = SpannableString(phoneText)
        val spans = strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)
        spans.forEach {
            val start = strBuilder.getSpanStart(it)
            val end = strBuilder.getSpanEnd(it)
            strBuilder.removeSpan(it)
            val newSpan = NoUnderlineUrlSpan(it.url)
            strBuilder.setSpan(newSpan, start, end, 0)
        }
        view.text = strBuilder
    }

    override fun openMap(postOffice: PostOffice) {
        // Fills the geo_uri resource with latitude, longitude and title under Locale.ENGLISH, so
        // number formatting in the pattern does not depend on the device locale. The result is
        // opened with an ACTION_VIEW intent.
        val geoUri = Uri.parse(java.lang.String.format(Locale.ENGLISH,
                getString(R.string.geo_uri), postOffice.coordinates.lat, postOffice.coordinates.lon, postOffice.title))

        context?.startActivity(Intent(Intent.ACTION_VIEW, geoUri))
    }

    override fun close() {
        dismiss()
    }


    companion object {
        private const val EXTRA_POST_OFFICE = "extra_post_office"

        @JvmStatic
        fun newInstance(orderId: String, postOffice: PostOffice): PostOfficeBottomSheetFragment {
            // Records the transition event twice, once without parameters and once with the
            // order_id parameter. orderId is used only here.
            Analytics.trackEvent(Analytics.AnalyticsAction.TRANSITION_TO_POSTAL_OFFICE_INFO)
            Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.TRANSITION_TO_POSTAL_OFFICE_INFO, Parameter("order_id", orderId))

            val dialogFragment = PostOfficeBottomSheetFragment()

            val bundle = Bundle()
            // Passing the PostOffice through the arguments keeps it available when the fragment is
            // recreated, and onViewCreated reads it back from there.
            bundle.putParcelable(EXTRA_POST_OFFICE, postOffice)
            dialogFragment.arguments = bundle

            return dialogFragment
        }

    }

}
