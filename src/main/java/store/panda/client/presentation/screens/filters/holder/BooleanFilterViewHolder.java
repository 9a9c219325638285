/*
 * Row holder for a boolean filter that keeps a reference to its checkbox, which
 * BooleanFilterViewHolder_ViewBinding fills in.
 */
package store.panda.client.presentation.screens.filters.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import store.panda.client.R;

public class BooleanFilterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.checkBox)
    CheckBox checkBox;

    protected BooleanFilterViewHolder(View itemView) {
        super(itemView);
    }
}
