/*
 * Binds the radio button, title and container views of a CountryItemViewHolder by id, and nulls
 * them on unbind.
 */
package ru.cynetro.jin.ui.catalog.deliveryv2.adapter.country;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import store.panda.client.R;

public class CountryItemViewHolder_ViewBinding<T extends CountryItemViewHolder> implements Unbinder {
    protected T target;

    public CountryItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.radioButton = butterknife.a.c_2.b(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
        target.textViewTitle = butterknife.a.c_2.b(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        // viewContainer is a plain View, so this lookup is made without a class argument, unlike
        // the two lookups above it.
        target.viewContainer = butterknife.a.c_2.a(source, R.id.viewContainer, "field 'viewContainer'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws IllegalStateException, so each binding can
        // be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.radioButton = null;
        target.textViewTitle = null;
        target.viewContainer = null;

        this.target = null;
    }
}
