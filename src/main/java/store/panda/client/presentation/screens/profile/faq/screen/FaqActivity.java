/*
 * Shows the FAQ screen. onCreate inflates the layout, injects and binds fields, attaches itself to
 * FaqPresenter as its FaqView, sets up the toolbar and a RecyclerView with a FaqAdapter, then asks
 * the presenter to load. The presenter calls showData back with the loaded list, which goes
 * straight to the adapter. When the adapter reports a clicked item, the list scrolls to it after a
 * short delay, and the presenter is detached in onDestroy.
 */
package store.panda.client.presentation.screens.profile.faq.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Faq;
import store.panda.client.domain.analytics.AnalyticsParam;
import store.panda.client.domain.analytics.AnalyticsTracker;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.profile.faq.view.faq.FaqAdapter;
import store.panda.client.presentation.views.ItemSpacingDecoration;

public class FaqActivity extends BaseDaggerActivity implements FaqView {

    /**
     * Milliseconds to wait before scrolling to a clicked FAQ item.
     */
    private static final int DELAY = 100;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    FaqPresenter presenter;
    private FaqAdapter faqAdapter;

    public static Intent createStartIntent(Context context) {

        // The analytics event fires when the intent is built, whether or not the activity is then
        // started.
        AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.TRANSITION_TO_FAQ, new AnalyticsParam[0]);

        return new Intent(context, FaqActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        // Runs before attachView below, which needs presenter to be non-null.
        activityComponent().inject(this);
        // Binding needs the views that setContentView has just inflated.
        ButterKnife.bind(this);
        presenter.attachView(this);
        toolbar.setTitle(getString(R.string.faq_title));

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Scroll to the clicked item after a short delay
        faqAdapter = new FaqAdapter(faq -> recyclerView.postDelayed(
                () -> recyclerView.smoothScrollToPosition(faqAdapter.getPosition(faq)), DELAY));

        // The adapter's click callback reads faqAdapter only once a click arrives, after the field
        // is set, and the position is looked up when the delayed scroll runs rather than at click
        // time.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(faqAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_white_three));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));

        // Loading starts last, so showData always finds the adapter already attached.
        presenter.loadFaq();
    }

    @Override
    public void showErrorState() {

    }

    @Override
    public void showData(List<Faq> faqList) {
        faqAdapter.setItems(faqList);
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in onCreate and runs before the activity's own teardown.
        presenter.detachView();
        super.onDestroy();
    }
}
