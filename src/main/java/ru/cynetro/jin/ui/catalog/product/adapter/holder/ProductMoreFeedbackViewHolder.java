/*
 * Fills the row below the product's feedback list. It shows a text with the pluralized number of
 * feedbacks beyond the first five, and it passes taps on that text to the shared
 * OnProductInfoClickListener.
 */
package ru.cynetro.jin.ui.catalog.product.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.catalog.product.adapter.ProductAdapter.OnProductInfoClickListener;
import ru.cynetro.jin.ui.catalog.product.adapter.item.ProductFeedbackItem;

import store.panda.client.R;

public class ProductMoreFeedbackViewHolder extends BaseViewHolder {

    final OnProductInfoClickListener productInfoClickListener;

    /**
     * Bound but never used by the code here; clicks are attached only to the counter text.
     */
    @BindView(R.id.layoutMore)
    View layoutMore;

    @BindView(R.id.textViewFeedbackCounter)
    TextView textViewFeedbackCounter;

    public ProductMoreFeedbackViewHolder(View itemView, final OnProductInfoClickListener onProductInfoClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.productInfoClickListener = onProductInfoClickListener;
    }

    @Override
    public void bind(Object item) {
        bindFeedback((ProductFeedbackItem) item);
    }

    public void bindFeedback(ProductFeedbackItem feedbackItem) {
        // With 12 feedbacks the shown number is 12 - 5 = 7. That 7 both chooses the plural form
        // and is inserted into it.
        int feedbackCount = feedbackItem.getFeedbackCount();

        // The first five feedbacks are already shown above this item
        String moreFeedbackText = itemView.getContext().getString(R.string.product_more_feedbacks)
                + " "
                + itemView.getContext()
                .getResources()
                .getQuantityString(R.plurals.feedback_plurals, feedbackCount - 5, feedbackCount - 5);

        textViewFeedbackCounter.setText(moreFeedbackText);
        // The listener is replaced on each bind and only forwards the event; it carries no item
        // data.
        textViewFeedbackCounter.setOnClickListener(v -> productInfoClickListener.onMoreFeedbackClick());

    }
}
