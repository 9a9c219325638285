/*
 * Binds one social-network row of the bonus info list. The item supplies only the number badge and
 * its background; the header and the body with its bold tail come from string resources, so every
 * such row reads the same. Each of the four network buttons passes a fixed short code to the
 * shared BonusesAdapter.BonusInfoListener, which decides what happens next.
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
import store.panda.client.presentation.screens.bonuses.bonusesinfo.view.model.BonusInfoSocialItem;

public class BonusSocialViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewNumber) TextView textViewNumber;
    @BindView(R.id.textViewHeader) TextView textViewHeader;
    @BindView(R.id.textViewBody) TextView textViewBody;
    @BindView(R.id.buttonBInfoSocialVK) View buttonBInfoSocialVK;
    @BindView(R.id.buttonBInfoSocialFacebook) View buttonBInfoSocialFacebook;
    @BindView(R.id.buttonBInfoSocialClassmates) View buttonBInfoSocialClassmates;
    @BindView(R.id.buttonBInfoSocialInstagram) View buttonBInfoSocialInstagram;

    /**
     * Supplied by the adapter at construction and used by every click handler set in bindItem; the
     * holder never replaces it.
     */
    final BonusesAdapter.BonusInfoListener listener;

    public BonusSocialViewHolder(View itemView, BonusesAdapter.BonusInfoListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void bind(Object object) {
        // The adapter must pass a BonusInfoSocialItem here; any other object fails the cast with a
        // ClassCastException.
        BonusInfoSocialItem item = (BonusInfoSocialItem) object;
        bindItem(item);
    }

    public void bindItem(BonusInfoSocialItem item) {
        textViewNumber.setText(item.getNumber());
        textViewNumber.setBackgroundResource(item.getNumberBackground());

        Context context = textViewNumber.getContext();
        // The value 10 is formatted into the resource string and also sizes the bold span below,
        // so both uses must change together.
        String text = context.getString(R.string.bonus_info_social_review_info, 10);
        // The span covers the last String.valueOf(10).length() + 7 = 2 + 7 = 9 characters of the
        // formatted text. The formatted string must be at least that long, or setSpan fails with a
        // negative start index.
        Spannable spannable = new SpannableString(text);
        // Bold the trailing part of the text that starts with the bonus amount
        spannable.setSpan(
                new StyleSpan(Typeface.BOLD),
                text.length() - (String.valueOf(10).length() + 7),
                text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        textViewBody.setText(spannable);
        textViewHeader.setText(context.getString(R.string.bonus_info_social_review));

        // Listeners are set again on every bind and replace the earlier ones, so a recycled holder
        // keeps exactly one handler per button; the codes passed are vk, fb, ok and in.
        buttonBInfoSocialVK.setOnClickListener(v -> listener.onSocialNetworkClick("vk"));
        buttonBInfoSocialFacebook.setOnClickListener(v -> listener.onSocialNetworkClick("fb"));
        buttonBInfoSocialClassmates.setOnClickListener(v -> listener.onSocialNetworkClick("ok"));
        buttonBInfoSocialInstagram.setOnClickListener(v -> listener.onSocialNetworkClick("in"));
    }
}
