/*
 * Shows the user's saved addresses in a list that flips between progress, data and error panels,
 * and serves as the view half of a presenter pair. User actions such as taps, the add button,
 * retry, back and delete in selection mode go to AddressListPresenter. The presenter answers
 * through the AddressListView methods to switch panels, show dialogs, update the adapter or open
 * other screens. The screen mode from the start intent picks the toolbar title and whether items
 * can be selected, and it is passed with each tap so the presenter decides what a tap does.
 * Results from the create and detail screens return through onActivityResult and are handed to the
 * presenter to insert or replace an entry.
 */
package store.panda.client.presentation.screens.addresses.addresslist;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.data.model.Address;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.Analytics.AnalyticsAction;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.base.SelectionAdapter;
import store.panda.client.presentation.screens.addresses.addressdetail.AddressDetailActivity;
import store.panda.client.presentation.screens.addresses.addressedit.AddressEditActivity;
import store.panda.client.presentation.util.DialogUtils;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;

public class AddressListActivity extends BaseDaggerActivity implements SelectionAdapter.SelectionListener,
        AddressesAdapter.OnAddressClickListener, AddressListView {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a new address,
     * which is inserted at the top, from an edited one, which replaces its entry.
     */
    public static final int REQ_ADDRESS_CHANGE = 107;
    public static final int REQ_ADDRESS_CREATE = 108;
    /**
     * Intent extra key for the screen mode; onCreate reads it with a default of 0 when it is
     * absent.
     */
    public static final String EXTRA_SCREEN_MODE = "ru.cynetro.jin.EXTRA.screenMode";

    /**
     * Child indexes of viewFlipper, so they must match the order of its children in the layout;
     * the show*Screen methods rely on this.
     */
    public static final int SCREEN_PROGRESS = 0;
    public static final int SCREEN_DATA = 1;
    public static final int SCREEN_ERROR = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.viewEmptyAddresses)
    EmptyView viewEmptyAddresses;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    @Inject
    AddressListPresenter addressListPresenter;
    @Inject
    AddressesAdapter addressesAdapter;

    /**
     * Created once in onCreate and shown or hidden by the presenter around network requests.
     */
    ProgressDialog progressDialog;

    /**
     * Custom title view of the delete action mode; it is null whenever no action mode is active,
     * which is why onSelectedAmountChanged checks it.
     */
    TextView textViewItemsToDeleteCount;

    ActionMode.Callback actionModeCallback;
    /**
     * Non-null only while selection mode is active; onDestroyActionMode clears it.
     */
    ActionMode actionModeDelete;

    /**
     * 0 is address management, where a tap opens details; 1 is delivery choice, where selection is
     * off and a tap picks the address.
     */
    int screenMode;

    /**
     * Records the transition analytics event whenever an intent is built, even if it is never
     * started.
     */
    public static Intent getStartIntent(Context context, int screenMode) {
        Analytics.trackEventWithVarargs(AnalyticsAction.TRANSITION_TO_ADDRESS);
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra(EXTRA_SCREEN_MODE, screenMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so the presenter and adapter fields are set before anything below
        // uses them, and ButterKnife.bind follows setContentView because the views must exist.
        activityComponent().inject(this);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);

        // Attach before loadAddresses further down, since presenter methods check that a view is
        // attached.
        addressListPresenter.attachView(this);

        screenMode = getIntent().getIntExtra(EXTRA_SCREEN_MODE, 0);

        if (screenMode == 0) {
            toolbar.setTitle(getString(R.string.profile_addresses));
        } else if (screenMode == 1) {
            toolbar.setTitle(getString(R.string.addresses_list_title_delivery));
            // Delivery mode turns off the adapter's selection; picking an address is done by a
            // plain tap instead.
            addressesAdapter.setSelectable(false);
        }

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.dialog_progress_message));

        // Callback for the contextual delete bar that onSelectionModeEnabled starts on the
        // toolbar.
        actionModeCallback = new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                MenuInflater menuInflater = mode.getMenuInflater();
                menuInflater.inflate(R.menu.menu_delete_items, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returns false because the menu inflated in onCreateActionMode never needs
                // updating.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_delete_items:
                        // The action mode stays open here; the presenter closes it through
                        // finishSelectionMode only after the delete succeeds, so a failed delete
                        // keeps the selection for another try.
                        addressListPresenter.deleteAddresses(addressesAdapter.getSelectedIds());
                        return false;
                }
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Runs however the mode ends, whether after a delete, on back or on the close
                // button. Nulling these fields makes finishSelectionMode and the count update do
                // nothing until the next mode, and the adapter's checked items are dropped.
                actionModeDelete = null;
                textViewItemsToDeleteCount = null;
                addressesAdapter.clearSelection();
            }
        };

        addressesAdapter.setOnAddressClickListener(this);
        addressesAdapter.setSelectionListener(this);

        recyclerView.setEmptyView(viewEmptyAddresses);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(addressesAdapter);
        // Both this button and the FAB pass the current item count so the presenter can tell the
        // create screen whether this is the first address.
        viewEmptyAddresses.setEmptyAction(R.string.addresses_list_empty_add, v -> {
            addressListPresenter.onAddAddressClick(addressesAdapter.getItemCount());
        });

        // no divider after the last item
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation()) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only positions before the last get an offset, and so a divider: with 3 items,
                // positions 0 and 1 get one and position 2 does not. A view being removed reports
                // NO_POSITION (-1), which still passes this check.
                if (parent.getChildAdapterPosition(view) < addressesAdapter.getItemCount() - 1) {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        };
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_white_three));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // First fetch; it switches the flipper to the progress panel until the result or error
        // arrives.
        addressListPresenter.loadAddresses();

        toolbar.setNavigationOnClickListener(v -> {
            addressListPresenter.onBackClick();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (positive dy) hides the FAB so it does not cover rows; any other
                // scroll, including dy 0, shows it again.
                if (dy > 0) {
                    fabAdd.hide();
                } else {
                    fabAdd.show();
                }
            }
        });

        fabAdd.setOnClickListener(v -> {
            addressListPresenter.onAddAddressClick(addressesAdapter.getItemCount());
        });

        buttonRetry.setOnClickListener(v -> {
            addressListPresenter.loadAddresses();
        });

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the presenter is detached, so a request still running
        // when the screen closes does not leave it attached to a dead window.
        progressDialog.dismiss();
        addressListPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results that carry an address extra are used; canceled results and other
        // request codes are ignored. A created address goes to the top, and an edited one replaces
        // the entry with the same id.
        if (requestCode == REQ_ADDRESS_CREATE && resultCode == RESULT_OK
                && data.getExtras() != null && data.getExtras().containsKey("ru.cynetro.jin.EXTRA.address")) {
            Address address = data.getParcelableExtra("ru.cynetro.jin.EXTRA.address");
            addressListPresenter.addAddress(address);
        } else if (requestCode == REQ_ADDRESS_CHANGE && resultCode == RESULT_OK
                && data.getExtras() != null && data.getExtras().containsKey("ru.cynetro.jin.EXTRA.address")) {
            Address address = data.getParcelableExtra("ru.cynetro.jin.EXTRA.address");
            addressListPresenter.updateAddress(addressesAdapter.getItems(), address);
        }
    }

    @Override
    public void onAddressClick(Address address) {
        Analytics.trackEventWithVarargs(AnalyticsAction.TRANSITION_TO_ADD_ADDRESS);
        addressListPresenter.onAddressClick(address, screenMode);
    }

    @Override
    public void onSelectionModeEnabled() {
        // Starts the delete bar and gives it a text view for the selected count, which
        // onSelectedAmountChanged keeps updated. The view slides down 100 px over 300 ms after a
        // 100 ms delay.
        actionModeDelete = toolbar.startActionMode(actionModeCallback);
        textViewItemsToDeleteCount = (TextView) LayoutInflater.from(this).inflate(R.layout.view_delete_action_mode, null);
        actionModeDelete.setCustomView(textViewItemsToDeleteCount);

        TranslateAnimation anim = new TranslateAnimation(0, 0, -100, 0);
        anim.setDuration(300);
        anim.setStartOffset(100);
        textViewItemsToDeleteCount.startAnimation(anim);
    }

    @Override
    public void onSelectedAmountChanged(int count) {
        // The presenter closes selection mode when the count drops to 0, for example after the
        // last checked item is unchecked.
        addressListPresenter.onSelectedAmountChanged(count);
        if (textViewItemsToDeleteCount != null) {
            textViewItemsToDeleteCount.setText(getString(R.string.delete_mode_title, count));
        }
    }

    @Override
    public void showProgressScreen() {
        // The index check avoids calling setDisplayedChild again for the panel already on screen.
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
        UiUtils.showSnackbar(toolbar, error);
    }

    @Override
    public void setResultAndFinish() {
        // Called by the presenter after the tapped address is sent in delivery mode; the caller
        // gets RESULT_OK with no data.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void startAddressCreateScreen(boolean setAsDefaultVisible) {
        // The create screen receives the current addresses and the flag; its result returns under
        // REQ_ADDRESS_CREATE.
        startActivityForResult(AddressEditActivity.getStartIntent(this, setAsDefaultVisible, (ArrayList<Address>)
                addressesAdapter.getItems(), R.string.address_edit_title_new), REQ_ADDRESS_CREATE);
    }

    @Override
    public void startAddressDetailActivity(Address address) {
        startActivityForResult(AddressDetailActivity.getStartIntent(this, address), REQ_ADDRESS_CHANGE);
    }

    @Override
    public void finishSelectionMode() {
        // Does nothing when no action mode is active; finishing runs onDestroyActionMode, which
        // clears the selection.
        if (actionModeDelete != null) actionModeDelete.finish();
    }

    @Override
    public void addAddress(Address address) {
        addressesAdapter.addAddress(address);
    }

    @Override
    public void changeAddress(int index, Address newValue) {
        addressesAdapter.changeAddress(index, newValue);
    }

    @Override
    public void setData(List<Address> addresses) {
        addressesAdapter.setData(addresses);
    }

    @Override
    public void setDataNoNotify(List<Address> addresses) {
        addressesAdapter.setDataNoNotify(addresses);
    }

    @Override
    public void onBackClick() {
        // Goes straight to the default back handling, so the toolbar arrow acts like the system
        // back key.
        super.onBackPressed();
    }

}
