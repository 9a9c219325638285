package store.panda.client.presentation.model;

/**
 * A legal document the onboarding links to: its key, title and address.
 */
public class LegalInfoItem {
    private final String key;
    private final String title;
    private final String url;

    public LegalInfoItem(String key, String title, String url) {
        this.key = key;
        this.title = title;
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
