/*
 * Shows one dispute row in a RecyclerView. bind reads the discussion and its product from a
 * DisputeItem and fills the status, opening date, rounded product image, title, refund price and a
 * comma-joined list of parameter values. Taps go to the listener given at construction.
 */
package store.panda.client.presentation.screens.discussions.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.Dispute;
import store.panda.client.data.model.DisputeItem;
import store.panda.client.data.model.OrderItem;
import store.panda.client.data.model.ProductParameter;
import store.panda.client.data.model.ProductParameterValue;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.util.UiUtils;

public class DiscussionViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textViewDiscussionStatus)
    TextView textViewDiscussionStatus;
    @BindView(R.id.textViewDiscussionCreatedDate)
    TextView textViewDiscussionCreatedDate;
    @BindView(R.id.imageViewDiscussionImage)
    ImageView imageViewDiscussionImage;
    @BindView(R.id.textViewDiscussionProductTitle)
    TextView textViewDiscussionProductTitle;
    @BindView(R.id.textViewDiscussionProductPrice)
    TextView textViewDiscussionProductPrice;
    @BindView(R.id.textViewDiscussionProductParams)
    TextView textViewDiscussionProductParams;


    private OnDiscussionClickListener listener;
    /**
     * Created once per holder around the status TextView and reused on every bind.
     */
    private DiscussionStatusHelper statusView;

    public DiscussionViewHolder(ViewGroup parent, OnDiscussionClickListener listener) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to the
        // parent.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discussion, parent, false));
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        statusView = new DiscussionStatusHelper(textViewDiscussionStatus);
    }

    public void bind(DisputeItem item) {
        Dispute model = item.getDiscussion();
        OrderItem product = item.getProductItem();
        Context c = itemView.getContext();
        // The status is bound first so that the unviewed label below can overwrite its text.
        // Swapping the two steps would hide the unviewed marker.
        statusView.bindStatus(model.getStatus(), true);
        if (!model.isViewed()) {
            textViewDiscussionStatus.setText(R.string.discussions_unviewed_discussion);
        }
        // The discussions_opened string acts as a format pattern that receives the short date.
        textViewDiscussionCreatedDate.setText(String.format(c.getString(R.string.discussions_opened),
                UiUtils.formatShortDate(model.getCreatedAt())));
        ImageLoader.loadRoundedImage(imageViewDiscussionImage, product.getImage(), 4,
                R.drawable.ic_camera);
        textViewDiscussionProductTitle.setText(product.getTitle());
        textViewDiscussionProductPrice.setText(PriceFormatter.formatPrice(model.getRefundPrice(), c));

        textViewDiscussionProductParams.setText(formatParams(product));

        // A null listener means no click handler is set. The listener is fixed at construction, so
        // a holder either always or never gets one. Each bind replaces the lambda, so a recycled
        // row reports its current item.
        if (listener != null) {
            itemView.setOnClickListener(v -> {
                onItemClick(item, v);
            });
        }
    }

    private void onItemClick(DisputeItem item, View v) {
        listener.onDiscussionClick(item);
    }

    private String formatParams(OrderItem item) {
        StringBuilder sb = new StringBuilder();
        // Example: a parameter Color with value Red and a parameter Size with values M and L give
        // "Red, M, L". No parameters give an empty string.
        for (ProductParameter parameter : item.getParameters()) {
            for (ProductParameterValue value : parameter.getValues()) {
                // The separator goes before every value except the first, judged by whether
                // anything has been written yet.
                if (!TextUtils.isEmpty(sb)) {
                    sb.append(", ");
                }
                sb.append(value.getTitle());
            }
        }
        return sb.toString();
    }

    public interface OnDiscussionClickListener {
        void onDiscussionClick(DisputeItem item);
    }

}
