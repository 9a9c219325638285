/*
 * Runs the email-and-password login screen, turning field, button and keyboard events into calls
 * on an injected presenter and exposing the view callbacks that the presenter drives. onCreate
 * reads the extras written by createStartIntent, binds the views, injects the presenter, attaches
 * itself, installs the listeners, then hands the screen mode, address and email to the presenter.
 * The presenter answers through methods that show or clear field errors, toggle a progress dialog,
 * open registration or password recovery, or finish with RESULT_OK. The presenter stays attached
 * from onCreate until onDestroy.
 */
package store.panda.client.presentation.screens.loginandregistration.loginonlyemail

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.Address
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.loginandregistration.registration.RegistrationActivity
import store.panda.client.presentation.screens.loginandregistration.restorepassword.RestorePasswordActivity
import store.panda.client.presentation.util.UiUtils

class LoginOnlyEmailActivity : BaseDaggerActivity(), LoginOnlyEmailView {

    /**
     * Defaults to 0 when the start intent carries no mode; it is passed unchanged to every
     * loginWithEmail call.
     */
    internal var screenMode: Int = 0
    /**
     * Null when the caller supplied no address; it is forwarded as is to the presenter.
     */
    internal var address: Address? = null

    /**
     * Holds at most one live dialog; showProgressDialog replaces it and onDestroy dismisses it.
     */
    internal var progressDialog: ProgressDialog? = null

