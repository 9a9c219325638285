/*
 * Lets the user choose why an order needs a discussion, reading a DiscussionEntity from the start
 * intent. The "no good" choice asks for confirmation, then the presenter creates the discussion
 * while a non-cancelable progress dialog is shown. The "wrong good" choice opens
 * CreateDiscussionActivity for a result and finishes this screen with RESULT_OK when that one
 * succeeds. "Other" opens the chat screen. In onCreate the "no good" option is hidden when the
 * entity has no active date, and is disabled with the date shown while locked.
 */
package ru.cynetro.jin.ui.orders.discussion.selector;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.cynetro.jin.data.model.Price;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.chat.ChatActivity;
import ru.cynetro.jin.ui.orders.details.entity.DiscussionEntity;
import ru.cynetro.jin.ui.orders.discussion.create.screen.CreateDiscussionActivity;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class CreateDiscussionSelectorActivity extends BaseDaggerActivity
        implements CreateDiscussionSelectorView {

    /**
     * Matched in onActivityResult to recognise the result from CreateDiscussionActivity.
     */
    private static final int REQUEST_CODE_DISCUSSION = 5311;
    private static final String EXTRA_DISCUSSION = "discussion";

    @Inject
    CreateDiscussionSelectorPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textViewNoGood)
    TextView textViewNoGood;

    @BindView(R.id.rootView)
    View rootView;

    /**
     * Day number followed by full month name, in the default locale read when the class loads.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());

    private ProgressDialog dialog;

    /**
     * The DiscussionEntity extra is read back in onCreate and in every click handler, so starting
     * this screen without it fails there.
     */
    public static Intent createStartIntent(Context context, DiscussionEntity discussionEntity) {
        Intent intent = new Intent(context, CreateDiscussionSelectorActivity.class);
        intent.putExtra(EXTRA_DISCUSSION, discussionEntity);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector_discussion);

        activityComponent().inject(this);

        ButterKnife.bind(this);

        presenter.attachView(this);

        toolbar.setTitle(getString(R.string.discussion_title));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Not cancelable, so it stays up until setDiscussionErrorState or
        // setDiscussionSuccessState dismisses it.
        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.discussion_pending));

        // Touches textViewNoGood, so it must run after ButterKnife.bind.
        applyGoodOnlyActiveState();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }


    @OnClick(R.id.textViewNoGood)
    public void onNoGoodClicked() {
        DiscussionEntity discussionEntity = getIntent().getParcelableExtra(EXTRA_DISCUSSION);
        presenter.onNoGoodSelected(discussionEntity.getOrderId());
    }

    @OnClick(R.id.textViewWrongGood)
    public void onWrongGoodClicked() {
        DiscussionEntity discussionEntity = getIntent().getParcelableExtra(EXTRA_DISCUSSION);
        // The order's refund price is passed through to become the amount shown on the next
        // screen.
        presenter.onWrongGoodSelected(discussionEntity.getOrderId(), discussionEntity.getOrder().getRefundPrice());
    }

    @OnClick(R.id.textViewOther)
    public void onOtherClicked() {
        presenter.onOtherSelected();
    }

    @Override
    public void showDiscussionConfirmDialog(String orderId) {
        // The dialog_action_yes action calls presenter.createDiscussion with the order id; the
        // dialog_action_no action has no handler.
        new android.support.v7.app.c_2.a_2(this)
            .b(R.string.discussion_confirmation)
            .b(R.string.dialog_action_no, null)
            .a(R.string.dialog_action_yes, (dialogInterface, which) -> presenter.createDiscussion(orderId))
            .b()
            .show();
    }

    @Override
    public void showWrongGoodScreen(String orderId, Price refundMoney) {
        startActivityForResult(CreateDiscussionActivity.createStartIntent(this, orderId, refundMoney), REQUEST_CODE_DISCUSSION);
    }

    @Override
    public void showSupportScreen() {
        startActivity(ChatActivity.getStartIntent(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the wrong-good screen passes success back to this screen's
        // own caller; other results leave this screen open.
        if (requestCode == REQUEST_CODE_DISCUSSION && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void setDiscussionPendingState() {
        dialog.show();
    }

    @Override
    public void setDiscussionErrorState(String error) {
        dialog.dismiss();
        ViewUtils.showMessage(rootView, error);
    }

    @Override
    public void setDiscussionSuccessState() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK, new Intent());
        dialog.dismiss();
        finish();
    }

    private void applyGoodOnlyActiveState() {
        DiscussionEntity discussionEntity = getIntent().getParcelableExtra(EXTRA_DISCUSSION);

        Date activeDate = discussionEntity.getActiveDate();
        // With no active date, the option is removed from the layout entirely.
        if (activeDate == null) {
            textViewNoGood.setVisibility(View.GONE);
        } else {
            org.a.a.b_2 activeDateTime = org.a.a.b_2.a();
            org.a.a.b_2 pendingDateTime = new org.a.a.b_2(activeDate);
            boolean isLocked = activeDateTime.r_().a(pendingDateTime);

            // Until the active date the option is disabled and shows that date highlighted at the end
            if (isLocked) {
                // The split assumes the formatted string ends with the date: for a 30-character
                // text and a 7-character date, lockStartPosition is 23, so characters 0–22 get
                // warm_grey_four and 23–29 get tangerine.
                String lockDate = dateFormat.format(pendingDateTime.j());
                String selectorLockText = getString(R.string.discussion_selector_no_good_locked, lockDate);
                Spannable spannable = new SpannableString(selectorLockText);
                int totalLength = selectorLockText.length();
                int lockStartPosition = totalLength - lockDate.length();

                spannable.setSpan(new ForegroundColorSpan(android.support.v4.a.b_2.c(
                        this,
                        R.color.warm_grey_four)), 0, lockStartPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannable.setSpan(new ForegroundColorSpan(android.support.v4.a.b_2.c(
                        this,
                        R.color.tangerine)), lockStartPosition, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // A disabled view ignores taps, so onNoGoodClicked cannot fire while locked.
                textViewNoGood.setEnabled(false);
                textViewNoGood.setText(spannable);
            }
        }
    }
}
