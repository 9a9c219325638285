/*
 * Extracts values from a PushModel's redirect data for the notification router: a category tag
 * list, a currency and a promocode. Every public method first calls hasRedirectData and returns
 * null when the redirect or its data is absent, so callers must treat null as no redirect.
 */
package store.panda.client.presentation.delegates.notification;

import java.util.ArrayList;

import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.PushData;
import store.panda.client.data.model.PushModel;
import store.panda.client.data.model.Tag;

public class NotificationRedirectMapper {

    private final DeviceInfo resourceManager;

    public NotificationRedirectMapper(DeviceInfo resourceManager) {
        super();
        this.resourceManager = resourceManager;
    }

    public ArrayList<Tag> buildCategoryTags(PushModel pushData) {
        if (!hasRedirectData(pushData)) {
            return null;
        }

        PushData data = pushData.getRedirect().getData();

        Category category = new Category(data.getId(), data.getIcon(), data.getTitle());

        ArrayList<Tag> tags = new ArrayList<>();
        Tag tag = Tag.createCategoryTag(category);
        // The parent title comes from DeviceInfo's catalog title. Any non-null result holds
        // exactly one category tag.
        tag.setParentTitle(resourceManager.getCatalogTitle());
        tags.add(tag);

        return tags;
    }

    public String getCurrency(PushModel pushData) {
        if (!hasRedirectData(pushData)) {
            return null;
        }

        return pushData.getRedirect().getData().getCurrency();
    }

    public String getPromocode(PushModel pushData) {
        if (!hasRedirectData(pushData)) {
            return null;
        }

        return pushData.getRedirect().getData().getPromocode();
    }

    /**
     * pushData itself must not be null, because it is dereferenced without a check.
     */
    private boolean hasRedirectData(PushModel pushData) {
        return pushData.getRedirect() != null && pushData.getRedirect().getData() != null;
    }
}
