/*
 * Assigns ProductSizeWidget's seven view fields from the inflated source view and hooks the close
 * button to onCloseButtonClicked. unbind reverses both steps. Every lookup is required, so binding
 * throws when any of these ids is missing from the layout or, for the pager and tab layout, has
 * the wrong type. The close view is kept only so its listener can be removed later.
 */
package store.panda.client.presentation.screens.product.sizetable.widget;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductSizeWidget_ViewBinding implements Unbinder {

    private ProductSizeWidget target;

    /**
     * Held only so unbind can remove the click listener set in the constructor; no field of the
     * widget receives this view.
     */
    private View viewClose;

    public ProductSizeWidget_ViewBinding(ProductSizeWidget target, View source) {
        this.target = target;

        View view;
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.retryView = Utils.findRequiredView(source, R.id.retryView, "field 'retryView'");
        target.buttonRetry = Utils.findRequiredView(source, R.id.buttonRetry, "field 'buttonRetry'");
        target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked'");
        viewClose = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks, so a double tap reaches
        // onCloseButtonClicked once. Inside it, target refers to the constructor parameter, not
        // the field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProductSizeWidget productSizeWidget = target;
        if (productSizeWidget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind hits the null check and throws instead of
        // running twice.
        target = null;

        productSizeWidget.rootView = null;
        productSizeWidget.viewPager = null;
        productSizeWidget.progressBar = null;
        productSizeWidget.retryView = null;
        productSizeWidget.buttonRetry = null;
        productSizeWidget.contentView = null;
        productSizeWidget.tabLayout = null;

        // The listener captured the widget itself, so it must be removed; otherwise a click after
        // unbind would still call onCloseButtonClicked on a widget whose view fields are now null.
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
