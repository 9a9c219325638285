package store.panda.client.presentation.screens.profile.faq.view.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.FaqAnswer;

/**
 * The numbered answers of one FAQ section.
 */
public class FaqAnswerAdapter extends RecyclerView.Adapter<AnswerListViewHolder> {

    private final List<FaqAnswer> items = new ArrayList<>();

    public void setItems(List<FaqAnswer> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public AnswerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswerListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(AnswerListViewHolder holder, int position) {
        holder.bindAnswer(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
