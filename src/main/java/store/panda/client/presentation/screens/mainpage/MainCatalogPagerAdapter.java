/*
 * Pager adapter that supplies one ProductsFragment per category, titled with the category title.
 * When a shop is set, the pages are scoped to that shop, and the optional source string is passed
 * to every page. As a FragmentStatePagerAdapter, it may destroy pages that are off screen and
 * later recreate them through getItem.
 */
package store.panda.client.presentation.screens.mainpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import store.panda.client.data.model.Category;
import store.panda.client.data.model.Shop;
import store.panda.client.presentation.screens.products.screen.ProductsFragment;

public class MainCatalogPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is stored as given, not copied, so positions match the caller's list; the main
     * screen's tab listener relies on this.
     */
    private List<Category> categories;
    private Shop shop;
    private String source;

    /**
     * This constructor leaves source null; the main screen uses the four-argument form with main.
     */
    public MainCatalogPagerAdapter(FragmentManager fm, List<Category> categories, Shop shop) {
        super(fm);
        this.categories = categories;
        this.shop = shop;
    }

    public MainCatalogPagerAdapter(FragmentManager fm, List<Category> categories, Shop shop, String source) {
        this(fm, categories, shop);
        this.source = source;
    }

    public Category getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        if (shop != null) {
            return ProductsFragment.createForShop(categories.get(position), shop, source);
        } else {
            return ProductsFragment.createForCategory(categories.get(position), source);
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getTitle();
    }

}
