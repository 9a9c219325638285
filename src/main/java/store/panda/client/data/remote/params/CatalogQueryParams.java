/*
 * Collects catalog listing options through chained setters, and build turns them into a string map
 * of request query parameters. The setters only store values. Build decides which keys appear: it
 * skips unset or empty values, except shuffle, which is always sent. Tags are applied last, so a
 * tag whose title matches a fixed key such as limit replaces that key's value.
 */
package store.panda.client.data.remote.params;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import store.panda.client.data.model.InsertionMetaData;
import store.panda.client.data.model.Tag;
import store.panda.client.domain.analytics.common.EventAttributes;

public class CatalogQueryParams extends QueryParams {
    public static final String LIMIT = "limit";
    public static final String OFFSET = "offset";
    public static final String Q_ID = "qId";
    public static final String QP_ID = "qpId";
    public static final String SHUFFLE = "shuffle";
    public static final String INSERTION_TYPE = "insertionType";
    public static final String ADVERT_ID = "advertId";
    public static final String IMAGE_WIDTH = "imageWidth";
    public static final String FILTER = "filter";
    public static final String SEARCH_SOURCE = "searchSource";

    /**
     * Boxed so that null means "not set" and build leaves the key out, while 0 is still sent.
     */
    protected Integer limit;
    protected Integer offset;
    /**
     * Starts empty so build works without catalogTags. Replacing it with null makes the build loop
     * throw NullPointerException.
     */
    protected List<Tag> tags;
    private String qid;
    private String qpId;
    /**
     * Primitive, so it defaults to 0 and build always emits it, as "0" when markers was never
     * called.
     */
    private int shuffle;
    private String insertionType;
    private String advertId;
    private Integer imageWidth;
    private String searchSource;

    public CatalogQueryParams() {
        tags = new ArrayList<>();
    }

    public CatalogQueryParams limit(int limit) {
        this.limit = limit;
        return this;
    }

    public CatalogQueryParams offset(int offset) {
        this.offset = offset;
        return this;
    }

    public CatalogQueryParams imageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
        return this;
    }

    /**
     * Copies screen, category and state from the attributes into qid, qpId and shuffle. The
     * attributes argument must be non-null.
     */
    public CatalogQueryParams markers(EventAttributes attrs) {
        qid = attrs.getScreen();
        qpId = attrs.getCategory();
        shuffle = attrs.getState();
        return this;
    }

    /**
     * Stores the caller's list itself, replacing the default empty list.
     */
    public CatalogQueryParams catalogTags(List<Tag> tags) {
        this.tags = tags;
        return this;
    }

    public CatalogQueryParams insertion(InsertionMetaData insertion) {
        insertionType = insertion.getType();
        advertId = insertion.getId();

        return this;
    }

    public CatalogQueryParams searchSource(String searchSource) {
        this.searchSource = searchSource;
        return this;
    }

    @Override
    public Map<String, String> build() {
        Map<String, String> params = new HashMap<>();

        if (limit != null) {
            params.put(LIMIT, String.valueOf(limit));
        }

        if (offset != null) {
            params.put(OFFSET, String.valueOf(offset));
        }

        // Skipped when null or "". Otherwise the value is HTML-escaped, so "a&b" is sent as
        // "a&amp;b".
        if (!TextUtils.isEmpty(qid)) {
            params.put(Q_ID, TextUtils.htmlEncode(qid));
        }

        if (!TextUtils.isEmpty(qpId)) {
            params.put(QP_ID, TextUtils.htmlEncode(qpId));
        }

        if (imageWidth != null) {
            params.put(IMAGE_WIDTH, String.valueOf(imageWidth));
        }

        params.put(SHUFFLE, String.valueOf(shuffle));

        if (insertionType != null) {
            params.put(INSERTION_TYPE, String.valueOf(insertionType));
        }

        if (advertId != null) {
            params.put(ADVERT_ID, String.valueOf(advertId));
        }

        if (searchSource != null) {
            params.put(SEARCH_SOURCE, searchSource);
        }

        // Tags of type 18 are joined into a single "filter" parameter, others become separate parameters
        StringBuilder filter = new StringBuilder();
        // Example: tags (18, "color", "red") and (18, "size", "M") plus a tag of any other type
        // titled "sort" with value "new" give filter "{color:red,size:M}" and a separate sort=new
        // entry. A later non-filter tag with the same title overwrites an earlier one.
        for (Tag tag : tags) {
            if (tag.getType() == 18) {
                if (filter.length() > 0) {
                    filter.append(',');
                }
                filter.append(tag.getRequestParamTitle());
                filter.append(':');
                filter.append(tag.getRequestParamValue());
            }
            else if (!TextUtils.isEmpty(tag.getRequestParamTitle())) {
                params.put(tag.getRequestParamTitle(), tag.getRequestParamValue());
            }
        }

        if (filter.length() > 0) {
            // Braces wrap only a non-empty group, so no filter key is sent when no tag of type 18
            // exists.
            params.put(FILTER, '{' + filter.toString() + '}');
        }

        return params;
    }
}
