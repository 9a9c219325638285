/*
 * Hosts the product screen as a stack of fragments inside R.id.rootView. createStartIntent stores
 * the product params and optional analytics markers in the intent, and onCreate reads them back
 * and adds ProductFragment as the first screen, but only on a fresh start. Further screens arrive
 * through showScreen, each adding a back stack entry. Back pops entries while more than one
 * remains and otherwise finishes the activity, so the first fragment is never popped on its own.
 */
package store.panda.client.presentation.screens.product.product.screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import butterknife.ButterKnife

import store.panda.client.R
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.contract.ContactInfo
import store.panda.client.presentation.product.ProductParams
import store.panda.client.presentation.screens.product.product.adapter.ScreenNavigator

/**
 * Экран товара
 */
class ProductActivity : BaseDaggerActivity(), ScreenNavigator {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createStartIntent(context: Context, productParams: ContactInfo,
                              markers: EventAttributes? = null): Intent {
            val intent = Intent(context, ProductActivity::class.java)
            // This extra key must match the one onCreate reads.
            intent.putExtra("ru.cynetro.jin.EXTRA.product.params", productParams)
            // May be null; onCreate then falls back to an empty EventAttributes.
            intent.putExtra("markers", markers)
            return intent
        }

        /**
         * The same screen for callers that hold the params as ProductParams; the screen itself
         * reads them as ContactInfo (lastName = product id, firstName = currency, middleName =
         * promo id, email = variant id, phone = image).
         */
        @JvmStatic
        @JvmOverloads
        fun createStartIntent(context: Context, productParams: ProductParams,
                              markers: EventAttributes? = null): Intent {
            // Converts the params into a ContactInfo and delegates to the overload above, so both
            // entry points produce the same intent.
            val contactInfo = ContactInfo.ContactInfoBuilder()
                    .setLastName(productParams.productId)
                    .setFirstName(productParams.currency)
                    .setMiddleName(productParams.promoId)
                    .setEmail(productParams.variantId)
                    .setPhone(productParams.imageUrl)
                    .build()
            return createStartIntent(context, contactInfo, markers)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product)
        ButterKnife.bind(this)
        activityComponent().inject(this)

        // The as? cast means a missing extra or one of another type yields a new empty
        // EventAttributes instead of failing.
        val markers = intent.getSerializableExtra("markers") as? EventAttributes ?: EventAttributes()
        val productParams = intent.getParcelableExtra<ContactInfo>("ru.cynetro.jin.EXTRA.product.params")

        // On recreation the fragment manager restores the screens and their back stack itself.
        if (savedInstanceState == null) {
            showScreen(ProductFragment.newInstance(markers, productParams))
        }
    }

    override fun showScreen(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .addToBackStack(fragment.javaClass.name)
                .add(R.id.rootView, fragment)
                .commit()
    }

    override fun onBackPressed() {
        // With the product fragment plus one pushed screen the count is 2, so back pops that
        // screen; with only the product fragment the count is 1, so the activity finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }
}
