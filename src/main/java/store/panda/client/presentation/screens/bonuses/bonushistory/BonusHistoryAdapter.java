/*
 * Keeps one growing list of history entries. addItems appends a page and reports only the new
 * range, clear empties the list, and each row binds the entry at its position.
 */
package store.panda.client.presentation.screens.bonuses.bonushistory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.PointsHistory;

/**
 * The pages of bonus history in arrival order, one BonusHistoryViewHolder row per entry.
 */
public class BonusHistoryAdapter extends RecyclerView.Adapter<BonusHistoryViewHolder> {

    private final List<PointsHistory> items = new ArrayList<>();

    @Override
    public BonusHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BonusHistoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bonus_history, parent, false));
    }

    @Override
    public void onBindViewHolder(BonusHistoryViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<PointsHistory> newItems) {
        // start is the old size. With 20 rows and a page of 10, rows 20 to 29 are announced as
        // inserted and the existing rows keep their views; an empty page announces nothing.
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
