/*
 * Shows a product's variant choices as rows: a header with photo, price and an amount selector,
 * one row per shown parameter, and a final delivery row. `setData` loads the product and an index
 * from parameter id to value id to the ids of variants carrying that value, seeds the selection
 * from the default variant and works out availability. Each tap on a value in a parameter row
 * comes back through `onVariantSelected`. That method updates the selection maps, drops
 * conflicting choices, recomputes the matched variant, its delivery option and the unavailable
 * values, then rebinds every row. The size listener is called inside `setData` when a default
 * variant is given, and the other listeners are captured when rows are created, so they are set
 * first.
 */
package ru.cynetro.jin.ui.catalog.product.productvariants;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import ru.cynetro.jin.data.d.DeliveryInfo;
import ru.cynetro.jin.data.d.Price;
import ru.cynetro.jin.data.d.Product;
import ru.cynetro.jin.data.d.ProductParameter;
import ru.cynetro.jin.data.d.ParameterValue;
import ru.cynetro.jin.data.d.ProductParameterInfo;
import ru.cynetro.jin.data.d.ProductVariant;
import ru.cynetro.jin.ui.cartandordering.CartActions;
import ru.cynetro.jin.ui.cartandordering.viewholders.CartItemViewHolder;
import ru.cynetro.jin.ui.cartandordering.viewholders.DeliveryViewHolder;
import ru.cynetro.jin.ui.views.CartOperationsView;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.ImageUrls;
import ru.cynetro.jin.util.PriceFormatter;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

/**
 * Implements `OnVariantsChooseChangedListener` so each parameter row can report a value being
 * chosen or cleared back to this adapter.
 */
public class ProductVariantsGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnVariantsChooseChangedListener {

    /**
     * Parameters in the order the product gives them, including a hidden warehouse parameter,
     * which the position arithmetic skips.
     */
    private List<ProductParameter> parameters = new ArrayList<>();
    private Product product;
    /**
     * Maps parameter id to chosen value id; a parameter missing from the map has nothing selected,
     * and the map's size is what the size listener reports.
     */
    private HashMap<String, String> selectedValueIds = new HashMap<>();
    /**
     * Maps parameter id to the chosen value's title; every put and remove is done in step with
     * `selectedValueIds`.
     */
    private HashMap<String, String> selectedValueTitles = new HashMap<>();
    /**
     * Maps parameter id to the value ids that no variant combines with the other current
     * selections; rebuilt by `updateAvailability` and handed to each parameter row.
     */
    private HashMap<String, HashSet<String>> unavailableValueIds = new HashMap<>();
    /**
     * Maps parameter id to value id to variant ids; intersecting these sets across the selected
     * values yields the variants matching a selection.
     */
    private HashMap<String, HashMap<String, HashSet<String>>> variantValueIndex = new HashMap<>();
    /**
     * Variant matching the current selection, or `defaultVariant` when none matches; it is null
     * until `setData` has run, so the getters below need `setData` first.
     */
    private ProductVariant selectedVariant;
    private ProductVariant defaultVariant;
    /**
     * Delivery option shown in the last row; reset to the matched variant's first delivery info on
     * every availability update.
     */
    private DeliveryInfo selectedDelivery;
    private SumChangedListener sumChangedListener;
    private SizeChangedListener sizeChangedListener;
    private VariantImageClickListener variantImageClickListener;
    private CartItemViewHolder.MaxAmountListener maxAmountClickListener;
    private InfoClickListener infoClickListener;
    private CartActions.CartClickListener deliveryListener;
    /**
     * Position in `parameters` of the hidden warehouse parameter; it is read only while
     * `hasWarehouseParam` is true and is not reset otherwise.
     */
    private int warehouseParamIndex;
    private boolean hasWarehouseParam;

    public String getSelectedVariantId() {
        return selectedVariant.getProductVariantId();
    }

    public String getSelectedWarehouseId() {
        return selectedVariant.getWarehouseId();
    }

    public String getSelectedIcon() {
        return selectedVariant.getIcon();
    }

    public void setSumChangedListener(SumChangedListener sumChangedListener) {
        this.sumChangedListener = sumChangedListener;
    }

