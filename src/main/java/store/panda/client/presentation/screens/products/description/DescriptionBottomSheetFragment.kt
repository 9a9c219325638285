/*
 * Shows a Description's title and text in a bottom sheet. newInstance stores the Description in
 * the fragment arguments, and onViewCreated reads it back after injecting the presenter, binding
 * views and attaching itself to the presenter. The close button hands the click to the presenter
 * rather than dismissing the sheet itself. onDestroyView releases the view bindings and detaches
 * from the presenter.
 */
package store.panda.client.presentation.screens.products.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import store.panda.client.R
import store.panda.client.data.model.Description
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.ProportionalBottomSheetFragment
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissiblePresenter
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleView

class DescriptionBottomSheetFragment : ProportionalBottomSheetFragment(), DismissibleView {

    @BindView(R.id.bottom_fragment_description_title) lateinit var textViewTitle: TextView
    @BindView(R.id.bottom_fragment_description_text) lateinit var textViewDescription: TextView

    lateinit var presenter: DismissiblePresenter

    private lateinit var unbinder: Unbinder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_fragment_description, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        presenter.attachView(this)

        // The cast to non-null Description throws if the arguments or the key are absent, so the
        // fragment must be created through newInstance.
        val description = arguments?.getParcelable<Description>(KEY_DESCRIPTION) as Description

        textViewTitle.text = description.title
        textViewDescription.text = description.text
    }

    override fun onDestroyView() {
        unbinder.unbind()
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * Closes the sheet; the close button reaches this through the presenter.
     */
    override fun close() {
        dismiss()
    }

    @OnClick(R.id.bottom_fragment_description_close)
    fun onCloseButtonClicked() {
        presenter.dismiss()
    }

    companion object {
        private const val KEY_DESCRIPTION = "description"

        @JvmStatic
        fun newInstance(description: Description): DescriptionBottomSheetFragment {
            return DescriptionBottomSheetFragment().apply {
                // Description must be Parcelable to go into the Bundle, and it is read back under
                // the same key in onViewCreated.
                arguments = Bundle().apply { putParcelable(KEY_DESCRIPTION, description) }
            }
        }
    }
}
