/*
 * Runs a chat-style feedback screen: a message list with a status row on top, a text input for new
 * messages, and an optional overlay that asks for the user's email. Data comes from the
 * FeedbackManager that JalvibexCore hands out. ContentFragment registers a ModelListener, moves
 * each callback onto the UI thread and feeds MessagesAdapter, which draws message rows with
 * MessageHolder and the status row with LoadingHolder. Scrolling marks developer messages as read
 * and, near the top, asks the manager for earlier messages. The activity wraps its lifetime in
 * onActivityCreated and onActivityDestroyed calls, and shows RequestEmailFragment through the back
 * stack until the user continues or skips.
 */
package com.jalvibex.library.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.JalvibexInternalAdapter;
import com.jalvibex.library.R;
import com.jalvibex.library.data.JalvibexAppearance;
import com.jalvibex.library.feedback.FeedbackManager;
import com.jalvibex.library.feedback.FeedbackState;
import com.jalvibex.library.feedback.MessageComparators;
import com.jalvibex.library.resourcestore.Preferences;
import com.jalvibex.library.send.SendBundleActivity;
import com.jalvibex.library.serverapi.data.feedback.InitialMessage;
import com.jalvibex.library.serverapi.data.feedback.Message;
import com.jalvibex.library.serverapi.data.feedback.MessageType;
import com.jalvibex.library.serverapi.data.feedback.ReceivedMessage;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.SortedLists;
import com.jalvibex.library.util.StringUtils;
import com.jalvibex.library.util.ThreadHelper;
import com.jalvibex.library.util.gui.AnimatorEndListener;
import com.jalvibex.library.util.gui.ViewUtils;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The activity tells the shared FeedbackManager when it is created and destroyed. It also owns the
 * custom action bar, the email-request container and the back handling for both the system back
 * key and the action bar back button.
 */
public class FeedbackActivity extends Activity {

    private static final boolean sIsVerbose = false;
    private static final String sLogTag = FeedbackActivity.class.getSimpleName();

    /**
     * Set by initializeActionBar from the custom action bar view. RequestEmailFragment finds the
     * same subtitle view again by id to hide and restore it.
     */
    private TextView mActionBarTitle;
    private TextView mActionBarSubtitle;
    /**
     * Assigned in onCreate before showEmailFragmentIfNeeded runs, because that method reads it
     * right away.
     */
    private Preferences mPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with onActivityDestroyed in onDestroy, so the manager sees one created and one
        // destroyed call for each instance of this activity.
        JalvibexCore.getInstance().getFeedbackManager().onActivityCreated();

        setContentView(R.layout.jalvibex_activity_feedback);

        // The action bar must be set up before any RequestEmailFragment is attached, because that
        // fragment reaches into the action bar's custom view to hide the subtitle.
        initializeActionBar();
        applyStyle();

        mPreferences = JalvibexCore.getInstance().getPreferences();

        // Must run after mPreferences is set, since the decision depends on the stored email and
        // the requested flag.
        showEmailFragmentIfNeeded();

        // Once the back stack is empty again, this listener hides the email container, so the
        // overlay disappears after RequestEmailFragment pops itself.
        getFragmentManager().addOnBackStackChangedListener(mBackStackChangedListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The toast only informs the user. The screen stays open, and loading errors still appear
        // in the status row.
        if (JalvibexCore.getInstance().getConnectionState() == DeviceInfoProvider.ConnectionState.NotReachable) {
            // Show a toast about no network connection
            Toast.makeText(this, R.string.jalvibex_feedback_network_unavailable_toast, Toast.LENGTH_SHORT).show();
        }

        // Re-reads the date and time formats each time the screen comes forward, so a change to
        // the system date or clock setting shows up in the message timestamps.
        MessageHolder.initFormats(this);
    }

    @Override
    public void onBackPressed() {
        // While the email overlay is attached, back only dismisses the overlay. It slides out and
        // pops itself, and the activity stays open.
        if (notifyEmailFragmentOnBackPressed()) {
            return;
        }

        // Notify the library only when the activity itself is being closed,
        // not when going back within the activity's internal navigation.
        boolean closingFeedback = (getFragmentManager().getBackStackEntryCount() == 0);
        // The count is read before super.onBackPressed(), because that call either pops a back
        // stack entry or finishes the activity, and a later read would see the changed stack.
        super.onBackPressed();

        if (closingFeedback) {
            JalvibexInternalAdapter.onFeedbackActivityClosed();
        }
    }

    @Override
    protected void onDestroy() {
        // The manager is told before super.onDestroy(), so it learns of the teardown while the
        // activity still exists.
        JalvibexCore.getInstance().getFeedbackManager().onActivityDestroyed();

        super.onDestroy();
    }

    /**
     * A null appearance color keeps the layout's own background. Only the container view is
     * recolored.
     */
    private void applyStyle() {
        JalvibexAppearance appearanceData = JalvibexCore.getInstance().getAppearance();

        if (appearanceData.FeedbackBackgroundColor != null) {
            findViewById(R.id.container).setBackgroundColor(appearanceData.FeedbackBackgroundColor);
        }
    }

    /**
     * Returns true and forwards the back event when a RequestEmailFragment occupies
     * requestEmailContainer. Otherwise it returns false, and the caller goes on with its normal
     * close path.
     */
    private boolean notifyEmailFragmentOnBackPressed() {
        RequestEmailFragment requestEmailFragment = (RequestEmailFragment) getFragmentManager()
                .findFragmentById(R.id.requestEmailContainer);
        if (requestEmailFragment != null) {
            requestEmailFragment.onBackPressed();
            return true;
        }

        return false;
    }

