/*
 * Support chat screen that serves as the ChatView for ChatPresenter. onCreate injects
 * dependencies, binds views, attaches itself to the presenter, registers a connectivity receiver
 * and starts the connection; taps, typing and file picks are forwarded to the presenter, which
 * calls back into the view methods to switch between progress, data and error screens, update the
 * adapter and toggle the send button. The presenter is started and stopped with onStart and
 * onStop, and onDestroy undoes the receiver, pending handler tasks and the view attachment.
 * Attaching a file passes through a read-permission check, a system chooser and onActivityResult
 * before the upload.
 */
package ru.cynetro.jin.ui.chat;

import android.animation.Animator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.chat.model.ChatMessage;
import ru.cynetro.jin.ui.pictureviewer.FullscreenImageViewActivity;
import ru.cynetro.jin.util.FileUtils;
import ru.cynetro.jin.util.PermissionManager;
import ru.cynetro.jin.util.ViewUtils;

import sdk.model.Employee;
import store.panda.client.R;
import store.panda.client.analytics.AnalyticsParam;

public class ChatActivity extends BaseDaggerActivity implements ChatView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editTextMessage)
    EditText editTextMessage;
    @BindView(R.id.buttonSend)
    FloatingActionButton buttonSend;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;
    @BindView(R.id.progressBarFile)
    View progressBarFile;
    @BindView(R.id.imageViewChatFile)
    View imageViewFile;
    @BindView(R.id.viewRoot)
    View viewRoot;

    @Inject
    ChatPresenter chatPresenter;
    @Inject
    ChatAdapter chatAdapter;
    @Inject
    PermissionManager permissionManager;

    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private BroadcastReceiver connectionStateReceiver;
    /**
     * Created in onCreate, so it posts to the thread that created the activity; its queue is
     * emptied in onDestroy.
     */
    private Handler handler;
    /**
     * One shared instance, so stopDelayedTypingHiding removes exactly the task that
     * runDelayedTyipingHiding posted.
     */
    private ChatActivity.TypingTask typingTask;
    /**
     * Set by the presenter through setLastMessageId; addMessage skips an incoming message whose id
     * equals it.
     */
    private String lastMessageId;

    /**
     * Request codes that tell the file-picker result and the read-permission answer apart from
     * other callbacks.
     */
    private static final int REQUEST_FILE = 653;
    private static final int REQUEST_READ_PERMISSION = 654;

    /**
     * Indices of the ViewFlipper children, so they must follow the order of the children in
     * activity_chat.
     */
    public static final int SCREEN_PROGRESS = 0;
    public static final int SCREEN_DATA = 1;
    public static final int SCREEN_ERROR = 2;

    public static Intent getStartIntent(Context context) {
        Analytics.logEvent(Analytics.AnalyticsEvent.TRANSITION_TO_CHAT, new AnalyticsParam[0]);
        return new Intent(context, ChatActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the presenter and adapter are used below, and binding follows
        // setContentView so the views exist when looked up.
        activityComponent().inject(this);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        chatPresenter.attachView(this);
        handler = new Handler();
        typingTask = new ChatActivity.TypingTask();

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(R.string.profile_support);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.a(true);
        recyclerView.setLayoutManager(layoutManager);

        // Disables change animations so a message updated in place, such as one marked as sent, is
        // redrawn without the default fade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.setAdapter(chatAdapter);
        chatAdapter.setOnMessageClickListener(chatPresenter::onMessageClick);

        // On each connectivity broadcast the active network is checked; no network counts as
        // disconnected, while a connecting network counts as connected.
        connectionStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                boolean isConnected = activeNetworkInfo != null ? activeNetworkInfo.isConnectedOrConnecting() : false;
                chatPresenter.onConnectionChanged(isConnected, ChatActivity.this);
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so connectivity changes are still
        // reported while the screen is stopped.
        registerReceiver(connectionStateReceiver, filter);

        chatPresenter.connect((Activity) this);

        toolbar.setNavigationOnClickListener(v -> chatPresenter.onNavigationBackClick());
        buttonRetry.setOnClickListener(v -> chatPresenter.connect((Activity) this));
        // Clearing the field after sending fires afterTextChanged with an empty string, so the
        // presenter also sees the text become empty.
        buttonSend.setOnClickListener(v -> {
            chatPresenter.sendMessage(editTextMessage.getText().toString(), this);
            editTextMessage.setText("");
        });
        editTextMessage.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                chatPresenter.onMessageTextChanged(s.toString());
            }
        });
        // With read permission the chooser opens at once; otherwise permission is requested and
        // onRequestPermissionsResult continues the flow.
        imageViewFile.setOnClickListener(v -> {
            if (permissionManager.hasReadPermission(this)) {
                chatPresenter.chooseFile();
            } else {
                permissionManager.requestReadPermission(this, REQUEST_READ_PERMISSION);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        chatPresenter.start();
    }

    @Override
    protected void onStop() {
        chatPresenter.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: the receiver goes first, then pending typing tasks, then the
        // presenter loses its view.
        unregisterReceiver(connectionStateReceiver);
        handler.removeCallbacksAndMessages(null);
        chatPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showFullImageScreen(String imageUrl) {
        // Wraps the single URL in a list and opens the viewer at index 0.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(imageUrl));
        startActivity(FullscreenImageViewActivity.createStartIntent(this, urls, 0));
    }

    @Override
    public void showFileAttachButton() {
        imageViewFile.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the file picker is handled; a cancelled pick returns without any
        // message.
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK) {
            Uri fileUrl = data.getData();
            if (fileUrl != null) {
                // A null URI or a path FileUtils cannot resolve both fall through to the
                // read-error message below.
                String path = FileUtils.getPath(this, fileUrl);
                if (path != null) {
                    chatPresenter.uploadFile(this, Uri.parse(path));
                    return;
                }
            }
            // File not found or null
            ViewUtils.showMessage(viewRoot, getString(R.string.chat_file_read_error));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current permission state rather than grantResults; a denial simply does
        // nothing.
        if (requestCode == REQUEST_READ_PERMISSION && permissionManager.hasReadPermission(this)) {
            chatPresenter.chooseFile();
        }
    }

    @Override
    public void showProgressScreen() {
        // The guard avoids resetting the flipper when the requested child is already shown; the
        // same applies to the two methods below.
        if (viewFlipper.getDisplayedChild() != SCREEN_PROGRESS) {
            viewFlipper.setDisplayedChild(SCREEN_PROGRESS);
        }
    }

    @Override
    public void showDataScreen() {
        if (viewFlipper.getDisplayedChild() != SCREEN_DATA) {
            viewFlipper.setDisplayedChild(SCREEN_DATA);
        }
    }

    @Override
    public void showErrorScreen() {
        if (viewFlipper.getDisplayedChild() != SCREEN_ERROR) {
            viewFlipper.setDisplayedChild(SCREEN_ERROR);
        }
    }

    @Override
    public void showTyping() {
        chatAdapter.showTyping();
    }

    @Override
    public void hideTyping() {
        chatAdapter.hideTyping();
    }

    @Override
    public void runDelayedTyipingHiding() {
        // Hides the typing indicator 1500 ms later unless stopDelayedTypingHiding removes the task
        // first.
        handler.postDelayed(typingTask, 1500);
    }

    @Override
    public void stopDelayedTypingHiding() {
        handler.removeCallbacks(typingTask);
    }

    @Override
    public void addEmployee(Employee employee) {
        chatAdapter.setOperator(employee);
    }

    @Override
    public void setHistory(List<Object> old, List<Object> pending) {
        chatAdapter.setMessages(old, pending);
    }

    @Override
    public void addMessage(ChatMessage chatMessage, String messageId) {
        // Skips duplicates: with lastMessageId "42", a message with id "42" is ignored; while
        // lastMessageId is null every message is added.
        if (lastMessageId == null || !lastMessageId.equals(messageId)) {
            chatAdapter.addMessage(chatMessage);
        }
    }

    @Override
    public void addUnsentMessage(ChatMessage message) {
        chatAdapter.addPendingMessage(message);
    }

    @Override
    public void showSendButton() {
        // INVISIBLE is the hidden state that hideSendButton leaves, so a button in another state
        // is left as is.
        if (buttonSend.getVisibility() == View.INVISIBLE) {
            buttonSend.setVisibility(View.VISIBLE);
            buttonSend.setClickable(true);
            // Clearing the listener matters because the animator keeps the one set by
            // hideSendButton, which would otherwise hide the button again when this grow ends.
            buttonSend.animate().scaleX(1).scaleY(1).setDuration(150).setListener(null).setInterpolator(new DecelerateInterpolator()).start();
        }
    }

    @Override
    public void hideSendButton() {
        if (buttonSend.getVisibility() == View.VISIBLE) {
            // Made unclickable at once so taps during the 150 ms shrink do nothing; INVISIBLE is
            // set on end or cancel so showSendButton's check later passes.
            buttonSend.setClickable(false);
            buttonSend.animate().scaleX(0).scaleY(0).setDuration(150).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    buttonSend.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    buttonSend.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    @Override
    public void showNoConnectionText() {
        // Loss of connection is shown by replacing the toolbar title; hideNoConnectionText
        // restores the support title set in onCreate.
        toolbar.setTitle(getString(R.string.chat_no_connection));
    }

    @Override
    public void hideNoConnectionText() {
        toolbar.setTitle(getString(R.string.profile_support));
    }

    @Override
    public void markMessageAsSent(String timeStamp) {
        // The timestamp identifies which pending message the adapter confirms.
        chatAdapter.confirmPendingMessage(timeStamp);
    }

    @Override
    public void scrollToBottom() {
        recyclerView.a(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void setLastMessageId(String messageId) {
        lastMessageId = messageId;
    }

    @Override
    public void onBackClick() {
        // Called by the presenter after it handles the toolbar's back tap.
        super.onBackPressed();
    }

    @Override
    public void showFileChooser() {
        // Any MIME type is offered through a system chooser; the pick comes back in
        // onActivityResult under REQUEST_FILE.
        Intent i = new Intent()
                .setType("*/*")
                .setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(i, getString(R.string.chat_file_selector)), REQUEST_FILE);
    }

    @Override
    public void startFileUploadProgress() {
        // The attach icon and the progress view swap places during an upload; both stop and error
        // swap them back.
        imageViewFile.setVisibility(View.GONE);
        progressBarFile.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopFileUploadProgress() {
        progressBarFile.setVisibility(View.GONE);
        imageViewFile.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFileUploadError() {
        progressBarFile.setVisibility(View.GONE);
        imageViewFile.setVisibility(View.VISIBLE);
        ViewUtils.showMessage(viewRoot, getString(R.string.chat_file_error));
    }

    /**
     * Posted by runDelayedTyipingHiding; it hides the indicator through the adapter directly,
     * without going through the presenter.
     */
    private class TypingTask implements Runnable {
        private TypingTask() {
        }

        @Override
        public void run() {
            ChatActivity.this.chatAdapter.hideTyping();
        }
    }
}
