/*
 * Login screen that accepts a phone number and also offers Facebook, VK, Odnoklassniki and email
 * sign-in, all routed through an injected LoginPresenter. onCreate reads the screen mode and
 * optional address from the intent, sets up the PhoneFormatter and connects every control to the
 * presenter. The presenter then drives the screen through the LoginView methods, which show
 * dialogs, start sub-screens or begin a social SDK login. Results come back through
 * onActivityResult, which offers them first to Odnoklassniki, then to VK, then to Facebook and
 * this screen's own request codes. A completed phone verification is kept in three fields, and
 * confirmedPhone is dropped on any edit of the number.
 */
package ru.cynetro.jin.ui.loginandregistration.login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import ru.cynetro.jin.data.remote.request.AddressPostParams;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.base.formatter.PhoneFormatter;
import ru.cynetro.jin.ui.loginandregistration.loginonlyemail.LoginOnlyEmailActivity;
import ru.cynetro.jin.ui.loginandregistration.registration.RegistrationActivity;
import ru.cynetro.jin.ui.loginandregistration.selectcallingcode.CallingCodesActivity;
import ru.cynetro.jin.ui.main.MainActivity;
import ru.cynetro.jin.ui.phoneverification.PhoneVerificationActivity;
import ru.cynetro.jin.util.IntentUtils;
import ru.cynetro.jin.util.ViewUtils;

import ru.ok.android.sdk.Odnoklassniki;

import store.panda.client.R;

public class LoginActivity extends BaseDaggerActivity implements FacebookCallback<LoginResult>, LoginView {
    public static final String EXTRA_SCREEN_MODE = "ru.cynetro.jin.EXTRA.screenMode";
    public static final String EXTRA_ADDRESS_FROM_EDIT_ADDRESS =
            "ru.cynetro.jin.EXTRA.addressFromEditAddress";
    /**
     * Request code for the email login screen. Phone verification and country selection use the
     * literal codes 10 and 11 instead.
     */
    private static final int REQ_LOGIN_BY_EMAIL = 745;
    private static final int REQ_PERMISSIONS = 746;
    /**
     * Static, so it survives recreation of this activity and resets only with the process.
     */
    private static boolean suggestedAccountsRequested = false;

