package store.panda.client.presentation.screens.profile.faq.view.item;

/**
 * One part of an opened FAQ section: its text, its list of answers or its image.
 */
public interface FaqItem {
}
