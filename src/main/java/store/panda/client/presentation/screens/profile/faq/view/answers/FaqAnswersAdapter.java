package store.panda.client.presentation.screens.profile.faq.view.answers;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.profile.faq.view.item.FaqBodyItem;
import store.panda.client.presentation.screens.profile.faq.view.item.FaqImageItem;
import store.panda.client.presentation.screens.profile.faq.view.item.FaqItem;

/**
 * Parts of an opened FAQ section: text, list of answers and image, each with its own row.
 * setItems(null) empties the list.
 */
public class FaqAnswersAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_BODY = 0;
    private static final int TYPE_LIST = 1;
    private static final int TYPE_IMAGE = 2;

    private final List<FaqItem> items = new ArrayList<>();

    public void setItems(List<FaqItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<FaqItem> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        final FaqItem item = items.get(position);
        return item instanceof FaqBodyItem ? TYPE_BODY : item instanceof FaqImageItem ? TYPE_IMAGE : TYPE_LIST;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_BODY:
                return new BodyViewHolder(inflater.inflate(R.layout.item_faq_body, parent, false));
            case TYPE_IMAGE:
                return new ImageViewHolder(inflater.inflate(R.layout.item_faq_image, parent, false));
            default:
                return new ListViewHolder(inflater.inflate(R.layout.item_faq_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
