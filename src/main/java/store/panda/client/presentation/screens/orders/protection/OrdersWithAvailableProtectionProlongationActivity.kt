/*
 * Hosts the list of orders whose protection can be prolonged. onCreate sets the layout, injects
 * the presenter, binds the toolbar, attaches to the presenter, wires the back arrow to
 * onBackPressed, then adds an OrdersFragment built with the PROTECTION_PROLONGATION history type.
 * createIntent builds the explicit intent that opens this screen.
 */
package store.panda.client.presentation.screens.orders.protection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.orders.order.screen.item.OrdersFragment
import store.panda.client.presentation.screens.orders.order.view.history.OrderHistoryType

class OrdersWithAvailableProtectionProlongationActivity : BaseDaggerActivity(), OrdersWithAvailableProtectionProlongationView {

    @Inject lateinit var ordersWithAvailableProtectionProlongationPresenter: OrdersWithAvailableProtectionProlongationPresenter

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_protecion_prolongation)
        // Injection must come before attachView below, because the lateinit presenter throws if it
        // is read before it is set.
        activityComponent().inject(this)
        // Binding runs after setContentView so the toolbar can be found by id before it is used.
        ButterKnife.bind(this)

        ordersWithAvailableProtectionProlongationPresenter.attachView(this)

        toolbar.setTitle(R.string.protection_prolongation_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, OrdersFragment.newInstance(OrderHistoryType.PROTECTION_PROLONGATION))
                .commit()
        }
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, OrdersWithAvailableProtectionProlongationActivity::class.java)
        }
    }
}
