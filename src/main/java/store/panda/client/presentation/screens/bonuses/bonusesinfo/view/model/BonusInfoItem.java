package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model;

/**
 * One row of the bonuses info list. getType() picks the row's view holder in BonusesAdapter.
 */
public interface BonusInfoItem {

    int TYPE_PLAIN = 0;
    int TYPE_PLAIN_BUTTON = 1;
    int TYPE_INVITE = 2;
    int TYPE_SOCIAL = 3;
    int TYPE_SOCIAL_GROUP = 4;
    int TYPE_BOTTOM = 5;

    int getType();
}
