/*
 * Shows the products that can be bought with points, together with the user's balance and links to
 * an explanation and to the points history. Taps and back navigation go to the injected presenter,
 * which drives the screen through the view methods. The counters the presenter hands over through
 * setCounters are returned to the caller as the activity result when setResultAndFinish runs.
 * Products come from a ProductsFragment placed in the container.
 */
package ru.cynetro.jin.ui.productforpoints;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.cynetro.jin.data.model.UserCounters;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.bonuses.bonusesinfo.BonusesInfoActivity;
import ru.cynetro.jin.ui.bonuses.bonushistory.BonusHistoryActivity;
import ru.cynetro.jin.ui.catalog.ProductsFragment;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class ProductsForPointsActivity extends BaseDaggerActivity implements ProductsForPointsView {

    /**
     * Result extra key under which the last UserCounters goes back to the caller; ProfileFragment
     * reads it for its points request.
     */
    public static final String EXTRA_COUNTERS = "ru.cynetro.jin.EXTRA.user";

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.textViewProductForPointsAmount) TextView textViewProductForPointsAmount;
    @BindView(R.id.textViewProductForPointsHowItWorks) TextView textViewProductForPointsHowItWorks;
    @BindView(R.id.buttonProductForPointsHistory) Button buttonProductForPointsHistory;

    @Inject ProductsForPointsPresenter presenter;

    /**
     * Holds whatever the presenter last passed to setCounters; stays null until then, which
     * decides the result code on finish.
     */
    private UserCounters counters;

    public static Intent createStartIntent(Context context) {
        return new Intent(context, ProductsForPointsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_for_points);
        ButterKnife.bind(this);

        activityComponent().inject(this);

        // Attach happens after injection, and before loadCounters below, so the presenter already
        // holds this view when loading starts.
        presenter.attachView(this);

        ViewUtils.initToolbar(this, toolbar);
        toolbar.setTitle(R.string.points_product_title);
        // Toolbar navigation and the system back button both go through presenter.onBackClicked
        // instead of finishing directly.
        toolbar.setNavigationOnClickListener(v -> presenter.onBackClicked());

        textViewProductForPointsHowItWorks.setOnClickListener(view -> presenter.onHowItWorksClicked());
        buttonProductForPointsHistory.setOnClickListener(view -> presenter.onHistoryClicked());

        presenter.loadCounters();

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, ProductsFragment.newMode3Instance())
                    .commit();
        }
    }

    @Override
    public void onDestroy() {
        // Detaches before super.onDestroy, so the presenter releases this view while its fields
        // are still set.
        presenter.detachView();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackClicked();
    }

    @Override
    public void showUserPoints(int pointsAmount) {
        // pointsAmount both picks the plural form and fills the format argument, so 5 selects the
        // form for 5 and inserts 5.
        String pointsText = getResources().getQuantityString(R.plurals.points_amount_plurals, pointsAmount, pointsAmount);
        textViewProductForPointsAmount.setText(pointsText);
    }

    @Override
    public void showHowItWorksScreen() {
        startActivity(BonusesInfoActivity.createStartIntent(this));
    }

    @Override
    public void showPointsHistoryScreen() {
        startActivity(BonusHistoryActivity.createStartIntent(this));
    }

    @Override
    public void setCounters(UserCounters counters) {
        this.counters = counters;
    }

    @Override
    public void setResultAndFinish() {
        // With no counters the caller gets RESULT_CANCELED and no data; otherwise it gets
        // RESULT_OK with the counters under EXTRA_COUNTERS.
        if(counters == null) {
            setResult(RESULT_CANCELED);
            finish();
        }
        else {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_COUNTERS, counters);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