    @Inject
    lateinit var loginPresenter: LoginOnlyEmailPresenter

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.textInputLayoutLogin)
    lateinit var textInputLayoutLogin: TextInputLayout
    @BindView(R.id.textInputLayoutPassword)
    lateinit var textInputLayoutPassword: TextInputLayout

    @BindView(R.id.editTextLogin)
    lateinit var editTextLogin: EditText
    @BindView(R.id.editTextPassword)
    lateinit var editTextPassword: EditText

    @BindView(R.id.buttonLoginEnter)
    lateinit var buttonLogin: Button
    @BindView(R.id.buttonRegister)
    lateinit var buttonRegister: Button

    @BindView(R.id.textViewForgotPassword)
    lateinit var textViewForgotPassword: TextView

    @BindView(R.id.viewRootLogin)
    lateinit var viewRootLogin: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_only_email)
        // Binding has to come before the listener setup below, because the lateinit views are not
        // set until it runs.
        ButterKnife.bind(this)
        activityComponent().inject(this)
        // The view is attached before onAccountDataLoaded, so the presenter can already call back
        // (for example setEmail) during that first call.
        loginPresenter.attachView(this)

        screenMode = intent.getIntExtra(EXTRA_SCREEN_MODE, 0)
        address = intent.getParcelableExtra(EXTRA_ADDRESS_FROM_EDIT_ADDRESS)

        val email: String? = intent.getStringExtra(EXTRA_EMAIL)

        toolbar.title = getString(R.string.auth_email_toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Any non-empty text clears the email error. Emptying the field leaves an existing error
        // shown.
        editTextLogin.addTextChangedListener(CallbackTextWatcher { text ->
            if (text.isNotEmpty()) {
                textInputLayoutLogin.error = null
            }
        })
        // The forgot-password link is shown only while the password field is empty
        textInputLayoutPassword.editText?.addTextChangedListener(CallbackTextWatcher { text ->
            textViewForgotPassword.apply {
                visibility = if (text.isNotEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        // The button sends no text to the presenter itself. The fields are read only when
        // collectEmailLoginData runs.
        buttonLogin.setOnClickListener {
            loginPresenter.onLoginDataRequested()
        }
        buttonRegister.setOnClickListener {
            loginPresenter.onCreateAccountClicked()
        }
        textViewForgotPassword.setOnClickListener {
            loginPresenter.onForgotPasswordClicked()
        }

        // Email and password are checked only when their field loses focus, not on each keystroke.
        textInputLayoutLogin.editText?.onFocusChangeListener = CallbackFocusListener { s ->
            loginPresenter.onEmailChanged(s)
        }
        textInputLayoutPassword.editText?.onFocusChangeListener = CallbackFocusListener { s ->
            loginPresenter.validatePassword(s)
        }
        // The keyboard Done action submits the current field text straight to loginWithEmail.
        // Returning true consumes the action, and false leaves other actions to default handling.
        textInputLayoutPassword.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginPresenter.loginWithEmail(
                        textInputLayoutLogin.editText?.text.toString(),
                        textInputLayoutPassword.editText?.text.toString(),
                        address, screenMode)
                true
            } else {
                false
            }
        }

        loginPresenter.onAccountDataLoaded(screenMode, address, email)
    }

    /**
     * The dialog is dismissed before super.onDestroy so its window does not outlive the activity.
     * The presenter is detached last.
     */
    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()
        loginPresenter.detachView()
    }

    override fun collectEmailLoginData() {
        loginPresenter.loginWithEmail(editTextLogin.text.toString(), editTextPassword.text.toString(), address, screenMode)
    }

    override fun showEmailError() {
        textInputLayoutLogin.error = getString(R.string.login_error_email)
    }

    override fun showPasswordError() {
        textInputLayoutPassword.error = getString(R.string.login_error_password)
    }

    override fun hideEmailError() {
        textInputLayoutLogin.error = null
    }

    override fun hidePasswordError() {
        textInputLayoutPassword.error = null
    }

    override fun showCreateAccountScreen() {
        startActivity(RegistrationActivity.createStartIntent(this@LoginOnlyEmailActivity))
    }

    override fun showPasswordRecoveryScreen() {
        startActivity(RestorePasswordActivity.getStartIntent(this@LoginOnlyEmailActivity, editTextLogin.text.toString()))
    }

    override fun showProgressDialog() {
        // The previous dialog is dismissed first, so repeated calls never stack dialogs.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(this@LoginOnlyEmailActivity).apply {
            setMessage(getString(R.string.login_dialog))
            show()
        }
    }

    /**
     * The reference is kept after dismissing, so the dismiss in onDestroy may act on an already
     * hidden dialog.
     */
    override fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun showLoginError(error: String) {
        UiUtils.showSnackbar(viewRootLogin, error)
    }

    override fun setResultAndFinish() {
        // The empty result intent tells the caller only that login succeeded; no data is returned.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun hideKeyboard() {
        UiUtils.hideKeyboard(this@LoginOnlyEmailActivity)
    }

    override fun setEmail(email: String) {
        textInputLayoutLogin.editText?.setText(email)
        if (!TextUtils.isEmpty(email)) {
            textInputLayoutLogin.editText?.setSelection(email.length)
        }
    }

    /**
     * The callback runs twice per edit, from onTextChanged and again from afterTextChanged. Both
     * callbacks here give the same result when run twice.
     */
    class CallbackTextWatcher(private val callback: (String) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            callback(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
            callback(s.toString())
        }
    }

    /**
     * Fires only when an EditText loses focus, passing its final text. Gaining focus and
     * non-EditText views are ignored.
     */
    class CallbackFocusListener(private val callback: (String) -> Unit) : View.OnFocusChangeListener {

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (!hasFocus && v is EditText) {
                val string = v.text.toString()
                callback(string)
            }
        }
    }

    companion object {

        /**
         * These keys are written only by createStartIntent and read back in onCreate.
         */
        private const val EXTRA_SCREEN_MODE = "ru.cynetro.jin.EXTRA.screenMode"
        private const val EXTRA_ADDRESS_FROM_EDIT_ADDRESS = "ru.cynetro.jin.EXTRA.addressFromEditAddress"
        private const val EXTRA_EMAIL = "ru.cynetro.jin.EXTRA.email"

        fun createStartIntent(context: Context, screenMode: Int, address: Address?, email: String?): Intent {
            return Intent(context, LoginOnlyEmailActivity::class.java).apply {
                putExtra(EXTRA_SCREEN_MODE, screenMode)
                putExtra(EXTRA_EMAIL, email)
                putExtra(EXTRA_ADDRESS_FROM_EDIT_ADDRESS, address)
            }
        }
    }
}
