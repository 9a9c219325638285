/*
 * Holds one immutable onboarding page: all four fields are final and set once, either directly or
 * from a Parcel. writeToParcel and the Parcel constructor move the fields in the same order, so a
 * page passed between screens arrives unchanged.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One onboarding page: its title and message, and the action its button offers. type 1 asks for
 * the SMS permission, type 2 ends onboarding, any other type shows no button.
 */
public class OnBoardingItem implements Parcelable {

    /**
     * Values meant for type; the constructor accepts any int and keeps a value outside these three
     * as it is.
     */
    public static final int TYPE_NO_ACTION = 0;
    public static final int TYPE_REQUEST_PERMISSION = 1;
    public static final int TYPE_FINISH = 2;

    private final String title;
    private final String message;
    private final String actionTitle;
    private final int type;

    public OnBoardingItem(String title, String message, String actionTitle, int type) {
        this.title = title;
        this.message = message;
        this.actionTitle = actionTitle;
        this.type = type;
    }

    protected OnBoardingItem(Parcel in) {
        // Java evaluates arguments left to right, so the reads run in the order title, message,
        // actionTitle, type, matching writeToParcel. Reordering the main constructor's parameters
        // would silently swap the strings.
        this(in.readString(), in.readString(), in.readString(), in.readInt());
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay title, message, actionTitle, then the int type, because the
        // Parcel constructor reads them back positionally.
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(actionTitle);
        dest.writeInt(type);
    }

    public static final Creator<OnBoardingItem> CREATOR = new Creator<OnBoardingItem>() {
        @Override
        public OnBoardingItem createFromParcel(Parcel source) {
            return new OnBoardingItem(source);
        }

        @Override
        public OnBoardingItem[] newArray(int size) {
            return new OnBoardingItem[size];
        }
    };
}
