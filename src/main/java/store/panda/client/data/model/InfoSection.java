/*
 * Holds a title and a text string, exposed only through getters.
 */
package store.panda.client.data.model;

public class InfoSection {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
