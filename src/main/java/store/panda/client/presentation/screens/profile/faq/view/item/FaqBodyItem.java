package store.panda.client.presentation.screens.profile.faq.view.item;

/**
 * The HTML text of a FAQ section.
 */
public class FaqBodyItem implements FaqItem {

    private final String body;

    public FaqBodyItem(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
