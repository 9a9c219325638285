/*
 * Shows address suggestions in a drop-down, rendering one Address field per row as chosen by a
 * type string. The adapter keeps its own list and overrides count and item lookup to read it, so
 * ArrayAdapter's built-in storage stays unused. Callers replace the list with setAddresses and
 * pick the field with setSuggestionType. The filter echoes the current list back rather than
 * narrowing it.
 */
package store.panda.client.presentation.screens.addresses.addressedit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Address;

public class AddressSuggestionsAdapter extends ArrayAdapter {
    /**
     * Recognised values are country, region, city, street and index. Any other value leaves each
     * row's text as inflated, and convertResultToString then returns an empty string.
     */
    private String suggestionType = "street";
    private List<Address> addresses = new ArrayList<>();

    public AddressSuggestionsAdapter(Context context) {
        super(context, R.layout.item_address_suggestion);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    public Address getAddress(int position) {
        return addresses.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A new row is inflated on every call and convertView is ignored, so rows are not
        // recycled.
        View view = inflater.inflate(R.layout.item_address_suggestion, parent, false);

        TextView textViewAddress = (TextView) view.findViewById(R.id.textViewAddress);
        switch (suggestionType) {
            case "country":
                textViewAddress.setText(addresses.get(position).getCountry());
                break;
            case "region":
                textViewAddress.setText(addresses.get(position).getRegion());
                break;
            case "city":
                // City rows add the region when one is present. City "Springfield" with region
                // "Ohio" shows "Springfield, Ohio"; with an empty or null region the row shows
                // just "Springfield".
                Address address = addresses.get(position);
                String city = address.getCity();
                textViewAddress.setText(!TextUtils.isEmpty(address.getRegion()) ? (city + ", " + address.getRegion()) : city);
                break;
            case "street":
                textViewAddress.setText(addresses.get(position).getStreet());
                break;
            case "index":
                textViewAddress.setText(addresses.get(position).getIndex());
                break;
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults states = new FilterResults();

                // A non-empty constraint returns the whole list unchanged. An empty or null one
                // leaves values null, which publishResults reads as nothing to publish.
                if (!TextUtils.isEmpty(constraint)) {
                    states.values = addresses;
                    states.count = addresses.size();
                }

                return states;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults values) {
                if (values.values != null) {
                    notifyDataSetChanged();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // This is the text placed into the input when a suggestion is picked, so it holds
                // only the chosen field, without the region that city rows display.
                switch (suggestionType) {
                    case "country":
                        return ((Address) resultValue).getCountry();
                    case "region":
                        return ((Address) resultValue).getRegion();
                    case "city":
                        return ((Address) resultValue).getCity();
                    case "street":
                        return ((Address) resultValue).getStreet();
                    case "index":
                        return ((Address) resultValue).getIndex();
                }
                return "";
            }
        };
    }

    public void setSuggestionType(String suggestionType) {
        this.suggestionType = suggestionType;
    }

    public void setAddresses(List<Address> addressList) {
        // The list is cleared before copying, so a null argument leaves it empty. The caller's
        // list is copied, so later changes to it do not reach the adapter.
        addresses.clear();
        if (addressList != null) {
            addresses.addAll(addressList);
        }
        notifyDataSetChanged();
    }

    public void clearAddresses() {
        addresses.clear();
        notifyDataSetChanged();
    }
}
