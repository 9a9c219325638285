/*
 * Shows the profile menu as a RecyclerView list with one inflated row per MenuItem, and passes row
 * taps to a listener. The adapter keeps the list it was given and changes it in place.
 * updateAchievements and updatePromocode write into items of type 7 or 8 and notify with a string
 * payload, so the payload-aware onBindViewHolder redraws only that part of the row. removeMenuItem
 * deletes from the same list, so the caller's list shrinks too.
 */
package store.panda.client.presentation.screens.profile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Achievement;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.views.VectorsSupportTextView;
import store.panda.client.presentation.views.achievement.AchievementView;

public class ProfileMenuItemsAdapter extends RecyclerView.Adapter<ProfileMenuItemsAdapter.MenuItemViewHolder> {

    private final List<MenuItem> menuItems;
    private final OnMenuItemClickListener onMenuItemClickListener;

    public ProfileMenuItemsAdapter(List<MenuItem> menuItems, OnMenuItemClickListener onMenuItemClickListener) {
        this.menuItems = menuItems;
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new MenuItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_menu_item, parent, false), onMenuItemClickListener);
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position) {
        holder.bind(menuItems.get(position));
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position, List<Object> payloads) {
        // The achievements tag is checked first, so if both tags are queued only the achievements
        // part is redrawn. An empty payload list falls through to the super call, which runs the
        // full bind.
        if (payloads.contains("achievements payload")) {
            holder.bindAchievements(menuItems.get(position));
        } else if (payloads.contains("promocode payload")) {
            holder.bindPromocode(menuItems.get(position));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    /**
     * Every type 7 item gets the same list and its own notify; with no such item nothing happens.
     */
    public void updateAchievements(List<Achievement> achievements) {
        for (int i = 0; i < menuItems.size(); i++) {
            // type 7 is the achievements item
            if (menuItems.get(i).getType() == 7) {
                menuItems.get(i).setAchievements(achievements);
                notifyItemChanged(i, "achievements payload");
            }
        }
    }

    public void updatePromocode(String promocode) {
        for (int i = 0; i < menuItems.size(); i++) {
            // type 8 is the promocode item
            if (menuItems.get(i).getType() == 8) {
                // A null promocode is stored as is, and bindPromocode then shows it as empty text.
                menuItems.get(i).setPromocode(promocode);
                notifyItemChanged(i, "promocode payload");
            }
        }
    }

    public void updateItem(MenuItem menuItem) {
        // indexOf uses equals, which MenuItem does not override, so the caller must pass the same
        // instance that the list holds.
        notifyItemChanged(menuItems.indexOf(menuItem));
    }

    public void removeMenuItem(MenuItem menuItem) {
        int index = menuItems.indexOf(menuItem);
        // An item not in the list gives -1 and is ignored. The entry is removed before notifying
        // so that getItemCount already matches.
        if (index >= 0) {
            menuItems.remove(index);
            notifyItemRemoved(index);
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItem menuItem);
    }

    static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewMenuItem) VectorsSupportTextView textViewMenuItem;
        @BindView(R.id.textViewCounter) TextView textViewCounter;
        @BindView(R.id.textViewPromocode) TextView textViewPromocode;
        @BindView(R.id.linearLayoutAchievements) View linearLayoutAchievements;
        @BindViews({ R.id.achievementViewFirts, R.id.achievementViewSecond, R.id.achievementViewThird }) List<AchievementView> achievementViews;

        private final ProfileMenuItemsAdapter.OnMenuItemClickListener onMenuItemClickListener;

        public MenuItemViewHolder(View itemView, ProfileMenuItemsAdapter.OnMenuItemClickListener onMenuItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.onMenuItemClickListener = onMenuItemClickListener;
        }

        public void bind(MenuItem menuItem) {
            // The listener is replaced on every bind so a recycled row reports the item it now
            // shows.
            textViewMenuItem.setOnClickListener(view -> handleMenuItemClick(menuItem, view));
            textViewMenuItem.setText(menuItem.getTitle());
            textViewMenuItem.setCompoundDrawablesWithIntrinsicBounds(menuItem.getIconResId(), 0, 0, 0);
            textViewCounter.setText(String.valueOf(menuItem.getCounter()));
            // INVISIBLE, unlike GONE, keeps the counter's space; a counter of 0 hides it, while 3
            // shows "3".
            textViewCounter.setVisibility(menuItem.getCounter() == 0 ? View.INVISIBLE : View.VISIBLE);
            bindPromocode(menuItem);
            bindAchievements(menuItem);
        }

        public void bindPromocode(MenuItem menuItem) {
            textViewPromocode.setVisibility(menuItem.getType() == 8 ? View.VISIBLE : View.GONE);
            textViewPromocode.setText(menuItem.getPromocode());
        }

        public void bindAchievements(MenuItem menuItem) {
            // Visibility depends on type 7 only, while the images below are drawn whenever an
            // achievement list is set.
            linearLayoutAchievements.setVisibility(menuItem.getType() == 7 ? View.VISIBLE : View.GONE);
            if (menuItem.getAchievements() != null) {
                // Pairs views and achievements by index up to the smaller count: with 5
                // achievements only the first 3 are drawn, and with 2 the third view is left
                // untouched.
                for (int i = 0; i < Math.min(this.achievementViews.size(), menuItem.getAchievements().size()); i++) {
                    AchievementView achievementView = this.achievementViews.get(i);
                    Achievement achievement = menuItem.getAchievements().get(i);
                    // An enabled achievement loads its enabled image and shows the background; a
                    // disabled one loads its disabled image with no background.
                    ImageLoader.loadImageWithPlaceholderResource(achievementView.getImageView(),
                            achievement.isEnabled() ? achievement.getImageEnabled() : achievement.getImageDisabled(),
                            R.drawable.ic_achievement_placeholder);
                    achievementView.setAchievementBackgroundVisible(achievement.isEnabled());
                }
            }
        }

        private void handleMenuItemClick(MenuItem menuItem, View view) {
            onMenuItemClickListener.onMenuItemClick(menuItem);
        }
    }
}
