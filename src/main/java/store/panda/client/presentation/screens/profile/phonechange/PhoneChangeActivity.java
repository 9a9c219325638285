/*
 * Screen for changing the account phone number: the user types a number with a country code, the
 * presenter checks that the number is free, a verification screen confirms it, and the presenter
 * then submits the change. The activity is the view half of an MVP pair: it forwards clicks and
 * formatter callbacks to PhoneChangePresenter and renders whatever the presenter asks for.
 * PhoneNumberFormatter owns the text field and reports whether the typed number is complete; the
 * activity keeps that state in phoneEnterDone and passes it back on each click. Results from the
 * verification and country-picker screens arrive in onActivityResult under request codes 10 and
 * 11.
 */
package store.panda.client.presentation.screens.profile.phonechange;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.loginandregistration.selectcallingcode.CountriesActivity;
import store.panda.client.presentation.screens.phoneverification.PhoneVerificationActivity;
import store.panda.client.presentation.util.DialogUtils;
import store.panda.client.presentation.util.PhoneNumberFormatter;
import store.panda.client.presentation.util.ScrollElevationListener;
import store.panda.client.presentation.util.UiUtils;

public class PhoneChangeActivity extends BaseDaggerActivity implements PhoneChangeView,
        PhoneNumberFormatter.PhoneVerificationListener {

    /**
     * Intent extra key under which createStartIntent stores the current phone; onCreate reads it
     * back to prefill the field.
     */
    private static final String EXTRA_PHONE = "ru.cynetro.jin.EXTRA.phone";

    /**
     * Opacity for the enabled button; HALF_ALPHA dims it when changeEnterButtonState disables it.
     */
    public static final float NO_ALPHA = 1.0f;
    public static final float HALF_ALPHA = 0.5f;

    /**
     * The transition analytics event is logged each time an intent is built, even if the intent is
     * never started. A null or empty phone makes the presenter prefill the detected country's
     * calling code instead of a number.
     */
    public static Intent createStartIntent(Context context, String phone) {
        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.TRANSITION_TO_CHANGE_PHONE_NUMBER, new Parameter[0]);
        Intent intent = new Intent(context, PhoneChangeActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        return intent;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbarPhoneChange;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.textInputLayoutLogin)
    TextInputLayout textInputLayoutPhone;
    @BindView(R.id.buttonEnterPhone)
    Button buttonEnterPhone;
    @BindView(R.id.textViewCountryCode)
    TextView textViewCountryCode;

    /**
     * Package-private rather than private so the Dagger members injector can assign it; it is null
     * until activityComponent().inject runs in onCreate.
     */
    PhoneChangePresenter phoneChangePresenter;

    private PhoneNumberFormatter formatter;
    /**
     * Token and session id returned by the verification screen; they are kept so a retry from the
     * change-error dialog can resend the same pair without verifying again.
     */
    private String libverifyToken;
    private String libverifySessionId;
    private ProgressDialog progressDialog;
    private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener;
    /**
     * Last completeness state reported by the formatter; this boxed Boolean stays null until the
     * first onPhoneVerificationStateChanged call.
     */
    private Boolean phoneEnterDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_change);

        // Views are bound first because the presenter calls back into the view during onCreate,
        // and those callbacks touch the bound widgets.
        ButterKnife.bind(this);

        // Injection fills phoneChangePresenter, and every later step in onCreate uses it, so this
        // call must stay ahead of attachView and the formatter setup.
        activityComponent().inject(this);

        phoneChangePresenter.attachView(this);

        toolbarPhoneChange.setTitle(R.string.phone_change_toolbar_title);
        UiUtils.setupBackNavigation(this, toolbarPhoneChange);

        buttonEnterPhone.setOnClickListener(view -> {
            phoneChangePresenter.checkPhoneNumber(formatter.getFormattedNumber(), phoneEnterDone);
        });

        // The formatter is created after attachView and before setInitialPhone, because
        // setInitialPhone calls setPhoneNumber or setCode, and both of those write through the
        // formatter.
        formatter = new PhoneNumberFormatter(textViewCountryCode, textInputLayoutPhone.getEditText(), phoneChangePresenter.getCountryCode(), phoneChangePresenter.getCheckSession(), this);
        formatter.attach();

        textViewCountryCode.setOnClickListener(view -> phoneChangePresenter.showCountryPicker());

        progressDialog = DialogUtils.createProgressDialog(this);
        phoneChangePresenter.setInitialPhone(getIntent().getStringExtra(EXTRA_PHONE));

        // The listener is given both the scroll view and the toolbar. It is removed in onDestroy
        // so the tree observer drops its reference to this activity.
        onScrollChangedListener = new ScrollElevationListener(scrollView, toolbarPhoneChange);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
    }

    @Override
    protected void onDestroy() {
        // Teardown runs roughly in reverse of onCreate: the scroll listener and formatter are
        // released before the presenter detaches.
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        formatter.detach();
        phoneChangePresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as the user backing out, is ignored and leaves the
        // field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of the phone verification screen
                case 10:
                    // The field is overwritten with the number that was verified before the change
                    // is submitted, so the request sends exactly that number along with its token
                    // and session id.
                    formatter.setPhoneNumber(data.getStringExtra("ru.cynetro.jin.EXTRA.resultPhone"));
                    libverifyToken = data.getStringExtra("ru.cynetro.jin.EXTRA.token");
                    libverifySessionId = data.getStringExtra("ru.cynetro.jin.EXTRA.sessionId");
                    phoneChangePresenter.changePhone(formatter.getFormattedNumber(), libverifyToken, libverifySessionId);
                    break;
                // result of the country code selection screen
                case 11:
                    String newCountryCode = data.getStringExtra("extra_country_code");
                    // The presenter's base class handles the new code; the activity does not touch
                    // textViewCountryCode here.
                    phoneChangePresenter.setCountryCode(newCountryCode);
                    break;
            }
        }
    }

    @Override
    public void setPhoneNumber(String phone) {
        formatter.setPhoneNumber(phone);
    }

    @Override
    public void setCode(int code) {
        // The formatter takes the calling code as text, so an int 44 is passed as "44".
        formatter.setCountryCodeValue(String.valueOf(code));
    }

    @Override
    public void changeEnterButtonState(boolean active) {
        // Both calls are needed: setClickable blocks taps, and the alpha change dims the button so
        // that it also looks inactive.
        buttonEnterPhone.setClickable(active);
        buttonEnterPhone.setAlpha(active ? NO_ALPHA : HALF_ALPHA);
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showPhoneFormatError() {
        UiUtils.showSnackbar(toolbarPhoneChange, getString(R.string.phone_change_format));
    }

    @Override
    public void openPhoneVerifyScreen(final String phone) {
        // Verification starts with the formatter's current number, and its result returns to
        // onActivityResult under request code 10.
        startActivityForResult(PhoneVerificationActivity.createStartIntent(this, formatter.getFormattedNumber()), 10);
    }

    @Override
    public void showchangePhoneErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.phone_change_error);
        // OK retries the change with the token and session id saved from the last verification
        // instead of repeating verification.
        builder.setPositiveButton(R.string.dialog_action_ok, (di, i) -> {
            di.dismiss();
            phoneChangePresenter.changePhone(formatter.getFormattedNumber(), libverifyToken, libverifySessionId);
        });
        builder.setNegativeButton(R.string.dialog_action_cancel, (di, i) -> {
            di.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void backToProfileEditSreeen() {
        // On success, the formatted number goes back to the caller under the result-phone extra
        // key, and the screen closes.
        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.ACTION_CHANGE_PHONE_NUMBER_CONFIRM, new Parameter[0]);
        Intent intent = new Intent();
        intent.putExtra("ru.cynetro.jin.EXTRA.resultPhone", formatter.getFormattedNumber());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showCheckError(String errorMsg) {
        UiUtils.showSnackbar(toolbarPhoneChange, errorMsg);
    }

    @Override
    public void showPhoneVerificationError(String errorMsg) {
        // This is a field-level error from the formatter, while showCheckError reports server
        // responses in a snackbar.
        textInputLayoutPhone.setError(errorMsg);
    }

    @Override
    public void showPhoneOccupiedError() {
        textInputLayoutPhone.setError(getString(R.string.login_error_phone_occupied));
    }

    @Override
    public void hidePhoneOccupiedError() {
        textInputLayoutPhone.setError("");
    }

    @Override
    public void showCountryCodeSelectScreen() {
        Intent intent = CountriesActivity.Companion.createIntent(this);
        // The chosen code comes back to onActivityResult under request code 11.
        startActivityForResult(intent, 11);
    }

    @Override
    public void showSelectedCountryCode(String code) {
        textViewCountryCode.setText(code);
    }

    public void showPhoneVerificationActivity(String phone) {
        Intent intent = PhoneVerificationActivity.createStartIntent(this, phone);
        startActivityForResult(intent, 10);
    }

    @Override
    public void setPhone(String phone) {
        textInputLayoutPhone.getEditText().setText(phone);
        // The cursor moves to the end of the new text; null or empty input skips this because
        // there is nothing to move past.
        if (!TextUtils.isEmpty(phone)) {
            textInputLayoutPhone.getEditText().setSelection(phone.length());
        }
    }

    @Override
    public void onPhoneVerificationStateChanged(boolean isVerified) {
        // The formatter's completeness verdict sets the button state through the presenter and is
        // stored for the next click, where checkPhoneNumber uses it to choose between a server
        // check and a format error.
        phoneChangePresenter.setEnterButtonEnabled(isVerified);
        this.phoneEnterDone = isVerified;
    }

    @Override
    public void onPhoneVerificationError(String s) {
        phoneChangePresenter.showVerificationError(s);
    }
}
