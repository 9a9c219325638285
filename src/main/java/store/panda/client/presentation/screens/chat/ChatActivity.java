/*
 * Hosts a support chat screen as the passive view of ChatPresenter. Sending, typing, attaching a
 * file and scrolling for history are forwarded to the presenter, and the presenter calls back the
 * ChatView methods to change the message list, toolbar title, send button and error messages. The
 * presenter is attached in onCreate with the department URL and optional discussion text from the
 * intent, started and stopped with the activity, and detached in onDestroy. A connectivity
 * receiver lives for the same span and reports network changes. Results from the file picker and
 * the operator rating screen come back through onActivityResult and go on to the presenter.
 */
package store.panda.client.presentation.screens.chat;

import android.Manifest;
import android.animation.Animator;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import store.panda.client.R;
import store.panda.client.domain.usecase.WebimChatManager;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.chat.adapter.ChatMessageAdapter;
import store.panda.client.presentation.screens.chat.adapter.MessageSpaceDecoration;
import store.panda.client.presentation.screens.chat.adapter.message.ChatMessage;
import store.panda.client.presentation.screens.chat.adapter.message.DateItem;
import store.panda.client.presentation.screens.chat.rateoperator.RateOperatorActivity;
import store.panda.client.presentation.util.SubscriptionUtils;
import store.panda.client.presentation.util.TempFileUtils;
import store.panda.client.presentation.util.UiUtils;

public class ChatActivity extends BaseDaggerActivity implements ChatView {

    /**
     * The department extra carries a URL from WebimChatManager, and the discussion extra carries a
     * name that is shown through the discussion info text.
     */
    private static final String EXTRA_DEPARMENT = "store.panda.clent.EXTRA.department";
    private static final String EXTRA_DISCUSSION_ID = "store.panda.clent.EXTRA.discussion";
    private static final String EXTRA_INITIAL_MESSAGE = "store.panda.clent.EXTRA.message";

    /**
     * These request codes tell the two results in onActivityResult apart.
     */
    private static final int REQ_CHOOSE_FILE = 145;
    private static final int REQ_RATE_OPERATOR = 146;
    private static final int BUTTON_SEND_ANIMATION_DURATION = 150;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerViewMessages;
    @BindView(R.id.editTextMessage) EditText editTextMessage;
    @BindView(R.id.buttonSend) FloatingActionButton buttonSend;
    @BindView(R.id.imageViewChatFile) View imageViewChatFile;

    @Inject ChatPresenter chatPresenter;
    @Inject RxPermissions rxPermissions;

    private ChatMessageAdapter chatAdapter;
    private LinearLayoutManager chatLayoutManager;
    private EndlessScrollListener chatEndleesRecyclerOnScrollListener;
    private BroadcastReceiver connectionStateReceiver;

    private Subscription permissionSubscription;

    private AlertDialog chatUnavaliavleDialog;

    /**
     * Without an initial message the chat opens on the FAQ department.
     */
    public static Intent createIntent(Context context) {
        return createStartIntentFaq(context);
    }

    public static Intent createIntent(Context context, String initialMessage) {
        Intent intent = createStartIntentFaq(context);
        intent.putExtra(EXTRA_INITIAL_MESSAGE, initialMessage);
        return intent;

    }

