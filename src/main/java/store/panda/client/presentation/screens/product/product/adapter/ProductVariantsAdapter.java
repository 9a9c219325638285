/*
 * Lists a product's variants in a RecyclerView, drawing each as an image or colour swatch row or
 * as a text row, and keeps one activated position plus a set of ids drawn with an overlay or
 * alternate text colour. setVariants finds the activated position by id and redraws all rows. A
 * click in a holder flips its own activated state, reports the new position (or -1) through
 * onPositionChanged so the previously activated row is redrawn, and then notifies the
 * VariantActionListener. setListener has to run before holders are created, because each holder
 * keeps the listener it was given at creation.
 */
package store.panda.client.presentation.screens.product.product.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.ProductVariant;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.util.ToolbarUtils;

public class ProductVariantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PositionListener {

    /**
     * Ids whose image rows show the overlay or whose text rows use the alternate colour; this
     * holds just a reference to the caller's set.
     */
    private HashSet<String> selectedIds = new HashSet<>();

    private List<ProductVariant> variants;

    /**
     * Index of the activated variant, or -1 when none is activated.
     */
    private int selectedPosition;

    /**
     * Passed to each holder when it is created, so changing it later does not reach holders that
     * already exist.
     */
    private BaseVariantViewHolder.VariantActionListener listener;

    public ProductVariantsAdapter() {
        this.variants = new ArrayList<>();

        selectedPosition = -1;
    }

