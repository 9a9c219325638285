/*
 * Links a tag item's icon, title and delete button to the TagsViewBinder fields; all three are
 * required, so a layout missing any of them fails at bind time. unbind nulls the fields and the
 * target, and can be called only once before it throws.
 */
package store.panda.client.presentation.screens.catalog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class TagsViewBinder_ViewBinding implements Unbinder {
    private TagsViewBinder target;

    public TagsViewBinder_ViewBinding(TagsViewBinder target, View source) {
        this.target = target;

        target.imageViewTagIcon = Utils.findRequiredViewAsType(source, R.id.imageViewTagIcon, "field 'imageViewTagIcon'", ImageView.class);

        target.textViewTagTitle = Utils.findRequiredViewAsType(source, R.id.textViewTagTitle, "field 'textViewTagTitle'", TextView.class);

        target.imageButtonTagDelete = Utils.findRequiredViewAsType(source, R.id.imageButtonTagDelete, "field 'imageButtonTagDelete'", ImageButton.class);
    }

    @Override
    public void unbind() {
        TagsViewBinder target = this.target;
        // Nulling target first makes any later unbind call fail here instead of silently running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewTagIcon = null;
        target.textViewTagTitle = null;
        target.imageButtonTagDelete = null;
    }
}
