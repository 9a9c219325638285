/*
 * Wraps credit cards in a list that starts as an empty ArrayList, so the getter gives an empty
 * list if it is never assigned.
 */
package store.panda.client.data.remote.response;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.data.model.CreditCard;

public class CreditCardList {

    private List<CreditCard> creditCards = new ArrayList<>();

    public List<CreditCard> getCreditCards() {
        return creditCards;
    }
}
