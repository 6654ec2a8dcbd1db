/*
 * Collects the data needed to add an external source account as three lazily built input steps:
 * name, routing number and account number. Typing into the routing step calls
 * onRoutingNumberChanged, which starts an ACH routing validation once nine characters are present;
 * the reply fills in the bank name and moves the flow on through the ProcessListener.
 * startValidationRequest sends the account as a SOURCE add operation, optionally with an OTP
 * challenge answer. notificationPosted routes the reply to an OTP retry, a password check, or the
 * success and failure callbacks of the listener interfaces.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.transfers.BankCredential;
import com.rensatec.compassBuzz.modules.transfers.operations.AddPtAccountOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.ValidateAccountRoutingOperation;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountField;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.NameInput;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.RoutingNumberInput;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class AddSourceAccountProcess extends OtpProcess implements RoutingNumberInput.AddressInputController {

    public interface ProcessListener{
        void onSuccess();
        void onNextStep();
    }

    public interface ParentListener{
        void onAccountAdded();
        void onFailure();
    }

    public interface ResultListener {
        void onStarted();
        void onVerificationRequired();
        void onErrorMessage(String errorMessage);
    }

    /**
     * Starts as an empty list and is replaced only by the credentials from a successful add reply.
     */
    private ArrayList<BankCredential> bankCredentials = new ArrayList<>();

    private BankTypeField.BankType addSourceStep;
    private RoutingNumberInput routingStep;
    private AccountField accountNumberStep;
    private NameInput accountNameStep;

    private ResultListener resultListener;
    private ProcessListener processListener;
    private ParentListener parentListener;

    private String paymentType;
    /**
     * Starts empty so getBankAddress returns "" rather than null before a successful add.
     */
    private String bankAddress = "";
    private String bankName;
    private String bankCode;
    private String bankId;
    private String productType;
    private String institutionId;

    public AddSourceAccountProcess(BankTypeField.BankType addSourceStep){
        // The tag carries the creation time in milliseconds, so processes created at different
        // moments get different tags.
        super.setTag("AddSourceAccountProcess-"+System.currentTimeMillis());

        this.addSourceStep = addSourceStep;
    }


    //Routing Number (ACH)
    private void submitRoutingNumber(String bankName) {
        // paymentType is set by startValidation before the operation runs, so a routing reply
        // finds it set; without it nothing happens. An empty name or the text "null" shows the
        // routing error and is replaced by "". Only ACH writes the name into the routing step, but
        // the next step is signalled for any payment type.
        if (paymentType != null) {
            if (StringUtils.isEmpty(bankName) || bankName.equalsIgnoreCase("null")) {
                alertHelper.showError(getString(R.string.ADD_DESTINATION_STEP_ROUTING_ERROR));
                bankName = "";
            }

            if (paymentType.equals(InternalConstants.TransferMethod.ACH.toString())) {
                if(routingStep != null)
                    routingStep.setAccountNumber(bankName);
            }

            notifyProcessDone();
        }
    }

    private void showError(String message) {
        if(resultListener != null)
            resultListener.onErrorMessage(message);
    }

    private void notifyProcessDone() {
        if (processListener != null)
            processListener.onNextStep();
    }

    private void startValidation(String routingNumber, String transferType) { //ACH
        // Recorded before executing so submitRoutingNumber knows which transfer method the reply
        // belongs to.
        paymentType = transferType;
        executeOperation(new ValidateAccountRoutingOperation(app, routingNumber, transferType));
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject4(this);
    }

    @Override
    public void startProcess() {

    }


    //SUBMIT UNIT
    @Override
    public boolean checkAllValid() {
        // Success is reported to the process listener only when the base validation passes; the
        // result is returned either way.
        boolean result = super.checkAllValid();

        if (result)
            notifySuccess();

        return result;
    }

    public AccountField getAccountNumberStep() {
        if (accountNumberStep == null) {
            // Built once on first access and marked ACTIVE; later calls return the same step
            // object, so its entered state persists.
            accountNumberStep = new AccountField(getString(R.string.ACCOUNT_NUMBER).toUpperCase(), false, this, getString(R.string.ADD_DESTINATION_STEP_ACCOUNT_NUMBER_INVALID), getString(R.string.ADD_DESTINATION_STEP_ACCOUNT_NUMBER_INVALID), addSourceStep, true);
            accountNumberStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;
        }

        return accountNumberStep;
    }

    public void startValidationRequest(String challengeSolution, OTPRequestChallenge otpRequestChallenge){
        // The local bankName holds the routing step's routing number.
        String bankName = getRoutingStep().getRoutingNumber();
        String accountNumber = getAccountNumberStep().getAccountNumber();
        AccountField.AccountType accountType = getAccountNumberStep().getAccountType();
        String accountTypeString = "";

        // Checking, savings and money market map to CHK, SAV and MMK; any other type, or none,
        // sends an empty string.
        if(accountType != null){
            if(accountType.equals(AccountField.AccountType.CHECKING))
                accountTypeString = "CHK";
            else if(accountType.equals(AccountField.AccountType.SAVINGS))
                accountTypeString = "SAV";
            else if(accountType.equals(AccountField.AccountType.MONEY_MARKET))
                accountTypeString = "MMK";
        }

        String accountName = getNameStep().getName();
        String distinguishedName = getNameStep().getNick();

        AddPtAccountOperation addPtAccountOperation;

        // The challenge's session and transaction ids are sent only when both a challenge answer
        // and a challenge are present. Otherwise those go as empty strings, while the answer is
        // still passed as given, possibly null.
        if (challengeSolution != null && otpRequestChallenge != null) {
            String sessionId = otpRequestChallenge.getSessionId();
            String transactionId = otpRequestChallenge.getTransactionId();

            addPtAccountOperation = new AddPtAccountOperation(app, bankName, accountNumber, "", "", accountTypeString, sessionId, challengeSolution, "SOURCE", transactionId, "", "", "", accountName, null,"", distinguishedName, "", "", "", "", "","",getInstitutionId());
        } else {
            addPtAccountOperation = new AddPtAccountOperation(app, bankName, accountNumber, "", "", accountTypeString, "", challengeSolution, "SOURCE", "", "", "", "", accountName, null,"", distinguishedName, "", "", "", "", "","",getInstitutionId());
        }
        executeOperation(addPtAccountOperation);
    }

    public String getBankAddress(){
        return bankAddress;
    }

    public ArrayList<BankCredential> getBankCredentials() {
        return bankCredentials;
    }

    public String getProductType() {
        return productType;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankId() {
        return bankId;
    }

    public NameInput getNameStep() {
        if (accountNameStep == null) {
            accountNameStep = new NameInput(getString(R.string.ADD_DESTINATION_STEP_NAME).toUpperCase(), false, this, getString(R.string.ADD_DESTINATION_STEP_FIRST_AND_LAST_NAME_ERROR));
            accountNameStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;
        }

        return accountNameStep;
    }

    public void notifySuccess() {
        if (processListener != null)
            processListener.onSuccess();
    }

    @Override
    public void onRoutingNumberChanged() {
        if (routingStep != null) {
            String value = routingStep.getRoutingNumber();
            // The step is marked invalid on every change so an earlier result no longer counts.
            // Validation starts only at exactly nine characters, so "12345678" sends nothing and
            // "123456789" sends an ACH request.
            routingStep.setValid(false);

            if(value.length() == 9)
                startValidation(value, InternalConstants.TransferMethod.ACH.toString());
        }
    }

    public RoutingNumberInput getRoutingStep() {
        if (routingStep == null) {
            routingStep = new RoutingNumberInput(getString(R.string.ROUTING_NUMBER).toUpperCase(), true, this, getString(R.string.ADD_DESTINATION_STEP_MISSING_ROUTING_ERROR), getString(R.string.ADD_DESTINATION_STEP_ROUTING_ERROR), true, getString(R.string.SOURCE_ACCOUNT_ROUTING_NUMBER_EXTERNAL_ERROR_MESSAGE));
            // Registers this process as the step's AddressInputController, whose callback is
            // onRoutingNumberChanged.
            routingStep.setAddressInput(this);
            routingStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;
        }

        return routingStep;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setProcessListener(ProcessListener processListener) {
        this.processListener = processListener;
    }

    public void setParentListener(ParentListener parentListener) {
        this.parentListener = parentListener;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    @Override
    public List<InputUnitSubprocess> buildItems() {
        ArrayList<InputUnitSubprocess> items = new ArrayList<>();
        // Adding the steps in this order also builds any that were not yet created.
        items.add(getNameStep());
        items.add(getRoutingStep());
        items.add(getAccountNumberStep());
        return items;
    }

    @Override
    public void refreshOtp() {
        if(resultListener != null)
            resultListener.onStarted();
    }

    @Override
    public String notificationPosted(String notification, Object result) {
        // The base handling runs first, and its result is returned unchanged whatever branch
        // follows.
        String messageProcessed = super.notificationPosted(notification, result);

        JSONParser jsonParser = JSONParserResponse.getJSONParser(result);

        if(jsonParser instanceof AddPtAccountOperation){ //VALIDATION

            AddPtAccountOperation validOperation = (AddPtAccountOperation) jsonParser;

            if(!validOperation.hasError() && !validOperation.hasWarning()) {
                // A clean reply can still demand more: an OTP need triggers a new OTP request, a
                // password need goes to onVerificationRequired, and only otherwise is the account
                // treated as added. The session is renewed in all three cases.
                if(validOperation.isOtpRequired()){
                    retryOtp();
                }else if(validOperation.isPasswordRequired()){
                    resultListener.onVerificationRequired();
                }else{
                    // The returned values are stored only when a parent listener is set, and only
                    // after onAccountAdded has been called.
                    if(parentListener != null) {
                        parentListener.onAccountAdded();
                        bankName = validOperation.getPayeeId();
                        bankCode = validOperation.getPayeeType();
                        bankId = validOperation.getScreenType();
                        productType = validOperation.getBankName();
                        bankCredentials = validOperation.getBankCredentials();
                        bankAddress = validOperation.getAccountNr();
                    }
                }
                app.getSessionManager().renew();
            } else if(validOperation.hasError()){
                //Errors that make entire process fail
                if(parentListener != null) {
                    parentListener.onFailure();
                    showError(validOperation.getErrorMessage());
                }
                else
                    alertHelper.showError(validOperation.getErrorMessage());
            }else{
                //Warning back from operation
                alertHelper.showError(validOperation.getErrorMessage());
            }
        }else if(jsonParser instanceof ValidateAccountRoutingOperation){

            ValidateAccountRoutingOperation validationOperation = (ValidateAccountRoutingOperation) jsonParser;

            String name = null;

            if(!validationOperation.hasError()){
                name = validationOperation.getBankName();

                // On success the bank name is taken and the step is marked auto-filled per the
                // internal-check flag. On error, name stays null, which submitRoutingNumber treats
                // as empty.
                routingStep.setAutoFilled(validationOperation.isInternalCheck());
            }else
                alertHelper.showError(jsonParser.getErrorMessage());

            submitRoutingNumber(name);

        }
        return messageProcessed;
    }

    @Override
    public void retryOtp() {
        requestOtp();
    }

}
