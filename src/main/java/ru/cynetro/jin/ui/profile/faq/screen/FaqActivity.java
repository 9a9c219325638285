/*
 * Screen that lists FAQ headers in a vertical RecyclerView under a toolbar whose back arrow calls
 * onBackPressed. onCreate inflates the layout, injects the presenter, binds the views and attaches
 * itself to the presenter. It then builds the adapter and the dividers, and only then asks the
 * presenter to load data. The presenter answers through showData, which hands the headers to the
 * adapter. When the adapter reports a clicked header, a delayed call on the list looks up that
 * header's current position.
 */
package ru.cynetro.jin.ui.profile.faq.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.data.model.FaqHeader;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.profile.faq.view.faq.FaqAdapter;
import ru.cynetro.jin.ui.views.DividerDecoration;

import store.panda.client.R;

/**
 * For showing Faq information
 */
public class FaqActivity extends BaseDaggerActivity implements FaqView {

    /**
     * Delay in milliseconds, the unit postDelayed takes, between an item callback and the position
     * lookup on the list.
     */
    private static final int DELAY = 100;

    /**
     * The transition event is recorded each time the intent is built, whether or not the caller
     * then starts the activity.
     */
    public static Intent getStartIntent(Context context) {
        Analytics.trackEvent(Analytics.AnalyticsEvent.TRANSITION_TO_FAQ);
        return new Intent(context, FaqActivity.class);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Inject
    FaqPresenter presenter;

    private FaqAdapter faqAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // Must come before attachView, since the presenter field stays null until injection fills
        // it.
        activityComponent().inject(this);
        // Needs the layout from setContentView; binding throws if toolbar or recyclerView is
        // missing from it.
        ButterKnife.bind(this);

        presenter.attachView(this);

        toolbar.setTitle(getString(R.string.faq_title));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // after an item is expanded, scroll to it once the layout has settled
        faqAdapter = new FaqAdapter(item -> recyclerView.postDelayed(
                () -> recyclerView.c(faqAdapter.positionOf(item)), DELAY));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(faqAdapter);
        DividerItemDecoration dividerLine = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerLine.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_white_three));
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.addItemDecoration(new DividerDecoration(this));

        // Called last so that faqAdapter already exists if the presenter reaches showData during
        // this call.
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        // Undoes the attachView from onCreate.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showData(List<FaqHeader> faqHeaders) {
        faqAdapter.setItems(faqHeaders);
    }

    @Override
    public void showErrorState() {
    }
}
