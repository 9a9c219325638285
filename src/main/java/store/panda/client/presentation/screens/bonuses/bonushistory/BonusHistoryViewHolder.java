/*
 * Shows one bonus history entry: an image with a placeholder, the message, a formatted timestamp
 * and a badge with the earned or spent amount. The badge's text and background are chosen together
 * in bind and reset when neither amount applies, because RecyclerView reuses holders across rows.
 */
package store.panda.client.presentation.screens.bonuses.bonushistory;

import android.content.Context;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Locale;

import store.panda.client.R;
import store.panda.client.data.model.PointsHistory;
import store.panda.client.presentation.util.ImageLoader;

public class BonusHistoryViewHolder extends RecyclerView.ViewHolder {

    /**
     * One formatter shared by all holders and fixed to the default locale when the class loads;
     * the pattern gives a two-digit day, full month name, four-digit year and 24-hour time.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy, HH:mm", Locale.getDefault());

    @BindView(R.id.imageViewBonusHistory) ImageView imageViewBonusHistory;
    @BindView(R.id.textViewBonusHistoryTitle) TextView textViewBonusHistoryTitle;
    @BindView(R.id.textViewBonusHistoryTime) TextView textViewBonusHistoryTime;
    /**
     * Despite its name, this view shows both the plus and the minus badge.
     */
    @BindView(R.id.textViewBonusHistoryBonus) TextView textViewBonusHistoryBonusPlus;

    public BonusHistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Every view is set on each call, including the cleared-badge case, so nothing from a
     * previously bound row carries over.
     */
    public void bind(PointsHistory item) {
        Context context = itemView.getContext();
        ImageLoader.load(imageViewBonusHistory, item.getImage(), 4, R.drawable.ic_circle_placeholder);
        int deposited = item.getEarnPoints();
        int spent = item.getSpendPoints();

        textViewBonusHistoryTitle.setText(item.getMessage());
        textViewBonusHistoryTime.setText(dateFormat.format(item.getDateTime()));

        // Earned points take precedence, so if both values are nonzero only the earned amount
        // shows. If both are zero, the badge text and background are cleared.
        if (deposited != 0) {
            // For example, earning 30 while spending 10 shows bonus_history_plus formatted with 30
            // on bg_bonus_plus; a negative earned value also counts as nonzero and takes this
            // branch.
            textViewBonusHistoryBonusPlus.setText(context.getString(R.string.bonus_history_plus, deposited));
            textViewBonusHistoryBonusPlus.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_bonus_plus));
        } else if (spent != 0) {
            textViewBonusHistoryBonusPlus.setText(context.getString(R.string.bonus_history_minus, spent));
            textViewBonusHistoryBonusPlus.setBackground(AppCompatResources.getDrawable(context, R.drawable.bg_bonus_minus));
        } else {
            // Both must be cleared because this holder may still show another row's badge from
            // before it was reused.
            textViewBonusHistoryBonusPlus.setText(null);
            textViewBonusHistoryBonusPlus.setBackground(null);
        }
    }
}
