/*
 * Plain holder for a registration, with setters for the fields a form fills and getters for all of
 * them. intNo and error have no setters, so they only arrive already filled from outside, as in a
 * login reply.
 */
package com.norrenix.iffcoeventmanagement.model;

/**
 * A registration as the form sends it and as the server answers it: intNo is the registration
 * number (as text), and error holds the server's refusal, if any.
 */
public class User {

    private String intNo;
    private String strName;
    /**
     * A primitive int, so an age that was never set reads as 0, not null.
     */
    private int intAge;
    private String stremail;
    private String strPhone;
    private String strGender;
    private String error;

    /**
     * Text, not a number; LoginActivity saves it as is into the "regId" preference.
     */
    public String getIntNo() {
        return intNo;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public int getIntAge() {
        return intAge;
    }

    public void setIntAge(int intAge) {
        this.intAge = intAge;
    }

    public String getStremail() {
        return stremail;
    }

    public void setStremail(String stremail) {
        this.stremail = stremail;
    }

    public String getStrPhone() {
        return strPhone;
    }

    public void setStrPhone(String strPhone) {
        this.strPhone = strPhone;
    }

    public String getStrGender() {
        return strGender;
    }

    public void setStrGender(String strGender) {
        this.strGender = strGender;
    }

    public String getError() {
        return error;
    }
}
