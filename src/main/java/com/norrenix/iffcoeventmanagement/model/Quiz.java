/*
 * Plain holder for one quiz question: a boxed id, null until set, and the question text; no
 * answers are kept here.
 */
package com.norrenix.iffcoeventmanagement.model;

public class Quiz {

    private Integer intQuizID;
    private String strQuestion;

    public Integer getIntQuizID() {
        return intQuizID;
    }

    public void setIntQuizID(Integer intQuizID) {
        this.intQuizID = intQuizID;
    }

    public String getStrQuestion() {
        return strQuestion;
    }

    public void setStrQuestion(String strQuestion) {
        this.strQuestion = strQuestion;
    }
}
