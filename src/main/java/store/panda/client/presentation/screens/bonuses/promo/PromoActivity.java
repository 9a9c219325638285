/*
 * Screen where the user types in a promo code, or receives one, and submits it to PromoPresenter.
 * The presenter calls back through the PromoView methods to show progress and dialogs and to
 * finish the screen. onCreate binds the views, injects, attaches the presenter and fills the field
 * from an optional intent extra, choosing keyboard visibility by whether a code arrived. Both the
 * submit button and the keyboard Done action trim the text and call applyPromoCode. The success
 * dialog's button asks the presenter to close the screen, which finishes it with RESULT_OK. The
 * presenter is detached in onDestroy.
 */
package store.panda.client.presentation.screens.bonuses.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import store.panda.client.R;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.PandaoSubmitButton;

public class PromoActivity extends BaseDaggerActivity implements PromoView {

    /**
     * These are the code field's alpha values while a request runs and after it ends.
     */
    private static final float ALPHA_DISABLED = 0.5f;
    private static final float ALPHA_ENABLED = 1f;
    private static final String EXTRA_PROMOCODE = "promocode";

    @Inject
    PromoPresenter promoPresenter;

    @BindView(R.id.toolbar)
    Toolbar promoToolbar;

    @BindView(R.id.editTextPromoCode)
    CutCopyPasteEditText editTextPromoCode;

    @BindView(R.id.buttonEnterPromoCode)
    PandaoSubmitButton buttonEnterPromoCode;

    @BindView(R.id.viewCross)
    View viewCross;

    public static Intent createStartIntent(Context context) {
        return new Intent(context, PromoActivity.class);
    }

    /**
     * A null or empty code adds no extra, so the screen then behaves as if it were opened by the
     * one-argument overload.
     */
    public static Intent createStartIntent(Context context, String promoCode) {
        Intent intent = new Intent(context, PromoActivity.class);
        if(!TextUtils.isEmpty(promoCode)){
            intent.putExtra(EXTRA_PROMOCODE, promoCode);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);

        // Binding comes before attachView, so the view fields are already set when the presenter
        // can first call back.
        ButterKnife.bind(this);
        activityComponent().inject(this);
        promoPresenter.attachView(this);
        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.TRANSITION_TO_ENTER_PROMOCODE);
        String promoCode = getIntent().getStringExtra(EXTRA_PROMOCODE);
        // With no code passed in, the keyboard is shown and the field is focused for typing. With
        // a code, the keyboard stays hidden because the field is prefilled.
        if(TextUtils.isEmpty(promoCode)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            editTextPromoCode.requestFocus();
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        promoToolbar.setTitle(R.string.promo_toolbar_title);
        UiUtils.setupCloseNavigation(this, promoToolbar);

        buttonEnterPromoCode.setOnClickListener(view -> {
            String enteredPromoCode = editTextPromoCode.getText().toString().trim();
            promoPresenter.applyPromoCode(enteredPromoCode);
        });
        editTextPromoCode.setOnCutCopyPasteListener(new CutCopyPasteEditText.OnCutCopyPasteListener() {
            @Override
            public void onCut() {
            }

            @Override
            public void onCopy() {
            }

            @Override
            public void onPaste() {
                // Pasted line breaks are flattened into spaces
                String promoCode = editTextPromoCode.getText().toString().replace("\n", " ");
                editTextPromoCode.setText(promoCode);
            }
        });
        // The watcher is added before the extra is set, so the setText below also shows or hides
        // the cross for a prefilled code.
        editTextPromoCode.addTextChangedListener(new CrossVisibilityWatcher());
        // A null extra leaves the field empty. The selection then moves the caret to the end; for
        // example, after "ABC" it sits at index 3.
        editTextPromoCode.setText(promoCode);
        editTextPromoCode.setSelection(editTextPromoCode.getText().toString().length());
        editTextPromoCode.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Returning true consumes Done, so the default action does not run. Other actions
            // return false and are handled as usual.
            if(actionId == EditorInfo.IME_ACTION_DONE){
                String enteredPromoCode = editTextPromoCode.getText().toString().trim();
                promoPresenter.applyPromoCode(enteredPromoCode);
                return true;
            }
            return false;
        });
    }

    @OnClick(R.id.viewCross)
    public void onCrossClicked(){
        // Clearing the text triggers the watcher, which hides the cross.
        editTextPromoCode.setText(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        promoPresenter.detachView();
    }

    @Override
    public void applyProgressState() {
        // Disabling the field stops edits during a request while the submit button shows its
        // loading state. disableProgressState undoes all three changes.
        editTextPromoCode.setAlpha(ALPHA_DISABLED);
        editTextPromoCode.setEnabled(false);
        buttonEnterPromoCode.enterLoadingState();
    }


    @Override
    public void disableProgressState() {
        editTextPromoCode.setAlpha(ALPHA_ENABLED);
        editTextPromoCode.setEnabled(true);
        buttonEnterPromoCode.restoreState();
    }

    @Override
    public void showPromoInfo(String message) {
        PromoActivity self = this;
        new AlertDialog.Builder(self)
                .setTitle(R.string.promo_code_success_title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_action_okay, (dialog, which) -> {
                    // Closing goes through the presenter, which calls closeScreenWithSuccess on
                    // this view.
                    self.promoPresenter.closeScreen();
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    @Override
    public void closeScreenWithSuccess() {
        // An empty Intent is returned with RESULT_OK, so the caller learns only that a code was
        // applied.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showError(String message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_action_okay, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    public void showEmptyPromoCodeMessage() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.promo_code_empty)
                .setMessage(R.string.promo_code_empty_body)
                .setPositiveButton(R.string.dialog_action_okay, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    public void hideKeyboard() {
        UiUtils.hideKeyboard(this);
    }

    private class CrossVisibilityWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // When the field is empty, the cross becomes INVISIBLE rather than GONE, so it keeps
            // its space in the layout.
            boolean isVisible = !TextUtils.isEmpty(editable.toString());
            viewCross.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
