/*
 * Static view helpers that keep no state: unit conversion by the system display metrics, keyboard
 * hiding, toolbar navigation wiring, snackbars, name and address text, date formatting and
 * RecyclerView decoration. Address text joins only the non-empty fields, in a fixed order, and
 * passes the phone through PhoneUtils.formatPhone.
 */
package store.panda.client.presentation.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import store.panda.client.R;
import store.panda.client.data.model.Address;
import store.panda.client.presentation.screens.categories.CategoriesActivity;
import store.panda.client.presentation.views.BottomShadowDecoration;
import store.panda.client.presentation.views.GridSpacingItemDecoration;

public final class UiUtils {

    public static int dpToPx(final int dp) {
        // Uses the system Resources, so the density is the device's own, not a per-context one: 8
        // dp at density 2.75 is 22 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float pxToSp(final float px) {
        // The result is rounded to a whole number before it returns as a float: 40 px is 20.0 at
        // scaledDensity 2.0 and 13.0 at scaledDensity 3.0.
        return Math.round(px / Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public static int spToPx(final int sp) {
        // Scaled density includes the user's font scale: at density 2 and font scale 1.15, 14 sp
        // is 14 × 2.3 = 32.2, which rounds to 32 px.
        return Math.round(sp * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token stands for the whole window, so the keyboard closes whichever
        // field in the activity has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void setBackIcon(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    }

    public static void setupBackNavigation(Activity activity, Toolbar toolbar) {
        setBackIcon(toolbar);
        // Tapping the icon finishes the activity straight away; unlike setupFragmentNavigation,
        // the fragment back stack is not checked.
        toolbar.setNavigationOnClickListener(v -> finishActivity(activity, v));
    }

    private static void finishActivity(Activity activity, View v) {
        activity.finish();
    }

    public static void setupRunnableNavigation(Runnable runnable, Toolbar toolbar) {
        setBackIcon(toolbar);
        // The toolbar holds the runnable as long as the listener stays set, and runs it on the
        // main thread at each tap.
        toolbar.setNavigationOnClickListener(v -> runRunnable(runnable, v));
    }

    private static void runRunnable(Runnable runnable, View v) {
        runnable.run();
    }

    public static void setCloseIcon(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_close);
    }

    public static void setupCloseNavigation(Activity activity, Toolbar toolbar) {
        setCloseIcon(toolbar);
        // Behaves like setupBackNavigation but shows the close icon; both end in finish.
        toolbar.setNavigationOnClickListener(v -> closeActivity(activity, v));
    }

    private static void closeActivity(Activity activity, View v) {
        activity.finish();
    }

    public static void setupFragmentNavigation(FragmentActivity activity, Toolbar toolbar) {
        setBackIcon(toolbar);
        toolbar.setNavigationOnClickListener(v -> navigateBackOrFinish(activity, v));
    }

    private static void navigateBackOrFinish(FragmentActivity activity, View v) {
        // Pops one back-stack entry per tap, so three stacked fragments take three taps before a
        // tap reaches the branch below.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else if (activity instanceof CategoriesActivity) {
            // With an empty back stack only CategoriesActivity is closed
            activity.finish();
        }
    }

    public static void showSnackbarWithRetry(View view, String message, View.OnClickListener retryListener, int duration) {
        Snackbar snackbar = makeSnackbar(view, message, duration);
        // Pressing the action runs retryListener and also dismisses the snackbar.
        snackbar.setAction(R.string.error_retry, retryListener);
        snackbar.show();
    }

    public static Snackbar makeSnackbar(View view, String message, int duration) {
        Snackbar snackbar = Snackbar.make(view, message, duration);
        // Looks up the snackbar's own text view in its layout; the limit of 5 lines lets longer
        // messages show instead of being cut short.
        TextView snackBarText = snackbar.getView().findViewById(R.id.snackbar_text);
        snackBarText.setMaxLines(5);
        return snackbar;
    }

    public static void showSnackbar(View view, String message) {
        // Long duration with no action; the text still allows five lines.
        UiUtils.makeSnackbar(view, message, Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * Joins last, first and father's name in that order with single spaces, skipping null or empty
     * parts: last "L", first "F" and no father's name give "L F", and all parts empty give "".
     */
    public static String formatFullName(final Address address) {
        StringBuilder nameBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(address.getLastName())) {
            nameBuilder.append(address.getLastName());
        }

        if (!TextUtils.isEmpty(address.getFirstName())) {
            // A space goes in only after earlier text, so a missing last name leaves no leading
            // space.
            if (nameBuilder.length() > 0) {
                nameBuilder.append(' ');
            }
            nameBuilder.append(address.getFirstName());
        }

        if (!TextUtils.isEmpty(address.getFathersName())) {
            if (nameBuilder.length() > 0) {
                nameBuilder.append(' ');
            }
            nameBuilder.append(address.getFathersName());
        }

        return nameBuilder.toString();
    }

    /**
     * Includes the phone line whenever the address has a phone.
     */
    public static String formatAddress(final Context context, final Address address) {
        return formatAddressWithPhone(context, address, true);
    }

    /**
     * The order is country, region, city, street, house, housing, structure, flat and index,
     * joined by ", ", with any null or empty field skipped. House, housing, structure and flat
     * each get a short label resource before the value. The phone, when shown, goes on its own
     * line.
     */
    public static String formatAddressWithPhone(final Context context, final Address address, boolean showPhone) {
        StringBuilder addressBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(address.getCountry())) {
            addressBuilder.append(address.getCountry());
        }

        if (!TextUtils.isEmpty(address.getRegion())) {
            if (addressBuilder.length() > 0) {
                addressBuilder.append(", ");
            }
            addressBuilder.append(address.getRegion());
        }

        if (!TextUtils.isEmpty(address.getCity())) {
            if (addressBuilder.length() > 0) {
                addressBuilder.append(", ");
            }
            addressBuilder.append(address.getCity());
        }

        if (!TextUtils.isEmpty(address.getStreet())) {
            if (addressBuilder.length() > 0) {
                addressBuilder.append(", ");
            }
            addressBuilder.append(address.getStreet());
        }

        if (!TextUtils.isEmpty(address.getHouseNumber())) {
            if (addressBuilder.length() > 0) {
                addressBuilder.append(", ");
            }
            // The label and the number are joined with no space between them, so any gap must come
            // from the string resource.
            addressBuilder.append(context.getString(R.string.address_edit_house_short));
            addressBuilder.append(address.getHouseNumber());
        }

        if (!TextUtils.isEmpty(address.getHousing())) {
            if (addressBuilder.length() > 0) {
                addressBuilder.append(", ");
            }
            addressBuilder.append(context.getString(R.string.address_edit_housing_short));
            addressBuilder.append(address.getHousing());
        }

        if (!TextUtils.isEmpty(address.getStructure())) {
            if (addressBuilder.length() > 0) {
                addressBuilder.append(", ");
            }
            addressBuilder.append(context.getString(R.string.address_edit_structure_short));
            addressBuilder.append(address.getStructure());
        }

        if (!TextUtils.isEmpty(address.getFlat())) {
            if (addressBuilder.length() > 0) {
                addressBuilder.append(", ");
            }
            addressBuilder.append(context.getString(R.string.address_edit_flat_short));
            addressBuilder.append(address.getFlat());
        }

        if (!TextUtils.isEmpty(address.getIndex())) {
            if (addressBuilder.length() > 0) {
                addressBuilder.append(", ");
            }
            // The index is added with no label.
            addressBuilder.append(address.getIndex());
        }

        if (showPhone && !TextUtils.isEmpty(address.getPhone())) {
            if (addressBuilder.length() > 0) {
                addressBuilder.append('\n');
            }
            // formatPhone returns the stored text unchanged when it cannot parse it, so a phone
            // without a leading '+' is shown as entered.
            addressBuilder.append(PhoneUtils.formatPhone(address.getPhone()));
        }

        return addressBuilder.toString();
    }

    public static String formatShortDate(Date date) {
        // Makes a new formatter on each call; the output is the day, month and two-digit year,
        // each zero-padded and separated by dots.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy", Locale.getDefault());
        return dateFormat.format(date);
    }

    public static String formatRelativeDate(Context context, Date date) {
        StringBuilder sb = new StringBuilder();
        // Each calendar starts at the current time, and tomorrow and yesterday are shifted by one
        // day, which carries over into month and year. Checks across a month or year boundary
        // therefore still match.
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        Calendar checkDate = Calendar.getInstance();
        checkDate.setTime(date);

        tomorrow.add(Calendar.DAY_OF_MONTH, +1);
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        // Compares only day, month and year, ignoring the time of day, so any moment of the
        // current day counts as today.
        if (today.get(Calendar.DAY_OF_MONTH) == checkDate.get(Calendar.DAY_OF_MONTH)
                && today.get(Calendar.MONTH) == checkDate.get(Calendar.MONTH)
                && today.get(Calendar.YEAR) == checkDate.get(Calendar.YEAR)) {
            sb.append(context.getString(R.string.date_today));
        } else if (tomorrow.get(Calendar.DAY_OF_MONTH) == checkDate.get(Calendar.DAY_OF_MONTH)
                && tomorrow.get(Calendar.MONTH) == checkDate.get(Calendar.MONTH)
                && tomorrow.get(Calendar.YEAR) == checkDate.get(Calendar.YEAR)) {
            sb.append(context.getString(R.string.date_tomorrow));
        } else if (yesterday.get(Calendar.DAY_OF_MONTH) == checkDate.get(Calendar.DAY_OF_MONTH)
                && yesterday.get(Calendar.MONTH) == checkDate.get(Calendar.MONTH)
                && yesterday.get(Calendar.YEAR) == checkDate.get(Calendar.YEAR)) {
            sb.append(context.getString(R.string.date_yesterday));
        } else {
            // Any other day shows as the day and short month name in the default locale, with no
            // year, so days a year apart look the same.
            SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM", Locale.getDefault());
            sb.append(dateFormat.format(date));
        }
        return sb.toString();
    }

    public static String formatTime(Date date) {
        // Uses the 24-hour clock with zero-padded hours and minutes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Adds a vertical line_divider plus a BottomShadowDecoration; calling this twice on one list
     * adds both decorations twice.
     */
    public static void decorateRecyclerView(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addItemDecoration(new BottomShadowDecoration(context));
    }

    public static void showSettingsSnackbar(View view, Activity activity, int messageResId) {
        // The settings action opens the system app details screen for this package.
        Snackbar.make(view, activity.getString(messageResId), Snackbar.LENGTH_LONG)
                .setAction(R.string.create_profile_settings, v -> openAppSettings(activity, v)).show();
    }

    private static void openAppSettings(Activity activity, View v) {
        try {
            // Open the specific App Info page
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getApplication().getPackageName()));
            // Request code 101 comes back to the activity's onActivityResult when the settings
            // screen returns.
            activity.startActivityForResult(intent, 101);
        } catch (ActivityNotFoundException e) {
            // Open the generic Apps page:
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            // Falls back to the full list of apps when no activity handles the per-app details
            // screen.
            activity.startActivityForResult(intent, 101);
        }
    }

    /**
     * Adds the same divider as decorateRecyclerView, without the bottom shadow.
     */
    public static void addDivider(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.line_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    public static void setupGridLayout(RecyclerView recyclerView, int columnsCount, int spaceDp) {
        // Converts the spacing from dp once; the decoration gets the same columnsCount as the
        // GridLayoutManager set next.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(columnsCount, dpToPx(spaceDp), false, true));
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), columnsCount));
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // Wraps the drawable and applies the colour to the wrapped copy.
        Drawable newDrawable = DrawableCompat.wrap(drawable);
        // Callers must use the returned drawable, because the tint goes on the wrapped one, which
        // on older platforms is a different object from the one passed in.
        DrawableCompat.setTint(newDrawable, color);
        return newDrawable;
    }

    /**
     * Same as setupBackNavigation.
     */
    public static void setupToolbar(Activity activity, Toolbar toolbar) {
        setupBackNavigation(activity, toolbar);
    }

    /**
     * Same as showSnackbar, with long duration.
     */
    public static void showMessage(View view, String message) {
        showSnackbar(view, message);
    }

    /**
     * getAddressTitle is the full name; getAddressText below is the address with its phone.
     */
    public static String getAddressTitle(final Address address) {
        return formatFullName(address);
    }

    public static String getAddressText(final Context context, final Address address) {
        return formatAddress(context, address);
    }
}
