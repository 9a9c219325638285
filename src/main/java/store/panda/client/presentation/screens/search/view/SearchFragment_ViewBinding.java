/*
 * Binds SearchFragment's toolbar and title fields to views found by id, and nulls them on unbind.
 */
package store.panda.client.presentation.screens.search.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        // Throws with the field name if the toolbar id is missing or the view is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textViewToolbarTitle = Utils.findRequiredViewAsType(source, R.id.textViewToolbarTitle, "field 'textViewToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // Guards against a double unbind; target is cleared first so a repeat call hits this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.textViewToolbarTitle = null;
    }
}
