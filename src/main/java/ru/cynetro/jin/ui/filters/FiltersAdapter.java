/*
 * Builds the filter screen's list: a category row at position 0, a sort row at 1, a price row at 2
 * when a price range is set, then filter items, with boolean filters shown as check boxes and all
 * other items handed to the superclass. Holders write choices back through this adapter's
 * ApplyingFilterChangeListener methods, and price rows also record values in selectedRangeParams
 * through RangeParamsManagerImpl. update must run before rows bind, since it supplies the state
 * they read, and the listener setters must run before rows are created, since holders capture
 * listeners then.
 */
package ru.cynetro.jin.ui.filters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ru.cynetro.jin.data.model.BooleanFilter;
import ru.cynetro.jin.data.model.Category;
import ru.cynetro.jin.data.model.FilterGroup;
import ru.cynetro.jin.data.model.FilterOptions;
import ru.cynetro.jin.data.model.FilterSettings;
import ru.cynetro.jin.data.model.Price;
import ru.cynetro.jin.data.model.SubFilter;
import ru.cynetro.jin.util.NumberUtils;
import ru.cynetro.jin.util.PriceFormatter;

import store.panda.client.R;

public class FiltersAdapter extends com.b.a.a.a_2 implements ApplyingFilterChangeListener {

    /**
     * Row view types for the header rows and boolean filters; any other row takes the superclass's
     * view type for its item index.
     */
    private static final int TYPE_HEADER_SORT = 2;
    private static final int TYPE_HEADER_PRICE = 3;
    private static final int TYPE_BOOLEAN_FILTER = 4;
    private static final int TYPE_HEADER_CATEGORY = 5;

    /**
     * Selected boolean filters, set by update; must be non-null before applyFilter, resetFilters
     * or a boolean row bind.
     */
    private FilterOptions filters;
    /**
     * Holds "", "price_acs" or "price_desc" as written by SortingViewHolder; must be non-null when
     * the sort row binds, because its switch on a null String throws NullPointerException.
     */
    private String sortOrder;

    /**
     * Chosen price bounds, with -1 meaning not set; RangeFilterViewHolder.bind lifts an unset or
     * too-low minimum to the range floor and replaces an out-of-range maximum with the range
     * ceiling.
     */
    private float minPrice = -1;
    private float maxPrice = -1;
    /**
     * Available price span; when null the price row is left out of getItemCount, getItemIndex and
     * getItemViewType, and the price getters return null or false.
     */
    private FilterSettings priceRange;

    /**
     * Selects the blue layout variant in inflateView; the category row ignores it.
     */
    private boolean blueTheme;
    private Category category;

    private EditDoneListener editDoneListener;
    private CategoryClickListener categoryClickListener;

    /**
     * Filter rows indexed by item index, that is adapter position minus the header rows; update
     * replaces its contents in place.
     */
    private List<com.b.a.b.a_2> items = (ArrayList<com.b.a.b.a_2>) d();

    /**
     * One manager shared by every price row; it records params in selectedRangeParams and forwards
     * clamps to changeParamsListener.
     */
    private RangeParamsManager rangeParamsManager = new RangeParamsManagerImpl();

    private ChangeParamsListener changeParamsListener;

