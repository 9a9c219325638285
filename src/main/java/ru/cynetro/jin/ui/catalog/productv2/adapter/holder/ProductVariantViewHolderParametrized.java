/*
 * Adds an info button to the variant group. The button shows the title of the parameter info and
 * hands that info's content list to the holder listener on click. It gets a size-chart icon when
 * the parameter id is "size".
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter.holder;

import android.view.View;

import butterknife.BindView;

import java.util.List;

import ru.cynetro.jin.data.model.ProductParameterInfo;
import ru.cynetro.jin.ui.catalog.productv2.ProductHeaderButton;
import ru.cynetro.jin.ui.catalog.productv2.adapter.ProductVariantChooseListener;
import ru.cynetro.jin.ui.catalog.productv2.adapter.item.ProductVariantItem;

import store.panda.client.R;

public class ProductVariantViewHolderParametrized extends ProductVariantViewHolder {
  final ProductHolderListener infoClickListener;
  /**
   * Bound by the ButterKnife.bind call in the parent constructor, which looks up the binding for
   * the runtime class and so covers this button.
   */
  @BindView(R.id.buttonContent) ProductHeaderButton productHeaderButton;
  public ProductVariantViewHolderParametrized(View itemView,
                                              ProductVariantChooseListener onVariantsChooseChangedListener,

                                              ProductHolderListener infoClickListener) {
    super(itemView, onVariantsChooseChangedListener);
    this.infoClickListener = infoClickListener;

  }

  @Override public void bindItem(ProductVariantItem productVariantItem) {
    super.bindItem(productVariantItem);

    // getProductParametrInfo is dereferenced right away, so every parameter shown here needs it.
    final ProductParameterInfo productParametrInfo = productVariantItem.getParameter().getProductParametrInfo();

    productHeaderButton.setTitle(productParametrInfo.getTitle());
    final List<String> content = productParametrInfo.getContent();

    // content is taken at bind time, so a click passes the list of the item bound last.
    productHeaderButton.setOnClickListener(view -> infoClickListener.onContentClick(content));

    if(productVariantItem.getParameter().getId().equals("size")) {
      productHeaderButton.setIcon(R.drawable.ic_size_chart);
    }

  }


  @Override
  public void bind(Object object) {
    bindItem((ProductVariantItem) object);
  }


}
