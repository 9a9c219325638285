/*
 * Shows credit cards as selectable rows. It extends SelectableAdapter and also acts as the click
 * listener of its own rows. The list is replaced as a whole: setCards redraws every row, while
 * setCardsNoNotify only swaps the list and leaves telling the view to the caller. getItems hands
 * the same list to the base class. Each row shows the card's number, expiry text, background
 * colour and payment system icon.
 */
package store.panda.client.presentation.screens.creditcards;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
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

import store.panda.client.R;
import store.panda.client.data.model.CreditCard;
import store.panda.client.presentation.base.SelectableAdapterViewHolder;
import store.panda.client.presentation.base.SelectableAdapter;
import store.panda.client.presentation.util.ImageLoader;

public class CreditCardsAdapter extends SelectableAdapter<CreditCard, CreditCardsAdapter.CreditCardViewHolder> {

    /**
     * The list starts empty, so getItemCount is 0 before any cards are set; the setters keep the
     * passed list itself, without copying it.
     */
    private List<CreditCard> cards = new ArrayList<>();

    public CreditCardsAdapter() {
        super();
    }

    @Override
    public CreditCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with attachToRoot false because the RecyclerView attaches the row
        // itself. The adapter is passed as the row's click listener.
        return new CreditCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_card, parent, false), this);
    }

    @Override
    public void onBindViewHolder(CreditCardViewHolder holder, int position) {
        holder.bind(cards.get(position), 0);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onCardSelected(CreditCard item) {

    }

    /**
     * Replaces the list and redraws every row, so it works for any change in size or order.
     */
    public void setCards(List<CreditCard> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    /**
     * The RecyclerView is not told about the new list, so until something notifies it, the rows it
     * shows may not match the list or getItemCount.
     */
    public void setCardsNoNotify(List<CreditCard> cards) {
        this.cards = cards;
    }

    @Override
    public List<CreditCard> getItems() {
        return cards;
    }

    /**
     * Holds the views of one card row and fills them in bind; the three overrides supply the root
     * view, background resource and key that the selectable base holder asks for.
     */
    public static class CreditCardViewHolder extends SelectableAdapterViewHolder<CreditCard> {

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

        public CreditCardViewHolder(View view, SelectableAdapterViewHolder.ItemClickListener<CreditCard> clickListener) {
            super(view, clickListener, true);
            // Binding comes after the base constructor and uses the inflated row, so the annotated
            // fields are set before the first bind.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(CreditCard item, int position) {
            // The base bind runs first, then this method fills in the card's own views.
            super.bind(item, position);
            textViewNumber.setText(item.getNumber());

            // A non-empty colour string is parsed with Color.parseColor, so "#1A73E8" gives that
            // blue and a text it cannot parse throws. A null or empty string falls back to
            // colorAccent.
            if (!TextUtils.isEmpty(item.getBackgroundColor())) {
                viewBackground.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
            } else {
                viewBackground.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorAccent));
            }

            // The due date is put into the credit_cards_list_expired string as its format
            // argument.
            textViewExpired.setText(itemView.getContext().getString(R.string.credit_cards_list_expired, item.getDueDate()));

            // The icon is reset to the default card image before loading, so a reused row starts
            // from the default and not from the icon of the card it showed before.
            imageViewPaymentSystem.setImageResource(R.drawable.ic_card);
            ImageLoader.loadImage(imageViewPaymentSystem, item.getIcon(), R.drawable.ic_card);
        }

        @Override
        public View getRootView() {
            return viewRoot;
        }

        @Override
        public int getItemBackgroundRes() {
            return R.drawable.bg_item_normal_transparent;
        }

        @Override
        public String getIdsKey() {
            return "ids";
        }
    }
}
