/*
 * Feeds a RecyclerView with a chat transcript kept in one list of ChatMessage items, surrounded by
 * extra rows: an optional loading row at adapter position 0, an optional typing row just before
 * the end, and a bottom spacer that is always the last row. The row order is [loading?] messages
 * [typing?] spacer, so list indexes and adapter positions differ by the loading count. Every
 * mutation method edits the list first, then converts the index and sends the matching
 * fine-grained notification. During binding, each message is grouped with the message after it
 * through canGroup.
 */
package store.panda.client.presentation.screens.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import store.panda.client.R;
import store.panda.client.presentation.screens.chat.adapter.message.ChatMessage;
import store.panda.client.presentation.screens.chat.adapter.message.DateItem;
import store.panda.client.presentation.screens.chat.adapter.viewholders.BaseViewHolder;
import store.panda.client.presentation.screens.chat.adapter.viewholders.BasicViewHolder;
import store.panda.client.presentation.screens.chat.adapter.viewholders.DateMessageViewHolder;
import store.panda.client.presentation.screens.chat.adapter.viewholders.ForeignAttachViewHolder;
import store.panda.client.presentation.screens.chat.adapter.viewholders.ForeingTextMessageViewHolder;
import store.panda.client.presentation.screens.chat.adapter.viewholders.InfoMessageViewHolder;
import store.panda.client.presentation.screens.chat.adapter.viewholders.OwnAttachViewHolder;
import store.panda.client.presentation.screens.chat.adapter.viewholders.OwnTextViewHolder;
import store.panda.client.presentation.screens.chat.adapter.viewholders.PlainViewHolder;
import store.panda.client.presentation.screens.chat.adapter.viewholders.TypingViewHolder;

