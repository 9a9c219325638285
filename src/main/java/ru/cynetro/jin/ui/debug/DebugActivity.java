/*
 * Debug screen for switching the server endpoint among release, debug, debug-without-proxy and a
 * custom URL, and for viewing, saving or resetting a numeric split number. User actions go to the
 * injected DebugPresenter, which answers through the DebugView callbacks. The apply*State methods
 * check one radio button and fill the endpoint field. Pending and split-number calls show a
 * blocking progress dialog that hideProgress dismisses, and applySuccessState relaunches the app's
 * start activity and exits the process. The presenter is attached in onCreate before loadState and
 * detached in onDestroy.
 */
package ru.cynetro.jin.ui.debug;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import javax.inject.Inject;

import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.util.BuildUtils;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class DebugActivity extends BaseDaggerActivity implements DebugView {
    @Inject
    DebugPresenter presenter;

    @BindView(R.id.editTextEndpoint)
    EditText editTextEndpoint;

    @BindView(R.id.radioButtonRelease)
    RadioButton radioButtonRelease;

    @BindView(R.id.radioButtonDebug)
    RadioButton radioButtonDebug;

    @BindView(R.id.radioButtonCustom)
    RadioButton radioButtonCustom;

    @BindView(R.id.radioButtonDebugNoProxy)
    RadioButton radioButtonDebugNoProxy;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rootView)
    View rootView;

    @BindView(R.id.buttonApply)
    Button buttonApply;

    @BindView(R.id.editTextSplitNumber)
    EditText splitNumber;

    /**
     * Shared by the pending and split-number dialogs. It is null until one of them is shown, and
     * each new show replaces the reference.
     */
    private ProgressDialog progressDialog;

    public static Intent createStartIntent(Context context) {
        return new Intent(context, DebugActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        // Views must be bound before the presenter is attached and loadState runs, because the
        // apply*State callbacks write to those views.
        ButterKnife.bind(this);
        activityComponent().inject(this);
        presenter.attachView(this);
        presenter.loadState();

        toolbar.setTitle(R.string.debug_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        editTextEndpoint.addTextChangedListener(new ApplyButtonTextWatcher());
        // Picking a preset fills the field with that build's endpoint. The custom button, and the
        // -1 that clearCheck reports, match no branch, so the text stays unchanged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radioButtonDebug) {
                editTextEndpoint.setText(BuildUtils.getDebugEndpoint());
            } else if (checkedId == R.id.radioButtonRelease) {
                editTextEndpoint.setText(BuildUtils.getReleaseEndpoint());
            } else if (checkedId == R.id.radioButtonDebugNoProxy) {
                editTextEndpoint.setText(BuildUtils.getDebugNoProxyEndpoint());
            }
        });

        // Each preset label is its string resource formatted with its endpoint. Locale.ENGLISH
        // keeps the formatting independent of the device language.
        radioButtonRelease.setText(String.format(Locale.ENGLISH, getString(R.string.debug_release), BuildUtils.getReleaseEndpoint()));
        radioButtonDebug.setText(String.format(Locale.ENGLISH, getString(R.string.debug_debug), BuildUtils.getDebugEndpoint()));
        radioButtonDebugNoProxy.setText(String.format(Locale.ENGLISH, getString(R.string.debug_debug_no_proxy), BuildUtils.getDebugNoProxyEndpoint()));
    }

    @Override
    protected void onDestroy() {
        // Dismissing any open dialog before the activity is torn down keeps the dialog from
        // leaking its window.
        presenter.detachView();
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void applyReleaseState(String url) {
        // setChecked fires the group listener, which writes the preset endpoint into the field.
        // Setting url afterwards lets the presenter's value win. Disabling the custom button means
        // it can only be active while the stored state is custom.
        radioGroup.clearCheck();

        radioButtonRelease.setChecked(true);
        editTextEndpoint.setText(url);
        radioButtonCustom.setEnabled(false);
    }

    @Override
    public void applyDebugState(String url) {
        radioGroup.clearCheck();

        radioButtonDebug.setChecked(true);
        editTextEndpoint.setText(url);
        radioButtonCustom.setEnabled(false);
    }

    @Override
    public void applyDebugNoProxyState(String url) {
        radioGroup.clearCheck();

        radioButtonDebugNoProxy.setChecked(true);
        editTextEndpoint.setText(url);
        radioButtonCustom.setEnabled(false);
    }

    @Override
    public void applyCustomState(String url) {
        radioGroup.clearCheck();

        radioButtonCustom.setChecked(true);
        editTextEndpoint.setText(url);
        // Only this state enables the custom button, and its label carries the current URL.
        radioButtonCustom.setEnabled(true);
        radioButtonCustom.setText(String.format(Locale.ENGLISH, getString(R.string.debug_custom_with_url), url));
    }

    @Override
    public void applySuccessState() {
        hideProgress();

        // Starts the package's launch intent with FLAG_ACTIVITY_CLEAR_TOP and then ends the
        // process with System.exit(0), so the app comes up again in a new process.
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        System.exit(0);
    }

    @Override
    public void applyPendingState() {
        // The dialog is not cancelable, so it stays until hideProgress or onDestroy dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.debug_logout_pending));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void showSplitNumberProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.debug_reset_split_number_pending));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void showSplitNumber(long splitNumber) {
        // Moves the cursor past the last digit, so 1234 gives selection 4.
        this.splitNumber.setText(String.valueOf(splitNumber));
        if (!this.splitNumber.getText().toString().isEmpty()) {
            this.splitNumber.setSelection(this.splitNumber.getText().length());
        }
    }

    public void applyErrorState() {
        hideProgress();

        ViewUtils.showMessage(rootView, getString(R.string.debug_logout_error));
    }

    @Override
    public void hideProgress() {
        // The dialog exists only after a pending or split-number call, so null means there is
        // nothing to dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showSplitNumberResetError() {
        Toast.makeText(this, R.string.debug_reset_error_text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSplitNumberChangeSuccess() {
        Toast.makeText(this, R.string.debug_update_split_number_success, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.buttonApply)
    void apply() {
        // The raw field text is passed as is. The TextWatcher keeps this button disabled while the
        // text is empty.
        presenter.applyEndpoint(editTextEndpoint.getText().toString());
    }

    @OnClick(R.id.buttonResetSplitNumber)
    void resetSplitNumber() {
        presenter.resetSplitNumber();
    }

    @OnClick(R.id.buttonSaveSplitNumber)
    void saveSplitNumber() {
        // Long.parseLong throws NumberFormatException for empty text, non-digits or values beyond
        // 9223372036854775807. That exception, or any exception from the presenter call, ends in
        // the error toast instead of a crash.
        try {
            presenter.changeSplitNumber(Long.parseLong(splitNumber.getText().toString()));
        } catch (Exception e) {
            i.a.a_2.b(e);
            showSplitNumberResetError();
        }
    }

    /**
     * Enables the apply button only while the endpoint field holds at least one character.
     */
    private class ApplyButtonTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            buttonApply.setEnabled(!TextUtils.isEmpty(s.toString()));
        }
    }
}
