/*
 * Shows one FAQ body item as HTML text with tappable links inside an answer list, and bind(Object)
 * casts the item and forwards it to bindBody.
 */
package store.panda.client.presentation.screens.profile.faq.view.answers;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.profile.faq.view.item.FaqBodyItem;
import store.panda.client.presentation.util.TextViewHelper;

public class BodyViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewBody) TextView textViewBody;

    public BodyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The body is trimmed before HTML rendering, so a null body fails here. LinkMovementMethod is
     * applied again on every bind so that links in the text respond to taps.
     */
    public void bindBody(FaqBodyItem item) {
        TextViewHelper.setHtmlText(textViewBody, item.getBody().trim());
        textViewBody.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void bind(Object item) {
        bindBody((FaqBodyItem) item);
    }
}
