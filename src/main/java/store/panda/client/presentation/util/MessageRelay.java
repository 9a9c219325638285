/*
 * Carries in-app messages and refresh signals between components through two RxJava subjects held
 * by one relay. Both message kinds are pushed onto the same stream. Subscribers receive
 * ItemMessage and LinkMessage values mixed together and must tell them apart by type.
 */
package store.panda.client.presentation.util;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * The message stream replays its latest value, so a subscriber joining late still gets the last
 * message; a refresh reaches only those subscribed when it is triggered.
 */
public class MessageRelay {

    private final BehaviorSubject<Message> messageSubject = BehaviorSubject.create();
    private final PublishSubject<Boolean> refreshSubject = PublishSubject.create();

    public Observable<Message> observeMessages() {
        // Returns the subject directly, without wrapping it in asObservable.
        return messageSubject;
    }

    public Observable<Boolean> observeRefresh() {
        return refreshSubject;
    }

    public void triggerRefresh() {
        // Each refresh emits true; the value carries no other information.
        refreshSubject.onNext(true);
    }

    public void postItemMessage(ItemMessage message) {
        messageSubject.onNext(message);
    }

    public void postLinkMessage(LinkMessage message) {
        messageSubject.onNext(message);
    }

    /**
     * Base type for everything on the message stream; it holds only the display text.
     */
    public abstract static class Message {
        private String text;

        public Message(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Message tied to an order, carrying the order id, an integer rating and a delivery flag.
     */
    public static class ItemMessage extends Message {
        private final String orderId;
        private final int rating;
        private boolean isDelivery;

        public ItemMessage(String text, String orderId, int rating, boolean isDelivery) {
            super(text);
            this.orderId = orderId;
            this.rating = rating;
            this.isDelivery = isDelivery;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getRating() {
            return rating;
        }

        public boolean isDelivery() {
            return isDelivery;
        }

    }

    /**
     * Message that pairs display text with a URL.
     */
    public static class LinkMessage extends Message {
        private final String url;

        public LinkMessage(String text, String url) {
            super(text);
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
