/*
 * Plain holder for one notification category's id and name, both null until set. Its name field is
 * spelled differently from the one in Event, so code copying between them must use each class's
 * own accessors.
 */
package com.norrenix.iffcoeventmanagement.model;

public class EventCategory {

    private Integer intNotficationCategoryid;
    private String strNotificationCategoryName;

    public Integer getIntNotficationCategoryid() {
        return intNotficationCategoryid;
    }

    public void setIntNotficationCategoryid(Integer intNotficationCategoryid) {
        this.intNotficationCategoryid = intNotficationCategoryid;
    }

    public String getStrNotificationCategoryName() {
        return strNotificationCategoryName;
    }

    public void setStrNotificationCategoryName(String strNotificationCategoryName) {
        this.strNotificationCategoryName = strNotificationCategoryName;
    }
}
