package store.panda.client.presentation.screens.chat.adapter.message;

/**
 * Date separator row of the chat list (view type 5); its label also serves as its id, so one day
 * is noticed once.
 */
public class DateItem implements ChatMessage {

    private final String text;

    public DateItem(String text) {
        this.text = text;
    }

    public String getId() {
        return text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getViewType() {
        return 5;
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public String getSenderName() {
        return null;
    }

    @Override
    public boolean isFromVisitor() {
        return false;
    }
}
