/*
 * Holds the header row of the achievements list and writes one formatted line into its text view,
 * built from a header item's enabled count and total count.
 */
package store.panda.client.presentation.screens.achievements.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.screens.achievements.adapter.AchievementsHeaderItem;

public class AchievementHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewHeader) TextView textViewHeader;

    public AchievementHeaderViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bindHeader(AchievementsHeaderItem headerItem){
        // The enabled count fills the first format argument and the total fills the second, so the
        // string resource's placeholder order must match this order.
        textViewHeader.setText(textViewHeader.getResources().getString(R.string.achievement_header,
                headerItem.getEnabledCount(), headerItem.getAchievementsCount()));
    }
}
