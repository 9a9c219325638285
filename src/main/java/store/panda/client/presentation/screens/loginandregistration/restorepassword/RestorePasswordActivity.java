/*
 * Screen where the user enters a value to request password recovery, acting as the passive view
 * for RestorePasswordPresenter. onCreate injects the presenter, binds the views and attaches
 * itself, then builds a progress dialog and a success dialog and pre-fills the field from the
 * start intent. Typing, focus loss, the keyboard Done action, the send button and the toolbar back
 * arrow are all routed to the presenter. The presenter calls back through the RestorePasswordView
 * methods to toggle the dialogs and field errors. onDestroy dismisses both dialogs and detaches
 * the view.
 */
package store.panda.client.presentation.screens.loginandregistration.restorepassword;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.DialogUtils;
import store.panda.client.presentation.util.UiUtils;

public class RestorePasswordActivity extends BaseDaggerActivity implements
        android.content.DialogInterface.OnClickListener,
        RestorePasswordView {

    /**
     * Key for the pre-filled value, set by getStartIntent and read in onCreate.
     */
    public static final String EXTRA_EMAIL = "ru.cynetro.jin.EXTRA.email";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textInputLayoutLogin)
    TextInputLayout textInputLayoutEmail;
    @BindView(R.id.editTextEmail)
    EditText editTextEmail;
    @BindView(R.id.buttonSend)
    Button buttonSend;

    RestorePasswordPresenter restorePasswordPresenter;

    ProgressDialog progressDialog;
    AlertDialog successDialog;

    /**
     * A null or empty value leaves the field blank, because onCreate skips pre-filling in that
     * case.
     */
    public static Intent getStartIntent(Context context, String email) {
        final Intent intent = new Intent(context, RestorePasswordActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Injection must come before attachView, which uses the injected presenter field.
        activityComponent().inject(this);
        setContentView(R.layout.activity_restore_password);
        // Binding must follow setContentView because the bound views come from that layout.
        ButterKnife.bind(this);
        restorePasswordPresenter.attachView(this);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(R.string.password_restore_title);

        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.dialog_progress_message));
        // The activity itself is the dialog's click listener, so pressing the dialog button
        // reaches onClick and then the presenter.
        successDialog = DialogUtils.createAlertDialog(
                this,
                getString(R.string.password_restore_dialog_title),
                getString(R.string.password_restore_dialog_message),
                this);

        String email = getIntent().getStringExtra(EXTRA_EMAIL);
        if (!TextUtils.isEmpty(email)) {
            editTextEmail.setText(email);
            // Puts the cursor after the pre-filled text, for example at position 11 for an
            // 11-character value.
            editTextEmail.setSelection(email.length());
        }

        textInputLayoutEmail.setHintAnimationEnabled(true);
        editTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Runs on every edit with focused set to true, so the presenter only clears any
                // shown error while the user types. Full validation waits for focus loss or
                // submit.
                restorePasswordPresenter.onEmailChanged(charSequence.toString(), true);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        RestorePasswordActivity activity = this;

        // Losing focus triggers the strict check, with focused false, which can show the empty or
        // invalid error.
        editTextEmail.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                activity.restorePasswordPresenter
                        .onEmailChanged(activity.editTextEmail.getText().toString(), false);
            }
        });
        editTextEmail.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Returning true consumes only the Done action; other IME actions keep their default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                UiUtils.hideKeyboard(activity);
                activity.restorePasswordPresenter
                        .restorePassword(activity.editTextEmail.getText().toString());
                return true;
            }
            return false;
        });

        // Same path as the Done key: hide the keyboard, then submit the current text.
        buttonSend.setOnClickListener((view) -> {
            UiUtils.hideKeyboard(activity);
            activity.restorePasswordPresenter
                    .restorePassword(activity.editTextEmail.getText().toString());
        });

        toolbar.setNavigationOnClickListener((view) -> {
            activity.restorePasswordPresenter.onBackClick();
        });
    }

    @Override
    public void onDestroy() {
        // The listener is removed first so that focus changes during teardown do not call the
        // presenter.
        editTextEmail.setOnFocusChangeListener(null);
        // Both dialogs are dismissed so no dialog window stays attached to the destroyed activity.
        progressDialog.dismiss();
        successDialog.dismiss();
        restorePasswordPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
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
    public void showSnackbarError(String error) {
        UiUtils.showSnackbar(toolbar, error);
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
        // An empty string clears the error text of the input layout.
        textInputLayoutEmail.setError("");
    }

    @Override
    public void returnToLoginScreen() {
        finish();
    }

    /**
     * Answers the presenter's back request with the superclass back handling.
     */
    @Override
    public void onBackCLick() {
        super.onBackPressed();
    }

}
