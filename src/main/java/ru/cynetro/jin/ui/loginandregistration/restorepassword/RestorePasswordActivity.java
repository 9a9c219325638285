/*
 * Lets the user request a password restore for an email address, handing all validation and
 * sending to an injected presenter that reports back through the view methods here. onCreate
 * injects, binds the views, attaches the presenter, builds both dialogs once and wires the
 * listeners, in that order, since each step uses what the earlier ones set up. The presenter then
 * drives the screen through the progress and success dialogs, the field error and finish().
 * onDestroy dismisses both dialogs before detaching the presenter.
 */
package ru.cynetro.jin.ui.loginandregistration.restorepassword;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

/**
 * Activity for password restore functionality.
 */

public class RestorePasswordActivity extends BaseDaggerActivity implements RestorePasswordView, DialogInterface.OnClickListener {

    /**
     * Key for an optional email that onCreate uses to prefill the field.
     */
    public static final String EXTRA_EMAIL = "ru.cynetro.jin.EXTRA.email";

    /**
     * A null or empty email is allowed and leaves the field blank.
     */
    public static Intent getStartIntent(final Context context, final String email) {
        final Intent intent = new Intent(context, RestorePasswordActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        return intent;
    }

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.textInputLayoutLogin) TextInputLayout textInputLayoutEmail;
    @BindView(R.id.editTextEmail) EditText editTextEmail;
    @BindView(R.id.buttonSend) Button buttonSend;

    @Inject RestorePasswordPresenter restorePasswordPresenter;

    /**
     * Both dialogs are created once in onCreate and then only shown or dismissed, so the show and
     * hide methods must not run before onCreate.
     */
    ProgressDialog progressDialog;
    android.support.v7.app.AlertDialog successDialog;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before attachView below, because the presenter field is null until
        // then.
        activityComponent().inject(this);

        setContentView(R.layout.activity_restore_password);

        // Binding must follow setContentView so the views exist, and must precede every listener
        // setup that uses the bound fields.
        ButterKnife.bind(this);

        restorePasswordPresenter.attachView(this);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(R.string.password_restore_title);

        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.dialog_progress_message));
        // The activity itself is the dialog's click listener, so a button in the success dialog
        // leads to onClick and then to the presenter.
        successDialog = DialogUtils.createInfoDialog(
                this,
                getString(R.string.password_restore_dialog_title),
                getString(R.string.password_restore_dialog_message),
                this);

        final String email = getIntent().getStringExtra(EXTRA_EMAIL);
        if (!TextUtils.isEmpty(email)) {
            editTextEmail.setText(email);
            editTextEmail.setSelection(email.length());
        }

        textInputLayoutEmail.setHintAnimationEnabled(true);

        editTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Every edit validates the whole current text with true as the second argument,
                // while losing focus passes false. The presenter decides what that flag changes.
                restorePasswordPresenter.validateEmail(s.toString(), true);
            }
        });

        editTextEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                restorePasswordPresenter.validateEmail(editTextEmail.getText().toString(), false);
            }
        });
        // Returns true, consuming the event, only for IME_ACTION_DONE. Every other action returns
        // false so the default handling still runs.
        editTextEmail.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            boolean isSendAction = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideKeyboard(this);

                restorePasswordPresenter.sendRestorePassword(editTextEmail.getText().toString());

                isSendAction = true;
            }
            return isSendAction;
        });
        // The button follows the same path as the Done key: hide the keyboard, then send the raw
        // text and leave its checking to the presenter.
        buttonSend.setOnClickListener(v -> {
            ViewUtils.hideKeyboard(this);

            restorePasswordPresenter.sendRestorePassword(editTextEmail.getText().toString());
        });
        toolbar.setNavigationOnClickListener(v -> restorePasswordPresenter.onBackClick());
    }

    @Override
    public void onDestroy() {
        // The focus listener is removed and both dialogs dismissed before the presenter is
        // detached, so no dialog window outlives the activity.
        editTextEmail.setOnFocusChangeListener(null);
        progressDialog.dismiss();
        successDialog.dismiss();
        restorePasswordPresenter.detachView();
        super.onDestroy();
    }

    /**
     * The button index is ignored: any button of the success dialog reports the dialog as closed.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        restorePasswordPresenter.onSuccessDialogClosed();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void showSuccessDialog() {
        successDialog.show();
    }

    public void hideSuccessDialog() {
        successDialog.dismiss();
    }

    @Override
    public void showSnackbarError(final String errorMsg) {
        ViewUtils.showSnackbar(toolbar, errorMsg);
    }

    @Override
    public void showEmailEmptyError() {
        textInputLayoutEmail.setError(getString(R.string.error_empty_field));
    }

    @Override
    public void showEmailInvalidError() {
        textInputLayoutEmail.setError(getString(R.string.login_error_email));
    }

    @Override
    public void hideEmailError() {
        textInputLayoutEmail.setError("");
    }

    @Override
    public void returnToLoginScreen() {
        finish();
    }

    /**
     * Reached from the toolbar navigation click through the presenter. It calls the superclass
     * back handling directly.
     */
    @Override
    public void onBackCLick() {
        super.onBackPressed();
    }
}
