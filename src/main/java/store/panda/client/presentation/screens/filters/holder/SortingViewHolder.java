/*
 * Shows the sorting options as a radio group and maps between radio button ids and sort keys. A
 * check change, whether made by the user or by selectSorting, sends the matching key to
 * FilterListener, and every check after the first also calls FilterClearListener.onFiltersChanged.
 * selectSorting goes the other way, checking the button for a given key and falling back to the
 * default button for an unknown one. Each button gets tint colours for its checked and unchecked
 * states and a right-hand drawable.
 */
package store.panda.client.presentation.screens.filters.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.screens.filters.FilterClearListener;
import store.panda.client.presentation.screens.filters.listener.FilterListener;

public class SortingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.radioGroupFilterSorting)
    RadioGroup radioGroupFilterSorting;

    @BindView(R.id.radioButtonSortDefault)
    AppCompatRadioButton radioButtonSortDefault;

    @BindView(R.id.radioButtonPriceAsc)
    RadioButton radioButtonPriceAsc;

    @BindView(R.id.radioButtonPriceDesc)
    RadioButton radioButtonPriceDesc;

    @BindView(R.id.radioButtonOrdersDesc)
    RadioButton radioButtonOrdersDesc;

    @BindView(R.id.radioButtonDiscountDesc)
    RadioButton radioButtonDiscountDesc;


    private FilterListener listener;

    public SortingViewHolder(View rootView, FilterListener listener, final FilterClearListener clearListener) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        this.listener = listener;

        // Because the listener is attached here, checks made later by selectSorting go through
        // onSortingChecked as well.
        radioGroupFilterSorting.setOnCheckedChangeListener((group, checkedId) ->
                onSortingChecked(clearListener, group, checkedId));
        tintButton(radioButtonSortDefault);
        tintButton(radioButtonPriceAsc);
        tintButton(radioButtonPriceDesc);
        tintButton(radioButtonOrdersDesc);
        tintButton(radioButtonDiscountDesc);
    }

    // The first check only reflects the initial state and does not notify the clear listener
    private boolean initialized;

    private void onSortingChecked(FilterClearListener clearListener, RadioGroup group, int checkedId) {
        // An id outside these cases sends no key but still counts toward initialized.
        switch (checkedId) {
            case R.id.radioButtonDiscountDesc:
                listener.selectSorting("pandao_discount_desc");
                break;

            case R.id.radioButtonOrdersDesc:
                listener.selectSorting("orders_desc");
                break;

            case R.id.radioButtonPriceAsc:
                listener.selectSorting("price_acs");
                break;

            case R.id.radioButtonPriceDesc:
                listener.selectSorting("price_desc");
                break;

            case R.id.radioButtonSortDefault:
                // The default option is sent as an empty key.
                listener.selectSorting("");
                break;
        }
        // initialized is set only after this test, so the very first call just forwards the key.
        if (initialized) {
            clearListener.onFiltersChanged();
        }
        initialized = true;
    }

    /**
     * Builds a two-state tint, gray74 when unchecked and tangerine when checked; the tint is
     * applied only on API 21 and later, while the right-hand drawable is set on every version.
     */
    private void tintButton(RadioButton button) {
        Context context = button.getContext();
        // The minus sign marks a state that must be absent, so the first entry matches unchecked
        // buttons and pairs with the first colour.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        int[] colors = new int[]{
                context.getResources().getColor(R.color.gray74),
                context.getResources().getColor(R.color.tangerine)
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setButtonTintList(new ColorStateList(states, colors));
        }
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.radio_button_image, 0);
    }


    /**
     * Uses the same keys that onSortingChecked sends; checking a button that was not already
     * checked fires the group listener, which reports the key back to FilterListener. Unknown keys
     * select the default option.
     */
    public void selectSorting(String sort) {
        switch (sort) {
            case "":
                radioButtonSortDefault.setChecked(true);
                break;

            case "pandao_discount_desc":
                radioButtonDiscountDesc.setChecked(true);
                break;

            case "orders_desc":
                radioButtonOrdersDesc.setChecked(true);
                break;

            case "price_desc":
                radioButtonPriceDesc.setChecked(true);
                break;

            case "price_acs":
                radioButtonPriceAsc.setChecked(true);
                break;

            default:
                radioButtonSortDefault.setChecked(true);
                break;
        }
    }
}
