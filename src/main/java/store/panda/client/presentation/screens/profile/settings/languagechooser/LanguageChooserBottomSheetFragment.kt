/*
 * Shows the languages from a LanguageUserSettings as a radio list in a bottom sheet and lets the
 * user save a new one. newInstance stores the settings in the arguments, and onActivityCreated
 * injects dependencies, attaches the presenter, reads those arguments back and asks the presenter
 * to load them. The presenter answers through showLanguages. The button's listener passes the
 * checked language to the presenter, whose callbacks drive the button state, the error snackbar
 * and dismissal. A successful change is forwarded to the host activity or parent fragment before
 * the sheet closes.
 */
package store.panda.client.presentation.screens.profile.settings.languagechooser

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.CoordinatorLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.domain.analytics.Analytics
import store.panda.client.presentation.base.BaseBottomSheetFragment
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.profile.settings.LanguageUserSettings
import store.panda.client.presentation.screens.profile.settings.SettingsItemValueListener
import store.panda.client.presentation.util.RadioButtonFactory
import store.panda.client.presentation.util.SnackbarHelper
import store.panda.client.presentation.views.SymmetricProgressButton

class LanguageChooserBottomSheetFragment:BaseBottomSheetFragment(),LanguageChooserView{
    @Inject internal lateinit var presenter:LanguageChooserDismissiblePresenter
    @Inject internal lateinit var radioButtonHolderFactory:RadioButtonFactory
    /**
     * Taken from the host activity if it implements the listener, otherwise from the parent
     * fragment. It stays null if neither does, and then a change is not reported.
     */
    private var settingsListener:SettingsItemValueListener?=null
    @BindView(R.id.radioGroupLanguages) internal lateinit var radioGroupLanguages:RadioGroup
    @BindView(R.id.viewClose) internal lateinit var viewClose:ImageView
    @BindView(R.id.viewScrollContent) internal lateinit var viewScrollContent:View
    @BindView(R.id.buttonChangeLanguage) internal lateinit var buttonChangeLanguage:SymmetricProgressButton
    @BindView(R.id.coordinatorLayout) lateinit var container:View
    private lateinit var unbinder:Unbinder
    override fun onAttach(context:Context){super.onAttach(context)
        if(context is SettingsItemValueListener){
            settingsListener=context
        }else if(parentFragment is SettingsItemValueListener){
            settingsListener=parentFragment as SettingsItemValueListener
        }
    }

    override fun onCreateView(inflater:LayoutInflater,container:ViewGroup?,savedInstanceState:Bundle?):View?{
        val view=inflater.inflate(R.layout.fragment_language_chooser_bottom_sheet,container,false)
        unbinder=ButterKnife.bind(this,view)
        return view
    }

    override fun onActivityCreated(savedInstanceState:Bundle?){
        super.onActivityCreated(savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        presenter.attachView(this)
        viewClose.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view:View){
                presenter.close()
            }
        })
        // Keep the scroll content clear of the button laid over it
        buttonChangeLanguage.post {
            val layoutParams=buttonChangeLanguage.layoutParams
            if(layoutParams is CoordinatorLayout.LayoutParams){
                viewScrollContent.setPadding(0,0,0,buttonChangeLanguage.height+layoutParams.topMargin+layoutParams.bottomMargin)
            }
        }
        // Throws if the fragment was not built through newInstance, since the key must match the
        // one written there.
        val languageUserSettings=arguments!!.getParcelable<Parcelable>("language user settings")!! as LanguageUserSettings
        buttonChangeLanguage.showLabel(getString(R.string.settings_button_choice_change))
        buttonChangeLanguage.setOnButtonClickListener(ChangeLanguageClickListener(languageUserSettings,this))
        presenter.loadSettings(languageUserSettings)
    }

    override fun onDestroyView(){
        // Detaching before unbinding keeps presenter callbacks from reaching views that are being
        // released.
        presenter.detachView()
        unbinder.unbind()
        super.onDestroyView()
    }

    override fun showLanguages(languageUserSettings:LanguageUserSettings){
        // Cleared first so that a repeated call does not add the buttons twice.
        radioGroupLanguages.removeAllViews()
        val dimensionPixelSize=resources.getDimensionPixelSize(R.dimen.language_choice_radio_button_margin)
        var checkedLanguageIndex=-1
        languageUserSettings.getItems().forEachIndexed {index,language ->
            radioGroupLanguages.addView(radioButtonHolderFactory.createLanguageButton(index,language),RadioGroup.LayoutParams(-1,-2).also {l ->
                l.setMargins(dimensionPixelSize,0,dimensionPixelSize,0)
            })
            // The first language whose code equals the selected code wins. For example, codes en,
            // de, de with de selected give index 1. With no match the index stays -1, and
            // check(-1) leaves nothing checked.
            if(checkedLanguageIndex==-1&&language.code==languageUserSettings.getSelectedCode())checkedLanguageIndex=index
        }
        radioGroupLanguages.check(checkedLanguageIndex)
    }

    /**
     * Called after the presenter has stored the new code in languageUserSettings, so the listener
     * receives the updated object.
     */
    override fun onLanguageChanged(languageUserSettings:LanguageUserSettings){
        settingsListener?.onSettingsItemValueChanged(languageUserSettings)
        dismiss()
    }

    override fun showProgress(){
        buttonChangeLanguage.showLoading()
    }

    override fun resetButton(){
        buttonChangeLanguage.showLabel(getString(R.string.settings_button_choice_change))
    }

    override fun showError(){
        SnackbarHelper.showMessage(container,getString(R.string.settings_language_choice_error))
    }

    override fun closeView(){
        dismiss()
    }

    companion object{
        fun newInstance(languageUserSettings:LanguageUserSettings):LanguageChooserBottomSheetFragment{
            return LanguageChooserBottomSheetFragment().also {
                it.arguments=Bundle().apply { putParcelable("language user settings",languageUserSettings) }
                // The transition is tracked when the instance is created, not when it is shown.
                Analytics.trackWithParams(Analytics.AnalyticsAction.TRANSITION_TO_CHANGE_PROFILE_LANGUAGE)
            }
        }
    }
}
