/*
 * Posts the language as a JSON body. On a response without error, it copies five document links
 * into fields: terms and conditions as page and PDF, eSign as page and PDF, and the privacy
 * policy. Each link has its own getter, and all stay null until a successful parse.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.requests;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request that obtains the URLs of the legal documents in the given language.
 */
public class TermsOfUseOperation extends ErrorHandlingOperation {

    /**
     * Sent unchanged. No check is made that it is a supported code.
     */
    private String language;
    private String termsAndConditionsPdfUrl;
    private String termsAndConditionsUrl;
    private String eSignUrl;
    private String eSignPdfUrl;
    private String privacyPolicyUrl;

    public TermsOfUseOperation(BuzzApplication application, String language) {
        super(application);
        this.language = language;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getTermsAndConditionsPdfUrl() {
        return termsAndConditionsPdfUrl;
    }

    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }

    public String getESignPdfUrl() {
        return eSignPdfUrl;
    }

    public String getESignUrl() {
        return eSignUrl;
    }

    @Override
    protected void configureRequest() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("language", language);
        } catch (JSONException e) {}

        String bodyData = JsonHttpOperation.JsonRequestInformation.generateBody(obj);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyData);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Gated on the inherited hasError flag rather than a null check, so a failed reply leaves
        // every link as it was. A missing key gives an empty string, not null.
        if (!hasError) {
            termsAndConditionsUrl = jsonBody.optString("termsAndConditionsUrl");
            termsAndConditionsPdfUrl = jsonBody.optString("termsAndConditionsPdfUrl");
            eSignUrl = jsonBody.optString("eSignUrl");
            eSignPdfUrl = jsonBody.optString("eSignPdfUrl");
            privacyPolicyUrl = jsonBody.optString("privacyPolicyUrl");
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "TermsOfUseOperation";
        requestId = lookupMessage(221);
    }

}
