/*
 * Binds one category into a list row: it sets the title, shows or hides the icon according to a
 * flag fixed at construction, and forwards row clicks to an optional listener. ButterKnife fills
 * the two view fields in the constructor, so bindCategory works only after construction and may
 * run again each time the row is recycled.
 */
package store.panda.client.presentation.screens.categories.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.Category;
import store.panda.client.presentation.util.CategoryIconHelper;
import store.panda.client.presentation.util.ImageLoader;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewCategoryTitle) TextView textViewCategoryTitle;
    @BindView(R.id.imageViewCategoryIcon) ImageView imageViewCategoryIcon;

    /**
     * TRUE shows the icon and FALSE hides it for every row this holder binds, whatever the
     * category holds.
     */
    private Boolean showIcon = null;
    private CategoryClickListener clickListener;

    public CategoryViewHolder(View itemView, Boolean showIcon, CategoryClickListener clickListener) {
        super(itemView);
        this.showIcon = showIcon;
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
    }

    public void bindCategory(final Category category) {
        textViewCategoryTitle.setText(category.getTitle());
        // null means: show the icon only when the category has one
        if (showIcon == null) {
            if (!TextUtils.isEmpty(category.getIcon())) {
                loadIcon(category);
            } else {
                hideIcon();
            }
        } else if (showIcon) {
            loadIcon(category);
        } else {
            hideIcon();
        }

        if(clickListener != null) {
            // A new listener is set on every bind, so a recycled row reports the category it
            // currently shows.
            itemView.setOnClickListener(view -> onCategoryClicked(category, view));
        }
    }

    private void onCategoryClicked(Category category, View view) {
        clickListener.onCategoryClick(category);
    }

    private void loadIcon(Category category) {
        // Visibility is restored here because a recycled row may have been hidden by an earlier
        // hideIcon.
        imageViewCategoryIcon.setVisibility(View.VISIBLE);
        // A false return means the helper set no icon for this category, so the icon string is
        // loaded as an image instead.
        if (!CategoryIconHelper.setCategoryIcon(imageViewCategoryIcon, category)) {
            ImageLoader.loadImage(imageViewCategoryIcon, category.getIcon());
        }
    }

    private void hideIcon() {
        imageViewCategoryIcon.setVisibility(View.GONE);
    }

    public interface CategoryClickListener {

        void onCategoryClick(Category category);
    }
}
