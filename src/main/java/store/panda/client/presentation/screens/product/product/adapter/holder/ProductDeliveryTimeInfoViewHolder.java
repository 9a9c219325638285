/*
 * Shows one delivery-time line: the text and the icon both come from the entity's delivery-time
 * info, and the icon is loaded through ImageLoader.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.screens.product.product.adapter.ProductDeliveryTimeInfoEntity;
import store.panda.client.presentation.util.ImageLoader;

public class ProductDeliveryTimeInfoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.imageViewIcon)
    ImageView imageViewIcon;

    public ProductDeliveryTimeInfoViewHolder(final View itemView) {
        super(itemView);
        // Populates textViewTitle and imageViewIcon, which bind() needs.
        ButterKnife.bind(this, itemView);
    }

    public void bind(ProductDeliveryTimeInfoEntity productDeliveryTimeInfoEntity) {
        // Assumes getDeliveryTimeInfo() is non-null; a null here throws before anything is shown.
        textViewTitle.setText(productDeliveryTimeInfoEntity.getDeliveryTimeInfo().getText());
        ImageLoader.loadImage(imageViewIcon, productDeliveryTimeInfoEntity.getDeliveryTimeInfo().getIcon());
    }
}
