/*
 * Hosts a CatalogFragment as a search screen, seeded with a list of catalog tags that the caller
 * passes in through the intent. createStartIntent logs the search action and stores the tags under
 * an extra key; onCreate reads them back under that same key and gives them, with the value 1, to
 * CatalogFragment.newInstance. The fragment is registered under the tag "CatalogFragment", which
 * onActivityResult uses to find it again and pass results on.
 */
package ru.cynetro.jin.ui.catalog.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import java.util.ArrayList;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.data.model.CatalogTag;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.catalog.catalog.CatalogFragment;

import store.panda.client.R;
import store.panda.client.analytics.AnalyticsParam;

public class SearchActivity extends BaseDaggerActivity implements CatalogFragment.OnCatalogActivityListener {

    /**
     * Both analytics calls run each time an intent is built, not when the screen opens, so
     * building an intent without launching it still records a search event.
     */
    public static Intent createStartIntent(Context context, ArrayList<CatalogTag> catalogTags) {
        Analytics.logEvent(Analytics.AnalyticsEvent.ACTION_SEARCH, new AnalyticsParam[0]);
        Analytics.trackEvent(Analytics.AnalyticsEvent.ACTION_SEARCH);
        Intent intent = new Intent(context, SearchActivity.class);
        // This key must match the one read in onCreate, or the fragment receives no tags.
        intent.putExtra("ru.cynetro.jin.EXTRA.catalogTags", catalogTags);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // The fragment is only added on first creation; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .b(R.id.viewFragmentsContainer, CatalogFragment.newInstance(1, getIntent().getExtras().<CatalogTag>getParcelableArrayList("ru.cynetro.jin.EXTRA.catalogTags")), "CatalogFragment")
                    .c();
        }
    }

    @Override
    public void onOpenMainCatalogActionListener() {
        // The fragment's request for the main catalog is handled by closing this screen.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand to the fragment found under the tag set in onCreate; if
        // none is attached, the result is dropped.
        Fragment catalogFragment = getSupportFragmentManager().findFragmentByTag("CatalogFragment");
        if (catalogFragment != null) {
            catalogFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
