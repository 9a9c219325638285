/*
 * Shows a "more feedbacks" link whose text ends in a pluralised count, and forwards a click on
 * that text to the product screen's listener.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.catalog.productv2.adapter.ProductAdapter;
import ru.cynetro.jin.ui.catalog.productv2.adapter.item.ProductFeedbackItem;

import store.panda.client.R;

public class ProductMoreFeedbackViewHolder extends BaseViewHolder {

    @BindView(R.id.layoutMore)
    View layoutMore;
    @BindView(R.id.textViewFeedbackCounter)
    TextView textViewFeedbackCounter;

    final ProductAdapter.ProductInfoClickListener clickListener;

    public ProductMoreFeedbackViewHolder(View itemView, ProductAdapter.ProductInfoClickListener clickListener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.clickListener = clickListener;
    }

    @Override
    public void bind(Object o) {
        bindItem((ProductFeedbackItem) o);
    }

    public void bindItem(ProductFeedbackItem item) {
        int feedbackCount = item.getFeedbackCount();
        // The number shown is feedbackCount minus 5. It is used both to pick the plural form and
        // as the number filled in, so 12 feedbacks give the plural for 7 with 7 inserted.
        String moreString = itemView.getContext().getString(R.string.product_more_feedbacks) + " " + itemView.getContext().getResources().getQuantityString(R.plurals.feedback_plurals, feedbackCount - 5, feedbackCount - 5);
        textViewFeedbackCounter.setText(moreString);
        // Only the counter text view gets a click listener in bind.
        textViewFeedbackCounter.setOnClickListener(v -> clickListener.onMoreFeedbacksClick());
    }

}
