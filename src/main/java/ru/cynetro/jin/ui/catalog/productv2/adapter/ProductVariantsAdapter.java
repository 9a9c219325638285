/*
 * Shows a product's parameter values as a list of image cells or text cells and tracks which one
 * of them is picked. setVariants finds the picked position by id, and the adapter chooses an image
 * or text holder for each item. Each holder's click flips its own activated state, reports the new
 * position back through onSelectionChanged, and then tells the outside VariantChooseListener. A
 * separate id set from setSelectedIds changes how matching variants are drawn, independent of the
 * picked position.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter;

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

import ru.cynetro.jin.data.model.ParameterValue;
import ru.cynetro.jin.util.ImageLoader;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class ProductVariantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SelectionChangeListener {

    /**
     * Each variant whose id is in this set is bound with isSelected true. The image holder then
     * shows its overlay, and the text holder switches its text colour.
     */
    private HashSet<String> selectedIds = new HashSet<>();
    private List<ParameterValue> variants = new ArrayList<>();
    /**
     * Index into variants of the picked variant, or -1 when nothing is picked or the requested id
     * is not in the list.
     */
    private int selectedPosition = -1;
    private BaseVariantViewHolder.VariantChooseListener listener;

    public void setSelectedIds(HashSet<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    /**
     * Linear search for the first variant whose id equals selectedId. For example, ids [a, b, c]
     * with selectedId b give position 1, and an unknown id leaves -1. selectedId is dereferenced
     * here, so it must not be null.
     */
    public void setVariants(List<ParameterValue> variants, String selectedId) {
        // Reset first so that a position from the previous list never survives when the new list
        // lacks selectedId.
        selectedPosition = -1;
        for (int i = 0; i < variants.size(); i++) {
            if (selectedId.equals(variants.get(i).getId())) {
                selectedPosition = i;
                break;
            }
        }

        this.variants = variants;
        c();
    }

    public void setOnVariantChooseListener(BaseVariantViewHolder.VariantChooseListener listener) {
        this.listener = listener;
    }

    // Variants with neither an image nor a color are shown as text
    @Override
    public int getItemViewType(int position) {
        // Type 1 is used only when both fields are empty. A variant that has just a colour still
        // gets type 0 and is drawn from the tinted stub.
        if (TextUtils.isEmpty(variants.get(position).getSmallImage()) && TextUtils.isEmpty(variants.get(position).getColor())) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseVariantViewHolder viewHolder;
        // These cases must match the values from getItemViewType. Each holder keeps the listener
        // that is set when the holder is created, so setOnVariantChooseListener has to run before
        // holders are made for the listener to reach them.
        switch (viewType) {
            case 0:
                viewHolder = new ImageVariantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_variant_v2, parent, false), this, listener);
                break;
            case 1:
                viewHolder = new TextVariantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_variant_v2, parent, false), this, listener);
                break;
            default:
                throw new RuntimeException("Unsupported ViewHolder");
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the same position, so each cast below matches the holder
        // that onCreateViewHolder built for it.
        int viewType = getItemViewType(position);
        ParameterValue variant = variants.get(position);
        // The picked state comes from selectedPosition and the drawn state comes from selectedIds.
        // The two are independent, so one variant can be either, both or neither.
        switch (viewType) {
            case 0:
                ((ImageVariantViewHolder) holder).bind(variant, selectedPosition, selectedIds.contains(variant.getId()));
                break;
            case 1:
                ((TextVariantViewHolder) holder).bind(variant, selectedPosition, selectedIds.contains(variant.getId()));
        }
    }

    @Override
    public int getItemCount() {
        return variants.size();
    }

    @Override
    public void onSelectionChanged(int newSelectedPosition) {
        c(selectedPosition);
        selectedPosition = newSelectedPosition;
    }

    /**
     * Shared activation and click logic. Subclasses call super.bind first and then draw their own
     * content.
     */
    public static class BaseVariantViewHolder extends RecyclerView.ViewHolder {

        final SelectionChangeListener selectionListener;
        final VariantChooseListener variantListener;

        BaseVariantViewHolder(View itemView, SelectionChangeListener listener, VariantChooseListener variantListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.selectionListener = listener;
            this.variantListener = variantListener;
        }

        public void bind(ParameterValue variant, int selectedPosition, boolean isSelected) {
            // A cell is activated only when e() equals selectedPosition, so -1 leaves every cell
            // inactive.
            itemView.setActivated(selectedPosition == e());
            // The click toggles this cell's own activation. An active cell reports -1 and a
            // deselect, and an inactive one reports e() and a select. The adapter is always told
            // before the outside listener.
            itemView.setOnClickListener(v -> {
                boolean isActivated =  itemView.isActivated();
                itemView.setActivated(!isActivated);
                if (isActivated) {
                    selectionListener.onSelectionChanged(-1);
                    variantListener.onVariantDeselected(variant);
                } else {
                    selectionListener.onSelectionChanged (e());
                    variantListener.onVariantSelected(variant);
                }
            });
        }

        /**
         * Outside callback for picks and unpicks. It is invoked after the adapter has stored the
         * new position.
         */
        public interface VariantChooseListener {
            void onVariantSelected(ParameterValue variant);

            void onVariantDeselected(ParameterValue variant);
        }

    }

    /**
     * Draws a variant from its small image when there is one, otherwise from a stub drawable
     * tinted with the variant's colour string.
     */
    public static class ImageVariantViewHolder extends BaseVariantViewHolder {

        @BindView(R.id.imageViewVariant)
        ImageView imageViewVariant;
        @BindView(R.id.viewBlocked)
        View viewBlocked;

        public ImageVariantViewHolder(View itemView, SelectionChangeListener listener, VariantChooseListener variantListener) {
            super(itemView, listener, variantListener);
        }

        @Override
        public void bind(ParameterValue variant, int selectedPosition, boolean isSelected) {
            super.bind(variant, selectedPosition, isSelected);
            if (!TextUtils.isEmpty(variant.getSmallImage())) {
                ImageLoader.load(imageViewVariant, variant.getSmallImage(), ViewUtils.dpToPx(1));
            } else {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                // The exception goes to i.a.a_2.b, and the image view keeps whatever drawable it
                // already had.
                try {
                    Drawable d = android.support.v4.a.b_2.a(itemView.getContext(), R.drawable.ic_color_stub);
                    // SRC_ATOP paints the colour only over the stub's non-transparent pixels, so
                    // the stub's shape is kept.
                    d.setColorFilter(Color.parseColor(variant.getColor()), PorterDuff.Mode.SRC_ATOP);
                    imageViewVariant.setImageDrawable(d);
                } catch (IllegalArgumentException e) {
                    i.a.a_2.b(e);
                }
            }

            // INVISIBLE rather than GONE keeps the overlay's space in the layout, so the cell does
            // not change size.
            if (isSelected) {
                viewBlocked.setVisibility(View.VISIBLE);
            } else {
                viewBlocked.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Draws a variant as its title, sizing the text cell by the title's length.
     */
    public static class TextVariantViewHolder extends BaseVariantViewHolder {

        @BindView(R.id.textViewVariant)
        TextView textViewVariant;

        public TextVariantViewHolder(View itemView, SelectionChangeListener listener, VariantChooseListener variantListener) {
            super(itemView, listener, variantListener);
        }

        @Override
        public void bind(ParameterValue variant, int selectedPosition, boolean isSelected) {
            super.bind(variant, selectedPosition, isSelected);
            if (!isSelected) {
                textViewVariant.setTextColor(android.support.v4.a.b_2.c(itemView.getContext(), R.color.brownish_grey));
            } else {
                textViewVariant.setTextColor(android.support.v4.a.b_2.c(itemView.getContext(), R.color.white_three));
            }

            textViewVariant.setText(variant.getTitle());
            int padding = (int) itemView.getResources().getDimension(R.dimen.product_parameter_view_padding);
            // Titles under three characters, for example a two-letter one, get vertical padding
            // only and a width of two ems. Longer titles get padding on every side, and their
            // width limits are lifted.
            if (variant.getTitle().length() < 3) {
                textViewVariant.setPadding(0, padding, 0, padding);
                textViewVariant.setEms(2);
            } else {
                textViewVariant.setPadding(padding, padding, padding, padding);
                textViewVariant.setMinimumWidth(0);
                textViewVariant.setMaxWidth(Integer.MAX_VALUE);
            }

        }
    }

}
