/*
 * Screen that hosts the order history list and can show an order-success sheet on top of it.
 * onCreate sets the layout, injects and binds, attaches the presenter, then adds the list
 * fragment. A catalog click from the list goes to the presenter, which calls openCatalog, and the
 * activity then finishes with RESULT_OK.
 */
package store.panda.client.presentation.screens.orders.order.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.orders.dialog.OrderSuccessBottomSheetFragment;
import store.panda.client.presentation.screens.orders.order.screen.container.OrdersHistoryItemsFragment;

public class OrdersHistoryActivity extends BaseDaggerActivity implements OrdersHistoryView, OrdersScreenListener {

    public final static int REQ_OPEN_CATALOG= 4355;
    private final static String EXTRA_SHOW_SUCCESS_ORDER_DIALOG = "extra_success_order_dialog";

    @Inject
    OrdersHistoryPresenter ordersHistoryPresenter;

    /**
     * This goes through the one-argument overload, so the analytics event is tracked here too.
     */
    public static Intent createStartIntent(Context context, boolean showSuccessOrderDialog) {
        Intent intent = createStartIntent(context);
        intent.putExtra(EXTRA_SHOW_SUCCESS_ORDER_DIALOG, showSuccessOrderDialog);
        return intent;
    }

    public static Intent createStartIntent(Context context) {
        // The event is tracked each time an intent is built, not when the screen actually opens.
        Analytics.trackEvent(Analytics.AnalyticsAction.TRANSITION_TO_ORDERS_HISTORY);
        return new Intent(context, OrdersHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        activityComponent().inject(this);
        ButterKnife.bind(this);
        ordersHistoryPresenter.attachView(this);
        // Defaults to false when the intent came from the one-argument createStartIntent.
        boolean isCompleteOrder = getIntent().getBooleanExtra(EXTRA_SHOW_SUCCESS_ORDER_DIALOG, false);

        // Runs only on first creation. After recreation the fragment manager restores the list
        // fragment and any sheet that was showing, so adding them again would duplicate them.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, OrdersHistoryItemsFragment.newInstance())
                    .commit();
            if (isCompleteOrder) {
                OrderSuccessBottomSheetFragment.newInstance()
                        .show(getSupportFragmentManager(), "OrderSuccessBottomSheetFragment");
            }
        }
    }

    @Override
    public void onOpenCatalogClick() {
        ordersHistoryPresenter.onOpenCatalogClick();
    }

    @Override
    public void openCatalog() {
        setResult(RESULT_OK);
        finish();
    }
}
