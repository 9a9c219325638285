/*
 * Connects six view fields of CreditCardsListActivity to views inside a given root: the toolbar,
 * view flipper, empty view, card list, add button and retry button. Each lookup checks the type
 * and fails if the id is missing or the view has another type. unbind nulls those fields and can
 * run only once, because the target is cleared on the first call and a second call throws. Until
 * the constructor runs, those fields are null, and the activity's onCreate uses them.
 */
package store.panda.client.presentation.screens.creditcards;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;

public class CreditCardsListActivity_ViewBinding implements Unbinder {
  private CreditCardsListActivity target;

  public CreditCardsListActivity_ViewBinding(CreditCardsListActivity target, View source) {
    // The target is kept so that unbind can clear this activity's fields later.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.viewEmptyCreditCards = Utils.findRequiredViewAsType(source, R.id.viewEmptyCreditCards, "field 'viewEmptyCreditCards'", EmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
  }

  @Override
  public void unbind() {
    CreditCardsListActivity target = this.target;
    // Clearing this.target before the fields makes any repeated unbind throw rather than run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewFlipper = null;
    target.viewEmptyCreditCards = null;
    target.recyclerView = null;
    target.fabAdd = null;
    target.buttonRetry = null;
  }
}
