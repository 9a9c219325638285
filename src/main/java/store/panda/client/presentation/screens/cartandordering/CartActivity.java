/*
 * Hosts the cart screen. Callers build its Intent with createStartIntent. onCreate reads the
 * screen mode, the bottom-navigation flag and the optional source back from that Intent and puts a
 * CartItemFragment built from them into the container. The injected GooglePayDelegate receives
 * every activity result, and navigateToCatalog switches to the main screen's catalog tab.
 */
package store.panda.client.presentation.screens.cartandordering;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.delegates.googlepay.GooglePayDelegate;
import store.panda.client.presentation.navigation.CatalogNavigator;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.util.MainTab;

public class CartActivity extends BaseDaggerActivity implements CatalogNavigator {

    /**
     * Intent extra keys, written by createStartIntent and read back in onCreate.
     */
    public static final String EXTRA_SCREEN_MODE = "ru.cynetro.jin.EXTRA.screenMode";
    public static final String EXTRA_IS_WITH_BOTTOM_NAVIGATION = "ru.cynetro.jin.EXTRA.isWithBottomNavigation";
    public static final String EXTRA_SOURCE = "source";

    @BindView(R.id.fragmentContainer)
    FrameLayout layoutContainer;

    @Inject
    GooglePayDelegate walletPaymentManager;

    public static Intent createStartIntent(Context context, int screenMode, boolean isWithBottomNavigation) {
        Intent intent = new Intent(context, CartActivity.class);
        intent.putExtra(EXTRA_SCREEN_MODE, screenMode);
        intent.putExtra(EXTRA_IS_WITH_BOTTOM_NAVIGATION, isWithBottomNavigation);
        return intent;
    }

    public static Intent createStartIntent(Context context, int screenMode, boolean isWithBottomNavigation, EventAttributes eventAttributes) {
        Intent intent = createStartIntent(context, screenMode, isWithBottomNavigation);
        // A null eventAttributes stores a null extra, which onCreate reads back as a null source.
        intent.putExtra(EXTRA_SOURCE, eventAttributes == null ? null : eventAttributes.getSource());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
        // Binding and injection happen before the fragment transaction, so layoutContainer and
        // walletPaymentManager are set before any later callback.
        activityComponent().inject(this);

        // If the extras are missing, screen mode falls back to 0 and bottom navigation to true.
        CartItemFragment fragment = CartItemFragment.newInstance
                (getIntent().getIntExtra(EXTRA_SCREEN_MODE, 0), getIntent().getBooleanExtra(EXTRA_IS_WITH_BOTTOM_NAVIGATION, true)
                        , getIntent().getStringExtra(EXTRA_SOURCE));
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Runs on every onCreate, including recreation, so any restored fragment in the container
        // is swapped for a new one.
        transaction.replace(R.id.fragmentContainer, fragment);
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded whatever its requestCode, so filtering is left to the
        // delegate.
        walletPaymentManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void navigateToCatalog() {
        Intent intent = MainActivity.createStartIntentNewTask(this, MainTab.TAB_CATALOG);
        // Combined with NEW_TASK, this removes the activities that sit above the main activity in
        // its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
