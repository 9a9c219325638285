/*
 * Hosts the order tracking screen. Callers build an intent carrying the order id and, optionally,
 * TrackInfo that is already known. onCreate requires a non-empty id and sets up the toolbar. On
 * first creation it adds OrderTrackFragment to the container, passing both values on.
 */
package ru.cynetro.jin.ui.orders.track.sreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.remote.response.TrackInfo;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;

import store.panda.client.R;

public class OrderTrackActivity extends BaseDaggerActivity {

    /**
     * Intent extra keys. The fragment uses the same strings as its own argument keys, but in a
     * separate Bundle.
     */
    private static final String EXTRA_ORDER_ID = "order_id";
    private static final String EXTRA_TRACK_INFO = "track_info";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /** Create intent for this activity */
    public static Intent getStartIntent(Context context, String orderId) {
        Intent intent = new Intent(context, OrderTrackActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        return intent;
    }

    /** Create intent for this activity */
    public static Intent getStartIntent(Context context, String orderId, TrackInfo trackInfo) {
        Intent intent = getStartIntent(context, orderId);
        intent.putExtra(EXTRA_TRACK_INFO, trackInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_route);
        ButterKnife.bind(this);

        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // A missing or empty id throws, so the screen cannot start without one.
        if (TextUtils.isEmpty(orderId)) {
            throw new UnsupportedOperationException("Order id is required");
        }

        toolbar.setTitle(getString(R.string.order_track_title));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The toolbar back arrow behaves like the system back action.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        TrackInfo trackInfo = null;
        // getExtras() cannot be null here, because the id extra was just found non-empty.
        if (this.getIntent().getExtras().containsKey(EXTRA_TRACK_INFO)) {
            trackInfo = this.getIntent().getParcelableExtra(EXTRA_TRACK_INFO);
        }

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .a(R.id.container, OrderTrackFragment.newInstance(orderId, trackInfo))
                    .c();
        }
    }
}
