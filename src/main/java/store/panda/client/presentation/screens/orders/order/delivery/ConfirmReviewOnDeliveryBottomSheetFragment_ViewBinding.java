/*
 * Connects the fragment's layout views to its fields and click handlers, and undoes that in
 * unbind. The constructor looks up each required view in source and assigns it to the fragment.
 * The confirm and close views get debounced listeners that call back into the fragment. Views that
 * hold listeners are kept here so unbind can clear them, and target also records whether the
 * binding is still active.
 */
package store.panda.client.presentation.screens.orders.order.delivery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import store.panda.client.R;
import store.panda.client.presentation.views.PandaoSubmitButton;

public class ConfirmReviewOnDeliveryBottomSheetFragment_ViewBinding implements Unbinder {
    private ConfirmReviewOnDeliveryBottomSheetFragment target;

    /**
     * Kept only so unbind can remove the listener; the close view has no field on the fragment.
     */
    private View confirmButtonView;
    private View closeButtonView;

    public ConfirmReviewOnDeliveryBottomSheetFragment_ViewBinding(final ConfirmReviewOnDeliveryBottomSheetFragment target,
                                                                  View source) {
        this.target = target;

        View view;
        // Required lookups fail if the layout lacks the id or the view has a different type, so
        // the layout and these ids must stay in step.
        target.ratingBarCreateReview = Utils.findRequiredViewAsType(source, R.id.ratingBarCreateReview, "field 'ratingBarCreateReview'",
                MaterialRatingBar.class);
        view = Utils.findRequiredView(source, R.id.buttonConfirm, "field 'buttonConfirm' and method 'onConfirmButtonClicked'");
        target.buttonConfirm = Utils.castView(view, R.id.buttonConfirm, "field 'buttonConfirm'", PandaoSubmitButton.class);
        confirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onConfirmButtonClicked();
            }
        });
        target.viewRootConfirm = Utils.findRequiredView(source, R.id.viewRootConfirm, "field 'viewRootConfirm'");
        view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloseButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmReviewOnDeliveryBottomSheetFragment target = this.target;
        // Target is nulled right after this check, so a second unbind lands here and throws
        // instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ratingBarCreateReview = null;
        target.buttonConfirm = null;
        target.viewRootConfirm = null;

        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
