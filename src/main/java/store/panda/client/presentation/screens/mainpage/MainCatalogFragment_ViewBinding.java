/*
 * ButterKnife binding created by ButterKnife.bind in the fragment's onCreateView. The constructor
 * looks up each view by id in the inflated layout and assigns it to the matching fragment field,
 * and unbind later clears every one of those fields. The fragment keeps the returned Unbinder and
 * calls unbind in onDestroyView.
 */
package store.panda.client.presentation.screens.mainpage;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.MarkedTabLayout;
import store.panda.client.presentation.views.PandaoFloatingButton;

public class MainCatalogFragment_ViewBinding implements Unbinder {
  private MainCatalogFragment target;

  /**
   * findRequiredViewAsType fails with an error naming the field in its quoted description when the
   * id is missing from the layout or the view has another type.
   */
  public MainCatalogFragment_ViewBinding(MainCatalogFragment target, View source) {
    this.target = target;

    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.viewPagerMainCategories = Utils.findRequiredViewAsType(source, R.id.viewPagerMainCategories, "field 'viewPagerMainCategories'", ViewPager.class);
    target.tabLayoutMainCategories = Utils.findRequiredViewAsType(source, R.id.tabLayoutMainCategories, "field 'tabLayoutMainCategories'", MarkedTabLayout.class);
    target.imageViewJinLogo = Utils.findRequiredViewAsType(source, R.id.imageViewJinLogo, "field 'imageViewJinLogo'", ImageView.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    target.appBarLayoutMainCatalog = Utils.findRequiredViewAsType(source, R.id.appBarLayoutMainCatalog, "field 'appBarLayoutMainCatalog'", AppBarLayout.class);
    // The layout id floatingButtonMainScreen feeds the differently named field
    // floatingButtonFilters.
    target.floatingButtonFilters = Utils.findRequiredViewAsType(source, R.id.floatingButtonMainScreen, "field 'floatingButtonFilters'", PandaoFloatingButton.class);
  }

  @Override
  public void unbind() {
    MainCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.toolbar = null;
    target.viewFlipper = null;
    target.viewPagerMainCategories = null;
    target.tabLayoutMainCategories = null;
    target.imageViewJinLogo = null;
    target.buttonRetry = null;
    target.appBarLayoutMainCatalog = null;
    target.floatingButtonFilters = null;
  }
}
