/*
 * Binds the fragment's five view fields to views found by id under the given root view, and clears
 * them again on unbind.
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

public class CategoriesWithSuggestionsAndBrandsFragment_ViewBinding
    implements Unbinder {
  private CategoriesWithSuggestionsAndBrandsFragment target;

  public CategoriesWithSuggestionsAndBrandsFragment_ViewBinding(
      CategoriesWithSuggestionsAndBrandsFragment target, View source) {
    this.target = target;

    // findRequiredView and its typed variant throw if an id is missing, and the typed form also
    // throws if the view has the wrong class, so layout mismatches surface here.
    target.viewRoot = Utils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CategoriesWithSuggestionsAndBrandsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing target before the fields makes a second unbind call throw instead of running again.
    this.target = null;

    target.viewRoot = null;
    target.recyclerView = null;
    target.viewFlipper = null;
    target.buttonRetry = null;
    target.toolbar = null;
  }
}
