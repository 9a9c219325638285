/*
 * Runs the SMS phone-verification screen: it shows the number being verified, asks the presenter
 * to send a code as soon as it is created, and reports the outcome to the caller through the
 * activity result. The presenter drives the screen through the view methods. It enables code entry
 * once it knows the code length, starts and stops the resend countdown, shows progress and error
 * dialogs, and closes the screen with or without a result. Every change in the code field goes
 * straight to the presenter, and the end of the 30-second countdown is reported back to it.
 */
package store.panda.client.presentation.screens.phoneverification;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.VerificationResult;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.DialogUtils;
import store.panda.client.presentation.util.PhoneUtils;
import store.panda.client.presentation.util.UiUtils;

public class PhoneVerificationActivity extends BaseDaggerActivity implements PhoneVerificationView {

    /**
     * Result extra keys a caller reads after RESULT_OK; they are filled in finishScreenWithResult.
     */
    public static final String EXTRA_RESULT_LIBVERIFY_TOKEN = "ru.cynetro.jin.EXTRA.token";
    public static final String EXTRA_RESULT_LIBVERIFY_SESSION_ID = "ru.cynetro.jin.EXTRA.sessionId";
    public static final String EXTRA_RESULT_PHONE = "ru.cynetro.jin.EXTRA.resultPhone";

    public static final int REQ_VERIFY_PHONE = 10;

    /**
     * Input extra holding the phone number exactly as the caller passed it; it is shown formatted
     * and sent normalized.
     */
    private static final String EXTRA_PHONE = "ru.cynetro.jin.EXTRA.phone";

    /**
     * Countdown length and tick in milliseconds: 30000 / 1000 gives one timer update per second
     * for thirty seconds.
     */
    private static final int TIMER_COUNT = 30000;
    private static final int TIMER_INTERVAL_TICK = 1000;

