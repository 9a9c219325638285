/*
 * Binds one category row: its title, an icon chosen by a three-way rule, and a click that reports
 * the category to a listener. The showIcons preset given at construction decides the icon on every
 * bind. loadIcon first tries ImageLoadingHelper and loads the category's icon URL only when that
 * returns false.
 */
package store.panda.client.presentation.screens.categories;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import store.panda.client.R;
import store.panda.client.data.model.Category;
import store.panda.client.presentation.util.ImageLoadingHelper;
import store.panda.client.presentation.util.ImageUrls;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    OnCategoryClickListener listener;
    /**
     * Null, true or false: null decides for each category, true always shows the icon and false
     * always hides it.
     */
    private Boolean showIcons;

    @BindView(R.id.textViewCategoryTitle)
    TextView textViewCategoryTitle;

    @BindView(R.id.imageViewCategoryIcon)
    ImageView imageViewCategoryIcon;

    public CategoryViewHolder(View itemView, Boolean showIcons, OnCategoryClickListener listener) {
        super(itemView);
        this.showIcons = showIcons;
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    public void bind(Category currentCategory) {
        textViewCategoryTitle.setText(currentCategory.getTitle());

        // without a preset, the icon is shown only when the category has one
        if (showIcons == null) {
            if (TextUtils.isEmpty(currentCategory.getIcon())) {
                hideIcon();
            } else {
                loadIcon(currentCategory);
            }
        } else if (showIcons) {
            loadIcon(currentCategory);
        } else {
            hideIcon();
        }

        // A holder built with a null listener never gets a click handler; otherwise the handler is
        // set again on each bind, so a click reports the category now shown.
        if (listener != null) {
            itemView.setOnClickListener(view -> listener.onCategoryClick(currentCategory));
        }
    }

    private void loadIcon(Category category) {
        imageViewCategoryIcon.setVisibility(View.VISIBLE);
        // A true result means the helper has set the icon itself, so the URL is loaded only on
        // false.
        if (!ImageLoadingHelper.loadCategoryIcon(imageViewCategoryIcon, category)) {
            Glide.with(itemView.getContext())
                    .load(ImageUrls.buildUrl(category.getIcon()))
                    .into(imageViewCategoryIcon);
        }
    }

    private void hideIcon() {
        imageViewCategoryIcon.setVisibility(View.GONE);
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(Category category);
    }
}
