/*
 * Binds the row holder's title TextView by id, failing at once if it is missing or not a TextView,
 * and clears it on unbind. A second unbind throws because the target is cleared first.
 */
package store.panda.client.presentation.screens.connectus.questions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class QuestionsAdapter$QuestionViewHolder_ViewBinding implements Unbinder {

    private QuestionsAdapter.QuestionViewHolder target;

    public QuestionsAdapter$QuestionViewHolder_ViewBinding(QuestionsAdapter.QuestionViewHolder target, View source) {
        this.target = target;

        target.textViewConnectUsQuestion = Utils.findRequiredViewAsType(source, R.id.textViewConnectUsQuestion, "field 'textViewConnectUsQuestion'", TextView.class);
    }

    @Override
    public void unbind() {
        QuestionsAdapter.QuestionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewConnectUsQuestion = null;
    }
}
