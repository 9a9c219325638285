/*
 * Shows a list of Address items and passes almost every user action to AddressListPresenter. The
 * presenter calls back through the AddressListView methods to switch between progress, data and
 * error screens, show dialogs and errors, and open other screens. onCreate wires the adapter,
 * decorations and click handlers and then asks the presenter to load; onDestroy detaches it.
 * Selecting items starts a delete action mode whose mode object and count label live in two fields
 * that exist only while that mode is open. Results from the create and detail screens come back
 * through onActivityResult and go to the presenter with the returned address.
 */
package ru.cynetro.jin.ui.addresses.addresslist;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.data.model.Address;
import ru.cynetro.jin.ui.addresses.addressdetail.AddressDetailActivity;
import ru.cynetro.jin.ui.addresses.addressedit.AddressEditActivity;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.base.BaseRecyclerAdapter;
import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;
import ru.cynetro.jin.ui.views.ListDividerDecoration;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;
import store.panda.client.analytics.AnalyticsParam;

public class AddressListActivity extends BaseDaggerActivity implements AddressesAdapter.OnAddressClickListener, AddressListView, BaseRecyclerAdapter.SelectionListener {
    /**
     * Read in onCreate with a default of 0. Only 0 and 1 set a toolbar title, and only 1 also
     * disables selection on the adapter.
     */
    public static final String EXTRA_SCREEN_MODE = "ru.cynetro.jin.EXTRA.screenMode";
    /**
     * onActivityResult compares against the literals 107 and 108 rather than these constants, and
     * startAddressCreateScreen passes 108 directly. Changing a value here alone breaks the match.
     */
    public static final int REQ_ADDRESS_CHANGE = 107;
    public static final int REQ_ADDRESS_CREATE = 108;
    /**
     * These are child indices of viewFlipper. The show*Screen methods use the literals 0, 1 and 2,
     * so the layout's child order must agree with these values.
     */
    public static final int SCREEN_DATA = 1;
    public static final int SCREEN_ERROR = 2;
    public static final int SCREEN_PROGRESS = 0;
    /**
     * Built once in onCreate and reused each time selection mode starts.
     */
    ActionMode.Callback actionModeCallback;
    /**
     * Non-null only from onSelectionModeEnabled until the callback's onDestroyActionMode clears
     * it, which is why finishSelectionMode checks for null.
     */
    ActionMode actionModeDelete;
    AddressListPresenter addressListPresenter;
    AddressesAdapter addressesAdapter;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;
    ProgressDialog progressDialog;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    int screenMode;
    /**
     * Has the same lifetime as actionModeDelete; onSelectedAmountChanged skips the text update
     * while this is null.
     */
    TextView textViewItemsToDeleteCount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewEmptyAddresses)
    EmptyView viewEmptyAddresses;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    // Hides the add button while the list scrolls down and shows it otherwise.
    class FabScrollListener extends RecyclerView.OnScrollListener {
        FabScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A dy of 0 takes the else branch, the same as an upward scroll.
            if (dy > 0) {
                AddressListActivity.this.fabAdd.b();
            } else {
                AddressListActivity.this.fabAdd.a();
            }
        }
    }

    /**
     * The analytics event is logged whenever an intent is built, even if the caller never starts
     * it.
     */
    public static Intent getStartIntent(Context context, int screenMode) {
        Analytics.logEvent(Analytics.AnalyticsEvent.TRANSITION_TO_ADDRESS, new AnalyticsParam[0]);
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra(EXTRA_SCREEN_MODE, screenMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any use of addressListPresenter and addressesAdapter, which this class never
        // assigns itself.
        activityComponent().inject(this);
        setContentView(R.layout.activity_address_list);
        // ButterKnife can bind the annotated fields only after setContentView has inflated the
        // layout; until then they are null.
        ButterKnife.bind(this);
        // Attached before loadAddresses is requested at the end of onCreate, and detached in
        // onDestroy.
        this.addressListPresenter.attachView(this);
        this.screenMode = getIntent().getIntExtra(EXTRA_SCREEN_MODE, 0);
        // In mode 0 the adapter's selectable setting is left as it is. Any value other than 0 or 1
        // sets no title here.
        if (this.screenMode == 0) {
            this.toolbar.setTitle(getString(R.string.addresses_list_title_my_addresses));
        } else if (this.screenMode == 1) {
            this.toolbar.setTitle(getString(R.string.addresses_list_title_delivery));
            this.addressesAdapter.setSelectable(false);
        }
        this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        this.progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.dialog_progress_message));
        // onPrepareActionMode returns false, reporting no menu change. The delete item hands the
        // adapter's selected addresses to the presenter but does not close the mode;
        // finishSelectionMode does that.
        this.actionModeCallback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.menu_delete_items, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (item.getItemId() == R.id.action_delete_items) {
                    AddressListActivity.this.addressListPresenter.onDeleteClick(AddressListActivity.this.addressesAdapter.getSelectedAddresses());
                }
                return false;
            }

            // Runs however the mode ends, through finish() or through the user closing it, so
            // clearing the selection here covers both paths.
            @Override
            public void onDestroyActionMode(ActionMode mode) {
                AddressListActivity.this.actionModeDelete = null;
                AddressListActivity.this.textViewItemsToDeleteCount = null;
                AddressListActivity.this.addressesAdapter.clearSelection();
            }
        };
        this.addressesAdapter.setListener(this);
        this.addressesAdapter.setSelectionListener(this);
        this.recyclerView.setEmptyView(this.viewEmptyAddresses);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.addressesAdapter);
        this.viewEmptyAddresses.setEmptyButton(R.string.addresses_list_empty_add, AddAddressClickFactory.create(this));
        // The divider orientation is read from the layout manager set just above, so this step
        // must come after setLayoutManager.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, ((LinearLayoutManager) this.recyclerView.getLayoutManager()).f());
        itemDecoration.setDrawable(android.support.v4.a.b_2.a(this, R.drawable.divider_white_three));
        this.recyclerView.addItemDecoration(itemDecoration);
        this.recyclerView.a(new ListDividerDecoration(this));
        // Loading is requested before the navigation, scroll and click listeners below are set.
        this.addressListPresenter.loadAddresses();
        this.toolbar.setNavigationOnClickListener(NavigateBackClickFactory.create(this));
        this.recyclerView.addOnScrollListener(new FabScrollListener());
        this.fabAdd.setOnClickListener(FabClickFactory.create(this));
        this.buttonRetry.setOnClickListener(RetryClickFactory.create(this));
    }

    /**
     * These static handlers take the activity as an argument and use nothing else from it but its
     * presenter and adapter.
     */
    static void backClick(AddressListActivity activity, View v) {
        activity.addressListPresenter.onBackClick();
    }

    /**
     * fabClick and addAddressClick make the same presenter call, passing whether the adapter is
     * empty.
     */
    static void fabClick(AddressListActivity activity, View v) {
        activity.addressListPresenter.onAddAddressClick(activity.addressesAdapter.isEmpty());
    }

    static void retryClick(AddressListActivity activity, View v) {
        activity.addressListPresenter.loadAddresses();
    }

    static void addAddressClick(AddressListActivity activity, View v) {
        activity.addressListPresenter.onAddAddressClick(activity.addressesAdapter.isEmpty());
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the presenter is detached and before super.onDestroy, so
        // no dialog window outlives the activity.
        this.progressDialog.dismiss();
        this.addressListPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is Activity.RESULT_OK, 108 is REQ_ADDRESS_CREATE and 107 is
        // REQ_ADDRESS_CHANGE. For example, 107 with -1 and an address extra reaches
        // onAddressChanged, but the same with resultCode 0 does nothing. A result without extras
        // or without the address key is ignored.
        if (requestCode == 108 && resultCode == -1 && data.getExtras() != null && data.getExtras().containsKey("ru.cynetro.jin.EXTRA.address")) {
            this.addressListPresenter.onAddressCreated((Address) data.getParcelableExtra("ru.cynetro.jin.EXTRA.address"));
        } else if (requestCode == 107 && resultCode == -1 && data.getExtras() != null && data.getExtras().containsKey("ru.cynetro.jin.EXTRA.address")) {
            this.addressListPresenter.onAddressChanged(this.addressesAdapter.getAddresses(), (Address) data.getParcelableExtra("ru.cynetro.jin.EXTRA.address"));
        }
    }

    @Override
    public void onAddressClick(Address address) {
        Analytics.logEvent(Analytics.AnalyticsEvent.TRANSITION_TO_ADD_ADDRESS, new AnalyticsParam[0]);
        // The address goes to the presenter together with the screenMode read at launch.
        this.addressListPresenter.onAddressClick(address, this.screenMode);
    }

    @Override
    public void onSelectionModeEnabled() {
        // The count view is inflated with no parent and attached as the mode's custom view. The
        // animation slides it from 100 pixels above into place over 300 ms, after a 100 ms delay.
        this.actionModeDelete = this.toolbar.startActionMode(this.actionModeCallback);
        this.textViewItemsToDeleteCount = (TextView) LayoutInflater.from(this).inflate(R.layout.view_delete_action_mode, null);
        this.actionModeDelete.setCustomView(this.textViewItemsToDeleteCount);
        Animation slideInTop = new TranslateAnimation(0.0f, 0.0f, -100.0f, 0.0f);
        slideInTop.setDuration(300);
        slideInTop.setStartOffset(100);
        this.textViewItemsToDeleteCount.startAnimation(slideInTop);
    }

    @Override
    public void onSelectedAmountChanged(int size) {
        // The presenter hears every change, even when no action mode is open. For example, a size
        // of 3 formats delete_mode_title with 3 for the label.
        this.addressListPresenter.onSelectedAmountChanged(size);
        if (this.textViewItemsToDeleteCount != null) {
            this.textViewItemsToDeleteCount.setText(getString(R.string.delete_mode_title, Integer.valueOf(size)));
        }
    }

    @Override
    public void showProgressScreen() {
        // Switches only when a different child is shown; 0 here is SCREEN_PROGRESS.
        if (this.viewFlipper.getDisplayedChild() != 0) {
            this.viewFlipper.setDisplayedChild(0);
        }
    }

    @Override
    public void showDataScreen() {
        // 1 here is SCREEN_DATA.
        if (this.viewFlipper.getDisplayedChild() != 1) {
            this.viewFlipper.setDisplayedChild(1);
        }
    }

    @Override
    public void showErrorScreen() {
        // 2 here is SCREEN_ERROR.
        if (this.viewFlipper.getDisplayedChild() != 2) {
            this.viewFlipper.setDisplayedChild(2);
        }
    }

    @Override
    public void showFab() {
        // Makes the same call as an upward scroll in FabScrollListener, so later scrolling can
        // reverse what the presenter set.
        this.fabAdd.a();
    }

    @Override
    public void hideFab() {
        // Makes the same call as a downward scroll in FabScrollListener.
        this.fabAdd.b();
    }

    @Override
    public void showProgressDialog() {
        this.progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        this.progressDialog.dismiss();
    }

    @Override
    public void showTextError(String errorMessage) {
        ViewUtils.showError(this.toolbar, errorMessage);
    }

    @Override
    public void finishSelectionMode() {
        // Does nothing outside selection mode. Finishing the mode triggers onDestroyActionMode,
        // which clears both fields and the selection.
        if (this.actionModeDelete != null) {
            this.actionModeDelete.finish();
        }
    }

    @Override
    public void startAddressCreateScreen(boolean newDefaultValue) {
        // getAddresses() must return an ArrayList for this cast to succeed. The literal 108 is
        // REQ_ADDRESS_CREATE, the code onActivityResult checks for a created address.
        startActivityForResult(AddressEditActivity.getStartIntent(this, newDefaultValue, (ArrayList) this.addressesAdapter.getAddresses(), R.string.address_edit_title_new), 108);
    }

    @Override
    public void startAddressDetailActivity(Address address) {
        // The detail screen's result comes back under REQ_ADDRESS_CHANGE and is handled as a
        // changed address.
        startActivityForResult(AddressDetailActivity.getStartIntent(this, address), REQ_ADDRESS_CHANGE);
    }

    @Override
    public void addAddress(Address address) {
        this.addressesAdapter.addAddress(address);
    }

    @Override
    public void changeAddress(int position, Address address) {
        this.addressesAdapter.updateAddress(position, address);
    }

    @Override
    public void setData(List<Address> addressList) {
        this.addressesAdapter.setAddresses(addressList);
    }

    @Override
    public void setDataNoNotify(List<Address> addressList) {
        // setData and setDataNoNotify differ only in calling setAddresses versus replaceAddresses
        // on the adapter.
        this.addressesAdapter.replaceAddresses(addressList);
    }

    @Override
    public void onBackClick() {
        super.onBackPressed();
    }

    @Override
    public void setResultAndFinish() {
        // -1 is RESULT_OK; no data intent is attached to the result.
        setResult(-1);
        finish();
    }
}
