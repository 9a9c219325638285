/*
 * Shows one level of support questions and lets the user drill down into sub-questions, open a
 * question's details or start a support chat. The activity is a passive view: it hands lifecycle
 * events and taps to ConnectUsQuestionsPresenter, which calls back into the show and hide methods
 * here. A ViewFlipper switches between the progress, list and error children by index, and the
 * adapter holds the rows. The presenter must be attached in onCreate before anything is loaded.
 * Unread-count updates run only between onStart and onStop, and detachView runs in onDestroy.
 */
package store.panda.client.presentation.screens.connectus.questions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.data.model.ConnectUsQuestion;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.ToolbarUtils;
import store.panda.client.presentation.screens.chat.ChatActivity;
import store.panda.client.presentation.screens.connectus.details.ConnectUsDetailActivity;
import store.panda.client.presentation.views.ItemSpacingDecoration;

public class ConnectUsQuestionsActivity extends BaseDaggerActivity implements ConnectUsQuestionsView {

    /**
     * Extra holding the question whose children this screen lists; when it is absent the screen
     * loads the top-level list.
     */
    private static final String EXTRA_PARENT_QUESTION = "store.panda.client.connectus.EXTRA.parentQuestion";

    /**
     * Child indices for viewFlipper, so they have to follow the order of the flipper's children in
     * the layout.
     */
    public static final int SCREEN_PROGRESS = 0;
    public static final int SCREEN_DATA = 1;
    public static final int SCREEN_ERROR = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    @Inject
    ConnectUsQuestionsPresenter connectUsQuestionsPresenter;
    @Inject
    QuestionsAdapter adapter;

    /**
     * Looked up once in onCreate; the support show and hide methods dereference it, so the
     * presenter must not reach them before that lookup.
     */
    private MenuItem supportMenuItem;

    public static Intent createStartIntent(Context context) {
        return new Intent(context, ConnectUsQuestionsActivity.class);
    }

    /**
     * Opens a deeper level: the tapped question travels as a Parcelable extra, and its children
     * are shown without a remote load.
     */
    public static Intent createStartIntent(Context context, ConnectUsQuestion parentQuestion) {
        Intent intent = new Intent(context, ConnectUsQuestionsActivity.class);
        intent.putExtra(EXTRA_PARENT_QUESTION, parentQuestion);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so the presenter and adapter fields are set before anything below
        // uses them.
        activityComponent().inject(this);
        setContentView(R.layout.activity_connect_us_questions);
        ButterKnife.bind(this);

        ToolbarUtils.setupToolbar((Activity) this, toolbar);
        toolbar.inflateMenu(R.menu.connect_us);
        supportMenuItem = toolbar.getMenu().findItem(R.id.action_connect_us);

        // Attaching has to precede loadQuestions, because the presenter's entry points start with
        // checkViewAttached and then call back into this view.
        connectUsQuestionsPresenter.attachView(this);

        // Retry always refetches the top-level list; the error view is only reached from that
        // fetch.
        buttonRetry.setOnClickListener(view -> connectUsQuestionsPresenter.reloadQuestions());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The listener must be set before any holder is created, since each holder keeps the
        // listener it was built with.
        adapter.setListener(new QuestionClickHandler());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        connectUsQuestionsPresenter.loadQuestions(extractParentQuestionFromBundle());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Unread-count updates are only listened to while the screen is visible; onStop undoes
        // this before the activity stops.
        connectUsQuestionsPresenter.subscribeToUnreadCount();
    }

    @Override
    protected void onStop() {
        connectUsQuestionsPresenter.unsubscribeFromUnreadCount();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        connectUsQuestionsPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Reads the parent question from the launching intent on each call, yielding null when there
     * is no intent, no extras or no such key.
     */
    private ConnectUsQuestion extractParentQuestionFromBundle() {
        return getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey(EXTRA_PARENT_QUESTION)
                ? getIntent().getExtras().getParcelable(EXTRA_PARENT_QUESTION) : null;
    }


    @Override
    public void updateUnreadConversationsCount(int count) {
        // The count itself is unused; the presenter recomputes the support icon state for this
        // screen's parent question.
        connectUsQuestionsPresenter.updateSupportMenu(extractParentQuestionFromBundle());
    }

    @Override
    public void showErrorView() {
        // Only switches when another child is showing, so repeated calls leave the current child
        // alone.
        if (viewFlipper.getDisplayedChild() != SCREEN_ERROR) {
            viewFlipper.setDisplayedChild(SCREEN_ERROR);
        }
    }

    @Override
    public void showQuestions(List<ConnectUsQuestion> questions) {
        if (viewFlipper.getDisplayedChild() != SCREEN_DATA) {
            viewFlipper.setDisplayedChild(SCREEN_DATA);
        }
        adapter.setQuestions(questions);
    }

    @Override
    public void showProgressView() {
        if (viewFlipper.getDisplayedChild() != SCREEN_PROGRESS) {
            viewFlipper.setDisplayedChild(SCREEN_PROGRESS);
        }
    }

    @Override
    public void showMoreQuestionsScreen(ConnectUsQuestion parentQuestion) {
        // Each level is a new instance of this activity, so pressing back returns to the previous
        // level.
        startActivity(createStartIntent(this, parentQuestion));
    }

    @Override
    public void showQuestionDetailsScreen(ConnectUsQuestion question) {
        startActivity(ConnectUsDetailActivity.createStartIntent(this, question));
    }

    @Override
    public void showScreenTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void showDefaultScreenTitle() {
        toolbar.setTitle(R.string.profile_support);
    }

    @Override
    public void showSupportMenuItem() {
        // Plain icon; here the chat is started with false, while the badge variant below passes
        // true. The click listener is replaced on every call.
        supportMenuItem.setIcon(R.drawable.ic_connect_us);
        supportMenuItem.setOnMenuItemClickListener(item -> {
            connectUsQuestionsPresenter.startChat(false);
            return true;
        });
        supportMenuItem.setVisible(true);
    }

    @Override
    public void showSupportMenuItemWithUnreadConversationsBadge() {
        supportMenuItem.setIcon(R.drawable.ic_connect_us_unread);
        supportMenuItem.setVisible(true);
        supportMenuItem.setOnMenuItemClickListener(item -> {
            connectUsQuestionsPresenter.startChat(true);
            return true;
        });
    }

    @Override
    public void hideSupportMenuItem() {
        supportMenuItem.setVisible(false);
    }

    @Override
    public void showChatDisabledView() {
        // One-button dialog; the null listener means the button only dismisses it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.unauthorized_chat_header)
                .setMessage(R.string.unauthorized_chat_message)
                .setPositiveButton(R.string.unauthorized_chat_action, null)
                .show();
    }

    @Override
    public void startChatGeneral() {
        startActivity(ChatActivity.createStartIntentFaq(this));
    }

    /**
     * Forwards the adapter's row taps to the presenter, which calls back showMoreQuestionsScreen
     * or showQuestionDetailsScreen.
     */
    private class QuestionClickHandler implements QuestionsAdapter.QuestionActionListener {

        @Override
        public void onSubQuestionsRequested(ConnectUsQuestion question) {
            connectUsQuestionsPresenter.openSubQuestions(question);
        }

        @Override
        public void onQuestionDetailsRequested(ConnectUsQuestion question) {
            connectUsQuestionsPresenter.openQuestionDetails(question);
        }
    }
}
