/*
 * Keeps one lazily created, process-wide instance that holds the event category list set by the
 * caller and finds a category by id with a linear scan.
 */
package com.norrenix.iffcoeventmanagement.util;

import com.norrenix.iffcoeventmanagement.model.EventCategory;

import java.util.List;

/**
 * Cache for holding global data
 */

public class CacheManagement {
    private static CacheManagement cacheManagement = null;

    // various objects which needs to be loaded globally
    private List<EventCategory> eventCategoryList;

    public static CacheManagement getInstance() {
        if (cacheManagement == null) {
            cacheManagement = new CacheManagement();
        }
        return cacheManagement;
    }

    public List<EventCategory> getEventCategoryList() {
        return eventCategoryList;
    }

    public void setEventCategoryList(List<EventCategory> eventCategoryList) {
        this.eventCategoryList = eventCategoryList;
    }

    /**
     * Returns the first category whose id equals the argument, or null when none matches;
     * setEventCategoryList must have been given a non-null list first.
     */
    public EventCategory getEventCategoryById(int eventCategoryId) {
        EventCategory eventCategory = null;
        for (EventCategory category : eventCategoryList) {
            if (category.getIntNotficationCategoryid().equals(eventCategoryId)) {
                eventCategory = category;
                break;
            }
        }
        return eventCategory;
    }
}
