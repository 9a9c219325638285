/*
 * Main catalog page: a toolbar with menu actions, a promo carousel, category tabs over a pager,
 * and a flipper that switches between content, loading and error. It forwards user actions to the
 * injected presenter and implements the view methods the presenter calls back to show data, change
 * state or navigate. The host Context must implement CatalogNavigationListener, which onAttach
 * checks; search, categories and catalog navigation go through it, while the filters, debug,
 * order-details and Horoshop screens are started directly. Views are bound in onCreateView and
 * released through unbinder, while injection, presenter attachment and the first load happen in d.
 */
package ru.cynetro.jin.ui.catalog.mainpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.analytics.trackers.catalog.CategorySelectionTracker;
import ru.cynetro.jin.data.model.CatalogTag;
import ru.cynetro.jin.data.model.Category;
import ru.cynetro.jin.data.model.Promo;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.debug.DebugActivity;
import ru.cynetro.jin.ui.filters.FiltersActivity;
import ru.cynetro.jin.ui.horoshop.HoroshopActivity;
import ru.cynetro.jin.ui.main.navigation.CatalogNavigationListener;
import ru.cynetro.jin.ui.orders.details.screen.OrderDetailsActivity;
import ru.cynetro.jin.util.BuildUtils;

import store.panda.client.R;