    /**
     * Needs a theme that provides an action bar, because getActionBar() returns null otherwise and
     * the first call on it would fail. The default layout is replaced with
     * jalvibex_feedback_action_bar, and title, subtitle and back button are all looked up inside
     * that custom view.
     */
    private void initializeActionBar() {
        JalvibexAppearance appearanceData = JalvibexCore.getInstance().getAppearance();

        // Set custom view
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.jalvibex_feedback_action_bar);

        // Set a background color
        int backgroundColor = (appearanceData.FeedbackActionBarColor != null)
                ? appearanceData.FeedbackActionBarColor
                : getResources().getColor(R.color.jalvibex_dialog_background_color);
        actionBar.setBackgroundDrawable(new ColorDrawable(backgroundColor));

        // Set click listeners
        View backButton = actionBar.getCustomView().findViewById(R.id.negativeButton);
        backButton.setOnClickListener(mActionBarBackButtonClickListener);

        mActionBarTitle = (TextView)actionBar.getCustomView().findViewById(R.id.title);
        mActionBarSubtitle = (TextView)actionBar.getCustomView().findViewById(R.id.subtitle);

        // On normal-size screens the title drops to 17 sp and both lines move up by 1 and 2 dp, so
        // title and subtitle fit in the bar's height. Larger screen sizes keep the layout values.
        int deviceSize = JalvibexCore.getInstance().getDeviceInfoProvider().getScreenSize(this);
        if (deviceSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            mActionBarTitle.setTextSize(17.0f);
            setTopMargin(mActionBarTitle, -1);
            setTopMargin(mActionBarSubtitle, -2);
        }

        if (appearanceData.FeedbackTitleTextColor != null) {
            mActionBarTitle.setTextColor(appearanceData.FeedbackTitleTextColor);
            mActionBarSubtitle.setTextColor(appearanceData.FeedbackTitleTextColor);
        }

