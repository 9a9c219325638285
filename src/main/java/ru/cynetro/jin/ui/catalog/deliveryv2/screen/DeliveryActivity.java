/*
 * Screen that lists delivery choices for a DeliveryModel passed in the start intent, and returns
 * the chosen variant to the caller. The presenter loads the rows and pushes them through setData
 * into DeliveryAdapter. Country and variant taps go back to the presenter together with the model.
 * When the presenter calls applyVariantSelection, the result is set and the screen closes.
 */
package ru.cynetro.jin.ui.catalog.deliveryv2.screen;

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

import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.catalog.deliveryv2.adapter.delivery.DeliveryAdapter;
import ru.cynetro.jin.ui.catalog.deliveryv2.adapter.delivery.entity.DeliveryItem;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class DeliveryActivity extends BaseDaggerActivity implements DeliveryView {

    private static final String EXTRA_INVENTORY = "inventory";
    public static final String EXTRA_RESULT = "extra_result";
    public static final String EXTRA_MARK_NEW_MODEL = "extra_mark_new_model";

    @Inject
    DeliveryPresenter presenter;

    private DeliveryAdapter deliveryAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Start the screen with this method, since getModel reads the model only from EXTRA_INVENTORY
     * and gets null if that extra is absent.
     */
    public static Intent createStartIntent(Context context, DeliveryModel model) {
        Intent intent = new Intent(context, DeliveryActivity.class);
        intent.putExtra(EXTRA_INVENTORY, model);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        activityComponent().inject(this);
        presenter.attachView(this);
        ButterKnife.bind(this);
        initViews();
        // The views and the adapter are set up before loading, so setData finds deliveryAdapter
        // non-null even if the presenter answers right away.
        presenter.loadDeliveries(getModel());
    }

    @Override
    protected void onDestroy() {
        // The view is detached before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void setData(List<DeliveryItem> entities) {
        deliveryAdapter.setItems(entities);
    }

    @Override
    public void applyVariantSelection(VariantSelection result) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT, result);
        intent.putExtra(EXTRA_MARK_NEW_MODEL, true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initViews() {
        toolbar.setTitle(R.string.delivery_title);
        ViewUtils.setupToolbar(this, toolbar);

        // Each lambda calls getModel at tap time, reading the model from the intent again instead
        // of keeping a reference to it.
        deliveryAdapter = new DeliveryAdapter(
                id -> presenter.selectCountry(getModel(), id),
                id -> presenter.selectVariant(getModel(), id)
        );

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(deliveryAdapter);
    }

    private DeliveryModel getModel() {
        return (DeliveryModel) getIntent().getParcelableExtra(EXTRA_INVENTORY);
    }
}
