/*
 * A name and a phone with setters only; nothing here checks either value.
 */
package com.norrenix.iffcoeventmanagement.model;

/**
 * What the lucky draw form holds before it is sent.
 */
public class LuckyDrawRequest {
    private String strName;
    private String strPhone;

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public void setStrPhone(String strPhone) {
        this.strPhone = strPhone;
    }
}
