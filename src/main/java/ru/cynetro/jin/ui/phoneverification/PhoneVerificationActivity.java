/*
 * Asks for the SMS code sent to a phone number and returns the verification result to the caller.
 * onCreate reads the phone from the start intent, wires the views and immediately asks
 * VerificationPresenter for a code. From then on the presenter drives the screen through the
 * PhoneVerificationView methods here: progress and error dialogs, the repeat button, the countdown
 * and finishing. Button clicks, typed codes and dialog choices go back to the presenter through
 * static helpers that take the activity. On success, finishScreenWithResult returns RESULT_OK with
 * the phone, token and session id under the public EXTRA_RESULT_ keys.
 */
package ru.cynetro.jin.ui.phoneverification;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.glomadrian.codeinputlib.CodeInput;

import ru.cynetro.jin.data.model.VerificationResult;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.PhoneUtils;
import ru.cynetro.jin.util.ViewUtils;

import javax.inject.Inject;

import store.panda.client.R;

public class PhoneVerificationActivity extends BaseDaggerActivity implements PhoneVerificationView {
    public static final int REQ_VERIFY_PHONE = 10;

    /**
     * finishScreenWithResult stores its values under these keys, and callers read the result
     * intent with them.
     */
    public static final String EXTRA_RESULT_LIBVERIFY_TOKEN = "ru.cynetro.jin.EXTRA.token";
    public static final String EXTRA_RESULT_LIBVERIFY_SESSION_ID = "ru.cynetro.jin.EXTRA.sessionId";
    public static final String EXTRA_RESULT_PHONE = "ru.cynetro.jin.EXTRA.resultPhone";
    /**
     * Only createStartIntent writes this extra and only onCreate reads it.
     */
    private static final String EXTRA_PHONE = "ru.cynetro.jin.EXTRA.phone";

    /**
     * A countdown of 30,000 ms that ticks every 1,000 ms, giving 30 seconds before the presenter
     * is told to re-enable repeat.
     */
    private static final int TIMER_COUNT = 30000;
    private static final int TIMER_INTERVAL_TICK = 1000;

