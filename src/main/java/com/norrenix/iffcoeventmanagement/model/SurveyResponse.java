/*
 * Wraps the list of Survey questions in one field; returned as held, null until set.
 */
package com.norrenix.iffcoeventmanagement.model;

import java.util.List;

public class SurveyResponse {
    private List<Survey> tblSurvey;

    public List<Survey> getTblSurvey() {
        return tblSurvey;
    }

    public void setTblSurvey(List<Survey> tblSurvey) {
        this.tblSurvey = tblSurvey;
    }
}
