/*
 * Renders a numbered row with a button. The row shows only the step number and its background, and
 * a press of the button, bound through ButterKnife's @OnClick, is forwarded to the
 * BonusesAdapter.BonusInfoListener passed in at construction.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.BonusesAdapter;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusPlainButtonItem;

public class BonusPlainButtonViewHolder extends BaseViewHolder<BonusPlainButtonItem> {

    @BindView(R.id.textViewNumber)
    TextView textViewNumber;

    private final BonusesAdapter.BonusInfoListener listener;

    public BonusPlainButtonViewHolder(View itemView, BonusesAdapter.BonusInfoListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void bindItem(BonusPlainButtonItem item) {
        textViewNumber.setText(item.getNumber());
        textViewNumber.setBackgroundResource(item.getNumberBackground());
    }

    /**
     * The listener gets no item or position, so every plain-button row fires the same callback.
     */
    @OnClick(R.id.buttonInfo)
    public void onButtonPressed() {
        listener.onPlainButtonClicked();
    }
}
