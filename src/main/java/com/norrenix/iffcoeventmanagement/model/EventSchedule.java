/*
 * Plain holder for one button: a numeric id, a label and a link string.
 */
package com.norrenix.iffcoeventmanagement.model;

public class EventSchedule {
    /**
     * A primitive int, so it reads 0 rather than null until set, unlike the boxed ids in the other
     * models.
     */
    private int intBtnId;
    private String strBtnName;
    private String strLink;

    public int getIntBtnId() {
        return intBtnId;
    }

    public void setIntBtnId(int intBtnId) {
        this.intBtnId = intBtnId;
    }

    public String getStrBtnName() {
        return strBtnName;
    }

    public void setStrBtnName(String strBtnName) {
        this.strBtnName = strBtnName;
    }

    public String getStrLink() {
        return strLink;
    }

    public void setStrLink(String strLink) {
        this.strLink = strLink;
    }
}
