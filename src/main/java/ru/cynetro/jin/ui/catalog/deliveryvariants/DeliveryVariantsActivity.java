/*
 * Lists the delivery options for one cart item and returns the one the user taps. A caller builds
 * the Intent with createStartIntent, passing the options, the cart item id and optionally the
 * current choice. onCreate reads these back into the adapter, registers itself as the row listener
 * and attaches the presenter. A tap records the choice, returns it with the cart item id as
 * RESULT_OK and closes the screen, and the presenter is detached in onDestroy.
 */
package ru.cynetro.jin.ui.catalog.deliveryvariants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.data.model.DeliveryInfo;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.views.DividerItemDecoration;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

@Deprecated
public class DeliveryVariantsActivity extends BaseDaggerActivity implements DeliveryVariantViewHolder.OnDeliveryVariantClickListener, DeliveryVariantsView {

  /**
   * Keys the caller reads from the result Intent; the cart item id is echoed back so the result
   * can be matched to the item it belongs to.
   */
  public static final String EXTRA_CART_ITEM_ID = "ru.cynetro.jin.EXTRA.cartItemId";
  public static final String EXTRA_SELECTED_DELIVERY_VARIANT = "ru.cynetro.jin.EXTRA.selectedDeliveryVariant";

  /**
   * Keys used only between createStartIntent and onCreate to pass the option list and the
   * preselected id.
   */
  private static final String EXTRA_DELIVERY_VARIANTS = "ru.cynetro.jin.EXTRA.deliveryVariants";
  private static final String EXTRA_SELECTED_DELIVERY_VARIANT_ID = "ru.cynetro.jin.EXTRA.selectedDeliveryVariantId";

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @Inject
  DeliveryVariantsAdapter adapter;

  @Inject
  DeliveryVariantsPresenter presenter;

  /**
   * The list is cast to ArrayList, so a caller passing any other List implementation gets a
   * ClassCastException here.
   */
  public static Intent createStartIntent(Context context, String cartItemId, List<DeliveryInfo> deliveryInfoList, String selectedDeliveryVariantId) {
    Intent intent = new Intent(context, DeliveryVariantsActivity.class);
    intent.putParcelableArrayListExtra(EXTRA_DELIVERY_VARIANTS, (ArrayList<? extends Parcelable>) deliveryInfoList);
    // A null id leaves the extra absent, and onCreate then falls back to the null default when
    // reading it.
    if (selectedDeliveryVariantId != null) {
      intent.putExtra(EXTRA_SELECTED_DELIVERY_VARIANT_ID, selectedDeliveryVariantId);
    }
    intent.putExtra(EXTRA_CART_ITEM_ID, cartItemId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come before attachView and the adapter calls below, because both the
    // presenter and the adapter are injected fields.
    activityComponent().inject(this);
    setContentView(R.layout.activity_delivery_variants);
    ButterKnife.bind(this);
    presenter.attachView(this);
    ViewUtils.initToolbar(this, toolbar);
    toolbar.setTitle(R.string.delivery_title);
    List<DeliveryInfo> deliveryInfoList = getIntent().getExtras().getParcelableArrayList(EXTRA_DELIVERY_VARIANTS);
    String selectedDeliveryVariantId = getIntent().getExtras().getString(EXTRA_SELECTED_DELIVERY_VARIANT_ID, null);
    adapter.setDeliveryVariants(deliveryInfoList);
    adapter.setSelectedDeliveryVariantId(selectedDeliveryVariantId);
    adapter.setOnDeliveryVariantClickListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new DividerItemDecoration(this));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }

  @Override
  public void onDeliveryVariantClick(DeliveryInfo deliveryInfo) {
    // The adapter records the tapped option as selected before the result is built and the screen
    // finishes.
    adapter.setSelectedDeliveryVariantId(deliveryInfo.getId());
    Intent data = new Intent();
    data.putExtra(EXTRA_SELECTED_DELIVERY_VARIANT, deliveryInfo);
    // Read from the launching Intent, so the result carries the same cart item id the caller
    // passed in.
    data.putExtra(EXTRA_CART_ITEM_ID, getIntent().getExtras().getString(EXTRA_CART_ITEM_ID));
    setResult(Activity.RESULT_OK, data);
    finish();
  }
}
