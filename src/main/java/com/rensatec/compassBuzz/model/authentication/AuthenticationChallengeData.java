/*
 * Bundles a session id, a transaction id and a list of SecurityQuestion objects for an
 * authentication challenge, all set at construction.
 */
package com.rensatec.compassBuzz.model.authentication;

import java.util.ArrayList;

public class AuthenticationChallengeData {
    private String sessionId;
    private String transacionId;
    private ArrayList<SecurityQuestion> challengeQuestionList;

    public AuthenticationChallengeData(String sessionId, String transacionId, ArrayList<SecurityQuestion> challengeQuestionList) {
        this.sessionId = sessionId;
        this.transacionId = transacionId;
        this.challengeQuestionList = challengeQuestionList;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's list.
     */
    public ArrayList<SecurityQuestion> getChallengeQuestionList() {
        return challengeQuestionList;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Maps a null id to an empty string so callers never receive null; getSessionId has no such
     * guard.
     */
    public String getTransacionId() {
        return transacionId != null ? transacionId : "";
    }
}
