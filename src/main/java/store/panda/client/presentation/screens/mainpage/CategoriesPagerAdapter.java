/*
 * Feeds a view pager one ProductsFragment page per category, built on demand from the category at
 * that position and titled with that category's title. Whether a shop was given picks the factory:
 * with one, pages come from createForShop; without one, from createForCategory. The optional tag
 * is passed to either factory.
 */
package store.panda.client.presentation.screens.mainpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import store.panda.client.data.model.Category;
import store.panda.client.data.model.Shop;
import store.panda.client.presentation.screens.products.screen.ProductsFragment;

public class CategoriesPagerAdapter extends FragmentStatePagerAdapter {

    private List<Category> categories;
    private Shop productsSource;
    /**
     * Stays null when the three-argument constructor is used; it is then passed on as null.
     */
    private String sourceTag;

    public CategoriesPagerAdapter(FragmentManager fm, List<Category> categories, Shop productsSource) {
        super(fm);
        // The list is stored, not copied, so later changes to it change page count and titles.
        this.categories = categories;
        this.productsSource = productsSource;
    }

    public CategoriesPagerAdapter(FragmentManager fm, List<Category> categories, Shop productsSource, String tag) {
        this(fm, categories, productsSource);
        sourceTag = tag;
    }

    public Category getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // A null shop, such as one passed to either constructor, sends every page through
        // createForCategory.
        if (productsSource != null) {
            return ProductsFragment.createForShop(categories.get(position), productsSource, sourceTag);
        } else {
            return ProductsFragment.createForCategory(categories.get(position), sourceTag);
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
