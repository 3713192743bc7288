/*
 * Binds each Quiz to a custom_item_quiz row showing only its question text, and reuses a recycled
 * row whenever the list passes one in.
 */
package com.norrenix.iffcoeventmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.model.Quiz;

import java.util.List;

/**
 * Lists quiz questions in the custom_item_quiz row.
 */
public class QuizAdapter extends ArrayAdapter<Quiz> {
    public QuizAdapter(Context context, List<Quiz> quizList) {
        // The 0 resource id is never used, since getView inflates its own layout.
        super(context, 0, quizList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Quiz quiz = getItem(position);
        // Inflates only when no recycled row is given; a reused row just gets new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_item_quiz, parent, false);
        }
        TextView tvQue = (TextView) convertView.findViewById(R.id.tvQue);
        tvQue.setText(quiz.getStrQuestion());
        return convertView;
    }
}
