/*
 * Drives verification of an external source account through three requests. requestOptions loads
 * the verification options, startTrialDeposit starts trial deposits, and verifySourceAccount
 * submits either two debit amounts or question answers. Each request method stores its listener
 * and runs one operation. notificationPosted picks the reply by tag and calls the matching
 * listener's success or failure method. A successful options reply also overwrites the stored
 * account number, bank name, credentials and masked alias.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.items.VerifyQuestionItem;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.transfers.BankCredential;
import com.rensatec.compassBuzz.modules.transfers.operations.TrialDepositInitiateOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.VerifyAccountOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.VerifySourceAccountOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;

public class VerifySourceAccountProcess extends BaseProcess {

    private String sourceAccountNumber;
    private String sourceBankName;
    private String sourceAccountAlias;
    /**
     * Starts as an empty list and is replaced wholesale, not copied, by setAccountDetails or a
     * successful options reply.
     */
    private ArrayList<BankCredential> credentials;
    private OptionsListener optionsListener;
    private TrialDepositListener trialDepositListener;
    private VerifySourceListener verifyListener;

    public VerifySourceAccountProcess() {
        super();

        credentials = new ArrayList<>();
        // The timestamp gives separately created instances different tags unless they are made in
        // the same millisecond.
        super.setTag("VerifySourceAccountProcess-" +System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject2(this);
    }

    public String getSourceAccountAlias() {
        return sourceAccountAlias;
    }

    public ArrayList<BankCredential> getCredentials() {
        return credentials;
    }

    public String getSourceBankName() {
        return sourceBankName;
    }

    public String getSourceAccountNumber() {
        return sourceAccountNumber;
    }

    public void setAccountDetails(String number, String bankName,
                                  String alias, ArrayList<BankCredential> credentials) {
        this.sourceAccountNumber = number;
        this.sourceBankName = bankName;
        // The caller's list instance is stored, so later changes to it show through
        // getCredentials.
        this.credentials = credentials;
        this.sourceAccountAlias = alias;
    }

    public void requestOptions(OptionsListener listener, String accountNumber) {
        // Each call replaces the earlier listener, so only the latest caller hears the reply; it
        // must be non-null because the reply handler calls it without a check.
        optionsListener = listener;
        executeOperation(new VerifyAccountOperation(app, accountNumber));
    }

    public void startTrialDeposit(TrialDepositListener listener, String accountNumber) {
        trialDepositListener = listener;
        executeOperation(new TrialDepositInitiateOperation(app, accountNumber));
    }

    public void verifySourceAccount(VerifySourceListener listener, String accountNumber, String debit1, String debit2) {
        // Both verifySourceAccount overloads share this listener and the same reply tag.
        verifyListener = listener;
        executeOperation(new VerifySourceAccountOperation(app, accountNumber, debit1, debit2));
    }

    public void verifySourceAccount(VerifySourceListener listener, String accountNumber, HashMap<String, VerifyQuestionItem> questions) {
        verifyListener = listener;
        executeOperation(new VerifySourceAccountOperation(app, accountNumber, questions));
    }

    @Override
    public String notificationPosted(String tag, Object response) {
        tag = super.notificationPosted(tag, response);
        final JSONParser result = JSONParserResponse.getJSONParser(response);
        // A String switch throws on null, so the tag returned by the base class must be non-null;
        // unknown tags pass through unchanged.
        switch (tag) {
            case "OptionsVerifyAccountOperation":
                final VerifyAccountOperation opts = (VerifyAccountOperation) result;
                if (!result.hasError()) {
                    // The stored account number becomes the payee id from the reply, not the
                    // number that was passed in.
                    sourceAccountNumber = opts.getPayeeId();
                    sourceBankName = opts.getBankName();
                    credentials = opts.getBankCredentials();
                    // The alias is the reply's last four characters, masked by StringUtils.
                    sourceAccountAlias = StringUtils.maskLastFourChars(opts.getAccountLastFour());
                    // This process's tag is handed to the listener together with the screen type.
                    optionsListener.onOptionsLoaded(opts.getScreenType(), this.getTag());
                } else
                    optionsListener.onOptionsFailed(result.getErrorMessage());
                break;
            case "TrialDepositInitiateOperation":
                final TrialDepositInitiateOperation deposit = (TrialDepositInitiateOperation) result;
                if (!result.hasError()) {
                    trialDepositListener.onTrialDepositSucceeded();
                } else
                    trialDepositListener.onTrialDepositFailed(result.getErrorMessage());
                break;
            case "VerifySourceAccountOperation":
                final VerifySourceAccountOperation verify = (VerifySourceAccountOperation) result;
                if (!result.hasError()) {
                    verifyListener.onSourceVerified(verify.getScreenType(), verify.getBankCredentials());
                } else
                    verifyListener.onSourceVerifyFailed(result.getErrorMessage(), verify.getScreenType(), verify.getBankCredentials());
                break;
            default:
                break;
        }
        return tag;
    }

    public interface OptionsListener {
        void onOptionsLoaded(String screenType, String tag);
        void onOptionsFailed(String message);
    }

    public interface TrialDepositListener {
        void onTrialDepositSucceeded();
        void onTrialDepositFailed(String message);
    }

    public interface VerifySourceListener {
        void onSourceVerified(String screenType, ArrayList<BankCredential> credentials);
        void onSourceVerifyFailed(String message, String screenType, ArrayList<BankCredential> credentials);
    }


}
