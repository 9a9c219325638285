/*
 * Displays a section header row whose text is the date from a HeaderReviewEntity; the text view is
 * injected once in the constructor.
 */
package store.panda.client.presentation.screens.reviews.common.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.screens.reviews.common.HeaderReviewEntity;

public class HeaderReviewViewHolder extends ItemViewHolder {

    @BindView(R.id.textViewHeader)
    TextView textViewHeader;

    public HeaderReviewViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object object) {
        // Items passed here must be HeaderReviewEntity instances, or the cast throws.
        bindHeader((HeaderReviewEntity) object);
    }

    public void bindHeader(HeaderReviewEntity header) {
        textViewHeader.setText(header.getDate());
    }
}
