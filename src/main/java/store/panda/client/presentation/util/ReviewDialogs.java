/*
 * Builds two AlertDialogs without showing them: a confirmation whose buttons call a
 * ConfirmationCallback, and an informational dialog about a reported review. Callers must call
 * show on the returned dialog.
 */
package store.panda.client.presentation.util;

import android.content.Context;
import android.content.DialogInterface;

import store.panda.client.R;

public class ReviewDialogs {

    public android.support.v7.app.AlertDialog createConfirmDialogWithResId(android.content.Context context, int messageResId, ConfirmationCallback callback) {
        return createConfirmDialog(context, context.getString(messageResId), callback);
    }

    /**
     * Only the message varies per call; the title and both button labels come from the
     * unauthorized_like_dialog strings.
     */
    public android.support.v7.app.AlertDialog createConfirmDialog(android.content.Context context, String message, ConfirmationCallback callback) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.unauthorized_like_dialog_title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.unauthorized_like_dialog_positive, (dialog, which) -> onConfirmClicked(callback, dialog, which));
        builder.setNegativeButton(R.string.unauthorized_like_dialog_negative, (dialog, which) -> onCancelClicked(callback, dialog, which));
        return builder.create();
    }

    private static void onConfirmClicked(ConfirmationCallback callback, DialogInterface dialog, int which) {
        callback.onConfirm();
    }

    private static void onCancelClicked(ConfirmationCallback callback, DialogInterface dialog, int which) {
        callback.onCancel();
    }

    public android.support.v7.app.AlertDialog createReportedReviewDialog(android.content.Context context) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.reported_review_dialog_title);
        builder.setMessage(R.string.reported_review_dialog_text);
        // A null listener still dismisses the dialog when the button is pressed, and nothing else
        // runs.
        builder.setPositiveButton(R.string.reported_review_dialog_positive, null);
        return builder.create();
    }

    /**
     * Both methods default to doing nothing, so an implementation overrides only the outcome it
     * needs.
     */
    public interface ConfirmationCallback {
        default void onConfirm() {
        }

        default void onCancel() {
        }
    }

}
