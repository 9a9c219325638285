/*
 * Runs the sign-in screen, where the user either types a phone number or picks one of several
 * social providers. Every choice goes to the injected LoginPresenter, which calls back through the
 * LoginView methods to open screens, show dialogs or start a provider's login flow. Every started
 * flow returns through onActivityResult, which hands each result to the provider SDK that claims
 * it, or else to the presenter by request code. Shared state includes the verified flag kept in
 * step with PhoneNumberFormatter, the confirmed phone with its token and session id, and lazily
 * created Facebook and Odnoklassniki objects that must exist before their results can be routed.
 */
package store.panda.client.presentation.screens.loginandregistration.login;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.vk.sdk.VKSdk;

import java.util.Arrays;

import javax.inject.Inject;

import ru.pelraro.auth.sdk.MailRuAuthSdk;
import ru.pelraro.auth.sdk.OAuthParams;
import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.util.OkAuthType;

import store.panda.client.R;
import store.panda.client.data.model.Address;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.loginandregistration.loginonlyemail.LoginOnlyEmailActivity;
import store.panda.client.presentation.screens.loginandregistration.registration.RegistrationActivity;
import store.panda.client.presentation.screens.loginandregistration.selectcallingcode.CountriesActivity;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.phoneverification.PhoneVerificationActivity;
import store.panda.client.presentation.util.MainTab;
import store.panda.client.presentation.util.ScrollElevationListener;
import store.panda.client.presentation.util.PhoneNumberFormatter;
import store.panda.client.presentation.util.SocialAuthManager;
import store.panda.client.presentation.util.UiUtils;
import timber.log.Timber;

/**
 * Implements FacebookCallback itself, so initFacebookAuth registers this activity and the Facebook
 * SDK reports back to onSuccess, onCancel and onError.
 */
public class LoginActivity extends BaseDaggerActivity implements FacebookCallback<LoginResult>, LoginView {

