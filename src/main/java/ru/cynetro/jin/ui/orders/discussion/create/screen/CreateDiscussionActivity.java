/*
 * Lets the user report a wrong item on an order: it shows the refund amount passed in the intent,
 * collects a comment and photos, and hands them to the presenter when Send is tapped. The
 * presenter drives the screen back through the CreateDiscussionView methods (progress, errors,
 * permission check, comment rewrite, success dialog). Photo picking and the chosen photos live in
 * PhotoPickerDelegate, which is saved and restored with the instance state. onCreate must inject,
 * bind views, then attach the presenter and delegate, and onDestroy detaches them before
 * super.onDestroy.
 */
package ru.cynetro.jin.ui.orders.discussion.create.screen;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import g.l;

import ru.cynetro.jin.data.model.Price;
import ru.cynetro.jin.delegate.PhotoPickerDelegate;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.reviews.createreview.PhotosAdapter;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.PriceFormatter;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class CreateDiscussionActivity extends BaseDaggerActivity implements CreateDiscussionView, PhotosAdapter.PhotoPickListener {

    @BindView(R.id.rootView)
    View rootView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.editTextRefundInfo)
    EditText editTextRefundInfo;

    @BindView(R.id.textViewRefundMoney)
    TextView textViewRefundMoney;

    @BindView(R.id.recyclerViewAddPhotos)
    RecyclerView recyclerViewAddPhotos;

    /**
     * Extra keys shared by createStartIntent and the reads in onCreate and onSendButtonClicked;
     * changing one side alone makes those reads return null.
     */
    private static final String EXTRA_ORDER_ID = "orderId";
    private static final String EXTRA_PRICE = "price";

    @Inject
    CreateDiscussionPresenter presenter;

    @Inject
    com.l.a.b_2 rxPermissions;

    /**
     * Null until checkPermission runs; kept only so onDestroy can call unsubscribe on it.
     */
    private l permitionSubscription;

    private ProgressDialog progressDialog;

    @Inject
    PhotoPickerDelegate photoPickerDelegate;

    /**
     * The caller starts this for a result and reads RESULT_OK, which setSuccessState sets before
     * finishing.
     */
    public static Intent createStartIntent(Context context, String orderId, Price price) {
        Intent intent = new Intent(context, CreateDiscussionActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_PRICE, price);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion);

        // Presenter, delegate and the other injected fields are null until this runs, so it must
        // precede every use below.
        activityComponent().inject(this);

        // Views must be bound before the delegate attach, which receives rootView.
        ButterKnife.bind(this);

        presenter.attachView(this);
        photoPickerDelegate.attach(this, rootView, this);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        progressDialog = DialogUtils.createProgressDialog(
            this,
            getString(R.string.dialog_progress_message)
        );

        // The price is read and formatted once here; nothing later updates this text.
        textViewRefundMoney.setText(PriceFormatter.format(
            (Price) getIntent().getParcelableExtra(EXTRA_PRICE),
            this
        ));

        // Every edit reaches the presenter as the full current text, not the changed range.
        editTextRefundInfo.addTextChangedListener(new CommentTextWatcher());
        toolbar.setTitle(getString(R.string.discussion_selector_wrong_good));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Called after super so the delegate's photos are back in place; paired with saveState
        // below.
        photoPickerDelegate.restoreState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        photoPickerDelegate.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        // checkPermission may never have run, so the field can still be null here.
        if (permitionSubscription != null) {
            permitionSubscription.unsubscribe();
        }

        presenter.detachView();
        photoPickerDelegate.detach();

        super.onDestroy();
    }

    @OnClick(R.id.buttonSend)
    void onSendButtonClicked() {
        // The order id comes from the start intent, the comment from the current field text and
        // the photos from the delegate; any checks on them are left to the presenter.
        presenter.createDiscussion(
            getIntent().getStringExtra(EXTRA_ORDER_ID),
            editTextRefundInfo.getText().toString(),
            photoPickerDelegate.getPhotos()
        );
    }

    @Override
    public void onAddPhotoClick() {
        presenter.onAddPhotoClicked();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Successful results are handed to the photo picker
        if (resultCode == Activity.RESULT_OK) {
            // The request code is passed on unchanged so the delegate can match the result to its
            // own request.
            photoPickerDelegate.onActivityResult(requestCode, data);
        }
    }

    @Override
    public void checkPermission() {
        // Asks for external storage write access and reports the granted flag to the presenter;
        // the returned subscription replaces any earlier one in the field.
        permitionSubscription = rxPermissions
            .b(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .c(granted -> presenter.onPermissionResult(granted));
    }

    @Override
    public void showImageSourceDialog() {
        photoPickerDelegate.showImageSourceDialog();
    }

    @Override
    public void setErrorState(String message) {
        ViewUtils.showMessage(rootView, message);
    }

    @Override
    public void setSuccessState() {
        new android.support.v7.app.c_2.a_2(this)
            .b(R.string.discussion_success_message)
            .a(false)
            .a(R.string.dialog_action_ok, (dialog, which) -> {
                // RESULT_OK with an empty intent lets CreateDiscussionSelectorActivity finish
                // itself in turn.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            })
            .b()
            .show();
    }

    @Override
    public void showPickPhotoUnavailableError() {
        photoPickerDelegate.showPermissionError(
                this,
                R.string.create_discussion_permission);
    }

    @Override
    public void updateCommentText(String text) {
        // Lets the presenter replace the comment text.
        editTextRefundInfo.setText(text);
    }

    @Override
    public void showCommentWarning() {
        ViewUtils.showMessage(
                rootView,
                getString(R.string.discussion_comment_warning));
    }

    /**
     * Only afterTextChanged does work; the other two methods exist because TextWatcher requires
     * them.
     */
    private class CommentTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            presenter.onCommentTextChanged(s.toString());
        }
    }
}