    /**
     * Does not notify the adapter; rows pick up the new set only when they are next bound.
     */
    public void setSelectedIds(HashSet<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    /**
     * The search calls equals on productSelectedId, so it must be non-null. The first matching id
     * wins: for ids [a, b, c] and "b" the position is 1, and with no match it stays -1.
     */
    public void setVariants(List<ProductVariant> variants, String productSelectedId) {
        selectedPosition = -1;

        for (int i = 0; i < variants.size(); i++) {
            if (productSelectedId.equals(variants.get(i).getId())) {
                selectedPosition = i;
                break;
            }
        }

        this.variants = variants;

        // A full refresh is needed because both the list and the activated position may have
        // changed.
        notifyDataSetChanged();
    }

    public void setListener(BaseVariantViewHolder.VariantActionListener listener) {
        this.listener = listener;
    }

    // 0 - variant shown as an image or a color swatch, 1 - variant shown as text
    @Override
    public int getItemViewType(int position) {
        // A variant with no image but a non-empty colour still gets type 0 and is drawn as a
        // tinted swatch. Only when both are empty is it a text row.
        if (!TextUtils.isEmpty(variants.get(position).getSmallImage()) || !TextUtils.isEmpty(variants.get(position).getColor())) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cases must match the values returned by getItemViewType; any other value throws.
        switch (viewType) {
            case 0:
                return new ImageVariantViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_variant_v2, parent, false),
                        ProductVariantsAdapter.this,
                        listener);
            case 1:
                return new TextVariantViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_variant_v2, parent, false),
                        ProductVariantsAdapter.this,
                        listener);
            default:
                throw new RuntimeException("Unsupported ViewHolder");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the same data, so the cast below matches the holder created
        // for this position.
        int viewType = getItemViewType(position);
        ProductVariant productVariant = variants.get(position);

        switch (viewType) {
            case 0:
                ImageVariantViewHolder imageVariantViewHolder = (ImageVariantViewHolder) holder;
                // The adapter-wide position is passed so the holder can compare it with its own
                // adapter position.
                imageVariantViewHolder.bind(productVariant, selectedPosition, selectedIds.contains(productVariant.getId()));
                break;
            case 1:
                TextVariantViewHolder textVariantViewHolder = (TextVariantViewHolder) holder;
                textVariantViewHolder.bind(productVariant, selectedPosition, selectedIds.contains(productVariant.getId()));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return variants.size();
    }

    @Override
    public void onPositionChanged(int position) {
        // notifyItemChanged receives the old position before it is overwritten. Swapping these two lines would
        // pass the new position instead.
        notifyItemChanged(selectedPosition);
        // Only the old row is notified here; the clicked row has already changed its own activated
        // state in the click handler.
        selectedPosition = position;
    }

    /**
     * Shared base for both row types: it binds views, keeps the adapter and listener, and sets up
     * click handling that toggles the row's activation.
     */
    public static class BaseVariantViewHolder extends RecyclerView.ViewHolder {

        final PositionListener adapter;
        final VariantActionListener listener;

        BaseVariantViewHolder(View itemView, PositionListener adapter, VariantActionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
            this.listener = listener;
        }

        public void bind(ProductVariant variant, int selectedPosition, boolean isSelected) {
            // A recycled holder's activation is reset on every bind, so it cannot carry over from
            // its previous position.
            itemView.setActivated(selectedPosition == getAdapterPosition());
            // Example: row 2 is activated and row 4 is clicked. Row 4 was not activated, so it
            // activates itself, and onPositionChanged(4) redraws row 2 as not activated and stores
            // 4. Clicking row 4 again reports -1 and a deselection.
            itemView.setOnClickListener(v -> {
                boolean wasSelected = itemView.isActivated();
                itemView.setActivated(!wasSelected);
                if (wasSelected) {
                    adapter.onPositionChanged(-1);
                    listener.onVariantDeselected(variant);
                } else {
                    adapter.onPositionChanged(getAdapterPosition());
                    listener.onVariantSelected(variant);
                }
            });
        }

        public interface VariantActionListener {
            void onVariantSelected(ProductVariant variant);

            void onVariantDeselected(ProductVariant variant);
        }

    }

    /**
     * Row for variants that have a small image or a colour; the overlay view reflects membership
     * in the adapter's id set.
     */
    public static class ImageVariantViewHolder extends BaseVariantViewHolder {

        @BindView(R.id.imageViewVariant)
        ImageView imageViewVariant;

        @BindView(R.id.viewBlocked)
        View viewBlocked;

        public ImageVariantViewHolder(View itemView, PositionListener adapter, VariantActionListener listener) {
            super(itemView, adapter, listener);
        }

        @Override
        public void bind(ProductVariant variant, int selectedPosition, boolean isSelected) {
            super.bind(variant, selectedPosition, isSelected);

            // A small image takes precedence; the colour is used only when the image is empty.
            if (!TextUtils.isEmpty(variant.getSmallImage())) {
                ImageLoader.loadImage(imageViewVariant, variant.getSmallImage(), ToolbarUtils.getImageOptions(1));
            } else {
                try {
                    // The stub drawable is tinted with the parsed colour. Color.parseColor throws
                    // IllegalArgumentException for text it cannot parse; the error is logged and
                    // the image view keeps whatever drawable it already had.
                    Drawable bg = android.support.v4.content.ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_color_stub);
                    bg.setColorFilter(Color.parseColor(variant.getColor()), PorterDuff.Mode.SRC_ATOP);
                    imageViewVariant.setImageDrawable(bg);
                } catch (IllegalArgumentException e) {
                    timber.log.Timber.e(e);
                }
            }

            if (isSelected) {
                viewBlocked.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the overlay's space in the layout.
                viewBlocked.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Row for variants with neither image nor colour; the text colour reflects membership in the
     * adapter's id set.
     */
    public static class TextVariantViewHolder extends BaseVariantViewHolder {

        @BindView(R.id.textViewVariant)
        TextView textViewVariant;

        public TextVariantViewHolder(View itemView, PositionListener adapter, VariantActionListener listener) {
            super(itemView, adapter, listener);
        }

        @Override
        public void bind(ProductVariant variant, int selectedPosition, boolean isSelected) {
            super.bind(variant, selectedPosition, isSelected);
            int textColorId;

            if (!isSelected) {
                textColorId = R.color.brownish_grey;
            } else {
                textColorId = R.color.white_three;
            }

            textViewVariant.setTextColor(android.support.v4.content.ContextCompat.getColor(itemView.getContext(), textColorId));

            textViewVariant.setText(variant.getTitle());

            int defaultPadding = (int) itemView.getResources().getDimension(R.dimen.product_parameter_view_padding);

            // Titles shorter than 3 characters, such as "S" or "XL", drop horizontal padding and
            // get a fixed width of 2 ems, so short labels line up. Longer titles get padding all
            // round, and the width limits set by setEms are reset because a recycled holder may
            // still carry them.
            if (variant.getTitle().length() < 3) {
                textViewVariant.setPadding(0, defaultPadding, 0, defaultPadding);
                textViewVariant.setEms(2);
            } else {
                textViewVariant.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
                textViewVariant.setMinimumWidth(0);
                textViewVariant.setMaxWidth(Integer.MAX_VALUE);
            }
        }

    }

}
