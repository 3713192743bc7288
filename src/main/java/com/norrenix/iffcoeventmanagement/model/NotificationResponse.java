/*
 * Wraps a list of Event objects, one per notification, in one field; null until the setter runs.
 */
package com.norrenix.iffcoeventmanagement.model;

import java.util.List;

public class NotificationResponse {

    private List<Event> tblNotification;

    public List<Event> getTblNotification() {
        return tblNotification;
    }

    public void setTblNotification(List<Event> tblNotification) {
        this.tblNotification = tblNotification;
    }
}
