/*
 * Feeds a RecyclerView a list of addresses, one row per address showing a formatted name and
 * address. Rows are inflated from item_address and filled by AddressViewHolder, which gets this
 * adapter as its item click listener. bindItem casts the given item to Address and passes it to
 * the registered OnAddressClickListener, if one is set. setAddresses and replaceAddresses swap the
 * whole list by reference, while addAddress and updateAddress edit it in place and send matching
 * item notifications.
 */
package ru.cynetro.jin.ui.addresses.addresslist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.jin.data.model.Address;
import ru.cynetro.jin.data.model.Item;
import ru.cynetro.jin.ui.base.BaseRecyclerAdapter;
import ru.cynetro.jin.ui.base.BaseViewHolder2;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class AddressesAdapter extends BaseRecyclerAdapter {

    public interface OnAddressClickListener {

        void onAddressClick(Address address);
    }

    /**
     * Starts empty, so getItemCount returns 0 until a list is set. The setters below keep the
     * caller's list object itself, so later changes the caller makes to that list show up here.
     */
    private List<Address> addresses = new ArrayList<>();

    private OnAddressClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAddressViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((AddressViewHolder) holder, position);
    }

    @Override
    public void bindItem(Item object) {
        // Any Item that is not an Address fails this cast with ClassCastException.
        notifyAddressClick((Address) object);
    }

    public AddressViewHolder createAddressViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false), this);
    }

    public void bindViewHolder(AddressViewHolder holder, int position) {
        holder.bind(addresses.get(position), 0);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public void addAddress(Address address) {
        // Inserting at index 0 puts the newest address first and moves every existing row down by
        // one, which notifyItemInserted(0) reports to the view.
        this.addresses.add(0, address);
        notifyItemInserted(0);
    }

    public void updateAddress(int position, Address address) {
        // position must be in 0..size-1, or List.set throws IndexOutOfBoundsException.
        this.addresses.set(position, address);
        notifyItemChanged(position);
    }

    public void setAddresses(List<Address> addressList) {
        this.addresses = addressList;
        notifyDataSetChanged();
    }

    public void replaceAddresses(List<Address> addressList) {
        // Unlike setAddresses, this swaps the list without any notification, so rows already on
        // screen keep their old content until a later notification.
        this.addresses = addressList;
    }

    public void setListener(OnAddressClickListener listener) {
        this.listener = listener;
    }


    @Override
    public List<Address> getAddresses() {
        return addresses;
    }

    public void notifyAddressClick(Address address) {
        // With no listener set, the click is dropped.
        if (null != listener) {
            listener.onAddressClick(address);
        }
    }

        public static class AddressViewHolder extends BaseViewHolder2<Address> {

        @BindView(R.id.textViewName)
        TextView textViewName;
        @BindView(R.id.textViewAddress)
        TextView textViewAddress;

        public AddressViewHolder(View itemView, OnItemClickListener<Address> itemClickListener) {
            super(itemView, itemClickListener);

            // Fills the @BindView fields through the generated binding; bind below relies on them
            // being non-null.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Address value, int position) {
            super.bind(value, position);

            textViewName.setText(ViewUtils.formatName(value));
            textViewAddress.setText(ViewUtils.formatAddress(itemView.getContext(), value));
        }

        @Override
        public String getIdKey() {
            return "ids";
        }
    }
}
