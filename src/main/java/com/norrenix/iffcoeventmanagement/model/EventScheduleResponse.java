/*
 * Wraps the list of EventSchedule entries in one field, stored and returned as the same reference;
 * null until the setter runs.
 */
package com.norrenix.iffcoeventmanagement.model;

import java.util.List;

public class EventScheduleResponse {
    private List<EventSchedule> tblEventDownloadButton;

    public List<EventSchedule> getTblEventDownloadButton() {
        return tblEventDownloadButton;
    }

    public void setTblEventDownloadButton(List<EventSchedule> tblEventDownloadButton) {
        this.tblEventDownloadButton = tblEventDownloadButton;
    }
}