    /**
     * A null address is left out of the intent, so onCreate then reads null for it.
     */
    public static Intent createStartIntent(Context context, int screenMode,
                                           AddressPostParams address) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_SCREEN_MODE, screenMode);

        if (address != null) {
            intent.putExtra(EXTRA_ADDRESS_FROM_EDIT_ADDRESS, address);
        }
        return intent;
    }

    @BindView(R.id.viewRootLogin)
    ViewGroup viewRootLogin;
    @BindView(R.id.textInputLayoutLogin)
    TextInputLayout textInputLayoutLogin;
    @BindView(R.id.buttonLoginEnter)
    Button buttonLogin;
    @BindView(R.id.buttonFacebookEnter)
    ImageButton buttonFacebookEnter;
    @BindView(R.id.buttonVKEnter)
    ImageButton buttonVKEnter;
    @BindView(R.id.buttonOdnoklassnikiEnter)
    ImageButton buttonOdnoklassnikiEnter;
    @BindView(R.id.buttonEmailEnter)
    ImageButton buttonEmailEnter;
    @BindView(R.id.textViewCountryCode)
    TextView textViewCountryCode;
    @BindView(R.id.editTextLogin)
    EditText editTextLogin;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    LoginPresenter loginPresenter;

    ProgressDialog progressDialog;

    private PhoneFormatter formatter;
    private CallbackManager fbCallbackManager;
    private Odnoklassniki odnoklassniki;
    /**
     * Falls back to 0 when the extra is missing and is passed to every presenter login call.
     */
    int screenMode;
    AddressPostParams address;

    /**
     * Set together from the phone verification result; confirmedPhone being non-null is what marks
     * the phone as already verified on login.
     */
    String libverifyToken;
    String libverifySessionId;
    String confirmedPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The views are bound first and the presenter is injected before attachView and before the
        // formatter asks it for country codes below.
        activityComponent().inject(this);
        loginPresenter.attachView(this);

        screenMode = getIntent().getIntExtra(EXTRA_SCREEN_MODE, 0);
        address = getIntent().getParcelableExtra(EXTRA_ADDRESS_FROM_EDIT_ADDRESS);
        toolbar.setTitle(getString(R.string.auth_toolbar_title));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The raw field text, including any formatting, goes to the presenter only when focus
        // leaves the field.
        textInputLayoutLogin.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String text = ((EditText) v).getText().toString();
                loginPresenter.onPhoneFocusLost(text);
            }
        });
        // The formatter's listener enables the login button only while the number validates and
        // shows its errors on the input layout.
        formatter = new PhoneFormatter(textViewCountryCode, editTextLogin, loginPresenter.getCountryCodes(),
                loginPresenter.getDefaultCountryCode(), new PhoneFormatter.FormatterListener() {
            @Override
            public void onValidationChanged(boolean enable) {
                buttonLogin.setEnabled(enable);
            }

            @Override
            public void onError(String error) {
                textInputLayoutLogin.setError(error);
            }
        });
        formatter.init();

        textInputLayoutLogin.getEditText().setOnEditorActionListener((textView, actionID, event) -> {
            if (actionID == EditorInfo.IME_ACTION_DONE) {
                // The keyboard Done action and the login button call the same presenter method
                // with the verified flag and the formatter's current code and number.
                loginPresenter.onLoginClicked(confirmedPhone != null, formatter.getCountryCode(),
                        formatter.getPhoneNumber());
                return true;
            }
            // Other editor actions are not consumed and fall through to default handling.
            return false;
        });

        buttonLogin.setOnClickListener(view -> {
            loginPresenter.onLoginClicked(confirmedPhone != null, formatter.getCountryCode(),
                    formatter.getPhoneNumber());
        });

        buttonVKEnter.setOnClickListener(view -> loginPresenter.onVkLoginClicked());
        buttonFacebookEnter.setOnClickListener(view -> loginPresenter.onFacebookLoginClicked());
        buttonOdnoklassnikiEnter.setOnClickListener(view -> loginPresenter.onOkLoginClicked());
        buttonEmailEnter.setOnClickListener(view -> loginPresenter.onEmailLoginClicked());
        editTextLogin.addTextChangedListener(createLoginChangeListener());

        // Called after all listeners are set, so anything the presenter triggers during init
        // already has its handlers.
        loginPresenter.init(screenMode, address);
        textViewCountryCode.setOnClickListener(view -> loginPresenter.onCountryCodeClicked());
    }

    private TextWatcher createLoginChangeListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // empty
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // empty
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit invalidates the earlier verification, so a changed number must be
                // verified again; it also clears a shown error.
                confirmedPhone = null;
                textInputLayoutLogin.setError("");
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // odnoklassniki stays null until initOkAuth or logoutFromOk creates it, so OK results are
        // only considered after one of those ran.
        if (odnoklassniki != null && odnoklassniki.a(requestCode)) {
            Odnoklassniki.a().a(requestCode, resultCode, intent,
                    new ru.ok.android.sdk.b_2() {
                        @Override
                        public void a(String s) {
                        }

                        @Override
                        public void a(JSONObject json) {
                            // Успешно авторизированы
                            // используем полученные параметры для авторизации
                            // на нашем сайте
                            String token;
                            // A response without access_token throws JSONException, which is
                            // caught and logged, and no login is attempted.
                            try {
                                token = json.getString("access_token");
                                loginPresenter.loginWithOk(token, screenMode);
                            } catch (JSONException e) {
                                i.a.a_2.b(e);
                            }
                        }

                        @Override
                        public void b(String s) {
                            loginPresenter.onOkLoginError();
                        }
                    });
        } else if (!VKSdk.onActivityResult(requestCode, resultCode, intent,
                new VKCallback<VKAccessToken>() {
                    @Override
                    public void onResult(VKAccessToken token) {
                        loginPresenter.loginWithVk(token.a, token.g, screenMode);
                    }

                    @Override
                    public void onError(VKError error) {
                        loginPresenter.onVkLoginError(error);
                    }
                })) {
            // Reached when VKSdk.onActivityResult reports it did not handle this result. The
            // Facebook manager exists only after initFacebookAuth.
            if (fbCallbackManager != null) {
                fbCallbackManager.onActivityResult(requestCode, resultCode, intent);
            }

            // Results for this screen's own request codes are used only when the sub-screen
            // returned RESULT_OK; cancelled screens are ignored.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    // Result of showPhoneVerificationActivity. The three values are saved so
                    // collectPhoneConfirmedLoginData can send them again later.
                    case 10:
                        libverifyToken =
                                intent.getStringExtra("ru.cynetro.jin.EXTRA.token");
                        libverifySessionId =
                                intent.getStringExtra("ru.cynetro.jin.EXTRA.sessionId");
                        confirmedPhone = intent.getStringExtra(
                                "ru.cynetro.jin.EXTRA.resultPhone");
                        loginPresenter.loginWithPhone(confirmedPhone, libverifyToken, libverifySessionId,
                                address, screenMode);
                        break;
                    case REQ_LOGIN_BY_EMAIL:
                        loginPresenter.onEmailLoginFinished(screenMode);
                        break;
                    // Result of showCountryCodeSelectScreen; the chosen code goes to the
                    // presenter, which can then call showSelectedCountryCode.
                    case 11:
                        loginPresenter.onCountryCodeSelected(intent.getStringExtra("extra_country_code"));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        formatter.release();
        loginPresenter.detachView();
    }

    // for FB

    @Override
    public void onSuccess(LoginResult loginResult) {
        loginPresenter.loginWithFacebook(loginResult.a().b(), screenMode);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {
        if (error instanceof com.facebook.f_2 && com.facebook.a_2.a() != null) {
            LoginManager.a().b();
        }
        // The presenter hears about every Facebook error, whether or not the branch above ran.
        loginPresenter.onFacebookLoginError();
    }

    @Override
    public void showPhoneError() {
        textInputLayoutLogin.setError(getString(R.string.login_error_phone));
    }

    @Override
    public void hidePhoneError() {
        textInputLayoutLogin.setError("");
    }

    @Override
    public void collectPhoneConfirmedLoginData() {
        // Resends the values saved from the last verification result. confirmedPhone is null if no
        // verification arrived or the number was edited since.
        loginPresenter.loginWithPhone(confirmedPhone, libverifyToken, libverifySessionId, address, screenMode);
    }

    @Override
    public void setPhone(String phone) {
        formatter.setPhone(phone);
    }

    @Override
    public void showPhoneVerificationActivity(String fullPhoneNumber) {
        startActivityForResult(PhoneVerificationActivity.createStartIntent(this, fullPhoneNumber),
                10);
    }

    @Override
    public void showCreateAccountScreen() {
        startActivity(RegistrationActivity.createStartIntent(this));
    }

    @Override
    public void showProgressDialog() {
        // A new dialog is created on each call and only the latest one is kept, so
        // hideProgressDialog dismisses that one. Calling hideProgressDialog before any show would
        // hit a null field.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.login_dialog));
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showLoginError(String message) {
        ViewUtils.showMessage(viewRootLogin, message);
    }

    @Override
    public void showMainScreen() {
        Intent intent = MainActivity.createStartIntent(this, 4);
        IntentUtils.addClearTaskFlags(intent);
        startActivity(intent);
    }

    @Override
    public void setResultAndFinish() {
        // Returns RESULT_OK with an empty intent to whichever screen started this one for a
        // result.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void hideKeyboard() {
        ViewUtils.hideKeyboard(this);
    }

    @Override
    public void showRegisterButtonInToolbar() {
        toolbar.a(R.menu.create_user);
        // The create-user item forwards to the presenter, and returning true marks the click as
        // handled.
        toolbar.getMenu()
                .findItem(R.id.create_user)
                .setOnMenuItemClickListener(item -> {
                    loginPresenter.onCreateAccountClicked();
                    return true;
                });
    }

    @Override
    public void enableHintAnimation() {
        if (!textInputLayoutLogin.a()) {
            textInputLayoutLogin.setHintAnimationEnabled(true);
        }
    }

    @Override
    public void startLoginOnlyEmailActivity(String email) {
        // The result comes back under REQ_LOGIN_BY_EMAIL and is turned into onEmailLoginFinished.
        startActivityForResult(LoginOnlyEmailActivity.createStartIntent(this, screenMode,
                null, email), REQ_LOGIN_BY_EMAIL);
    }

    @Override
    public void showAlreadyExistedEmailDialog(String message) {
        new AlertDialog.Builder(this).a(R.string.login_auth_error)
                .b(message)
                .a(false)
                .a(R.string.dialog_action_ok, (dialog, which) -> {
                })
                .c();
    }

    @Override
    public void showExistPhoneToast() {
        Toast.makeText(this, getString(R.string.login_existed_phone_error), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void showExistEmailToast() {
        Toast.makeText(this, getString(R.string.login_existed_email_error), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void showCountryCodeSelectScreen() {
        // Code 11 here must match the case in onActivityResult.
        startActivityForResult(CallingCodesActivity.createStartIntent(this),
                11);
    }

    @Override
    public void showSelectedCountryCode(String countryCode) {
        textViewCountryCode.setText(countryCode);
    }

    @Override
    public void showAuthErrorDialog() {
        new AlertDialog.Builder(this).a(R.string.social_auth_fail_title)
                .b(R.string.social_auth_fail_message)
                .a(false)
                .a(R.string.dialog_action_ok, (dialog, which) -> {
                })
                .c();
    }

    @Override
    public void initFacebookAuth() {
        // The callback is registered only once per activity, so repeated Facebook attempts reuse
        // the same manager instead of registering it again.
        if (fbCallbackManager == null) {
            fbCallbackManager = CallbackManager.Factory.create();
            LoginManager.a().registerCallback(fbCallbackManager, this);
        }
        LoginManager.a().a(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void initVkAuth() {
        // The VK result returns through onActivityResult, where VKSdk.onActivityResult delivers it
        // to the VKCallback.
        VKSdk.login(this, "email");
    }

    @Override
    public void initOkAuth() {
        // Created lazily and kept, because onActivityResult needs the same instance to recognise
        // the OK request code.
        if (odnoklassniki == null) {
            odnoklassniki = Odnoklassniki.createInstance(this,
                    "YOUR_OK_APP_ID", "YOUR_OK_APP_KEY");
        }
        odnoklassniki.requestAuthorization(this, "https://shop.example/",
                ru.ok.android.sdk.a.a_2.ANY,
                "VALUABLE_ACCESS", "GET_EMAIL");
    }

    @Override
    public void checkPermissions() {
        // check SMS permission
        int permissionCheck = ContextCompat.b(this, Manifest.permission.RECEIVE_SMS);
        // Check phone permission
        int permissionCheck2 = ContextCompat.b(this, Manifest.permission.READ_PHONE_STATE);
        StringBuilder builder = new StringBuilder();
        // If both permissions are missing, the message is the SMS text, a newline, then the phone
        // text. If only SMS is missing, the trailing newline is removed by trim below.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            builder.append(getString(R.string.login_permission_sms));
            builder.append('\n');
        }
        if (permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
            builder.append(getString(R.string.login_permission_phone));
        }
        String mess = builder.toString().trim();
        // The dialog is shown only when a permission is missing and it has not yet appeared in
        // this process. OK requests the permissions; once the phone permission is granted, the
        // field is filled with the device's phone number.
        if (!TextUtils.isEmpty(mess) && !suggestedAccountsRequested) {
            // Set before the dialog is built, so further checkPermissions calls cannot stack a
            // second dialog.
            suggestedAccountsRequested = true;
            new AlertDialog.Builder(this).a(R.string.login_request_permissions)
                    .b(mess)
                    .a(false)
                    .a(R.string.dialog_action_ok,
                            (dialog, which) -> ActivityCompat.requestPermissions(this, new String[]{
                                    Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE},
                                    REQ_PERMISSIONS))
                    .c();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The phone permission is checked again directly rather than read from grantResults, and
        // only that permission leads to filling in the number.
        if (requestCode == REQ_PERMISSIONS && ContextCompat.b(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            formatter.setPhone(loginPresenter.getDevicePhoneNumber());
        }
    }

    @Override
    public void logoutFromOk() {
        // Creates the OK instance with the same arguments as initOkAuth if no login was started on
        // this screen.
        if (odnoklassniki == null) {
            odnoklassniki = Odnoklassniki.createInstance(this,
                    "YOUR_OK_APP_ID", "YOUR_OK_APP_KEY");
        }
        odnoklassniki.b();
    }
}
