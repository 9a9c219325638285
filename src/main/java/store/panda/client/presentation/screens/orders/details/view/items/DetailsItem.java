/*
 * Base list entry that holds an integer view type, fixed at construction with no setter.
 */
package store.panda.client.presentation.screens.orders.details.view.items;

public class DetailsItem {

    private int viewType;

    public DetailsItem(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
