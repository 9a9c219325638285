/*
 * Connects a tag row holder's icon, title and delete button to its item view, and clears those
 * three fields again on unbind.
 */
package ru.cynetro.jin.ui.catalog.catalog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CatalogTagsAdapter$TagsViewHolder_ViewBinding<T extends CatalogTagsAdapter.TagsViewHolder>
        implements Unbinder {
    protected T target;

    public CatalogTagsAdapter$TagsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.imageViewTagIcon = Utils.b(source, R.id.imageViewTagIcon, "field 'imageViewTagIcon'", ImageView.class);
        target.textViewTagTitle = Utils.b(source, R.id.textViewTagTitle, "field 'textViewTagTitle'", TextView.class);
        target.imageButtonTagDelete = Utils.b(source, R.id.imageButtonTagDelete, "field 'imageButtonTagDelete'", ImageButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageViewTagIcon = null;
        target.textViewTagTitle = null;
        target.imageButtonTagDelete = null;

        this.target = null;
    }
}
