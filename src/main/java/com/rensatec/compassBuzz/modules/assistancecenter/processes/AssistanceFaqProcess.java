/*
 * Fetches the FAQ content in the app's current language and tells a listener once it has been
 * parsed. requestFaq starts a FaqOperation through the base process. When the base class reports
 * that operation's notification, notificationPosted builds a fresh FAQData from the parsed
 * sections and then calls onFaqLoaded, after which getFaqData returns the new data. Set the
 * listener before the response arrives, because the callback is invoked directly.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.processes;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.faq.FAQData;
import com.rensatec.compassBuzz.modules.assistancecenter.requests.FaqOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class AssistanceFaqProcess extends BaseProcess {

    private FAQData faqData;
    private FaqListener faqListener;

    public AssistanceFaqProcess() {
        // The tag joins a fixed prefix with the current time in milliseconds, so instances created
        // in different milliseconds get different tags.
        setTag("AssistanceCenterSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject19(this);
    }

    public FAQData getFaqData() {
        return faqData;
    }

    public void requestFaq() {
        // The language is read from languageManager when the request is made, and the true flag
        // goes to executeOperationWithFlag in BaseProcess.
        executeOperationWithFlag(new FaqOperation(app, languageManager.getLanguage2()), true);
    }

    public void setListener(FaqListener listener) {
        this.faqListener = listener;
    }

    @Override
    public String notificationPosted(String title, Object notification) {
        String tRetVal = super.notificationPosted(title, notification);
        if ("FAQSBAOperation".equals(tRetVal)) {
            JSONParser parser = JSONParserResponse.getJSONParser(notification);
            if (parser instanceof FaqOperation) {
                FaqOperation faqOperation = (FaqOperation) parser;
                // Each FAQ response replaces the previous FAQData with a new object instead of
                // adding to it.
                faqData = new FAQData();
                // Only an exact "en" picks the English update; any other language value fills the
                // Spanish questions.
                if (faqOperation.language.equals("en")) {
                    faqData.updateEnglishFrequentlyAskedQuestionsFromOperation(faqOperation.getSections());
                } else {
                    faqData.updateSpanishFrequentlyAskedQuestionsFromOperation(faqOperation.getSections());
                }
                faqListener.onFaqLoaded();
            }
        }
        return tRetVal;
    }

    public interface FaqListener {
        void onFaqLoaded();
    }
}
