package store.panda.client.presentation.screens.profile.faq.view.faq;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Faq;

/**
 * The FAQ entries; a tap on an entry opens it and reports it to the listener.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqViewHolder> {

    private final List<Faq> items = new ArrayList<>();
    private final FaqViewHolder.FaqClickListener listener;

    public FaqAdapter(FaqViewHolder.FaqClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Faq> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public int getPosition(Faq faq) {
        return items.indexOf(faq);
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaqViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        holder.bindFaq(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
