/*
 * Shows one Category row: its title, an icon chosen by the showIcons setting, and a click that
 * reports the category to OnCategoryClickListener.
 */
package ru.cynetro.jin.ui.catalog.categories;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.model.Category;
import ru.cynetro.jin.util.ImageUrls;

import store.panda.client.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageViewCategoryIcon)
    ImageView imageViewCategoryIcon;
    @BindView(R.id.textViewCategoryTitle)
    TextView textViewCategoryTitle;

    /**
     * Has three states. null shows an icon only when the category has a non-empty icon value, true
     * always loads one, and false always hides it.
     */
    private Boolean showIcons;
    OnCategoryClickListener clickListener;

    public CategoryViewHolder(View itemView, Boolean showIcons, OnCategoryClickListener clickListener) {
        super(itemView);
        this.showIcons = showIcons;
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
    }

    public void bind(Category category) {
        textViewCategoryTitle.setText(category.getTitle());

        // The null check must come first, because testing showIcons directly while it is null
        // would throw on unboxing.
        if (showIcons == null) {
            if (TextUtils.isEmpty(category.getIcon())) {
                hideIcon();
            } else {
                loadIcon(category);
            }
        } else if (showIcons) {
            loadIcon(category);
        } else {
            hideIcon();
        }

        // With no listener the row gets no click handler. The lambda captures this category, so a
        // click reports the item that was bound last.
        if (clickListener != null) {
            itemView.setOnClickListener(view -> clickListener.onCategoryClick(category));
        }
    }

    private void loadIcon(Category category) {
        // Visibility is set back to VISIBLE because a recycled holder may still be GONE from an
        // earlier hideIcon.
        imageViewCategoryIcon.setVisibility(View.VISIBLE);
        // An icon value of "path" uses the local ic_all drawable. Any other value is turned into a
        // URL by ImageUrls.buildUrl and passed, together with the image view, to com.c.a.g_2.
        if ("path".equals(category.getIcon())) {
            imageViewCategoryIcon.setImageResource(R.drawable.ic_all);
        } else {
            com.c.a.g_2.b(itemView.getContext())
                    .a(ImageUrls.buildUrl(category.getIcon()))
                    .a(imageViewCategoryIcon);
        }
    }

    private void hideIcon() {
        imageViewCategoryIcon.setVisibility(View.GONE);
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(Category category);
    }
}
