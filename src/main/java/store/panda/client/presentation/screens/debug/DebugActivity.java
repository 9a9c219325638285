/*
 * Debug screen where the user picks the API endpoint from preset radio options or types one, then
 * hands it to DebugPresenter. The presenter drives the screen through the DebugView callbacks. One
 * of five apply*State methods checks the matching radio button and fills the field.
 * applyPendingState blocks the screen with a progress dialog, and applySuccessState relaunches the
 * app. The radio-group listener and the text watcher keep the field and the Apply button in step
 * with what the user picks.
 */
package store.panda.client.presentation.screens.debug;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.util.ApiConfig;

public class DebugActivity extends BaseDaggerActivity implements DebugView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.editTextEndpoint) EditText editTextEndpoint;
    @BindView(R.id.buttonApply) Button buttonApply;

    @BindView(R.id.rootView) View rootView;

    @BindView(R.id.radioButtonPreRelease) RadioButton radioButtonPreRelease;
    @BindView(R.id.radioButtonRelease) RadioButton radioButtonRelease;
    @BindView(R.id.radioButtonDebug) RadioButton radioButtonDebug;

    @BindView(R.id.radioButtonDebugNoProxy) RadioButton radioButtonDebugNoProxy;
    @BindView(R.id.radioButtonCustom) RadioButton radioButtonCustom;

    @BindView(R.id.radioGroup) RadioGroup radioGroup;

    /**
     * Assigned by injection in onCreate; package-private so DebugActivity_MembersInjector in the
     * same package can write it.
     */
    DebugPresenter presenter;
    /**
     * Null until the first applyPendingState, which is why hideProgress checks it.
     */
    private ProgressDialog progressDialog;

    public static Intent createStartIntent(Context context) {
        return new Intent(context, DebugActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        // Binding and injection must come before attachView, because showCurrentEndpoint at once
        // calls an apply*State method that touches the bound views.
        ButterKnife.bind(this);
        activityComponent().inject(this);
        presenter.attachView(this);
        // Runs before the text watcher and the radio-group listener are registered, so the initial
        // setChecked and setText calls fire neither and Apply keeps its layout state.
        presenter.showCurrentEndpoint();

        toolbar.setTitle(R.string.debug_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener((v) -> onBackPressed());

        editTextEndpoint.addTextChangedListener(new EndpointTextWatcher());

        // Picking a preset copies its URL into the field; the custom button and the -1 id sent by
        // clearCheck match no branch, so the field keeps its text.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radioButtonDebug) {
                editTextEndpoint.setText(ApiConfig.getJApiUrl());
            } else if (checkedId == R.id.radioButtonRelease) {
                editTextEndpoint.setText(ApiConfig.getProductionUrl());
            } else if (checkedId == R.id.radioButtonPreRelease) {
                editTextEndpoint.setText(ApiConfig.getStageUrl());
            } else if (checkedId == R.id.radioButtonDebugNoProxy) {
                editTextEndpoint.setText(ApiConfig.getDevUrl());
            }
        });

        radioButtonRelease.setText(String.format(Locale.ENGLISH, getString(R.string.debug_release), ApiConfig.getProductionUrl()));
        radioButtonPreRelease.setText(String.format(Locale.ENGLISH, getString(R.string.debug_pre_release), ApiConfig.getStageUrl()));
        radioButtonDebug.setText(String.format(Locale.ENGLISH, getString(R.string.debug_debug), ApiConfig.getJApiUrl()));
        radioButtonDebugNoProxy.setText(String.format(Locale.ENGLISH, getString(R.string.debug_debug_no_proxy), ApiConfig.getDevUrl()));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void applyReleaseState(String url) {
        // The url argument is written after setChecked so it replaces any text the radio-group
        // listener sets for that button; only applyCustomState enables the custom option.
        radioGroup.clearCheck();
        radioButtonRelease.setChecked(true);
        editTextEndpoint.setText(url);
        radioButtonCustom.setEnabled(false);
    }

    @Override
    public void applyPreReleaseState(String url) {
        radioGroup.clearCheck();
        radioButtonPreRelease.setChecked(true);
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
        // Also chosen for a null or empty stored endpoint, in which case the field ends up empty.
        radioGroup.clearCheck();
        radioButtonDebugNoProxy.setChecked(true);
        editTextEndpoint.setText(url);
        radioButtonCustom.setEnabled(false);
    }

    @Override
    public void applyCustomState(String url) {
        // Its label is rebuilt to show the stored url, since that url matches none of the presets.
        radioGroup.clearCheck();
        radioButtonCustom.setChecked(true);
        editTextEndpoint.setText(url);
        radioButtonCustom.setEnabled(true);
        radioButtonCustom.setText(String.format(Locale.ENGLISH, getString(R.string.debug_custom_with_url), url));
    }

    @Override
    public void applySuccessState() {
        hideProgress();
        // Relaunch the app and kill the current process
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Ending the process means nothing after this line runs; the launch intent started above
        // brings the app back in a new process.
        System.exit(0);
    }

    @Override
    public void applyPendingState() {
        // Not cancelable, so the user cannot dismiss it while the endpoint switch runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.debug_pending));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void applyErrorState() {
        hideProgress();
        UiUtils.showSnackbar(rootView, getString(R.string.debug_logout_error));
    }

    public void hideProgress() {
        // Does nothing when no dialog was created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @OnClick(R.id.buttonApply)
    void apply() {
        // The presenter stores this text as is, with no trimming or checks of its own.
        presenter.applyEndpoint(editTextEndpoint.getText().toString());
    }

    private class EndpointTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Apply is enabled exactly when the field is non-empty; clearing the field disables
            // it, and picking a preset with a non-empty URL enables it again.
            buttonApply.setEnabled(!TextUtils.isEmpty(s.toString()));
        }
    }
}
