/*
 * Shows a bottom sheet after a discussion is created and passes its close and apply taps to a
 * presenter, which dismisses the sheet. The presenter is injected and attached in onViewCreated
 * and detached in onDestroyView, so it is bound to this view only while the view exists.
 */
package store.panda.client.presentation.screens.discussions.create.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import store.panda.client.R
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.ProportionalBottomSheetFragment
import javax.inject.Inject

class DiscussionCreatedBottomSheetFragment : ProportionalBottomSheetFragment(), DiscussionCreatedView {

    @Inject lateinit var presenter: DiscussionCreatedPresenter

    private lateinit var unbinder: Unbinder

    companion object {
        @JvmStatic
        fun create(): DiscussionCreatedBottomSheetFragment {
            return DiscussionCreatedBottomSheetFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discussion_created, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Bindings are released and the presenter is detached before the base teardown, matching
        // the setup order in onViewCreated.
        unbinder.unbind()
        presenter.detachView()
        super.onDestroyView()
    }

    @OnClick(R.id.viewClose) fun onCloseButtonClicked() {
        presenter.onCloseClicked()
    }

    @OnClick(R.id.buttonDiscussionApply) fun onApplyButtonClicked() {
        presenter.onApplyClicked()
    }

    override fun closeDialog() {
        dismiss()
    }
}
