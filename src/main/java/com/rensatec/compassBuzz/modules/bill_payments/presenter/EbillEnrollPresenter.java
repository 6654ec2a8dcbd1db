/*
 * Backs the e-bill enrollment screen with a PayeeListProcess taken from the session by the id in
 * the extras. Almost every getter passes straight through to that process. The presenter itself
 * holds the list given to setOptions, an index that walks through it on each validation call, the
 * accepted flag and the paper suppression URL. That URL is stored as a side effect of
 * getFirstOptionUrl and buildDisclosureText, so hasPaperSuppressionUrl reflects whichever of them
 * ran last.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListProcess;
import com.rensatec.compassBuzz.modules.bill_payments.operations.EbillEnrollOperation;

import java.util.ArrayList;

/**
 * Presenter for e-bill enrollment. It reads the payee data and the paper suppression options from
 * the registered PayeeListProcess, and it validates the entered values against the options one
 * at a time.
 */
public class EbillEnrollPresenter extends BasePresenter implements PayeeListProcess.PayeeListCallback {

    private EbillCallbacks callbacks;
    private PayeeListProcess ebillModel;

    /**
     * List set by setOptions. It must be set and non-empty before checkNextOption or
     * getOptionTitle run.
     */
    private ArrayList<EbillEnrollOperation.PreAuthToken> options;
    private String paperSuppressionUrl;
    private boolean optionsAccepted;
    /**
     * Position in options for the next checkNextOption call. It starts at 0 and wraps.
     */
    private int optionIndex;

    public EbillEnrollPresenter(ActivityComponent activityComponent, Bundle extras, EbillCallbacks callbacks) {
        super(activityComponent, callbacks);
        this.callbacks = callbacks;

        final String id = extras.getString("EbillEnrollFragment");
        if(id != null) {
            ebillModel = (PayeeListProcess) sessionManager.getProcess(id);
            if(ebillModel != null) {
                ebillModel.setCallback(this);

                // Load the states when none are available yet
                if (sessionManager.getStatesList() != null && sessionManager.getStatesList().size() == 0) {
                    ebillModel.onResume2();
                    ebillModel.loadStates();
                }
            }
        }

    }

    public String getPayeeCategory() {
        return ebillModel.getPayeeCategory();
    }

    public String getFirstOptionUrl() {
        // Expects the process to hold at least one paper suppression item. Only the first item is
        // read.
        ArrayList<EbillEnrollOperation.PaperSuppressionOption> ps = ebillModel.getPayeeItems();
        EbillEnrollOperation.PaperSuppressionOption data = ps.get(0);
        paperSuppressionUrl = data.getUrl();

        return paperSuppressionUrl;
    }

    public String buildDisclosureText() {
        String description = "";

        final ArrayList<EbillEnrollOperation.PaperSuppressionOption> options = ebillModel.getPayeeItems();

        // PaperSuppression texts are joined with newlines, and a DualDelivery item replaces
        // everything built so far. For example, the items PaperSuppression "A", PaperSuppression
        // "B", DualDelivery "C" and PaperSuppression "D" give "C\nD".
        for (EbillEnrollOperation.PaperSuppressionOption item :  options) {

            if(item.getOptionIndex().equalsIgnoreCase("PaperSuppression")) {

                String text = item.getText();
                // The URL is only recorded when the item has a URL and its text holds the
                // "[@TCURL@]" marker. The text itself is kept unchanged.
                if (!StringUtils.isEmpty(item.getUrl()) && text.contains("[@TCURL@]")) {
                    text = item.getText();
                    paperSuppressionUrl = item.getUrl();
                }

                if(StringUtils.isEmpty(description)) {
                    description = text;
                } else {
                    description = description + "\n" + text;
                }

                continue;
            }

            if(item.getOptionIndex().equalsIgnoreCase("DualDelivery")) {
                description = item.getText();
            }
        }
        return description;
    }

    public boolean hasPayeeEmail() {
        // The literal text "null" counts as no email.
        return !StringUtils.isEmpty(ebillModel.getPayeeEmail()) && ! ebillModel.getPayeeEmail().equals("null") ;
    }

    public String getPayeeEmail() {
        return ebillModel.getPayeeEmail();
    }

    public boolean isEbillEnabled() {
        return ebillModel.hasPayees();
    }

    public boolean hasPaperSuppressionUrl() {
        return !StringUtils.isEmpty(paperSuppressionUrl);
    }

    public boolean checkNextOption(final String accounts) {

        // This advances through the options with each call and starts again after the last one,
        // so each submit checks the rows from the first option. setOptions must run first.
        final EbillEnrollOperation.PreAuthToken item = options.get(optionIndex);

        boolean valid =  item.matchesRegex(accounts);
        // For example, with 3 options, calls check indexes 0, 1 and 2 and then return to 0.
        optionIndex = (optionIndex + 1) % options.size();

        return valid;
    }

    public boolean isEnrollmentPending() {
        return ebillModel.isEnrollEnabled();
    }

    public boolean isOptionsAccepted() {
        return optionsAccepted;
    }

    public ArrayList<EbillEnrollOperation.PreAuthToken> getOptions() {
        // Reads from the process, not from the list given to setOptions.
        return ebillModel.getPayees();
    }

    public String getEbillStatus() {
        return ebillModel.getEnrollId();
    }

    public String getEbillDescription() {
        return ebillModel.getSelectedPayeeId();
    }

    public String getEbillPayee() {
        return ebillModel.getSelectedPayeeName();
    }

    public String getOptionTitle(int index) {
        return options.get(index).getName();
    }

    public boolean isDualDelivery() {
        // Reads the first paper suppression item, so at least one must exist.
        return ebillModel.getPayeeItems().get(0).isEmbedded();
    }

    public void setOptions(final ArrayList<EbillEnrollOperation.PreAuthToken> response) {
        this.options = response;
    }

    public void setOptionsAccepted(final boolean optionsAccepted) {
        this.optionsAccepted = optionsAccepted;
    }

    public void saveOptions(final ArrayList<String> names, final ArrayList<String> nickname) {
        ebillModel.submitEbillEnroll(names, nickname);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onEnrollDone() {
        callbacks.onEbillEnrolled();
    }


    public interface EbillCallbacks extends PresenterView {
        void onEbillEnrolled();
    }
}
