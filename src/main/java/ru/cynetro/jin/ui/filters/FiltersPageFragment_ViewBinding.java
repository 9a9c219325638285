/*
 * Binds the fragment's recyclerView and rootView fields from the inflated view by id. unbind nulls
 * them again and may be called only once per binding.
 */
package ru.cynetro.jin.ui.filters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import store.panda.client.R;

public class FiltersPageFragment_ViewBinding<T extends FiltersPageFragment> implements Unbinder {
    protected T target;

    public FiltersPageFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.recyclerView = butterknife.internal.Utils.b(source, R.id.recyclerView,
                "field 'recyclerView'", RecyclerView.class);
        target.rootView = butterknife.internal.Utils.a(source, R.id.rootView, "field 'rootView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.recyclerView = null;
        target.rootView = null;
        this.target = null;
    }
}
