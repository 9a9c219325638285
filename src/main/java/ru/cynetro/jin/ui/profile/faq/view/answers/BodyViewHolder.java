/*
 * Row holder for a text answer: binding casts the item to TextAnswerItem and renders its trimmed
 * text as HTML in one TextView whose links respond to taps.
 */
package ru.cynetro.jin.ui.profile.faq.view.answers;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.profile.faq.view.items.TextAnswerItem;
import ru.cynetro.jin.util.HtmlUtils;

import store.panda.client.R;

public class BodyViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewBody)
    TextView textViewBody;

    public BodyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        // A ClassCastException follows if the adapter passes anything but a TextAnswerItem.
        bindBody((TextAnswerItem) item);
    }

    public void bindBody(TextAnswerItem body) {
        HtmlUtils.setHtmlText(textViewBody, body.getText().trim());
        // Without LinkMovementMethod, links in the rendered text would show but not react to taps.
        textViewBody.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
