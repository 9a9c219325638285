/*
 * Builds dialogs and returns them unshown: a non-cancelable progress dialog with a default, string
 * or resource message, an alert with one OK button, and a number picker dialog. The number picker
 * dialog reports the chosen value and its own closing through NumberPickerListener.
 */
package store.panda.client.presentation.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import store.panda.client.R;

public class DialogUtils {
    public static ProgressDialog createProgressDialog(Context context) {
        return createProgressDialog(context, context.getString(R.string.dialog_progress_message));
    }

    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Back presses and taps outside the dialog do not close it, so the caller must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    public static ProgressDialog createProgressDialog(Context context, int msgId) {
        return createProgressDialog(context, context.getString(msgId));
    }

    public static AlertDialog createAlertDialog(Context context, String title, String message,
            DialogInterface.OnClickListener l) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_action_ok, l)
                .create();
    }

    public static AlertDialog createNumberPickerDialog(Context context, int max, int value, int min, NumberPickerListener listener) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_number_picker, null);
        final NumberPicker numberPicker = dialogView.findViewById(R.id.numberPicker);
        // The picker saves no view state, so a recreated dialog starts from the value passed in,
        // not a restored one.
        numberPicker.setSaveFromParentEnabled(false);
        numberPicker.setSaveEnabled(false);
        numberPicker.setMaxValue(max);
        numberPicker.setMinValue(min);
        numberPicker.setValue(value);
        // Scrolling past max wraps around to min, and past min wraps to max.
        numberPicker.setWrapSelectorWheel(true);

        return new AlertDialog.Builder(context)
                .setTitle(R.string.cart_set_product_amount_title)
                .setPositiveButton(R.string.cart_add_dialog, (d, which) -> onNumberPickerConfirm(numberPicker, listener, d, which))
                .setNegativeButton(R.string.dialog_action_cancel, (d, which) -> onNumberPickerCancel(numberPicker, d, which))
                .setOnDismissListener(d -> onNumberPickerDismiss(listener, d))
                .setView(dialogView)
                .create();
    }

    /**
     * clearFocus applies any number typed into the picker's text field before getValue reads it.
     */
    private static void onNumberPickerConfirm(NumberPicker dialogNumberPicker, NumberPickerListener container, DialogInterface dialog, int which) {
        dialogNumberPicker.clearFocus();
        container.onValueSelected(dialogNumberPicker.getValue());
    }

    private static void onNumberPickerCancel(NumberPicker dialogNumberPicker, DialogInterface d, int which) {
        dialogNumberPicker.clearFocus();
    }

    /**
     * Runs on every dismissal, including the one that follows either button, so onDismissed also
     * fires right after onValueSelected when OK is pressed.
     */
    private static void onNumberPickerDismiss(NumberPickerListener container, DialogInterface d) {
        container.onDismissed();
    }

    /**
     * Receives number picker results: onValueSelected fires only from the positive button, and
     * onDismissed fires whenever the dialog closes.
     */
    public interface NumberPickerListener {
        void onDismissed();
        void onValueSelected(int value);
    }
}
