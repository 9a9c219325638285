/*
 * Runs the order-history screen: a toolbar, a ViewFlipper that moves between a progress child, a
 * content child (tabs over a pager of order lists, or the empty view) and an error child with a
 * retry button. The fragment is the passive view of OrdersHistoryItemsPresenter, which gets
 * injected in onActivityCreated. The fragment attaches itself to the presenter, then starts the
 * menu-visibility stream and the first load. The presenter answers through the show* methods,
 * which pick a flipper child and toggle the tabs, while taps on retry, the empty-state button and
 * the info item go back to the presenter. Views are bound in onViewCreated and released in
 * onDestroyView after the presenter is detached.
 */
package store.panda.client.presentation.screens.orders.order.screen.container;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.transitionseverywhere.TransitionManager;

import store.panda.client.R;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.orders.order.screen.OrdersScreenListener;
import store.panda.client.presentation.screens.orders.order.statuses.OrderStatusListBottomSheetFragment;
import store.panda.client.presentation.screens.orders.order.view.history.OrderHistoryType;
import store.panda.client.presentation.screens.orders.order.view.history.OrdersPagerAdapter;
import store.panda.client.presentation.util.SnackbarHelper;
import store.panda.client.presentation.views.EmptyView;

public class OrdersHistoryItemsFragment extends Fragment implements OrdersHistoryItemsView {

    /**
     * Filled from the activity component in onActivityCreated, so it is null before that and no
     * presenter call may happen earlier in the lifecycle.
     */
    @Inject
    OrdersHistoryItemsPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPagerOrderItems)
    ViewPager viewPagerOrderItems;
    @BindView(R.id.tabLayoutOrderItems)
    TabLayout tabLayoutOrderItems;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;
    @BindView(R.id.viewEmpty)
    EmptyView viewEmpty;

    /**
     * Holds the bindings made in onViewCreated; onDestroyView unbinds it and drops the reference.
     */
    private Unbinder unbinder;
    /**
     * Created in onActivityCreated but given to the pager only when showOrders runs; the tab
     * listener also uses it to map a tab position to an OrderHistoryType.
     */
    private OrdersPagerAdapter statusTabsAdapter;
    /**
     * The host activity, cast in onAttach; openCatalog delegates to it.
     */
    private OrdersScreenListener listener;
    /**
     * Set in onCreateOptionsMenu; setMenuVisibility dereferences it, so the menu must exist before
     * the presenter pushes a visibility value.
     */
    private MenuItem infoMenuItem;

    /**
     * Records the order-history transition event each time a new instance is made, then returns
     * the fragment.
     */
    public static OrdersHistoryItemsFragment newInstance() {
        Analytics.trackWithParams(Analytics.AnalyticsAction.TRANSITION_TO_ORDERS_HISTORY);
        return new OrdersHistoryItemsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OrdersScreenListener; a failed cast is rethrown as a
        // ClassCastException with a message, so attaching fails at once instead of on the first
        // catalog tap.
        try {
            listener = ((OrdersScreenListener) context);
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement OnCatalogNavigationActivityListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orders_history, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and infoMenuItem stays null.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since every following line uses a bound view.
        unbinder = ButterKnife.bind(this, view);
        toolbar.setTitle(R.string.orders_screen_title);
        SnackbarHelper.attachTo(toolbar);
        // The navigation icon goes through onBackPressed, unlike the home item in
        // onOptionsItemSelected, which finishes the activity.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        buttonRetry.setOnClickListener(this::onRetryClick);
        viewEmpty.setEmptyAction(R.string.orders_empty_view_button, this::onEmptyButtonClick);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        statusTabsAdapter = new OrdersPagerAdapter(getContext(), getChildFragmentManager());
        // Order matters: the view is attached before subscribing or loading, because both paths
        // call getView().
        presenter.attachView(this);
        presenter.subscribeMenuVisibility();
        presenter.loadOrders();
    }

    @Override
    public void showStatusList() {
        // Called when the presenter handles a tap on the info item; shows the status list bottom
        // sheet under a fixed tag.
        OrderStatusListBottomSheetFragment.newInstance()
                .show(getChildFragmentManager(), "OrderStatusListBottomSheetFragment");
    }

    @Override
    public void setMenuVisibility(boolean visibility) {
        infoMenuItem.setVisible(visibility);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_order_history, menu);
        infoMenuItem = menu.findItem(R.id.info);
    }

    /**
     * Home closes the activity, info is handed to the presenter, and any other item falls through
     * to the default handling; returning true marks the item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.info:
                presenter.onInfoClick();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void onRetryClick(View view) {
        // Runs the one-order query again through the presenter, which first shows progress.
        presenter.loadOrders();
    }

    private void onEmptyButtonClick(View view) {
        presenter.onCatalogClick();
    }

    private void onNavigationClick(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before unbind nulls the bound views, and unbinder is cleared
        // afterwards because a second unbind on the same binding throws.
        presenter.detachView();
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void showProgress() {
        // Child 0 is the progress state; the check skips re-setting a child that is already shown.
        // The tabs and the empty view are hidden with it.
        if (viewFlipper.getDisplayedChild() != 0) viewFlipper.setDisplayedChild(0);
        tabLayoutOrderItems.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        // Child 2 holds the retry button; only the tabs are hidden, and the empty view keeps its
        // visibility.
        if (viewFlipper.getDisplayedChild() != 2) viewFlipper.setDisplayedChild(2);
        tabLayoutOrderItems.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        // Child 1 is shared with the order list, so the empty view is made visible inside it and
        // the tabs are hidden.
        if (viewFlipper.getDisplayedChild() != 1) viewFlipper.setDisplayedChild(1);
        tabLayoutOrderItems.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrders() {
        // Reached only when the one-order query returned a purchase. It shows child 1, animates
        // the tabs in, wires the tab listener, attaches the adapter and links tabs to the pager.
        // Finally it reports the first tab's type directly.
        if (viewFlipper.getDisplayedChild() != 1) viewFlipper.setDisplayedChild(1);
        // The transition starts on the root view before the tabs turn visible, so that change is
        // animated.
        TransitionManager.beginDelayedTransition((ViewGroup) tabLayoutOrderItems.getRootView());
        tabLayoutOrderItems.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is mapped to a history type through the adapter. The presenter
                // passes that type to the analytics tracker, and then one transition event per
                // type is logged.
                OrderHistoryType status = statusTabsAdapter.getType(tab.getPosition());

                presenter.trackStatusChange(status);

                switch (status) {
                    case ACTIVE:
                        Analytics.trackWithParams(Analytics.AnalyticsAction.TRANSITION_TO_ACTIVE_ORDERS);
                        break;
                    case CLOSED:
                        Analytics.trackWithParams(Analytics.AnalyticsAction.TRANSITION_TO_COMPLETED_ORDERS);
                        break;
                    case ALL:
                        Analytics.trackWithParams(Analytics.AnalyticsAction.TRANSITION_TO_CANCELLED_ORDERS);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPagerOrderItems.setAdapter(statusTabsAdapter);
        // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
        // rebuilt when switching.
        viewPagerOrderItems.setOffscreenPageLimit(2);
        tabLayoutOrderItems.setVisibility(View.VISIBLE);
        // setupWithViewPager builds the tabs from the adapter's pages, so the adapter must already
        // be set on the pager.
        tabLayoutOrderItems.setupWithViewPager(viewPagerOrderItems);

        presenter.trackStatusChange(statusTabsAdapter.getType(0));
    }

    @Override
    public void openCatalog() {
        // Asks the host activity to open the catalog when the presenter handles the empty-state
        // button.
        listener.onOpenCatalogClick();
    }
}
