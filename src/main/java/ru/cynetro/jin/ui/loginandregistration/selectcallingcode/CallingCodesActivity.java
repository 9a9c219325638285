/*
 * Shows calling codes grouped in sections, lets the user search them and returns the chosen code
 * and country to the caller as an activity result. onCreate binds, injects, attaches the
 * presenter, sets up the list and retry button, then starts the first load. The presenter answers
 * through showLoading, showCallingCodes, updateCallingCodes and setEmptyViewForLoadError, which
 * switch a ViewFlipper between its loading, list and error children. A selection in the adapter
 * goes through the presenter to selectCallingCode, which sets RESULT_OK and finishes.
 */
package ru.cynetro.jin.ui.loginandregistration.selectcallingcode;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ViewFlipper;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.loginandregistration.selectcallingcode.adapter.CallingCodeSection;
import ru.cynetro.jin.ui.loginandregistration.selectcallingcode.adapter.CallingCodesAdapter;
import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;

import ru.cynetro.jin.data.model.CallingCode;

import store.panda.client.R;

/**
 * Activity for calling codes selection functionality
 */

public class CallingCodesActivity extends BaseDaggerActivity implements CallingCodesView {
    /**
     * Request code that is public but not used inside this class.
     */
    public static final int REQ_SELECT_CALLING_CODE = 11;

    /**
     * Child indices of the ViewFlipper: 0 loading, 1 list, 2 error. They must match the order of
     * the children in the layout.
     */
    private static final int VIEW_LOADING = 0;
    private static final int VIEW_PRODUCTS = 1;
    private static final int VIEW_ERROR = 2;

    /**
     * Keys of the two result extras that selectCallingCode writes.
     */
    public static final String EXTRA_CALLING_CODE = "extra_country_code";
    public static final String EXTRA_COUNTRY = "extra_country";

    public static Intent createStartIntent(final Context context) {
        return new Intent(context, CallingCodesActivity.class);
    }

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerViewCallingCodes) EmptyRecyclerView recyclerViewCallingCodes;
    @BindView(R.id.viewEmptyCallingCodes) EmptyView viewEmptyCallingCodes;
    @BindView(R.id.viewFlipper) ViewFlipper viewFlipper;
    @BindView(R.id.buttonRetry) Button buttonRetry;

    @Inject CallingCodesPresenter callingCodesPresenter;

    private CallingCodesAdapter callingCodesAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling_codes);

        ButterKnife.bind(this);
        // Here binding comes before injection, unlike in the restore screen. Both must precede
        // attachView and the loadCallingCodes call at the end.
        activityComponent().inject(this);

        callingCodesPresenter.attachView(this);

        toolbar.setTitle(getString(R.string.calling_codes_title));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // Leaving by navigation never calls setResult, so the caller gets the default
        // RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        setSupportActionBar(toolbar);

        recyclerViewCallingCodes.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewCallingCodes.setLayoutManager(linearLayoutManager);
        callingCodesAdapter = new CallingCodesAdapter();
        callingCodesAdapter.setOnCallingCodeSelectListener(
                callingCode -> callingCodesPresenter.onCallingCodeSelected(callingCode));
        recyclerViewCallingCodes.setAdapter(callingCodesAdapter);
        recyclerViewCallingCodes.setEmptyView(viewEmptyCallingCodes);

        // Retry repeats the same load that onCreate starts, so the presenter's loading and error
        // callbacks apply again.
        buttonRetry.setOnClickListener(v -> callingCodesPresenter.loadCallingCodes());

        callingCodesPresenter.loadCallingCodes();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calling_codes, menu);

        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView =
                (SearchView) menu.findItem(R.id.search).getActionView();
        // If the menu item has no action view, search is left unset, but the menu is still shown
        // because the method returns true.
        if (null != searchView) {
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean a(final String query) {
                    // Filters whatever codes the adapter currently holds, not a fresh load, and
                    // hands the result to the presenter.
                    callingCodesPresenter.filterCallingCodes(callingCodesAdapter.getCallingCodes(), query);
                    return false;
                }
            });
            searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            searchView.setQueryHint(getString(R.string.calling_codes_search_hint));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled;
        // The home item finishes without a result. Any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);

        }
        return handled;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The superclass runs first here, and the presenter is detached afterwards.
        callingCodesPresenter.detachView();
    }

    @Override
    public void showLoading() {
        // The child is switched only when a different one is showing. The two methods below use
        // the same guard.
        if (viewFlipper.getDisplayedChild() != VIEW_LOADING) {
            viewFlipper.setDisplayedChild(VIEW_LOADING);
        }
    }

    @Override
    public void showCallingCodes(final List<CallingCodeSection> callingCodeSections) {
        if (viewFlipper.getDisplayedChild() != VIEW_PRODUCTS) {
            viewFlipper.setDisplayedChild(VIEW_PRODUCTS);
        }
        // The list child is made visible before the sections reach the adapter. updateCallingCodes
        // does the same but hands them to the adapter's update method.
        callingCodesAdapter.setCallingCodeSections(callingCodeSections);
    }

    @Override
    public void updateCallingCodes(final List<CallingCodeSection> callingCodeList) {
        if (viewFlipper.getDisplayedChild() != VIEW_PRODUCTS) {
            viewFlipper.setDisplayedChild(VIEW_PRODUCTS);
        }
        callingCodesAdapter.updateCallingCodeSections(callingCodeList);
    }

    /**
     * Changes only the content of the empty view and leaves the flipper on its current child.
     */
    @Override
    public void setEmptyViewForFilterResult() {
        viewEmptyCallingCodes.setEmptyImage(R.drawable.ic_img_zoom);
        viewEmptyCallingCodes.setEmptyTitle(R.string.calling_codes_filter_error_title);
        viewEmptyCallingCodes.setEmptyMessage(R.string.calling_codes_filter_error_message);
    }

    /**
     * Despite its name, this switches to the error child, the one with the retry button, rather
     * than changing the empty view.
     */
    @Override
    public void setEmptyViewForLoadError() {
        if (viewFlipper.getDisplayedChild() != VIEW_ERROR) {
            viewFlipper.setDisplayedChild(VIEW_ERROR);
        }
    }

    @Override
    public void scrollToTop() {
        recyclerViewCallingCodes.a(0);
    }

    @Override
    public void selectCallingCode(final CallingCode callingCode) {
        // The result carries the code and the country of the chosen item. RESULT_OK followed by
        // finish returns them to the caller.
        final Intent data = new Intent();
        data.putExtra(EXTRA_CALLING_CODE, callingCode.getCode());
        data.putExtra(EXTRA_COUNTRY, callingCode.getCountry());
        setResult(RESULT_OK, data);
        finish();
    }
}
