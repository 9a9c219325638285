/*
 * Drives the price range row of the filters list, made of a PriceRangeSeekBar on a non-linear
 * scale and a text label showing the selected range. bindRange clamps the previously chosen bounds
 * into the filter's price limits and pushes them into the seek bar, the shared FilterState and the
 * FilterListener, then attaches the change callback. Drags by the user go through onRangeChanged,
 * which makes the same updates and also notifies the optional FilterClearListener. The isUpdating
 * flag makes callbacks fired while values are set from code return early.
 */
package store.panda.client.presentation.screens.filters.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.Price;
import store.panda.client.data.model.PriceFilter;
import store.panda.client.presentation.screens.filters.FilterClearListener;
import store.panda.client.presentation.screens.filters.PriceBoundTypes;
import store.panda.client.presentation.screens.filters.listener.FilterListener;
import store.panda.client.presentation.screens.filters.listener.FilterState;
import store.panda.client.presentation.util.DecimalUtils;
import store.panda.client.presentation.util.NonLinearPriceScale;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.views.PriceRangeSeekBar;

public class RangeFilterViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.rangeSeekbarFiltersPrice)
    PriceRangeSeekBar rangeSeekbarFiltersPrice;

    @BindView(R.id.textViewFilterMaxRice)
    TextView textViewFilterMaxRice;

    @BindView(R.id.textViewFilterPriceTitle)
    TextView textViewFilterPriceTitle;

    private Context context;

    private final FilterListener filterListener;


    private final FilterState filterState;


    private final FilterClearListener resultListener;

    private final String currencyCode;

    // Suppresses seek bar callbacks while the range is being set programmatically
    private boolean isUpdating = true;

    /**
     * A null priceFilter is ignored, so the seek bar keeps whatever range it already showed.
     */
    public void bindRange(PriceFilter priceFilter, float lastRangeFrom, float lastRangeTo) {
        if (priceFilter != null) {
            updateRange(priceFilter, lastRangeFrom, lastRangeTo);
        }
    }

    public RangeFilterViewHolder(View rootView,
                                 final FilterListener filterListener,
                                 FilterState filterState,
                                 FilterClearListener resultListener,
                                 String currencyCode) {
        super(rootView);
        // Views must be bound before setupSeekbar and apply run, because both use
        // rangeSeekbarFiltersPrice.
        ButterKnife.bind(this, rootView);
        this.filterListener = filterListener;
        this.filterState = filterState;
        context = rootView.getContext();
        this.resultListener = resultListener;
        this.currencyCode = currencyCode;
        setupSeekbar();
        rangeSeekbarFiltersPrice.apply();
    }

    private void updateRange(PriceFilter priceFilter, float lastRangeFrom, float lastRangeTo) {
        // Limits are widened to whole numbers: the lower one is floored and the upper one ceiled,
        // e.g. 12.4 to 98.1 becomes 12 to 99.
        int min = (int) Math.floor(priceFilter.getPriceFrom().getPrice());
        // The previous lower choice is kept only if it is above the limit, then capped at the
        // upper limit and rounded; e.g. with limits 12 to 99, lastRangeFrom 30.6 gives 31, 5 gives
        // 12 and 150 gives 99.
        int selectedMin = Math.min(Math.round(lastRangeFrom > min ? lastRangeFrom : min),
                (int) Math.ceil(priceFilter.getPriceTo().getPrice()));
        
        int max = (int) Math.ceil(priceFilter.getPriceTo().getPrice());
        // The previous upper choice is kept only if it lies strictly between selectedMin and max,
        // otherwise max is used; e.g. with selectedMin 31 and max 99, lastRangeTo 60 gives 60, 20
        // gives 99 and 120 gives 99.
        int selectedMax =
                Math.round(lastRangeTo < max ? lastRangeTo > selectedMin ? lastRangeTo : max : max);
        
        // Both clamped bounds are written into the shared filter set before the seek bar is
        // changed.
        filterState.applyFilter(new PriceBoundTypes.PriceToFilter(selectedMax));
        filterState.applyFilter(new PriceBoundTypes.PriceFromFilter(selectedMin));
        // Raised so that callbacks fired by the setters and apply() below are dropped by
        // onRangeChanged.
        isUpdating = true;
        rangeSeekbarFiltersPrice.setTransformer(new NonLinearPriceScale(min, max));
        rangeSeekbarFiltersPrice.setMinValue((float) min);
        rangeSeekbarFiltersPrice.setMaxValue((float) max);
        rangeSeekbarFiltersPrice.setMinStartValue(DecimalUtils.toFloat(selectedMin));
        rangeSeekbarFiltersPrice.setMaxStartValue(DecimalUtils.toFloat(selectedMax));
        rangeSeekbarFiltersPrice.apply();
        // The label reads the seek bar's selected values back after apply(), so it shows what the
        // bar actually holds.
        showPriceLabel(rangeSeekbarFiltersPrice.getSelectedMinValue().intValue(),
                rangeSeekbarFiltersPrice.getSelectedMaxValue().intValue());
        // The listener gets the clamped bounds directly, since the guarded callbacks do not reach
        // it.
        filterListener.changeRange(selectedMin, selectedMax);
        isUpdating = true;
        // The callback is attached only after the values are applied, and the flag is cleared
        // right after, so only later changes reach onRangeChanged.
        rangeSeekbarFiltersPrice.setOnRangeSeekbarChangeListener((minValue, maxValue) -> onRangeChanged(minValue, maxValue));
        isUpdating = false;
    }


    /**
     * Handles seek bar changes: it returns early while isUpdating is set, otherwise it reports the
     * float range, updates the label, notifies resultListener if one exists and stores integer
     * bounds in the filter state.
     */
    private void onRangeChanged(Number minValue, Number maxValue) {
        if (isUpdating) {
            return;
        }
        // Kept set for the whole handler, so a callback that re-enters through these updates
        // returns early.
        isUpdating = true;
        filterListener.changeRange(minValue.floatValue(), maxValue.floatValue());
        showPriceLabel(minValue.intValue(), maxValue.intValue());
        if (resultListener != null) {
            resultListener.onFiltersChanged();
        }

        // If the integer minimum exceeds the maximum, the minimum is passed to setPosition.
        if (minValue.intValue() > maxValue.intValue()) {
            filterState.setPosition(minValue.intValue());
        } else if (maxValue.intValue() < minValue.intValue()) {
            filterState.setPosition(maxValue.intValue());
        }
        // Bounds are stored as truncated ints while changeRange above got the exact floats; e.g.
        // 45.8 is stored as 45.
        filterState.applyFilter(new PriceBoundTypes.PriceToFilter(maxValue.intValue()));

        filterState.applyFilter(new PriceBoundTypes.PriceFromFilter(minValue.intValue()));
        isUpdating = false;
    }

    /**
     * Uses one orange oval drawable for both thumbs in their normal and highlighted states, and
     * the tangerine colour for the selected part of the bar.
     */
    private void setupSeekbar() {
        Drawable drawableRed =
                android.support.v7.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_oval_orange);
        rangeSeekbarFiltersPrice.setLeftThumbDrawable(drawableRed);
        rangeSeekbarFiltersPrice.setRightThumbDrawable(drawableRed);
        rangeSeekbarFiltersPrice.setLeftThumbHighlightDrawable(drawableRed);
        rangeSeekbarFiltersPrice.setRightThumbHighlightDrawable(drawableRed);
        int pickedColor = itemView.getContext().getResources().getColor(R.color.tangerine);
        rangeSeekbarFiltersPrice.setBarHighlightColor(pickedColor);
    }


    /**
     * With a currency code, each bound is formatted by PriceFormatter as a Price; otherwise the
     * raw integers go into the template, e.g. 12 and 99 as "12" and "99".
     */
    private void showPriceLabel(int minValue, int maxValue) {
        String message;
        if (currencyCode != null) {
            message = String.format(context.getString(R.string.filters_price_range),
                    PriceFormatter.formatPrice(new Price(minValue, currencyCode), context),
                    PriceFormatter.formatPrice(new Price(maxValue, currencyCode), context));
        } else {
            message = String.format(context.getString(R.string.filters_price_range),
                    String.valueOf(minValue), String.valueOf(maxValue));
        }
        textViewFilterMaxRice.setText(message);
    }
}