    /**
     * Action of the broadcast sent by sendSuccessLoginBroadcastEvent; receivers registered for it
     * learn that a login completed.
     */
    public static final String ACTION_SUCCESS_LOGIN = "store.panda.client.SUCCESS_LOGIN";
    /**
     * Read in onCreate with a default of 0; mode 0 shows a close icon and any other value a back
     * arrow, and the value is passed on to the presenter for most login routes.
     */
    public static final String EXTRA_SCREEN_MODE = "ru.cynetro.jin.EXTRA.screenMode";
    public static final String EXTRA_ADDRESS_FROM_EDIT_ADDRESS = "ru.cynetro.jin.EXTRA.addressFromEditAddress";
    /**
     * Bundle key under which the verified flag survives activity recreation.
     */
    public static final String EXTRA_VERIFIED = "ru.cynetro.jin.EXTRA.verified";
    /**
     * Request codes must differ from each other and from the literal 10 and 11 used below, because
     * onActivityResult tells results apart only by this code.
     */
    private static final int REQ_LOGIN_BY_GOOGLE = 645;
    private static final int REQ_LOGIN_BY_EMAIL = 745;
    private static final int REQ_PHONE_PERMISSION = 845;
    /**
     * Static, so the permission dialog in checkPermissions appears at most once per process rather
     * than once per activity instance.
     */
    private static boolean suggestedAccountsRequested = false;
    public static final int TOOLBAR_ELEVATION = 8;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.textInputLayoutLogin)
    TextInputLayout textInputLayoutLogin;
    @BindView(R.id.editTextLogin)
    EditText editTextLogin;
    @BindView(R.id.textViewCountryCode)
    TextView textViewCountryCode;
    @BindView(R.id.textViewRegistration)
    TextView textViewRegistration;
    @BindView(R.id.buttonLoginEnter)
    Button buttonLogin;
    @BindView(R.id.viewRootLogin)
    ViewGroup viewRootLogin;
    @BindView(R.id.buttonVKEnter)
    ImageButton buttonVKEnter;
    @BindView(R.id.buttonOdnoklassnikiEnter)
    ImageButton buttonOdnoklassnikiEnter;
    @BindView(R.id.buttonFacebookEnter)
    ImageButton buttonFacebookEnter;
    @BindView(R.id.buttonEmailEnter)
    ImageButton buttonEmailEnter;
    @BindView(R.id.buttonMailRuEnter)
    ImageButton buttonMailRuEnter;
    @BindView(R.id.buttonGoogleEnter)
    ImageButton buttonGoogleEnter;
    @BindView(R.id.buttonAdditionalNetworks)
    Button buttonAdditionalNetworks;

    @Inject
    LoginPresenter loginPresenter;

    /**
     * Set by the presenter through setSocialNetworkCallbacks; onActivityResult reads it for VK,
     * MailRuAuthSdk and Odnoklassniki results, so it has to be set before any activity result
     * arrives.
     */
    private SocialAuthManager.SocialCallbacks socialNetworkCallbacks;
    private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener;

    private PhoneNumberFormatter formatter;

    private CallbackManager fbCallbackManager;
    /**
     * Mirrors the formatter's verification state and gates the login button.
     */
    private boolean verified;
    private Odnoklassniki odnoklassniki;
    /**
     * Filled from the phone verification result and reused by collectPhoneConfirmedLoginData;
     * confirmedPhone is cleared on every edit of the login field, so non-null means the shown
     * number was confirmed and not changed since.
     */
    String libverifyToken;
    String libverifySessionId;
    String confirmedPhone;

    ProgressDialog progressDialog;
    /**
     * Both come from the launching intent in onCreate and are passed on with most presenter calls.
     */
    int screenMode;
    Address address;

    /**
     * The address is optional; when it is null the extra is left out and onCreate reads null back.
     */
    public static Intent createStartIntent(Context context, int screenMode, @Nullable Address address) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_SCREEN_MODE, screenMode);
        if (address != null) {
            intent.putExtra(EXTRA_ADDRESS_FROM_EDIT_ADDRESS, address);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before injection, and the presenter is attached before any listener can
        // reach it; the formatter set up below also needs the presenter for its starting country
        // code.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        activityComponent().inject(this);
        loginPresenter.attachView(this);

        screenMode = getIntent().getIntExtra(EXTRA_SCREEN_MODE, 0);
        address = getIntent().getParcelableExtra(EXTRA_ADDRESS_FROM_EDIT_ADDRESS);

        // Only the verified flag is restored; the confirmed phone, token and session id are not
        // saved, so after recreation they start as null.
        if (savedInstanceState != null) {
            verified = savedInstanceState.getBoolean(EXTRA_VERIFIED);
        }

        toolbar.setTitle(getString(R.string.auth_toolbar_title));
        toolbar.setNavigationIcon(screenMode == 0 ? R.drawable.ic_close : R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener((view) -> onBackPressed());

        // Raises the toolbar as the form scrolls; the same listener object is removed in
        // onDestroy.
        onScrollChangedListener = new ScrollElevationListener(scrollView, toolbar);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);

        // The formatter drives both the country code text and the login field; its listener keeps
        // verified in sync and shows its errors on the input layout.
        formatter = new PhoneNumberFormatter(textViewCountryCode, editTextLogin, loginPresenter.getCountryCode(),
                loginPresenter.getCheckSession(), new PhoneNumberFormatter.PhoneVerificationListener() {
            @Override
            public void onPhoneVerificationStateChanged(boolean verified) {
                LoginActivity.this.verified = verified;
            }

            @Override
            public void onPhoneVerificationError(String errorMessage) {
                textInputLayoutLogin.setError(errorMessage);
            }
        });
        formatter.attach();

        // The Done key goes to the presenter without looking at verified; the presenter receives
        // whether a confirmed phone is held, the formatter's own verification state and the
        // formatted number.
        textInputLayoutLogin.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginPresenter.onPhoneCheckResult(confirmedPhone != null, formatter.isVerified(), formatter.getFormattedNumber());
                return true;
            }
            return false;
        });

        // Unlike the Done key, the button checks verified, and unverified input gets an error
        // instead of a presenter call.
        buttonLogin.setOnClickListener((view) -> {
            if (verified) {
                loginPresenter.onPhoneCheckResult(confirmedPhone != null, formatter.isVerified(), formatter.getFormattedNumber());
            } else {
                textInputLayoutLogin.setError(getString(R.string.login_error_phone));
            }
        });

        // VK, Odnoklassniki and MailRuAuthSdk clicks pass screenMode now; Facebook, email-only and
        // Google clicks do not, and those routes supply it later in onSuccess,
        // startLoginOnlyEmailActivity and the Google result.
        buttonVKEnter.setOnClickListener((view) -> loginPresenter.onVkLoginClicked(screenMode));

        buttonFacebookEnter.setOnClickListener((view) -> loginPresenter.onFacebookLoginClicked());

        buttonOdnoklassnikiEnter.setOnClickListener((view) -> loginPresenter.onOkLoginClicked(screenMode));

        buttonEmailEnter.setOnClickListener((view) -> loginPresenter.onLoginOnlyEmailClicked());

        buttonMailRuEnter.setOnClickListener((view) -> loginPresenter.onMailRuLoginClicked(screenMode));

        buttonGoogleEnter.setOnClickListener((view) -> loginPresenter.onGoogleLoginClicked());

        buttonAdditionalNetworks.setOnClickListener((view) -> loginPresenter.showSocialButtons());

        editTextLogin.addTextChangedListener(createLoginChangeListener());

        // Called after every listener is in place, so the presenter can fill the phone, country
        // code and buttons through the view methods right away.
        loginPresenter.onAccountDataLoaded(screenMode, address);

        textViewCountryCode.setOnClickListener((view) -> loginPresenter.showCountryPicker());
    }

    private TextWatcher createLoginChangeListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit drops the confirmed phone and clears the error, so a changed number has
                // to be verified again before it counts as confirmed.
                confirmedPhone = null;
                textInputLayoutLogin.setError("");
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routing order: Odnoklassniki first, but only once initOkAuth or logoutFromOk created the
        // instance and the code belongs to its OAuth request; otherwise VK and then MailRuAuthSdk
        // each report whether they consumed the result, and only when neither did does the rest
        // run.
        if (odnoklassniki != null && odnoklassniki.isActivityRequestOAuth(requestCode)) {
            Odnoklassniki.getInstance().onAuthActivityResult(requestCode, resultCode, data, socialNetworkCallbacks.getOkShareCallback());
        } else if (!VKSdk.onActivityResult(requestCode, resultCode, data, socialNetworkCallbacks.getVkAuthCallback())
                && !MailRuAuthSdk.getInstance().handleActivityResult(requestCode, resultCode, data, socialNetworkCallbacks.getMailRuCallback())) {
            // Every remaining result is offered to Facebook, but only after initFacebookAuth has
            // created the manager.
            if (fbCallbackManager != null) {
                fbCallbackManager.onActivityResult(requestCode, resultCode, data);
            }
            // Results that are not RESULT_OK reach no case below; for example, leaving the country
            // picker without choosing keeps the current country code.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQ_LOGIN_BY_GOOGLE:
                        // getResult throws ApiException when sign-in failed, which is logged and
                        // reported to the presenter; on success the account's ID token goes on
                        // with screenMode.
                        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                        try {
                            GoogleSignInAccount account = task.getResult(ApiException.class);
                            loginPresenter.loginWithGoogle(account.getIdToken(), screenMode);
                        } catch (ApiException e) {
                            Timber.e(e);
                            loginPresenter.onGoogleAuthError();
                        }
                        break;
                    // result of the phone verification screen
                    case 10:
                        // Stored in fields so collectPhoneConfirmedLoginData can send them again
                        // later; with confirmedPhone now non-null, the Done key and login button
                        // report a confirmed phone.
                        libverifyToken = data.getStringExtra("ru.cynetro.jin.EXTRA.token");
                        libverifySessionId = data.getStringExtra("ru.cynetro.jin.EXTRA.sessionId");
                        confirmedPhone = data.getStringExtra("ru.cynetro.jin.EXTRA.resultPhone");
                        loginPresenter.loginWithEmail(confirmedPhone, libverifyToken, libverifySessionId, address, screenMode);
                        break;
                    // result of the calling code selection screen
                    case 11:
                        String countryCode = data.getStringExtra("extra_country_code");
                        loginPresenter.setCountryCode(countryCode);
                        break;
                    // The email-only screen returned OK, so the presenter completes the login for
                    // the current mode.
                    case REQ_LOGIN_BY_EMAIL:
                        loginPresenter.completeLogin(screenMode);
                        break;
                    default:
                        return;
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so the flag is in the bundle when the framework saves it.
        outState.putBoolean(EXTRA_VERIFIED, verified);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Undoes the listener, formatter and presenter setup from onCreate, and dismisses any open
        // dialog so it does not outlive the activity's window.
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        formatter.detach();
        loginPresenter.detachView();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Only the token string is passed on, together with screenMode.
        loginPresenter.loginWithFacebook(loginResult.getAccessToken().getToken(), screenMode);
    }

    /**
     * Cancelling Facebook login is silent: nothing is reported to the presenter.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException e) {
        // An authorization failure while a token is still cached logs out of Facebook first, so
        // the next attempt does not reuse that session; the error is reported either way.
        if (e instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
        loginPresenter.onFacebookAuthError();
    }

    @Override
    public void collectPhoneConfirmedLoginData() {
        // Sends the values kept from the last verification result; if none arrived yet, or the
        // field was edited since, confirmedPhone is null.
        loginPresenter.loginWithEmail(confirmedPhone, libverifyToken, libverifySessionId, address, screenMode);
    }

    @Override
    public void setPhone(String phone) {
        formatter.setPhoneNumber(phone);
    }

    @Override
    public void setCode(int code) {
        formatter.setCountryCodeValue(String.valueOf(code));
    }

    @Override
    public void showPhoneVerificationActivity(String phone) {
        // Request code 10 matches the case in onActivityResult that reads the token, session id
        // and phone.
        startActivityForResult(PhoneVerificationActivity.createStartIntent(this, phone), 10);
    }

    @Override
    public void showCreateAccountScreen() {
        startActivity(RegistrationActivity.createStartIntent(this));
    }

    @Override
    public void showProgressDialog() {
        // A new dialog is created on every call; the one shown before is dismissed first.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.login_dialog));
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showLoginError(String errorText) {
        UiUtils.showSnackbar(viewRootLogin, errorText);
    }

    @Override
    public void showMainScreen() {
        // Opens the main screen on the profile tab with a new-task intent; this activity does not
        // call finish here.
        startActivity(MainActivity.createStartIntentNewTask(this, MainTab.TAB_PROFILE));
    }

    @Override
    public void showAdditionalNetworksButton() {
        buttonAdditionalNetworks.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMailRuButton() {
        // Showing a single extra provider hides the button that offers more networks.
        buttonAdditionalNetworks.setVisibility(View.GONE);
        buttonMailRuEnter.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGoogleButton() {
        buttonAdditionalNetworks.setVisibility(View.GONE);
        buttonGoogleEnter.setVisibility(View.VISIBLE);
    }

    @Override
    public void setResultAndFinish() {
        // Reports success to the caller with an empty intent and closes the screen.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void hideKeyboard() {
        UiUtils.hideKeyboard(this);
    }

    @Override
    public void showRegisterButtonInToolbar() {
        textViewRegistration.setVisibility(View.VISIBLE);
        textViewRegistration.setOnClickListener((view) -> loginPresenter.onCreateAccountClicked());
    }

    @Override
    public void enableHintAnimation() {
        if (!textInputLayoutLogin.isHintAnimationEnabled()) {
            textInputLayoutLogin.setHintAnimationEnabled(true);
        }
    }

    @Override
    public void startLoginOnlyEmailActivity(String email) {
        // The email-only screen gets screenMode, no address and the given email; an OK result
        // comes back under REQ_LOGIN_BY_EMAIL.
        Intent intent = LoginOnlyEmailActivity.Companion.createStartIntent(this, screenMode, null, email);
        startActivityForResult(intent, REQ_LOGIN_BY_EMAIL);
    }

    @Override
    public void showAlreadyExistedEmailDialog(String errorText) {
        // Not cancelable; the OK button only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.login_auth_error)
                .setMessage(errorText)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_action_ok, (dialogInterface, i) -> {
                })
                .show();
    }

    @Override
    public void showExistPhoneToast() {
        Toast.makeText(this, getString(R.string.login_existed_phone_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showExistEmailToast() {
        Toast.makeText(this, getString(R.string.login_existed_email_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showCountryCodeSelectScreen() {
        // Request code 11 matches the case in onActivityResult that reads the chosen country code.
        startActivityForResult(CountriesActivity.Companion.createIntent(this), 11);
    }

    @Override
    public void showSelectedCountryCode(String countryCode) {
        textViewCountryCode.setText(countryCode);
    }

    @Override
    public void showAuthErrorDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.social_auth_fail_title)
                .setMessage(R.string.social_auth_fail_message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_action_ok, (dialogInterface, i) -> {
                })
                .show();
    }

    @Override
    public void initFacebookAuth() {
        // The manager is created and registered once, so repeated clicks do not register this
        // callback again; its existence also lets onActivityResult forward results to it.
        if (fbCallbackManager == null) {
            fbCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(fbCallbackManager, this);
        }
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void initVkAuth() {
        // The result comes back through VKSdk.onActivityResult with the VK callback from
        // socialNetworkCallbacks.
        VKSdk.login(this, "email", "wall", "groups");
    }

    @Override
    public void initMailRuAuth() {
        // OAuth parameters are set on the shared SDK instance before each login, with scope and
        // app id taken from resources.
        MailRuAuthSdk.getInstance().setOAuthParams(OAuthParams.newInstance(
                "https://oauth.pelraro.ru/login",
                "https://shop.example/auth/mail",
                getString(R.string.mr_oath_scope),
                getString(R.string.mr_app_id)
        ));
        MailRuAuthSdk.getInstance().startLogin(this);
    }

    @Override
    public void initOkAuth() {
        // Created lazily and kept, because onActivityResult routes Odnoklassniki results only
        // while this field is non-null.
        if (odnoklassniki == null) {
            odnoklassniki = Odnoklassniki.createInstance(this, getString(R.string.ok_app_id), getString(R.string.ok_app_key));
        }
        String scopes = "VALUABLE_ACCESS";
        odnoklassniki.requestAuthorization(this, "https://shop.example/", OkAuthType.ANY, scopes, "GET_EMAIL");
    }

    @Override
    public void logoutFromOk() {
        // Creates the instance if needed so tokens can be cleared even when no login was started
        // in this activity.
        if (odnoklassniki == null) {
            odnoklassniki = Odnoklassniki.createInstance(this, getString(R.string.ok_app_id), getString(R.string.ok_app_key));
        }
        odnoklassniki.clearTokens();
    }

    @Override
    public void initGoogleAuth() {
        // Asks for an ID token for the server client id from resources plus the email; that token
        // is what loginWithGoogle receives.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_server_client_id))
                .requestEmail()
                .build();
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this, gso);
        Intent signInIntent = signInClient.getSignInIntent();
        startActivityForResult(signInIntent, REQ_LOGIN_BY_GOOGLE);
    }

    @Override
    public void checkPermissions() {
        // Only READ_PHONE_STATE is checked: when it is granted the builder stays empty and no
        // dialog appears; when it is not, the resource text becomes the dialog message.
        int phonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        StringBuilder permissions = new StringBuilder();
        if (phonePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.append(getString(R.string.login_permission_phone));
        }
        String permissionsText = permissions.toString().trim();
        if (!TextUtils.isEmpty(permissionsText) && !suggestedAccountsRequested) {
            // The flag is set as the dialog is shown, so a later call in the same process shows
            // nothing even if the user never answered.
            suggestedAccountsRequested = true;
            new AlertDialog.Builder(this)
                    .setTitle(R.string.login_request_permissions)
                    .setMessage(permissionsText)
                    .setCancelable(false)
                    .setPositiveButton(R.string.dialog_action_ok, (dialogInterface, i) -> {
                        // On OK the presenter's phone is put into the field first, then the system
                        // permission request starts under REQ_PHONE_PERMISSION.
                        formatter.setPhoneNumber(loginPresenter.getPhone());
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_PHONE_STATE}, REQ_PHONE_PERMISSION);
                    })
                    .show();
        }
    }

    @Override
    public void sendSuccessLoginBroadcastEvent() {
        final Intent intent = new Intent(ACTION_SUCCESS_LOGIN);
        sendBroadcast(intent);
    }

    @Override
    public void setSocialNetworkCallbacks(SocialAuthManager.SocialCallbacks socialNetworkCallbacks) {
        // The presenter supplies these; onActivityResult depends on them for three of the
        // providers.
        this.socialNetworkCallbacks = socialNetworkCallbacks;
    }
}
