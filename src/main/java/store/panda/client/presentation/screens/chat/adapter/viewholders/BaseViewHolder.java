/*
 * Common base for the chat holders: the constructor binds annotated view fields to the item view,
 * and bind records the item's position as the view's tag.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder<E> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(E item, int position) {
        itemView.setTag(position);
    }
}
