/*
 * Renders the join-social-groups row. The step number and its background come from the item, while
 * the header and body are fixed string resources, and the tail of the body is set in bold. Four
 * buttons each send a fixed key ("vk", "fb", "ok", "in") to the listener's
 * onJoinSocialGroupClicked, the same four keys the presenter's joinSocialGroup switch matches.
 */
package store.panda.client.presentation.screens.bonuses.bonusesinfo.view.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.BonusesAdapter;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusSocialGroupItem;

public class BonusSocialGroupViewHolder extends BaseViewHolder<BonusSocialGroupItem> {

    @BindView(R.id.textViewNumber)
    TextView textViewNumber;
    @BindView(R.id.textViewHeader)
    TextView textViewHeader;
    @BindView(R.id.textViewBody)
    TextView textViewBody;

    @BindView(R.id.buttonBInfoSocialVK)
    View buttonBInfoSocialVK;
    @BindView(R.id.buttonBInfoSocialFacebook)
    View buttonBInfoSocialFacebook;
    @BindView(R.id.buttonBInfoSocialClassmates)
    View buttonBInfoSocialClassmates;
    @BindView(R.id.buttonBInfoSocialInstagram)
    View buttonBInfoSocialInstagram;

    final BonusesAdapter.BonusInfoListener listener;

    public BonusSocialGroupViewHolder(View itemView, BonusesAdapter.BonusInfoListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void bindItem(BonusSocialGroupItem item) {
        textViewNumber.setText(item.getNumber());
        textViewNumber.setBackgroundResource(item.getNumberBackground());

        Context context = textViewNumber.getContext();

        // The body is formatted with the literal 25 and not with any item value, so every social
        // row shows the same text.
        String body = context.getString(R.string.bonus_info_social_in_info, 25);
        // The bold start is body.length() minus (String.valueOf(25).length() + 7), which is
        // body.length() minus 9, so exactly the last nine characters are bold; for a 40-character
        // body that is 31 to 40. A body shorter than nine characters would give a negative start,
        // which setSpan rejects with IndexOutOfBoundsException.
        Spannable bodySpannable = new SpannableString(body);
        // bold the tail of the text that holds the bonus amount
        bodySpannable.setSpan(new StyleSpan(Typeface.BOLD), body.length() - (String.valueOf(25).length() + 7), body.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textViewBody.setText(bodySpannable);
        // The header is also a fixed resource, and the item's own text is never read here.
        textViewHeader.setText(context.getString(R.string.bonus_info_social_in));

        // Listeners are replaced on every bind, and none of them depends on the item. Changing a
        // key here changes which branch the presenter takes, and a key it does not match does
        // nothing.
        buttonBInfoSocialVK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onJoinSocialGroupClicked("vk");
            }
        });
        buttonBInfoSocialFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onJoinSocialGroupClicked("fb");
            }
        });
        buttonBInfoSocialClassmates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onJoinSocialGroupClicked("ok");
            }
        });
        buttonBInfoSocialInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onJoinSocialGroupClicked("in");
            }
        });
    }
}
