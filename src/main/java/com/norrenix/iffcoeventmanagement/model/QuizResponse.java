/*
 * Wraps the list of Quiz questions in one field; returned as held, null until set.
 */
package com.norrenix.iffcoeventmanagement.model;

import java.util.List;

public class QuizResponse {

    private List<Quiz> tblQuiz;

    public List<Quiz> getTblQuiz() {
        return tblQuiz;
    }

    public void setTblQuiz(List<Quiz> tblQuiz) {
        this.tblQuiz = tblQuiz;
    }
}
