/*
 * Hosts the order details screen for one order id taken from its start intent. The id is required,
 * so a missing or empty id stops the screen before the toolbar or list is set up. The toolbar
 * shows that id in its title and has a back arrow. On first creation the activity places an
 * OrderDetailsFragment built with the same id into the container. Callers should build the intent
 * with createStartIntent so the id is stored under the key onCreate reads.
 */
package ru.cynetro.jin.ui.orders.details.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseDaggerActivity;

import store.panda.client.R;

/**
 * Order details screen
 */
public class OrderDetailsActivity extends BaseDaggerActivity {

    private static final String EXTRA_ORDER_ID = "order_id";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static Intent createStartIntent(Context context, String orderId) {
        final Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);//required
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);

        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // TextUtils.isEmpty is true for both null and "", so an intent without the extra fails
        // here as well.
        if (TextUtils.isEmpty(orderId)) {
            throw new UnsupportedOperationException("Order id is required");
        }

        toolbar.setTitle(getString(R.string.order_details_title, orderId));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The back arrow runs onBackPressed, so it behaves the same as the system back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // When the activity is recreated, the fragment manager restores the fragment that was
        // already added, so adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .a()
                    .a(
                            com.jalvibex.library.R.id.container,
                            OrderDetailsFragment.newInstance(orderId)
                    ).c();
        }
    }
}
