/*
 * Shows a section heading in the list by resolving the SectionTitle's value as a string resource
 * id in the row's context. The value must be a valid string resource, or getString throws.
 */
package store.panda.client.presentation.screens.cartandordering.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.screens.cartandordering.SectionTitle;

public class SectionTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewTitle) TextView textViewTitle;

    public SectionTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(SectionTitle title) {
        textViewTitle.setText(itemView.getContext().getString(title.getValue()));
    }
}