public class ChatMessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Rows in display order; DateItem rows are stored here next to real messages, so list indexes
     * count them too.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    /**
     * Holds the ids seen by addNotice; besides addNotice, only clear touches it.
     */
    private final Set<String> messageIds = new HashSet<>();
    private boolean typingVisible;
    private String typingAvatarUrl;
    /**
     * Starts true, so a new adapter shows the loading row at position 0 until hideLoading is
     * called; clear sets it back to true.
     */
    private boolean loadingVisible = true;

    public int getMessageCount() {
        return messages.size();
    }

    /**
     * Resets the adapter to an empty transcript with the loading row showing, and redraws
     * everything in one full refresh.
     */
    public void clear() {
        messages.clear();
        messageIds.clear();
        loadingVisible = true;
        notifyDataSetChanged();
    }

    /**
     * The first time an id arrives, it is only recorded and no row is added; when the same id
     * arrives again, the first list item is removed instead, and a second id arriving on an empty
     * list changes nothing.
     */
    public void addNotice(DateItem item) {
        if (!messageIds.contains(item.getId())) {
            messageIds.add(item.getId());
        } else {
            if (!messages.isEmpty()) {
                messages.remove(0);
                notifyItemRemoved(toAdapterPosition(0));
            }
        }
    }

    /**
     * The parameter hides the field, so messages.size() below is the number of prepended items.
     * With 3 items prepended and loading visible, rows 1 to 3 are inserted and row 4, the item
     * that used to be first, is rebound.
     */
    public void prependMessages(List<ChatMessage> messages) {
        this.messages.addAll(0, messages);
        notifyItemRangeInserted(toAdapterPosition(0), messages.size());
        notifyItemChanged(toAdapterPosition(messages.size()));
    }

    /**
     * The current last row is rebound before the add, because its grouping depends on whichever
     * message now follows it.
     */
    public void appendMessage(ChatMessage message, DateItem dateItem) {
        int position;
        if (!messages.isEmpty()) {
            notifyItemChanged(getLastMessagePosition());
        }
        if (dateItem != null) {
            messages.add(dateItem);
        }
        messages.add(message);
        // Gives the adapter position of the first new row. Example: an empty list with loading
        // visible and a date given becomes [date, message], the last position is 2-1+1=2, and the
        // two rows are inserted at 1 and 2.
        position = getLastMessagePosition() - (dateItem == null ? 0 : 1);
        notifyItemRangeInserted(position, (dateItem == null ? 0 : 1) + 1);
    }

    /**
     * Places the message at the last index of compareFrom; if compareFrom is absent, the index
     * comes from the message time, and if that also fails, the message is appended with no date.
     */
    public void insertMessageBefore(ChatMessage compareFrom, ChatMessage message, DateItem dateItem) {
        int position = messages.lastIndexOf(compareFrom);
        if (position < 0) {
            position = findInsertIndex(message);
        }
        if (position < 0) {
            appendMessage(message, null);
        } else {
            if (dateItem != null) {
                // The date goes in first and the message is then added at the same index, which
                // pushes the date one place down, so the message ends up directly ahead of its
                // date.
                messages.add(position, dateItem);
            }
            messages.add(position, message);
            notifyItemRangeInserted(toAdapterPosition(position), (dateItem == null ? 0 : 1) + 1);
        }
    }

    /**
     * An old message that is not found is treated as new: the replacement is appended with no date
     * row.
     */
    public void replaceMessage(ChatMessage oldMessage, ChatMessage newMessage) {
        int position = messages.lastIndexOf(oldMessage);
        if (position != -1) {
            messages.set(position, newMessage);
            notifyItemChanged(toAdapterPosition(position));
        } else {
            appendMessage(newMessage, null);
        }
    }

    /**
     * Uses equals, so an equal wrapper also matches; if there is no match, nothing happens and no
     * notification is sent.
     */
    public void removeMessage(ChatMessage message) {
        int position = messages.lastIndexOf(message);
        if (position != -1) {
            messages.remove(position);
            notifyItemRemoved(toAdapterPosition(position));
        }
    }

    /**
     * The avatar is saved even when typing is already shown, but in that case no rebind is sent,
     * so the visible row keeps its old avatar until it is bound again.
     */
    public void showTyping(String avatarUrl) {
        typingAvatarUrl = avatarUrl;
        if (!typingVisible) {
            // The flag must be set before getTypingPosition runs, because that position is derived
            // from an item count that has to include the new row.
            typingVisible = true;
            notifyItemInserted(getTypingPosition());
        }
    }

    public void hideTyping() {
        if (typingVisible) {
            // The removal is announced while the flag is still true, so the computed position
            // still points at the typing row rather than the row above it.
            notifyItemRemoved(getTypingPosition());
            typingVisible = false;
        }
    }

    public void showLoading() {
        if (!loadingVisible) {
            loadingVisible = true;
            notifyItemInserted(0);
        }
    }

    public void hideLoading() {
        if (loadingVisible) {
            notifyItemRemoved(0);
            loadingVisible = false;
        }
    }

    /**
     * Gives the adapter position of the last list item, not counting the typing and spacer rows;
     * on an empty list it is -1 plus the loading count.
     */
    public int getLastMessagePosition() {
        return messages.size() - 1 + getLoadingCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in a fixed order: loading, then typing, then spacer. Only positions that
        // fail all three map to a list item.
        if (position == 0 && loadingVisible) {
            // loading indicator
            return 7;
        }
        if (position == getTypingPosition() && typingVisible) {
            // typing indicator
            return 6;
        }
        if (position == getItemCount() - 1) {
            // bottom space
            return 8;
        }
        ChatMessage message = getMessageAt(position);
        return message.getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 8, the spacer, has no case of its own and reaches the default branch, which also
        // catches any unknown type.
        switch (viewType) {
            case 6:
                return new TypingViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_typing_view, parent, false));
            case 7:
                return new BasicViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_loading, parent, false));
            case 2:
                return new ForeingTextMessageViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_foreign_text, parent, false));
            case 1:
                return new OwnAttachViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_own_attach, parent, false));
            case 0:
                return new OwnTextViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_own_text, parent, false));
            case 3:
                return new ForeignAttachViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_foreign_attach, parent, false));
            case 4:
                return new InfoMessageViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_info_message, parent, false));
            case 5:
                return new DateMessageViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_date, parent, false));
            default:
                return new PlainViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_bottom_space, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Loading and spacer rows need no data. The typing row gets the avatar URL with group
        // state 0, and message rows get the item plus its grouping with the next list item.
        switch (getItemViewType(position)) {
            case 8:
                break;
            case 7:
                break;
            case 6:
                baseViewHolder.bind(typingAvatarUrl, 0);
                break;
            case 4:
            case 5:
            case 2:
            case 3:
            case 0:
            case 1:
                ChatMessage message = getMessageAt(position);
                baseViewHolder.bind(message, canGroup(message, getNextMessage(position)));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Message count plus the optional typing and loading rows, plus 1 for the spacer that is
        // always present.
        return getTypingCount() + getLoadingCount() + messages.size() + 1;
    }

    private ChatMessage getMessageAt(int position) {
        int listPosition = toListPosition(position);
        return listPosition < 0 ? null : messages.get(listPosition);
    }

    /**
     * Returns 1 when the next item has the same view type, comes at most 600000 ms (10 minutes)
     * later, and either the first message is from the visitor or both sender names match, with two
     * nulls counting as a match. With no next item, it returns 0.
     */
    private int canGroup(ChatMessage message1, ChatMessage message2) {
        return message2 != null
                && message1.getViewType() == message2.getViewType()
                && message2.getTime() - message1.getTime() <= 10 * 60 * 1000
                && (message1.isFromVisitor() ||
                (message1.getSenderName() == null ? message2.getSenderName() == null : message1.getSenderName().equals(message2.getSenderName())))
                ? 1 : 0;
    }

    /**
     * Scans from the end while stored times are later than the new time and returns the smallest
     * such index. Example: times [10,20,30] with new time 15 give 1; a time not earlier than the
     * last message gives -1.
     */
    private int findInsertIndex(ChatMessage chatMessage) {
        long time = chatMessage.getTime();
        int index = -1;
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (time < messages.get(i).getTime()) {
                index = i;
            } else {
                return index;
            }
        }
        return index;
    }

    private int toAdapterPosition(int listPosition) {
        return getLoadingCount() + listPosition;
    }

    private int toListPosition(int adapterPosition) {
        return adapterPosition - getLoadingCount();
    }

    /**
     * Second-to-last row, just above the spacer; it is only a typing row while typingVisible is
     * true.
     */
    private int getTypingPosition() {
        return getItemCount() - 1 - 1;
    }

    private int getTypingCount() {
        return typingVisible ? 1 : 0;
    }

    private int getLoadingCount() {
        return loadingVisible ? 1 : 0;
    }

    /**
     * Gives null for the last list item, so that item never groups with a following row.
     */
    private ChatMessage getNextMessage(int adapterPosition) {
        int listPosition = toListPosition(adapterPosition) + 1;
        return listPosition < messages.size() ? messages.get(listPosition) : null;
    }

}
