/*
 * Builds a two-colour "more feedback" caption. A fixed label is drawn in black, then a space, then
 * a counter string formatted from the entity's count and drawn in gray taupe. A click on the
 * caption asks the listener to open the product reviews.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.screens.product.product.adapter.ProductMoreFeedbackEntity;
import store.panda.client.presentation.screens.product.product.adapter.ProductVariantView;

public class ProductMoreFeedbackViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layoutMore)
    View layoutMore;
    /**
     * Receives both spans and the click listener.
     */
    @BindView(R.id.textViewFeedbackCounter)
    TextView textViewFeedbackCounter;

    private final ProductVariantView listener;

    public ProductMoreFeedbackViewHolder(final View itemView, ProductVariantView listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void bind(ProductMoreFeedbackEntity productMoreFeedbackEntity) {
        int count = productMoreFeedbackEntity.getCount();

        // The first span covers the whole label string, from 0 to its length.
        Spannable caption = new SpannableString(itemView.getContext().getString(R.string.product_more_feedbacks));
        caption.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(R.color.black)), 0, caption.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText replaces any text from an earlier bind before the appends below. Appending alone
        // would pile captions up on a recycled holder.
        textViewFeedbackCounter.setText(caption);
        textViewFeedbackCounter.append(" ");

        // The count is substituted into the template with the default locale. For example, a count
        // of 12 fills the template's format specifier with 12.
        String captionTemplate = String.format(itemView.getContext().getString(R.string.product_more_feedbacks_template), count);
        Spannable captionCounter = new SpannableString(captionTemplate);
        // The exclusive-exclusive span covers exactly this counter text, so text appended later
        // does not inherit the colour.
        captionCounter.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(R.color.gray_taupe)), 0, captionCounter.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewFeedbackCounter.append(captionCounter);

        // The click is attached to the text view, not to layoutMore.
        textViewFeedbackCounter.setOnClickListener(this::onMoreFeedbackClick);
    }

    private void onMoreFeedbackClick(View view){
        listener.openProductReviews();
    }
}
