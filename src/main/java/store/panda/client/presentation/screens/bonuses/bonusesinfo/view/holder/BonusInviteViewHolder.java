/*
 * Renders the invite-a-friend row. It shows a step number with its background, the invite code in
 * bold, and a sentence built from two string resources around a bold discount and a formatted
 * price. Taps on the copy view are forwarded to the BonusesAdapter.BonusInfoListener given at
 * construction, and that callback receives no item data, so the listener must already know the
 * code to copy.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.BonusesAdapter;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusInviteItem;

public class BonusInviteViewHolder extends BaseViewHolder<BonusInviteItem> {

    @BindView(R.id.textViewNumber)
    TextView textViewNumber;
    @BindView(R.id.textViewBIInviteFriendInfo)
    TextView textViewBInfoInviteFriendInfo;
    @BindView(R.id.textViewBIInviteFriendCode)
    TextView textViewBInfoInviteFriendCode;
    @BindView(R.id.textViewBIInviteFriendCopy)
    TextView textViewBInfoInviteFriendCopy;

    final BonusesAdapter.BonusInfoListener listener;

    public BonusInviteViewHolder(View itemView, BonusesAdapter.BonusInfoListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void bindItem(BonusInviteItem item) {
        // The context is taken from a bound view and is needed to read string resources and to
        // format the price.
        Context context = textViewBInfoInviteFriendInfo.getContext();

        textViewNumber.setBackgroundResource(item.getNumberBackground());
        textViewNumber.setText(item.getNumber());

        Spannable code = new SpannableString(item.getInviteCode());
        // The span runs from 0 to the code's length, so the whole code is bold.
        code.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getInviteCode().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewBInfoInviteFriendCode.setText(code);

        Spannable discountInfo = new SpannableString(item.getDiscount());
        // The discount text is made bold over its full length before being placed into the
        // sentence.
        discountInfo.setSpan(new StyleSpan(Typeface.BOLD), 0, discountInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The sentence is assembled as part 1, a space, the bold discount, a space, then part 2
        // with the price from PriceFormatter. Appending the Spannable keeps its bold style inside
        // the builder.
        SpannableStringBuilder infoString = new SpannableStringBuilder(context.getString(R.string.bonus_info_invite_friend_info_1));
        infoString.append(" ");
        infoString.append(discountInfo);
        infoString.append(" ");
        infoString.append(context.getString(R.string.bonus_info_invite_friend_info_2, PriceFormatter.formatPrice(item.getPrice(), context)));

        textViewBInfoInviteFriendInfo.setText(infoString);

        // A new listener replaces the old one on every bind, so a recycled holder does not keep an
        // earlier handler, and the handler reads nothing from the item.
        textViewBInfoInviteFriendCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCopyInviteCodeClicked();
            }
        });
    }
}
