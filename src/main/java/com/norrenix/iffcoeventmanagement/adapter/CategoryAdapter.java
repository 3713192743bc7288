package com.norrenix.iffcoeventmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.model.EventCategory;

import java.util.List;

/**
 * Lists event categories by name, reusing the quiz row layout and its tvQue text view. Resource 0
 * is passed because getView inflates the row itself.
 */
public class CategoryAdapter extends ArrayAdapter<EventCategory> {
    public CategoryAdapter(Context context, List<EventCategory> EventCategoryList) {
        super(context, 0, EventCategoryList);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventCategory eventCategory = getItem(position);
        // Inflates only when no recycled row is offered. Reused rows just get their text reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_item_quiz, parent, false);
        }
        // Lookup view for data population
        TextView tvName = (TextView) convertView.findViewById(R.id.tvQue);
        // Populate the data into the template view using the data object
        tvName.setText(eventCategory.getStrNotificationCategoryName());
        // Return the completed view to render on screen
        return convertView;
    }
}
