/*
 * Shows the values of one product parameter as clickable chips, drawn with an image when the value
 * has a small image and as text otherwise. The adapter keeps one selected position (-1 for none)
 * and a set of ids, and passes both to each holder on bind. Ids in the set switch an item to its
 * alternate look: a different text color, or a visible overlay on images. Clicks are handled in
 * VariantViewHolder, which toggles the activated state, reports the new position back to this
 * adapter as a SelectionChangeListener and tells the choose listener which value was selected or
 * deselected.
 */
package ru.cynetro.jin.ui.catalog.product.productvariants;

import android.support.v4.content.ContextCompat;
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

import ru.cynetro.jin.data.d.ParameterValue;
import ru.cynetro.jin.util.ImageLoader;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class ProductVariantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SelectionChangeListener {
    /**
     * Stored by reference, not copied; setSelectedIds does not refresh the list, so a new set only
     * shows on the next bind.
     */
    private HashSet<String> selectedIds = new HashSet<>();
    private List<ParameterValue> variants = new ArrayList<>();
    private VariantViewHolder.VariantChooseListener variantChooseListener;
    /**
     * -1 means no chip is selected.
     */
    private int selectedPosition = -1;

    public void setSelectedIds(HashSet<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    /**
     * Takes the first value whose id equals selectedId: for ids [a, b, c] and selectedId "b" the
     * position is 1, and with no match or an empty list it stays -1. selectedId must be non-null
     * because equals is called on it.
     */
    public void setVariants(List<ParameterValue> variants, String selectedId) {
        selectedPosition = -1;
        for (int i = 0; i < variants.size(); i++) {
            if (selectedId.equals(variants.get(i).getId())) {
                selectedPosition = i;
                break;
            }
        }
        this.variants = variants;
        notifyDataSetChanged();
    }

    /**
     * Holders copy this listener when they are created, so set it before the list is laid out;
     * holders that already exist keep the old one.
     */
    public void setVariantChooseListener(VariantViewHolder.VariantChooseListener variantChooseListener) {
        this.variantChooseListener = variantChooseListener;
    }

    // view type 0 - variant with image, 1 - text variant
    @Override
    public int getItemViewType(int position) {
        // A null or empty small image gives the text type 1; any other value gives the image type
        // 0.
        return (!TextUtils.isEmpty(variants.get(position).getSmallImage())) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 come from getItemViewType, so the null default is never returned for
        // them.
        VariantViewHolder variantViewHolder = null;
        switch (viewType) {
            case 0:
                variantViewHolder = new ImageVariantViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_image_variant, parent, false), this, variantChooseListener);
                break;
            case 1:
                variantViewHolder = new TextVariantViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_text_variant, parent, false), this, variantChooseListener);
                break;
        }
        return variantViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the same value, so the cast matches the holder type
        // created for this position.
        int viewType = getItemViewType(position);
        ParameterValue value = variants.get(position);
        switch (viewType) {
            case 0:
                ImageVariantViewHolder imageVariantViewHolder = (ImageVariantViewHolder) holder;
                // The flag is true when this value's id is in selectedIds.
                imageVariantViewHolder.bind(value, selectedPosition, selectedIds.contains(value.getId()));
                break;
            case 1:
                TextVariantViewHolder textVariantViewHolder = (TextVariantViewHolder) holder;
                textVariantViewHolder.bind(value, selectedPosition, selectedIds.contains(value.getId()));
                break;
        }

    }


    @Override
    public int getItemCount() {
        return variants.size();
    }

    @Override
    public void selectPosition(int position) {
        // Holder clicks call this with the clicked position, or with -1 when the active chip is
        // clicked again.
        c(selectedPosition);
        selectedPosition = position;
    }

    public static class TextVariantViewHolder extends VariantViewHolder {
        @BindView(R.id.textViewVariant)
        TextView textViewVariant;

        public TextVariantViewHolder(View itemView, SelectionChangeListener selectionChangeListener
                , VariantViewHolder.VariantChooseListener variantChooseListener) {
            super(itemView, selectionChangeListener, variantChooseListener);
        }

        @Override
        public void bind(ParameterValue value, int selectedPosition, boolean multipleChoice) {
            super.bind(value, selectedPosition, multipleChoice);
            // Values whose ids are in selectedIds get the white_three color, and all others get
            // brownish_grey.
            if (!multipleChoice) {
                textViewVariant.setTextColor(ContextCompat.c(itemView.getContext(), R.color.brownish_grey));
            } else {
                textViewVariant.setTextColor(ContextCompat.c(itemView.getContext(), R.color.white_three));
            }
            textViewVariant.setText(value.getTitle());
            // Titles shorter than three characters, such as "XL", get vertical padding only and a
            // two-em width so short chips match in size. Longer ones, such as "Red", get 8dp on
            // every side and have their width limits reset, because a recycled holder may still
            // carry the ems width from a short title.
            if (value.getTitle().length() < 3) {
                textViewVariant.setPadding(0, ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(8));
                textViewVariant.setEms(2);
            } else {
                textViewVariant.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8));
                textViewVariant.setMinimumWidth(0);
                textViewVariant.setMinWidth(0);
                textViewVariant.setMaxWidth(Integer.MAX_VALUE);
            }
        }
    }

    public static class ImageVariantViewHolder extends VariantViewHolder {
        @BindView(R.id.imageViewVariant)
        ImageView imageViewVariant;

        @BindView(R.id.viewBlocked)
        View viewBlocked;

        public ImageVariantViewHolder(View itemView, SelectionChangeListener selectionChangeListener,
                                      VariantViewHolder.VariantChooseListener variantChooseListener) {
            super(itemView, selectionChangeListener, variantChooseListener);
        }

        @Override
        public void bind(ParameterValue value, int selectedPosition, boolean multipleChoice) {
            super.bind(value, selectedPosition, multipleChoice);
            // Reloaded on every bind because recycled holders may still show another value's
            // image.
            ImageLoader.loadImage(imageViewVariant, value.getSmallImage(), ViewUtils.dpToPx(1));
            // INVISIBLE rather than GONE keeps the overlay's space in the layout.
            if (multipleChoice) {
                viewBlocked.setVisibility(View.VISIBLE);
            } else {
                viewBlocked.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static class VariantViewHolder extends RecyclerView.ViewHolder {
        SelectionChangeListener selectionChangeListener;
        VariantChooseListener variantChooseListener;

        public VariantViewHolder(View view, SelectionChangeListener selectionChangeListener,
                                 VariantViewHolder.VariantChooseListener variantChooseListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.selectionChangeListener = selectionChangeListener;
            this.variantChooseListener = variantChooseListener;
        }

        public void bind(ParameterValue value, int selectedPosition, boolean multipleChoice) {
            // The activated state set here is what the click handler reads back to decide between
            // select and deselect.
            itemView.setActivated(selectedPosition == e());
            // The click listener is replaced on every bind so that it refers to the value now
            // shown in this recycled view.
            itemView.setOnClickListener((val) -> {
                boolean selected = itemView.isActivated();
                itemView.setActivated(!selected);
                // An active chip that is clicked reports -1 and onVariantDeselected; an inactive
                // one reports its position and onVariantSelected.
                if (selected) {
                    selectionChangeListener.selectPosition(-1);
                    variantChooseListener.onVariantDeselected(value);
                } else {
                    selectionChangeListener.selectPosition(e());
                    variantChooseListener.onVariantSelected(value);
                }
            });
        }

        /**
         * Implemented outside this adapter and called once per click, with the value that was
         * toggled.
         */
        public interface VariantChooseListener {
            void onVariantSelected(ParameterValue value);

            void onVariantDeselected(ParameterValue value);
        }
    }
}
