/*
 * Hosts the order tracking screen. Callers build the launch intent with getStartIntent(), always
 * giving an order id and optionally a ShipmentTracking they already have. onCreate() checks those
 * extras and, on first creation only, adds an OrderTrackFragment carrying them to the container
 * view.
 */
package store.panda.client.presentation.screens.orders.track.sreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import store.panda.client.R;
import store.panda.client.data.remote.response.ShipmentTracking;
import store.panda.client.presentation.base.BaseDaggerActivity;

public class OrderTrackActivity extends BaseDaggerActivity {

    private static final String EXTRA_ORDER_ID = "order_id";
    private static final String EXTRA_TRACK_INFO = "track_info";

    // Set only by OrderTrackActivity_ViewBinding; this screen never binds it, since the toolbar
    // shown belongs to OrderTrackFragment.
    Toolbar toolbar;

    public static Intent getStartIntent(Context context, String orderId) {
        Intent intent = new Intent(context, OrderTrackActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        return intent;
    }

    /**
     * Passing trackInfo lets the fragment show it at once instead of loading it by order id.
     */
    public static Intent getStartIntent(Context context, String orderId, ShipmentTracking trackInfo) {
        Intent intent = getStartIntent(context, orderId);
        intent.putExtra(EXTRA_TRACK_INFO, trackInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_route);

        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // An empty or missing order id throws here, since every later load and refresh needs it.
        if (TextUtils.isEmpty(orderId)) {
            throw new UnsupportedOperationException("Order id is required");
        }

        ShipmentTracking trackInfo = null;
        // getExtras() is non-null at this point because the order id check above passed.
        if (getIntent().getExtras().containsKey(EXTRA_TRACK_INFO)) {
            trackInfo = getIntent().getParcelableExtra(EXTRA_TRACK_INFO);
        }

        // On recreation the fragment manager restores the existing fragment, so adding another one
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, OrderTrackFragment.newInstance(orderId, trackInfo))
                    .commit();
        }
    }
}