        // Gives the back button a pressed background. The clicked color and the normal action bar
        // color are each paired with a drawable resource for when no color is configured.
        SendBundleActivity.setViewClickedBackgroundColor(
                backButton,
                this,
                appearanceData.FeedbackActionBarButtonBackgroundClickedColor,
                R.drawable.jalvibex_action_bar_background_clicked,
                appearanceData.FeedbackActionBarColor,
                R.drawable.jalvibex_action_bar_background_normal
        );
    }

    /**
     * Converts dp to pixels with ViewUtils before setting the margin. Views whose layout params
     * carry no margins are left as they are. For example, -2 dp on a density of 2.0 gives a top
     * margin of -4 px.
     */
    private void setTopMargin(View view, int dp) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = ViewUtils.dipsToPixels(this, dp);
            view.setLayoutParams(params);
        }
    }

    /**
     * Replaces whatever sits in requestEmailContainer and tags it with the simple class name. With
     * addToBackStack the transaction can be undone by popBackStack, and mBackStackChangedListener
     * sees the stack empty again. commitAllowingStateLoss does not throw when called after the
     * activity state has been saved, but the transaction may then be lost on restore.
     */
    private void addFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getFragmentManager()
                .beginTransaction()
                .replace(R.id.requestEmailContainer, fragment, getName(fragment.getClass()));

        if (addToBackStack) {
            transaction.addToBackStack(getName(fragment.getClass()));
        }

        transaction.commitAllowingStateLoss();
    }

    private static String getName(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    // --------------------------------------------------------------------------------------------
    //  SubClass: MessagesAdapter
    // --------------------------------------------------------------------------------------------

    private static class MessagesAdapter extends BaseAdapter {

        /**
         * Row layout of the list: position 0 is always the status row, then received messages in
         * list order, then pending initial messages. For example, with 2 received and 1 initial
         * message the count is 4, and position 3 maps to initialMessages index 0.
         */
        private final ArrayList<ReceivedMessage> receivedMessages = new ArrayList<>();
        private final ArrayList<InitialMessage> initialMessages = new ArrayList<>();
        /**
         * LoadingHolder captures this listener when the status row is first inflated, so it must
         * be set before the adapter is attached to the list.
         */
        private View.OnClickListener retryListener;

        public void setRetryListener(View.OnClickListener listener) {
            retryListener = listener;
        }

        /**
         * Appends without a duplicate check, so a pending message shows as often as it is added.
         */
        void addInitialMessage(InitialMessage item) {
            initialMessages.add(item);
            notifyDataSetChanged();
        }

        void addInitialMessages(List<InitialMessage> list) {
            initialMessages.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * A message is added only if SortedLists.indexOf cannot find it in receivedMessages under
         * MessageComparators.COMPARATOR, which keeps the same server message from appearing twice.
         * Messages are inserted as a block at the front, or appended one by one at the end.
         */
        void addReceivedMessages(List<ReceivedMessage> list, boolean toTheBeginning) {
            if (toTheBeginning) {
                ArrayList<ReceivedMessage> elementsAddedToTheBeginning = new ArrayList<>();

                for (ReceivedMessage receivedMessage : list) {
                    if (SortedLists.indexOf(receivedMessages, receivedMessage, MessageComparators.COMPARATOR) < 0) {
                        elementsAddedToTheBeginning.add(receivedMessage);
                    }
                }

                // A synthetic first message stays first, so earlier messages go after it. For
                // example, [S, A, B] plus [X, Y] gives [S, X, Y, A, B]. An empty list or a
                // non-synthetic head gives index 0.
                int insertionIndex = (receivedMessages.size() < 1 || !receivedMessages.get(0).isSynthetic)
                        ? 0
                        : 1;
                receivedMessages.addAll(insertionIndex, elementsAddedToTheBeginning);
            } else {
                // Each message is checked before it is appended, so a message repeated inside the
                // same batch is added only once.
                for (ReceivedMessage receivedMessage : list) {
                    if (SortedLists.indexOf(receivedMessages, receivedMessage, MessageComparators.COMPARATOR) < 0) {
                        receivedMessages.add(receivedMessage);
                    }
                }
            }

            notifyDataSetChanged();
        }

        /**
         * Turns a pending message into its delivered form: the pending entry is removed if found,
         * and the received copy is appended unless it is already present. A pending entry that
         * cannot be found is simply left alone.
         */
        void replaceInitialMessage(InitialMessage initial, ReceivedMessage received) {
            int initialIndex = SortedLists.indexOf(initialMessages, initial, MessageComparators.COMPARATOR);
            if (initialIndex >= 0) {
                initialMessages.remove(initialIndex);
            }

            if (SortedLists.indexOf(receivedMessages, received, MessageComparators.COMPARATOR) < 0) {
                receivedMessages.add(received);
            }

            notifyDataSetChanged();
        }

        /**
         * No row can be selected or clicked as a list item. The retry view in the status row still
         * works through its own click listener.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public int getCount() {
            // Never below 1, because the status row is always counted, even with no messages.
            return 1 + receivedMessages.size() + initialMessages.size();
        }

        @Override
        public Object getItem(int position) {
            // The status row has no message, so getItem and getMessage return null for position 0.
            if (position == 0) {
                return null;
            }

            int realPosition = position - 1;
            if (realPosition < receivedMessages.size()) {
                return receivedMessages.get(realPosition);
            } else {
                return initialMessages.get(realPosition - receivedMessages.size());
            }
        }

        public Message getMessage(int position) {
            return (Message) getItem(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position. Inserting earlier messages at the front shifts every id, so
            // ids are not stable across updates.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let the ListView recycle a convertView only into a row of the same
            // type. This keeps the tag casts in getView valid.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return (position == 0) ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Null for the status row. Only the message branch uses it.
            Message message = getMessage(position);

            switch (getItemViewType(position)) {
            case 0:
                if (convertView == null) {
                    // Inflated with the application context and no parent, so the root layout's
                    // own layout_ attributes are not applied while inflating. The holder is stored
                    // as the tag for reuse.
                    convertView = LayoutInflater.from(JalvibexCore.getInstance().getApplication())
                            .inflate(R.layout.jalvibex_feedback_message, null);
                    convertView.setTag(new MessageHolder(convertView));
                }
                MessageHolder messageHolder = (MessageHolder) convertView.getTag();
                messageHolder.bind(message, getVersionChangedText(position));
                break;
            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(JalvibexCore.getInstance().getApplication())
                            .inflate(R.layout.jalvibex_feedback_loading_item, null);
                    convertView.setTag(new LoadingHolder(convertView, retryListener));
                }
                LoadingHolder loadingHolder = (LoadingHolder) convertView.getTag();
                // The status row reads the manager's current state on every bind, so
                // notifyDataSetChanged is enough to refresh it after a state change.
                loadingHolder.update(JalvibexCore.getInstance().getFeedbackManager().getState());
                break;
            }

            return convertView;
        }

        /**
         * Gives the text for the banner about an app version change. Positions 0 and 1, which are
         * the status row and the first message, never get a banner. Otherwise the text is
         * formatted only for a ReceivedMessage whose versionChangedFrom is set, with the old
         * version and the message's current app version.
         */
        private String getVersionChangedText(int position) {
            if (position <= 1) {
                return null;
            }

            Message message = getMessage(position);
            if (!(message instanceof ReceivedMessage)) {
                return null;
            }

            ReceivedMessage receivedMessage = (ReceivedMessage) message;
            if (receivedMessage.versionChangedFrom == null) {
                return null;
            }

            return JalvibexCore.getInstance().getApplication().getString(R.string.jalvibex_feedback_app_version_changed,
                    receivedMessage.versionChangedFrom,
                    receivedMessage.environment.app.version);
        }
    }

    // --------------------------------------------------------------------------------------------
    //  SubClass: MessageHolder
    // --------------------------------------------------------------------------------------------

    private static class MessageHolder {

        private TextView textView;
        private TextView versionChangedView;
        private TextView dateView;
        private View bubbleView;
        private ImageView sentIconView;

        /**
         * Static and shared by every holder, so formatTimestamp can reuse one Calendar instead of
         * creating one for each row.
         */
        private static Calendar messageCalendar;

        /**
         * Cached "now" and its day of year. Refreshed at most once an hour, so "Today" can lag by
         * up to an hour after midnight.
         */
        private static Calendar nowCalendar;
        private static long lastNowMillis;
        private static int todayDayOfYear;

        /**
         * Set by initFormats, or created on demand in formatTimestamp if a row binds before
         * onResume has run.
         */
        private static DateFormat dateFormat;
        private static DateFormat timeFormat;

        /**
         * Built once from the first fill color passed in, then shared by every bubble of that
         * kind. A later call with a different color still returns the first tinted drawable.
         */
        private static Drawable incomingBubbleBackground;
        private static Drawable outgoingBubbleBackground;

        static void initFormats(Context context) {
            dateFormat = android.text.format.DateFormat.getDateFormat(context);
            timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        }

        /**
         * Finds the row's views once and applies the date and version-banner colors from the
         * appearance data. Null colors keep the layout's defaults.
         */
        MessageHolder(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.text);
            versionChangedView = (TextView) convertView.findViewById(R.id.versionChangedInfo);
            dateView = (TextView) convertView.findViewById(R.id.date);
            bubbleView = convertView.findViewById(R.id.textContainer);
            sentIconView = (ImageView) convertView.findViewById(R.id.sentIcon);

            JalvibexAppearance appearanceData = JalvibexCore.getInstance().getAppearance();
            if (appearanceData.FeedbackDateTextColor != null) {
                dateView.setTextColor(appearanceData.FeedbackDateTextColor);
            }

            if (appearanceData.FeedbackVersionChangedTextColor != null) {
                versionChangedView.setTextColor(appearanceData.FeedbackVersionChangedTextColor);
            }

            if (appearanceData.FeedbackVersionChangedBackgroundColor != null) {
                versionChangedView.setBackgroundColor(appearanceData.FeedbackVersionChangedBackgroundColor);
            }
        }

        /**
         * Developer messages are drawn as incoming bubbles on the left, and every other type as
         * outgoing bubbles on the right. A tinted drawable needs both a configured color and API
         * 16 or later, because View.setBackground does not exist earlier. Otherwise the plain
         * resource is used. Text defaults to white.
         */
        void bind(Message item, String versionChangedText) {
            JalvibexAppearance appearanceData = JalvibexCore.getInstance().getAppearance();

            if (item.getType() == MessageType.Developer) {
                if (appearanceData.FeedbackIncomingBubbleColor == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    bubbleView.setBackgroundResource(R.drawable.jalvibex_feedback_developer_message_background);
                } else {
                    bubbleView.setBackground(incomingBubbleDrawable(textView.getContext(), appearanceData.FeedbackIncomingBubbleColor));
                }
                textView.setTextColor((appearanceData.FeedbackIncomingTextColor != null) ? appearanceData.FeedbackIncomingTextColor : Color.WHITE);
            } else {
                if (appearanceData.FeedbackOutgoingBubbleColor == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    bubbleView.setBackgroundResource(R.drawable.jalvibex_feedback_client_message_background);
                } else {
                    bubbleView.setBackground(outgoingBubbleDrawable(textView.getContext(), appearanceData.FeedbackOutgoingBubbleColor));
                }
                textView.setTextColor((appearanceData.FeedbackOutgoingTextColor != null) ? appearanceData.FeedbackOutgoingTextColor : Color.WHITE);
            }

            textView.setText(item.getText());

            // The cast needs the bubble's parent to be a LinearLayout. The gravity is reset on
            // every bind, because recycled rows can switch sides.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bubbleView.getLayoutParams();
            layoutParams.gravity = (item.getType() == MessageType.Developer) ? Gravity.LEFT : Gravity.RIGHT;
            bubbleView.setLayoutParams(layoutParams);

            // A timestamp of 0 hides the date line completely.
            if (item.getTimestamp() != 0) {
                dateView.setVisibility(View.VISIBLE);
                dateView.setText(formatTimestamp(item.getTimestamp()));
            } else {
                dateView.setVisibility(View.GONE);
            }

            // A null banner text hides the banner. The text is only set when the banner is
            // visible.
            boolean versionChangedVisibile = (versionChangedText != null);
            versionChangedView.setVisibility(versionChangedVisibile ? View.VISIBLE : View.GONE);

            if (versionChangedVisibile) {
                versionChangedView.setText(versionChangedText);
            }

            // For non-developer messages, a ReceivedMessage shows the sent icon and any other
            // Message, such as a pending InitialMessage, shows the not-sent icon.
            if (item.getType() == MessageType.Developer) {
                sentIconView.setVisibility(View.GONE);  // we don't show this icon for developer message
            } else {
                // here we're dealing with ReceivedMessage or InitialMessage
                sentIconView.setVisibility(View.VISIBLE);
                Resources resources = JalvibexCore.getInstance().getApplication().getResources();
                Drawable icon = (item instanceof ReceivedMessage)
                        ? resources.getDrawable(R.drawable.jalvibex_feedback_icon_message_sent)
                        : resources.getDrawable(R.drawable.jalvibex_feedback_icon_message_not_sent);
                sentIconView.setImageDrawable(icon);
            }
        }

        /**
         * Lazily loads the developer bubble drawable and applies the tint filter once. Later calls
         * return the cached instance.
         */
        private static Drawable incomingBubbleDrawable(Context context, int fillColor) {
            if (incomingBubbleBackground == null) {
                incomingBubbleBackground = context.getResources()
                        .getDrawable(R.drawable.jalvibex_feedback_developer_message_background);

                float[] colorMatrix = tintMatrix(fillColor);
                incomingBubbleBackground.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }

            return incomingBubbleBackground;
        }

        /**
         * Same lazy caching as incomingBubbleDrawable, but for the client bubble resource.
         */
        private static Drawable outgoingBubbleDrawable(Context context, int fillColor) {
            if (outgoingBubbleBackground == null) {
                 outgoingBubbleBackground = context.getResources()
                        .getDrawable(R.drawable.jalvibex_feedback_client_message_background);

                float[] colorMatrix = tintMatrix(fillColor);
                outgoingBubbleBackground.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }

            return outgoingBubbleBackground;
        }

        /**
         * Builds a color matrix that replaces every pixel's RGB with the fixed fill color and
         * keeps the pixel's alpha, so the bubble shape stays and only its color changes. The 0xff
         * masks drop the sign bits left by the shift. For example, 0xFF3366CC gives red 51, green
         * 102 and blue 204.
         */
        private static float[] tintMatrix(int bubbleColor) {
            float red = (bubbleColor >> 16) & 0x0000ff;
            float green = (bubbleColor >> 8) & 0x0000ff;
            float blue = bubbleColor & 0x0000ff;
            return new float[]{
                    0,  0,  0,  0,  red,
                    0,  0,  0,  0,  green,
                    0,  0,  0,  0,  blue,
                    0,  0,  0,  1,  0
            };
        }

        /**
         * Produces text like "<day> at <time>". The day part is the localized "today" or
         * "yesterday" string when the timestamp falls on those calendar days, and the short date
         * format otherwise. The time part always uses the short time format.
         */
        private static String formatTimestamp(long timestamp) {
            Application context = JalvibexCore.getInstance().getApplication();
            if (dateFormat == null) {
                dateFormat = android.text.format.DateFormat.getDateFormat(context);
            }

            if (timeFormat == null) {
                timeFormat = android.text.format.DateFormat.getTimeFormat(context);
            }

            if (messageCalendar == null) {
                messageCalendar = Calendar.getInstance();
            }

            messageCalendar.setTimeInMillis(timestamp);

            long millisNow = System.currentTimeMillis();
            // Refreshes the cached "now" on first use, or when more than an hour has passed since
            // the last refresh. A new Calendar instance already holds the current time, so only
            // the reused one needs setTimeInMillis.
            if (nowCalendar == null || millisNow - lastNowMillis > DateUtils.HOUR_IN_MILLIS) {
                // update calendar for "now"
                if (nowCalendar == null) {
                    nowCalendar = Calendar.getInstance();
                } else {
                    nowCalendar.setTimeInMillis(millisNow);
                }

                lastNowMillis = millisNow;
                todayDayOfYear = nowCalendar.get(Calendar.DAY_OF_YEAR);
            }

            int dayOfYear = messageCalendar.get(Calendar.DAY_OF_YEAR);
            int year = messageCalendar.get(Calendar.YEAR);
            Date date = new Date(timestamp);
            // Yesterday is taken from a copy of the cached "now" moved back one day. Comparing
            // year as well as day of year handles the new year: on January 1, yesterday is
            // December 31 of the year before.
            Calendar yesterdayCalendar = (Calendar) nowCalendar.clone();
            yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1);

            String formattedDate;
            if (dayOfYear == todayDayOfYear && year == nowCalendar.get(Calendar.YEAR)) {
                formattedDate = context.getString(R.string.jalvibex_today);
            } else if (dayOfYear == yesterdayCalendar.get(Calendar.DAY_OF_YEAR)
                    && year == yesterdayCalendar.get(Calendar.YEAR)) {
                formattedDate = context.getString(R.string.jalvibex_yesterday);
            } else {
                formattedDate = dateFormat.format(date);
            }

            String formattedTime = timeFormat.format(date);
            // The word "at" is fixed in the pattern. Only the two parts it joins come from
            // resources and locale formats.
            return MessageFormat.format("{0} at {1}", formattedDate, formattedTime);
        }
    }

    // --------------------------------------------------------------------------------------------
    //  SubClass: LoadingHolder
    // --------------------------------------------------------------------------------------------

    private static class LoadingHolder {

        /**
         * Views of the status row, found once when the row is inflated. The row shows either the
         * loading indicator or the error block.
         */
        private View loadingContainer;
        private View errorContainer;
        private View retryView;
        private TextView errorInfoView;
        private View.OnClickListener clickListener;

        LoadingHolder(View convertView, View.OnClickListener clickListener) {
            this.clickListener = clickListener;

            loadingContainer = convertView.findViewById(R.id.loadingContainer);
            errorContainer = convertView.findViewById(R.id.errorContainer);
            retryView = convertView.findViewById(R.id.retry);
            errorInfoView = (TextView) convertView.findViewById(R.id.errorInfo);
            retryView.setOnClickListener(this.clickListener);

            applyStyle(convertView);
        }

        /**
         * With an error, the loading indicator is hidden and the error text is shown. The retry
         * view appears only for ErrorKind.General, and every other error kind gets the network
         * error text. Without an error, the error block is hidden and the loading indicator
         * follows isLoading, so an idle state leaves the row without visible content.
         */
        void update(FeedbackState state) {
            if (state.error != null) {
                loadingContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.VISIBLE);

                retryView.setVisibility(state.error == FeedbackState.ErrorKind.General ? View.VISIBLE : View.GONE);

                int resid = state.error == FeedbackState.ErrorKind.General ?
                        R.string.jalvibex_feedback_general_error_info :
                        R.string.jalvibex_feedback_network_error_info;
                errorInfoView.setText(resid);
            } else {
                errorContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(state.isLoading ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Applied once when the holder is created. Each null appearance color keeps the layout
         * value.
         */
        private void applyStyle(View convertView) {
            JalvibexAppearance appearanceData = JalvibexCore.getInstance().getAppearance();

            if (appearanceData.FeedbackBottomDelimiterColor != null) {
                convertView.findViewById(R.id.delimiter).setBackgroundColor(appearanceData.FeedbackBottomDelimiterColor);
            }

            if (appearanceData.FeedbackLoadingBarBackgroundColor != null) {
                convertView.setBackgroundColor(appearanceData.FeedbackLoadingBarBackgroundColor);
            }

            if (appearanceData.FeedbackLoadingTextColor != null) {
                TextView loadingTextView = (TextView) convertView.findViewById(R.id.loadingLabel);
                loadingTextView.setTextColor(appearanceData.FeedbackLoadingTextColor);
            }

            if (appearanceData.FeedbackErrorTextColor != null) {
                errorInfoView.setTextColor(appearanceData.FeedbackErrorTextColor);
            }
        }
    }

    // --------------------------------------------------------------------------------------------
    //  SubClass: ContentFragment
    // --------------------------------------------------------------------------------------------

    public static class ContentFragment extends Fragment {

        /**
         * Loading of earlier messages starts when the first visible position is below 6, that is
         * within the status row and the first five messages.
         */
        private static final int VISIBLE_ITEMS_THRESHOLD = 5;

        private EditText mInputMessageEdit;
        private View mSendButton;
        private ListView mListView;

        private MessagesAdapter mMessagesAdapter;

        /**
         * -1 means no window has been recorded yet, so the next scroll check treats every visible
         * row as new.
         */
        private int mPreviousFirstVisibleItem = -1;
        private int mPreviousVisibleItemCount = -1;
        /**
         * A buffer reused between scroll events. It is cleared before each pass and filled with
         * the messages to report.
         */
        private final ArrayList<ReceivedMessage> mMessagesToMarkRead = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.jalvibex_fragment_feedback_messages, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            mInputMessageEdit = (EditText) view.findViewById(R.id.inputEdit);
            mSendButton = view.findViewById(R.id.sendButton);

            mSendButton.setOnClickListener(mSendButtonClickListener);

            mListView = (ListView) view.findViewById(R.id.list);
            mListView.setOnScrollListener(mListScrollListener);

            // The retry listener is set before setAdapter, so the first status row inflated
            // already carries it.
            mMessagesAdapter = new MessagesAdapter();
            mMessagesAdapter.setRetryListener(mRetryButtonClickListener);
            mListView.setAdapter(mMessagesAdapter);

            final FeedbackManager feedbackManager = JalvibexCore.getInstance().getFeedbackManager();
            // Pending messages go in before the listener is registered. The listener is removed
            // again in onDestroy.
            mMessagesAdapter.addInitialMessages(feedbackManager.getPendingMessages());
            feedbackManager.addListener(mModelListener, true);

            applyStyle(view);
        }

        @Override
        public void onDestroy() {
            // Unregisters in onDestroy so the manager stops sending callbacks for this fragment.
            JalvibexCore.getInstance().getFeedbackManager().removeListener(mModelListener);
            super.onDestroy();
        }

        private void applyStyle(View view) {
            JalvibexAppearance appearanceData = JalvibexCore.getInstance().getAppearance();

            if (appearanceData.FeedbackInputTextColor != null) {
                mInputMessageEdit.setTextColor(appearanceData.FeedbackInputTextColor);
            }

            if (appearanceData.FeedbackInputTextHintColor != null) {
                mInputMessageEdit.setHintTextColor(appearanceData.FeedbackInputTextHintColor);
            }

            if (appearanceData.FeedbackBottomDelimiterColor != null) {
                view.findViewById(R.id.delimiter).setBackgroundColor(appearanceData.FeedbackBottomDelimiterColor);
            }
        }

        /**
         * Blank input is ignored, but non-blank text is sent as typed, without trimming. The list
         * does not change here: the new message appears when the manager calls onMessageAdded. The
         * input is cleared right after handing the message over.
         */
        private final View.OnClickListener mSendButtonClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String text = ViewUtils.getText(mInputMessageEdit);
                if (text == null || text.trim().isEmpty()) {
                    // nothing to send for blank input
                    return;
                }

                InitialMessage initialMessage = new InitialMessage();
                initialMessage.text = text;
                initialMessage.created_on = System.currentTimeMillis();

                JalvibexCore.getInstance().getFeedbackManager().sendMessage(initialMessage);

                mInputMessageEdit.setText(null);
            }
        };

        /**
         * Asks the manager for more messages, then refreshes the list so the status row picks up
         * the new loading or error state.
         */
        private final View.OnClickListener mRetryButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JalvibexCore.getInstance().getFeedbackManager().loadMoreMessages();
                mMessagesAdapter.notifyDataSetChanged();
            }
        };

        /**
         * Every callback moves to the UI thread through ThreadHelper.runOnUiThread before it
         * touches the adapter or the ListView.
         */
        private FeedbackManager.ModelListener mModelListener = new FeedbackManager.ModelListener() {
            @Override
            public void onMessageAdded(final InitialMessage message) {
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMessagesAdapter.addInitialMessage(message);
                        // A new pending message is the last row, so the list scrolls to the end.
                        mListView.smoothScrollToPosition(mMessagesAdapter.getCount() - 1);
                    }
                });
            }

            @Override
            public void onMessagesReceived(final ArrayList<ReceivedMessage> messages) {
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Inserting messages shifts positions, so the recorded window is cleared
                        // and the next scroll check looks at every visible row again.
                        resetMarkMessagesAsReadState();

                        // here we check if last element was visible, then animate
                        boolean needToAnimate = (mListView.getLastVisiblePosition() == mMessagesAdapter.getCount() - 1)
                                && (messages.size() > 0);
                        // A count of 1 means only the status row existed. In that case the list
                        // jumps with setSelection, and otherwise it scrolls smoothly.
                        boolean isScrollAnimationNeeded = mMessagesAdapter.getCount() > 1;
                        mMessagesAdapter.addReceivedMessages(messages, false);

                        if (!needToAnimate) {
                            return;
                        }

                        // Read after the insert, so the position points at the new last row.
                        int finalPosition = mMessagesAdapter.getCount() - 1;
                        if (isScrollAnimationNeeded) {
                            mListView.smoothScrollToPosition(finalPosition);
                        } else {
                            // the list had no messages before, so jump without animation
                            mListView.setSelection(finalPosition);
                        }
                    }
                });
            }

            @Override
            public void onMessageSent(final InitialMessage initial, final ReceivedMessage received) {
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The replacement removes a pending row and appends a received one, which
                        // can shift positions, so the read-tracking window is reset.
                        resetMarkMessagesAsReadState();
                        mMessagesAdapter.replaceInitialMessage(initial, received);
                    }
                });
            }

            @Override
            public void onEarlierMessagesReceived(final ArrayList<ReceivedMessage> messages) {
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Earlier messages are inserted near the top and shift every later
                        // position, so the recorded window is no longer valid.
                        resetMarkMessagesAsReadState();
                        mMessagesAdapter.addReceivedMessages(messages, true);
                    }
                });
            }

            @Override
            public void onStateChanged() {
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the status row depends on the manager state, and a refresh rebinds
                        // it.
                        mMessagesAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        private final AbsListView.OnScrollListener mListScrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Runs on every scroll callback. Read tracking happens first, and then, if the manager
            // is idle, has no error and has not loaded everything, earlier messages are requested
            // once the top of the list comes near.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The ListView can report zero visible items before its first layout, and the
                // range arithmetic below needs at least one row.
                if (visibleItemCount == 0) {
                    return;
                }

                updateMessagesReadState(firstVisibleItem, visibleItemCount);

                FeedbackManager feedbackManager = JalvibexCore.getInstance().getFeedbackManager();
                FeedbackState feedbackState = feedbackManager.getState();
                if (feedbackState.allMessagesLoaded || feedbackState.isLoading || feedbackState.error != null) {
                    return;
                }

                if (firstVisibleItem < VISIBLE_ITEMS_THRESHOLD + 1) {
                    feedbackManager.loadMoreMessages();
                    mMessagesAdapter.notifyDataSetChanged();
                }
            }
        };

        /**
         * Marks developer messages read as they come into view. Nothing happens when the window is
         * unchanged, or when neither the top nor the bottom visible row is a ReceivedMessage, for
         * example when only the status row and pending messages are on screen.
         */
        private void updateMessagesReadState(int firstVisibleItem, int visibleItemCount) {
            if (mPreviousFirstVisibleItem == firstVisibleItem && mPreviousVisibleItemCount == visibleItemCount) {
                return;
            }

            Object topItem = mMessagesAdapter.getItem(firstVisibleItem);
            Object bottomItem = mMessagesAdapter.getItem(firstVisibleItem + visibleItemCount - 1);
            if (!(topItem instanceof ReceivedMessage) && !(bottomItem instanceof ReceivedMessage)) {
                return;
            }

            mMessagesToMarkRead.clear();

            // Only rows outside the previous window are examined. For example, if the previous
            // window was rows 3 to 6 and the new one is rows 5 to 8, only rows 7 and 8 are
            // checked.
            for (int index = firstVisibleItem; index < firstVisibleItem + visibleItemCount; index++) {
                if (mPreviousFirstVisibleItem == -1
                        || index < mPreviousFirstVisibleItem
                        || index >= mPreviousFirstVisibleItem + mPreviousVisibleItemCount) {
                    markMessageAsReadIfNeeded(index, mMessagesToMarkRead);
                }
            }

            if (mMessagesToMarkRead.size() > 0) {
                // Reports the whole batch in one call, and only when at least one message was
                // newly marked.
                JalvibexCore.getInstance().getFeedbackManager().markAsRead(mMessagesToMarkRead);
            }

            // Recorded even when nothing was marked, so the next call compares against this
            // window.
            mPreviousFirstVisibleItem = firstVisibleItem;
            mPreviousVisibleItemCount = visibleItemCount;
        }

        /**
         * Skips positions past the end, the status row (null), pending messages, messages from
         * anyone other than the developer, and messages already read. The status is set to Read
         * here as well, so a later pass does not report the same message again.
         */
        private void markMessageAsReadIfNeeded(int listIndex, List<ReceivedMessage> markAsReadList) {
            if (listIndex >= mMessagesAdapter.getCount()) {
                return;
            }

            Message message = mMessagesAdapter.getMessage(listIndex);
            if (!(message instanceof ReceivedMessage)) {
                return;
            }

            ReceivedMessage receivedMessage = (ReceivedMessage)message;
            if (receivedMessage.status == ReceivedMessage.Status.Read
                    || receivedMessage.type != MessageType.Developer) {
                return;
            }

            markAsReadList.add(receivedMessage);
            receivedMessage.status = ReceivedMessage.Status.Read;
        }

        private void resetMarkMessagesAsReadState() {
            mPreviousFirstVisibleItem = -1;
            mPreviousVisibleItemCount = -1;
        }
    }

    // --------------------------------------------------------------------------------------------
    //  SubClass: RequestEmailFragment
    // --------------------------------------------------------------------------------------------

    public static class RequestEmailFragment extends Fragment {

        private static final Pattern ROUGH_CHECK_EMAIL_PATTERN
                = Pattern.compile(".+@.+\\..+");

        private Button mContinueButton;
        private EditText mEmailEdit;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.jalvibex_fragment_request_email, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            mContinueButton = (Button) view.findViewById(R.id.continueButton);
            mEmailEdit = (EditText) view.findViewById(R.id.email);
            // The watcher is attached before the stored email is filled in, so setting the text
            // also sets the continue button's enabled state.
            mEmailEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    mContinueButton.setEnabled(isValidEmail(s));
                }
            });

            mEmailEdit.setText(JalvibexCore.getInstance().getPreferences().getUserEmail());

            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves whatever the field holds, which the watcher has already checked, and
                    // then closes the overlay.
                    JalvibexCore.getInstance().setUserEmail(ViewUtils.getText(mEmailEdit));
                    removeItself();
                }
            });

            Button skipButton = (Button) view.findViewById(R.id.skipButton);
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeItself();
                }
            });

            // The action bar subtitle is hidden while this overlay is up and shown again in
            // onDestroy.
            View subtitle = getActivity().getActionBar().getCustomView().findViewById(R.id.subtitle);
            subtitle.setVisibility(View.GONE);

            applyStyle(view, skipButton);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // The home item takes the same path as the back key and closes the overlay.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        @Override
        public void onDestroy() {
            View subtitle = getActivity().getActionBar().getCustomView().findViewById(R.id.subtitle);
            subtitle.setVisibility(View.VISIBLE);

            super.onDestroy();
        }

        /**
         * Closing by back, skip or home still sets the requested flag through removeItself, so the
         * overlay is not offered again.
         */
        public void onBackPressed() {
            removeItself();
        }

        /**
         * Colors the title, skip button, background and email field from the appearance data. Each
         * null color keeps the layout value. The continue button's background is always rebuilt.
         */
        private void applyStyle(View backgrounedView, Button skipButton) {
            JalvibexAppearance appearanceData = JalvibexCore.getInstance().getAppearance();

            if (appearanceData.FeedbackTitleTextColor != null) {
                TextView titleTextView = (TextView) backgrounedView.findViewById(R.id.requestEmailLabel);
                titleTextView.setTextColor(appearanceData.FeedbackTitleTextColor);
            }

            if (appearanceData.FeedbackEmailSkipTextColor != null) {
                skipButton.setTextColor(appearanceData.FeedbackEmailSkipTextColor);
            }

            if (appearanceData.FeedbackEmailSkipBackgroundClickedColor != null) {
                SendBundleActivity.setViewClickedBackgroundColor(
                        skipButton,
                        getActivity(),
                        appearanceData.FeedbackEmailSkipBackgroundClickedColor,
                        R.drawable.jalvibex_feedback_button_skip_click,
                        appearanceData.FeedbackBackgroundColor,
                        R.drawable.jalvibex_feedback_button_skip_normal
                );
            }

            if (appearanceData.FeedbackEmailBackgroundColor != null) {
                backgrounedView.setBackgroundColor(appearanceData.FeedbackEmailBackgroundColor);
            }

            if (appearanceData.FeedbackInputTextColor != null) {
                mEmailEdit.setTextColor(appearanceData.FeedbackInputTextColor);
            }

            if (appearanceData.FeedbackInputTextHintColor != null) {
                mEmailEdit.setHintTextColor(appearanceData.FeedbackInputTextHintColor);
            }

            setContinueButtonBackground();
        }

        /**
         * Below API 16 the layout's background stays, because View.setBackground needs that level.
         * Each state uses either a configured flat color or the matching default drawable.
         */
        private void setContinueButtonBackground() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                return;
            }

            JalvibexAppearance appearanceData = JalvibexCore.getInstance().getAppearance();

            Drawable pressedBackground = getButtonDrawable(
                    appearanceData.FeedbackEmailContinueClickedColor,
                    R.drawable.jalvibex_button_blue_click,
                    getActivity());
            Drawable enabledBackground = getButtonDrawable(
                    appearanceData.FeedbackEmailContinueActiveColor,
                    R.drawable.jalvibex_button_blue_normal,
                    getActivity());

            Drawable disabledBackground = getButtonDrawable(
                    appearanceData.FeedbackEmailContinueNotActiveColor,
                    R.drawable.jalvibex_button_blue_disabled,
                    getActivity());

            // The order of the states matters. StateListDrawable uses the first entry whose states
            // match, so pressed is checked before enabled. The empty entry matches any state
            // and acts as the disabled fallback. Placed first, it would hide the other two.
            StateListDrawable result = new StateListDrawable();
            result.addState(new int[] { android.R.attr.state_pressed }, pressedBackground);
            result.addState(new int[] { android.R.attr.state_enabled }, enabledBackground);
            result.addState(new int[] {}, disabledBackground);

            mContinueButton.setBackground(result);
        }

        /**
         * A null color loads the default resource. Otherwise the result is a flat rectangle filled
         * with that color.
         */
        private static Drawable getButtonDrawable(Integer color, int defaultDrawableId, Context context) {
            if (color == null) {
                return context.getResources().getDrawable(defaultDrawableId);
            }

            ShapeDrawable result = new ShapeDrawable(new RectShape());
            result.getPaint().setColor(color);
            return result;
        }

        /**
         * The requested flag is saved before the animation starts, so it is set even if the
         * slide-out never finishes. The view's top edge moves from its current top to its bottom
         * over 400 ms, which makes it slide down out of sight. The fragment is popped from the
         * back stack when the animation ends.
         */
        private void removeItself() {
            setEmailForFeedbackRequested();

            ObjectAnimator animator = ObjectAnimator.ofInt(getView(), "top",
                    new int[] {
                            getView().getTop(),
                            getView().getBottom()
                    });

            animator.setDuration(400).addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getActivity().getFragmentManager().popBackStack();
                }
            });
            animator.start();
        }

        private void setEmailForFeedbackRequested() {
            Preferences preferences = JalvibexCore.getInstance().getPreferences();
            preferences.setEmailForFeedbackRequested(true);
        }

        /**
         * A null Editable counts as invalid, which keeps the continue button disabled.
         */
        private static boolean isValidEmail(Editable s) {
            if (s == null) {
                return false;
            }
            return ROUGH_CHECK_EMAIL_PATTERN.matcher(s).matches();
        }
    }

    /**
     * Unlike the system back key, this button always reports the activity as closed and finishes
     * it whenever no email overlay is showing, whatever the back stack holds.
     */
    private final View.OnClickListener mActionBarBackButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (notifyEmailFragmentOnBackPressed()) {
                return;
            }
            JalvibexInternalAdapter.onFeedbackActivityClosed();
            FeedbackActivity.this.finish();
        }
    };

    private final FragmentManager.OnBackStackChangedListener mBackStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // Hides requestEmailContainer once the last back stack entry is gone, which happens
            // after RequestEmailFragment pops itself.
            if (getFragmentManager().getBackStackEntryCount() == 0) {
                View container = findViewById(R.id.requestEmailContainer);
                container.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The overlay is offered only when no email is stored (null or empty) and it has not been
     * requested before. The findFragmentById check stops a second copy from being added when the
     * fragment manager has already restored one. In every other case the container is hidden at
     * once.
     */
    private void showEmailFragmentIfNeeded() {
        if (StringUtils.isNullOrEmpty(mPreferences.getUserEmail()) && !mPreferences.isEmailForFeedbackRequested()) {
            if (getFragmentManager().findFragmentById(R.id.requestEmailContainer) == null) {
                addFragment(new RequestEmailFragment(), true);
            }
        } else {
            View container = findViewById(R.id.requestEmailContainer);
            container.setVisibility(View.GONE);
        }
    }
}
