/*
 * Plain holder for one notification: its id, its creation time kept as a string, its text, and its
 * category's id and name. Every field is an object type, so each reads as null until set.
 */
package com.norrenix.iffcoeventmanagement.model;

public class Event {

    private Integer intNotificationId;
    /**
     * Kept as a plain string; no date format is enforced or parsed here.
     */
    private String dtCreatedOn;
    private String strNotification;
    /**
     * Same name and type as the id field in EventCategory, but nothing here links an event to a
     * category object.
     */
    private Integer intNotficationCategoryid;
    private String strNotficationCategoryName;

    public String getStrNotficationCategoryName() {
        return strNotficationCategoryName;
    }

    public void setStrNotficationCategoryName(String strNotficationCategoryName) {
        this.strNotficationCategoryName = strNotficationCategoryName;
    }

    public String getDtCreatedOn() {
        return dtCreatedOn;
    }

    public void setDtCreatedOn(String dtCreatedOn) {
        this.dtCreatedOn = dtCreatedOn;
    }

    public Integer getIntNotificationId() {
        return intNotificationId;
    }

    public void setIntNotificationId(Integer intNotificationId) {
        this.intNotificationId = intNotificationId;
    }

    public String getStrNotification() {
        return strNotification;
    }

    public void setStrNotification(String strNotification) {
        this.strNotification = strNotification;
    }

    public Integer getIntNotficationCategoryid() {
        return intNotficationCategoryid;
    }

    public void setIntNotficationCategoryid(Integer intNotficationCategoryid) {
        this.intNotficationCategoryid = intNotficationCategoryid;
    }
}
