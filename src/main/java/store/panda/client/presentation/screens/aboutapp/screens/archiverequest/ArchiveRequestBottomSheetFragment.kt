/*
 * Shows the archive request sheet: the message from its arguments is displayed, and closing the
 * slide-to-unlock control asks the presenter to request the archive. While the request runs, the
 * presenter shows progress, which also makes the sheet non-cancelable. On success it vibrates,
 * notifies the ReloadListener host and dismisses; on failure it resets the slider and shows the
 * error in a snackbar. The fragment holds only view logic, and every decision goes through
 * ArchiveRequestPresenter.
 */
package store.panda.client.presentation.screens.aboutapp.screens.archiverequest

import android.content.Context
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
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.cart.PersonalDataRequestMessage
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.BaseSlideToUnlockFragment
import store.panda.client.presentation.screens.aboutapp.ReloadListener
import store.panda.client.presentation.util.SnackbarHelper
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockClosedListener
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockView

class ArchiveRequestBottomSheetFragment : BaseSlideToUnlockFragment(), ArchiveRequestView {

    @Inject lateinit var presenter: ArchiveRequestPresenter

    @BindView(R.id.viewClose) lateinit var viewClose: ImageView
    @BindView(R.id.viewProgress) lateinit var viewProgress: View
    @BindView(R.id.textViewRequestMessage) lateinit var textViewRequestMessage: TextView
    @BindView(R.id.coordinatorLayout) lateinit var coordinatorLayout: CoordinatorLayout
    @BindView(R.id.slideView) lateinit var slideToUnlockView: SlideToUnlockView

    private lateinit var unbinder: Unbinder

    private var listener: ReloadListener? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // Activity first, then parent fragment; null when neither implements ReloadListener, which
        // makes requestReload do nothing.
        listener = context as? ReloadListener ?: parentFragment as? ReloadListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_fragment_archive_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)

        // Attached before the slider listener and showRequestMessage, both of which call back into
        // the view through the presenter.
        presenter.attachView(this)
        slideToUnlockView.setSlideToUnlockListener(object : SlideToUnlockClosedListener {
            override fun onClosed() {
                presenter.requestArchive()
            }
        })
        viewClose.setOnClickListener { presenter.onCloseClicked() }

        val data =
            arguments?.getParcelable<PersonalDataRequestMessage>(KEY_PERSONAL_DATA_REQUEST_MESSAGE)
        // Throws if the fragment was created without newInstance, since the message argument would
        // be absent.
        presenter.showRequestMessage(data!!)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated in the fragment lifecycle, so the bound slideToUnlockView is
        // already available to the base class here.
        attachSlideToUnlockView(slideToUnlockView)
    }

    override fun onDestroyView() {
        presenter.detachView()
        unbinder.unbind()

        super.onDestroyView()
    }

    companion object {
        private const val KEY_PERSONAL_DATA_REQUEST_MESSAGE = "personal data request message"

        fun newInstance(
            personalDataRequestMessage: PersonalDataRequestMessage
        ): ArchiveRequestBottomSheetFragment {
            val fragment = ArchiveRequestBottomSheetFragment()

            val args = Bundle()
            args.putParcelable(KEY_PERSONAL_DATA_REQUEST_MESSAGE, personalDataRequestMessage)
            fragment.arguments = args

            return fragment
        }
    }

    override fun showRequestMessage(text: String) {
        textViewRequestMessage.text = text
    }

    override fun resetSlider() {
        slideToUnlockView.reset()
    }

    override fun showProgress() {
        viewProgress.visibility = View.VISIBLE
        // Blocks back-press and outside-touch dismissal while the request is in flight;
        // hideProgress restores it on both outcomes.
        isCancelable = false
    }

    override fun hideProgress() {
        viewProgress.visibility = View.GONE
        isCancelable = true
    }

    override fun showError(text: String) {
        SnackbarHelper.showError(coordinatorLayout, text)
    }

    override fun requestReload() {
        listener?.onReloadRequested()
    }

    override fun vibrateDevice() {
        // Skips vibration without error when the system service is not a Vibrator; context!!
        // throws if the fragment is detached.
        val vibrator = context!!.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // The duration is in milliseconds, so this vibrates for half a second.
        vibrator.vibrate(500)
    }

    override fun closeView() {
        dismiss()
    }
}
