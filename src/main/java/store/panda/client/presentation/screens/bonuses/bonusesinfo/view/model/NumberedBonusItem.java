package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model;

/**
 * A numbered step of the list: the step number and the drawable behind it.
 */
abstract class NumberedBonusItem implements BonusInfoItem {

    private final String number;
    private final int numberBackground;

    NumberedBonusItem(String number, int numberBackground) {
        this.number = number;
        this.numberBackground = numberBackground;
    }

    public String getNumber() {
        return number;
    }

    public int getNumberBackground() {
        return numberBackground;
    }
}
