package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model;

/**
 * Step with the social networks whose shop group can be joined.
 */
public class BonusSocialGroupItem extends NumberedBonusItem {

    public BonusSocialGroupItem(String number, int numberBackground) {
        super(number, numberBackground);
    }

    @Override
    public int getType() {
        return TYPE_SOCIAL_GROUP;
    }
}
