/*
 * Shows one FAQ answer in a list row. The constructor binds the id and body text views and makes
 * links in the body tappable once, and each bind fills both views from an Answer, rendering the
 * body as HTML.
 */
package ru.cynetro.jin.ui.profile.faq.view.list;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.model.Answer;
import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.util.HtmlUtils;

import store.panda.client.R;

public class AnswerListViewHolder extends BaseViewHolder {

    @BindView(R.id.textViewId)
    TextView textViewId;

    @BindView(R.id.textViewBody)
    TextView textViewBody;

    @Override
    public void bind(Object item) {
        // Items passed here must be Answer instances; any other item fails the cast with
        // ClassCastException.
        setAnswer((Answer) item);
    }

    public AnswerListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // This must run after ButterKnife.bind, because textViewBody is null until then. Setting
        // it once here keeps links in the HTML body tappable on every later rebind.
        textViewBody.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setAnswer(Answer answer) {
        textViewId.setText(answer.getId());
        HtmlUtils.setHtml(textViewBody, answer.getBody());
    }

}
