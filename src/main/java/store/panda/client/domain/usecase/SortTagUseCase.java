/*
 * Hands out sort and filter Tag objects by delegating to Tag's static creators. The Context given
 * at construction is passed to every creator except the category one. The class keeps that Context
 * for its whole lifetime and holds no other state.
 */
package store.panda.client.domain.usecase;

import android.content.Context;

import store.panda.client.data.model.Category;
import store.panda.client.data.model.Price;
import store.panda.client.data.model.Tag;

public class SortTagUseCase {

    private final Context context;

    public SortTagUseCase(Context context) {
        this.context = context;
    }

    public Tag getPriceSortTag(boolean descending) {
        return Tag.createPriceSortTag(context, descending);
    }

    public Tag getOrdersSortTag() {
        return Tag.createOrdersSortTag(context);
    }

    public Tag getDiscountSortTag() {
        return Tag.createDiscountSortTag(context);
    }

    public Tag getMinPriceTag(Price key) {
        return Tag.createMinPriceTag(context, key);
    }

    public Tag getMaxPriceTag(Price amount) {
        return Tag.createMaxPriceTag(context, amount);
    }

    /**
     * This is the only creator that takes no Context; the tag is built from the Category alone.
     */
    public Tag getCategoryTag(Category category) {
        return Tag.createCategoryTag(category);
    }

    public Tag getForMainTag() {
        return Tag.createForMainTag(context);
    }

    public Tag getFastDeliveryTag() {
        return Tag.createFastDeliveryTag(context);
    }

    public Tag getHighRatingTag() {
        return Tag.createHighRatingTag(context);
    }

    public Tag getHasDiscountTag() {
        return Tag.createHasDiscountTag(context);
    }
}
