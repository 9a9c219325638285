/*
 * Drives an email-and-password sign-in screen as the view side of a presenter. onCreate reads a
 * screen mode, an optional address and a prefilled email from the launching Intent, binds views,
 * injects and attaches the presenter, lays out the password help icon once, wires listeners, and
 * finally passes the Intent values to the presenter's init. User events go to the presenter:
 * validation on focus loss, login, help and create account. The presenter calls back through the
 * LoginOnlyEmailView methods to show errors, a progress dialog or other screens, or to finish with
 * RESULT_OK. The presenter is detached in onDestroy.
 */
package ru.cynetro.jin.ui.loginandregistration.loginonlyemail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.remote.params.AddressPostParams;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.loginandregistration.registration.RegistrationActivity;
import ru.cynetro.jin.ui.loginandregistration.restorepassword.RestorePasswordActivity;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class LoginOnlyEmailActivity extends BaseDaggerActivity implements LoginOnlyEmailView {

    public static final String EXTRA_SCREEN_MODE = "ru.cynetro.jin.EXTRA.screenMode";
    public static final String EXTRA_ADDRESS_FROM_EDIT_ADDRESS = "ru.cynetro.jin.EXTRA.addressFromEditAddress";
    public static final String EXTRA_EMAIL = "ru.cynetro.jin.EXTRA.email";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textInputLayoutLogin)
    TextInputLayout textInputLayoutLogin;
    @BindView(R.id.textInputLayoutPassword)
    TextInputLayout textInputLayoutPassword;
    @BindView(R.id.editTextPassword)
    EditText editTextPassword;
    @BindView(R.id.editTextLogin)
    EditText editTextLogin;
    @BindView(R.id.imageViewHelpPassword)
    ImageView imageViewHelpPassword;
    @BindView(R.id.buttonLoginEnter)
    Button buttonLogin;
    @BindView(R.id.viewRootLogin)
    ViewGroup viewRootLogin;
    @BindView(R.id.layoutPassword)
    View layoutPassword;

    /**
     * Set only through activityComponent().inject(this) in onCreate, so it is null before that
     * call.
     */
    LoginOnlyEmailPresenter loginPresenter;
    ProgressDialog progressDialog;
    /**
     * These three come from the Intent in onCreate; screenMode and address are passed unchanged
     * into every login call.
     */
    int screenMode;
    AddressPostParams address;
    String email;

    public static Intent createStartIntent(Context context, int screenMode, AddressPostParams address, String email) {
        Intent intent = new Intent(context, LoginOnlyEmailActivity.class);
        intent.putExtra(EXTRA_SCREEN_MODE, screenMode);
        intent.putExtra(EXTRA_EMAIL, email);

        // The address extra is added only when non-null, so onCreate then reads null for it; a
        // missing screen mode reads back as 0.
        if (address != null) {
            intent.putExtra(EXTRA_ADDRESS_FROM_EDIT_ADDRESS, address);
        }

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_only_email);
        // Views are bound before injection and attachView, so the view fields are already set when
        // the presenter gets this view.
        ButterKnife.bind(this);
        activityComponent().inject(this);
        loginPresenter.attachView(this);

        screenMode = getIntent().getIntExtra(EXTRA_SCREEN_MODE, 0);
        address = getIntent().getParcelableExtra(EXTRA_ADDRESS_FROM_EDIT_ADDRESS);
        email = getIntent().getStringExtra(EXTRA_EMAIL);

        toolbar.setTitle(getString(R.string.auth_toolbar_title));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(this, v));

        // The positioning needs measured sizes, which exist only after layout, so the work runs in
        // a pre-draw callback, once.
        layoutPassword.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int[] textSizeAttr = new int[]{android.R.attr.textSize};
                TypedArray arr = obtainStyledAttributes(R.style.TextInputLayoutTextHint, textSizeAttr);
                // The style's textSize comes back as a string with a two-character unit suffix.
                // The suffix is cut off, the rest is parsed as a float, truncated to int and
                // passed through ViewUtils.dpToPx, so "16sp" yields 16 before conversion. The help
                // icon's top margin is that size less 3 dp.
                int desiredTextSize = ViewUtils.dpToPx((int) Float.valueOf(arr.getString(0).substring(0, arr.getString(0).length() - 2)).floatValue());
                arr.recycle();

                FrameLayout.LayoutParams paramsPassword = ((FrameLayout.LayoutParams) textInputLayoutPassword.getLayoutParams());
                FrameLayout.LayoutParams paramsHelp = (FrameLayout.LayoutParams) imageViewHelpPassword.getLayoutParams();
                paramsHelp.topMargin = desiredTextSize - ViewUtils.dpToPx(3);

                // Padding is what remains of the field's measured height after its top padding and
                // the icon's own height, and it is applied on all four sides of the icon. For
                // example, height 120, top padding 40 and icon height 48 give 32.
                int padding = editTextPassword.getMeasuredHeight() - editTextPassword.getPaddingTop() - imageViewHelpPassword.getDrawable().getIntrinsicHeight();
                imageViewHelpPassword.setPadding(padding, padding, padding, padding);
                // The icon's right margin plus its padding must reach at least the password
                // layout's right margin plus the field's right padding. With 0 and 24, a padding
                // of 10 gives rightMargin 14 (10 + 14 = 24), while a padding of 32 just uses 32.
                if (padding < paramsPassword.rightMargin + editTextPassword.getPaddingRight()) {
                    paramsHelp.rightMargin = paramsPassword.rightMargin + editTextPassword.getPaddingRight() - padding;
                } else {
                    paramsHelp.rightMargin = padding;
                }

                // Widens the field's right padding by the icon's padded width, so typed text stops
                // before the icon.
                editTextPassword.setPadding(editTextPassword.getPaddingLeft(), editTextPassword.getPaddingTop(),
                        padding + imageViewHelpPassword.getDrawable().getIntrinsicWidth() + editTextPassword.getPaddingRight(),
                        editTextPassword.getPaddingBottom());

                // Removes itself so this runs only once; returning false cancels this drawing
                // pass, and the next pass uses the changed margins and padding.
                viewRootLogin.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        // Email and password are validated when their fields lose focus, not on every keystroke.
        textInputLayoutLogin.getEditText().setOnFocusChangeListener((v, hasFocus) -> onLoginFocusChange(this, v, hasFocus));
        textInputLayoutPassword.getEditText().setOnFocusChangeListener((v, hasFocus) -> onPasswordFocusChange(this, v, hasFocus));
        // The keyboard's Done action logs in at once with the current field values, as
        // collectEmailLoginData does; other actions return false so default handling goes on.
        textInputLayoutPassword.getEditText().setOnEditorActionListener((textView, action, event) -> onPasswordEditorAction(this, textView, action, event));
        imageViewHelpPassword.setOnClickListener(v -> onHelpClick(this, v));
        // The login button goes through the presenter's onLoginClicked instead of calling login
        // itself.
        buttonLogin.setOnClickListener(v -> onLoginClick(this, v));
        editTextLogin.addTextChangedListener(createLoginChangeListener());

        // Called last, so the presenter's first callbacks, such as setEmail, find the views bound
        // and the listeners in place.
        loginPresenter.init(screenMode, address, email);
    }

    private static void onNavigationClick(LoginOnlyEmailActivity activity, View v) {
        activity.onBackPressed();
    }

    private static void onLoginFocusChange(LoginOnlyEmailActivity activity, View view, boolean hasFocus) {
        if (!hasFocus) {
            String email = ((EditText) view).getText().toString();
            activity.loginPresenter.validateEmail(email);
        }
    }

    private static void onPasswordFocusChange(LoginOnlyEmailActivity activity, View view, boolean hasFocus) {
        if (!hasFocus) {
            String password = ((EditText) view).getText().toString();
            activity.loginPresenter.validatePassword(password);
        }
    }

    private static boolean onPasswordEditorAction(LoginOnlyEmailActivity activity, TextView textView, int action, KeyEvent event) {
        if (action == EditorInfo.IME_ACTION_DONE) {
            String email = activity.textInputLayoutLogin.getEditText().getText().toString();
            String password = activity.textInputLayoutPassword.getEditText().getText().toString();
            activity.loginPresenter.login(email, password, activity.address, activity.screenMode);
            return true;
        }
        return false;
    }

    private static void onHelpClick(LoginOnlyEmailActivity activity, View v) {
        activity.loginPresenter.onPasswordHelpClicked();
    }

    private static void onLoginClick(LoginOnlyEmailActivity activity, View v) {
        activity.textInputLayoutLogin.getEditText().getText().toString();
        activity.loginPresenter.onLoginClicked();
    }

    private TextWatcher createLoginChangeListener() {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the email resets the login field's error, so a shown error goes away
                // as soon as the user types.
                textInputLayoutLogin.setError("");
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling into this destroyed activity; a dialog still
        // on screen is closed so it does not outlive it.
        loginPresenter.detachView();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void collectEmailLoginData() {
        // Sends both fields, with the Intent's address and screen mode, to the same login call the
        // Done action uses.
        loginPresenter.login(editTextLogin.getText().toString(), editTextPassword.getText().toString(), address, screenMode);
    }

    @Override
    public void showEmailError() {
        textInputLayoutLogin.setError(getString(R.string.login_error_email));
    }

    @Override
    public void showPasswordError() {
        textInputLayoutPassword.setError(getString(R.string.login_error_password));
    }

    @Override
    public void hideEmailError() {
        textInputLayoutLogin.setError("");
    }

    @Override
    public void hidePasswordError() {
        textInputLayoutPassword.setError("");
    }

    @Override
    public void showCreateAccountScreen() {
        startActivity(RegistrationActivity.createStartIntent(this));
    }

    @Override
    public void showPasswordRecoveryScreen() {
        // The recovery screen receives whatever is currently typed in the email field.
        startActivity(RestorePasswordActivity.getStartIntent(this, editTextLogin.getText().toString()));
    }

    @Override
    public void showProgressDialog() {
        // Each call creates a new dialog and replaces the field, so hideProgressDialog dismisses
        // only the most recent one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.login_dialog));
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showLoginError(String errorMessage) {
        ViewUtils.showMessage(viewRootLogin, errorMessage);
    }

    @Override
    public void setResultAndFinish() {
        // Reports success to the caller with RESULT_OK and an empty Intent before closing.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void hideKeyboard() {
        ViewUtils.hideKeyboard(this);
    }

    @Override
    public void setEmail(String email) {
        // Does nothing if the layout has no EditText; a null or empty email still sets the text
        // but skips moving the cursor to the end.
        if (textInputLayoutLogin.getEditText() != null) {
            textInputLayoutLogin.getEditText().setText(email);
            if (!TextUtils.isEmpty(email)){
                textInputLayoutLogin.getEditText().setSelection(email.length());
            }
        }
    }

    @Override
    public void showRegisterButtonInToolbar() {
        toolbar.inflateMenu(R.menu.create_user);
        // The menu item consumes its click by returning true and forwards it to the presenter's
        // onCreateAccountClicked.
        toolbar.getMenu().findItem(R.id.create_user).setOnMenuItemClickListener(item -> onCreateUserMenuClick(this, item));
    }

    private static boolean onCreateUserMenuClick(LoginOnlyEmailActivity activity, MenuItem item) {
        activity.loginPresenter.onCreateAccountClicked();
        return true;
    }

    @Override
    public void enableHintAnimation() {
        // Hint animation is turned on only when textInputLayoutLogin.a() returns false.
        if (!textInputLayoutLogin.a()) {
            textInputLayoutLogin.setHintAnimationEnabled(true);
        }
    }
}
