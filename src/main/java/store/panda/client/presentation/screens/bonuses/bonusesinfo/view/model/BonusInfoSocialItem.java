package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model;

/**
 * Step with the social networks to post about the shop on.
 */
public class BonusInfoSocialItem extends NumberedBonusItem {

    public BonusInfoSocialItem(String number, int numberBackground) {
        super(number, numberBackground);
    }

    @Override
    public int getType() {
        return TYPE_SOCIAL;
    }
}
