/*
 * Renders a static numbered row: the step number with its background drawable, a header and a
 * body, all copied from BonusPlainItem on each bind. It has no listener and no click handling.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusPlainItem;

public class BonusPlainViewHolder extends BaseViewHolder<BonusPlainItem> {

    @BindView(R.id.textViewNumber)
    TextView textViewNumber;
    @BindView(R.id.textViewHeader)
    TextView textViewHeader;
    @BindView(R.id.textViewBody)
    TextView textViewBody;

    public BonusPlainViewHolder(View itemView) {
        super(itemView);
        // Binding once in the constructor means the three views are looked up per holder, not on
        // every bindItem.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(BonusPlainItem item) {
        textViewNumber.setBackgroundResource(item.getNumberBackground());
        textViewNumber.setText(item.getNumber());
        textViewHeader.setText(item.getHeader());
        textViewBody.setText(item.getBody());
    }
}
