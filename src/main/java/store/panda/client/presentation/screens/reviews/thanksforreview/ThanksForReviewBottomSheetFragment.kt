/*
 * Shows a bottom sheet thanking the user for a review. Its OK button and its close view both go
 * through the injected presenter, which calls back close to dismiss the sheet. The fragment must
 * be attached to a host that can receive a dismiss notice, and it resolves that host in onAttach.
 * In onViewCreated it injects, then binds views, then attaches the presenter, in that order.
 * onDestroyView undoes the attach and the binding.
 */
package store.panda.client.presentation.screens.reviews.thanksforreview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.ProportionalBottomSheetFragment
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleView

class ThanksForReviewBottomSheetFragment : ProportionalBottomSheetFragment(), DismissibleView {

    @Inject lateinit var presenter: ThanksForReviewPresenter

    @BindView(R.id.buttonOk) lateinit var buttonOk: Button
    @BindView(R.id.textViewDescription) lateinit var textViewDescription: TextView
    @BindView(R.id.textViewTitle) lateinit var textViewTitle: TextView

    private lateinit var unbinder: Unbinder
    /**
     * Set once in onAttach. Reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var onWidgetDismissListener: OnWidgetDismissListener

    companion object {

        @JvmStatic
        fun newInstance(): ThanksForReviewBottomSheetFragment {
            return ThanksForReviewBottomSheetFragment()
        }

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The context is checked first, so when both the activity and the parent fragment
        // implement the listener, the activity is used. When neither implements it, attaching
        // fails at once rather than later on dismissal.
        onWidgetDismissListener =
                if (context is OnWidgetDismissListener) {
                    context
                } else {
                    val parent = parentFragment
                    if (parent is OnWidgetDismissListener) {
                        parent
                    } else {
                        throw IllegalArgumentException("Activity or parent fragment must implement OnWidgetDismissListener")
                    }
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_fragment_thanks_for_review, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        // Binding fills the lateinit buttonOk, so it must come before the click listener below.
        // Injection on the line above must come before presenter is used.
        unbinder = ButterKnife.bind(this, view)
        presenter.attachView(this)
        // OK does not dismiss directly. It asks the presenter, which calls close on this view.
        buttonOk.setOnClickListener { presenter.onSubmitClicked() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every dismissal of the dialog, including the one from close, notifies the host
        // through this listener.
        dialog.setOnDismissListener { onWidgetDismissListener.onWidgetDismiss() }
    }

    override fun onDestroyView() {
        // The presenter is detached before the bound views are released, so it stops reaching this
        // view first.
        presenter.detachView()
        unbinder.unbind()
        super.onDestroyView()
    }

    override fun close() {
        dismiss()
    }

    /**
     * ButterKnife wires this handler during the bind call in onViewCreated.
     */
    @OnClick(R.id.viewClose)
    fun onCloseButtonClicked() {
        presenter.onCloseClicked()
    }

}