    @Inject
    VerificationPresenter verificationPresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewPhoneVerificationMessage)
    TextView textViewPhoneVerificationMessage;
    @BindView(R.id.buttonPhoneVerificationRepeat)
    Button buttonPhoneVerificationRepeat;
    @BindView(R.id.textViewPhoneVerificationTimer)
    TextView textViewPhoneVerificationTimer;
    @BindView(R.id.viewCodeInput)
    CodeInput viewCodeInput;

    /**
     * The number exactly as given in the start intent. onCreate passes it through
     * PhoneUtils.cleanPhone for the first request, while the repeat and retry paths pass it as
     * stored.
     */
    String phone;
    ProgressDialog progressDialog;
    /**
     * Created once in onCreate and then reused. startCountdownTimer restarts it, and
     * setButtonRepeatEnabled(true) stops it.
     */
    CountDownTimer countDownTimer;

    public static Intent createStartIntent(final Context context, final String phone) {
        final Intent intent = new Intent(context, PhoneVerificationActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verification);
        // Must follow setContentView, since the bound views are looked up in the content that was
        // just set.
        ButterKnife.bind(this);

        // Injection has to come before attachView, which is called on the injected field and would
        // otherwise hit a null reference.
        activityComponent().inject(this);
        verificationPresenter.attachView(this);

        phone = getIntent().getStringExtra(EXTRA_PHONE);

        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.dialog_progress_message));

        countDownTimer = new CountDownTimer(TIMER_COUNT, TIMER_INTERVAL_TICK) {
            @Override
            public void onTick(long l) {
                textViewPhoneVerificationTimer.setVisibility(View.VISIBLE);
                // Shows whole seconds by integer division: with 29,400 ms left it displays 29.
                textViewPhoneVerificationTimer.setText(getString(R.string.phone_verification_timer, l / TIMER_INTERVAL_TICK));
            }

            @Override
            public void onFinish() {
                textViewPhoneVerificationTimer.setVisibility(View.GONE);
                // When the wait runs out, re-enabling repeat goes through the presenter rather
                // than to the button directly.
                verificationPresenter.setRepeatEnabled(true);
            }
        };

        toolbar.setTitle(R.string.phone_verification_toolbar_title);
        ViewUtils.setupToolbar(this, toolbar);

        textViewPhoneVerificationMessage.setText(getString(R.string.phone_verification_message, PhoneUtils.formatPhone(phone)));

        String string = getString(R.string.phone_verification_repeat);
        SpannableString content = new SpannableString(string);
        // The underline spans the whole label, from 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        buttonPhoneVerificationRepeat.setText(content);
        buttonPhoneVerificationRepeat.setOnClickListener(v -> onRepeatClick(this, v));

        viewCodeInput.setCodeReadyListener(code -> onCodeReady(this, code));
        // The first code is requested as soon as the screen is created.
        verificationPresenter.requestCode(PhoneUtils.cleanPhone(phone), false);
    }

    static void onRepeatClick(final PhoneVerificationActivity activity, final View v) {
        activity.verificationPresenter.requestCode(activity.phone, false);
    }

    static void onCodeReady(final PhoneVerificationActivity activity, final Character[] characters) {
        activity.verificationPresenter.verifyCode(characters);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's view and subscriptions, then cancels the timer so that no
        // further tick or onFinish runs against the destroyed screen.
        verificationPresenter.detachView();
        verificationPresenter.unsubscribe();
        countDownTimer.cancel();
    }

    @Override
    public void setButtonRepeatEnabled(final boolean enabled) {
        buttonPhoneVerificationRepeat.setEnabled(enabled);
        // The enabled state stops any running countdown and hides the timer text. The disabled
        // state dims the label and shows the timer text, which the countdown ticks then fill.
        if (enabled) {
            buttonPhoneVerificationRepeat.setTextColor(ContextCompat.getColor(this, R.color.white));
            textViewPhoneVerificationTimer.setVisibility(View.GONE);
            // countDownTimer is null only if this runs before onCreate has created it.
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
        // The dialog is not cancelable, so the user must pick retry, which sends a new code
        // request, or cancel, which makes the presenter cancel verification.
        new AlertDialog.Builder(this)
            .setMessage(R.string.phone_verification_error_send_sms_message)
            .setPositiveButton(R.string.phone_verification_error_dialog_send_sms, (dialog, which) -> onErrorSendRetry(this, dialog, which))
            .setNegativeButton(R.string.dialog_action_cancel, (dialog, which) -> onErrorSendCancel(this, dialog, which))
            .setCancelable(false)
            .show();
    }

    static void onErrorSendRetry(final PhoneVerificationActivity view, final DialogInterface dialog, final int whichButton) {
        view.verificationPresenter.requestCode(view.phone, false);
    }

    static void onErrorSendCancel(final PhoneVerificationActivity view, final DialogInterface dialog, final int whichButton) {
        view.verificationPresenter.cancelVerification();
    }

    @Override
    public void showPhoneVerifyDialog(final String message, final boolean onRepeatSendingSms) {
        // A null or empty message falls back to the default send-error text. The dialog can be
        // dismissed by back or an outside touch only when this is not a repeated send.
        new AlertDialog.Builder(this)
            .setMessage(TextUtils.isEmpty(message) ? getString(R.string.phone_verification_error_send_sms_message) : message)
            .setPositiveButton(R.string.dialog_action_ok, null)
            .setCancelable(!onRepeatSendingSms)
            .show();
    }

    @Override
    public void showLockedPhoneError(final String message) {
        // Not cancelable. OK hides the keyboard and closes the screen without setting a result.
        new AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> onLockedPhoneConfirmed(this, dialog, which))
            .setCancelable(false)
            .show();
    }

    static void onLockedPhoneConfirmed(final PhoneVerificationActivity activity, final DialogInterface dialog, final int whichButton) {
        ViewUtils.hideKeyboard(activity);
        activity.finish();
    }

    @Override
    public void startCountdownTimer() {
        if (countDownTimer != null) {
            // Cancelling first makes each call restart the full 30-second countdown from the
            // beginning.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public void showCodeLengthError() {
        // A dismissible dialog whose OK button only closes it.
        new AlertDialog.Builder(this)
            .setMessage(R.string.phone_verification_error_dialog_wrong_sms_code_length)
            .setPositiveButton(R.string.dialog_action_ok, PhoneVerificationActivity::onCodeLengthConfirmed)
            .show();
    }

    static void onCodeLengthConfirmed(DialogInterface dialog, int whichButton) {

    }

    @Override
    public void showSmsCodeError(String error) {
        // Shows the given error text under a fixed title. OK only closes the dialog.
        new AlertDialog.Builder(this)
            .setTitle(R.string.phone_verification_error_send_sms_title)
            .setMessage(error)
            .setPositiveButton(R.string.dialog_action_ok, PhoneVerificationActivity::onSmsErrorConfirmed)
            .show();
    }

    static void onSmsErrorConfirmed(DialogInterface dialog, int whichButton) {

    }

    @Override
    public void finishScreenWithResult(VerificationResult result) {
        // The RESULT_OK intent carries the phone as stored, plus the result's token and session
        // id.
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_PHONE, phone);
        data.putExtra(EXTRA_RESULT_LIBVERIFY_TOKEN, result.getToken());
        data.putExtra(EXTRA_RESULT_LIBVERIFY_SESSION_ID, result.getSessionId());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void initCodeInput() {
        viewCodeInput.a();
    }

    @Override
    public void hideKeyboard() {
        ViewUtils.hideKeyboard(this);
    }
}
