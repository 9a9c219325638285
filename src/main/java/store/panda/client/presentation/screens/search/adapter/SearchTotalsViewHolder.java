/*
 * Shows a result count as a pluralized title, with a divider view that is visible only on the last
 * item.
 */
package store.panda.client.presentation.screens.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.TotalCount;

@Deprecated
public class SearchTotalsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewSearchTotalsTitle)
    TextView textViewSearchTotalsTitle;
    @BindView(R.id.viewSearchTotalsDivider)
    View viewSearchTotalsDivider;

    public SearchTotalsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(TotalCount totalCount, boolean isLastItem) {
        // The total is passed twice: once to pick the plural form and once as the format argument.
        // In English, for example, a total of 1 picks the singular text and fills in 1.
        textViewSearchTotalsTitle.setText(itemView.getContext().getResources()
                .getQuantityString(R.plurals.catalog_search_totals_plurals, totalCount.getTotal(), totalCount.getTotal()));
        if (isLastItem) {
            viewSearchTotalsDivider.setVisibility(View.VISIBLE);
        } else {
            viewSearchTotalsDivider.setVisibility(View.GONE);
        }
    }
}
