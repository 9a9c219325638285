/*
 * Renders one achievement cell into a custom achievement view and forwards taps to a listener
 * given at construction. bindAchievement chooses the enabled or disabled image and sets the view's
 * progress and background to match that state. Each bind installs a new click handler, so a
 * recycled holder reports the achievement it was bound to most recently.
 */
package store.panda.client.presentation.screens.achievements.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.Achievement;
import store.panda.client.presentation.screens.achievements.adapter.AchievementClickListener;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.views.achievement.AchievementView;

public class AchievementViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.achievementView) AchievementView achievementView;

    /**
     * Called directly from the click handler with no null check, so a null listener makes a tap
     * throw.
     */
    private AchievementClickListener listener;

    public AchievementViewHolder(View itemView, AchievementClickListener listener) {
        super(itemView);

        this.listener = listener;

        ButterKnife.bind(this, itemView);
    }

    public void bindAchievement(Achievement achievement){
        ImageLoader.loadImageWithPlaceholder(achievementView.getImageView(),
                achievement.isEnabled()? achievement.getImageEnabled(): achievement.getImageDisabled(),
                R.drawable.ic_achievement_placeholder);

        // Enabled achievements show the background and never a progress ring. Disabled ones hide
        // the background, and the ring depends on whether the achievement reports progress.
        if(achievement.isEnabled()){
            ImageLoader.loadImageWithPlaceholder(achievementView.getImageView(), achievement.getImageEnabled(),
                    R.drawable.circle_achievement_placeholder);
            achievementView.setShowProgress(false);
            achievementView.setAchievementBackgroundVisible(true);
        } else {
            ImageLoader.loadImageWithPlaceholder(achievementView.getImageView(), achievement.getImageDisabled(),
                    R.drawable.circle_achievement_placeholder);
            // The progress value is set even when hasProgress is false and the ring stays hidden.
            achievementView.setProgress(achievement.getRelativeProgress(), true);
            achievementView.setShowProgress(achievement.hasProgress());
            achievementView.setAchievementBackgroundVisible(false);
        }

        // The lambda captures this call's achievement, which replaces the one from any earlier
        // bind on this holder.
        achievementView.setOnClickListener(v -> onAchievementClicked(achievement, v));
    }

    private void onAchievementClicked(Achievement achievement, View view) {
        listener.onClick(achievement);
    }
}
