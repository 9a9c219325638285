package store.panda.client.presentation.screens.orders.details.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.orders.details.view.item.DetailsTypeItem;
import store.panda.client.presentation.util.PriceFormatter;

public class DetailsTypeViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewTypesValue)
    TextView textViewTypesValue;

    @BindView(R.id.textViewTypePrice)
    TextView textViewTypePrice;

    public DetailsTypeViewHolder(View itemView) {
        super(itemView);
        // Fills the two annotated TextViews. Calling bindDetails before this line has run would
        // throw NullPointerException.
        ButterKnife.bind(this,itemView);
    }

    /**
     * Bind type data.
     */
    public void bindDetails(DetailsTypeItem detailsTypeItem){
        textViewTypesValue.setText(detailsTypeItem.getTitle());
        textViewTypePrice.setText(PriceFormatter.formatPrice(detailsTypeItem.getProduct(),textViewTypePrice.getContext()));
    }

    /**
     * Accepts only a DetailsTypeItem. Any other item type throws ClassCastException here.
     */
    @Override
    public void bind(Object detailsTypeItem) {
        bindDetails((DetailsTypeItem)detailsTypeItem);
    }
}
