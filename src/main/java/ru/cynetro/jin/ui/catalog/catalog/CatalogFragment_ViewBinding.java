/*
 * Connects CatalogFragment's annotated view fields to a given view and clears them again. The
 * constructor keeps the fragment as target and fills each field from the source view, keyed by its
 * resource id and paired with a field description. unbind nulls the same ten fields and then the
 * target.
 */
package ru.cynetro.jin.ui.catalog.catalog;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;

import store.panda.client.R;

public class CatalogFragment_ViewBinding<T extends CatalogFragment>
        implements Unbinder {
    /**
     * Null after unbind; a non-null value means the fields are still bound.
     */
    protected T target;

    public CatalogFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.viewFlipper = Utils.b(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.imageViewJinLogo = Utils.b(source, R.id.imageViewJinLogo, "field 'imageViewJinLogo'", ImageView.class);
        target.toolbar = Utils.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayoutCatalog = Utils.b(source, R.id.appBarLayoutCatalog, "field 'appBarLayoutCatalog'", AppBarLayout.class);
        target.buttonRetry = Utils.b(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        target.recyclerViewProducts = Utils.b(source, R.id.recyclerViewProducts, "field 'recyclerViewProducts'", EmptyRecyclerView.class);
        target.imageButtonClearTags = Utils.b(source, R.id.imageButtonClearTags, "field 'imageButtonClearTags'", ImageButton.class);
        target.viewTagsHolder = Utils.b(source, R.id.viewTagsHolder, "field 'viewTagsHolder'", ViewGroup.class);
        target.recyclerViewTags = Utils.b(source, R.id.recyclerViewTags, "field 'recyclerViewTags'", RecyclerView.class);
        target.viewEmptyCatalog = Utils.b(source, R.id.viewEmptyCatalog, "field 'viewEmptyCatalog'", EmptyView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of clearing twice, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping these references means the fragment no longer points at the released layout's
        // views.
        target.viewFlipper = null;
        target.imageViewJinLogo = null;
        target.toolbar = null;
        target.appBarLayoutCatalog = null;
        target.buttonRetry = null;
        target.recyclerViewProducts = null;
        target.imageButtonClearTags = null;
        target.viewTagsHolder = null;
        target.recyclerViewTags = null;
        target.viewEmptyCatalog = null;

        this.target = null;
    }
}
