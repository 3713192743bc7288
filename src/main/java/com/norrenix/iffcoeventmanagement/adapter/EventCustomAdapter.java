/*
 * Binds each Event of the list it holds to one custom_event_item row, filling three text views,
 * and swaps in a whole new list on refresh. The context argument is accepted but not kept.
 */
package com.norrenix.iffcoeventmanagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.model.Event;

import java.util.List;

/**
 * Lists events with their message, category name and date and time.
 */
public class EventCustomAdapter extends RecyclerView.Adapter<EventCustomAdapter.ViewHolder> {
    /**
     * The list is held, not copied, so a caller's changes show on the next bind; the row count
     * changes only after a notify call.
     */
    private List<Event> eventList;

    public EventCustomAdapter(Context applContext, List<Event> eventList) {
        this.eventList = eventList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_event_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Event event = eventList.get(position);
        holder.tvMessage.setText(event.getStrNotification());
        holder.tvCategory.setText(event.getStrNotficationCategoryName());
        // The stored creation stamp is shown as is, with no reformatting.
        holder.tvDateTime.setText(event.getDtCreatedOn());
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void refreshListData(List<Event> eventListResult) {
        // Replaces the reference and redraws every row; a null list would throw in getItemCount.
        eventList = eventListResult;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMessage;
        private TextView tvCategory;
        private TextView tvDateTime;

        /**
         * Each view is looked up once per holder and reused on every rebind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvMessage = (TextView) itemView.findViewById(R.id.textViewMessage);
            tvCategory = (TextView) itemView.findViewById(R.id.textViewCategory);
            tvDateTime = (TextView) itemView.findViewById(R.id.textViewDateTime);
        }
    }
}
