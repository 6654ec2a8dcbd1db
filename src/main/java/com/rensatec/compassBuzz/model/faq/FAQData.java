/*
 * Keeps separate English and Spanish FAQ section lists and hands back one of them according to the
 * connectivity checker's isSpanish flag.
 */
package com.rensatec.compassBuzz.model.faq;

import com.rensatec.compassBuzz.BuzzApplication;

import java.util.ArrayList;

public class FAQData {
    private ArrayList<ApplicationFrequentlyAskedSection> englishFaqList;
    private ArrayList<ApplicationFrequentlyAskedSection> spanishFaqList;

    /**
     * Returns null for a language whose update method has not yet been called, and otherwise the
     * stored list reference itself.
     */
    public ArrayList<ApplicationFrequentlyAskedSection> getFaqList(BuzzApplication buzzApplication) {
        if (buzzApplication.getConnectivityChecker().isSpanish()) {
            return spanishFaqList;
        } else {
            return englishFaqList;
        }
    }

    public void updateEnglishFrequentlyAskedQuestionsFromOperation(ArrayList<ApplicationFrequentlyAskedSection> frequentlyAskedList) {
        this.englishFaqList = frequentlyAskedList;
    }

    public void updateSpanishFrequentlyAskedQuestionsFromOperation(ArrayList<ApplicationFrequentlyAskedSection> frequentlyAskedList) {
        this.spanishFaqList = frequentlyAskedList;
    }
}
