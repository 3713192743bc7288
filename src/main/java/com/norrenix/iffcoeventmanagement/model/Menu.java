/*
 * Plain holder for one menu entry with an id and two separate strings, a name and a label, so each
 * can be set on its own; all three start null.
 */
package com.norrenix.iffcoeventmanagement.model;

public class Menu {

    private Integer intMenuID;
    private String strMenuName;
    private String strMenuLabel;

    public Integer getIntMenuID() {
        return intMenuID;
    }

    public void setIntMenuID(Integer intMenuID) {
        this.intMenuID = intMenuID;
    }

    public String getStrMenuName() {
        return strMenuName;
    }

    public void setStrMenuName(String strMenuName) {
        this.strMenuName = strMenuName;
    }

    public String getStrMenuLabel() {
        return strMenuLabel;
    }

    public void setStrMenuLabel(String strMenuLabel) {
        this.strMenuLabel = strMenuLabel;
    }
}
