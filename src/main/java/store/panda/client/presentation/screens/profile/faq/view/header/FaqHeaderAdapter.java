package store.panda.client.presentation.screens.profile.faq.view.header;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.FaqSection;

/**
 * The sections of an opened FAQ entry. setItems(null) collapses the entry.
 */
public class FaqHeaderAdapter extends RecyclerView.Adapter<HeaderViewHolder> {

    private final List<FaqSection> items = new ArrayList<>();

    public void setItems(List<FaqSection> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<FaqSection> getItems() {
        return items;
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_header, parent, false));
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        holder.bindSection(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
