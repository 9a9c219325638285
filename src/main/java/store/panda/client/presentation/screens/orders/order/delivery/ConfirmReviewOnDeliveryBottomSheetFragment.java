/*
 * Bottom sheet where the user either confirms a delivery or rates it with stars, passing each
 * action to ReviewOnDeliveryPresenter. The order id and target screen go into the fragment
 * arguments in newInstance, and every presenter call reads them back from there. In onViewCreated
 * the presenter is injected, the views are bound, and the presenter is attached and told to listen
 * for refresh events. The sheet is dismissed through close(), which the presenter calls after a
 * rating is posted, after a refresh event arrives, or when the close view is tapped.
 */
package store.panda.client.presentation.screens.orders.order.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.base.ProportionalBottomSheetFragment;
import store.panda.client.presentation.views.PandaoSubmitButton;

public class ConfirmReviewOnDeliveryBottomSheetFragment extends ProportionalBottomSheetFragment implements ConfirmReviewOnDeliveryView {

    @BindView(R.id.buttonConfirm)
    PandaoSubmitButton buttonConfirm;

    @BindView(R.id.viewRootConfirm)
    View viewRootConfirm;

    @BindView(R.id.ratingBarCreateReview)
    MaterialRatingBar ratingBarCreateReview;

    @Inject
    ReviewOnDeliveryPresenter presenter;

    private Unbinder unbinder;

    /**
     * The two argument keys must match the ones read in onRatingChanged and
     * onConfirmButtonClicked; a key that was never stored reads back as null.
     */
    public static ConfirmReviewOnDeliveryBottomSheetFragment newInstance(String orderId, String targetScreen) {
        ConfirmReviewOnDeliveryBottomSheetFragment fragment = new ConfirmReviewOnDeliveryBottomSheetFragment();

        Bundle args = new Bundle();
        args.putString("extra_order_id", orderId);
        args.putString("extra_target_screen", targetScreen);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.confirm_delivery_view, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);

        // Binding must come before the listener is set, because ratingBarCreateReview is only
        // assigned by the bind. The presenter injected just above must be in place before
        // attachView.
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);
        // This runs on every view creation, not on a click. It subscribes to refresh events so
        // that the sheet closes whenever one arrives.
        presenter.onConfirmReviewClicked();

        ratingBarCreateReview.setOnRatingBarChangeListener(this::onRatingChanged);
    }

    // Shows the rating rounded up to a whole star and submits it
    private void onRatingChanged(RatingBar ratingBar, float rating, boolean isVisible) {
        ratingBar.setRating((float) Math.ceil(rating));
        // The submitted value is Math.round of the listener's rating, and isDelivery is always
        // true here. The presenter posts the rating after its delay and then closes the sheet.
        presenter.submitDeliveryRating(getArguments().getString("extra_order_id"),
                Math.round(rating), getArguments().getString("extra_target_screen"), true);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views and removes their click listeners. A second unbind
        // throws IllegalStateException, so this must run once per view creation.
        unbinder.unbind();
        presenter.detachView();
        super.onDestroyView();
    }

    @OnClick(R.id.viewClose)
    void onCloseButtonClicked() {
        presenter.onCloseClicked();
    }

    @OnClick(R.id.buttonConfirm)
    void onConfirmButtonClicked() {
        presenter.submitConfirmation(getArguments().getString("extra_order_id"),
                getArguments().getString("extra_target_screen"));
    }

    @Override
    public void showLoading() {
        // Making the bar an indicator blocks further rating input while the confirmation is in
        // flight.
        ratingBarCreateReview.setIsIndicator(true);
        buttonConfirm.enterLoadingState();
    }

    @Override
    public void close() {
        dismiss();
    }
}
