/*
 * Plain holder for one survey question with four answer options. Each option has its own field
 * rather than a list entry, so the number of options is fixed by the class.
 */
package com.norrenix.iffcoeventmanagement.model;

public class Survey {

    private Integer intSurveyId;
    private String strQuestion;
    /**
     * The options are numbered 1 to 4; any of them stays null if never set, and duplicates are not
     * checked.
     */
    private String strOpt1;
    private String strOpt2;
    private String strOpt3;
    private String strOpt4;

    public Integer getIntSurveyId() {
        return intSurveyId;
    }

    public void setIntSurveyId(Integer intSurveyId) {
        this.intSurveyId = intSurveyId;
    }

    public String getStrQuestion() {
        return strQuestion;
    }

    public void setStrQuestion(String strQuestion) {
        this.strQuestion = strQuestion;
    }

    public String getStrOpt1() {
        return strOpt1;
    }

    public void setStrOpt1(String strOpt1) {
        this.strOpt1 = strOpt1;
    }

    public String getStrOpt2() {
        return strOpt2;
    }

    public void setStrOpt2(String strOpt2) {
        this.strOpt2 = strOpt2;
    }

    public String getStrOpt3() {
        return strOpt3;
    }

    public void setStrOpt3(String strOpt3) {
        this.strOpt3 = strOpt3;
    }

    public String getStrOpt4() {
        return strOpt4;
    }

    public void setStrOpt4(String strOpt4) {
        this.strOpt4 = strOpt4;
    }
}
