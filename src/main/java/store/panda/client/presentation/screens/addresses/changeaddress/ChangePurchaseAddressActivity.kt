/*
 * Screen where the user picks a new delivery address for one purchase before an edit deadline
 * passes. It reads the purchase id, current address id and deadline from its start intent, hands
 * every user action to the injected presenter, and is itself the view that the presenter calls
 * back. Taps on addresses reach onSelected, which sends them to the presenter with the deadline,
 * and the apply button sends the adapter's selected address to confirmAddressChange. The presenter
 * is attached in onCreate before any request, runs its timer between onStart and onStop, and is
 * detached in onDestroy.
 */
package store.panda.client.presentation.screens.addresses.changeaddress

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ViewFlipper
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.Address
import store.panda.client.data.model.AddAddressType
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.domain.mapping.DeliveryAddressMapper
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.addresses.addressedit.AddressEditActivity
import store.panda.client.presentation.screens.addresses.changeaddress.adapter.AddressAdapter
import store.panda.client.presentation.util.DurationFormatter
import store.panda.client.presentation.views.EmptyRecyclerView
import store.panda.client.presentation.views.EmptyView
import store.panda.client.presentation.views.ProgressButton
import java.util.Date
import javax.inject.Inject

class ChangePurchaseAddressActivity : BaseDaggerActivity(), AddressClickListener, ChangeAddressView, AddressSelectedListener {

    companion object {

        /**
         * Request code for AddressEditActivity, matched again in onActivityResult.
         */
        private const val REQ_ADDRESS_CREATE = 108
        /**
         * The purchase id key is public because it is used both for the start intent and for the
         * result intent built in finishScreen(purchaseId, address).
         */
        const val EXTRA_PURCHASE_ID = "extra_purchase_id"
        private const val EXTRA_ADDRESS_ID = "extra_address_id"
        const val EXTRA_ADDRESS = "extra_address"
        private const val EXTRA_EDITABLE_DATE = "extra_editable_date"

        /**
         * These are positions of the ViewFlipper's children, so they depend on the child order in
         * the layout.
         */
        private const val SCREEN_PROGRESS = 0
        private const val SCREEN_DATA = 1
        private const val SCREEN_ERROR = 2

        @JvmStatic
        fun createStartIntent(context: Context, purchaseId: String, addressId: String, date: Date): Intent {
            Analytics.trackEventWithVarargs(AnalyticsEvent.TRANSITION_TO_CHANGE_PURCHASE_ADDRESS
                    , Parameter("purchaseId", purchaseId))
            val intent = Intent(context, ChangePurchaseAddressActivity::class.java)
            intent.putExtra(EXTRA_PURCHASE_ID, purchaseId)
            intent.putExtra(EXTRA_EDITABLE_DATE, date)
            intent.putExtra(EXTRA_ADDRESS_ID, addressId)
            return intent
        }
    }

    @Inject
    lateinit var addressListPresenter: ChangeOrderAddressPresenter

    @Inject
    lateinit var addressToAddressItemMapper: DeliveryAddressMapper

