/*
 * Holds a numbered step's header and body text. getType reports TYPE_PLAIN (0), which
 * BonusesAdapter also uses as the fallback for unknown types, giving the plain row.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model;

/**
 * Step with a header and a body text only.
 */
public class BonusPlainItem extends NumberedBonusItem {

    private final String header;
    private final String body;

    public BonusPlainItem(String number, int numberBackground, String header, String body) {
        super(number, numberBackground);
        this.header = header;
        this.body = body;
    }

    public String getHeader() {
        return header;
    }

    public String getBody() {
        return body;
    }

    @Override
    public int getType() {
        return TYPE_PLAIN;
    }
}
