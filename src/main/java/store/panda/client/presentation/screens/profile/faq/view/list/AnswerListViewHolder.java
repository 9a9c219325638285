/*
 * Shows one FAQ answer as an id text and an HTML body with tappable links, and bind(Object) casts
 * to FaqAnswer and forwards it to bindAnswer.
 */
package store.panda.client.presentation.screens.profile.faq.view.list;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.FaqAnswer;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.util.TextViewHelper;

public class AnswerListViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewId) TextView textViewId;
    @BindView(R.id.textViewBody) TextView textViewBody;

    public AnswerListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Set once here rather than on every bind, because the movement method stays on the view
        // when only its text changes.
        textViewBody.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bindAnswer(FaqAnswer item) {
        textViewId.setText(item.getId());
        TextViewHelper.setHtmlText(textViewBody, item.getBody());
    }

    @Override
    public void bind(Object item) {
        bindAnswer((FaqAnswer) item);
    }
}