    /**
     * No discussion extra is set, so onCreate passes null discussion info to the presenter.
     */
    public static Intent createStartIntentFaq(Context context) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_DEPARMENT, WebimChatManager.getFaqUrl(context));
        return intent;
    }

    /**
     * Opens the disputes department; onCreate later formats the discussion name into the
     * chat_discussion_info string.
     */
    public static Intent createStartIntentDiscussion(Context context, String discussion) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_DEPARMENT, WebimChatManager.getDisputesUrl(context));
        intent.putExtra(EXTRA_DISCUSSION_ID, discussion);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Injection runs before chatPresenter is used, and ButterKnife.bind runs after
        // setContentView so the bound views exist.
        activityComponent().inject(this);
        ButterKnife.bind(this);

        String discussionName = getIntent().getStringExtra(EXTRA_DISCUSSION_ID);
        // This is null when the activity was started for the FAQ rather than for a discussion.
        String discussionInfo = discussionName != null ? getString(R.string.chat_discussion_info, discussionName) : null;
        chatPresenter.attachView(this, getIntent().getStringExtra(EXTRA_DEPARMENT), discussionInfo);

        initToolbar();
        initRecyclerView();

        imageViewChatFile.setOnClickListener(view -> chatPresenter.onAttachFileClicked());
        buttonSend.setOnClickListener((view) -> {
            // Clearing the field afterwards also fires afterTextChanged with an empty string, so
            // the presenter sees the emptied text.
            chatPresenter.sendMessage(editTextMessage.getText().toString());
            editTextMessage.setText("");
        });
        editTextMessage.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable editable) {
                chatPresenter.onMessageTextChanged(editable.toString());
            }
        });

        connectionStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                // No active network counts as disconnected.
                boolean isConnected = activeNetwork != null ? activeNetwork.isConnectedOrConnecting() : false;
                chatPresenter.onConnectionChanged(isConnected);
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered here and unregistered in onDestroy, so the two calls must
        // stay paired in these callbacks.
        registerReceiver(connectionStateReceiver, intentFilter);

        // The initial message extra is null unless createIntent(Context, String) was used.
        chatPresenter.restoreDraft(getIntent().getStringExtra(EXTRA_INITIAL_MESSAGE));
    }

    @Override protected void onStart() {
        super.onStart();
        chatPresenter.onStart();
    }

    @Override protected void onStop() {
        // The presenter stops before the framework's onStop, mirroring onStart, where it starts
        // after the super call.
        chatPresenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Teardown releases what onCreate and requestPermission set up, and the open dialog is
        // dismissed so it is not left attached to a destroyed window.
        unregisterReceiver(connectionStateReceiver);
        chatPresenter.detachView();
        SubscriptionUtils.unsubscribeSafely(permissionSubscription);
        if(chatUnavaliavleDialog != null && chatUnavaliavleDialog.isShowing()) {
            chatUnavaliavleDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_CHOOSE_FILE && resultCode == RESULT_OK) {
            // A RESULT_OK from the picker is expected to carry the chosen content URI in its data.
            Uri uri = data.getData();

            String type = getContentResolver().getType(uri);
            String extension = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
            // Example: the type image/png gives the extension png, and a last path segment of 42
            // gives the filename 42.png. An unknown type leaves both the extension and the
            // filename null.
            String filename = extension != null ? uri.getLastPathSegment() + "." + extension : null;

            // The content is copied into a file under the cache directory before the presenter
            // gets it.
            chatPresenter.sendFile(TempFileUtils.copyUriToTempFile(uri, extension, getContentResolver(),
                    getCacheDir()), filename, type);

        } else if (requestCode == REQ_RATE_OPERATOR && resultCode == RESULT_OK) {
            // The rating arrives as a float and is truncated, so 4.5 becomes 4; a missing extra
            // defaults to 1.
            int rating = (int) data.getFloatExtra("store.panda.clent.EXTRA.rating", 1.0f);
            String id = data.getStringExtra("store.panda.clent.EXTRA.id");
            chatPresenter.rateOperator(rating, id);
        } else {
            // Other request codes and cancelled results, such as a dismissed picker, fall through
            // to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The isShown and isClickable guard makes repeated calls no-ops. The button scales back from 0
     * to 1 after a previous or still running hide.
     */
    @Override public void showSendButton() {
        if (!buttonSend.isShown() || !buttonSend.isClickable()) {
            // The hide listener is dropped first because starting the scale-up cancels a running
            // scale-down, and that listener's onAnimationCancel would otherwise hide the button
            // again.
            buttonSend.animate().setListener(null);
            buttonSend.show();
            buttonSend.setClickable(true);
            buttonSend.animate().scaleX(1).scaleY(1).setDuration(BUTTON_SEND_ANIMATION_DURATION).setListener(null)
                    .setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    @Override public void hideSendButton() {
        if (buttonSend.isShown()) {
            // Marking the button unclickable at the start lets showSendButton's guard pass while
            // the button is still visible but shrinking.
            buttonSend.setClickable(false);
            buttonSend.animate().scaleX(0).scaleY(0).setDuration(BUTTON_SEND_ANIMATION_DURATION)
                    .setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animator) {

                }

                @Override public void onAnimationEnd(Animator animator) {
                    // The button is hidden whether the scale-down finishes or is cancelled by
                    // another animation.
                    buttonSend.hide();
                }

                @Override public void onAnimationCancel(Animator animator) {
                    buttonSend.hide();
                }

                @Override public void onAnimationRepeat(Animator animator) {

                }
            }).start();
        }
    }

    @Override
    public void showTyping(String operatorAvatarUrl) {
        // The adapter owns the typing indicator; the avatar URL is passed through for it.
        chatAdapter.showTyping(operatorAvatarUrl);
    }

    @Override
    public void hideTyping() {
        chatAdapter.hideTyping();
    }

    @Override
    public void showChatUnavaliableError() {
        // The dialog is built once and reused. It cannot be cancelled, so its close button, which
        // finishes the activity, is the only way out.
        if(chatUnavaliavleDialog == null) {
            chatUnavaliavleDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.chat_unavaliable_title)
                    .setMessage(R.string.chat_unavaliable_messge)
                    .setNegativeButton(R.string.chat_unavaliable_close, (dialog, which) -> finish())
                    .setCancelable(false)
                    .show();
        } else {
            chatUnavaliavleDialog.show();
        }
    }

    @Override
    public void showAttachUnavaliableError() {
        // no rationale to show means the permission was denied permanently
        if(!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // This is reached only when no rationale can be shown; otherwise this method shows
            // nothing.
            UiUtils.showSettingsSnackbar(toolbar, this, R.string.chat_need_storage_permission);
        }
    }

    @Override
    public void showFileAttachError() {
        UiUtils.showSnackbar(toolbar, getString(R.string.chat_file_attach_error));
    }

    @Override
    public void showFileTooLargeError() {
        UiUtils.showSnackbar(toolbar, getString(R.string.chat_file_too_large_error));
    }

    @Override
    public void showFileIncompatibleError() {
        UiUtils.showSnackbar(toolbar, getString(R.string.chat_file_unavaliable_format));
    }

    @Override
    public void showNoConnectionTitle() {
        toolbar.setTitle(R.string.chat_no_connection);
    }

    @Override
    public void showDefaultTitle() {
        // This restores the same title that initToolbar sets, replacing the no-connection title.
        toolbar.setTitle(R.string.profile_support);
    }

    @Override
    public void hideListLoading() {
        chatAdapter.hideLoading();
    }

    @Override
    public void requestPermission() {
        // Each request replaces the stored subscription, which onDestroy unsubscribes.
        permissionSubscription = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granded -> {
                    chatPresenter.onAttachPermissionResult(granded);
                });
    }

    @Override
    public void startFilePick() {
        // GET_CONTENT with any MIME type and the openable category limits the choice to content
        // that can be opened as a stream, which onActivityResult then copies.
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
        chooser.setType("*/*");
        chooser.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(chooser, getString(R.string.chat_file_chooser_title)), REQ_CHOOSE_FILE);
        } catch (ActivityNotFoundException ex) {
            UiUtils.showSnackbar(toolbar, getString(R.string.chat_file_chooser_unavaliable));
        }
    }

    @Override
    public void scrollToBottom() {
        // With an empty adapter the position passed is -1.
        recyclerViewMessages.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void fillMessageForm(String message) {
        // Setting the text also fires afterTextChanged, so the presenter is told about the
        // filled-in text as well.
        editTextMessage.setText(message);
    }

    @Override
    public void scrollToBottomOnFirstHistoryLoad() {
        // one-shot: scroll once the first layout pass is ready, then unregister
        recyclerViewMessages.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override public boolean onPreDraw() {
                recyclerViewMessages.scrollToPosition(chatAdapter.getItemCount() - 1);
                recyclerViewMessages.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false cancels this frame's draw, so the list is not first drawn at its
                // old position before the scroll takes effect.
                return false;
            }
        });
    }

    @Override public void addNewMessage(ChatMessage chatMessage, DateItem date) {
        // Each list change from the presenter goes straight to the adapter; the activity keeps no
        // message state of its own.
        chatAdapter.appendMessage(chatMessage, date);
    }

    @Override
    public void addNewMessageBefore(ChatMessage newChatMessage, ChatMessage before, DateItem date) {
        chatAdapter.insertMessageBefore(newChatMessage, before, date);
    }

    @Override public void changeMessage(ChatMessage oldMessage, ChatMessage newMessage) {
        chatAdapter.replaceMessage(oldMessage, newMessage);
    }

    @Override public void removeMessage(ChatMessage message) {
        chatAdapter.removeMessage(message);
    }

    @Override public void addHistoryMessages(List<ChatMessage> messages) {
        chatAdapter.prependMessages(messages);
    }

    @Override
    public void addDate(DateItem date) {
        chatAdapter.addNotice(date);
    }

    @Override public void clearChat() {
        // A new scroll listener replaces the old one, so any paging state the old one kept starts
        // over with the cleared list.
        chatAdapter.clear();
        bindOnScrollListener();
    }

    @Override public void showListLoading() {
        chatAdapter.showLoading();
    }

    @Override
    public void showRateOperatoScreen(String operatorName, String operatorAvatarUrl, String operatorId) {
        startActivityForResult(RateOperatorActivity.createStartIntentGeneral(this, operatorName, operatorAvatarUrl, operatorId),
                REQ_RATE_OPERATOR);
    }

    @Override
    public int getLastVisibleItemPosition() {
        // RecyclerView.NO_POSITION (-1) is returned when no item is visible.
        return chatLayoutManager.findLastVisibleItemPosition();
    }

    @Override
    public int getLastMessagePosition() {
        // This comes from the adapter's data rather than from the layout, unlike
        // getLastVisibleItemPosition.
        return chatAdapter.getLastMessagePosition();
    }

    private void initToolbar() {
        UiUtils.setupBackNavigation(this, toolbar);
        toolbar.setTitle(R.string.profile_support);
    }

    private void initRecyclerView() {
        chatAdapter = new ChatMessageAdapter();
        chatLayoutManager = new LinearLayoutManager(this);
        // Stack-from-end keeps a short list pinned to the bottom of the view.
        chatLayoutManager.setStackFromEnd(true);
        recyclerViewMessages.setLayoutManager(chatLayoutManager);
        bindOnScrollListener();
        recyclerViewMessages.setAdapter(chatAdapter);
        ((SimpleItemAnimator) recyclerViewMessages.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewMessages.addItemDecoration(new MessageSpaceDecoration());
    }

    private void bindOnScrollListener() {
        // The endless listener calls onLoadMore as the user scrolls, and each call asks the
        // presenter for more history.
        chatEndleesRecyclerOnScrollListener = new EndlessScrollListener(chatLayoutManager, chatAdapter) {
            @Override
            public void onLoadMore(int currentPage) {
                chatPresenter.loadHistory();
            }
        };
        // setOnScrollListener replaces any listener set earlier, so rebinding in clearChat does
        // not stack listeners.
        recyclerViewMessages.setOnScrollListener(chatEndleesRecyclerOnScrollListener);
    }
}
