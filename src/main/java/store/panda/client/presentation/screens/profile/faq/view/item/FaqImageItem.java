package store.panda.client.presentation.screens.profile.faq.view.item;

/**
 * The image of a FAQ section.
 */
public class FaqImageItem implements FaqItem {

    private final String image;

    public FaqImageItem(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
