package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model;

import store.panda.client.data.model.Price;

/**
 * Invite-a-friend step: the user's invite code, the discount a friend gets and the order price it
 * applies from.
 */
public class BonusInviteItem extends NumberedBonusItem {

    private final String inviteCode;
    private final String discount;
    private final Price price;

    public BonusInviteItem(String number, int numberBackground, String inviteCode, String discount, Price price) {
        super(number, numberBackground);
        this.inviteCode = inviteCode;
        this.discount = discount;
        this.price = price;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getDiscount() {
        return discount;
    }

    public Price getPrice() {
        return price;
    }

    @Override
    public int getType() {
        return TYPE_INVITE;
    }
}
