/*
 * Lists the user's saved credit cards and lets them add a card or delete selected ones. A
 * CreditCardsListPresenter drives the screen through the CreditCardsListView methods: it reloads
 * the cards on every onResume, switches a ViewFlipper between progress, data and error children,
 * and hands lists to the injected adapter. Selecting rows opens a contextual action mode that
 * shows the selected count; its delete action passes the selected cards to the presenter, and
 * closing the mode clears the selection. setResultAndFinish sends a chosen card back to the
 * caller.
 */
package store.panda.client.presentation.screens.creditcards;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.data.model.CreditCard;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.base.SelectableAdapter;
import store.panda.client.presentation.util.DialogUtils;
import store.panda.client.presentation.util.SnackbarHelper;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;

public class CreditCardsListActivity extends BaseDaggerActivity implements SelectableAdapter.SelectionListener, CreditCardsListView {

    /**
     * These values are child indices of viewFlipper, so they must match the order of its children
     * in the layout.
     */
    public static final int SCREEN_PROGRESS = 0;
    public static final int SCREEN_DATA = 1;
    public static final int SCREEN_ERROR = 2;

    /**
     * Key of the card returned by setResultAndFinish in the result intent.
     */
    public static final String EXTRA_CHOOSEN_CARD = "ru.cynetro.jin.EXTRA.choosenCard";

    @Inject
    CreditCardsListPresenter creditCardsListPresenter;

