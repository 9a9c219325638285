/*
 * Shows the closing row of the bonus list, a single text with the spend rules, whose view
 * ButterKnife binds once in the constructor.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusBottomItem;

public class BonusBottomViewHolder extends BaseViewHolder<BonusBottomItem> {

    @BindView(R.id.textViewBInfoSystemInfo)
    TextView textViewBInfoSystemInfo;

    public BonusBottomViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(BonusBottomItem item) {
        // The item is not read. The string resource is formatted with four fixed arguments, so
        // every bottom row shows the same text.
        textViewBInfoSystemInfo.setText(itemView.getContext().getString(R.string.bonus_info_spend_info, "5%",
                1000, 50, 24));
    }
}
