/*
 * Shows one product parameter group: its title, the title of the chosen value and a wrapping list
 * of choosable values in a nested RecyclerView. The holder registers itself as the listener of the
 * values adapter. It turns each select or deselect into onVariantChanged on the outer listener,
 * tagged with the parameter's id and a true or false flag.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;

import ru.cynetro.jin.data.model.ParameterValue;
import ru.cynetro.jin.data.model.ProductParameter;
import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.catalog.productv2.adapter.ProductVariantChooseListener;
import ru.cynetro.jin.ui.catalog.productv2.adapter.ProductVariantsAdapter;
import ru.cynetro.jin.ui.catalog.productv2.adapter.item.ProductVariantItem;

import store.panda.client.R;

public class ProductVariantViewHolder extends BaseViewHolder implements ProductVariantsAdapter.BaseVariantViewHolder.VariantChooseListener {

  @BindView(R.id.textViewGroupTitle) TextView textViewGroupTitle;
  @BindView(R.id.textViewGroupValue) TextView textViewGroupValue;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;

  private final ProductVariantChooseListener chooseListener;
  /**
   * Created once per holder and refilled on each bind.
   */
  private final ProductVariantsAdapter variantsAdapter;
  /**
   * Holds the id of the bound parameter, not a product id; it is set on each bind and sent with
   * every change event.
   */
  private String productId;

  public ProductVariantViewHolder(View itemView, ProductVariantChooseListener onVariantsChooseChangedListener) {
    super(itemView);

    ButterKnife.bind(this, itemView);

    chooseListener = onVariantsChooseChangedListener;
    variantsAdapter = new ProductVariantsAdapter();
  }

  public void bindItem(ProductVariantItem productVariantItem) {
    final ProductParameter parameter = productVariantItem.getParameter();
    productId = parameter.getId();
    textViewGroupTitle.setText(parameter.getTitle());
    textViewGroupValue.setText(productVariantItem.getValueTitle());
    variantsAdapter.setVariants(parameter.getValues(), productVariantItem.getAvailableValues());
    // A null list is skipped rather than passed to the adapter.
    if(productVariantItem.getSelectedIds() != null) {
      variantsAdapter.setSelectedIds(productVariantItem.getSelectedIds());
    }

    variantsAdapter.setOnVariantChooseListener(this);

    RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
    // Turns off the cross-fade that the default animator plays on item changes, so a value redrawn
    // on selection changes in place.
    if (animator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }

    // Lays the values out in rows that wrap; a new manager is set on every bind.
    FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(itemView.getContext());
    recyclerView.setLayoutManager(layoutManager);

    recyclerView.setAdapter(variantsAdapter);
  }

  @Override
  public void bind(Object object) {
    bindItem((ProductVariantItem) object);
  }

  @Override
  public void onVariantSelected(ParameterValue value) {
    // true marks a selection, and false below marks a deselection of the same value.
    chooseListener.onVariantChanged(productId, value, true);
  }

  @Override
  public void onVariantDeselected(ParameterValue value) {
    chooseListener.onVariantChanged(productId, value, false);
  }
}
