/*
 * Shows each question's title as a row and turns a tap into one of two listener calls, chosen by
 * whether the question has children. The listener is handed to each holder when the holder is
 * created, and setQuestions swaps the whole list and redraws.
 */
package store.panda.client.presentation.screens.connectus.questions;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.ConnectUsQuestion;

public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder> {

    interface QuestionActionListener {
        void onSubQuestionsRequested(ConnectUsQuestion question);
        void onQuestionDetailsRequested(ConnectUsQuestion question);
    }

    static class QuestionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fixed at creation; a later setListener does not reach holders that already exist.
         */
        final QuestionActionListener listener;

        @BindView(R.id.textViewConnectUsQuestion)
        TextView textViewConnectUsQuestion;

        public QuestionViewHolder(View itemView, QuestionActionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void bind(ConnectUsQuestion question) {
            textViewConnectUsQuestion.setText(question.getTitle());
            if (listener != null) {
                // questions with children open a sub-list, the rest open their details
                textViewConnectUsQuestion.setOnClickListener(view -> {
                    // A null or empty child list marks a leaf: a question with three children
                    // opens a sub-list, while one with an empty list opens its details.
                    if (question.getQuestions() != null && !question.getQuestions().isEmpty()) {
                        listener.onSubQuestionsRequested(question);
                    } else {
                        listener.onQuestionDetailsRequested(question);
                    }
                });
            }
        }
    }

    private List<ConnectUsQuestion> questions;
    private QuestionActionListener listener;

    public QuestionsAdapter() {
        // Starts empty so the list shows no rows before data arrives.
        questions = new ArrayList<>();
    }

    public void setListener(QuestionActionListener listener) {
        this.listener = listener;
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_connect_us_question, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        holder.bind(questions.get(position));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public void setQuestions(List<ConnectUsQuestion> questions) {
        // The given list is kept by reference, not copied, and notifyDataSetChanged redraws every
        // row rather than diffing.
        this.questions = questions;
        notifyDataSetChanged();
    }
}
