/*
 * Screen where the user types a promo code and sends it to an injected presenter, which answers
 * through the PromoView methods with progress, errors or a success dialog. onCreate binds the
 * views, injects dependencies and attaches the presenter before it sets any listener, and
 * onDestroy detaches the presenter. The button and the keyboard's Done action both trim the text
 * and pass it to the same presenter call. OK in the success dialog returns RESULT_OK to the caller
 * and closes the screen.
 */
package ru.cynetro.jin.ui.bonuses.promo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

/**
 * Экран ввода промо-кода.
 */
public class PromoActivity extends BaseDaggerActivity implements PromoView {

    @Inject
    PromoPresenter promoPresenter;
    /**
     * Created once in onCreate and reused by showProgressDialog and hideProgressDialog.
     */
    ProgressDialog progressDialog;

    @BindView(R.id.toolbar)
    Toolbar promoToolbar;
    @BindView(R.id.editTextPromoCode)
    CutCopyPasteEditText editTextPromoCode;
    @BindView(R.id.buttonEnterPromoCode)
    Button buttonEnterPromoCode;

    /**
     * Возвращает {@link Intent} для запуска {@link PromoActivity}
     *
     * @return {@link Intent}
     */
    public static Intent createStartIntent(Context context) {
        return new Intent(context, PromoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);
        // Views are bound first so the listener setup below can reach every bound field.
        ButterKnife.bind(this);
        // Injection must come before attachView, since promoPresenter is null until then.
        activityComponent().inject(this);
        promoPresenter.attachView(this);

        // Asks the window to show the soft keyboard as soon as the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.dialog_progress_message));

        promoToolbar.setTitle(R.string.promo_toolbar_title);
        ViewUtils.setupToolbar((Activity) this, promoToolbar);

        // Surrounding whitespace is trimmed, so a blank field still reaches the presenter as an
        // empty string; the view offers showEmptyPromoCodeMessage for that case.
        buttonEnterPromoCode.setOnClickListener(v -> {
            String promoCode = editTextPromoCode.getText().toString().trim();
            promoPresenter.applyPromoCode(promoCode);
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
                // Вставленный текст приводится к одной строке
                String pastedText = editTextPromoCode.getText().toString().replace("\n", " ");
                // The replacement runs over the whole field text, not only the pasted part, and
                // setText rewrites the field; for example a field holding "AB\nCD" becomes "AB
                // CD".
                editTextPromoCode.setText(pastedText);
            }
        });
        // Only IME_ACTION_DONE is consumed by returning true; any other action returns false so
        // its default handling still runs.
        editTextPromoCode.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String promoCode = editTextPromoCode.getText().toString().trim();
                promoPresenter.applyPromoCode(promoCode);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreate.
        promoPresenter.detachView();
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
    public void showPromoInfo(String promoInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.promo_code_success_title);
        builder.setMessage(promoInfo);
        // OK dismisses the dialog, sets RESULT_OK with an empty Intent for whoever started this
        // screen for a result, and finishes the activity.
        builder.setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> {
            dialog.dismiss();
            setResult(RESULT_OK, new Intent());
            finish();
        });
        builder.create().show();
    }

    @Override
    public void showError(String error) {
        // Messages are anchored to the toolbar view.
        ViewUtils.showMessage(promoToolbar, error);
    }

    @Override
    public void showEmptyPromoCodeMessage() {
        ViewUtils.showMessage(promoToolbar, getString(R.string.promo_code_empty));
    }

    @Override
    public void hideKeyboard() {
        ViewUtils.hideKeyboard(this);
    }
}