    @Inject
    CreditCardsAdapter creditCardsAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.viewEmptyCreditCards)
    EmptyView viewEmptyCreditCards;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    /**
     * The action mode and its count label are non-null only while selection mode is open;
     * onDestroyActionMode nulls both, and the null checks in onSelectedAmountChanged and
     * finishSelectionMode depend on that.
     */
    ActionMode.Callback actionModeCallback;
    ActionMode actionModeDelete;
    TextView textViewItemsToDeleteCount;

    /**
     * Created once in onCreate and reused for every show and hide; onDestroy dismisses it.
     */
    ProgressDialog progressDialog;

    /**
     * The analytics event is tracked each time an intent is built, even if that intent is never
     * started.
     */
    public static Intent getStartIntent(Context context) {
        Analytics.trackWithParams(Analytics.AnalyticsAction.TRANSITION_TO_CARDS);
        return new Intent(context, CreditCardsListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first, because the presenter and adapter fields are null until it has
        // run and the code below uses both.
        activityComponent().inject(this);
        setContentView(R.layout.activity_credit_cards_list);
        // Views are bound before any of the code below reads the bound fields.
        ButterKnife.bind(this);
        // Attached here and detached in onDestroy, so the presenter holds this view for the
        // activity's whole life.
        creditCardsListPresenter.attachView(this);
        SnackbarHelper.setupToolbar(toolbar);
        toolbar.setTitle(R.string.profile_menu_cards);

        progressDialog = DialogUtils.createProgressDialog(CreditCardsListActivity.this, getString(R.string.dialog_progress_message));

        actionModeCallback = new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.menu_delete_items, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed on prepare.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (item.getItemId() == R.id.action_delete_items) {
                    // The mode is not closed here; finishSelectionMode closes it once the
                    // presenter calls it.
                    creditCardsListPresenter.deleteCards(creditCardsAdapter.getSelectedItems());
                    return false;
                }
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Nulling these marks selection mode as closed for the count and finish methods.
                actionModeDelete = null;
                textViewItemsToDeleteCount = null;
                // Clearing the selection keeps the adapter from holding selected rows after the
                // delete mode closes.
                creditCardsAdapter.clearSelection();
            }
        };

        creditCardsAdapter.setSelectionListener(this);
        recyclerView.setEmptyView(viewEmptyCreditCards);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(creditCardsAdapter);

        // The empty view's button and the floating button both go to onAddCardClick, so adding a
        // card works the same with or without cards.
        viewEmptyCreditCards.setEmptyAction(R.string.credit_cards_empty_view_button, view -> creditCardsListPresenter.onAddCardClick());

        // Navigation is routed through the presenter, which can call onBackClick to leave.
        toolbar.setNavigationOnClickListener(view -> creditCardsListPresenter.onBackClick());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive dy hides the button and anything else shows it: dy 12 hides it, while
                // dy -5 or 0 shows it again.
                if (dy > 0) {
                    fabAdd.hide();
                } else {
                    fabAdd.show();
                }
            }
        });

        fabAdd.setContentDescription(getString(R.string.description_add_new_card));
        fabAdd.setOnClickListener(view -> creditCardsListPresenter.onAddCardClick());

        // Retry on the error screen starts the same load as onResume.
        buttonRetry.setOnClickListener(view -> creditCardsListPresenter.loadCards());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume means that returning from the card linking screen shows any
        // newly added card.
        creditCardsListPresenter.loadCards();
    }

    @Override
    protected void onDestroy() {
        // The view is detached before teardown, and dismissing the dialog keeps it from outliving
        // the activity's window.
        creditCardsListPresenter.detachView();
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onSelectionModeEnabled() {
        // The mode is started from the toolbar, and the count label is inflated with no parent,
        // since the action mode hosts it as a custom view.
        actionModeDelete = toolbar.startActionMode(actionModeCallback);
        textViewItemsToDeleteCount = (TextView) LayoutInflater.from(this).inflate(R.layout.view_delete_action_mode, null);
        actionModeDelete.setCustomView(textViewItemsToDeleteCount);

        // The count label slides down from 100 pixels above its place over 300 ms, starting after
        // a 100 ms delay.
        Animation animation = new TranslateAnimation(0, 0, -100, 0);
        animation.setDuration(300);
        animation.setStartOffset(100);
        textViewItemsToDeleteCount.startAnimation(animation);
    }

    @Override
    public void onSelectedAmountChanged(int selectedCount) {
        creditCardsListPresenter.onSelectedAmountChanged(selectedCount);
        // Counts can change while no action mode is open, and then only the presenter is told.
        if (textViewItemsToDeleteCount != null) {
            textViewItemsToDeleteCount.setText(getString(R.string.delete_mode_title, selectedCount));
        }
    }

    @Override
    public void showProgressScreen() {
        // The flipper is switched only when another child is showing, so repeated calls for the
        // same screen leave it as it is.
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
    public void showFab() {
        fabAdd.show();
    }

    @Override
    public void hideFab() {
        fabAdd.hide();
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
    public void showTextError(String error) {
        SnackbarHelper.showMessage(toolbar, error);
    }

    @Override
    public void finishSelectionMode() {
        // When no action mode is open there is nothing to finish; when one is, finishing it runs
        // onDestroyActionMode, which clears the selection.
        if (actionModeDelete != null) {
            actionModeDelete.finish();
        }
    }

    @Override
    public void startCreditCardCreateScreen() {
        // The card list reloads in onResume when the user comes back from this screen.
        startActivity(LinkCardActivity.createIntent(this));
    }

    @Override
    public void setData(List<CreditCard> cards) {
        // Replaces the adapter's list and redraws every row.
        creditCardsAdapter.setCards(cards);
    }

    @Override
    public void setDataNoNotify(List<CreditCard> cards) {
        // Swaps the list without notifying, for callers that tell the adapter about the change
        // themselves.
        creditCardsAdapter.setCardsNoNotify(cards);
    }

    @Override
    public void onBackClick() {
        // Performs the normal back action of the activity.
        super.onBackPressed();
    }

    public void setResultAndFinish(CreditCard card) {
        Intent intent = new Intent();
        // putExtra accepts the card only because CreditCard is Parcelable or Serializable, and the
        // caller reads it back under EXTRA_CHOOSEN_CARD.
        intent.putExtra(EXTRA_CHOOSEN_CARD, card);
        setResult(RESULT_OK, intent);
        finish();
    }
}
