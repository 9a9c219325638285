/*
 * Binds the eighteen views that ProductFragment uses to their layout ids and nulls every one of
 * them on unbind. These run from the app bar, image pager and product list to the timers, discount
 * labels, bottom view and error buttons. Every lookup is required, so a missing id throws out of
 * the constructor, leaving the fields before it already set.
 */
package store.panda.client.presentation.screens.product.product.screen;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;
import store.panda.client.presentation.screens.product.product.view.ProductBottomView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  /**
   * Lookups run in alphabetical field order, so an exception names the first missing field in that
   * order.
   */
  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // findRequiredView has no type argument: the container is needed only as a View, so no type
    // check is made.
    target.bottomViewContainer = Utils.findRequiredView(source, R.id.bottomViewContainer, "field 'bottomViewContainer'");
    target.buttonBackToCatalogue = Utils.findRequiredViewAsType(source, R.id.buttonBackToCatalogue, "field 'buttonBackToCatalogue'", Button.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    target.constraintLayoutProductInfo = Utils.findRequiredViewAsType(source, R.id.constraintLayoutProductInfo, "field 'constraintLayoutProductInfo'", ConstraintLayout.class);
    target.constraintLayoutViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayoutViewPagerContainer, "field 'constraintLayoutViewPagerContainer'", ConstraintLayout.class);
    target.productBottomView = Utils.findRequiredViewAsType(source, R.id.productBottomView, "field 'productBottomView'", ProductBottomView.class);
    target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recyclerViewProduct, "field 'recyclerViewProduct'", RecyclerView.class);
    // The root is typed ViewGroup, so a root id on a view that is not a group fails the type check
    // here.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    target.textViewAdditionalDiscountTimer = Utils.findRequiredViewAsType(source, R.id.textViewAdditionalDiscountTimer, "field 'textViewAdditionalDiscountTimer'", TextView.class);
    target.textViewAdditionalDiscountTitle = Utils.findRequiredViewAsType(source, R.id.textViewAdditionalDiscountTitle, "field 'textViewAdditionalDiscountTitle'", TextView.class);
    target.textViewDiscount = Utils.findRequiredViewAsType(source, R.id.textViewDiscount, "field 'textViewDiscount'", TextView.class);
    // This field is typed AppCompatTextView, narrower than the other text fields, so a plain
    // TextView at this id fails the check.
    target.textViewProductImagesCount = Utils.findRequiredViewAsType(source, R.id.textViewProductImagesCount, "field 'textViewProductImagesCount'", AppCompatTextView.class);
    target.textViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'textViewTimer'", TextView.class);
    target.toolbarProduct = Utils.findRequiredViewAsType(source, R.id.toolbarProduct, "field 'toolbarProduct'", Toolbar.class);
    // Like bottomViewContainer, the additional-discount block is held as an untyped View.
    target.viewAdditionalDiscount = Utils.findRequiredView(source, R.id.viewAdditionalDiscount, "field 'viewAdditionalDiscount'");
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    // The field is typed as the support-library ViewPager, so the layout must use that class or a
    // subclass of it.
    target.viewPagerProductImage = Utils.findRequiredViewAsType(source, R.id.viewPagerProductImage, "field 'viewPagerProductImage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProductFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the fragment holds no views once the binding is released; any code
    // that reads them afterwards sees null.
    target.appBarLayout = null;
    target.bottomViewContainer = null;
    target.buttonBackToCatalogue = null;
    target.buttonRetry = null;
    target.constraintLayoutProductInfo = null;
    target.constraintLayoutViewPagerContainer = null;
    target.productBottomView = null;
    target.recyclerViewProduct = null;
    target.rootView = null;
    target.textViewAdditionalDiscountTimer = null;
    target.textViewAdditionalDiscountTitle = null;
    target.textViewDiscount = null;
    target.textViewProductImagesCount = null;
    target.textViewTimer = null;
    target.toolbarProduct = null;
    target.viewAdditionalDiscount = null;
    target.viewFlipper = null;
    target.viewPagerProductImage = null;
  }
}
