/*
 * Screen where the user changes the password by entering the current password, a new one and its
 * repeat. Each field calls a presenter check twice: while its text changes, with
 * userInputIsProcessing true, which only clears that field's error, and when it loses focus, with
 * false, which can show an error. After each text or focus change, onTextOrFocusChanged asks the
 * presenter to enable or dim the save button from all three values. The save button and the
 * keyboard Done action on the last field both call changePassword, and the presenter answers
 * through PasswordEditView.
 */
package store.panda.client.presentation.screens.profile.passwordedit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.DialogUtils;
import store.panda.client.presentation.util.ScrollElevationListener;
import store.panda.client.presentation.util.UiUtils;

public class PasswordEditActivity extends BaseDaggerActivity implements PasswordEditView {

    /**
     * Alpha of the save button when it is enabled; HALF_ALPHA dims it otherwise.
     */
    public static final float NO_ALPHA = 1.0f;
    public static final float HALF_ALPHA = 0.5f;

    /**
     * Assigned by PasswordEditActivity_MembersInjector, which sets this package-private field
     * directly.
     */
    PasswordEditPresenter passwordEditPresenter;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.scrollView) ScrollView scrollView;
    @BindView(R.id.textInputLayoutCurrentPassword) TextInputLayout textInputLayoutCurrentPassword;
    @BindView(R.id.editTextCurrentPassword) EditText editTextCurrentPassword;
    @BindView(R.id.textInputLayoutNewPassword) TextInputLayout textInputLayoutNewPassword;
    @BindView(R.id.editTextNewPassword) EditText editTextNewPassword;
    @BindView(R.id.textInputLayoutNewPasswordConfirm) TextInputLayout textInputLayoutNewPasswordConfirm;
    @BindView(R.id.editTextNewPasswordConfirm) EditText editTextNewPasswordConfirm;
    @BindView(R.id.buttonSave) Button buttonSave;
    private ProgressDialog progressDialog;
    private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener;

    public static Intent getStartIntent(Context context) {
        // The transition event is logged whenever an intent is built, even if that intent is never
        // started.
        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.TRANSITION_TO_REPASSWORD);
        return new Intent(context, PasswordEditActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because the lines below use passwordEditPresenter.
        // ButterKnife.bind must follow setContentView so that the views it looks up exist.
        activityComponent().inject(this);
        setContentView(R.layout.activity_edit_password);
        ButterKnife.bind(this);
        // Attached before any listener is set, so the presenter has a view by the time the first
        // text or focus callback arrives.
        passwordEditPresenter.attachView(this);
        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.dialog_progress_message));

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(R.string.password_edit_title);
        toolbar.setNavigationOnClickListener(v -> passwordEditPresenter.onBackClicked());

        editTextCurrentPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the change with the old text and true, so the presenter only hides
                // this field's error while the user types.
                passwordEditPresenter.checkCurrentPassword(s.toString(), true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextOrFocusChanged();
            }
        });

        editTextCurrentPassword.requestFocus();
        editTextCurrentPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // When the field loses focus, the full check runs with false, so a value outside
                // the allowed length shows an error, and the button state is refreshed as well.
                passwordEditPresenter.checkCurrentPassword(editTextCurrentPassword.getText().toString(), false);
                onTextOrFocusChanged();
            }
        });

        editTextNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                passwordEditPresenter.checkNewPassword(s.toString(), true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextOrFocusChanged();
            }
        });

        editTextNewPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                passwordEditPresenter.checkNewPassword(editTextNewPassword.getText().toString(), false);
                onTextOrFocusChanged();
            }
        });

        editTextNewPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The while-typing check passes null for the new password; with true the presenter
                // never compares the two, so the null is not read.
                passwordEditPresenter.checkNewPasswordConfirmation(s.toString(), null, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextOrFocusChanged();
            }
        });

        editTextNewPasswordConfirm.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // When the field loses focus, the confirmation is compared with the new password
                // field's current text; for example "secret1" against "secret2" shows the mismatch
                // error.
                passwordEditPresenter.checkNewPasswordConfirmation(editTextNewPasswordConfirm.getText().toString(),
                        editTextNewPassword.getText().toString(), false);
                onTextOrFocusChanged();
            }
        });

        // Done on the keyboard hides it and submits in the same way as the save button. Returning
        // true consumes that action, and any other action returns false so its default handling
        // runs.
        editTextNewPasswordConfirm.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                UiUtils.hideKeyboard(PasswordEditActivity.this);
                passwordEditPresenter.changePassword(
                        editTextCurrentPassword.getText().toString(),
                        editTextNewPassword.getText().toString(),
                        editTextNewPasswordConfirm.getText().toString());
                return true;
            }
            return false;
        });

        // Registered on the scroll view's tree observer and stored so that onDestroy can remove
        // this same instance.
        onScrollChangedListener = new ScrollElevationListener(scrollView, toolbar);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);

        // The button starts dimmed, since all three fields are empty at this point.
        changeSaveButtonState(false);

        // Sends the raw text; the presenter trims it and runs full validation before any request.
        buttonSave.setOnClickListener(v -> passwordEditPresenter.changePassword(
                editTextCurrentPassword.getText().toString(),
                editTextNewPassword.getText().toString(),
                editTextNewPasswordConfirm.getText().toString()));
    }

    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog, removes the same scroll listener that onCreate added, and
        // detaches the presenter before the base call.
        progressDialog.dismiss();
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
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
    public void showTextError(String errorMessage) {
        // Errors from the password request appear as a snackbar anchored to the toolbar.
        UiUtils.showSnackbar(toolbar, errorMessage);
    }

    @Override
    public void changeSaveButtonState(boolean enabled) {
        // enabled is true only when the presenter found all three fields valid.
        buttonSave.setClickable(enabled);
        buttonSave.setAlpha(enabled ? NO_ALPHA : HALF_ALPHA);
    }

    @Override
    public void onBackClick() {
        // The toolbar's back button goes through the presenter, which calls this to run the
        // standard back behaviour.
        super.onBackPressed();
    }

    @Override
    public void setResultAndFinish() {
        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.ACTION_REPASSWORD);
        // RESULT_OK tells the calling screen that the password was changed; the success event is
        // logged first.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Reads all three fields again on every call, so the button reflects their combined state and
     * not only the field that just changed.
     */
    private void onTextOrFocusChanged() {
        passwordEditPresenter.updateSaveButtonState(
                editTextCurrentPassword.getText().toString(),
                editTextNewPassword.getText().toString(),
                editTextNewPasswordConfirm.getText().toString());
    }
}