    @Inject
    PhoneVerificationPresenter verificationPresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewPhoneVerificationMessage)
    TextView textViewPhoneVerificationMessage;
    @BindView(R.id.buttonPhoneVerificationRepeat)
    Button buttonPhoneVerificationRepeat;
    @BindView(R.id.textViewPhoneVerificationTimer)
    TextView textViewPhoneVerificationTimer;
    @BindView(R.id.viewCodeInput)
    EditText viewCodeInput;

    ProgressDialog progressDialog;

    CountDownTimer countDownTimer;

    String phone;

    public static Intent createStartIntent(Context context, String phone) {
        final Intent intent = new Intent(context, PhoneVerificationActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verification);
        // Views must be bound before anything below touches them, and injection must come before
        // attachView so the presenter field is set.
        ButterKnife.bind(this);
        activityComponent().inject(this);
        verificationPresenter.attachView(this);

        phone = getIntent().getStringExtra(EXTRA_PHONE);
        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.dialog_progress_message));

        // The timer is only created here; startCountdownTimer starts it when the presenter asks.
        countDownTimer = new CountDownTimer(TIMER_COUNT, TIMER_INTERVAL_TICK) {
            @Override public void onTick(long millisUntilFinished) {
                textViewPhoneVerificationTimer.setVisibility(View.VISIBLE);
                // Seconds left use integer division, so 14500 ms left displays 14.
                textViewPhoneVerificationTimer.setText(getString(R.string.phone_verification_timer, millisUntilFinished / 1000));
            }

            @Override public void onFinish() {
                textViewPhoneVerificationTimer.setVisibility(View.GONE);
                // The end of the countdown is reported to the presenter instead of enabling the
                // button here.
                verificationPresenter.setRepeatEnabled(true);
            }
        };

        toolbar.setNavigationIcon(R.drawable.ic_arrow_white);
        toolbar.setNavigationOnClickListener(view -> finish());

        textViewPhoneVerificationMessage.setText(getString(R.string.phone_verification_message, PhoneUtils.formatPhone(phone)));
        String phoneVerificationRepeat = getString(R.string.phone_verification_repeat);
        SpannableString content = new SpannableString(phoneVerificationRepeat);
        content.setSpan(new UnderlineSpan(), 0, phoneVerificationRepeat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        buttonPhoneVerificationRepeat.setText(content);
        // Resend sends the same normalized number with the same false argument as the first
        // request.
        buttonPhoneVerificationRepeat.setOnClickListener(v -> verificationPresenter.requestPhoneVerification(PhoneUtils.normalizePhone(phone), false));

        // The first code request goes out on creation, so each recreation of the activity requests
        // a new code.
        verificationPresenter.requestPhoneVerification(PhoneUtils.normalizePhone(phone), false);

        // Code entry stays disabled until the presenter calls initCodeInput with the expected
        // length.
        viewCodeInput.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's verification is reset before detaching, and the timer is cancelled so
        // its callbacks stop touching the views of a destroyed screen.
        verificationPresenter.resetVerification();
        verificationPresenter.detachView();
        countDownTimer.cancel();
    }

    @Override
    public void setButtonRepeatEnabled(boolean enabled) {
        buttonPhoneVerificationRepeat.setEnabled(enabled);
        if (enabled) {
            buttonPhoneVerificationRepeat.setTextColor(ContextCompat.getColor(this, R.color.white));
            textViewPhoneVerificationTimer.setVisibility(View.GONE);

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else {
            buttonPhoneVerificationRepeat.setTextColor(ContextCompat.getColor(this, R.color.white_opacity));
            textViewPhoneVerificationTimer.setVisibility(View.VISIBLE);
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
    public void showErrorSendPhoneDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.phone_verification_error_send_sms_message)
                .setPositiveButton(R.string.phone_verification_error_dialog_send_sms, (dialog, which) -> verificationPresenter.requestPhoneVerification(PhoneUtils.normalizePhone(phone), false))
                .setNegativeButton(R.string.dialog_action_cancel, (dialog, which) -> verificationPresenter.onCancel())
                .setCancelable(false)
                .show();
    }

    @Override
    public void showPhoneVerifyDialog(String phoneVerifyResultMessage, boolean isUpdate) {
        // An empty or null message falls back to the generic send error text. During an update the
        // dialog is not cancelable, so only OK closes it.
        new AlertDialog.Builder(this)
                .setMessage(!TextUtils.isEmpty(phoneVerifyResultMessage) ? phoneVerifyResultMessage : getString(R.string.phone_verification_error_send_sms_message))
                .setPositiveButton(R.string.dialog_action_ok, null)
                .setCancelable(!isUpdate)
                .show();
    }

    @Override
    public void showLockedPhoneError(String errorMessage) {
        // The dialog is not cancelable, so the keyboard is hidden and the screen closed only when
        // OK is pressed; no result is set on this path.
        new AlertDialog.Builder(this)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> {
                    UiUtils.hideKeyboard(this);
                    finish();
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void startCountdownTimer() {
        // Cancelling first makes a repeated call restart the countdown from thirty seconds.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    public void finishScreen() {
        finish();
    }

    /**
     * Shows a dismissable notice about a wrong code length; OK only closes the dialog.
     */
    public void showCodeLengthError() {
        new AlertDialog.Builder(PhoneVerificationActivity.this)
                .setMessage(R.string.phone_verification_error_dialog_wrong_sms_code_length)
                .setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> {})
                .show();
    }

    @Override
    public void showSmsCodeError(String errorMessage) {
        new AlertDialog.Builder(PhoneVerificationActivity.this)
                .setTitle(R.string.phone_verification_error_send_sms_title)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> {})
                .show();
    }

    @Override
    public void finishScreenWithResult(VerificationResult verificationResult) {
        // The result carries the phone in its raw, unnormalized form along with the token and
        // session id from the verification result.
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_PHONE, phone);
        data.putExtra(EXTRA_RESULT_LIBVERIFY_TOKEN, verificationResult.getToken());
        data.putExtra(EXTRA_RESULT_LIBVERIFY_SESSION_ID, verificationResult.getSessionId());
        setResult(RESULT_OK, data);
        finish();

    }

    @Override
    public void initCodeInput(int codeLength) {
        // The length filter cuts input beyond codeLength, so the watcher never sees a longer code.
        viewCodeInput.addTextChangedListener(new PhoneCodeTextWatcher());
        viewCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        viewCodeInput.setEnabled(true);
    }

    @Override
    public void hideKeyboard() {
        UiUtils.hideKeyboard(this);
    }

    private class PhoneCodeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change, including deletions and partial input, is passed on; nothing here
            // checks the length first.
            verificationPresenter.verifySmsCode(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) { }
    }
}
