/*
 * Binds one group of product parameters. The group title sits above a flow of selectable values,
 * with an optional info button. The values come from VariantFlowAdapter, which calls back into
 * this holder. The holder adds the group id stored by the last bind and forwards selections and
 * deselections to the VariantSelectListener. The info button forwards the group to the
 * ProductVariantInfoListener.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nex3z.flowlayout.FlowLayout;

import store.panda.client.R;
import store.panda.client.data.model.ProductParameter;
import store.panda.client.data.model.ProductParameterInfo;
import store.panda.client.data.model.ProductParameterValue;
import store.panda.client.presentation.screens.product.product.adapter.ProductParameterValueViewHolder;
import store.panda.client.presentation.screens.product.product.adapter.ProductVariantsEntity;
import store.panda.client.presentation.screens.product.product.adapter.VariantFlowAdapter;
import store.panda.client.presentation.screens.product.product.adapter.VariantSelectListener;

public class ProductVariantViewHolder extends RecyclerView.ViewHolder implements ProductParameterValueViewHolder.ParameterValueCallback {

    @BindView(R.id.textViewGroupTitle) TextView textViewGroupTitle;
    @BindView(R.id.textViewGroupValue) TextView textViewGroupValue;
    @BindView(R.id.flowLayout) FlowLayout flowLayout;
    @BindView(R.id.buttonInfo) Button buttonInfo;

    /**
     * One adapter per holder. It is reused across binds, and each bind repopulates it.
     */
    private final VariantFlowAdapter flowAdapter;
    private final VariantSelectListener selectionListener;
    private final ProductVariantInfoListener infoListener;

    /**
     * Colours are resolved once in the constructor rather than on each bind.
     */
    private final int coralRedColor;
    private final int blackColor;

    /**
     * Set on each bind and read by the selection callbacks, so callbacks report the group most
     * recently bound to this holder.
     */
    private String groupId;

    public ProductVariantViewHolder(View itemView, VariantSelectListener selectionListener,
            ProductVariantInfoListener infoListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        flowAdapter = new VariantFlowAdapter();
        this.selectionListener = selectionListener;
        this.infoListener = infoListener;

        coralRedColor = ContextCompat.getColor(itemView.getContext(), R.color.coral_red);
        blackColor = ContextCompat.getColor(itemView.getContext(), R.color.black);
    }

    public void bind(final ProductVariantsEntity productVariantsEntity) {
        ProductParameter productParameterGroup = productVariantsEntity.getProductParameterGroup();
        // Must be set before the flow adapter can report a selection, which is why it comes before
        // bindItems.
        groupId = productParameterGroup.getId();

        textViewGroupTitle.setText(productParameterGroup.getTitle());

        bindValue(productVariantsEntity);

        // This holder receives value callbacks and turns them into onValueChanged calls with the
        // group id.
        flowAdapter.setListener(this);
        // The adapter receives the selected id and the blocked ids, which it uses when building
        // the value views.
        flowAdapter.bindItems(flowLayout, productParameterGroup.getValues(),
                productVariantsEntity.getSelectedVariantId(), productVariantsEntity.getBlockedIds());

        ProductParameterInfo productParametrInfo = productParameterGroup.getProductParametrInfo();
        boolean hasInfo = productParametrInfo != null;
        // The info button is hidden when the group has no info.
        buttonInfo.setVisibility(hasInfo ? View.VISIBLE : View.GONE);

        if (hasInfo) {
            buttonInfo.setText(productParameterGroup.getProductParametrInfo().getTitle());
            buttonInfo.setOnClickListener(view -> onInfoClick(productParameterGroup, view));
        }
    }

    private void onInfoClick(ProductParameter productParameterGroup, View view) {
        infoListener.onInfoClick(productParameterGroup);
    }

    @Override
    public void onValueSelected(ProductParameterValue productParameterValue) {
        // true marks a selection, and false in onValueDeselected marks a deselection, for the same
        // group id.
        selectionListener.onValueChanged(groupId, productParameterValue, true);
    }

    @Override
    public void onValueDeselected(ProductParameterValue productParameterValue) {
        selectionListener.onValueChanged(groupId, productParameterValue, false);
    }

    private void bindValue(ProductVariantsEntity productVariantsEntity) {
        final String variantName = productVariantsEntity.getSelectedVariantName();
        // Three cases. With a name, the name is shown in black. With no name and state DISABLED,
        // the empty name is set in black. With no name in any other state, a prompt built from the
        // lowercased group title is shown, in black for state BLACK and coral red otherwise.
        if (TextUtils.isEmpty(variantName) && productVariantsEntity.getState() != ProductVariantsEntity.VariantState.DISABLED) {
            final String emptyText = textViewGroupValue.getResources().getString(R.string.product_empty_selector,
                    productVariantsEntity.getProductParameterGroup().getTitle().toLowerCase());
            textViewGroupValue.setText(emptyText);
            textViewGroupValue.setTextColor(productVariantsEntity.getState() == ProductVariantsEntity.VariantState.BLACK ?
                    blackColor : coralRedColor);
        } else {
            textViewGroupValue.setText(variantName);
            textViewGroupValue.setTextColor(blackColor);
        }
    }
}
