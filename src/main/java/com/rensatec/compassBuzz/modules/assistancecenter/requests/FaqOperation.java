/*
 * Downloads FAQ content in one of two languages and turns the nested JSON into section objects,
 * each holding its label, link item type and question-answer pairs. No request body is built.
 * initialize picks a fixed URL from the language, and parseResponse walks the help, section and
 * entry arrays in that order. Callers read the result through getSections after parsing.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.requests;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.faq.ApplicationFrequentlyAskedQuestion;
import com.rensatec.compassBuzz.model.faq.ApplicationFrequentlyAskedSection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request that downloads the FAQ sections in the given language.
 */
public class FaqOperation extends ErrorHandlingOperation {

    public String language;
    private ArrayList<ApplicationFrequentlyAskedSection> sections;

    public FaqOperation(BuzzApplication application, String language) {
        super(application);
        this.language = language;
    }

    /**
     * Null when the response has no body, no help object or no section array. Otherwise it is a
     * fresh list, replaced on each parse.
     */
    public ArrayList<ApplicationFrequentlyAskedSection> getSections() {
        return sections;
    }

    @Override
    protected void configureRequest() {
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null) {
            JSONObject helpObj = jsonBody.optJSONObject("help");
            if (helpObj != null) {
                JSONArray sectionArray = helpObj.optJSONArray("section");
                if (sectionArray != null) {
                    // Created only once a section array exists, so an empty array yields an empty
                    // list rather than null.
                    sections = new ArrayList<>();
                    for (int i = 0; i < sectionArray.length(); i++) {
                        // getJSONObject throws JSONException when an element is not an object,
                        // which aborts the whole parse through the declared throws.
                        JSONObject sectionObject = sectionArray.getJSONObject(i);
                        if (sectionObject != null) {
                            String label = sectionObject.optString("label");
                            String linkItemType = sectionObject.optString("linkItemType");
                            ArrayList<ApplicationFrequentlyAskedQuestion> questions = new ArrayList<>();

                            JSONArray entryArray = sectionObject.optJSONArray("entry");
                            if (entryArray != null) {
                                for (int j = 0; j < entryArray.length(); j++) {
                                    JSONObject questionObject = entryArray.getJSONObject(j);
                                    if (questionObject != null) {
                                        String questionText = questionObject.optString("question");
                                        String answerText = questionObject.optString("answer");
                                        questions.add(new ApplicationFrequentlyAskedQuestion(questionText, answerText));
                                    }
                                }
                                // This sits inside the entry check, so a section with no entry
                                // array is dropped. A section with an empty array is kept with no
                                // questions.
                                sections.add(new ApplicationFrequentlyAskedSection(label, linkItemType, questions));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "FAQSBAOperation";
        // Only the exact code "en" picks the first URL. Any other value, including upper-case
        // variants, picks the second, and a null language throws.
        if (language.equals("en")) {
            requestId = "https://www.bank.example/content/dam/bank/us/en/data/mobile-app/faq.json";
        } else {
            requestId = "https://www.bank-mobile.example/content/dam/bank/us/en/data/mobile-app/faq-es.json";
        }
        statusCode = 1;
    }

}
