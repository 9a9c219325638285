package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model;

/**
 * Closing row with the rules for spending points.
 */
public class BonusBottomItem implements BonusInfoItem {

    @Override
    public int getType() {
        return TYPE_BOTTOM;
    }
}