    @Inject
    lateinit var timerFormatter: DurationFormatter

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.viewFlipper)
    lateinit var viewFlipper: ViewFlipper
    @BindView(R.id.viewEmptyAddresses)
    lateinit var viewEmptyAddresses: EmptyView
    @BindView(R.id.recyclerView)
    lateinit var recyclerView: EmptyRecyclerView
    @BindView(R.id.buttonRetry)
    lateinit var buttonRetry: Button
    @BindView(R.id.progressButtonApply)
    lateinit var progressButtonApply: ProgressButton

    /**
     * Built at construction with the activity passed twice. The activity implements both
     * AddressClickListener and AddressSelectedListener.
     */
    private val addressesAdapter = AddressAdapter(this, this)
    /**
     * Set in onCreate from the intent and read by onStart and onSelected, so it must be assigned
     * before either runs.
     */
    private lateinit var editableTill: Date

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before any use of the presenter or mapper. ButterKnife.bind must
        // come after setContentView so the bound views exist.
        activityComponent().inject(this)
        setContentView(R.layout.activity_change_order_address)
        ButterKnife.bind(this)
        // Attaching here comes before the first presenter request at the end of onCreate, so
        // callbacks from the presenter find a view.
        addressListPresenter.attachView(this)

        // This is the countdown colour. showDisabledTimer replaces it with grey once time runs
        // out.
        toolbar.setSubtitleTextColor(resources.getColor(R.color.pastel_orange))
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue_24_px)
            setDisplayShowHomeEnabled(true)
        }

        // The empty view's action follows the same presenter path as onAddressClicked.
        viewEmptyAddresses.setEmptyAction(R.string.addresses_list_empty_add, View.OnClickListener {
            addressListPresenter.onAddAddressClicked()
        })

        val layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(this, layoutManager.orientation)
        val decorationDrawable = ContextCompat.getDrawable(this, R.drawable.divider_white_three)
        // If the drawable lookup returns null, the decoration keeps its default divider.
        decorationDrawable?.let { dividerItemDecoration.setDrawable(it) }

        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.setEmptyView(viewEmptyAddresses)
        recyclerView.adapter = addressesAdapter

        val initPurchaseId = intent.getStringExtra(EXTRA_PURCHASE_ID)
        val initAddressId = intent.getStringExtra(EXTRA_ADDRESS_ID)
        // This is a precondition: the intent must carry a Date under this key, as
        // createStartIntent puts one, or the cast fails.
        editableTill = intent.getSerializableExtra((EXTRA_EDITABLE_DATE)) as Date

        // Retry reloads with the same ids captured from the start intent.
        buttonRetry.setOnClickListener { addressListPresenter.loadAddresses(initPurchaseId, initAddressId) }
        progressButtonApply.setOnButtonClickListener {
            val selectedAddress = addressesAdapter.selectedAddress

            // The !! requires that the adapter holds a selected address whenever the apply button
            // is clicked.
            addressListPresenter.confirmAddressChange(initPurchaseId, selectedAddress!!)
        }

        addressListPresenter.showAddresses(initPurchaseId, initAddressId)
    }

    /**
     * Only updates which address the adapter marks as selected. The presenter calls this.
     */
    override fun selectAddress(address: Address) {
        addressesAdapter.updateSelectedAddress(address)
    }

    override fun showAddAddressButton() {
        // Appends the add-address row as an item of its own in the list.
        addressesAdapter.addItem(AddAddressType())
    }

    override fun onSelected(address: Address) {
        // Passes the tapped address on with the deadline from the intent. The presenter decides
        // what happens next.
        addressListPresenter.checkEditableTill(address, editableTill)
    }

    override fun onStart() {
        super.onStart()
        // Pairing startTimer here with stopTimer in onStop keeps the countdown running only while
        // the screen is started.
        addressListPresenter.startTimer(editableTill)
    }

    override fun onStop() {
        addressListPresenter.stopTimer()
        super.onStop()
    }

    override fun onDestroy() {
        addressListPresenter.detachView()
        super.onDestroy()
    }

    override fun showProgressScreen() {
        // The child is only switched when a different one is showing.
        if (viewFlipper.displayedChild != SCREEN_PROGRESS) {
            viewFlipper.displayedChild = SCREEN_PROGRESS
        }
    }

    override fun showDataScreen() {
        if (viewFlipper.displayedChild != SCREEN_DATA) {
            viewFlipper.displayedChild = SCREEN_DATA
        }
    }

    override fun showErrorScreen() {
        if (viewFlipper.displayedChild != SCREEN_ERROR) {
            viewFlipper.displayedChild = SCREEN_ERROR
        }
    }

    override fun showAddresses(addresses: List<Address>, addressId: String, purchaseId: String) {
        // Maps the domain addresses to list items and adds them to the adapter.
        val addressItems = addressToAddressItemMapper.mapList(addresses)

        addressesAdapter.addItems(addressItems)
    }

    override fun showApplyButton() {
        progressButtonApply.visibility = View.VISIBLE
        progressButtonApply.showLabel(getString(R.string.change_address_apply_button_title))
    }

    override fun startAddressCreateScreen() {
        // Passes the edit screen both whether the list is empty and the current addresses
        // themselves.
        val addresses = addressesAdapter.addresses
        startActivityForResult(
                AddressEditActivity.getStartIntent(
                        this,
                        addresses.isEmpty(),
                        addresses,
                        R.string.address_edit_title_new)
                , REQ_ADDRESS_CREATE)
    }

    override fun updateTimer(currentDate: Date, editableTill: Date) {
        // On each update the subtitle is recomputed from the two dates by the injected formatter.
        toolbar.subtitle = timerFormatter.formatDuration(currentDate, editableTill)
    }

    override fun showDisabledTimer() {
        // When time is over, a grey fixed message replaces the orange countdown.
        toolbar.setSubtitleTextColor(toolbar.resources.getColor(R.color.gray_taupe))
        toolbar.subtitle = getString(R.string.change_address_time_is_over)
    }

    override fun disableApplyButton() {
        progressButtonApply.isEnabled = false
        // The disabled state is also dimmed to half opacity, and enableApplyButton restores full
        // opacity.
        progressButtonApply.alpha = 0.5f
    }

    override fun enableApplyButton() {
        progressButtonApply.isEnabled = true
        progressButtonApply.alpha = 1f
    }

    override fun showProgressState() {
        progressButtonApply.showLoading()
    }

    override fun hideProgressState() {
        // Restores the same label that showApplyButton sets, replacing the loading state.
        progressButtonApply.showLabel(getString(R.string.change_address_apply_button_title))
    }

    override fun showAddressChangeError() {
        Snackbar.make(viewFlipper, getString(R.string.change_addres_error), Snackbar.LENGTH_SHORT).show()
    }

    override fun finishScreen(purchaseId: String, address: Address) {
        val data = Intent()
        // The cast picks the Parcelable overload of putExtra, so the caller reads the address back
        // as a Parcelable under EXTRA_ADDRESS.
        data.putExtra(EXTRA_ADDRESS, address as Parcelable)
        data.putExtra(EXTRA_PURCHASE_ID, purchaseId)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun finishScreen() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the create request is handled, and the !! requires such a result
        // to carry data.
        if (requestCode == REQ_ADDRESS_CREATE && resultCode == Activity.RESULT_OK) {
            val bundle = data!!.extras
            // A result without the address key is ignored.
            if (bundle != null && bundle.containsKey(AddressEditActivity.EXTRA_ADDRESS)) {
                val address = data.getParcelableExtra<Address>(AddressEditActivity.EXTRA_ADDRESS)
                // The presenter receives the new address together with the addresses currently in
                // the adapter.
                addressListPresenter.onAddressAdded(address, addressesAdapter.addresses)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is reported to the presenter, but super still runs and its return value is
        // returned.
        if (item.itemId == android.R.id.home) {
            addressListPresenter.onCloseClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onAddressClicked() {
        addressListPresenter.onAddAddressClicked()
    }

    override fun addAddressItem(address: Address) {
        // A newly added address is mapped and placed at the top of the list, not appended.
        addressesAdapter.addAddressToTop(addressToAddressItemMapper.map(address))
    }
}
