/*
 * Loads the terms-of-use and e-sign URLs for a given language and keeps them for later reads
 * through the getters. requestTerms stores the listener and starts a TermsOfUseOperation. When its
 * notification arrives, notificationPosted takes the URLs from the response, or uses fixed default
 * URLs if the response has an error. In both cases it then calls the listener. Until a matching
 * response arrives, both getters return null.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.processes;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.assistancecenter.requests.TermsOfUseOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class TermsOfUseProcess extends BaseProcess {

    private TermsListener termsListener;

    private String termsUrl;
    private String ecaTermsUrl;

    public TermsOfUseProcess() {
        setTag("TermsOfUseSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject6(this);
    }

    public String getEcaTermsUrl() {
        return ecaTermsUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void requestTerms(String language, TermsListener termsListener) {
        // Each request replaces the listener, so only the latest caller is told when the terms
        // load.
        this.termsListener = termsListener;
        executeOperation(new TermsOfUseOperation(app, language));
    }

    @Override
    public String notificationPosted(String title, Object notification) {
        String tRetVal = super.notificationPosted(title, notification);
        if ("TermsOfUseOperation".equals(tRetVal)) {
            JSONParser parser = JSONParserResponse.getJSONParser(notification);
            if (parser instanceof TermsOfUseOperation) {
                TermsOfUseOperation operation = (TermsOfUseOperation) parser;
                if (!operation.hasError()) {
                    // On success, the terms URL and the e-sign URL from the response become the
                    // values that getTermsUrl and getEcaTermsUrl return.
                    termsUrl = operation.getTermsAndConditionsUrl();
                    String termsAndConditionsPdfUrl = operation.getTermsAndConditionsPdfUrl();
                    ecaTermsUrl = operation.getESignUrl();
                    String eSignPdfUrl = operation.getESignPdfUrl();
                    String privacyPolicyUrl = operation.getPrivacyPolicyUrl();
                    termsListener.onTermsLoaded();
                } else {
                    // Default URLs when the request failed
                    termsUrl = "https://www.bank.example/mobile-banking/v4/terms";
                    // The listener is still notified after a failed request, so callers get a URL
                    // pair to show either way.
                    ecaTermsUrl = "https://www.bank.example/mobile-banking/v4/ECATerms";
                    termsListener.onTermsLoaded();
                }

            }
        }
        return tRetVal;
    }

    public interface TermsListener {
        void onTermsLoaded();
    }
}
