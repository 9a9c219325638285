/*
 * Base for entries in the order details list; each carries an integer type, fixed at construction
 * by its subclass.
 */
package store.panda.client.presentation.screens.orders.details.view.item;

public class DetailsItem {

    public static final int ORDER = 0;
    public static final int ADDRESS = 1;
    public static final int TRACK_NUMBER = 2;
    public static final int TYPE = 3;

    private int type;

    public DetailsItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