public class MainCatalogFragment extends Fragment implements MainCatalogView, PromoPagerAdapter.PromoClickListener {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.viewFlipper)
  ViewFlipper viewFlipper;
  @BindView(R.id.viewPagerMainCategories)
  ViewPager viewPagerMainCategories;
  @BindView(R.id.tabLayoutMainCategories)
  TabLayout tabLayoutMainCategories;
  @BindView(R.id.viewPagerPromos)
  UltraViewPager viewPagerPromos;
  @BindView(store.panda.client.R.id.buttonRetry)
  Button buttonRetry;

  @BindView(store.panda.client.R.id.viewRoot)
  ViewGroup viewRoot;

  Unbinder unbinder;

  @Inject
  MainCatalogPresenter presenter;

  /**
   * Holds the host Context cast in onAttach; openSearch, openCategories and openCatalog go through
   * it.
   */
  CatalogNavigationListener navigationListener;

  /**
   * Set only by showCategories and null until then; openFilters checks it before reading the
   * current category.
   */
  CategoriesPageAdapter categoriesAdapter;

  public static MainCatalogFragment newInstance() {
    return new MainCatalogFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // A host that does not implement the interface fails here at attach time, rather than later
      // at its first navigation call.
      navigationListener = (CatalogNavigationListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException("Activity must implement OnCatalogNavigationActivityListener");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_main, container, false);
    unbinder = ButterKnife.bind(this, view);
    toolbar.setNavigationIcon(store.panda.client.R.drawable.ic_side_menu_category);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.onNavigationClick();
      }
    });
    buttonRetry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.loadData();
      }
    });

    // The menu resource depends on the build type. The click handler below covers action_debug
    // either way and returns false for ids it does not handle.
    if (BuildUtils.isReleaseBuild()) {
      toolbar.inflateMenu(R.menu.catalog);
    } else {
      toolbar.inflateMenu(R.menu.catalog_debug);
    }
    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
          case R.id.action_filters:
            presenter.onFiltersClick();
            return true;
          case R.id.action_search:
            presenter.onSearchClick();
            return true;
          case R.id.action_debug:
            presenter.onDebugClick();
            return true;
          default:
            return false;
        }
      }
    });
    return view;
  }

  @Override
  public void tintDebugIcon(boolean isEnabled) {
    MenuItem debugMenuItem = toolbar.getMenu().findItem(R.id.action_debug);
    Drawable icon = debugMenuItem.getIcon();
    if (icon != null) {
      // mutate gives this icon its own drawable state, so the green or red filter does not tint
      // other users of the same drawable.
      icon.mutate();
      icon.setColorFilter(ContextCompat.getColor(getContext(), isEnabled
              ? R.color.green
              : R.color.red), PorterDuff.Mode.SRC_ATOP);
    }
  }

  @Override
  public void d(Bundle savedInstanceState) {
    super.d(savedInstanceState);
    ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
    // The presenter is attached before init and the data calls so it has a view to report results
    // to.
    presenter.attachView(this);
    presenter.init();
    Category category = null;
    // a category passed in the arguments is consumed only once
    if (getArguments() != null && getArguments().containsKey("ru.cynetro.jin.EXTRA.category")) {
      category = getArguments().getParcelable("ru.cynetro.jin.EXTRA.category");
      // Removing the key means a later run of this method loads the default data instead of
      // applying the same category again.
      getArguments().remove("ru.cynetro.jin.EXTRA.category");
    }
    // A passed category becomes a single category tag handed to onTagsSelected, which replaces the
    // plain loadData call.
    if (category != null) {
      final ArrayList<CatalogTag> catalogTags = new ArrayList<>();
      catalogTags.add(CatalogTag.createCategoryTag(category));
      presenter.onTagsSelected(catalogTags);
    } else {
      presenter.loadData();
    }
    presenter.start();

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 967 is the request code of the filters screen
    if (requestCode == 967 && resultCode == Activity.RESULT_OK) {
      // The filters screen returns its chosen tags under this key, and they reach the presenter
      // the same way promo and category tags do.
      final ArrayList<CatalogTag> catalogTags = data.getExtras().getParcelableArrayList("ru.cynetro.jin.EXTRA.filterResults");
      presenter.onTagsSelected(catalogTags);
    } else super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onPromoClick(Promo promo, int position) {
    ArrayList<CatalogTag> tags = new ArrayList<>();
    // A promo click becomes a single promo tag. The click is tracked with its carousel position
    // before the presenter reacts.
    tags.add(CatalogTag.createPromoTag(promo));

    Analytics.PromoEvents.trackPromoClick(promo, position);
    presenter.onTagsSelected(tags);
  }

  @Override
  public void f() {
    super.f();
    unbinder.unbind();
    // The field is nulled after unbinding because the same binding throws if it is unbound a
    // second time.
    unbinder = null;
    presenter.detachView();
  }

  @Override
  public void showBonusDialog(final String orderUid, String message) {
    // The content view is inflated with no parent because the dialog hosts it. The dialog is
    // created before the button listener so that the listener can dismiss it.
    LinearLayout dialogBonusForReviewView = (LinearLayout) u().inflate(R.layout.view_dialog_bonus_for_review, null);
    Button buttonDialogBonusForReview = (Button) dialogBonusForReviewView.findViewById(R.id.buttonDialogBonusForReview);
    AlertDialog.Builder builderBonus = new AlertDialog.Builder(getContext());
    builderBonus.setView(dialogBonusForReviewView);
    final AlertDialog bonusDialog = builderBonus.create();
    buttonDialogBonusForReview.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is dismissed first, then the presenter hears of the click and opens the
        // details of the order whose orderUid was captured.
        bonusDialog.dismiss();
        presenter.onBonusDialogButtonClick();
        presenter.openOrderDetails(orderUid);
      }
    });
    bonusDialog.show();
  }

  @Override
  public void openOrderDetails(String orderUid) {
    startActivity(OrderDetailsActivity.createStartIntent(getContext(), orderUid));
  }

  @Override
  public void showContent() {
    // Flipper children by index are 0 content, 1 loading and 2 error; each show method switches
    // only when a different child is showing.
    if (viewFlipper.getDisplayedChild() != 0) {
      viewFlipper.setDisplayedChild(0);
    }
  }

  @Override
  public void showError() {
    if (viewFlipper.getDisplayedChild() != 2) {
      viewFlipper.setDisplayedChild(2);
    }
  }

  @Override
  public void showLoading() {
    if (viewFlipper.getDisplayedChild() != 1) {
      viewFlipper.setDisplayedChild(1);
    }
  }

  @Override
  public void openDebug() {
    startActivity(DebugActivity.createStartIntent(getContext()));
  }

  @Override
  public void showPromos(List<Promo> promos) {
    com.m.i_2.a(viewRoot);
    viewPagerPromos.setVisibility(View.VISIBLE);
    viewPagerPromos.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
    PromoPagerAdapter adapter = new PromoPagerAdapter(getContext(), promos, this);
    viewPagerPromos.setAdapter(adapter);
    // The indicator, infinite loop and auto scroll are set up only when there is more than one
    // promo, so a single promo stays static. The two dp sizes are converted to pixels for the
    // screen density, so 8dp becomes 16px at density 2.0.
    if (promos.size() > 1) {
      viewPagerPromos.a();
      viewPagerPromos.getIndicator()
              .a(UltraViewPager.Orientation.HORIZONTAL)
              .c(ContextCompat.getColor(getContext(), R.color.brownish_grey))
              .d(ContextCompat.getColor(getContext(), R.color.cloudy_blue))
              .e((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()))
              .a(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
      viewPagerPromos.getIndicator().f(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
      viewPagerPromos.getIndicator().a();
      viewPagerPromos.setInfiniteLoop(true);
      // Auto scroll advances the carousel every 4000 ms.
      viewPagerPromos.setAutoScroll(4000);
    }
  }

  @Override
  public void hidePromos() {
    viewPagerPromos.setVisibility(View.GONE);
  }

  @Override
  public void showCategories(final List<Category> categories) {
    // Each call builds a new adapter from the given list and replaces any earlier one on the
    // pager.
    categoriesAdapter = new CategoriesPageAdapter(n(), categories, null, "main");
    com.m.i_2.a(viewRoot);
    viewPagerMainCategories.setAdapter(categoriesAdapter);
    tabLayoutMainCategories.setVisibility(View.VISIBLE);
    tabLayoutMainCategories.setupWithViewPager(viewPagerMainCategories);
    tabLayoutMainCategories.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used as an index into the same list the adapter was built from.
        CategorySelectionTracker.trackCategorySelected(categories.get(tab.getPosition()));
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    // The first category is tracked once up front. The list must not be empty, because get(0)
    // throws otherwise.
    CategorySelectionTracker.trackCategorySelected(categories.get(0));
  }

  @Override
  public void openSearch() {
    navigationListener.onOpenSearchActionListener();
  }

  @Override
  public void openFilters() {
    final ArrayList<CatalogTag> catalogTags = new ArrayList<>();
    // Filters open only after categories are loaded. The single tag sent is the category of the
    // pager's current page, and with no categories the call does nothing.
    if (categoriesAdapter != null && categoriesAdapter.getCount() > 0) {
      final Category category = categoriesAdapter.getCategory(viewPagerMainCategories.getCurrentItem());
      catalogTags.add(CatalogTag.createCategoryTag(category));
      startActivityForResult(FiltersActivity.createStartIntent(getContext(), catalogTags), 967);
    }
  }

  @Override
  public void openCategories() {
    navigationListener.onOpenCategoriesActionListener(null);
  }

  @Override
  public void openCatalog(ArrayList<CatalogTag> tags) {
    navigationListener.onOpenCatalogActionListener(tags);
  }

  @Override
  public void openHoroshop(int discountCode) {
    startActivity(HoroshopActivity.createStartIntent(getContext(), discountCode));
  }
}