    public FiltersAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public int getItemViewType(int position) {

        // Negative for header positions, so it is only meaningful once the header checks below
        // have fallen through.
        int itemIndex = getItemIndex(position);

        // Header checks run in position order, so without a price range position 2 falls through
        // to the item checks.
        if (position == 0) return TYPE_HEADER_CATEGORY;
        if (position == 1) return TYPE_HEADER_SORT;
        else
        if (position == 2 && priceRange != null) return TYPE_HEADER_PRICE;
        else
        if (h(itemIndex) instanceof com.b.a.b.b_2 && ((com.b.a.b.b_2) h(itemIndex)).a() instanceof BooleanFilter) {
            // Reached only past the headers; any other row asks the superclass for its type with
            // the item index rather than the adapter position.
            return TYPE_BOOLEAN_FILTER;
        } else return super.getItemViewType(itemIndex);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Each header type gets its own holder; the filter-change callbacks go to this adapter,
        // while editDoneListener and categoryClickListener are read now, so they must be set
        // before rows are created.
        if (viewType == TYPE_BOOLEAN_FILTER) {
            View view = inflateView(R.layout.item_boolean_filter, R.layout.item_boolean_filter_blue, parent);
            viewHolder = new BooleanFilterViewHolder(view, this);
        } else if (viewType == TYPE_HEADER_PRICE) {
            View view = inflateView(R.layout.item_price_filter, R.layout.item_price_filter_blue, parent);
            viewHolder = new RangeFilterViewHolder(view, this, editDoneListener, rangeParamsManager);
        } else if (viewType == TYPE_HEADER_SORT) {
            View view = inflateView(R.layout.item_sort, R.layout.item_sort_blue, parent);
            viewHolder = new SortingViewHolder(view, this);
        } else if (viewType == TYPE_HEADER_CATEGORY) {
            // The category row has a single layout and ignores blueTheme.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_category, parent, false);
            viewHolder = new CategoryViewHolder(view, categoryClickListener);
        } else {
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    /**
     * Inflates id normally and idBlue when blueTheme is set, without attaching to parent, since
     * the RecyclerView adds the view itself.
     */
    private View inflateView(int id, int idBlue, ViewGroup parent) {
        return !blueTheme ? LayoutInflater.from(parent.getContext()).inflate(id, parent, false) :
                LayoutInflater.from(parent.getContext()).inflate(idBlue, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the position so each branch can cast holder to the class
        // onCreateViewHolder built for that type.
        int type = getItemViewType(position);
        int itemIndex = getItemIndex(position);

        if (type == TYPE_BOOLEAN_FILTER) {
            bindBooleanFilterViewHolder((BooleanFilterViewHolder) holder, itemIndex);
        } else if (type == TYPE_HEADER_PRICE) {
            bindRangeFilterViewHolder((RangeFilterViewHolder) holder);
        } else if (type == TYPE_HEADER_SORT) {
            bindSortingViewHolder((SortingViewHolder) holder);
        } else if (type == TYPE_HEADER_CATEGORY) {
            bindCategoryHolder((CategoryViewHolder) holder);
        } else {
            // Other rows go to the superclass with the item index rather than the adapter
            // position, matching getItemViewType.
            super.onBindViewHolder(holder, itemIndex);
        }
    }

    /**
     * Creates group parent holders from item_group_filter_parent; the parent bind below casts the
     * item to FilterGroup.
     */
    @Override
    public com.b.a.c.b_2 a(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_group_filter_parent, viewGroup, false);
        return new ParentFilterViewHolder(view);
    }

    /**
     * Child holders come from createChildViewHolder, and bindChild casts to ChildFilterViewHolder,
     * so both must keep that type.
     */
    @Override
    public com.b.a.c.a_2 b(ViewGroup viewGroup) {
        return createChildViewHolder(viewGroup);
    }

    public ChildFilterViewHolder createChildViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_group_filter_child, viewGroup, false);
        return new ChildFilterViewHolder(view);
    }

    /**
     * Casts the item to FilterGroup, so any other parent item type throws ClassCastException.
     */
    @Override
    public void a(com.b.a.c.b_2 parentViewHolder, int itemIndex, com.b.a.b.a_2 item) {
        FilterGroup group = (FilterGroup) item;
        ((ParentFilterViewHolder) parentViewHolder).bind(group);
    }

    /**
     * Delegates to bindChild, which casts groupItem to SubFilter.
     */
    @Override
    public void a(com.b.a.c.a_2 childViewHolder, int childIndex, Object groupItem) {
        bindChild((ChildFilterViewHolder) childViewHolder, childIndex, groupItem);
    }

    public void bindChild(ChildFilterViewHolder childViewHolder, int childIndex, Object groupItem) {
        childViewHolder.bind((SubFilter) groupItem);
    }

    @Override
    public int getItemCount() {
        // Filter items plus the category and sort rows, plus the price row when priceRange is set;
        // e.g. 4 items with a range give 7 rows, without one 6.
        return items.size() + 1 + 1 + (priceRange != null ? 1 : 0);
    }

    private void bindBooleanFilterViewHolder(final BooleanFilterViewHolder holder, int index) {
        // index is the item index from getItemIndex; the holder's check state comes from whether
        // filters already holds this key and id.
        BooleanFilter filter = (BooleanFilter) items.get(index);
        holder.bind(filter, filters.contains(filter.getKey(), filter.getId()));
    }

    @Override
    public void applyFilter(String filterName, String id, String title, boolean apply) {
        // Called by BooleanFilterViewHolder: apply true stores the key, id and title in filters,
        // false removes the key and id.
        if (apply) {
            filters.putFilter(filterName, id, title);
        } else {
            filters.removeFilter(filterName, id);
        }
    }

