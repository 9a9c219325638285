/*
 * Event channel built on two PublishSubjects: one carries BaseEvent subclasses, the other a bare
 * true flag. A PublishSubject replays nothing, so subscribers see only items emitted after they
 * subscribe. DetailedEvent and TextEvent both travel on the same events stream, so consumers tell
 * them apart by their runtime type. Emitters and subscribers must share one EventSubject instance
 * to reach each other.
 */
package store.panda.client.presentation.util;

import rx.Observable;
import rx.subjects.PublishSubject;

public class EventSubject {

    private final PublishSubject<BaseEvent> eventSubject = PublishSubject.create();
    private final PublishSubject<Boolean> flagSubject = PublishSubject.create();

    public Observable<BaseEvent> getEvents() {
        return eventSubject;
    }

    public Observable<Boolean> getFlags() {
        return flagSubject;
    }

    public void emitFlag() {
        // The value is always true; the emission itself is the signal.
        flagSubject.onNext(true);
    }

    public void emitDetailed(DetailedEvent event) {
        eventSubject.onNext(event);
    }

    public void emitText(TextEvent event) {
        eventSubject.onNext(event);
    }

    /**
     * Holds the label, the one field both event kinds share on the events stream.
     */
    public static abstract class BaseEvent {

        private String label;

        public BaseEvent(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

    }

    public static class DetailedEvent extends BaseEvent {

        private final String title;
        private final int count;
        private boolean enabled;

        public DetailedEvent(String label, String title, int count, boolean enabled) {
            super(label);
            this.title = title;
            this.count = count;
            this.enabled = enabled;
        }

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }

        public boolean isEnabled() {
            return enabled;
        }

    }

    public static class TextEvent extends BaseEvent {

        private final String url;

        public TextEvent(String label, String url) {
            super(label);
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

    }

}
