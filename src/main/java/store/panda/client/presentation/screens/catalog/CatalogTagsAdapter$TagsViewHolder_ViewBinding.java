/*
 * Connects a tag row's three views to the fields of CatalogTagsAdapter.TagsViewHolder and releases
 * them again. The constructor looks up each view by id inside the row and assigns it, and unbind
 * clears the fields and the target; unbind may run only once.
 */
package store.panda.client.presentation.screens.catalog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CatalogTagsAdapter$TagsViewHolder_ViewBinding implements Unbinder {
    private CatalogTagsAdapter.TagsViewHolder target;

    public CatalogTagsAdapter$TagsViewHolder_ViewBinding(CatalogTagsAdapter.TagsViewHolder tagsViewHolder, View view) {
        this.target = tagsViewHolder;
        // Each lookup fails at once if the row lacks the id or the view has another type, and the
        // quoted field name goes into that error.
        tagsViewHolder.imageViewTagIcon = Utils.findRequiredViewAsType(view, R.id.imageViewTagIcon, "field 'imageViewTagIcon'", ImageView.class);
        tagsViewHolder.textViewTagTitle = Utils.findRequiredViewAsType(view, R.id.textViewTagTitle, "field 'textViewTagTitle'", TextView.class);
        tagsViewHolder.imageButtonTagDelete = Utils.findRequiredViewAsType(view, R.id.imageButtonTagDelete, "field 'imageButtonTagDelete'", ImageButton.class);
    }

    @Override
    public void unbind() {
        CatalogTagsAdapter.TagsViewHolder tagsViewHolder = this.target;
        if (tagsViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        tagsViewHolder.imageViewTagIcon = null;
        tagsViewHolder.textViewTagTitle = null;
        tagsViewHolder.imageButtonTagDelete = null;
    }
}
