/*
 * Holds one FAQ entry: the question text and the URL string of its answer, both set once by the
 * constructor and exposed read-only.
 */
package com.rensatec.compassBuzz.model.faq;

public class ApplicationFrequentlyAskedQuestion {
    private String applicationQuestion;
    private String responseURL;

    public ApplicationFrequentlyAskedQuestion(String applicationQuestion, String responseURL) {
        this.applicationQuestion = applicationQuestion;
        this.responseURL = responseURL;
    }

    public String getApplicationQuestion() {
        return applicationQuestion;
    }

    public String getResponseURL() {
        return responseURL;
    }
}
