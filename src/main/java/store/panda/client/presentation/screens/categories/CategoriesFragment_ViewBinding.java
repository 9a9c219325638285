/*
 * Connects CategoriesFragment's list, page flipper, retry button and toolbar to the views of its
 * layout, and clears them again. The constructor looks up each required view by id and fails at
 * once if one is missing or of another type; unbind sets the four fields and the target to null
 * and throws if called a second time.
 */
package store.panda.client.presentation.screens.categories;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CategoriesFragment_ViewBinding implements Unbinder {
    private CategoriesFragment target;

    public CategoriesFragment_ViewBinding(CategoriesFragment categoriesFragment, View view) {
        this.target = categoriesFragment;
        categoriesFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        categoriesFragment.viewFlipper = Utils.findRequiredViewAsType(view, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        categoriesFragment.buttonRetry = Utils.findRequiredViewAsType(view, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        categoriesFragment.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        CategoriesFragment categoriesFragment = this.target;
        if (categoriesFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind throw instead of touching the fragment
        // again.
        this.target = null;
        categoriesFragment.recyclerView = null;
        categoriesFragment.viewFlipper = null;
        categoriesFragment.buttonRetry = null;
        categoriesFragment.toolbar = null;
    }
}