    public void setSizeChangedListener(SizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    public void setVariantImageClickListener(VariantImageClickListener variantImageClickListener) {
        this.variantImageClickListener = variantImageClickListener;
    }

    public void setMaxAmountClickListener(CartItemViewHolder.MaxAmountListener maxAmountClickListener) {
        this.maxAmountClickListener = maxAmountClickListener;
    }

    public void setData(Product product, HashMap<String, HashMap<String, HashSet<String>>> variantValueIndex,
                        ProductVariant defaultVariant, InfoClickListener infoClickListener)
    {
        // All state is replaced; the listeners need to be set before this call, because seeding
        // the selection calls the size listener.
        parameters = product.getParametrs();
        this.variantValueIndex = variantValueIndex;
        this.product = product;
        this.infoClickListener = infoClickListener;
        // Reset so a product without a hidden warehouse parameter shows every parameter row.
        hasWarehouseParam = false;
        // a warehouse parameter with a single value is not shown as a row
        for (int i = 0; i < parameters.size(); i++) {
            ProductParameter parameter = parameters.get(i);
            if (parameter.getId().equals("warehouses13456")
                    && parameter.getValues().size() == 1)
            {
                // Only the first parameter that matches both the fixed id and a single value is
                // hidden.
                warehouseParamIndex = i;
                hasWarehouseParam = true;
                break;
            }
        }
        this.defaultVariant = defaultVariant;
        // Cleared so values from a previous product don't enter the intersections below.
        selectedValueIds.clear();
        selectedValueTitles.clear();

        // Seeding comes before `updateAvailability`, which picks the matched variant from the
        // seeded selection, and both come before the full refresh.
        initSelectedValues();
        updateAvailability();
        notifyDataSetChanged();
    }

    public void setDeliveryListener(CartActions.CartClickListener deliveryListener) {
        this.deliveryListener = deliveryListener;
    }

    public Product getProduct() {
        return product;
    }

    public DeliveryInfo getSelectedDelivery() {
        return selectedDelivery;
    }

    public void setSelectedDelivery(DeliveryInfo deliveryInfo) {
        selectedDelivery = deliveryInfo;
        // The delivery row comes after the header and the shown parameter rows, so with 3 shown
        // parameters it sits at position 4.
        notifyItemChanged(getVisibleParamCount() + 1);
    }

    private void initSelectedValues() {
        // With no default variant nothing is preselected and the size listener is not called.
        if (defaultVariant == null)
            return;

        for (ProductParameter parameter : defaultVariant.getParameters()) {
            List<ParameterValue> values = parameter.getValues();
            if (values == null || values.isEmpty())
                continue;
            // Preselects the first listed value of each default-variant parameter; parameters with
            // a null or empty value list stay unselected.
            selectedValueIds.put(parameter.getId(), values.get(0).getId());
            selectedValueTitles.put(parameter.getId(), values.get(0).getTitle());
        }
        // The total counts every product parameter, including the hidden warehouse one.
        sizeChangedListener.onSizeChanged(selectedValueIds.size(), product.getParametrs().size());
    }

    private int getVisibleParamCount()
    {
        // For example, 4 parameters with a hidden warehouse parameter give 3 rows.
        return parameters.size() + (hasWarehouseParam ? -1 : 0);
    }

    // Picks the variant matching the current selection and marks values that cannot be combined with it
    private void updateAvailability() {
        // The set first holds the variant ids matching every selection, and is later reused as the
        // scratch set for testing each value.
        HashSet<String> availableValues = new HashSet<>();
        if (selectedValueIds.size() > 0) {
            boolean first = true;
            // Intersects the variant sets of the selected values: color=red {v1,v2} and size=M
            // {v2,v3} give {v2}. Every selected parameter and value id must be a key in
            // `variantValueIndex`.
            for (String valueId : selectedValueIds.keySet()) {
                if (first) {
                    availableValues.addAll(variantValueIndex.get(valueId).get(selectedValueIds.get(valueId)));
                    first = false;
                } else {
                    availableValues.retainAll(variantValueIndex.get(valueId).get(selectedValueIds.get(valueId)));
                }
            }

            // This is the fallback when no product variant's id is in the intersection; here and
            // in the else branch, `defaultVariant` must be non-null with at least one delivery
            // info.
            selectedVariant = defaultVariant;
            selectedDelivery = defaultVariant.getDeliveryInfo().get(0);

            // Takes the first variant in product order whose id is in the intersection, together
            // with its first delivery option.
            for (int i = 0; i < product.getVariants().size(); i++) {
                if(availableValues.contains(product.getVariants().get(i).getId())) {
                    selectedVariant = product.getVariants().get(i);
                    selectedDelivery = product.getVariants().get(i).getDeliveryInfo().get(0);
                    break;
                }
            }

            // A value is unavailable when no variant has it together with the current values of
            // all the other selected parameters. The parameter's own selection is skipped, so
            // switching to a sibling value stays possible.
            for (String paramId : variantValueIndex.keySet()) {
                if (!unavailableValueIds.containsKey(paramId)) {
                    unavailableValueIds.put(paramId, new HashSet<>());
                }
                HashSet<String> unavailableSet = unavailableValueIds.get(paramId);
                unavailableSet.clear();
                for (String valueId : variantValueIndex.get(paramId).keySet()) {
                    // Each value's test starts from every variant that has any value of this
                    // parameter.
                    availableValues.clear();

                    for (String value : variantValueIndex.get(paramId).keySet()) {
                        availableValues.addAll(variantValueIndex.get(paramId).get(value));
                    }

                    for (String selectedParam : selectedValueIds.keySet()) {
                        if (!selectedParam.equals(paramId))
                            availableValues.retainAll(variantValueIndex.get(selectedParam).get(selectedValueIds.get(selectedParam)));
                    }
                    // Continuing the example for size: size L {v1} against color=red {v1,v2}
                    // leaves {v1}, so L stays available, while size S {v5} leaves nothing and is
                    // marked.
                    availableValues.retainAll(variantValueIndex.get(paramId).get(valueId));
                    if (availableValues.isEmpty()) {
                        unavailableSet.add(valueId);
                    }
                }
            }
        } else {
            // With nothing selected, a value is unavailable only when its variant set is empty.
            for (String paramId : variantValueIndex.keySet()) {
                if (!unavailableValueIds.containsKey(paramId)) {
                    unavailableValueIds.put(paramId, new HashSet<>());
                }
                unavailableValueIds.get(paramId).clear();
                for (String valueId : variantValueIndex.get(paramId).keySet()) {
                    if (variantValueIndex.get(paramId).get(valueId).isEmpty()) {
                        unavailableValueIds.get(paramId).add(valueId);
                    }
                }
            }
            selectedVariant = defaultVariant;
            selectedDelivery = defaultVariant.getDeliveryInfo().get(0);
        }
    }

    /**
     * Runs after `paramId` has been set to `valueId`, and drops other selections that share no
     * variant with the new value. It walks the selections in `HashMap` order, narrowing a running
     * set that starts from the new value's variants. A non-chosen parameter that empties the set
     * is queued for removal.
     */
    private void removeUnavailableParams(String paramId, String valueId) {
        HashSet<String> availableValues = new HashSet<>();
        List<String> paramsToRemove = new ArrayList<>();

        availableValues.addAll(variantValueIndex.get(paramId).get(valueId));
        boolean firstPass = true;
        for (String selectedParam : selectedValueIds.keySet()) {

            availableValues.retainAll(variantValueIndex.get(selectedParam).get(selectedValueIds.get(selectedParam)));

            if (availableValues.isEmpty() && !selectedParam.equals(paramId)) {
                paramsToRemove.add(selectedParam);
                // Until some other parameter has left the set non-empty, an emptied set is
                // refilled from the new value, so early selections are each tested against it
                // alone. After that the set stays empty, and every later other selection is
                // dropped too. For example, choosing size M {v2,v3} while color=blue {v4} is
                // selected empties the set, drops color and refills the set with {v2,v3}.
                if (firstPass) {
                    availableValues.addAll(variantValueIndex.get(paramId).get(valueId));
                }
            } else if (!selectedParam.equals(paramId)){
                firstPass = false;
            }
        }

        // Removal runs after the loop because removing keys from `selectedValueIds` while
        // iterating its key set would throw `ConcurrentModificationException`.
        for (int i = 0; i < paramsToRemove.size(); i++) {
            selectedValueIds.remove(paramsToRemove.get(i));
            selectedValueTitles.remove(paramsToRemove.get(i));
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Types: 0 is the header at position 0, 3 is the delivery row after the last parameter
        // row, 2 is a parameter with info, and 1 covers the rest.
        if (i == 0)
            return 0;
        if (i == getVisibleParamCount() + 1)
            return 3;

        // Maps a row to a parameter while skipping the hidden warehouse parameter: with the
        // warehouse at index 1, position 1 maps to `parameters[0]` and position 2 maps to
        // `parameters[2]`.
        boolean hasInfo = parameters.get(i - 1 + (hasWarehouseParam && i - 1 >= warehouseParamIndex ? 1 : 0)).getProductParametrInfo() != null;
        if (hasInfo)
            return 2;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 0: {
                // Header holders keep the listeners present when they were created, so listeners
                // set later don't reach holders that already exist.
                holder =
                        new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                                R.layout.item_variants_header, viewGroup, false), sumChangedListener, variantImageClickListener, maxAmountClickListener);
                break;
            }
            case 1: {
                // The adapter is passed as the listener, so value taps in this row arrive at
                // `onVariantSelected`.
                holder =
                        new VariantViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                                R.layout.item_variant_group, viewGroup, false), this);
                break;
            }
            case 3: {
                holder =
                        new DeliveryViewHolder(
                                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ordering_delivery, viewGroup, false), deliveryListener);
                break;
            }
            case 2: {
                holder =
                        new VariantViewHolderParametrized(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_variant_group_params, viewGroup, false), this, infoClickListener);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case 0: {
                ((HeaderViewHolder)viewHolder).bind(product, selectedVariant);
                break;
            }
            case 1:
            case 2: {
                // Empty strings are passed when this parameter has nothing selected.
                String id = "", title = "";
                // Uses the same mapping as `getItemViewType`, so the row type and the parameter
                // agree.
                ProductParameter parameter = parameters.get(i - 1 + (hasWarehouseParam && i - 1 >= warehouseParamIndex ? 1 : 0));
                if (selectedValueTitles.containsKey(parameter.getId())) {
                    title = selectedValueTitles.get(parameter.getId());
                }
                if (selectedValueIds.containsKey(parameter.getId())) {
                    id = selectedValueIds.get(parameter.getId());
                }
                // `VariantViewHolderParametrized` extends `VariantViewHolder` and overrides
                // `bind`, so the call runs the info-showing version for type 2 rows. The
                // unavailable set is null for a parameter missing from the variant index.
                if (viewHolder instanceof VariantViewHolder) {
                    ((VariantViewHolder)viewHolder)
                            .bind(parameter,
                                    title,
                                    id,
                                    unavailableValueIds.get(parameter.getId()));
                } else {
                    ((VariantViewHolderParametrized)viewHolder)
                            .bind(parameter,
                                    title,
                                    id,
                                    unavailableValueIds.get(parameter.getId()));
                }
                break;
            }
            // `selectedDelivery` is set by every `updateAvailability` call, so it is non-null once
            // `setData` has run.
            case 3: {
                ((DeliveryViewHolder)viewHolder).bind(selectedDelivery, selectedVariant.getDeliveryInfo(), selectedDelivery.getId(), true);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One header row, the shown parameter rows and one delivery row: 3 shown parameters give 5
        // items.
        return getVisibleParamCount() + 1 + 1;
    }

    @Override
    public void onVariantSelected(String paramId, ParameterValue value, boolean selected) {
        // Deselecting clears only this parameter; if no selection remains, `updateAvailability`
        // falls back to the default variant.
        if (!selected) {
            selectedValueIds.remove(paramId);
            selectedValueTitles.remove(paramId);
        } else {
            selectedValueIds.put(paramId, value.getId());
            selectedValueTitles.put(paramId, value.getTitle());
            // This needs the new value already in `selectedValueIds`, and it runs before the size
            // listener so the reported count reflects the pruning.
            removeUnavailableParams(paramId, value.getId());
        }
        sizeChangedListener.onSizeChanged(selectedValueIds.size(), product.getParametrs().size());
        // Recomputed before the full refresh so every row binds the new selection, the new
        // availability and the new matched variant.
        updateAvailability();
        notifyDataSetChanged();
    }

    /**
     * Row for one parameter: its title, the selected value's title and a wrapping list of its
     * values in a nested `ProductVariantsAdapter`, whose choose events are forwarded with this
     * row's parameter id.
     */
    public static class VariantViewHolder extends RecyclerView.ViewHolder implements ProductVariantsAdapter.VariantHolder.VariantChooseListener {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.textViewGroupValue)
        TextView textViewGroupValue;
        @BindView(R.id.textViewGroupTitle)
        TextView textViewGroupTitle;
        ProductVariantsAdapter valuesAdapter;
        OnVariantsChooseChangedListener valueChangedListener;
        /**
         * Parameter id from the last bind, attached to every forwarded event.
         */
        String groupId;


        public VariantViewHolder(View itemView, OnVariantsChooseChangedListener valueChangedListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.valueChangedListener = valueChangedListener;
            // One values adapter per holder, reused and refilled on each bind.
            valuesAdapter = new ProductVariantsAdapter();
        }

        public void bind(ProductParameter parameter, String selectedTitle, String selectedId, HashSet<String> unavailableIds) {
            groupId = parameter.getId();
            textViewGroupTitle.setText(parameter.getTitle());
            textViewGroupValue.setText(selectedTitle);

            valuesAdapter.setVariants(parameter.getValues(), selectedId);
            if (unavailableIds != null) {
                valuesAdapter.setSelectedIds(unavailableIds);
            }
            valuesAdapter.setVariantChooseListener(this);
            // Change animations are turned off so the value list redraws items in place when a
            // selection refreshes every row.
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            // A new `FlexboxLayoutManager` on each bind lays the values out in wrapping lines.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(itemView.getContext());
            recyclerView.setLayoutManager(flexboxLayoutManager);
            recyclerView.setAdapter(valuesAdapter);
        }

        @Override
        public void onVariantSelected(ParameterValue value) {
            // Both callbacks reach the adapter's `onVariantSelected`, with true for a selection
            // and false for a deselection.
            valueChangedListener.onVariantSelected(groupId, value, true);
        }

        @Override
        public void onVariantDeselected(ParameterValue variant) {
            valueChangedListener.onVariantSelected(groupId, variant, false);
        }
    }

    /**
     * Parameter row that also shows the parameter's info title and passes its content to
     * `InfoClickListener` when the arrow is tapped.
     */
    public static class VariantViewHolderParametrized extends VariantViewHolder {
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.viewArrowContainer)
        View viewArrowContainer;
        final InfoClickListener infoClickListener;

        public VariantViewHolderParametrized(View itemView, OnVariantsChooseChangedListener valueChangedListener, InfoClickListener infoClickListener) {
            super(itemView, valueChangedListener);
            this.infoClickListener = infoClickListener;
        }

        @Override
        public void bind(ProductParameter parameter, String selectedTitle, String selectedId, HashSet<String> unavailableIds) {
            super.bind(parameter, selectedTitle, selectedId, unavailableIds);
            // Non-null here, because the adapter creates this holder only for type 2, which
            // requires `getProductParametrInfo()` to be non-null.
            ProductParameterInfo productParameterInfo = parameter.getProductParametrInfo();
            textViewTitle.setText(productParameterInfo.getTitle());
            List<String> content = productParameterInfo.getContent();
            // The content list is captured at bind time, so a rebound holder reports its current
            // parameter's content.
            viewArrowContainer.setOnClickListener(v -> {
                infoClickListener.onInfoClick(content);
            });
        }
    }

    /**
     * Header row with the product title, price, first image and an amount selector bounded by the
     * variant's amount. Every amount change recomputes both totals and reports them through
     * `SumChangedListener`.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewPhoto)
        ImageView imageViewPhoto;
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewPrice)
        TextView textViewPrice;
        @BindView(R.id.cartOperationsView)
        CartOperationsView cartOperationsView;

        /**
         * Starts at 1 and is kept by the holder across binds, so switching variants keeps the
         * chosen amount unless the new variant's amount is lower.
         */
        int amount;
        Price price;
        /**
         * Created once and changed in place, so the listener receives the same two instances on
         * every call.
         */
        Price sumPrice;
        Price discountPrice;
        Price discountSumPrice;

        SumChangedListener sumChangedListener;
        VariantImageClickListener variantImageClickListener;
        CartItemViewHolder.MaxAmountListener maxAmountClickListener;

        public HeaderViewHolder(View itemView, SumChangedListener sumChangedListener, VariantImageClickListener variantImageClickListener,
                                CartItemViewHolder.MaxAmountListener maxAmountClickListener)
        {
            super(itemView);
            amount = 1;
            sumPrice = new Price();
            discountSumPrice = new Price();
            ButterKnife.bind(this, itemView);
            this.sumChangedListener = sumChangedListener;
            this.variantImageClickListener = variantImageClickListener;
            this.maxAmountClickListener = maxAmountClickListener;
        }

        public void bind(Product product, ProductVariant selectedVariant) {
            // Reset so a variant without a discount reports a discount total of 0.
            discountSumPrice.setPrice(0);
            // Clamps to the new variant's amount: an amount of 5 with a variant amount of 3
            // becomes 3.
            amount = Math.min(amount, selectedVariant.getAmount());
            textViewTitle.setText(product.getTitle());
            price = selectedVariant.getPrice();
            sumPrice.setCurrency(selectedVariant.getPrice().getCurrency());
            // For example, price 250 with amount 3 gives 750, and a discount price of 200 then
            // gives a discount total of 600.
            sumPrice.setPrice(price.getPrice() * amount);

            // A discount price of 0 counts as no discount.
            if (selectedVariant.getDiscountPrice() != null && selectedVariant.getDiscountPrice().getPrice() != 0) {

                textViewPrice.setText(PriceFormatter.formatPriceWithDiscount(selectedVariant.getPrice(), selectedVariant.getDiscountPrice(), itemView.getContext()));
                discountPrice = selectedVariant.getDiscountPrice();
                discountSumPrice.setCurrency(discountPrice.getCurrency());
                discountSumPrice.setPrice(discountPrice.getPrice() * amount);

            } else {

                textViewPrice.setText(PriceFormatter.formatPrice(selectedVariant.getPrice(), itemView.getContext()));
                // A null `discountPrice` tells the click handlers to leave the discount total
                // alone.
                discountPrice = null;

            }

            sumChangedListener.onSumChanged(sumPrice, discountSumPrice, amount);

            // Increase is disabled at the variant's amount and decrease at 1, matching the checks
            // in the click handler below.
            if (amount >= selectedVariant.getAmount()) {
                cartOperationsView.deactivateIncrease();
            } else {
                cartOperationsView.activateIncrease();
            }

            if (amount <= 1) {
                cartOperationsView.deactivateDecrease();
            } else {
                cartOperationsView.activateDecrease();
            }

            cartOperationsView.setAmount(amount);

            // Shows the first image; a variant without images passes an empty path.
            String imagePath = !selectedVariant.getImages().isEmpty() ? selectedVariant.getImages().get(0) : "";
            // The image is center-cropped and then given rounded corners with a 4 dp radius and no
            // margin.
            Glide.with(itemView.getContext())
                    .load(ImageUrls.buildImageUrl(imagePath))
                    .h()
                    .a(new Transformation[] {
                            new CenterCrop(itemView.getContext()),
                            new RoundedCornersTransformation(itemView.getContext(), ViewUtils.dpToPx(4), 0)
                    })
                    .into(imageViewPhoto);

            imageViewPhoto.setOnClickListener((v -> {
                // Opens the whole image list at position 0, but only when a listener is set and
                // the variant has images.
                if (variantImageClickListener != null && !selectedVariant.getImages().isEmpty()) {
                    variantImageClickListener.onVariantImageClick(0, selectedVariant.getImages());
                }
            }));

            // One handler serves the selector, branching on the clicked view's id; a new handler
            // is set on each bind, so it uses the variant from the latest bind.
            cartOperationsView.setOnClickListener((v) -> {
                switch (v.getId()) {
                    case R.id.imageButtonInc: {
                        // At the maximum the tap goes to `maxAmountClickListener` instead of
                        // raising the amount.
                        if (amount >= selectedVariant.getAmount()) {
                            maxAmountClickListener.onMaxAmountReached();
                        } else {
                            amount++;

                            cartOperationsView.setAmount(amount);

                            sumPrice.setPrice(price.getPrice() * amount);
                            if (discountPrice != null) {
                                discountSumPrice.setPrice(discountPrice.getPrice() * amount);
                            }

                            sumChangedListener.onSumChanged(sumPrice, discountSumPrice, amount);

                            if (amount >= selectedVariant.getAmount()) {
                                cartOperationsView.deactivateIncrease();
                            }

                            if (amount > 1) {
                                cartOperationsView.activateDecrease();
                            }
                        }
                        break;
                    }
                    case R.id.imageButtonDec: {
                        // This button never lowers the amount below 1.
                        if (amount != 1) {
                            amount--;
                            cartOperationsView.setAmount(amount);

                            sumPrice.setPrice(price.getPrice() * amount);
                            if (discountPrice != null) {
                                discountSumPrice.setPrice(discountPrice.getPrice() * amount);
                            }

                            sumChangedListener.onSumChanged(sumPrice, discountSumPrice, amount);

                            if (amount <= 1) {
                                cartOperationsView.deactivateDecrease();
                            }
                            if (amount < selectedVariant.getAmount()) {
                                cartOperationsView.activateIncrease();
                            }
                        }
                        break;
                    }
                    case R.id.layoutCartOperations: {
                        // The dialog gets the variant's amount, the current amount and 1. A chosen
                        // value replaces `amount` and updates the totals and button states the
                        // same way `bind` does.
                        Dialog dialog = DialogUtils.createAmountDialog(itemView.getContext(),
                                selectedVariant.getAmount(),
                                amount,
                                1,
                                new DialogUtils.AmountChooseListener() {
                                    @Override
                                    public void onAmountChosen(int chosenAmount) {
                                        amount = chosenAmount;
                                        cartOperationsView.setAmount(chosenAmount);

                                        sumPrice.setPrice(price.getPrice() * chosenAmount);
                                        if (discountPrice != null) {
                                            discountSumPrice.setPrice(discountPrice.getPrice() * chosenAmount);
                                        }

                                        sumChangedListener.onSumChanged(sumPrice, discountSumPrice, chosenAmount);

                                        if (chosenAmount >= selectedVariant.getAmount()) {
                                            cartOperationsView.deactivateIncrease();
                                        } else {
                                            cartOperationsView.activateIncrease();
                                        }

                                        if (chosenAmount <= 1) {
                                            cartOperationsView.deactivateDecrease();
                                        } else {
                                            cartOperationsView.activateDecrease();
                                        }
                                    }

                                    // Cancelling leaves the amount and the totals unchanged.
                                    @Override
                                    public void onCancel() {
                                    }
                                });
                        dialog.show();
                        break;
                    }
                }
            });
        }
    }

    /**
     * Receives the number of parameters with a selected value and the number of all product
     * parameters.
     */
    public interface SizeChangedListener {
        void onSizeChanged(int selected, int total);
    }

    /**
     * Receives the totals for the current amount; the discount total is 0 when the variant has no
     * discount.
     */
    public interface SumChangedListener {
        void onSumChanged(Price sumPrice, Price discountSumPrice, int amount);
    }

    public interface InfoClickListener {
        void onInfoClick(List<String> content);
    }

    /**
     * Receives the position to open and the variant's images; the header always passes 0.
     */
    public interface VariantImageClickListener {
        void onVariantImageClick(int position, List<String> images);
    }

}
