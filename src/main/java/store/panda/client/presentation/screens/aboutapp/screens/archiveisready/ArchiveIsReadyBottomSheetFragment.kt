/*
 * Shows a bottom sheet with a ready archive link. The fragment reads PersonalData from its
 * arguments and hands it to the presenter, which calls back showLink, copyLink, requestReload or
 * closeView. Clicks on the copy and close icons go to the presenter rather than acting directly. A
 * reload request is forwarded to whichever host implements ReloadListener.
 */
package store.panda.client.presentation.screens.aboutapp.screens.archiveisready

import android.content.Context
import android.os.Bundle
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
import store.panda.client.data.cart.PersonalData
import store.panda.client.presentation.base.BaseBottomSheetFragment
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.aboutapp.ReloadListener
import store.panda.client.presentation.util.ClipboardHelper
import store.panda.client.presentation.util.SnackbarHelper

class ArchiveIsReadyBottomSheetFragment : BaseBottomSheetFragment(), ArchiveIsReadyView {

    @Inject lateinit var presenter: ArchiveIsReadyPresenter
    @Inject lateinit var clipboardManager: ClipboardHelper

    @BindView(R.id.rootView) lateinit var rootView: View
    @BindView(R.id.viewCopy) lateinit var viewCopy: ImageView
    @BindView(R.id.viewClose) lateinit var viewClose: ImageView
    @BindView(R.id.textViewLink) lateinit var textViewLink: TextView

    private lateinit var unbinder: Unbinder

    private var listener: ReloadListener? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // The host activity is tried first, then the parent fragment; if neither implements
        // ReloadListener the listener stays null and requestReload does nothing.
        listener = context as? ReloadListener ?: parentFragment as? ReloadListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_fragment_archive_is_ready, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)

        // Injection must come first so the presenter exists, and the view must be attached before
        // showPersonalData, since the presenter calls back into it straight away.
        presenter.attachView(this)
        viewClose.setOnClickListener { presenter.onCloseClicked() }
        viewCopy.setOnClickListener { presenter.onCopyLinkClicked() }

        val personalData = arguments?.getParcelable<PersonalData>(KEY_PERSONAL_DATA)
        // Throws if the fragment was not built through newInstance, because the argument would
        // then be missing.
        presenter.showPersonalData(personalData!!)
    }

    override fun onDestroyView() {
        unbinder.unbind()
        presenter.detachView()

        super.onDestroyView()
    }

    companion object {
        private const val KEY_PERSONAL_DATA = "personal data"

        /**
         * Fills the KEY_PERSONAL_DATA argument that onViewCreated reads back; the arguments Bundle
         * survives fragment recreation.
         */
        fun newInstance(personalData: PersonalData): ArchiveIsReadyBottomSheetFragment {
            val fragment = ArchiveIsReadyBottomSheetFragment()

            val args = Bundle()
            args.putParcelable(KEY_PERSONAL_DATA, personalData)
            fragment.arguments = args

            return fragment
        }
    }

    override fun showLink(url: String) {
        textViewLink.text = url
    }

    override fun copyLink() {
        // Copies whatever the link TextView currently holds, so it relies on showLink having set
        // the URL first.
        clipboardManager.copyText(context, textViewLink.text.toString())
        SnackbarHelper.showMessage(rootView, getString(R.string.common_copied))
    }

    override fun requestReload() {
        listener?.onReloadRequested()
    }

    override fun closeView() {
        dismiss()
    }
}
