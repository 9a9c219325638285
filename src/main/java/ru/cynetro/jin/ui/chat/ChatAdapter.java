/*
 * Feeds a RecyclerView chat list from two object lists: confirmed items, then pending items, then
 * an optional typing row at the very end. Each list mixes ChatMessage entries with Date
 * separators, which appendDateIfNewDay inserts whenever a message starts a new calendar day.
 * addMessage, addPendingMessage and confirmPendingMessage change the lists and send the matching
 * insert, change or remove notifications. getItemViewType and onBindViewHolder map a position back
 * into the lists and pick a bubble style by looking at the following message. MessageViewHolder
 * draws message and typing rows, and DateViewHolder draws separators.
 */
package ru.cynetro.jin.ui.chat;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ru.cynetro.jin.ui.chat.model.ChatMessage;
import ru.cynetro.jin.util.ImageLoader;
import ru.cynetro.jin.util.MessageBinder;
import ru.cynetro.jin.util.ViewUtils;

import sdk.model.Employee;

import store.panda.client.R;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Confirmed items, each a ChatMessage or a Date separator; adapter positions 0 to size-1 map
     * straight onto this list.
     */
    private List<Object> messages = new ArrayList<>();
    /**
     * Unconfirmed items with the same mix, shown right after the confirmed ones;
     * confirmPendingMessage moves them across from the head.
     */
    private List<Object> pendingMessages = new ArrayList<>();

    /**
     * Lookup for a message's operator id during binding; only setOperator fills it, so unknown ids
     * give null.
     */
    private HashMap<String, Employee> operatorsById = new HashMap<>();
    /**
     * Operator whose photo the typing row shows.
     */
    private Employee operator;
    private OnLinkClickListener listener;
    /**
     * True while the typing row occupies the last position.
     */
    private boolean typing;
    private final MessageBinder messageBinder;

    public ChatAdapter(MessageBinder messageBinder) {
        this.messageBinder = messageBinder;
    }

    /**
     * Keeps the given list references without copying, so later add calls change the caller's
     * lists; every row is then rebound.
     */
    public void setMessages(List<Object> messages, List<Object> pendingMessages) {
        this.messages = messages;
        this.pendingMessages = pendingMessages;
        notifyDataSetChanged();
    }

    /**
     * Also records the operator by id, a repeated id replacing the earlier entry; operator must
     * not be null, since getId is called on it.
     */
    public void setOperator(Employee operator) {
        this.operator = operator;
        operatorsById.put(operator.getId(), operator);
        notifyDataSetChanged();
    }

    /**
     * The last confirmed item is cast to ChatMessage, so a non-empty list must end with a message.
     */
    public void addMessage(ChatMessage message) {
        int append = appendDateIfNewDay(message, !messages.isEmpty()
                        ? (ChatMessage) messages.get(messages.size() - 1)
                        : null,
                messages);
        // With no separator added, the previous message can lose its end-of-run styling once it
        // has a follower, so it is rebound when both are on the same side (both visitor or both
        // operator). With a separator added, that row now sits at size-1 and is announced as
        // inserted.
        if (append == 0) {
            if (!messages.isEmpty() && message.isVisitor() == ((ChatMessage) messages.get(messages
                    .size() - 1)).isVisitor()) {
                notifyItemChanged(messages.size() - 1);
            }
        } else {
            notifyItemInserted(messages.size() - 1);
        }
        // The message lands just before the pending items. If the typing row was showing, the
        // count stays equal, one message in and one typing row out, so the rows from the new
        // message through the old typing slot are rebound instead. Example: 4 confirmed, 2 pending
        // and typing make 7 rows; the new message is row 4, and rows 4 to 6 are rebound.
        messages.add(message);
        if (typing) {
            typing = false;
            notifyItemRangeChanged(messages.size() - 1, pendingMessages.size() + 1);
        } else {
            notifyItemInserted(messages.size() - 1);
        }
    }

    /**
     * The day check compares against the last pending message, or the last confirmed one when
     * nothing is pending. When both lists are empty, a separator is always added.
     */
    public void addPendingMessage(ChatMessage message) {
        ChatMessage last = null;
        if (!pendingMessages.isEmpty()) {
            last = (ChatMessage) pendingMessages.get(pendingMessages.size() - 1);
        } else if (!messages.isEmpty()) {
            last = (ChatMessage) messages.get(messages.size() - 1);
        }
        int append = appendDateIfNewDay(message, last, pendingMessages);
        // Without a separator, the previous pending row is rebound so its grouping can change; a
        // last confirmed row is left alone here.
        if (append == 0) {
            if (!pendingMessages.isEmpty()) {
                notifyItemChanged(messages.size() + pendingMessages.size() - 1);
            }
        } else {
            // Position of the separator just added, currently the last pending slot.
            notifyItemInserted(messages.size() + pendingMessages.size() - 1);
        }
        pendingMessages.add(message);
        // The message's own row, right after the separator when one was added.
        notifyItemInserted(messages.size() + pendingMessages.size() - 1);
    }

    /**
     * Confirms only the head pending message, and only when its timestamp string equals the given
     * one; any other value changes nothing. pendingMessages must not be empty, since the head is
     * read before the comparison.
     */
    public void confirmPendingMessage(String timestamp) {
        int first = 0;
        if (!pendingMessages.isEmpty()) {
            // A leading Date is the pending part's separator, so the message to confirm sits at
            // index 1.
            if (pendingMessages.get(0) instanceof Date) {
                first = 1;
            }
        }
        ChatMessage message = (ChatMessage) pendingMessages.get(first);
        if (timestamp.equals(message.getTimestamp())) {
            if (first == 1) {
                // The pending separator is dropped because the confirmed side decides its own
                // separator below; its row was the first pending position, messages.size().
                pendingMessages.remove(0);
                notifyItemRemoved(messages.size());
            }
            // Re-stamped with the device clock in milliseconds, so the day check and the shown
            // time use the confirmation moment.
            message.setTimestamp(String.valueOf(System.currentTimeMillis()));
            int append = appendDateIfNewDay(message, !messages.isEmpty()
                            ? (ChatMessage) messages.get(messages.size() - 1)
                            : null,
                    messages);
            if (append == 0) {
                if (!messages.isEmpty() && message.isVisitor() == ((ChatMessage) messages.get
                        (messages.size() - 1)).isVisitor()) {
                    notifyItemChanged(messages.size() - 1);
                }
            } else {
                notifyItemInserted(messages.size() - 1);
            }
            // Before the add, messages.size() is the message's current row, since after any
            // removal and insertion above it sits at the first pending position. Rebinding it
            // draws it as confirmed. The add and remove below keep it at that same position and
            // leave the item count unchanged.
            notifyItemChanged(messages.size());
            messages.add(message);
            pendingMessages.remove(0);
        }
    }

    /**
     * Adds the message's time as a Date to the given list, which shadows the field, when last is
     * null or falls on another day, and returns 1 if it added, 0 if not. Timestamps are parsed as
     * whole milliseconds, so a non-integer string throws NumberFormatException. Days compare by
     * year, month and day of month in the default calendar and time zone, so 23:50 and 00:10 the
     * next day differ.
     */
    private int appendDateIfNewDay(ChatMessage message, ChatMessage last, List<Object>
            messages) {
        boolean append = true;
        Calendar newDate = Calendar.getInstance();
        Calendar oldDate = Calendar.getInstance();
        newDate.setTimeInMillis(Long.parseLong(
                message.getTimestamp()));
        if (last != null) {
            oldDate.setTimeInMillis(Long.parseLong(
                    last.getTimestamp()));
            if (newDate.get(Calendar.YEAR) == oldDate.get(Calendar.YEAR)
                    && newDate.get(Calendar.MONTH) == oldDate.get(Calendar.MONTH)
                    && newDate.get(Calendar.DAY_OF_MONTH) == oldDate.get(Calendar
                    .DAY_OF_MONTH)) {
                append = false;
            } else {
                // The separator holds the new message's full instant; DateViewHolder formats it
                // for display.
                messages.add(newDate.getTime());
            }
        } else {
            messages.add(newDate.getTime());
        }
        return append ? 1 : 0;
    }

    public void setListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    /**
     * The typing row always follows every message, at messages.size()+pendingMessages.size(); the
     * flag keeps repeated calls from announcing a second row.
     */
    public void showTyping() {
        if (!typing) {
            typing = true;
            notifyItemInserted(messages.size() + pendingMessages.size());
        }
    }

    /**
     * Removes the row from that same last position; nothing happens when it is not shown.
     */
    public void hideTyping() {
        if (typing) {
            typing = false;
            notifyItemRemoved(messages.size() + pendingMessages.size());
        }
    }

    /**
     * Types: 0 confirmed message, 3 confirmed separator, 1 pending message, 4 pending separator, 2
     * the typing row past both lists. Example: 3 confirmed and 2 pending items with typing on give
     * 6 rows, and row 5 is type 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < messages.size()) {
            if (messages.get(position) instanceof ChatMessage) {
                return 0;
            }
            return 3;
        } else {
            if (position < messages.size() + pendingMessages.size()) {
                if (pendingMessages.get(position - messages.size()) instanceof ChatMessage) {
                    return 1;
                }
                return 4;
            }
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0, 1 and 2 share item_chat, while 3 and 4 use item_chat_date. A message holder
        // keeps the listener current at its creation, so setListener reaches only holders created
        // afterwards.
        if (viewType != 3 && viewType != 4) {
            return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_chat, parent, false), messageBinder, listener);
        } else {
            return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_chat_date, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 3) {
            ((DateViewHolder) holder).bind((Date) messages.get(position));
        } else if (viewType == 4) {
            ((DateViewHolder) holder).bind((Date) pendingMessages.get(position - messages.size()));
        } else {
            ChatMessage message;
            ChatMessage nextMessage;
            MessageViewHolder msgHolder = (MessageViewHolder) holder;
            // The typing row has no message and uses the current operator for its photo.
            if (viewType == 2) {
                msgHolder.bind(null, operator, MessageType.OPERATOR_TYPING, false);
            } else {
                if (viewType == 0) {
                    message = (ChatMessage) messages.get(position);
                } else {
                    message = (ChatMessage) pendingMessages.get(position - messages.size());
                }
                // The next message is looked up in the same list only: a following Date or the
                // list's end gives null. So the last confirmed message is never grouped with the
                // first pending one.
                if (viewType == 0) {
                    nextMessage = position + 1 < messages.size() && messages.get(position + 1)
                            instanceof ChatMessage ? (ChatMessage) messages.get(position + 1) :
                            null;
                } else {
                    nextMessage = viewType == 1 && position - messages.size() + 1 < pendingMessages
                            .size() && pendingMessages.get(position - messages.size() + 1)
                            instanceof ChatMessage ? (ChatMessage) pendingMessages.get(position -
                            messages.size() + 1) : null;
                }
                // Null when the id never went through setOperator; for OPERATOR_LAST rows bind
                // then keeps the ic_user image.
                Employee messageOperator = operatorsById.get(message.getOperatorId());
                // A message joins a run with the next one when both are from the same side and the
                // next is less than 10 minutes (600000 ms) later; operators must also share the
                // id. Run members get VISITOR or OPERATOR, and run ends get the _LAST style with
                // time. Example: visitor messages at 1000000 and 1500000 differ by 500000, so the
                // first is VISITOR.
                if (message.isVisitor() && nextMessage != null && nextMessage.isVisitor()
                        && Double.parseDouble(nextMessage.getTimestamp()) - Double.parseDouble
                        (message.getTimestamp()) < 10 * 60 * 1000) {
                    // The last argument is true for confirmed rows (type 0); bind draws the clock
                    // icon when it is false, so pending visitor rows carry it.
                    msgHolder.bind(message, null, MessageType.VISITOR, viewType == 0);
                } else if (message.isVisitor() && (nextMessage == null || !nextMessage.isVisitor()
                        || Double.parseDouble(nextMessage.getTimestamp()) - Double.parseDouble
                        (message.getTimestamp()) >= 10 * 60 * 1000)) {
                    msgHolder.bind(message, null, MessageType.VISITOR_LAST, viewType == 0);
                } else if (!message.isVisitor() && nextMessage != null && !nextMessage.isVisitor()
                        && Double.parseDouble(nextMessage.getTimestamp()) - Double.parseDouble
                        (message.getTimestamp()) < 10 * 60 * 1000 && message.getOperatorId().equals
                        (nextMessage.getOperatorId())) {
                    // Operator rows pass false, which bind ignores for operator styles.
                    msgHolder.bind(message, messageOperator, MessageType.OPERATOR, false);
                } else {
                    msgHolder.bind(message, messageOperator, MessageType.OPERATOR_LAST, false);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per item in both lists, plus the typing row while shown.
        return messages.size() + pendingMessages.size() + (typing ? 1 : 0);
    }

    /**
     * Plain styles sit inside a run and hide the time. The _LAST styles end a run and show the
     * time, and OPERATOR_LAST also shows the photo. OPERATOR_TYPING shows the animated TypingView
     * instead of text.
     */
    private enum MessageType {
        OPERATOR,
        VISITOR,
        OPERATOR_LAST,
        VISITOR_LAST,
        OPERATOR_TYPING
    }

    /**
     * Receives the URL of a tapped message image.
     */
    public interface OnLinkClickListener {
        void onLinkClick(String link);
    }

    /**
     * One row layout with a left operator side and a right visitor side; bind shows one side and
     * sets its balloon, timer, image and photo for the chosen style.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout leftBalloon;
        LinearLayout leftContainer;
        LinearLayout rightContainer;
        LinearLayout rightBalloon;
        ImageView operatorPhoto;
        TextView leftText;
        TextView rightText;
        TextView leftTimer;
        TextView rightTimer;
        TypingView typingView;
        ImageView rightImage;
        ImageView leftImage;
        final OnLinkClickListener listener;

        /**
         * Formats shown times as 24-hour HH:mm in the device locale; each holder has its own
         * instance.
         */
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale
                .getDefault());
        private final MessageBinder messageBinder;

        public MessageViewHolder(View itemView, MessageBinder messageBinder, OnLinkClickListener
                listener) {
            super(itemView);
            this.listener = listener;
            this.messageBinder = messageBinder;
            leftBalloon = (LinearLayout) itemView.findViewById(R.id.llLeftBaloon);
            leftContainer = (LinearLayout) itemView.findViewById(R.id.llLeft);
            rightContainer = (LinearLayout) itemView.findViewById(R.id.llRight);
            rightBalloon = (LinearLayout) itemView.findViewById(R.id.llRightBaloon);
            operatorPhoto = (ImageView) itemView.findViewById(R.id.imageViewOperatorPhoto);
            leftText = (TextView) itemView.findViewById(R.id.tvLeft);
            rightText = (TextView) itemView.findViewById(R.id.tvRight);
            leftTimer = (TextView) itemView.findViewById(R.id.tvTimerLeft);
            rightTimer = (TextView) itemView.findViewById(R.id.tvTimerRight);
            typingView = (TypingView) itemView.findViewById(R.id.typingView);
            // LinkMovementMethod makes links in the HTML text tappable; links on the right side
            // are drawn white.
            leftText.setClickable(true);
            leftText.setMovementMethod(LinkMovementMethod.getInstance());
            rightText.setClickable(true);
            rightText.setLinkTextColor(Color.WHITE);
            rightText.setMovementMethod(LinkMovementMethod.getInstance());
            leftImage = (ImageView) itemView.findViewById(R.id.imageViewLeft);
            rightImage = (ImageView) itemView.findViewById(R.id.imageViewRight);
        }

        /**
         * Holders are recycled, so both images are reset to GONE first, and every branch sets the
         * visibility of both containers. For the typing row the message is null, and text and
         * imageUrl stay null.
         */
        public void bind(ChatMessage message, Employee operator, MessageType type, boolean pending) {
            String imageUrl = null;
            Spanned text = null;
            Context context = itemView.getContext();
            rightImage.setVisibility(View.GONE);
            leftImage.setVisibility(View.GONE);
            if (message != null) {
                // Only the first link is tried as an image; when isImageUrl rejects it no image is
                // loaded, while all links still go to formatMessage.
                List<String> links = messageBinder.parseLinks(message.getText());
                if (!links.isEmpty()) {
                    imageUrl = links.get(0);
                    if (!messageBinder.isImageUrl(imageUrl)) imageUrl = null;
                }
                text = Html.fromHtml(messageBinder.formatMessage(message.getText(), links));
            }
            switch (type) {
                case VISITOR:
                    loadImage(imageUrl, rightImage);
                    rightText.setVisibility(View.VISIBLE);
                    leftContainer.setVisibility(View.GONE);
                    rightContainer.setVisibility(View.VISIBLE);
                    rightText.setText(text);
                    rightTimer.setVisibility(View.GONE);
                    rightBalloon.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_message_user));
                    typingView.stopAnimation();
                    // Clock drawable for pending rows, whose argument is false; confirmed rows
                    // clear it, since a recycled view may still hold it.
                    if (!pending) {
                        rightText.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(),
                                R.drawable.ic_query_builder_white_18px), null, null, null);
                    } else {
                        rightText.setCompoundDrawables(null, null, null, null);
                    }
                    break;
                case VISITOR_LAST:
                    loadImage(imageUrl, rightImage);
                    rightText.setVisibility(View.VISIBLE);
                    leftContainer.setVisibility(View.GONE);
                    rightContainer.setVisibility(View.VISIBLE);
                    rightText.setText(text);
                    rightTimer.setVisibility(View.VISIBLE);
                    // Only the last bubble of a visitor run shows its time.
                    rightTimer.setText(formatTime(message.getTimestamp()));
                    rightBalloon.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_last_message_user));
                    typingView.stopAnimation();
                    if (!pending) {
                        rightText.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(itemView.getContext(),
                                R.drawable.ic_query_builder_white_18px), null, null, null);
                    } else {
                        rightText.setCompoundDrawables(null, null, null, null);
                    }
                    break;
                case OPERATOR:
                    loadImage(imageUrl, leftImage);
                    leftText.setVisibility(View.VISIBLE);
                    rightContainer.setVisibility(View.GONE);
                    leftContainer.setVisibility(View.VISIBLE);
                    leftText.setText(text);
                    leftTimer.setVisibility(View.GONE);
                    leftBalloon.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_message_operator));
                    typingView.setVisibility(View.GONE);
                    typingView.stopAnimation();
                    // INVISIBLE rather than GONE hides the photo but keeps its space in the
                    // layout.
                    operatorPhoto.setVisibility(View.INVISIBLE);
                    break;
                case OPERATOR_LAST:
                    loadImage(imageUrl, leftImage);
                    leftText.setVisibility(View.VISIBLE);
                    rightContainer.setVisibility(View.GONE);
                    leftContainer.setVisibility(View.VISIBLE);
                    leftText.setText(text);
                    leftBalloon.setBackground(ContextCompat.getDrawable(context, R.drawable
                            .bg_last_message_operator));
                    leftTimer.setVisibility(View.VISIBLE);
                    leftTimer.setText(formatTime(message.getTimestamp()));
                    typingView.stopAnimation();
                    typingView.setVisibility(View.GONE);
                    operatorPhoto.setVisibility(View.VISIBLE);
                    // The ic_user image is set first so a recycled row drops an earlier photo;
                    // with no operator it stays as the photo.
                    operatorPhoto.setImageResource(R.drawable.ic_user);
                    if (operator != null) {
                        com.c.a.g_2.b(itemView.getContext())
                                .a(operator.photoUrl)
                                .h()
                                .a(new com.c.a.d.g_2[]{new com.c.a.d.d.a.e_2(itemView.getContext()),
                                        new c.a.a.a.b_2(itemView.getContext())})
                                .b(R.drawable.ic_user)
                                .a(operatorPhoto);
                    }
                    break;
                case OPERATOR_TYPING:
                    leftText.setVisibility(View.GONE);
                    rightContainer.setVisibility(View.GONE);
                    leftContainer.setVisibility(View.VISIBLE);
                    leftBalloon.setBackground(ContextCompat.getDrawable(context, R.drawable
                            .bg_last_message_operator));
                    leftTimer.setVisibility(View.GONE);
                    // Starts the dots; every other style stops them, so a recycled typing row
                    // stops animating once it is rebound.
                    typingView.startAnimation();
                    typingView.setVisibility(View.VISIBLE);
                    operatorPhoto.setImageResource(R.drawable.ic_user);
                    if (operator != null) {
                        com.c.a.g_2.b(itemView.getContext())
                                .a(operator.photoUrl)
                                .h()
                                .a(new com.c.a.d.g_2[]{new com.c.a.d.d.a.e_2(itemView.getContext()),
                                        new c.a.a.a.b_2(itemView.getContext())})
                                .b(R.drawable.ic_user)
                                .a(operatorPhoto);
                    }
                    break;
            }
        }

        /**
         * Does nothing for a null or empty URL; otherwise loads the picture and makes a tap report
         * the URL through the listener given at construction.
         */
        private void loadImage(String imageUrl, ImageView target) {
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.loadInto(target, imageUrl);
                target.setOnClickListener(view -> listener.onLinkClick(imageUrl));
            }
        }

        /**
         * Null or empty input yields an empty string.
         */
        private String formatTime(String time) {
            String result = "";
            if (time != null && !"".equals(time)) {
                // The value is parsed as a double and truncated. Example: "1500000000" has 10
                // characters and becomes 1500000000000 ms, while a 13-character millisecond value
                // is used as it is.
                Double value = Double.parseDouble(time);
                long timestamp = value.longValue();
                // Short values are in seconds rather than milliseconds
                if (time.length() <= 11) {
                    timestamp = timestamp * 1000;
                }

                Date date = new Date(timestamp);
                result = timeFormat.format(date);
            }
            return result;
        }
    }


    /**
     * Separator row; ButterKnife.bind fills textViewDate through
     * ChatAdapter$DateViewHolder_ViewBinding.
     */
    public static class DateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewDate)
        TextView textViewDate;

        public DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Date date) {
            // The text is ViewUtils.formatDate applied to the separator's instant.
            textViewDate.setText(ViewUtils.formatDate(itemView.getContext(), date));
        }
    }
}
