/*
 * Turns the bonus-info items into rows. getItemViewType reads each item's own type, and
 * onCreateViewHolder maps that type to a layout and a holder. The plain-button, invite, social and
 * social-group holders get the listener passed to the constructor; the bottom and plain holders
 * get none.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseAdapter;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder.BonusBottomViewHolder;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder.BonusInviteViewHolder;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder.BonusPlainButtonViewHolder;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder.BonusPlainViewHolder;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder.BonusSocialGroupViewHolder;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder.BonusSocialViewHolder;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusInfoItem;

/**
 * The ways-to-earn list of the bonuses info screen. Each item type has its own row; the rows with
 * buttons report clicks to the BonusInfoListener.
 */
public class BonusesAdapter extends BaseAdapter<BonusInfoItem> {

    /**
     * Passed unchanged to each holder with buttons, so all row clicks reach one handler.
     */
    private final BonusInfoListener listener;

    public BonusesAdapter(BonusInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own getType. For example, a BonusInviteItem gives
        // TYPE_INVITE (2), which onCreateViewHolder turns into a BonusInviteViewHolder.
        return getItems().get(position).getType();
    }

    /**
     * The raw casts fit each specific holder into the BaseViewHolder<BonusInfoItem> return type,
     * which is why the unchecked warning is silenced.
     */
    @SuppressWarnings("unchecked")
    @Override
    public BaseViewHolder<BonusInfoItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case BonusInfoItem.TYPE_PLAIN_BUTTON:
                return (BaseViewHolder) new BonusPlainButtonViewHolder(inflate(inflater, R.layout.item_bonus_info_plain_button, parent), listener);
            case BonusInfoItem.TYPE_INVITE:
                return (BaseViewHolder) new BonusInviteViewHolder(inflate(inflater, R.layout.item_bonus_info_invite, parent), listener);
            case BonusInfoItem.TYPE_SOCIAL:
                return (BaseViewHolder) new BonusSocialViewHolder(inflate(inflater, R.layout.item_bonus_info_social, parent), listener);
            // Social and social-group rows share one layout; only the holder class tells them
            // apart.
            case BonusInfoItem.TYPE_SOCIAL_GROUP:
                return (BaseViewHolder) new BonusSocialGroupViewHolder(inflate(inflater, R.layout.item_bonus_info_social, parent), listener);
            case BonusInfoItem.TYPE_BOTTOM:
                return (BaseViewHolder) new BonusBottomViewHolder(inflate(inflater, R.layout.item_bonus_info_bottom, parent));
            // TYPE_PLAIN (0) and any type not listed above get the plain row.
            default:
                return (BaseViewHolder) new BonusPlainViewHolder(inflate(inflater, R.layout.item_bonus_info_plain, parent));
        }
    }

    /**
     * attachToRoot is false because the parent only supplies layout parameters; RecyclerView
     * attaches the row itself.
     */
    private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflater.inflate(layout, parent, false);
    }

    /**
     * Clicks from the rows. The social keys are "vk", "fb", "ok" and "in".
     */
    public interface BonusInfoListener {

        void onCopyInviteCodeClicked();

        void onSocialNetworkClick(String type);

        void onJoinSocialGroupClicked(String type);

        void onPlainButtonClicked();
    }
}
