/*
 * Looks up the activity's toolbar and description text view by id in the inflated hierarchy and
 * writes them into its package-visible fields. unbind clears both fields and then the target.
 */
package ru.cynetro.jin.ui.catalog.productdescription;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductDescriptionActivity_ViewBinding<T extends ProductDescriptionActivity> implements Unbinder {
	protected T target;

	public ProductDescriptionActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
	}

	@Override public void unbind() {
		T target = this.target;
		// Because target is nulled at the end, a second unbind fails here instead of silently
		// doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.toolbar = null;
		target.textViewDescription = null;

		this.target = null;
	}
}
