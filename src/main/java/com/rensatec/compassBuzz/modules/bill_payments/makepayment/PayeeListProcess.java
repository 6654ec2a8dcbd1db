/*
 * Loads e-bill enrollment details for a payee, submits the enrollment and loads the US states
 * dropdown, each through an operation whose response arrives in notificationPosted. The response
 * with the enrollment details is kept in enrollResponse and read by the getters and by
 * submitEbillEnroll, so loadPayeeDetails must complete first. Both a successful load of details
 * and a completed enrollment call onEnrollDone on the callback. A completed enrollment also resets
 * and refreshes the bill pay cache.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.bill_payments.operations.EbillEnrollOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.EbillEnrollPostOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class PayeeListProcess extends BaseProcess {

    /**
     * Called both after the details load and after enrollment completes, and the call itself does
     * not say which.
     */
    public interface PayeeListCallback {
        void onEnrollDone();
    }

    private PayeeListCallback callback;
    /**
     * Each of these fields first holds the request and is then replaced by the parsed response of
     * that kind.
     */
    private GenericDropdownOperation statesDropdown;
    private EbillEnrollOperation enrollResponse;
    private EbillEnrollPostOperation ebillEnrollPostResponse;

    public PayeeListProcess() {
        super();
        super.setTag("PayeeListSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject3(this);
    }

    /**
     * The getters from here on read enrollResponse and need a finished loadPayeeDetails; only
     * getEnrollId checks for null.
     */
    public ArrayList<EbillEnrollOperation.PreAuthToken> getPayees() {
        return enrollResponse.getPreAuthTokens();
    }

    public String getSelectedPayeeName() {
        return enrollResponse.getBillerThumbnailUrl();
    }

    public boolean hasPayees() {
        return enrollResponse.getPaperSuppressionOptions().size() > 0 ? true : false;
    }

    public String getEnrollId() {
        if (enrollResponse != null) {
            return enrollResponse.getBillerLogoUrl();
        }
        return null;
    }

    public String getPayeeEmail() {
        return enrollResponse.getBillerMoreInfoUrl();
    }

    public String getPayeeCategory() {
        return enrollResponse.getRestrictionText();
    }

    public ArrayList<EbillEnrollOperation.PaperSuppressionOption> getPayeeItems() {
        return enrollResponse.getPaperSuppressionOptions();
    }

    public String getSelectedPayeeId() {
        return enrollResponse.getBillerName();
    }

    public boolean isEnrollEnabled() {
        return enrollResponse.isServiceAddressRequired();
    }

    public void setCallback(PayeeListCallback cbk) {
        this.callback = cbk;
    }

    public void loadStates() {
        // On success the states list is stored in the session manager rather than returned.
        statesDropdown = new GenericDropdownOperation(app, "US_STATES");
        executeOperation(statesDropdown);
    }

    public void loadPayeeDetails(String payeeId) {
        enrollResponse = new EbillEnrollOperation(app, payeeId);
        executeOperation(enrollResponse);
    }

    public void submitEbillEnroll(ArrayList<String> uuids, ArrayList<String> ink) {
        // Uses the biller id from the loaded enrollment details, so loadPayeeDetails must have
        // completed first.
        ebillEnrollPostResponse = new EbillEnrollPostOperation(app, enrollResponse.getBillerId() , uuids, ink);
        executeOperation(ebillEnrollPostResponse);
    }

    @Override
    public String notificationPosted(String message, Object notification) {
        String retval = super.notificationPosted(message, notification);

        // The operation name from the superclass picks the branch, and any other name falls
        // through with no action.
        switch (retval) {
            case "GenericDropdownSBAOperation": {
                JSONParser jsonparser = JSONParserResponse.getJSONParser(notification);
                if (jsonparser instanceof GenericDropdownOperation) {
                    statesDropdown = (GenericDropdownOperation) jsonparser;
                    if (!statesDropdown.hasError()) {
                        sessionManager.setStatesList(statesDropdown.getStatesList());
                    } else {
                        alertHelper.showError(statesDropdown.getErrorMessage());
                    }
                }
                break;
            }
            case "EbillEnrollSBAOperation": {
                JSONParser jsonparser = JSONParserResponse.getJSONParser(notification);
                if (jsonparser instanceof EbillEnrollOperation) {
                    // The response replaces the request object, so the getters read the parsed
                    // data.
                    enrollResponse = (EbillEnrollOperation) jsonparser;
                    if (!enrollResponse.hasError()) {
                        callback.onEnrollDone();
                    } else {
                        alertHelper.showError(enrollResponse.getErrorMessage());
                    }
                }
                break;
            }
            case "EbillEnrollPostSBAOperation": {
                JSONParser jsonparser = JSONParserResponse.getJSONParser(notification);
                if (jsonparser instanceof EbillEnrollPostOperation) {
                    ebillEnrollPostResponse = (EbillEnrollPostOperation) jsonparser;
                    // The error code "IL_FSV_314" is handled like success; any other error shows
                    // its message and skips onEnrollDone.
                    if (!ebillEnrollPostResponse.hasError() || ebillEnrollPostResponse.getErrorCode().equalsIgnoreCase("IL_FSV_314")) {
                        sessionManager.setEnrolledBillerName(ebillEnrollPostResponse.getBillerName());
                        // Clears the cache and sets the menu bill count to -1 before the refresh,
                        // the same sequence a successful payee add uses.
                        app.getBillPayCache().clearAll();
                        menu.setBillCount(-1);
                        app.getBillPayCache().refresh();
                        callback.onEnrollDone();
                    } else {
                        alertHelper.showError(ebillEnrollPostResponse.getErrorMessage());
                    }
                }
                break;
            }
        }

        return retval;
    }

}
