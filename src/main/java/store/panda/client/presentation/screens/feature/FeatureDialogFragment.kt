/*
 * Shows a new-feature dialog pinned to the bottom of the screen at full display width, with a
 * transparent background and no title bar. Its action and close buttons go to a presenter, which
 * calls back closeDialog or openHelp. Showing and closing the dialog each send an analytics event.
 */
package store.panda.client.presentation.screens.feature

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import store.panda.client.R
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.help.help.main.HelpActivity
import javax.inject.Inject

class FeatureDialogFragment : DialogFragment(), FeatureView {

    @Inject lateinit var featurePresenter: FeaturePresenter
    private lateinit var unbinder: Unbinder

    @BindView(R.id.buttonAction) lateinit var buttonAction: Button
    @BindView(R.id.buttonClose) lateinit var buttonClose: Button
    @BindView(R.id.textViewMessage) lateinit var textView: TextView

    companion object {
        fun create(): FeatureDialogFragment {
            return FeatureDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_feature, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound first because the click listeners below use the bound buttons. Injection
        // then has to come before attachView.
        unbinder = ButterKnife.bind(this, view)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        featurePresenter.attachView(this)

        buttonAction.setOnClickListener { _ ->
            featurePresenter.onActionClicked()
        }

        buttonClose.setOnClickListener { _ ->
            featurePresenter.onCloseClicked()
        }

        // This runs on every view creation, so a recreated dialog logs the show event again.
        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.ACTION_SHOW_NEW_FEATURE,
                Parameter("type", "tracking"))
    }

    /**
     * The window is configured here because requestFeature must be called before any content is
     * set. The transparent background lets the layout's own background show through.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog = super.onCreateDialog(savedInstanceState)

        val window = dialog.window

        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    /**
     * Sizing happens in onResume, once the dialog window exists. Its width is set to the display's
     * pixel width, and it is anchored to the bottom of the screen.
     */
    override fun onResume() {
        super.onResume()

        val activity = activity

        activity?.run {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)

            dialog.window?.run {
                attributes?.width = displayMetrics.widthPixels
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onDestroyView() {
        unbinder.unbind()
        super.onDestroyView()
    }

    /**
     * The close event is sent after the dismiss, so every path through the presenter that closes
     * the dialog logs it.
     */
    override fun closeDialog() {
        dialog?.dismiss()

        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.ACTION_CLOSE_NEW_FEATURE,
                Parameter("type", "tracking"))
    }

    override fun openHelp() {
        // context!! throws if the fragment is no longer attached to a context.
        startActivity(HelpActivity.createIntentWithQuery(context!!, getString(R.string.feature_query)))
    }
}
