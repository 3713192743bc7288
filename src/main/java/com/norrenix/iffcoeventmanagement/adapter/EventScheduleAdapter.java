/*
 * Shows each EventSchedule's button name in a list row, reusing the quiz item layout and its tvQue
 * text view.
 */
package com.norrenix.iffcoeventmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.model.EventSchedule;

import java.util.List;

public class EventScheduleAdapter extends ArrayAdapter<EventSchedule> {

    public EventScheduleAdapter(Context context, List<EventSchedule> eventSchScheduleList) {
        // The resource id is 0 because getView inflates its own layout instead of relying on
        // ArrayAdapter's default row.
        super(context, 0, eventSchScheduleList);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventSchedule eventSchedule = getItem(position);
        if (convertView == null) {
            // A recycled row is reused, and a new row is inflated only when none is passed in.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_item_quiz, parent, false);
        }
        // Lookup view for data population
        TextView tvScheduleName = (TextView) convertView.findViewById(R.id.tvQue);
        // Populate the data into the template view using the data object
        tvScheduleName.setText(eventSchedule.getStrBtnName());
        // Return the completed view to render on screen
        return convertView;
    }
}
