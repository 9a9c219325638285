/*
 * Hosts the order history screen. A view flipper changes its displayed child depending on which
 * OrderHistoryView callback the presenter last invoked. Views are bound in onViewCreated; in d the
 * presenter is injected, attached and asked to load orders; in f it is detached and the views are
 * unbound. When items arrive, showOrderItems links the ViewPager to the TabLayout and replaces
 * each tab's title with an inflated text view. The host context must implement
 * CatalogNavigationListener, which openCategories forwards to.
 */
package ru.cynetro.jin.ui.orders.order.screen.container;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.m.i_2;

import javax.inject.Inject;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.analytics.Analytics.AnalyticsEvent;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.main.navigation.CatalogNavigationListener;
import ru.cynetro.jin.ui.orders.order.view.adapter.OrderFilter;
import ru.cynetro.jin.ui.views.EmptyView;

import store.panda.client.R;
import store.panda.client.analytics.AnalyticsParam;

/**
 * Экран со списком заказов.
 */
public class OrderHistoryFragment extends Fragment
        implements OrderHistoryView {

  private Unbinder unbinder;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.buttonRetry)
  Button buttonRetry;
  @BindView(R.id.viewFlipper)
  ViewFlipper viewFlipper;
  @BindView(R.id.viewEmpty)
  EmptyView viewEmpty;
  @BindView(R.id.viewPagerOrderItems)
  ViewPager viewPagerOrderItems;
  @BindView(R.id.tabLayoutOrderItems)
  TabLayout tabLayoutOrderItems;

  private CatalogNavigationListener listener;

  private OrderFilter itemsAdapter;

  @Inject
  OrderHistoryPresenter presenter;


  public static OrderHistoryFragment newInstance() {
    // The event is logged once for every fragment created through this method, before the fragment
    // is constructed.
    Analytics.trackEvent(AnalyticsEvent.TRANSITION_TO_ORDERS_HISTORY, new AnalyticsParam[0]);
    return new OrderHistoryFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Casting here makes a host without CatalogNavigationListener fail at attach time rather than
    // later in openCategories.
    try {
      listener = (CatalogNavigationListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException("Activity must implement OnCatalogNavigationActivityListener");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_orders_history, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The unbinder is kept so that f can release the bindings.
    unbinder = ButterKnife.bind(this, view);

    toolbar.setTitle(R.string.orders_title);

    // Retry reloads through the presenter, and the empty view's button delegates to
    // onNewOrderClick.
    buttonRetry.setOnClickListener(v -> presenter.loadOrders());
    viewEmpty.setEmptyButton(R.string.orders_new_order, v -> presenter.onNewOrderClick());
  }

  @Override
  public void d(Bundle bundle) {
    super.d(bundle);

    ((BaseDaggerActivity) k()).activityComponent().inject(this);
    // The adapter is created before attachView and loadOrders, so it is ready if the presenter
    // reports items straight away.
    itemsAdapter = new OrderFilter(j(), n());

    presenter.attachView(this);
    presenter.loadOrders();
  }

  @Override
  public void f() {
    super.f();

    // The presenter is detached before the views are unbound. The unbinder is then dropped,
    // because calling unbind twice on the same binding throws IllegalStateException.
    presenter.detachView();

    unbinder.unbind();
    unbinder = null;
  }

  @Override
  public void showLoading() {
    // Flipper children: showLoading uses 0, showEmpty and showOrderItems use 1, and showError uses
    // 2. The check skips the switch when that child is already displayed.
    if (viewFlipper.getDisplayedChild() != 0) {
      viewFlipper.setDisplayedChild(0);
    }
    // Tabs and the empty view are hidden while loading, so neither stays visible from an earlier
    // result.
    tabLayoutOrderItems.setVisibility(View.GONE);
    viewEmpty.setVisibility(View.GONE);
  }

  @Override
  public void showError() {
    if (viewFlipper.getDisplayedChild() != 2) {
      viewFlipper.setDisplayedChild(2);
    }
    tabLayoutOrderItems.setVisibility(View.GONE);
  }

  @Override
  public void showEmpty() {
    if (viewFlipper.getDisplayedChild() != 1) {
      viewFlipper.setDisplayedChild(1);
    }
    tabLayoutOrderItems.setVisibility(View.GONE);
    // The empty and item states share child 1, so only the visibility of the empty view and of the
    // tab strip tells them apart.
    viewEmpty.setVisibility(View.VISIBLE);
  }

  @Override
  public void showOrderItems() {
    if (viewFlipper.getDisplayedChild() != 1) {
      viewFlipper.setDisplayedChild(1);
    }

    i_2.a((ViewGroup) tabLayoutOrderItems.getRootView());

    // The adapter is set before setupWithViewPager, which builds tabs from it; fillTabTitles runs
    // last because it needs those tabs to exist.
    viewPagerOrderItems.setAdapter(itemsAdapter);
    // Keeps up to two pages on each side of the current one alive, instead of the default one.
    viewPagerOrderItems.setOffscreenPageLimit(2);

    tabLayoutOrderItems.setVisibility(View.VISIBLE);
    tabLayoutOrderItems.setupWithViewPager(viewPagerOrderItems);

    fillTabTitles();
  }

  @Override
  public void openCategories() {
    listener.onOpenCategoriesWithTabChange();
  }

  private void fillTabTitles() {
    // Tab i gets the title of the i-th enum constant, so the adapter must supply its pages in the
    // same order and at least as many as there are constants.
    final OrderFilter.OrderItemsTab[] tabs = OrderFilter.OrderItemsTab.values();

    final int count = tabs.length;
    final LayoutInflater inflater = LayoutInflater.from(j());
    for (int i = 0; i < count; i++) {
      final TextView textView = (TextView) inflater
              .inflate(R.layout.item_history_title, null);
      textView.setText(tabs[i].getTitle());
      tabLayoutOrderItems.a(i).a(textView);
    }
  }
}
