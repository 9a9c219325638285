/*
 * Feeds a RecyclerView one header row followed by one row per achievement. The constructor wraps
 * each row in an AdapterItem tagged 1 for the header and 0 for an achievement. getItemViewType
 * reads that tag, onCreateViewHolder inflates the matching holder, and onBindViewHolder passes
 * that holder the item's data. Nothing in this class changes the item list after construction.
 */
package store.panda.client.presentation.screens.achievements.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Achievement;
import store.panda.client.presentation.screens.achievements.adapter.holder.AchievementHeaderViewHolder;
import store.panda.client.presentation.screens.achievements.adapter.holder.AchievementViewHolder;

public class AchievementsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AdapterItem> items = new ArrayList<>();
    private AchievementClickListener clickListener;

    public AchievementsAdapter(final List<Achievement> achievements, final AchievementClickListener clickListener) {
        // The header always sits at position 0, so achievement i appears at position i + 1; with
        // three achievements the adapter reports four items. The header receives the same list so
        // it can compute its counts.
        items.add(new AdapterItem(1, new AchievementsHeaderItem(achievements)));
        for (int i = 0; i < achievements.size(); i++) {
            items.add(new AdapterItem(0, achievements.get(i)));
        }

        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case 0:
                // Only achievement rows get the click listener; the header holder is built without
                // one.
                return new AchievementViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_achievement, parent, false), clickListener);
            case 1:
                return new AchievementHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_achievement_header, parent, false));
        }

        throw new IllegalStateException("Unknown view type: " + viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                // The instanceof checks guard the casts. If the data or the holder does not match
                // the tag, the row is left unbound rather than throwing a ClassCastException.
                if (items.get(position).getData() instanceof Achievement && holder instanceof AchievementViewHolder) {
                    ((AchievementViewHolder) holder).bindAchievement((Achievement) items.get(position).getData());
                }

                break;

            case 1:
                if (items.get(position).getData() instanceof AchievementsHeaderItem && holder instanceof AchievementHeaderViewHolder) {
                    ((AchievementHeaderViewHolder) holder).bindHeader((AchievementsHeaderItem) items.get(position).getData());
                }

                break;
            default:
                throw new IllegalStateException("Unknown view type: " + viewType);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The grid layout manager calls this to decide which rows take the full width.
     */
    public boolean isHeaderPosition(final int position) {
        return getItemViewType(position) == 1;
    }

}