    @Override
    public void setSortOrder(String order) {
        sortOrder = order;
    }

    @Override
    public void setPriceBounds(float minPrice, float maxPrice) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    private void bindCategoryHolder(CategoryViewHolder holder) {
        holder.bind(category);
    }

    private void bindRangeFilterViewHolder(RangeFilterViewHolder holder) {
        holder.bind(priceRange, minPrice, maxPrice);
    }

    private void bindSortingViewHolder(SortingViewHolder holder) {
        holder.bind(sortOrder);
    }

    public void updatePriceBounds(float minPrice, float maxPrice) {
        // Unlike setPriceBounds, a bound is left unchanged when its argument is -1 or lower; e.g.
        // updatePriceBounds(-1, 500) only sets maxPrice to 500.
        if (minPrice > -1) {
            this.minPrice = minPrice;
        }
        if (maxPrice > -1) {
            this.maxPrice = maxPrice;
        }
    }

    /**
     * Reached through RangeParamsManagerImpl.onValueClamped, which skips the call while the
     * listener is null.
     */
    public void setPriceClampedListener(ChangeParamsListener listener) {
        changeParamsListener = listener;
    }

    public FilterSettings getPriceRange() {
        return priceRange;
    }

    /**
     * Returns the live set written by every price row through RangeParamsManagerImpl, holding the
     * params reported by bind and the text watchers.
     */
    public Set<PriceRangeParams.RangeParam> getSelectedRangeParams() {
        return selectedRangeParams;
    }

    private Set<PriceRangeParams.RangeParam> selectedRangeParams = new HashSet<>();

