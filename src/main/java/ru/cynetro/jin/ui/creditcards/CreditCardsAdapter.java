/*
 * Shows a list of credit cards in a RecyclerView: each row is inflated from item_credit_card and
 * filled by CreditCardViewHolder.bindCard. The adapter keeps the current list in creditCards, and
 * getItemCount and binding both read it, so setCards or setCardsWithoutNotify supplies what is
 * drawn. The adapter passes itself to every holder as its click listener, and onBindItem forwards
 * an item to onItemClicked, which does nothing here.
 */
package ru.cynetro.jin.ui.creditcards;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.jin.data.model.CreditCard;
import ru.cynetro.jin.data.model.Item;
import ru.cynetro.jin.ui.base.BaseRecyclerAdapter;
import ru.cynetro.jin.ui.base.SelectableViewHolder;
import ru.cynetro.jin.util.ImageUrls;

import store.panda.client.R;

public class CreditCardsAdapter extends BaseRecyclerAdapter {

    /**
     * Starts empty, so getItemCount returns 0 before any list is set; the setters replace this
     * reference with the caller's list without copying it, so later changes to that list are seen
     * by the adapter.
     */
    private List<CreditCard> creditCards = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCardViewHolder((CreditCardViewHolder) holder, position);
    }

    @Override
    public void onBindItem(Item item) {
        // Every item reaching here must be a CreditCard, otherwise the cast throws
        // ClassCastException.
        onItemClicked((CreditCard) item);
    }

    public CreditCardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself;
        // this adapter goes to the holder as its OnItemClickListener.
        return new CreditCardViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_credit_card, parent, false),this);
    }

    public void bindCardViewHolder(CreditCardsAdapter.CreditCardViewHolder holder, int position) {
        // The position indexes creditCards directly, so it must lie in 0..size-1 of the list that
        // is current when RecyclerView binds.
        holder.bindCard(creditCards.get(position), 0);
    }

    @Override
    public int getItemCount() {
        return creditCards.size();
    }

    public void setCards(List<CreditCard> list) {
        // notifyDataSetChanged makes RecyclerView rebind every visible row against the new list.
        creditCards = list;
        notifyDataSetChanged();
    }

    public void setCardsWithoutNotify(List<CreditCard> list) {
        // No notification is sent, so visible rows keep their old content until something else
        // triggers a rebind, although getItemCount and later binds already read the new list.
        creditCards = list;
    }

    @Override
    public List<CreditCard> getCards() {
        return creditCards;
    }

    /**
     * Does nothing here; a subclass can override it to react to a card passed in through
     * onBindItem.
     */
    public void onItemClicked(CreditCard creditCard) {
    }

    public static class CreditCardViewHolder extends SelectableViewHolder<CreditCard> {

        @BindView(R.id.viewRoot)
        View viewRoot;
        @BindView(R.id.viewBackground)
        View viewBackground;
        @BindView(R.id.textViewNumber)
        TextView textViewNumber;
        @BindView(R.id.textViewExpired)
        TextView textViewExpired;
        @BindView(R.id.imageViewPaymentSystem)
        ImageView imageViewPaymentSystem;

        public CreditCardViewHolder(View itemView, SelectableViewHolder.OnItemClickListener<CreditCard> onItemClickListener) {
            super(itemView, onItemClickListener);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindCard(CreditCard item, int position) {
            super.bindCard(item, position);

            textViewNumber.setText(item.getNumber());

            // A card with no background color string falls back to colorAccent; a non-empty value
            // goes through Color.parseColor, which accepts forms like "#RRGGBB" and throws
            // IllegalArgumentException on text it cannot parse.
            if (!TextUtils.isEmpty(item.getBackgroundColor())) {
                viewBackground.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
            } else {
                viewBackground.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorAccent));
            }

            textViewExpired.setText(itemView.getContext().getString(R.string.credit_cards_list_expired, item.getDueDate()));

            // Setting ic_card first replaces whatever icon a recycled row still showed for its
            // previous card before the chained call below is made.
            imageViewPaymentSystem.setImageResource(R.drawable.ic_card);
            com.c.a.g_2.b(itemView.getContext())
                    .a(ImageUrls.buildUrl(item.getIcon()))
                    .b(R.drawable.ic_card)
                    .a(imageViewPaymentSystem);
        }

        @Override
        public View getRootView() {
            return viewRoot;
        }

        @Override
        public int getBackgroundResId() {
            return R.drawable.bg_item_normal_transparent;
        }

        @Override
        public String getStorageKey() {
            return "ids";
        }

    }
}
