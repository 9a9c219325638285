/*
 * Holds the delivery variants and the title for one variant card. Its type code 1 routes it to
 * VariantsViewHolder in the adapter.
 */
package store.panda.client.presentation.screens.delivery.adapter.delivery.item;

import java.util.List;

import store.panda.client.presentation.screens.delivery.adapter.variant.VariantModel;

public class VariantItem extends DeliveryListItem {
    /**
     * Must stay distinct from CountriesItem.TYPE (0), since both are case labels in one switch.
     */
    public static final int TYPE = 1;

    private final List<VariantModel> variants;
    private final String title;

    public VariantItem(List<VariantModel> variants, String title) {
        super(TYPE);
        this.variants = variants;
        this.title = title;
    }

    public List<VariantModel> getVariants() {
        return variants;
    }

    public String getTitle() {
        return title;
    }
}
