/*
 * Shows a bottom sheet with edit and remove actions for a review. Each tap goes to an injected
 * presenter, which is expected to call back into editReview or removeReview. Those methods notify
 * the listener passed to show and then dismiss the sheet. The presenter is injected and attached
 * in onViewCreated and detached in onDestroyView, so it is attached for as long as the view
 * exists.
 */
package store.panda.client.presentation.views.review;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.OnClick;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;

/**
 * Bottom sheet offering edit or remove for a review. Taps go to the presenter rather than straight
 * to the listener, and the listener is reached only through editReview and removeReview.
 */
public class ReviewActionWidget extends BottomSheetDialogFragment implements ReviewActionView {

    /**
     * Kept only in this field, not in the fragment arguments, so an instance rebuilt without going
     * through show has a null listener; editReview and removeReview check for that.
     */
    private ReviewActionListener listener;
    @Inject ReviewActionPresenter presenter;

    /**
     * The listener is stored before the fragment is handed to the manager under the tag
     * "ReviewWidget".
     */
    public static void show(FragmentManager fm, ReviewActionListener listener) {
        ReviewActionWidget reviewWidget = new ReviewActionWidget();
        reviewWidget.setListener(listener);
        reviewWidget.show(fm, "ReviewWidget");
    }

    @OnClick(R.id.viewEdit)
    void onEditViewClicked() {
        presenter.onEditClicked();
    }

    @OnClick(R.id.viewRemove)
    void onRemoveViewClicked() {
        presenter.onRemoveClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_review_action, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        // Injection on the line above must come first, because presenter is null until then; the
        // cast also requires the host activity to be a BaseDaggerActivity.
        presenter.attachView(this);
        // Binding comes after attachView, so click handlers exist only once the presenter has a
        // view.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // Detaching before super keeps the presenter from calling back into a view that is being
        // torn down.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void editReview() {
        if (listener != null) {
            listener.onEdit();
        }
        // The sheet is dismissed even when no listener is set.
        dismiss();
    }

    @Override
    public void removeReview() {
        if (listener != null) {
            listener.onRemove();
        }
        dismiss();
    }

    private void setListener(ReviewActionListener listener) {
        this.listener = listener;
    }

    public interface ReviewActionListener {
        void onEdit();
        void onRemove();
    }
}
