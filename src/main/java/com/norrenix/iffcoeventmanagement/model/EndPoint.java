/*
 * One field with a getter and no setter, so its value can only come from reflective filling, such
 * as Gson's.
 */
package com.norrenix.iffcoeventmanagement.model;

/**
 * The project's website link, which the schedule, venue and gallery screens put in front of their
 * relative paths.
 */
public class EndPoint {
    private String strWebsiteLink;

    public String getStrWebsiteLink() {
        return strWebsiteLink;
    }
}
