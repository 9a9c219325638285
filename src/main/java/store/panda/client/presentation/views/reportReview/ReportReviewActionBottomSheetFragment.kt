/*
 * Shows a bottom sheet where the user reports a review as spam or inappropriate, or closes the
 * sheet. Each click goes to the presenter, which calls the matching view method here. That method
 * notifies the listener found in onAttach, logs an analytics event and dismisses the sheet. The
 * review is read from the arguments in onCreateView, and the presenter is injected and attached in
 * onViewCreated and detached in onDestroyView.
 */
package store.panda.client.presentation.views.reportReview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

import store.panda.client.R
import store.panda.client.data.model.Review
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.ProportionalBottomSheetFragment

class ReportReviewActionBottomSheetFragment : ProportionalBottomSheetFragment(), ReportReviewActionView {

    companion object {

        @JvmStatic
        fun newInstance(review: Review, source: String? = null): ReportReviewActionBottomSheetFragment {
            val fragment = ReportReviewActionBottomSheetFragment()
            val args = Bundle()
            args.putParcelable("review", review)
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject lateinit var presenter: ReportReviewActionPresenter

    private lateinit var review: Review

    private var listener: ReportReviewActionListener? = null

    interface ReportReviewActionListener {
        fun onReportInappropriateRequested(review: Review)
        fun onReportSpamRequested(review: Review)
    }

    @OnClick(R.id.textViewSpam)
    fun onReportSpamClicked() {
        presenter.reportSpam()
    }

    @OnClick(R.id.textViewInappropriate)
    fun onReportInappropriateClicked() {
        presenter.reportInappropriate()
    }

    @OnClick(R.id.textViewClose)
    fun onCloseClicked() {
        presenter.close()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The listener is either the host activity or the parent fragment
        if (context is ReportReviewActionListener) {
            listener = context
        } else {
            val parent = parentFragment
            if (parent is ReportReviewActionListener) {
                listener = parent
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws if the arguments hold no review, so the sheet must be built through newInstance.
        // The review must be set before buildParams reads it on the next line.
        review = arguments?.getParcelable<Review>("review")!!
        Analytics.trackEventWithParams(AnalyticsEvent.TRANSITION_TO_REVIEW_COMPLAINT, buildParams())
        return inflater.inflate(R.layout.fragment_report_review_action, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        presenter.attachView(this)
        ButterKnife.bind(this, view)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun reportSpam() {
        listener?.onReportSpamRequested(review)
        Analytics.trackEventWithParams(AnalyticsEvent.MAKE_REVIEW_COMPLAINT, buildParams("spam"))
        dismiss()
    }

    override fun reportInappropriate() {
        listener?.onReportInappropriateRequested(review)
        Analytics.trackEventWithParams(AnalyticsEvent.MAKE_REVIEW_COMPLAINT, buildParams("inappropriate"))
        dismiss()
    }

    override fun close() {
        dismiss()
    }

    /**
     * When the sheet opens no type is passed, so type is logged as null. Complaint events pass
     * "spam" or "inappropriate".
     */
    private fun buildParams(type: String? = null): List<Parameter> = listOf(
            Parameter("review_id", review.id),
            Parameter("source", arguments?.getString("source")),
            Parameter("type", type)
    )
}
