/*
 * Shows the title of a cart section, taken from the string resource of the section type passed to
 * bind.
 */
package ru.cynetro.jin.ui.cartandordering.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.cartandordering.CartActions;

import store.panda.client.R;

public class SectionTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    public SectionTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * type has to be non-null and its getTitleResId a valid string resource, or getString throws.
     */
    public void bind(CartActions.SectionType type) {
        textViewTitle.setText(itemView.getContext().getString(type.getTitleResId()));
    }
}
