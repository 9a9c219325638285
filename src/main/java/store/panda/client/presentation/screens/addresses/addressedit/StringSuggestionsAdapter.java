/*
 * Offers case-insensitive substring suggestions over a fixed list of strings. The full list is
 * copied into items at construction. The filter scans that copy and rewrites the adapter's
 * displayed contents, so the shown list can shrink and grow back while items stays whole.
 */
package store.panda.client.presentation.screens.addresses.addressedit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import store.panda.client.R;

public class StringSuggestionsAdapter extends ArrayAdapter<String> {

    /**
     * This master copy is kept apart from the adapter's contents because publishResults clears the
     * adapter, and ArrayAdapter works on the list it was given. Without this copy, the full set
     * would be lost after the first filter.
     */
    List<String> items;
    private LayoutInflater inflater;
    private Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return asString(resultValue);
        }

        public String asString(Object resultValue) {
            return (String) resultValue;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null) {
                ArrayList<String> suggestions = new ArrayList<>();
                // Both sides are lowercased before matching, so the constraint "ban" matches
                // "Banana" and "Urban" but not "Bread".
                for (String item : items) {
                    if (item.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(item);
                    }
                }
                results.values = suggestions;
                results.count = suggestions.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            // A match count above zero shows the matches. A null constraint restores all items,
            // and a constraint with no matches leaves the list empty.
            if (results != null && results.count > 0) {
                addAll((ArrayList<String>) results.values);
            } else if (constraint == null) {
                addAll(items);
            } else {
                addAll(Collections.<String>emptyList());
            }
            notifyDataSetChanged();
        }
    };

    public StringSuggestionsAdapter(Context context, List<String> strings) {
        super(context, R.layout.item_address_suggestion, strings);
        items = new ArrayList<>(strings.size());
        items.addAll(strings);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without a parent and then reused through convertView on later
            // calls.
            convertView = inflater.inflate(R.layout.item_address_suggestion, null);
        }

        String productToShow = getItem(position);

        TextView textView = (TextView) convertView.findViewById(R.id.textViewAddress);
        textView.setText(productToShow);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

}
