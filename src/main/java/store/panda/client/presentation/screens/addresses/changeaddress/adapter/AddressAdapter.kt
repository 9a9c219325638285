/*
 * Shows a selectable list of saved addresses, with rows of two kinds: address rows (type 0), each
 * wrapped in an AddressItem, and an "add address" row (type 1). Address rows report a checked
 * radio button back to this adapter through AddressSelectionListener. The adapter then records the
 * choice, refreshes the row that was selected before and forwards the choice to the
 * AddressSelectedListener. The selected address is kept separately from the list and matched by id
 * at bind time. Rows that match are drawn checked and all others unchecked.
 */
package store.panda.client.presentation.screens.addresses.changeaddress.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.data.model.Address
import store.panda.client.data.model.AddressItem
import store.panda.client.data.model.AddressType
import store.panda.client.presentation.screens.addresses.changeaddress.AddressClickListener
import store.panda.client.presentation.screens.addresses.changeaddress.AddressSelectedListener
import store.panda.client.presentation.screens.addresses.changeaddress.AddressSelectionListener

class AddressAdapter(private val listener: AddressClickListener, private val selectionListener: AddressSelectedListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), AddressSelectionListener {

    /**
     * Written only by this adapter, either from a row tap or from addAddressToTop or
     * updateSelectedAddress.
     */
    var selectedAddress: Address? = null
        private set

    /**
     * Rebuilt on every read from rows of type 0 only, so the add-address row is skipped. The cast
     * relies on every type-0 item being an AddressItem.
     */
    val addresses: List<Address>
        get() = items.asSequence()
                .filter { it.type == 0 }
                .map { (it as AddressItem).address }
                .toList()

    private val items = ArrayList<AddressType>()

    // View types: 0 - address item, 1 - "add address" button
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> AddressViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_address_with_radio_button, parent, false), this)
            1 -> AddAddressViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_add_address, parent, false), listener)
            else -> throw IllegalStateException("Unknown view type: " + viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The stored type must be 0 or 1, or onCreateViewHolder throws.
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            // Only address rows need binding, because the add-address row has fixed content. A row
            // is checked when its id equals the selected id, not when it is the same object.
            0 -> {
                val changeAddress = items[position] as AddressItem
                (holder as AddressViewHolder).bind(changeAddress.address, changeAddress.address.id == selectedAddress?.id)
            }
        }
    }

    override fun onAddressChosen(address: Address) {
        // The old row's index must be looked up before selectedAddress is overwritten. If nothing
        // was selected or no row matches, the index is -1 and no row is refreshed. The newly
        // chosen row is not refreshed because its radio button is already checked by the tap.
        val declinedIndex = items.indexOfFirst { it.type == 0 && (it as AddressItem).address.id == selectedAddress?.id }
        selectedAddress = address
        if (declinedIndex > -1) {
            // Rebinding the old row clears its radio button, since its id no longer matches.
            notifyItemChanged(declinedIndex)
        }
        selectionListener.onSelected(address)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    internal fun addAddressToTop(address: AddressItem) {
        items.add(0, address)
        notifyItemInserted(0)
        // By the time the inserted row is bound on the next layout pass, selectedAddress already
        // points at it, so it appears checked. The previous selection is also unchecked.
        onAddressChosen(address.address)
    }

    fun addItem(changeAddress: AddressType) {
        items.add(changeAddress)
        notifyItemInserted(items.size - 1)
    }

    fun addItems(changeAddresses: List<AddressType>) {
        // The size is taken before appending. With 3 rows and 2 new ones, the range reported is
        // start 3, count 2.
        val previousSize = Math.max(items.size, 0)
        items.addAll(changeAddresses)
        notifyItemRangeInserted(previousSize, changeAddresses.size)
    }

    fun updateSelectedAddress(address: Address) {
        selectedAddress = address
        // The previous selection's position is not looked up here, so every row is rebound to
        // reflect the new id.
        notifyDataSetChanged()
    }

}
