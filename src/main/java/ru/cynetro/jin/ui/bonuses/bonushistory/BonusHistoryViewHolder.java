/*
 * Displays one bonus history entry in a list row: an image, the entry's message, its date and
 * time, and separate earned and spent point labels. The constructor binds the row's views once.
 * bind is then called for each item the row shows, and it sets or hides every view it touches, so
 * a reused row keeps nothing from its previous item.
 */
package ru.cynetro.jin.ui.bonuses.bonushistory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.cynetro.jin.data.model.BonusHistoryItem;
import ru.cynetro.jin.util.ImageUrls;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class BonusHistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageViewBonusHistory) ImageView imageViewBonusHistory;
    @BindView(R.id.textViewBonusHistoryTitle) TextView textViewBonusHistoryTitle;
    @BindView(R.id.textViewBonusHistoryTime) TextView textViewBonusHistoryTime;
    @BindView(R.id.textViewBonusHistoryBonusPlus) TextView textViewBonusHistoryBonusPlus;
    @BindView(R.id.textViewBonusHistoryBonusMinus) TextView textViewBonusHistoryBonusMinus;

    public BonusHistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(BonusHistoryItem bonusHistoryItem) {
        Context context = itemView.getContext();

        // The pattern gives the day, the full month name and a four-digit year, then 24-hour time;
        // month names follow the device's default locale. A new formatter is created on every
        // bind.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy, HH:mm", Locale.getDefault());

        // ImageUrls.getImageUrl turns the item's image into the URL passed into this chain, which
        // ends on imageViewBonusHistory. ViewUtils.dpToPx(2) converts 2 dp into pixels for one of
        // the chain's arguments.
        com.c.a.g_2.b(context)
                .a(ImageUrls.getImageUrl(bonusHistoryItem.getImage()))
                .h()
                .a(new com.c.a.d.g_2[]{new com.c.a.d.d.a.e_2(context), new c.a.a.a.c_2(context, ViewUtils.dpToPx(2), 0)})
                .a(imageViewBonusHistory);

        int plusBonus = bonusHistoryItem.getEarnPoints();
        int minusBonus = bonusHistoryItem.getSpendPoints();
        textViewBonusHistoryTitle.setText(bonusHistoryItem.getMessage());
        textViewBonusHistoryTime.setText(formatter.format(bonusHistoryItem.getDateTime()));

        // Zero hides the label with GONE so that it takes no space. Any other value, negative
        // included, is shown through the bonus_history_plus format string; for example, 50 earned
        // points fills that string with 50.
        if (plusBonus != 0) {
            textViewBonusHistoryBonusPlus.setVisibility(View.VISIBLE);
            textViewBonusHistoryBonusPlus.setText(context.getString(R.string.bonus_history_plus, plusBonus));
        } else {
            textViewBonusHistoryBonusPlus.setVisibility(View.GONE);
        }

        // The same rule applies to spent points, so an entry with both values nonzero shows both
        // labels, and one with both at zero shows neither.
        if (minusBonus != 0) {
            textViewBonusHistoryBonusMinus.setVisibility(View.VISIBLE);
            textViewBonusHistoryBonusMinus.setText(context.getString(R.string.bonus_history_minus, minusBonus));
        } else {
            textViewBonusHistoryBonusMinus.setVisibility(View.GONE);
        }
    }
}
