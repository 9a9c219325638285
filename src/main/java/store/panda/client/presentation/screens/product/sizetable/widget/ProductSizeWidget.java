/*
 * Shows a product's size tables in a sliding panel, with one tab per table. showWidget packs the
 * product id, product group and selected group id into arguments. onViewCreated reads them back
 * and asks the presenter to load the tables. The presenter then drives the view through
 * showLoading, showRetry, showContent, showSizeTables, showTab and dismissWidget. Loaded items go
 * into a pager adapter that creates a SizeItemFragment per item and titles each tab from that
 * item's size table, with the tab layout following the pager.
 */
package store.panda.client.presentation.screens.product.sizetable.widget;

import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.p;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.ProductGroup;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.product.sizetable.item.SizeItemFragment;
import store.panda.client.presentation.screens.product.sizetable.model.SizeTableItem;
import store.panda.client.presentation.views.sliding.SlidingFragment;

/**
 * Fragment which represents product size table widget.
 */

public class ProductSizeWidget extends SlidingFragment
        implements ProductSizeView {

    @Inject
    ProductSizePresenter presenter;

    @BindView(R.id.rootView)
    View rootView;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.progressBar)
    View progressBar;

    @BindView(R.id.retryView)
    View retryView;

    @BindView(R.id.buttonRetry)
    View buttonRetry;

    @BindView(R.id.contentView)
    View contentView;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private SizeTableAdapter pagerAdapter;

    /**
     * The keys written here must match those read in onViewCreated; selectedGroupId goes under
     * "extra_target_id" and is read back as selectedColorId.
     */
    public static void showWidget(FragmentManager fragmentManager, String productUid, ProductGroup productGroup, String selectedGroupId) {
        final ProductSizeWidget productSizeWidget = new ProductSizeWidget();
        final Bundle bundle = new Bundle();
        bundle.putString("extra_target_id", selectedGroupId);
        bundle.putParcelable("extra_group", productGroup);
        bundle.putString("extra_id", productUid);
        productSizeWidget.g(bundle);
        productSizeWidget.a(fragmentManager, "ProductSizeWidget");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_size, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseDaggerActivity) p()).activityComponent().inject(this);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        presenter.init();
        final Bundle bundle = getArguments();

        String productUid = bundle.getString("extra_id");
        ProductGroup productGroup = bundle.getParcelable("extra_group");
        String selectedColorId = bundle.getString("extra_target_id");
        presenter.loadSizeTables(productUid, productGroup, selectedColorId);
        // The lambda captures the three values read from the arguments, so every retry requests
        // exactly the same product, group and selection as the first load.
        buttonRetry.setOnClickListener(v -> presenter.loadSizeTables(productUid, productGroup, selectedColorId));
        pagerAdapter = new SizeTableAdapter(s());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void h() {
        super.h();
        setupSlidingView(rootView, 1);
    }

    @Override
    public void i() {
        presenter.detachView();
        super.i();
    }

    @Override
    protected int calculateHeight(Point point, int requestedHeight) {
        // The parent's height is capped at the size_table_height dimension; for example, with a
        // cap of 600, a found height of 900 gives 600 and a found height of 400 stays 400.
        int foundHeight = super.calculateHeight(point, requestedHeight);
        int maxHeight = (int) getResources().getDimension(R.dimen.size_table_height);
        return foundHeight >= maxHeight ? maxHeight : foundHeight;
    }

    @Override
    public void showLoading() {
        retryView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetry() {
        progressBar.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        // Only the loading and retry views are hidden here; contentView is bound but not changed
        // by any method in this class.
        retryView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSizeTables(List<SizeTableItem> items) {
        pagerAdapter.setItems(items);
    }

    @Override
    public void showTab(int position) {
        // Position 0 is ignored along with out-of-range values; with three tables, 1 and 2 switch
        // tabs while 0, 3 and -1 do nothing. Passing false makes the switch immediate, without a
        // smooth scroll.
        if (position > 0 && position < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void dismissWidget() {
        close();
    }

    @OnClick(R.id.viewClose)
    void onCloseButtonClicked() {
        close();
    }

    private class SizeTableAdapter extends p {

        /**
         * The adapter keeps its own list, so setItems copies the caller's items and later changes
         * to the caller's list do not reach the pager.
         */
        private List<SizeTableItem> items = new ArrayList<>();

        public SizeTableAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment from the item at that position, so position must be
            // below getCount.
            return SizeItemFragment.newInstance(items.get(position));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).getSizeTable().getTitle();
        }

        /**
         * A null list clears all tabs. notifyDataSetChanged then makes the pager, and through it
         * the tab layout, rebuild pages and titles.
         */
        public void setItems(List<SizeTableItem> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }
    }
}
