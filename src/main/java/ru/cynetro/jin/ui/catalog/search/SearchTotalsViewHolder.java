/*
 * RecyclerView row that shows a plural-aware count of search results, with a divider that can be
 * shown or hidden; the constructor binds the views once and bindTotals refills them each time the
 * row is reused.
 */
package ru.cynetro.jin.ui.catalog.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;

public class SearchTotalsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewSearchTotalsTitle)
    TextView textViewSearchTotalsTitle;
    @BindView(R.id.viewSearchTotalsDivider)
    View viewSearchTotalsDivider;

    public SearchTotalsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindTotals(int totals, boolean showDivider) {
        // totals is passed twice, once to pick the plural form and once as the format argument, so
        // 1 and 5 select different wordings and the number fills in the text.
        textViewSearchTotalsTitle.setText(itemView.getContext().getResources().getQuantityString(R.plurals.catalog_search_totals_plurals, totals, totals));

        // Both branches set visibility because holders are recycled, so a divider hidden on one
        // row must be made visible again on the next.
        if(showDivider) {
            viewSearchTotalsDivider.setVisibility(View.VISIBLE);
        } else {
            viewSearchTotalsDivider.setVisibility(View.GONE);
        }
    }
}
