/*
 * Binds each Survey to the same custom_item_quiz row the quiz list uses, showing only its question
 * text.
 */
package com.norrenix.iffcoeventmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.model.Survey;

import java.util.List;

/**
 * Lists survey questions in the custom_item_quiz row.
 */
public class SurveyAdapter extends ArrayAdapter<Survey> {
    public SurveyAdapter(Context context, List<Survey> surveyList) {
        // The 0 resource id is never used, because getView always inflates custom_item_quiz
        // itself.
        super(context, 0, surveyList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Survey survey = getItem(position);
        if (convertView == null) {
            // A recycled row is reused as is, since every row has the same single text view to
            // overwrite.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_item_quiz, parent, false);
        }
        TextView tvQue = (TextView) convertView.findViewById(R.id.tvQue);
        tvQue.setText(survey.getStrQuestion());
        return convertView;
    }
}
