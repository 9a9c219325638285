/*
 * Hosts the delivery choice screen. It reads a DeliveryInventory from its start intent, asks the
 * presenter for the rows to show, and gives them to a single DeliveryAdapter. Row taps come back
 * through two callbacks that pass the inventory and the tapped selection to the presenter. The
 * presenter then either re-renders the list or calls applyVariantSelection, which returns the
 * selection as an activity result and closes the screen.
 */
package store.panda.client.presentation.screens.product.delivery.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.ToolbarUtils;
import store.panda.client.presentation.screens.product.delivery.adapter.delivery.DeliveryAdapter;
import store.panda.client.presentation.screens.product.delivery.adapter.delivery.model.DeliveryItem;

public class DeliveryActivity extends BaseDaggerActivity implements DeliveryView {

    /**
     * Private key, used to write the inventory in createStartIntent and to read it back in
     * getModel.
     */
    private static final String EXTRA_INVENTORY = "inventory";
    public static final String EXTRA_RESULT = "extra_result";
    public static final String EXTRA_MARK_NEW_MODEL = "extra_mark_new_model";

    @Inject DeliveryPresenter presenter;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private DeliveryAdapter deliveryAdapter;

    public static Intent createStartIntent(Context context, DeliveryInventory inventory) {
        Intent intent = new Intent(context, DeliveryActivity.class);
        intent.putExtra(EXTRA_INVENTORY, inventory);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        // Injection has to come before attachView, since presenter is null until it runs.
        activityComponent().inject(this);
        presenter.attachView(this);
        // Binding needs the layout that setContentView inflated above.
        ButterKnife.bind(this);
        initViews();
        // Runs last: loadDelivery calls setData synchronously, and setData uses deliveryAdapter,
        // so initViews must already have created it.
        presenter.loadDelivery(getModel());
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void setData(List<DeliveryItem> deliveryItems) {
        deliveryAdapter.setItems(deliveryItems);
    }

    @Override
    public void applyVariantSelection(VariantSelection variantSelection) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT, variantSelection);
        // Set to true on this path, which is the only place the screen sets a result.
        intent.putExtra(EXTRA_MARK_NEW_MODEL, true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initViews() {
        toolbar.setTitle(R.string.delivery_title);
        ToolbarUtils.setupToolbar((Activity) this, toolbar);
        // Both callbacks read the inventory from the intent at tap time instead of keeping a
        // reference. The first only refreshes the list; the second refreshes it and then ends the
        // screen with a result.
        deliveryAdapter = new DeliveryAdapter(selection -> presenter.updateSelection(getModel(), selection),
                selection -> presenter.selectVariant(getModel(), selection));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(deliveryAdapter);
    }

    private DeliveryInventory getModel() {
        return getIntent().getParcelableExtra(DeliveryActivity.EXTRA_INVENTORY);
    }
}
