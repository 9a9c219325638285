/*
 * Asks the user to confirm a review by sliding a control. A completed slide vibrates for 500 ms,
 * calls a() on the slide view, notifies the listener's onConfirmed and then calls w_(). Closing
 * through the close view, or cancelling the dialog, reports onCancelled only when the listener
 * also implements CancelableConfirmListener. The listener lives only in a field, so every use of
 * it is guarded.
 */
package store.panda.client.presentation.views.sliding;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.k;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvaren.slidetounlock.SlideToUnlockView;

import store.panda.client.R;

public class ConfirmReviewWidget extends BaseSlidingWidget {

    /**
     * Package-private and possibly null; it is assigned after the fragment is passed to a(fm, ...)
     * in show.
     */
    ConfirmListener listener;
    @BindView(R.id.viewRootConfirm) View viewRootConfirm;
    @BindView(R.id.slideView) SlideToUnlockView slideToUnlockView;
    @BindView(R.id.textViewConfirm) TextView textViewConfirm;

    public static void show(k fm, ConfirmListener listener) {
        ConfirmReviewWidget confirmWidget = new ConfirmReviewWidget();
        confirmWidget.a(fm, "ConfirmWidget");
        // Assigned after the call above, which is why onConfirmed and notifyCancel tolerate a null
        // listener.
        confirmWidget.setListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirm_review, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        e().setOnShowListener(dialog -> onDialogShown(B()));

        textViewConfirm.setText(a(R.string.confirm_review_text));
        // Runs in order: a 500 ms vibration through the system Vibrator (which needs the VIBRATE
        // permission), a() on the slide view, the listener callback, then w_().
        slideToUnlockView.setSlideToUnlockListener(() -> {
            ((Vibrator) n().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500L);
            slideToUnlockView.a();
            if (listener != null) {
                listener.onConfirmed();
            }
            w_();
        });
    }

    @Override
    public void h() {
        super.h();
        // Passes the root view to setupRootView only after super.h() has run.
        setupRootView(viewRootConfirm, 2);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling the dialog reports the same cancellation as the close button.
        notifyCancel();
    }

    @OnClick(R.id.viewClose)
    void onCloseButtonClicked() {
        // The cancel is reported before w_() is called.
        notifyCancel();
        w_();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    private void notifyCancel() {
        // instanceof is false for null, so a missing listener or a plain ConfirmListener is
        // skipped without an error.
        if (listener instanceof CancelableConfirmListener) {
            ((CancelableConfirmListener) listener).onCancelled();
        }
    }

    public interface ConfirmListener {
        void onConfirmed();
    }

    /**
     * An optional extension: listeners that implement it also hear about cancellation, and plain
     * ConfirmListener users hear only about confirmation.
     */
    public interface CancelableConfirmListener extends ConfirmListener {
        void onCancelled();
    }
}
