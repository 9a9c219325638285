/*
 * Items in a mixed list report their view type through getId: either a section title or a calling
 * code.
 */
package store.panda.client.data.model;

public interface ListItem {
    int VIEW_TYPE_SECTION_TITLE = 0;
    int VIEW_TYPE_CALLING_CODE = 1;

    int getId();
}
