package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model;

/**
 * Step with a single button (rate the app).
 */
public class BonusPlainButtonItem extends NumberedBonusItem {

    public BonusPlainButtonItem(String number, int numberBackground) {
        super(number, numberBackground);
    }

    @Override
    public int getType() {
        return TYPE_PLAIN_BUTTON;
    }
}
