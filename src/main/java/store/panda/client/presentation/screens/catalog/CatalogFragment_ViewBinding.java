/*
 * Links CatalogFragment's view fields to views found by id in the root it is given;
 * ButterKnife.bind in onViewCreated constructs this binding. Required lookups fail with an
 * exception when the id is missing or the view has a different type. The logo lookup is optional
 * and leaves the field null instead, which is why the fragment checks it. unbind clears every
 * field and may be called only once.
 */
package store.panda.client.presentation.screens.catalog;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;
import store.panda.client.presentation.views.PandaoFloatingButton;

public class CatalogFragment_ViewBinding implements Unbinder {
    private CatalogFragment target;

    public CatalogFragment_ViewBinding(CatalogFragment target, View source) {
        this.target = target;

        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        // Optional lookup: a layout without this id gives null instead of an error.
        target.imageViewJinLogo = Utils.findOptionalViewAsType(source, R.id.imageViewJinLogo, "field 'imageViewJinLogo'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarCatalog, "field 'toolbar'", Toolbar.class);
        target.appBarLayoutCatalog = Utils.findRequiredViewAsType(source, R.id.appBarLayoutCatalog, "field 'appBarLayoutCatalog'", AppBarLayout.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        target.recyclerViewProducts = Utils.findRequiredViewAsType(source, R.id.recyclerViewProducts, "field 'recyclerViewProducts'", EmptyRecyclerView.class);
        // Looked up without a type, because the field is declared as a plain View.
        target.viewClearTags = Utils.findRequiredView(source, R.id.viewClearTags, "field 'viewClearTags'");

        target.viewTagsHolder = Utils.findRequiredViewAsType(source, R.id.viewTagsHolder, "field 'viewTagsHolder'", ViewGroup.class);
        target.recyclerViewTags = Utils.findRequiredViewAsType(source, R.id.recyclerViewTags, "field 'recyclerViewTags'", RecyclerView.class);

        target.viewEmptyCatalog = Utils.findRequiredViewAsType(source, R.id.viewEmptyCatalog, "field 'viewEmptyCatalog'", EmptyView.class);
        target.floatingButtonFilters = Utils.findRequiredViewAsType(source, R.id.floatingButtonFiltersScreen, "field 'floatingButtonFilters'", PandaoFloatingButton.class);
    }

    @Override
    public void unbind() {
        CatalogFragment target = this.target;
        // A second unbind throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewFlipper = null;
        target.imageViewJinLogo = null;
        target.toolbar = null;
        target.appBarLayoutCatalog = null;
        target.buttonRetry = null;
        target.recyclerViewProducts = null;
        target.viewClearTags = null;
        target.viewTagsHolder = null;
        target.recyclerViewTags = null;
        target.viewEmptyCatalog = null;
        target.floatingButtonFilters = null;
    }
}
