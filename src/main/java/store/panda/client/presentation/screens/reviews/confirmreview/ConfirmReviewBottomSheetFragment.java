/*
 * Bottom sheet that asks the user to confirm a review by sliding a control. newInstance stores the
 * ReviewEntity in the fragment arguments, and onAttach resolves the listener from the host
 * activity or the parent fragment. User gestures go to the injected presenter: sliding calls
 * onSubmitClicked, the close view calls onLaterClicked and a dialog cancel calls onCancelClicked.
 * The ConfirmReviewView callbacks then vibrate and pass the stored entity to the listener, forward
 * a cancel, or dismiss the sheet. The presenter is injected and attached in onViewCreated and
 * detached in onDetach.
 */
package store.panda.client.presentation.screens.reviews.confirmreview;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.base.SlideToUnlockBottomSheet;
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity;
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockView;

public class ConfirmReviewBottomSheetFragment extends SlideToUnlockBottomSheet implements ConfirmReviewView {

    @BindView(R.id.slideView)
    SlideToUnlockView slideToUnlockView;

    @BindView(R.id.textViewConfirm)
    TextView textViewConfirm;

    ConfirmReviewBottomPresenter presenter;

    private Unbinder unbinder;
    /**
     * Stays null when neither the host activity nor the parent fragment implements
     * ConfirmListener; showConfirmation and notifyCanceled then deliver nothing.
     */
    private ConfirmListener listener;

    private static final String REVIEW_ENTITY = "review entity";

    public interface ConfirmListener {
        void onConfirmed(final ReviewEntity reviewEntity);
    }

    /**
     * Hosts that also want to hear about a cancel implement this subtype; notifyCanceled checks
     * for it at runtime, so hosts that only implement ConfirmListener are skipped.
     */
    public interface ConfirmCancelListener extends ConfirmListener {
        void onCanceled();
    }

    public ConfirmReviewBottomSheetFragment() {
        super(0.5);
    }

    /**
     * Only instances built here carry the REVIEW_ENTITY argument that showConfirmation reads back.
     * The entity is stored as a Parcelable in the arguments Bundle, which the fragment keeps when
     * it is recreated.
     */
    public static ConfirmReviewBottomSheetFragment newInstance(final ReviewEntity reviewEntity) {
        final ConfirmReviewBottomSheetFragment confirmReviewBottomSheetFragment = new ConfirmReviewBottomSheetFragment();
        final Bundle args = new Bundle();
        args.putParcelable(REVIEW_ENTITY, reviewEntity);
        confirmReviewBottomSheetFragment.setArguments(args);
        return confirmReviewBottomSheetFragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The activity takes precedence; the parent fragment is consulted only when the context
        // does not implement ConfirmListener.
        if (context instanceof ConfirmListener) {
            listener = (ConfirmListener) context;
        } else if (getParentFragment() instanceof ConfirmListener) {
            listener = (ConfirmListener) getParentFragment();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirm_review, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);
        textViewConfirm.setText(getString(R.string.confirm_review_text));

        slideToUnlockView.setSlideToUnlockListener(this::confirmReview);
    }

    private void confirmReview() {
        presenter.onSubmitClicked();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so slideToUnlockView is already bound when it is handed to the
        // base sheet.
        bindSlideToUnlock(slideToUnlockView);
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        // A dialog cancel, such as a back press or a tap outside, reaches the presenter as
        // onCancelClicked, which is separate from the close view's onLaterClicked.
        presenter.onCancelClicked();
    }

    @Override
    public void onDetach() {
        // Teardown mirrors onViewCreated: the presenter is detached first so it no longer calls
        // into this view, and then the ButterKnife bindings are cleared.
        presenter.detachView();
        unbinder.unbind();
        super.onDetach();
    }

    @OnClick(R.id.viewClose)
    void onCloseButtonClicked() {
        presenter.onLaterClicked();
    }

    @Override
    public void notifyCanceled() {
        if (listener instanceof ConfirmCancelListener) {
            ((ConfirmCancelListener) listener).onCanceled();
        }
    }

    @Override
    public void showConfirmation() {
        // Vibrates for 500 ms when the vibrator service is available, then stops the slider
        // animation before the result is reported.
        final Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(500);
        }

        slideToUnlockView.cancelAnimation();
        if (listener != null) {
            // Passes on the entity stored by newInstance; when no listener was resolved in
            // onAttach, the confirmation goes nowhere.
            listener.onConfirmed((ReviewEntity) getArguments().getParcelable(REVIEW_ENTITY));
        }
    }

    @Override
    public void close() {
        dismiss();
    }
}
