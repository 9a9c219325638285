/*
 * Feeds the address list to the RecyclerView on top of SelectionAdapter's selection handling. The
 * presenter replaces the whole list or changes one entry, and every change except setDataNoNotify
 * tells the RecyclerView what moved. Rows are AddressViewHolder instances that get this adapter as
 * their selection callback. A selection event from a row therefore reaches selectItem and is
 * passed on as a plain address click to the listener the activity sets.
 */
package store.panda.client.presentation.screens.addresses.addresslist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Address;
import store.panda.client.data.model.Identifiable;
import store.panda.client.presentation.base.SelectableViewHolder;
import store.panda.client.presentation.base.SelectionAdapter;
import store.panda.client.presentation.util.UiUtils;

public class AddressesAdapter extends SelectionAdapter {

    /**
     * The adapter keeps the list it is given, not a copy, and getItems returns that same list.
     */
    private List<Address> addresses = new ArrayList<Address>();
    private OnAddressClickListener listener;

    public void addAddress(Address address) {
        // New addresses go to position 0, so a created address appears at the top.
        addresses.add(0, address);
        notifyItemInserted(0);
    }

    public void changeAddress(int index, Address address) {
        addresses.set(index, address);
        notifyItemChanged(index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAddressViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAddressViewHolder((AddressViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void selectItem(Identifiable address) {
        // A selectItem call from the selection flow is treated as a plain tap; every item is
        // expected to be an Address.
        onAddressClick((Address) address);
    }

    public void setData(List<Address> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    public void setDataNoNotify(List<Address> addresses) {
        this.addresses = addresses;
    }

    @Override
    public List<Address> getItems() {
        return addresses;
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    public void onAddressClick(Address address) {
        if (listener != null) {
            listener.onAddressClick(address);
        }
    }

    public AddressViewHolder createAddressViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false),
                this
        );
    }

    public void bindAddressViewHolder(AddressViewHolder holder, int position) {
        // Mode 0 is passed for every row.
        holder.bind(addresses.get(position), 0);
    }

    public static class AddressViewHolder extends SelectableViewHolder<Address> {

        @BindView(R.id.textViewName)
        TextView textViewName;
        @BindView(R.id.textViewAddress)
        TextView textViewAddress;

        public AddressViewHolder(View itemView, SelectableViewHolder.SelectionCallback<Address> callback) {
            super(itemView, callback, false);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public String getGroupId() {
            // All rows share one group, so the selected ids arrive in a single "ids" set, which
            // AddressListPresenter.deleteAddresses reads.
            return "ids";
        }

        @Override
        public void bind(Address item, int mode) {
            super.bind(item, mode);
            textViewName.setText(UiUtils.formatFullName(item));
            textViewAddress.setText(UiUtils.formatAddress(itemView.getContext(), item));
        }
    }

    public interface OnAddressClickListener {
        void onAddressClick(Address address);
    }
}
