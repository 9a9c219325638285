/*
 * Shows the selected filter tags as rows, each with an optional icon, a title and a delete button.
 * setTags replaces the list and lets DiffUtil send only the row changes, while clearTags empties
 * it with a full refresh. Rows are filled by TagsViewHolder.bind, which gets the delete listener
 * current at bind time and routes delete clicks to it.
 */
package store.panda.client.presentation.screens.catalog;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.FilterTag;
import store.panda.client.presentation.util.ImageLoadingHelper;
import store.panda.client.presentation.util.ImageUrls;

public class CatalogTagsAdapter extends RecyclerView.Adapter<CatalogTagsAdapter.TagsViewHolder> {

    private List<FilterTag> tags = new ArrayList<>();
    private TagsViewHolder.OnTagDeleteListener deleteListener;

    @Override
    public TagsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(TagsViewHolder holder, int position) {
        holder.bind(tags.get(position), deleteListener);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public void setDeleteListener(TagsViewHolder.OnTagDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setTags(List<FilterTag> newTags) {
        // The diff must be computed before the list below is cleared and refilled, because
        // this.tags is the very list being changed; computed afterwards, it would compare the new
        // tags with themselves.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new TagsDiffCallback(this.tags, newTags));

        tags.clear();
        tags.addAll(newTags);
        diff.dispatchUpdatesTo(this);
    }

    public void clearTags() {
        tags.clear();
        notifyDataSetChanged();
    }

    public static class TagsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewTagIcon)
        ImageView imageViewTagIcon;
        @BindView(R.id.textViewTagTitle)
        TextView textViewTagTitle;
        @BindView(R.id.imageButtonTagDelete)
        ImageButton imageButtonTagDelete;

        public TagsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FilterTag tag, OnTagDeleteListener listener) {
            // Tags of type 3 or 6 that carry an object count as categories; the cast below runs
            // only for them, because && stops at a false isCategory.
            boolean isCategory = tag.getObject() != null &&
                    (tag.getType() == 3 || tag.getType() == 6);

            // A category icon from ImageLoadingHelper comes first; failing that, the tag's icon
            // URL is loaded, and with no URL the icon view is set to GONE.
            if (!(isCategory && ImageLoadingHelper.loadCategoryIcon(imageViewTagIcon, (Category) tag.getObject()))) {
                if (!TextUtils.isEmpty(tag.getIconUrl())) {
                    imageViewTagIcon.setVisibility(View.VISIBLE);
                    Glide.with(itemView.getContext())
                            .load(ImageUrls.buildUrl(tag.getIconUrl()))
                            .a()
                            .into(imageViewTagIcon);
                } else {
                    imageViewTagIcon.setVisibility(View.GONE);
                }
            } else {
                imageViewTagIcon.setVisibility(View.VISIBLE);
            }

            // INVISIBLE, unlike GONE, keeps the button's space in the row.
            imageButtonTagDelete.setVisibility(tag.isDeletable() ? View.VISIBLE : View.INVISIBLE);

            textViewTagTitle.setText(!TextUtils.isEmpty(tag.getTitle()) ? tag.getTitle() : tag.getParentTitle());

            // Set again on every bind because holders are reused; the lambda holds this row's tag,
            // and the null check covers rows bound while no listener was set.
            imageButtonTagDelete.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onTagDelete(tag);
                }
            });
        }

        public interface OnTagDeleteListener {

            void onTagDelete(FilterTag tag);
        }
    }

}
