/*
 * Has setters but no getters, so its values can only be read through the private fields, as
 * reflective serializers such as Gson do. Renaming a field changes what such a serializer writes
 * out.
 */
package com.norrenix.iffcoeventmanagement.model;

/**
 * What the contact form holds before it is sent.
 */
public class ContectUsRequest {
    private String strName;
    private String strPhone;
    private String stremail;
    private String strDetails;
    private String strType;
    private String strRegID;
    private String strLoginType;

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public void setStrPhone(String strPhone) {
        this.strPhone = strPhone;
    }

    public void setStremail(String stremail) {
        this.stremail = stremail;
    }

    public void setStrDetails(String strDetails) {
        this.strDetails = strDetails;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public void setStrRegID(String strRegID) {
        this.strRegID = strRegID;
    }

    public void setStrLoginType(String strLoginType) {
        this.strLoginType = strLoginType;
    }
}
