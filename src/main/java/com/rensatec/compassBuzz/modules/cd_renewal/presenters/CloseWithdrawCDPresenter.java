/*
 * Drives closing a CD and withdrawing its funds as a multi-step input process guarded by a
 * one-time code. requestCloseReasons fetches the withdraw-reason dropdown. On success it stores
 * the reasons and, if an account is selected, requests that account's withdraw options; that
 * response sets the three option flags and the destination accounts, then notifies the listener.
 * buildItems creates the reason step and the method step from that state. sendCloseRequest reads
 * the choices from both steps and sends a CloseCdOperation. Its response either completes the
 * close, requests a one-time code, or asks the UI for a password; a code typed by the user returns
 * through showMessage and resends the request with the challenge.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.presenters;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpChallengeProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.cd_renewal.operations.CDWithdrawOptionsRequest;
import com.rensatec.compassBuzz.modules.cd_renewal.operations.CloseCdOperation;
import com.rensatec.compassBuzz.modules.cd_renewal.selectors.AvailableAccountsSelectorFragment;
import com.rensatec.compassBuzz.modules.cd_renewal.subprocesses.CloseCDMethodRequest;
import com.rensatec.compassBuzz.modules.cd_renewal.subprocesses.CloseReasonSubprocess;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.OTPRequestOperation;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class CloseWithdrawCDPresenter extends OtpChallengeProcess implements CloseCDMethodRequest.CloseCDMethodActions, CloseReasonSubprocess.CloseReasonsLoader {

    /**
     * Created lazily on first access and then reused, so a step is built only once per presenter.
     */
    private CloseCDMethodRequest closeMethodStep;
    private CloseReasonSubprocess closeReasonStep;
    private ArrayList<GenericDropdownOperation.DropdownOption> closeReasons;
    /**
     * Set from the withdraw options response (check available, transfer available, hold closure)
     * and copied into the method step when it is first built, so they must be loaded before that.
     */
    private boolean hasOptionOne, hasOptionTwo, hasOptionThree;
    /**
     * Accounts that can receive the withdrawn funds, taken from the withdraw options response.
     */
    private ArrayList<CompassAccount> withdrawAccounts;
    private CompassAccount selectedAccount;

    private CompassAccount destinationAccount;
    private GenericDropdownOperation.DropdownOption selectedOption;
    private String selectedCode;
    private String reasonText;
    private AddressList mailingAddress;
    /**
     * Filled from the close response's send date; closeAmount is filled from the closed CD balance
     * in the same branch.
     */
    private String closeReference;
    private double closeAmount;

    private CloseWithdrawCDListener processListener;


    public CloseWithdrawCDPresenter(){
        super.setTag("CloseWithdrawCDProcess-" + System.currentTimeMillis());
    }

    /**
     * Does nothing until an account has been selected; it is called after the close reasons finish
     * loading.
     */
    private void requestWithdrawOptions(){
        if (selectedAccount != null)
            super.executeOperation(new CDWithdrawOptionsRequest(app, selectedAccount.getKeyNumber() ));
    }

    /**
     * The code the user last typed, held in lastMessage, is sent together with the challenge from
     * the latest OTP response. An empty code only shows a prompt through the challenge listener
     * and sends nothing.
     */
    private void submitSecurityCode() {
        final String securityCode = lastMessage;
        if( StringUtils.isEmpty( securityCode ) )
            challengeListener.onMessage( getString(R.string.APPROVAL_DIALOG_SECURITY_CODE_EMPTY) );
        else
            this.sendCloseRequest(this.selectedAccount, securityCode, challenge);
    }

    @Override
    public void showAddress(AddressList address){
        this.mailingAddress = address;
    }

    @Override
    public void startProcess() {
        // Not used by this process
    }

    public interface CloseWithdrawCDListener {
        void setLoading(boolean isLoading);
        void displayAccounts(ArrayList<CompassAccount> accounts, AvailableAccountsSelectorFragment.AccountSelectionListener listener);
        void onWithdrawOptionsLoaded();
        void setSubmitEnabled(boolean enable);
        void showSelectedOption(OptionsSelectorFragment.OptionsConfig config);
        void onCloseSucceeded();
        void onOtpRequired();
    }

    /**
     * The challenge UI hands the typed code in here, which immediately triggers a submit attempt.
     */
    @Override
    public void showMessage( String message ){
        lastMessage = message;
        submitSecurityCode();
    }

    @Override
    public void showPaymentMethod(String code){
        this.selectedCode = code;
    }

    public void showAccountSelector(AvailableAccountsSelectorFragment.AccountSelectionListener listener ){
        if (processListener != null)
            processListener.displayAccounts(withdrawAccounts,listener);
    }

    public void showOptionsSelector(OptionsSelectorFragment.OptionsConfig config){
        if (processListener != null)
            processListener.showSelectedOption(config);
    }

    /**
     * Overwrites the destination, reason, payment method and mailing address fields with the
     * current choices from both steps, so both steps must already exist. With a challenge, the
     * code, session id and transaction id go into the operation; without one they are sent as
     * empty strings.
     */
    public void sendCloseRequest(CompassAccount selectedAccount, String code, OTPRequestChallenge challenge){
        this.selectedAccount = selectedAccount;
        destinationAccount = closeMethodStep.getSelectedAccount();
        selectedOption = closeReasonStep.getSelectedReason();
        selectedCode = closeMethodStep.getPaymentMethod();
        mailingAddress = closeMethodStep.getSelectedAddress();

        CloseCdOperation operation;

        if (challenge != null) {
            if (destinationAccount != null)
                operation = new CloseCdOperation(app,code,challenge.getSessionId(),challenge.getTransactionId(),"",selectedAccount.getKeyNumber(),selectedCode,selectedOption.getCode(),destinationAccount.getKeyNumber());
            else
                operation = new CloseCdOperation(app,code,challenge.getSessionId(),challenge.getTransactionId(),"",selectedAccount.getKeyNumber(),selectedCode,selectedOption.getCode(),null);
        } else {
            // With no challenge and no destination account, the payment method is sent as the
            // fixed value "Check" instead of the method step's choice.
            if (destinationAccount != null)
                operation = new CloseCdOperation(app,"","","","",selectedAccount.getKeyNumber(),selectedCode,selectedOption.getCode(),destinationAccount.getKeyNumber());
            else
                operation = new CloseCdOperation(app,"","","","",selectedAccount.getKeyNumber(),"Check",selectedOption.getCode(),null);
        }
        super.executeOperation(operation);
    }

    /**
     * Sends the stored fields plus reasonText with no code or challenge values. selectedOption and
     * selectedAccount are used directly, so they must already be set, for example by an earlier
     * sendCloseRequest.
     */
    public void submitCloseRequest(){
        CloseCdOperation operation;

        if (destinationAccount != null)
            operation = new CloseCdOperation(app,"","","",reasonText,selectedAccount.getKeyNumber(),selectedCode,selectedOption.getCode(),destinationAccount.getKeyNumber());
        else
            operation = new CloseCdOperation(app,"","","",reasonText,selectedAccount.getKeyNumber(),selectedCode,selectedOption.getCode(),null);

        super.executeOperation(operation);
    }

    @Override
    public void setHomeAddressFlag(boolean loading) {
        // The step's home-address flag is forwarded as the listener's loading state, so the
        // listener must already be set.
        processListener.setLoading(loading);
    }

    @Override
    protected void injectDependencies(AppComponent2 component){
        component.inject9(this);
    }

    public void setSelectedAccount(CompassAccount account){
        this.selectedAccount = account;
    }

    public void setListener(CloseWithdrawCDListener listener){
        processListener = listener;
    }

    public void setReasonText( String reason ){
        reasonText = reason;
    }

    /**
     * The step copies the option flags, withdraw accounts, session address lists and selected
     * account when it is built. Changes to those fields afterwards do not reach an existing step.
     */
    public CloseCDMethodRequest getCloseMethodStep(){
        if( closeMethodStep == null ){
            closeMethodStep = new CloseCDMethodRequest(getString(R.string.Close_Method),false, this, hasOptionOne, hasOptionTwo, hasOptionThree, withdrawAccounts, app.getSession().getAddressLists(), selectedAccount);
            closeMethodStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;
            closeMethodStep.setActions(this);
        }
        return closeMethodStep;
    }

    public CloseReasonSubprocess getCloseReasonStep(){
        if (closeReasonStep == null){
            // The reasons are copied in at creation; loadReasons pushes any list that loads later.
            closeReasonStep = new CloseReasonSubprocess(getString(R.string.Close_reason),false,this);
            closeReasonStep.setReasons(closeReasons);
            closeReasonStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;
            closeReasonStep.setLoader(this);
        }
        return closeReasonStep;
    }

    @Override
    public List<InputUnitSubprocess> buildItems() {
        List<InputUnitSubprocess> itemsList = new ArrayList<>();
        itemsList.add( getCloseReasonStep() );
        itemsList.add( getCloseMethodStep() );
        return itemsList;
    }

    @Override
    public void loadReasons(){
        closeReasonStep.setReasons(closeReasons);
    }

    public CompassAccount getSelectedAccount(){
        return selectedAccount;
    }

    public double getCloseAmount(){
        return closeAmount;
    }

    public void requestCloseReasons(){
        // The result comes back under the "GenericDropdownSBAOperation" tag, which then chains
        // into the withdraw options request.
        super.executeOperation( new GenericDropdownOperation( app, "CD_WITHDRAW_REASON_CODE") );
    }

    public String getSelectedCode(){
        return selectedCode;
    }

    public OTPRequestChallenge getOtpChallenge(){
        return this.challenge;
    }

    @Override
    public void retryOtp(){
        // The new challenge is handled in the "OTPRequestSBAOperation" branch of
        // notificationPosted.
        requestOtp();
    }

    @Override
    public void setLoading(boolean enabled){
        // The same boolean is passed through as the submit button's enabled state.
        processListener.setSubmitEnabled(enabled);
    }


    @Override
    public void clearAddress(){
        alertHelper.showError( getString( R.string.CD_RENEWAL_ERROR_MAILING_ADDRESS ));
    }

    public CompassAccount getDestinationAccount(){
        return destinationAccount;
    }

    public GenericDropdownOperation.DropdownOption getSelectedOption(){
        return selectedOption;
    }

    public String getCloseReference(){
        return closeReference;
    }

    public void updateMailingAddress( AddressList mailingAddress ){
        // Delegates to the method step, so getCloseMethodStep or buildItems must have run first.
        closeMethodStep.selectAddress(mailingAddress);
    }

    public AddressList getMailingAddress(){
        return mailingAddress;
    }

    @Override
    public String notificationPosted(String operation, Object result ) {
        String tag = super.notificationPosted( operation, result );
        // Each branch parses the result again before checking its type.
        JSONParser parser = JSONParserResponse.getJSONParser(result);

        switch (tag) {
            case "CDWithdrawOptionsSBAOperation":
                parser = JSONParserResponse.getJSONParser(result);
                if (parser instanceof CDWithdrawOptionsRequest){
                    CDWithdrawOptionsRequest response = (CDWithdrawOptionsRequest)parser;
                    if(!response.hasError()) {
                        // Maps check, transfer and hold-closure availability onto the three flags
                        // read by the method step.
                        hasOptionOne = response.isCheckAvailable();
                        hasOptionTwo = response.isTransferAvailable();
                        hasOptionThree = response.isHoldClosure();
                        withdrawAccounts = response.getAccounts();
                        processListener.onWithdrawOptionsLoaded();
                    }
                    else
                        alertHelper.showError(response.getErrorMessage());
                }
                break;
            case "OTPRequestSBAOperation":
                parser = JSONParserResponse.getJSONParser( result );
                if(parser instanceof OTPRequestOperation){
                    OTPRequestOperation response = (OTPRequestOperation)parser;
                    // This branch checks getMostSevereError rather than hasError. A challenge is
                    // stored, and the completion listener notified, only when the response
                    // actually contains one.
                    if(response.getMostSevereError() == null) {
                        if( response.getChallenge() != null ){
                            challenge = response.getChallenge();

                            if( completionListener != null ) completionListener.onComplete2();
                        }
                    }else{
                        alertHelper.showError(response.getMostSevereError().getCustomerDescription());
                    }
                }

                break;
            case "GenericDropdownSBAOperation":
                parser = JSONParserResponse.getJSONParser(result);
                if (parser instanceof GenericDropdownOperation){
                    GenericDropdownOperation response = (GenericDropdownOperation)parser;
                    if(!response.hasError()) {
                        closeReasons = response.getDropdownValues();
                        // Reasons load first, and only then are withdraw options requested.
                        requestWithdrawOptions();
                    }
                    else
                        alertHelper.showError(response.getErrorMessage());
                }
                break;

            case "CloseCdSBAOperation":
                parser = JSONParserResponse.getJSONParser(result);
                if (parser instanceof CloseCdOperation){
                    CloseCdOperation response = (CloseCdOperation)parser;
                    if(!response.hasError()) {
                        // A close response can require a one-time code (a new OTP is requested),
                        // require a password (the UI is told), or complete the close (the
                        // reference and amount are stored).
                        if (response.isOtpRequired()) {
                            retryOtp();
                        } else if (response.isPasswordRequired()){
                            processListener.onOtpRequired();
                        } else {
                            closeReference = response.getSendDate();
                            closeAmount = response.getClosedCdBalance();
                            processListener.onCloseSucceeded();
                        }
                    }
                    else
                        alertHelper.showError(response.getErrorMessage());
                }
                break;
        }

        return tag;
    }
}
