/*
 * Lists credit cards, deletes several at once and opens the card-linking screen. The activity is
 * the passive view of CreditCardsListPresenter: add, back, retry and delete actions go to the
 * presenter, which calls back through CreditCardsListView to switch the ViewFlipper between
 * progress, data and error children, show dialogs and errors, and hand cards to the injected
 * adapter. Cards reload on every onResume. Multi-selection runs as a contextual ActionMode: the
 * adapter reports selection through SelectionListener, the delete item sends the selected cards to
 * the presenter, and ending the mode clears the selection.
 */
package ru.cynetro.jin.ui.creditcards;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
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

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.data.model.CreditCard;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.base.BaseRecyclerAdapter;
import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;
import store.panda.client.analytics.AnalyticsParam;

public class CreditCardsListActivity extends BaseDaggerActivity implements BaseRecyclerAdapter.SelectionListener, CreditCardsListView {

    /**
     * Extra key under which setResultAndFinish stores the chosen card in the result Intent.
     */
    public static final String EXTRA_CHOOSEN_CARD = "ru.cynetro.jin.EXTRA.choosenCard";

    /**
     * Child indexes of viewFlipper used by the show*Screen methods.
     */
    public static final int SCREEN_PROGRESS = 0;
    public static final int SCREEN_DATA = 1;
    public static final int SCREEN_ERROR = 2;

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

    @Inject
    CreditCardsAdapter creditCardsAdapter;
    @Inject
    CreditCardsListPresenter creditCardsListPresenter;

    ActionMode actionModeDelete;
    ActionMode.Callback actionModeCallback;
    ProgressDialog progressDialog;
    TextView textViewItemsToDeleteCount;

    public static Intent getStartIntent(Context context) {
        Analytics.logEvent(Analytics.AnalyticsEvent.TRANSITION_TO_CARDS, new AnalyticsParam[0]);
        return new Intent(context, CreditCardsListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before anything touches the adapter or presenter, ButterKnife.bind must
        // follow setContentView so the bound ids exist in the inflated layout, and attachView runs
        // before any listener can reach the presenter.
        activityComponent().inject(this);
        setContentView(R.layout.activity_credit_cards_list);
        ButterKnife.bind(this);
        creditCardsListPresenter.attachView(this);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(R.string.credit_cards_list_title);

        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.dialog_progress_message));

        // Callback for the delete action mode started in onSelectionModeEnabled.
        actionModeCallback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.menu_delete_items, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed, so the one
                // inflated in onCreateActionMode stays as is.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (item.getItemId() == R.id.action_delete_items) {
                    creditCardsListPresenter.deleteCards(creditCardsAdapter.getSelectedItems());
                }
                // Returning false leaves the mode open; it ends through finishSelectionMode or
                // when the user closes it.
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Runs however the mode ends; nulling both fields lets onSelectedAmountChanged and
                // finishSelectionMode see that no mode is active, and clearing the adapter's
                // selection unchecks the rows.
                actionModeDelete = null;
                textViewItemsToDeleteCount = null;
                creditCardsAdapter.clearSelection();
            }
        };

        creditCardsAdapter.setSelectionListener(this);

        recyclerView.setEmptyView(viewEmptyCreditCards);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(creditCardsAdapter);

        // The divider orientation is read back from the LinearLayoutManager just set, which is
        // vertical by default.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_white_three));
        recyclerView.addItemDecoration(itemDecoration);

        viewEmptyCreditCards.setEmptyButton(R.string.credit_cards_list_empty_add, v -> creditCardsListPresenter.onAddCardClick());
        toolbar.setNavigationOnClickListener(v -> creditCardsListPresenter.onBackClick());

        // Прячем кнопку добавления при прокрутке вниз и показываем при прокрутке вверх
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a positive dy hides the button; a dy of 0 or less shows it, so it reappears
                // as soon as scrolling reverses.
                if (dy > 0) {
                    fabAdd.hide();
                } else {
                    fabAdd.show();
                }
            }
        });
        fabAdd.setOnClickListener(v -> creditCardsListPresenter.onAddCardClick());

        buttonRetry.setOnClickListener(v -> creditCardsListPresenter.loadCards());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than once in onCreate refreshes the list each time the activity
        // returns to the foreground, for example after LinkCardActivity finishes.
        creditCardsListPresenter.loadCards();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first so it stops calling into a destroyed view, and a dialog
        // still showing is dismissed so its window is not leaked past the activity.
        creditCardsListPresenter.detachView();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onSelectionModeEnabled() {
        // The custom view is a TextView that onSelectedAmountChanged keeps updated with the
        // selected count for as long as the mode lives.
        actionModeDelete = toolbar.startActionMode(actionModeCallback);
        textViewItemsToDeleteCount = (TextView) LayoutInflater.from(this).inflate(R.layout.view_delete_action_mode, null);
        actionModeDelete.setCustomView(textViewItemsToDeleteCount);
        // Slides the counter from 100 pixels above its place down to 0 over 300 ms, starting after
        // a 100 ms delay.
        Animation slideDown = new TranslateAnimation(0, 0, -100, 0);
        slideDown.setDuration(300);
        slideDown.setStartOffset(100L);
        textViewItemsToDeleteCount.startAnimation(slideDown);
    }

    @Override
    public void onSelectedAmountChanged(int count) {
        creditCardsListPresenter.onSelectedAmountChanged(count);
        // The counter exists only while the action mode is open, so outside it a count change
        // reaches only the presenter.
        if (textViewItemsToDeleteCount != null) {
            textViewItemsToDeleteCount.setText(getString(R.string.delete_mode_title, count));
        }
    }

    @Override
    public void showProgressScreen() {
        // The flipper is switched only when another child is showing, so repeated calls leave it
        // untouched.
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
        ViewUtils.showMessage(toolbar, error);
    }

    @Override
    public void finishSelectionMode() {
        // Null when no mode is open; finish triggers onDestroyActionMode, which clears the
        // selection.
        if (actionModeDelete != null) {
            actionModeDelete.finish();
        }
    }

    @Override
    public void startCreditCardCreateScreen() {
        startActivity(LinkCardActivity.createIntent(this));
    }

    @Override
    public void setData(List<CreditCard> list) {
        // setData redraws the list, while setDataNoNotify only swaps the adapter's list and leaves
        // visible rows until the next rebind.
        creditCardsAdapter.setCards(list);
    }

    @Override
    public void setDataNoNotify(List<CreditCard> list) {
        creditCardsAdapter.setCardsWithoutNotify(list);
    }

    @Override
    public void onBackClick() {
        // Reached when the presenter handles the toolbar navigation click; it runs the inherited
        // back handling.
        super.onBackPressed();
    }

    /**
     * Возвращает выбранную кредитку как результат работы Activity и закрывает её.
     * @param creditCard выбранная кредитка.
     */
    public void setResultAndFinish(CreditCard creditCard) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CHOOSEN_CARD, creditCard);
        // RESULT_OK with this Intent lets a caller that started the activity for a result read the
        // card under EXTRA_CHOOSEN_CARD.
        setResult(RESULT_OK, intent);
        finish();
    }
}
