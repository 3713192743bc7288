package com.norrenix.iffcoeventmanagement.util;

import com.norrenix.iffcoeventmanagement.model.Event;

import java.util.List;

/**
 * passing filtered event list from activity to fragment
 */

public interface EventDataPassing {
    /**
     * Called by the activity with the filtered events for the fragment to show.
     */
    public void setEventList(List<Event> eventList);
}
