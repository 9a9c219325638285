/*
 * Shows a bottom sheet where the user confirms account deletion by sliding a slide-to-unlock
 * control, and acts as the DeleteAccountView that DeleteAccountPresenter drives. newInstance puts
 * the message in the fragment arguments, and it is handed to the presenter once the view exists.
 * Sliding to the end starts the presenter's request and the close icon asks it to dismiss the
 * sheet. The presenter answers through the view methods: progress on and off, a snackbar and
 * slider reset on failure, or vibration and a jump to the start screen on success.
 */
package store.panda.client.presentation.screens.aboutapp.screens.deleteaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.support.design.widget.CoordinatorLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import store.panda.client.R
import store.panda.client.data.cart.DestroyUserMessage
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.BaseSlideToUnlockFragment
import store.panda.client.presentation.screens.start.DifferentStartActivity
import store.panda.client.presentation.util.SnackbarHelper
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockClosedListener
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockView

class DeleteAccountBottomSheetFragment : BaseSlideToUnlockFragment(), DeleteAccountView {

    companion object Factory {
        /**
         * Arguments go in a Bundle so they survive fragment re-creation; the key must match the
         * one read in onViewCreated.
         */
        fun newInstance(destroyUserMessage: DestroyUserMessage): DeleteAccountBottomSheetFragment {
            val fragment = DeleteAccountBottomSheetFragment()

            val arguments = Bundle()
            arguments.putParcelable("destroy user message", destroyUserMessage)
            fragment.arguments = arguments

            return fragment
        }
    }

    @BindView(R.id.coordinatorLayout)
    lateinit var coordinatorLayout: CoordinatorLayout
    @BindView(R.id.slideView)
    lateinit var slideToUnlockView: SlideToUnlockView
    @BindView(R.id.textViewDeleteAccount)
    lateinit var textViewDeleteAccount: TextView
    @BindView(R.id.viewClose)
    lateinit var viewClose: ImageView
    @BindView(R.id.viewProgress)
    lateinit var viewProgress: View

    lateinit var presenter: DeleteAccountPresenter

    private lateinit var unbinder: Unbinder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_fragment_delete_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        presenter.attachView(this)

        slideToUnlockView.setSlideToUnlockListener(object : SlideToUnlockClosedListener {
            override fun onClosed() {
                presenter.deleteAccount()
            }
        })

        viewClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter.onCancelClicked()
            }
        })

        // Both !! checks throw if the fragment was not created through newInstance.
        val destroyUserMessage = arguments!!.getParcelable<DestroyUserMessage>("destroy user message")
        presenter.showDestroyUserMessage(destroyUserMessage!!)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The slider is handed to the base class here, after the activity exists, rather than in
        // onViewCreated.
        attachSlideToUnlockView(slideToUnlockView)
    }

    override fun onDestroyView() {
        presenter.detachView()
        unbinder.unbind()
        super.onDestroyView()
    }

    override fun setDeleteAccountText(text: String) {
        textViewDeleteAccount.text = text
    }

    override fun showSnackbar(text: String) {
        SnackbarHelper.showSnackbar(coordinatorLayout, text)
    }

    override fun resetSlideToUnlock() {
        slideToUnlockView.reset()
    }

    override fun showProgress() {
        viewProgress.visibility = View.VISIBLE
        // Stops the user from cancelling the sheet while the request runs; hideProgress allows it
        // again.
        isCancelable = false
    }

    override fun hideProgress() {
        viewProgress.visibility = View.GONE
        isCancelable = true
    }

    override fun vibrate() {
        // The safe cast leaves vibrator null when the service is missing, and then no vibration
        // happens; the duration is 500 ms.
        val vibrator = context!!.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.vibrate(500)
    }

    override fun navigateToStart() {
        val startIntent = DifferentStartActivity.createStartIntent(context!!, false)
        // Clearing the task leaves the start screen as the only activity, so Back cannot return to
        // this sheet.
        startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        startActivity(startIntent)
    }

    override fun closeView() {
        dismiss()
    }
}
