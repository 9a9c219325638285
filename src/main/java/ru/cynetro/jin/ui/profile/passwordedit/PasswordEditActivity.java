/*
 * Hosts the change-password form: three password fields whose text goes to the injected presenter
 * for checking on each edit and again when a field loses focus, plus a save action reachable from
 * the button or the keyboard Done key on the last field. The presenter answers through the
 * PasswordEditView methods below, which set or clear inline errors on the three input layouts,
 * show or dismiss one shared progress dialog, show messages, go back, or finish with RESULT_OK.
 * onCreate must inject, inflate and bind before any listener touches the presenter or a view.
 */
package ru.cynetro.jin.ui.profile.passwordedit;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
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

public class PasswordEditActivity extends BaseDaggerActivity implements PasswordEditView {

    /**
     * All validation and save decisions are made by this presenter; the activity only forwards
     * field text and applies the callbacks it gets back.
     */
    @Inject
    PasswordEditPresenter passwordEditPresenter;

    /**
     * Built once in onCreate, then shown and dismissed by presenter callbacks and dismissed again
     * in onDestroy.
     */
    ProgressDialog progressDialog;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textInputLayoutCurrentPassword)
    TextInputLayout textInputLayoutCurrentPassword;

    @BindView(R.id.editTextCurrentPassword)
    EditText editTextCurrentPassword;

    @BindView(R.id.textInputLayoutNewPassword)
    TextInputLayout textInputLayoutNewPassword;

    @BindView(R.id.editTextNewPassword)
    EditText editTextNewPassword;

    @BindView(R.id.textInputLayoutNewPasswordConfirm)
    TextInputLayout textInputLayoutNewPasswordConfirm;

    @BindView(R.id.editTextNewPasswordConfirm)
    EditText editTextNewPasswordConfirm;

    @BindView(R.id.buttonSave)
    Button buttonSave;

    /**
     * The intent carries no extras; a caller that starts it for a result gets RESULT_OK from
     * setResultAndFinish.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, PasswordEditActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Inject field is filled only by this call, so it must come before attachView below
        // or the presenter would still be null.
        activityComponent().inject(this);
        setContentView(R.layout.activity_edit_password);
        // Binding has to follow setContentView because the @BindView ids come from that layout;
        // until then every bound field is null.
        ButterKnife.bind(this);

        // Attached before any listener is registered, so every forwarded event reaches a presenter
        // that already holds this view.
        passwordEditPresenter.attachView(this);

        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.dialog_progress_message));

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(R.string.password_edit_title);
        // Back navigation is routed through the presenter, which can come back to onBackClick to
        // actually leave.
        toolbar.setNavigationOnClickListener(view -> passwordEditPresenter.onBackClick());

        editTextCurrentPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The second argument is true for edits here and false in the focus-loss handler
                // below, letting the presenter tell typing apart from leaving the field.
                passwordEditPresenter.validateCurrentPassword(s.toString(), true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs only when focus leaves the field, re-checking its full current text.
        editTextCurrentPassword.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                passwordEditPresenter.validateCurrentPassword(editTextCurrentPassword.getText().toString(), false);
            }
        });

        editTextNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                passwordEditPresenter.validateNewPassword(sequence.toString(), true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editTextNewPassword.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                passwordEditPresenter.validateNewPassword(editTextNewPassword.getText().toString(), false);
            }
        });

        editTextNewPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Unlike the other two fields, this check runs in beforeTextChanged, so s holds
                // the text as it was before the pending edit, and the new password is passed as
                // null; only the focus-loss handler below supplies both strings.
                passwordEditPresenter.validateNewPasswordConfirmation(s.toString(), null, true);
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editTextNewPasswordConfirm.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                // Gets the confirmation and the new password together so the presenter can compare
                // them; a mismatch has its own message in showNewPasswordConfirmationEqualsError.
                passwordEditPresenter.validateNewPasswordConfirmation(editTextNewPasswordConfirm.getText().toString(), editTextNewPassword.getText().toString(), false);
            }
        });

        // Returning true only for IME_ACTION_DONE leaves any other editor action to the default
        // handling.
        editTextNewPasswordConfirm.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The keyboard is hidden before submitting, so it is out of the way of the
                // progress dialog or messages that may follow.
                ViewUtils.hideKeyboard(this);
                passwordEditPresenter.changePassword(editTextCurrentPassword.getText().toString(), editTextNewPassword.getText().toString(),
                        editTextNewPasswordConfirm.getText().toString());
                handled = true;
            }
            return handled;
        });

        // Reads all three fields at click time, the same call the Done key makes.
        buttonSave.setOnClickListener(view -> passwordEditPresenter.changePassword(
                editTextCurrentPassword.getText().toString(),
                editTextNewPassword.getText().toString(),
                editTextNewPasswordConfirm.getText().toString()
        ));
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes away so the dialog is not left attached to a
        // destroyed window.
        progressDialog.dismiss();
        // Pairs with attachView in onCreate.
        passwordEditPresenter.detachView();
        super.onDestroy();
    }

    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showCurrentPasswordInvalidError() {
        // The current and new password fields and the confirmation share this one invalid-password
        // string.
        textInputLayoutCurrentPassword.setError(getString(R.string.login_error_password));
    }

    @Override
    public void hideCurrentPasswordError() {
        textInputLayoutCurrentPassword.setError("");
    }

    @Override
    public void showNewPasswordInvalidError() {
        textInputLayoutNewPassword.setError(getString(R.string.login_error_password));
    }

    @Override
    public void hideNewPasswordError() {
        textInputLayoutNewPassword.setError("");
    }

    @Override
    public void showNewPasswordConfirmationInvalidError() {
        textInputLayoutNewPasswordConfirm.setError(getString(R.string.login_error_password));
    }

    @Override
    public void showNewPasswordConfirmationEqualsError() {
        textInputLayoutNewPasswordConfirm.setError(getString(R.string.create_profile_error_confirm_password));
    }

    @Override
    public void hideNewPasswordConfirmationError() {
        textInputLayoutNewPasswordConfirm.setError("");
    }

    @Override
    public void showTextError(String error) {
        // Free-form messages from the presenter are shown anchored to the toolbar rather than on a
        // field.
        ViewUtils.showMessage(toolbar, error);
    }

    @Override
    public void onBackClick() {
        // Calls the superclass directly, so the presenter's back decision ends in the default back
        // behaviour.
        super.onBackPressed();
    }

    @Override
    public void setResultAndFinish() {
        // The result is set before finish so the caller's onActivityResult sees RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
