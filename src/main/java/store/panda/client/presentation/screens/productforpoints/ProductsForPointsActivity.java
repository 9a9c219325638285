/*
 * Screen for products bought with points: it shows the user's point balance above a
 * ProductsFragment. onCreate binds views, injects and attaches the presenter, and sends the
 * toolbar, how-it-works and history clicks to it. It then starts loading counters. The presenter
 * answers through showUserPoints, setCounters and the navigation methods. Both the back button and
 * the toolbar arrow go to the presenter's onBackClicked, which calls setResultAndFinish. That
 * returns the latest counters to the caller when they are known.
 */
package store.panda.client.presentation.screens.productforpoints;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.Counters;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.screen.BonusesInfoActivity;
import store.panda.client.presentation.screens.bonuses.bonushistory.BonusHistoryActivity;
import store.panda.client.presentation.screens.products.screen.ProductsFragment;
import store.panda.client.presentation.util.ToolbarUtils;

public class ProductsForPointsActivity extends BaseDaggerActivity implements ProductsForPointsView {

    @Inject
    ProductsForPointsPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textViewProductForPointsAmount)
    TextView textViewProductForPointsAmount;

    @BindView(R.id.textViewProductForPointsHowItWorks)
    TextView textViewProductForPointsHowItWorks;

    @BindView(R.id.buttonProductForPointsHistory)
    Button buttonProductForPointsHistory;

    /**
     * Key of the Counters returned in the result intent by setResultAndFinish.
     */
    public static final String EXTRA_COUNTERS = "ru.cynetro.jin.EXTRA.user";

    /**
     * Stays null until the presenter delivers freshly fetched counters; setResultAndFinish uses it
     * to choose the result code.
     */
    private Counters counters;

    public static Intent createStartIntent(Context context) {
        return new Intent(context, ProductsForPointsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_for_points);
        ButterKnife.bind(this);
        // Injection has to come before attachView on the next line; binding first is fine because
        // nothing bound uses the presenter before this point.
        activityComponent().inject(this);
        presenter.attachView(this);
        ToolbarUtils.initToolbar(this, toolbar);
        toolbar.setTitle(R.string.points_product_title);
        toolbar.setNavigationOnClickListener((v) -> presenter.onBackClicked());
        textViewProductForPointsHowItWorks.setOnClickListener((v) -> presenter.onHowItWorksClick());
        buttonProductForPointsHistory.setOnClickListener((v) -> presenter.onPointsHistoryClick());

        presenter.loadCounters();

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and replacing again would discard it for a new instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, ProductsFragment.createForPoints()).commit();
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Overridden so back goes through the presenter and the result is set; calling super here
     * would finish without a result.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackClicked();
    }

    @Override
    public void showUserPoints(int points) {
        // The count selects the plural form and is also formatted into it; for example, 5 picks
        // the form for five and inserts 5.
        final String pointsString = getResources().getQuantityString(R.plurals.points_amount_plurals, points, points);
        textViewProductForPointsAmount.setText(pointsString);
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
    public void setCounters(Counters counters) {
        this.counters = counters;
    }

    @Override
    public void setResultAndFinish() {
        // If the fetch has not finished or has failed, counters is still null and the caller gets
        // RESULT_CANCELED with no data. Otherwise it gets RESULT_OK with the counters under
        // EXTRA_COUNTERS.
        if (counters != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_COUNTERS, counters);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
