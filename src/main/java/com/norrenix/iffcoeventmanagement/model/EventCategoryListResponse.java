/*
 * Wraps the list of EventCategory entries in one field; the setter stores the given reference
 * without copying, and it stays null until set.
 */
package com.norrenix.iffcoeventmanagement.model;

import java.util.List;

public class EventCategoryListResponse {

    private List<EventCategory> tblNotificationCategory;

    public List<EventCategory> getTblNotificationCategory() {
        return tblNotificationCategory;
    }

    public void setTblNotificationCategory(List<EventCategory> tblNotificationCategory) {
        this.tblNotificationCategory = tblNotificationCategory;
    }
}
