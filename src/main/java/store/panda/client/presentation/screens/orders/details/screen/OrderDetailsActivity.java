/*
 * Hosts the order-details screen. Callers build the launch intent with createStartIntent, and
 * onCreate reads the order id back, sets up the toolbar and puts an OrderDetailsFragment for that
 * id into the container. The activity keeps no order state of its own; the fragment handles
 * everything after launch.
 */
package store.panda.client.presentation.screens.orders.details.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;

public class OrderDetailsActivity extends BaseDaggerActivity {

    private static final String EXTRA_ORDER_ID = "order_id";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Stores the id under EXTRA_ORDER_ID, the same key onCreate reads. A null or empty id makes
     * onCreate throw, so callers must pass a real id.
     */
    public static Intent createStartIntent(final Context context, final String orderId) {
        final Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);

        final Intent intent = getIntent();
        final String orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        if (TextUtils.isEmpty(orderId)) {
            throw new UnsupportedOperationException("Order id is required");
        }
        toolbar.setTitle(getString(R.string.order_details_title));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // When the activity is recreated, the fragment manager restores the fragment it already
        // had, so adding one only on a fresh start keeps a second copy from stacking on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, OrderDetailsFragment.newInstance(orderId))
                    .commit();
        }
    }
}