    /**
     * Keeps the seek bar, the two edit fields and the adapter's bounds in step: seek bar moves are
     * copied into the fields, Done or focus loss clamps a field against the other bound and pushes
     * it to the seek bar, and text watchers report each typed value to rangeParamsManager,
     * clamping it first.
     */
    public static class RangeFilterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rangeSeekbarFiltersPrice) com.e.a.b.a_2 rangeSeekbarFiltersPrice;
        @BindView(R.id.textViewFilterMaxRice) TextView textViewFilterMaxRice;
        @BindView(R.id.textViewFilterMinRice) TextView textViewFilterMinRice;
        @BindView(R.id.editTextFiltersPriceMax) EditText editTextFiltersPriceMax;
        @BindView(R.id.editTextFiltersPriceMin) EditText editTextFiltersPriceMin;
        @BindView(R.id.textViewFilterPriceTitle) TextView textViewFilterPriceTitle;

        /**
         * Re-entry guard: while true, the seek bar listener and updateRange do nothing, so their
         * own setText and seek bar calls cannot start another round; it starts true, so nothing
         * reacts until bind first clears it.
         */
        boolean updating = true;

        final ApplyingFilterChangeListener filterChangeListener;
        final EditDoneListener editDoneListener;
        private final RangeParamsManager rangeParamsManager;
        /**
         * Kept so bind can detach the previous watchers before it sets the field text; otherwise
         * that setText would run the old watchers.
         */
        private TextWatcher minPriceWatcher;
        private TextWatcher maxPriceWatcher;

        public RangeFilterViewHolder(View itemView, ApplyingFilterChangeListener filterChangeListener,
                                     EditDoneListener editDoneListener, RangeParamsManager rangeParamsManager) {
            super(itemView);
            // Fills the @BindView fields; it must come before the listeners below, which use those
            // fields.
            ButterKnife.bind(this, itemView);
            this.filterChangeListener = filterChangeListener;
            this.editDoneListener = editDoneListener;
            this.rangeParamsManager = rangeParamsManager;

            // Copies the seek bar's selected pair into both fields, puts each cursor at the end
            // and sends the bounds to the adapter.
            rangeSeekbarFiltersPrice.setOnRangeSeekbarChangeListener((minPrice, maxPrice) -> {
                if (!updating) {
                    updating = true;
                    editTextFiltersPriceMin.setText(String.valueOf(minPrice));
                    editTextFiltersPriceMax.setText(String.valueOf(maxPrice));

                    editTextFiltersPriceMin.setSelection(editTextFiltersPriceMin.length());
                    editTextFiltersPriceMax.setSelection(editTextFiltersPriceMax.length());
                    filterChangeListener.setPriceBounds(minPrice.floatValue(), maxPrice.floatValue());
                    updating = false;
                }
            });

            // On Done, clamps the field before notifying editDoneListener, which may be null;
            // returning true consumes the action, while other actions fall through to default
            // handling.
            editTextFiltersPriceMin.setOnEditorActionListener((textView, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateMinPrice();
                    if (this.editDoneListener != null) {
                        this.editDoneListener.onEditDone();
                    }
                    return true;
                }
                return false;
            });

            editTextFiltersPriceMax.setOnEditorActionListener((textView, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateMaxPrice();
                    if (this.editDoneListener != null) {
                        this.editDoneListener.onEditDone();
                    }
                    return true;
                }
                return false;
            });

        }

        /**
         * Does nothing when priceRange is null. Example: priceFrom 99.5, priceTo 1000.2, minPrice
         * -1 and maxPrice -1 give priceMin 99 and priceMax 1001, and the chosen pair becomes 99
         * and 1001; minPrice 150.4 and maxPrice 500 give 150 and 500.
         */
        public void bind(FilterSettings priceRange, float minPrice, float maxPrice) {
            Context context = this.itemView.getContext();
            if (priceRange != null) {
                String minPriceCurrency = PriceFormatter.getCurrencyLabel(priceRange.getPriceFrom(), context);
                String maxPriceCurrency = PriceFormatter.getCurrencyLabel(priceRange.getPriceTo(), context);
                int priceMin = (int) Math.floor(priceRange.getPriceFrom().getPrice());

                // Raises the minimum to the range floor, then rounds it.
                float minPriceChange = minPrice > priceMin ? minPrice : priceMin;
                minPriceChange = Math.round(minPriceChange);

                int priceMax = (int) Math.ceil(priceRange.getPriceTo().getPrice());

                // A maximum at or below the chosen minimum, or at or above the ceiling, is
                // replaced by the ceiling; e.g. min 300 and max 300 give 1001 for a 1001 ceiling.
                float maxPriceChange = maxPrice < priceMax && maxPrice > minPriceChange ? maxPrice : priceMax;
                maxPriceChange = Math.round(maxPriceChange);

                // Both params are reported on every bind, so selectedRangeParams holds the clamped
                // starting values even if the user changes nothing.
                rangeParamsManager.onRangeParamChanged(new PriceRangeParams.MaxPriceParam(Math.round(maxPriceChange)));
                rangeParamsManager.onRangeParamChanged(new PriceRangeParams.MinPriceParam(Math.round(minPriceChange)));

                // Watchers are detached before setText so the programmatic text does not run them;
                // new ones are attached at the end of bind.
                if (minPriceWatcher != null) {
                    editTextFiltersPriceMin.removeTextChangedListener(minPriceWatcher);
                }
                if (maxPriceWatcher != null) {
                    editTextFiltersPriceMax.removeTextChangedListener(maxPriceWatcher);
                }

                // updating stays true while the seek bar calls and field text below run, so the
                // seek bar listener ignores these changes.
                updating = true;
                rangeSeekbarFiltersPrice.a(priceMin);
                rangeSeekbarFiltersPrice.b(priceMax);
                editTextFiltersPriceMin.setText(String.valueOf(Math.round(minPriceChange)));
                editTextFiltersPriceMax.setText(String.valueOf(Math.round(maxPriceChange)));
                // The labels show the whole-number range limits followed by each end's currency
                // label.
                String minText = priceMin + " " + minPriceCurrency;
                String maxText = priceMax + " " + maxPriceCurrency;
                textViewFilterMinRice.setText(minText);
                textViewFilterMaxRice.setText(maxText);

                // Cleared before updateRange, which skips its work while updating is true;
                // updateRange then moves the seek bar selection and calls setPriceBounds with the
                // clamped values.
                updating = false;
                updateRange(minPriceChange, maxPriceChange);

                // Leaving a field validates it against the other bound; these listeners are
                // replaced on every bind.
                editTextFiltersPriceMin.setOnFocusChangeListener((view, hasFocus) -> {
                    if (!hasFocus) {
                        validateMinPrice();
                    }
                });

                // The previous watcher is replaced on each bind.
                minPriceWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The parse falls back to -1, so text it cannot read as a number reports
                        // nothing.
                        int min = NumberUtils.parseInt(editable.toString(), -1);
                        if (min != -1){
                            int maxValue = NumberUtils.parseInt(editTextFiltersPriceMax.getText().toString());
                            // A typed minimum above the max field is replaced by that value and
                            // reported as a clamp; e.g. min 800 with max 500 sends 500.
                            // setPriceText re-enters this watcher with 500, which passes the
                            // check, so the recursion stops after one round.
                            if (min > maxValue) {
                                rangeParamsManager.onValueClamped(maxValue);
                                setPriceText(editTextFiltersPriceMin, maxValue);
                            } else {
                                maxValue = min;
                            }
                            // The param carries min, or the clamped value when min exceeded the
                            // max field.
                            rangeParamsManager.onRangeParamChanged(new PriceRangeParams.MinPriceParam(maxValue));
                        }
                    }
                };
                editTextFiltersPriceMin.addTextChangedListener(minPriceWatcher);

                editTextFiltersPriceMax.setOnFocusChangeListener((view, hasFocus) -> {
                    if (!hasFocus) {
                        validateMaxPrice();
                    }
                });

                maxPriceWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Neither watcher moves the seek bar; that happens on Done or focus loss
                        // through validateMaxPrice.
                        int max = NumberUtils.parseInt(editable.toString(), -1);

                        if (max != -1) {
                            // The ceiling is priceTo rounded up, e.g. 1000.2 gives 1001. Larger
                            // entries are clamped to it and reported.
                            int maxValue = (int) Math.ceil(priceRange.getPriceTo().getPrice());
                            if (maxValue < max) {
                                rangeParamsManager.onValueClamped(maxValue);
                                setPriceText(editTextFiltersPriceMax, maxValue);
                            } else {
                                maxValue = max;
                            }
                            // The param carries max, or the ceiling when max exceeded it;
                            // priceRange here is the one passed to this bind.
                            rangeParamsManager.onRangeParamChanged(new PriceRangeParams.MaxPriceParam(maxValue));
                        }
                    }
                };
                editTextFiltersPriceMax.addTextChangedListener(maxPriceWatcher);
            }
        }

        /**
         * Writes value as digits in the default locale and puts the cursor at the end so typing
         * continues after it.
         */
        private void setPriceText(EditText editText, int value) {
            editText.setText(String.format(Locale.getDefault(), "%d", value));
            editText.setSelection(editText.getText().length());
        }

        /**
         * Skipped while updating is true, which also stops re-entry through the seek bar listener.
         * The fields are refilled from the seek bar's selected values read back after the calls
         * above, while setPriceBounds receives the arguments as passed.
         */
        private void updateRange(double minPrice, double maxPrice) {
            if (!updating) {
                updating = true;

                rangeSeekbarFiltersPrice.c(NumberUtils.toInt(minPrice));
                rangeSeekbarFiltersPrice.d(NumberUtils.toInt(maxPrice));
                rangeSeekbarFiltersPrice.b();
                editTextFiltersPriceMin.setText(String.valueOf(rangeSeekbarFiltersPrice.getSelectedMinValue().intValue()));
                editTextFiltersPriceMin.setSelection(editTextFiltersPriceMin.length());

                editTextFiltersPriceMax.setText(String.valueOf(rangeSeekbarFiltersPrice.getSelectedMaxValue().intValue()));
                editTextFiltersPriceMax.setSelection(editTextFiltersPriceMax.length());

                filterChangeListener.setPriceBounds((float) minPrice, (float) maxPrice);

                updating = false;
            }
        }

        /**
         * Clamps the typed minimum to the seek bar's selected maximum, then pushes both through
         * updateRange; e.g. typed 700 with a selected max of 500 rewrites the field to 500 and
         * calls updateRange(500, 500).
         */
        final void validateMinPrice() {
            int minPrice = NumberUtils.parseInt(editTextFiltersPriceMin.getText().toString());
            int maxPrice = rangeSeekbarFiltersPrice.getSelectedMaxValue().intValue();
            if (minPrice > maxPrice) {
                minPrice = maxPrice;
                editTextFiltersPriceMin.setText(String.format(Locale.getDefault(), "%d", minPrice));
            }
            updateRange(minPrice, maxPrice);
        }

        /**
         * Mirror of validateMinPrice: a typed maximum below the selected minimum is raised to it.
         */
        final void validateMaxPrice() {
            int minPrice = rangeSeekbarFiltersPrice.getSelectedMinValue().intValue();
            int maxPrice = NumberUtils.parseInt(editTextFiltersPriceMax.getText().toString());
            if (maxPrice < minPrice) {
                maxPrice = minPrice;
                editTextFiltersPriceMax.setText(String.format(Locale.getDefault(), "%d", maxPrice));
            }
            updateRange(minPrice, maxPrice);
        }

    }

    /**
     * A checked box means the filter is absent from filters: bind checks it when isFiltered is
     * false, and a click sends apply as !isChecked, read after the click has toggled the box, so
     * unchecking adds the filter and checking removes it.
     */
    public static class BooleanFilterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkBox) CheckBox checkBox;

        ApplyingFilterChangeListener filterChangeListener;

        public BooleanFilterViewHolder(View itemView, ApplyingFilterChangeListener filterChangeListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.filterChangeListener = filterChangeListener;

            // Tapping anywhere on the row clicks the box, which toggles it and runs the listener
            // set in bind.
            itemView.setOnClickListener(view -> {
                checkBox.performClick();
            });
        }

        public void bind(BooleanFilter filter, boolean isFiltered) {
            checkBox.setText(filter.getTitle());
            // Reset on every bind so the listener captures the filter this row currently shows.
            checkBox.setOnClickListener(
                    view -> filterChangeListener.applyFilter(filter.getKey(), filter.getId(), filter.getTitle(), !checkBox.isChecked()));
            checkBox.setChecked(!isFiltered);
        }
    }

    /**
     * Maps the three radio buttons to the sort strings "", "price_acs" and "price_desc", and back
     * again in bind.
     */
    public static class SortingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.radioButtonSortDefault) RadioButton radioButtonSortDefault;
        @BindView(R.id.radioButtonPriceAsc) RadioButton radioButtonPriceAsc;
        @BindView(R.id.radioButtonPriceDesc) RadioButton radioButtonPriceDesc;
        @BindView(R.id.radioGroupFilterSorting) RadioGroup radioGroupFilterSorting;

        ApplyingFilterChangeListener filterChangeListener;

        public SortingViewHolder(View itemView, ApplyingFilterChangeListener filterChangeListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.filterChangeListener = filterChangeListener;

            // Fires on user selection and also when bind checks a different button, so the
            // adapter's sortOrder is rewritten with the mapped string.
            radioGroupFilterSorting.setOnCheckedChangeListener((radioGroup, id) -> {
                switch (id) {
                    case R.id.radioButtonSortDefault:
                        filterChangeListener.setSortOrder("");
                        break;
                    case R.id.radioButtonPriceAsc:
                        filterChangeListener.setSortOrder("price_acs");
                        break;
                    case R.id.radioButtonPriceDesc:
                        filterChangeListener.setSortOrder("price_desc");
                        break;
                    default:
                        break;
                }
            });
        }

        public void bind(String sortOrder) {
            // Any string other than the two price orders checks the default button; if that
            // changes the selection, the group listener stores "".
            switch (sortOrder) {
                case "price_acs":
                    radioButtonPriceAsc.setChecked(true);
                    break;
                case "price_desc":
                    radioButtonPriceDesc.setChecked(true);
                    break;
                default:
                    radioButtonSortDefault.setChecked(true);
                    break;
            }
        }

    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textViewCategory) TextView textViewCategory;

        public CategoryViewHolder(View itemView, CategoryClickListener categoryClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // categoryClickListener is captured here and called without a null check, so the
            // adapter's listener must be set before this row is created.
            itemView.setOnClickListener(view -> categoryClickListener.onCategoryClick());
        }

        public void bind(Category category) {
            // category comes from update and must be non-null when this row binds.
            textViewCategory.setText(category.getTitle());
        }
    }

    public static class ParentFilterViewHolder extends com.b.a.c.b_2 {

        public ParentFilterViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(FilterGroup filter) {
        }
    }

    public static class ChildFilterViewHolder extends com.b.a.c.a_2 {

        public ChildFilterViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(SubFilter filter) {
        }
    }

    public FilterOptions getFilters() {
        return filters;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public boolean isMinPriceChanged() {
        // Compares against the same floor that bind and resetFilters use, so it is false right
        // after resetFilters; e.g. priceFrom 99.5 with minPrice 99 gives false.
        return priceRange != null && minPrice != Math.floor(priceRange.getPriceFrom().getPrice());
    }

    public Price getMinPriceFilter() {
        // Uses the priceFrom currency; null when there is no range.
        return priceRange == null ? null : new Price(minPrice, priceRange.getPriceFrom().getCurrency());
    }

    public boolean isMaxPriceChanged() {
        // Compares against the ceiling; e.g. priceTo 1000.2 with maxPrice 1001 gives false.
        return priceRange != null && maxPrice != Math.ceil(priceRange.getPriceTo().getPrice());
    }

    public Price getMaxPriceFilter() {
        // Uses the priceTo currency; null when there is no range.
        return priceRange == null ? null : new Price(maxPrice, priceRange.getPriceTo().getCurrency());
    }

    public void resetFilters() {
        // Clears the boolean filters and the sort order and, when a range exists, moves both
        // bounds back to its floor and ceiling; selectedRangeParams is not changed here.
        filters.clear();
        sortOrder = "";
        if (priceRange != null) {
            minPrice = (float) Math.floor(priceRange.getPriceFrom().getPrice());
            maxPrice = (float) Math.ceil(priceRange.getPriceTo().getPrice());
        }
        c();
    }

    public boolean isBlueTheme() {
        return blueTheme;
    }

    // Maps an adapter position to an index in the item list, skipping the category, sort and price rows.
    private int getItemIndex(int position) {
        // E.g. with a price range, position 3 gives index 0; without one, position 2 gives index
        // 0.
        position = position - 1 - 1 - (priceRange != null ? 1 : 0);
        return position;
    }

    public void update(List<com.b.a.b.a_2> updatedItems, FilterOptions updatedFilters, FilterSettings updatedRange,
                       float updatedMinPrice, float updatedMaxPrice, String updatedSortOrder, boolean updatedBlueTheme,
                       Category category) {

        // All fields are assigned before the item list changes, so header rows and the size checks
        // below already read the new state.
        sortOrder = updatedSortOrder;
        priceRange = updatedRange;
        minPrice = updatedMinPrice;
        maxPrice = updatedMaxPrice;
        filters = updatedFilters;
        blueTheme = updatedBlueTheme;
        this.category = category;
        e();

        // The old and new item counts decide which index ranges are passed to the calls below.
        int oldItemCount = items.size();
        int newItemCount = updatedItems.size();

        items.clear();
        items.addAll(updatedItems);

        // Each call gets item indices: the shared part from 0 to the smaller count, then the tail
        // starting there with the size difference; e.g. 5 old and 3 new items pass (0, 3) to g and
        // (3, 2) to f.
        if (oldItemCount == 0) {
            e(0, updatedItems.size());
        } else if (newItemCount > oldItemCount) {
            g(0, oldItemCount);
            e(oldItemCount, newItemCount - oldItemCount);
        } else if (newItemCount == oldItemCount) {
            g(0, oldItemCount);
        } else {
            g(0, newItemCount);
            f(newItemCount, oldItemCount - newItemCount);
        }

    }

    /**
     * Receives the value a typed price was clamped to; set through setPriceClampedListener.
     */
    public interface ChangeParamsListener {
        void onPriceClamped(int value);
    }

    private class RangeParamsManagerImpl implements RangeParamsManager {

        @Override
        public void onRangeParamChanged(PriceRangeParams.RangeParam rangeParam) {
            // Removing first makes the new object the one stored when an equal param is already
            // present, because HashSet.add keeps the existing element and ignores the new one.
            selectedRangeParams.remove(rangeParam);
            selectedRangeParams.add(rangeParam);
        }

        @Override
        public void onValueClamped(int value) {
            // Clamps are dropped while no listener is set.
            if (changeParamsListener !=null) {
                changeParamsListener.onPriceClamped(value);
            }
        }
    }

    public void setEditDoneListener(EditDoneListener editDoneListener) {
        this.editDoneListener = editDoneListener;
    }

    /**
     * How price rows report values and clamps back to the adapter without holding the adapter
     * itself.
     */
    private interface RangeParamsManager {
        void onValueClamped(int value);
        void onRangeParamChanged(PriceRangeParams.RangeParam rangeParam);
    }

    public void setCategoryClickListener(CategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    interface EditDoneListener {
        /**
         * Called after a price field's Done action, once the field has been clamped; the holder
         * skips it when null.
         */
        void onEditDone();
    }

    interface CategoryClickListener {
        /**
         * Called when the category row is tapped; must be set before that row is created.
         */
        void onCategoryClick();
    }
}
