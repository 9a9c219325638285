/*
 * Hosts the cart in a single container. The start Intent carries a screen mode and a
 * bottom-navigation flag, onCreate copies both into a new CartHostFragment, and every activity
 * result is also forwarded to the injected wallet payment manager.
 */
package ru.cynetro.jin.ui.cartandordering;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.util.wallet.WalletPaymentManager;

import store.panda.client.R;

public class CartActivity extends BaseDaggerActivity {

    public static final String EXTRA_SCREEN_MODE = "ru.cynetro.jin.EXTRA.screenMode";
    public static final String EXTRA_IS_WITH_BOTTOM_NAVIGATION = "ru.cynetro.jin.EXTRA.isWithBottomNavigation";

    @Inject
    WalletPaymentManager walletPaymentManager;

    @BindView(R.id.fragmentContainer)
    FrameLayout layoutContainer;

    /**
     * The extras are read back in onCreate, where a missing mode defaults to 0 and a missing flag
     * defaults to true.
     */
    public static Intent getStartIntent(Context context, int screenMode, boolean isWithBottomNavigation) {
        Intent intent = new Intent(context, CartActivity.class);
        intent.putExtra(EXTRA_SCREEN_MODE, screenMode);
        intent.putExtra(EXTRA_IS_WITH_BOTTOM_NAVIGATION, isWithBottomNavigation);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);
        activityComponent().inject(this);

        // The fragment is built on every onCreate call, including one that has a saved state.
        CartHostFragment fragment = CartHostFragment.newInstance(
                getIntent().getIntExtra(EXTRA_SCREEN_MODE, 0),
                getIntent().getBooleanExtra(EXTRA_IS_WITH_BOTTOM_NAVIGATION, true));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.b(R.id.fragmentContainer, fragment);
        transaction.c();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs first so the result still reaches fragments. The wallet manager then receives
        // every result, whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);
        walletPaymentManager.onActivityResult(requestCode, resultCode, data);
    }
}
