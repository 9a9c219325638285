/*
 * Pairs a title with a Protection for the protection row. ProtectionProlongationViewHolder hides
 * the row when protection is null and otherwise renders both values.
 */
package store.panda.client.presentation.screens.orders.order.view.model;

import store.panda.client.data.model.Protection;

public class ProtectionProlongationModel {

    private final String title;
    private final Protection protection;

    public ProtectionProlongationModel(String title, Protection protection) {
        this.title = title;
        this.protection = protection;
    }

    public String getTitle() {
        return title;
    }

    public Protection getProtection() {
        return protection;
    }
}
