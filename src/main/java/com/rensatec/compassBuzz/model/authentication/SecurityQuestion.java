package com.rensatec.compassBuzz.model.authentication;

import java.io.Serializable;

/**
 * A security (challenge) question as the server names it: its id and its text.
 */
public class SecurityQuestion implements Serializable {

    private String questionId;
    private String questionText;

    /**
     * Both values are stored as given; neither is checked for null or empty.
     */
    public SecurityQuestion(String questionId, String questionText) {
        this.questionId = questionId;
        this.questionText = questionText;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }
}
