/*
 * Hosts the category picker. It reads three boolean flags from its start intent, turns them into
 * DeliveryOptions for the first CategoriesWithSuggestionsAndBrandsFragment, and then acts as that
 * fragment's navigation listener. Picking a category that has subcategories adds a fragment for it
 * on the back stack, so Back returns to the previous level. Picking a leaf returns a category to
 * the caller with RESULT_OK and finishes the activity. The catalog and search callbacks do nothing
 * here.
 */
package store.panda.client.presentation.screens.categories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.Tag;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.contract.DeliveryOptions;
import store.panda.client.presentation.screens.main.navigation.CatalogNavigationListener;

public class CategoriesActivity extends BaseDaggerActivity
    implements CatalogNavigationListener {

  public static final String EXTRA_SHOW_ALL_CATEGORIES = "ru.cynetro.jin.EXTRA.filter.showLocalCategories";
  public static final String EXTRA_SHOW_BEST_CATEGORY = "ru.cynetro.jin.EXTRA.filter.showBestCategory";
  public static final String EXTRA_FILTER_POINTS = "ru.cynetro.jin.EXTRA.filter.points";
  public static final String EXTRA_CATEGORY = "ru.cynetro.jin.EXTRA.category";

  /**
   * Argument names and extra keys differ. points goes under EXTRA_FILTER_POINTS, and
   * showLocalCategories goes under EXTRA_SHOW_ALL_CATEGORIES.
   */
  public static Intent createStartIntent(Context context, boolean points, boolean showLocalCategories, boolean showBestCategory) {
    Intent intent = new Intent(context, CategoriesActivity.class);
    intent.putExtra(EXTRA_FILTER_POINTS, points);
    intent.putExtra(EXTRA_SHOW_ALL_CATEGORIES, showLocalCategories);
    intent.putExtra(EXTRA_SHOW_BEST_CATEGORY, showBestCategory);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_categories);
    // ButterKnife.bind needs the content view set first, which is why it follows setContentView.
    ButterKnife.bind(this);
    activityComponent().inject(this);

    // Any extra that is absent reads as false.
    final boolean showPoints = getIntent().getBooleanExtra(EXTRA_FILTER_POINTS, false);
    final boolean showAllCategories = getIntent().getBooleanExtra(EXTRA_SHOW_ALL_CATEGORIES, false);
    final boolean showBestCategory = getIntent().getBooleanExtra(EXTRA_SHOW_BEST_CATEGORY, false);

    // On recreation the fragment manager restores the fragment itself.
    if (savedInstanceState != null) return;
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // The flags map onto the builder as follows: showAllCategories and showBestCategory to their
    // own setters and showPoints to forPoints. Express is always true.
    final DeliveryOptions deliveryOptions = new DeliveryOptions.DeliveryOptionsBuilder().setExpress(true).setShowAllCategories(showAllCategories).setShowBestCategory(showBestCategory).setForPoints(showPoints).build();
    transaction.add(R.id.fragmentContainer, CategoriesWithSuggestionsAndBrandsFragment.newInstance(deliveryOptions));
    transaction.commit();
  }

  /**
   * These navigation requests are ignored on this screen.
   */
  @Override
  public void onOpenCatalogActionListener(List<Tag> tags) {}

  public void onOpenSearchActionListener() {}

  @Override
  public void onOpenCatalogWithTabChange() {}

  @Override
  public void onOpenCategoriesActionListener(final Category category) {
    if (category.isHasSubcategories()) {
      // Arguments: no animation, add rather than replace, push onto the back stack, keep existing
      // entries. Only express and the category are set on these options.
      showTab(
          CategoriesWithSuggestionsAndBrandsFragment.newInstance(
              new DeliveryOptions.DeliveryOptionsBuilder()
                  .setExpress(true)
                  .setCategory(category)
                  .build()),
          false,
          true,
          true,
          false);
    } else {
      // Example: a leaf whose parent is P returns P, and a leaf with no parent returns itself.
      Category resultCategory = category.getParentCategory() != null ? category.getParentCategory() : category;
      Intent result = new Intent();
      result.putExtra(EXTRA_CATEGORY, resultCategory);
      setResult(RESULT_OK, result);
      finish();
    }
  }

  private void showTab(
      final Fragment newTab,
      boolean animate,
      boolean createInLayout,
      boolean addToBackStack,
      boolean clearBackStack) {

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (animate) {
      transaction.setCustomAnimations(android.R.anim.fade_in, 0);
    }
    if (clearBackStack) {
      // The back stack is popped right away, separately from the transaction being built.
      getSupportFragmentManager().popBackStack(null, 1);
    }
    if (createInLayout) {
      // Adding keeps the previous fragment in the container beneath the new one, whereas replace
      // removes it.
      transaction.add(R.id.fragmentContainer, newTab);
    } else {
      transaction.replace(R.id.fragmentContainer, newTab);
    }
    if (addToBackStack) {
      transaction.addToBackStack(null);
    }
    // An IllegalStateException from the final transaction call is caught and passed to Timber.e
    // instead of propagating.
    try {
      // commit throws IllegalStateException when called after the activity's state has been saved.
      transaction.commit();
    } catch (IllegalStateException e) {
      timber.log.Timber.e(e);
    }
  }

}
