/*
 * Supplies row holders for the country list. Every row is inflated from item_delivery_country and
 * given a CountryItemViewHolder that reports clicks to the one listener passed in.
 */
package store.panda.client.presentation.screens.delivery.adapter.country;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import store.panda.client.R;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.base.ListAdapter;
import store.panda.client.presentation.screens.delivery.adapter.delivery.DeliveryAdapter;

public class CountryAdapter extends ListAdapter {

    private final DeliveryAdapter.CountrySelectListener selectionListener;

    public CountryAdapter(DeliveryAdapter.CountrySelectListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public ItemViewHolder<CountryItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share this layout; attachToRoot is false because the
        // list attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_country, parent, false);
        return new CountryItemViewHolder(view, selectionListener);
    }
}
