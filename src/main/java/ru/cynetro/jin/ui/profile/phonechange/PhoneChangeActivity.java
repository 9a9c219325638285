/*
 * Drives the phone-number change screen: a PhoneFormatter ties the country-code view and phone
 * field together and reports whether the entered number is valid into phoneEnterDone, which the
 * enter button hands to the presenter with the phone. The presenter opens the verification screen
 * (request 10) or the calling-code picker (request 11); a verified result stores the returned
 * token and session id and asks the presenter to change the phone. The retry dialog reuses those
 * stored values, and leaving the screen returns the new phone in the result intent.
 */
package ru.cynetro.jin.ui.profile.phonechange;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.base.phone.PhoneFormatter;
import ru.cynetro.jin.ui.loginandregistration.selectcallingcode.CallingCodesActivity;
import ru.cynetro.jin.ui.phoneverification.PhoneVerificationActivity;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class PhoneChangeActivity extends BaseDaggerActivity implements PhoneChangeView {

    /**
     * Key for the phone number handed in by createStartIntent.
     */
    private static final String EXTRA_PHONE = "ru.cynetro.jin.EXTRA.phone";

    /**
     * onCreate seeds the formatter from this extra only when it is present in the intent.
     */
    public static Intent createStartIntent(Context context, String phoneNumber) {
        Intent intent = new Intent(context, PhoneChangeActivity.class);
        intent.putExtra(EXTRA_PHONE, phoneNumber);
        return intent;
    }

    @Inject
    PhoneChangePresenter phoneChangePresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbarPhoneChange;

    @BindView(R.id.textInputLayoutLogin)
    TextInputLayout textInputLayoutPhone;

    @BindView(R.id.buttonEnterPhone)
    Button buttonEnterPhone;

    @BindView(R.id.textViewCountryCode)
    TextView textViewCountryCode;

    ProgressDialog progressDialog;

    private PhoneFormatter formatter;
    /**
     * Boxed and null until the formatter first reports a validation result; it is passed to the
     * presenter as is, so a click before any result sends null.
     */
    private Boolean phoneEnterDone;
    /**
     * Filled only from a successful verification result and reused by the retry in
     * showchangePhoneErrorDialog.
     */
    private String libverifyToken;
    private String libverifySessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_change);
        ButterKnife.bind(this);
        // Injection has to precede attachView on the next line, which uses the injected presenter.
        activityComponent().inject(this);
        phoneChangePresenter.attachView(this);

        toolbarPhoneChange.setTitle(R.string.phone_change_toolbar_title);
        ViewUtils.setupToolbar(this, toolbarPhoneChange);

        // The listener reads formatter only when clicked, after onCreate has assigned it on the
        // next statement.
        buttonEnterPhone.setOnClickListener(view -> phoneChangePresenter.onEnterPhoneClick(phoneEnterDone, formatter.getPhone()));
        // The formatter gets the layout's phone EditText and the presenter's calling codes and
        // default code; valid/invalid results update phoneEnterDone and error text is shown on the
        // phone input layout.
        formatter = new PhoneFormatter(textViewCountryCode, textInputLayoutPhone.getEditText(),
                phoneChangePresenter.getCallingCodes(), phoneChangePresenter.getDefaultCallingCode(), new PhoneFormatter.FormatterListener() {
            @Override
            public void onValidationResult(boolean isSuccess) {
                phoneEnterDone = isSuccess;
            }

            @Override
            public void onError(String errorText) {
                textInputLayoutPhone.setError(errorText);
            }
        });

        // setPhone is called before init only when the start intent carries EXTRA_PHONE.
        if (getIntent().hasExtra(EXTRA_PHONE)) {
            formatter.setPhone(getIntent().hasExtra(EXTRA_PHONE) ? getIntent().getStringExtra(EXTRA_PHONE) : phoneChangePresenter.getUserPhone());
        }

        formatter.init();
        textViewCountryCode.setOnClickListener(view -> phoneChangePresenter.onCountryCodeClick());

        progressDialog = DialogUtils.createProgressDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        phoneChangePresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled screen, is ignored and changes
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 10 comes back from PhoneVerificationActivity; the formatter is updated
                // first so changePhone receives the returned number through formatter.getPhone().
                case 10:
                    formatter.setPhone(data.getStringExtra("ru.cynetro.jin.EXTRA.resultPhone"));
                    libverifyToken = data.getStringExtra("ru.cynetro.jin.EXTRA.token");
                    libverifySessionId = data.getStringExtra("ru.cynetro.jin.EXTRA.sessionId");
                    phoneChangePresenter.changePhone(formatter.getPhone(), libverifyToken, libverifySessionId);
                    break;
                // Request 11 comes back from CallingCodesActivity; the chosen code goes to the
                // presenter, which can reply through showSelectedCountryCode.
                case 11:
                    phoneChangePresenter.onCountryCodeSelected(data.getStringExtra("extra_country_code"));
                    break;
            }
        }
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
        ViewUtils.showMessage(toolbarPhoneChange, getString(R.string.phone_change_format));
    }

    @Override
    public void openPhoneVerifyScreen(String msisdn) {
        // Uses the formatter's current phone and request code 10, which onActivityResult matches.
        startActivityForResult(PhoneVerificationActivity.createStartIntent(this, formatter.getPhone()), 10);
    }

    @Override
    public void showCheckError(String msg) {
        ViewUtils.showMessage(toolbarPhoneChange, msg);
    }

    @Override
    public void showPhoneOccupiedError() {
        // Shown inline on the phone field until hidePhoneOccupiedError clears it.
        textInputLayoutPhone.setError(getString(R.string.login_error_phone_occupied));
    }

    @Override
    public void hidePhoneOccupiedError() {
        textInputLayoutPhone.setError("");
    }

    @Override
    public void showCountryCodeSelectScreen() {
        startActivityForResult(CallingCodesActivity.createStartIntent(this), 11);
    }

    @Override
    public void showSelectedCountryCode(String code) {
        textViewCountryCode.setText(code);
    }

    public void showPhoneVerificationActivity(String phone) {
        startActivityForResult(PhoneVerificationActivity.createStartIntent(this, phone), 10);
    }

    @Override
    public void setPhone(String phone) {
        textInputLayoutPhone.getEditText().setText(phone);
        // Moves the cursor to the end of the new text; the isEmpty check also keeps a null phone
        // away from phone.length().
        if (!TextUtils.isEmpty(phone)) {
            textInputLayoutPhone.getEditText().setSelection(phone.length());
        }
    }

    @Override
    public void showchangePhoneErrorDialog() {
        // One action dismisses the dialog and retries changePhone with the stored phone, token and
        // session id; the other only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.b(R.string.phone_change_error);
        builder.a(R.string.dialog_action_ok, (dialogInterface, which) -> {
            dialogInterface.dismiss();
            phoneChangePresenter.changePhone(formatter.getPhone(), libverifyToken, libverifySessionId);
        });
        builder.b(R.string.dialog_action_cancel, (dialogInterface, which) -> dialogInterface.dismiss());
        builder.b().show();
    }

    @Override
    public void backToProfileEditSreeen() {
        Intent intent = new Intent();
        // Uses the same resultPhone key that the verification screen returns, carrying the
        // formatter's current phone back to the caller.
        intent.putExtra("ru.cynetro.jin.EXTRA.resultPhone", formatter.getPhone());
        setResult(RESULT_OK, intent);
        finish();
    }
}
