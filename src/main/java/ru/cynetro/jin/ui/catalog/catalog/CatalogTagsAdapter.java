/*
 * Feeds the horizontal tag strip, keeping its own copy of the tags and building one row per tag
 * from item_tag. updateTags computes a diff between the held and new lists before swapping the
 * contents, while clearTags empties the list outright. Each row shows the tag's title, an optional
 * icon and a delete button whose clicks go to the listener given to setDeleteListener.
 */
package ru.cynetro.jin.ui.catalog.catalog;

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

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.jin.data.model.CatalogTag;
import ru.cynetro.jin.data.model.Category;
import ru.cynetro.jin.util.ImageUrls;

import store.panda.client.R;

public class CatalogTagsAdapter extends RecyclerView.Adapter<CatalogTagsAdapter.TagsViewHolder> {

    /**
     * May be null, in which case delete clicks are ignored. Each holder captures the listener when
     * bound, so a listener set later reaches only rows bound afterwards.
     */
    private TagsViewHolder.OnTagDeleteListener deleteListener;
    /**
     * Owned list; updateTags copies entries into it rather than keeping the caller's list.
     */
    private List<CatalogTag> tags = new ArrayList<>();


    @Override
    public CatalogTagsAdapter.TagsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TagsViewHolder holder, int position) {
        bindTagViewHolder(holder, position);
    }

    public CatalogTagsAdapter.TagsViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        return new CatalogTagsAdapter.TagsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tag, parent, false));
    }

    public void bindTagViewHolder(CatalogTagsAdapter.TagsViewHolder holder, int position) {
        holder.bind(tags.get(position), deleteListener);
    }

    @Override
    public int a() {
        return tags.size();
    }

    public void setDeleteListener(TagsViewHolder.OnTagDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void updateTags(List<CatalogTag> newTags) {
        // The diff is built while tags still holds the old entries, which is why it comes before
        // clear. The result is handed this adapter only after the new entries are in place.
        android.support.v7.g.b_2.b_3 diffResult = android.support.v7.g.b_2.a(new TagsDiffCallback(tags, newTags));
        tags.clear();
        tags.addAll(newTags);
        diffResult.a(this);
    }

    public void clearTags() {
        tags.clear();
        c();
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

        public void bind(CatalogTag catalogTag, OnTagDeleteListener deleteListener) {
            // A tag without an icon URL hides the icon entirely.
            if (TextUtils.isEmpty(catalogTag.getIconUrl())) {
                imageViewTagIcon.setVisibility(View.GONE);
            } else {
                imageViewTagIcon.setVisibility(View.VISIBLE);

                // A type 3 tag whose object is the Category with id rootAllProducts shows a
                // bundled icon. Any other type 3 object must also be a Category, or the cast
                // fails.
                if (catalogTag.getType() == 3 && catalogTag.getObject() != null
                        && ((Category) catalogTag.getObject()).getId().equals("rootAllProducts")) {
                    imageViewTagIcon.setImageResource(R.drawable.ic_all);
                } else {
                    // Any other icon is loaded from the URL passed through ImageUrls.resolve.
                    com.c.a.g_2.b(a.getContext())
                            .a(ImageUrls.resolve(catalogTag.getIconUrl()))
                            .a()
                            .a(imageViewTagIcon);
                }

            }

            if (catalogTag.isDeletable()) {
                imageButtonTagDelete.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the row.
                imageButtonTagDelete.setVisibility(View.INVISIBLE);
            }

            textViewTagTitle.setText(catalogTag.getTitle());
            // The click listener is set again on each bind, so a recycled row reports the tag it
            // currently shows.
            imageButtonTagDelete.setOnClickListener(view -> {
                if (deleteListener != null) {
                    deleteListener.onTagDelete(catalogTag);
                }
            });
        }

        public interface OnTagDeleteListener {

            void onTagDelete(CatalogTag catalogTag);

        }
    }

}
