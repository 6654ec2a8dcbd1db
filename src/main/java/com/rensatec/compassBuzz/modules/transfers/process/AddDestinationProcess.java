/*
 * Collects the fields for a new transfer destination across a set of form steps and submits them
 * as one AddPtAccountOperation, with responses handled in notificationPosted. Each step is created
 * lazily by its getter. buildItems picks which steps appear from destinationType. The ACH routing
 * field and the wire field are linked: filling one makes the other optional, and a nine-character
 * number starts a ValidateAccountRoutingOperation whose bank name is written back into the field
 * that asked. The address step triggers a zip code check before the form is re-validated, and a
 * successful add is reported to the listener and the attached views.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.billpayments.USAState;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContact;
import com.rensatec.compassBuzz.modules.transfers.operations.AddPtAccountOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.ValidateAccountRoutingOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.ValidateZipCodeOperation;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountField;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AddressInput;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.ContactInput;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.NameInput;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.RoutingField;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.RoutingNumberInput;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The process registers itself as the listener or controller of its own bank-type, routing, wire
 * and address fields, so changes in those fields call straight back into the methods below.
 */
public class AddDestinationProcess extends OtpProcess implements BankTypeField.BankTypeListener, RoutingNumberInput.AddressInputController,
        RoutingField.RoutingChangeListener, AddressInput.AddressController {

    /**
     * Optional view for the pop money flow; every use is guarded by a null check, so the process
     * also runs with no view attached.
     */
    private PopMoneyView popMoneyView;

    /**
     * Optional view for the bank-account flow; like popMoneyView, it is only called when non-null.
     */
    private AccountView accountView;

    /**
     * Step fields stay null until their getters create them. Callbacks such as
     * onRoutingNumberChanged and applyStatus read these fields directly instead of calling the
     * getters.
     */
    private BankTypeField destinationStep;

    private AccountField accountStep;

    private NameInput nameStep;

    private ContactInput contactStep;

    private RoutingField wireStep;

    private RoutingNumberInput routingStep;

    private AddressInput addressStep;

    /**
     * Holds the most recently submitted add request; submitDestination replaces it on each call.
     */
    private AddPtAccountOperation addOperation;

    /**
     * Payee type and id are copied from a successful add response, then passed to the views by
     * sendDestinationData.
     */
    private String contactType;

    private String contactId;

    /**
     * Set to true only in notificationPosted, for a POPMONEY response whose contact value contains
     * "@"; it picks the email flag sent to the views.
     */
    private boolean emailContact = false;

    /**
     * Fixed at construction and replaced by onSelectionChanged; it drives which steps buildItems
     * returns and how submitDestination fills the request.
     */
    private BankTypeField.BankType destinationType;

    /**
     * Filled by submitDestination after spaces are stripped from email-like input, so later
     * readers see the normalised contact.
     */
    private String contactValue;


    /**
     * Sent as the last argument of every add request; reset() clears it.
     */
    private String memo;

    private AddDestinationListener listener;

    /**
     * Set by validateRouting before each lookup, so onRoutingValidated knows whether the bank name
     * belongs to the ACH field or the wire field. While it is still null, validation results are
     * ignored.
     */
    private String routingType;


    /**
     * Constants run in form order; applyStatus confirms every step before the chosen one and
     * leaves that step and all later ones active.
     */
    public enum DestinationStatus { STATUS_TYPE, STATUS_NAME, STATUS_ACCOUNT, STATUS_ROUTING, STATUS_WIRE, STATUS_ADDRESS }
    /**
     * Null until a status is set; buildItems re-applies it when it is non-null.
     */
    private DestinationStatus currentStatus;


    public interface AccountView {
        void clearAccountForm();

        /**
         * Receives the payee id and type from the add response, the entered name split at its
         * first space, the contact value and the email flag.
         */
        void sendAccountData(String contactid, String contactType, String firstName, String lastName, String contactValue, boolean email);

        void hideAccountProgress();

        void showError(String errorMessage);

    }

    public interface AddDestinationListener {
        void onAccountAdded();

        void onFailure();
    }

    public interface PopMoneyView {
        void updatePopMoneyView();

        void refreshPopMoney();

        void sendPopMoneyData(String contactid, String contactType, String firstName, String lastName, String contactValue, boolean email);

        void clearPopMoneyForm();

        void hidePopMoneyProgress();

        void showPopMoneyError();
    }

    /**
     * The tag ends in the current millisecond time, so processes created at different times get
     * distinct tags.
     */
    public AddDestinationProcess(BankTypeField.BankType destinationType) {
        super();
        super.setTag("AddDestinationSBAProcess-" + System.currentTimeMillis());

        this.destinationType = destinationType;
    }

    private String getContactValue() {
        return contactValue;
    }

    /**
     * Reads the field once into a local, so the null check and the call both use the same view.
     */
    private void showAccountError(String errorMessage) {
        AccountView accountView = this.accountView;
        if (accountView != null) {
            accountView.showError(errorMessage);
        }
    }


    private void setContactValue(String contactValue) {
        this.contactValue = contactValue;
    }

    /**
     * Validation rules belong to the superclass; this override only asks the pop money view to
     * refresh when everything passed, and returns the same result unchanged.
     */
    @Override
    public boolean checkAllValid() {
        boolean checkAllValid = super.checkAllValid();
        if (checkAllValid) {
            refreshPopMoneyView();
        }

        return checkAllValid;
    }

    /**
     * Built once, with the same invalid-number message in both error slots and the destinationType
     * current at creation. Later type changes reach it through updateDestinationType.
     */
    public AccountField getAccountStep() {
        if (accountStep == null) {
            accountStep = new AccountField(getString(R.string.ACCOUNT_CAPITAL).toUpperCase(), false, this,
                    getString(R.string.ADD_DESTINATION_STEP_ACCOUNT_NUMBER_INVALID),
                    getString(R.string.ADD_DESTINATION_STEP_ACCOUNT_NUMBER_INVALID), destinationType, false);
            accountStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;
        }
        return accountStep;
    }

    // Inserts a new device contact with the given name, phone and email
    public void saveContact (String displayName, String phone, String email) {
        // All inserts go into one batch, so the raw contact and its data rows are applied in a
        // single applyBatch call.
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // The raw-contact insert is the first operation, so this index is 0. Each data row uses
        // withValueBackReference on this index to pick up the id that insert produces.
        int rawContactInsertIndex = operations.size();

        // Null account type and name create a contact that is not tied to a sync account.
        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());

        // Each data row is added only for a non-null argument; an empty string still produces a
        // row.
        if (displayName != null) {
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, displayName)
                    .build());
        }

        if (phone != null) {
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build());
        }

        if (email != null) {
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, rawContactInsertIndex)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.DATA, email)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build());
        }

        // Any failure from the provider is shown to the user as its message rather than thrown to
        // the caller.
        try {
            app.getContext().getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (final Exception e) {
            alertHelper.showMessage(e.getMessage());
        }
    }


    /**
     * Reads every step through its getter, so steps missing from buildItems for this type are
     * still created here and give their empty values. Fields are mapped to the codes the request
     * expects, and the challenge decides which session values are sent.
     */
    public void submitDestination(String password, OTPRequestChallenge challenge) {

        // For pop money with the preferred option set, the contact is saved on the device before
        // the request is sent.
        if (destinationType == BankTypeField.BankType.POPMONEY && getContactStep().isPreferred()) {
            saveContactFromRecipient();
        }

        // getRoutingStep also updates currentStatus and calls resetRouting as a side effect, so
        // this read does more than fetch the number.
        String routingNumber = getRoutingStep().getRoutingNumber();
        String accountNumber = getAccountStep().getAccountNumber();
        String wireRouting = getWireStep().getRoutingNumber();
        String wireBank = getWireStep().getBankName();
        AccountField.AccountType accountType = getAccountStep().getAccountType();
        // Maps the account type to a three-letter code; a null or any other type leaves it empty.
        String accountTypeString = "";
        if (accountType != null) {
            if (accountType.equals(AccountField.AccountType.CHECKING)) {
                accountTypeString = "CHK";
            } else if (accountType.equals(AccountField.AccountType.SAVINGS)) {
                accountTypeString = "SAV";
            } else if (accountType.equals(AccountField.AccountType.MONEY_MARKET)) {
                accountTypeString = "MMK";
            }
        }
        // THIRDPARTY comes from the bank chosen in the destination step, while the other codes
        // follow the destinationType field. For OTHER_BANK, the ACH "account number" holds the
        // bank name written by onRoutingValidated. With both that and the wire value filled the
        // code is ALL_EXTERNAL; with only ACH filled it is ACH; with only wire filled it is WIRE.
        // With neither, it stays empty.
        BankTypeField.BankType bankType = getDestinationStep().getBankType();
        String payeeType = "";
        if (bankType != null) {
            if (bankType == BankTypeField.BankType.BBVA_COMPASS) {
                payeeType = "THIRDPARTY";
            } else if (destinationType == BankTypeField.BankType.OTHER_BANK) {
                String achAccount = getRoutingStep().getAccountNumber();
                String wire = getWireStep().getDisplayValue();
                if (!StringUtils.isEmpty(achAccount) && !StringUtils.isEmpty(wire))
                    payeeType = "ALL_EXTERNAL";
                else if (!StringUtils.isEmpty(achAccount))
                    payeeType = "ACH";
                else if (!StringUtils.isEmpty(wire))
                    payeeType = "WIRE";
            } else if (destinationType == BankTypeField.BankType.POPMONEY) {
                payeeType = "POPMONEY";
            }
        }

        String ABA = getWireStep().getBranchName();
        String BIC = getWireStep().getBranchName();
        String swiftId = getWireStep().getOwnerName();

        // Pop money splits the name at its first space: "Ana Maria Lopez" gives first name "Ana"
        // and last name "Maria Lopez". A name with no space stays entirely in firstName. Other
        // types send the whole name as lastName, with firstName null.
        String firstName = null;
        String lastName = null;

        if (destinationType == BankTypeField.BankType.POPMONEY) {
            firstName = getNameStep().getName();
            if (firstName.contains( " " )) {
                lastName = firstName.substring(firstName.indexOf(" ")).trim();
                firstName = firstName.substring(0, firstName.indexOf(" "));
            }
        }
        else {
            lastName = getNameStep().getName();
        }
        String nickname = getNameStep().getNick();

        String email = null;
        String mobilePhone = null;
        contactValue = getContactStep().getContact();
        getContactStep().getNickname();
        if (!StringUtils.isEmpty(contactValue)) {
            if (isEmailAddress(contactValue)) {

                contactValue = contactValue.replace(" ", "");

                if (isValidEmail(contactValue)) {
                    email = contactValue;
                }
            } else if (isPhoneNumber(contactValue)) {
                mobilePhone = contactValue;
            }
            // Stores the normalised value for the response handler and for sendDestinationData.
            setContactValue(contactValue);
        }

        String address = getAddressStep().getAddress1();
        String address2nd = getAddressStep().getAddress2();
        String city = getAddressStep().getCity();

        // Converts the picked state to its abbreviation; the code stays null when no state was
        // chosen.
        USAState state = getAddressStep().getUsaState();
        String statecode = null;
        if (state != null) {
            statecode = USAState.usaStateAbbreviationForState(state.getUSAStateEnum());
        }
        String postalCode = getAddressStep().getZipCode();

        // When the password is empty or no challenge exists, the session id and transaction id are
        // sent empty; otherwise both come from the challenge.
        if (StringUtils.isEmpty(password) || challenge == null) {
            addOperation = new AddPtAccountOperation(app, routingNumber, accountNumber, wireRouting, wireBank, accountTypeString, "",
                    password, payeeType, "", ABA, BIC, swiftId, firstName, lastName, email,
                    nickname, mobilePhone, address, address2nd, city, statecode, postalCode, getMemo());
        } else {
            String sessionId = challenge.getSessionId();
            String rsaTransactionId = challenge.getTransactionId();

            addOperation = new AddPtAccountOperation(app, routingNumber, accountNumber, wireRouting, wireBank, accountTypeString, sessionId, password,
                    payeeType, rsaTransactionId, ABA, BIC, swiftId, firstName, lastName,
                    email, nickname, mobilePhone, address, address2nd, city, statecode, postalCode, getMemo());

        }

        // Turns on the loading state before the call; the result comes back in notificationPosted
        // under "AddPTAccountOperation".
        if (!apiClient.isLoading()) {
            apiClient.setLoading(true);
        }

        executeOperation(addOperation);
    }

    /**
     * AddressInput calls this as its controller, and the process answers by showing the zip code
     * error text.
     */
    @Override
    public void onAddressSubmitted() {
        alertHelper.showMessage(getString(R.string.ADD_DESTINATION_ZIPCODE_ERROR));
    }

    /**
     * Built once with the address, city, state and zip error texts. Registering this process as
     * controller routes onValidationPassed and onAddressSubmitted here.
     */
    public AddressInput getAddressStep() {
        if (addressStep == null) {
            addressStep = new AddressInput(getString(R.string.ADD_DESTINATION_STEP_ADDRESS).toUpperCase(), false, this,
                    getString(R.string.ADD_DESTINATION_ADDRESS_ERROR),
                    getString(R.string.ADD_DESTINATION_CITY_ERROR),
                    getString(R.string.ADD_DESTINATION_STATE_ERROR),
                    getString(R.string.ADD_DESTINATION_ZIPCODE_ERROR));
            addressStep.setController(this);
            addressStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;

        }
        return addressStep;
    }

    /**
     * Built once with separate messages for a missing contact and an invalid email or mobile.
     */
    public ContactInput getContactStep() {
        if (contactStep == null) {
            contactStep = new ContactInput(getString(R.string.ADD_DESTINATION_STEP_CONTACT).toUpperCase(), false, this,
                    getString(R.string.ADD_DESTINATION_EMAIL_OR_MOBILE_ERROR),
                    getString(R.string.ADD_DESTINATION_EMAIL_OR_MOBILE_NOT_VALID));
            contactStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;
        }
        return contactStep;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Does nothing until the routing step exists; otherwise the step notifies that a lookup is
     * requested.
     */
    public void resetRouting() {
        if (routingStep != null) {
            routingStep.notifyLookupRequested();
        }
    }

    /**
     * Built once; its error text asks for both first and last name.
     */
    public NameInput getNameStep() {
        if (nameStep == null) {
            nameStep = new NameInput(getString(R.string.ADD_DESTINATION_STEP_NAME).toUpperCase(), false, this,
                    getString(R.string.ADD_DESTINATION_STEP_FIRST_AND_LAST_NAME_ERROR));
            nameStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;
        }
        return nameStep;

    }

    /**
     * Puts the looked-up bank name into the field named by routingType, then refreshes the views.
     * For example, with the ACH type and result "First Bank", the routing step's account number
     * becomes "First Bank", which submitDestination later reads when choosing ACH.
     */
    public void onRoutingValidated (String result) {
        if (routingType != null) {

            // An empty result, or the literal text "null" in any case, shows the routing error and
            // clears the field by writing an empty string.
            if (StringUtils.isEmpty(result) || result.equalsIgnoreCase("null")) {
                alertHelper.showMessage( getString(R.string.ADD_DESTINATION_STEP_ROUTING_ERROR) );
                result = "";
            }

            if (routingType.equals(InternalConstants.TransferMethod.ACH.toString())) {

                if (routingStep != null) {
                    routingStep.setAccountNumber(result);
                }
            }
            else if (routingType.equals(InternalConstants.TransferMethod.WIRE.toString())) {

                if (wireStep != null) {
                    wireStep.setDisplayValue(result);
                }
            }
            updateViews();
        }
    }

    public void refreshPopMoneyView () {
        if (popMoneyView != null) {
            popMoneyView.refreshPopMoney();
        }
    }

    /**
     * Only reaches the account step once it exists; before that, the step takes the type when
     * getAccountStep creates it.
     */
    public void updateDestinationType (BankTypeField.BankType bankType) {
        if (accountStep != null)
            accountStep.setBankType( bankType );
    }

    /**
     * Called when the ACH routing number changes. A non-empty ACH number makes the wire step
     * optional only while the wire number is empty, and an empty ACH number makes the ACH step
     * itself optional, so at least one of the two stays required once either is used.
     */
    @Override
    public void onRoutingNumberChanged() {
        if (routingStep != null) {
            String routing = this.routingStep.getRoutingNumber();

            boolean isValidAchRouting = !StringUtils.isEmpty(routing);

            if (wireStep != null) {
                boolean noWireRouting = StringUtils.isEmpty(wireStep.getRoutingNumber());
                wireStep.setOptional(isValidAchRouting && noWireRouting);
            }

            routingStep.setOptional(!isValidAchRouting);

            // A lookup is sent each time the number reaches exactly nine characters, the length of
            // a US routing number.
            if (routing.length() == 9)
                validateRouting(routing, InternalConstants.TransferMethod.ACH.toString());
        }

    }

    /**
     * Only the pop money view is refreshed; the account view has no update hook.
     */
    public void updateViews () {
        if (popMoneyView != null) {
            popMoneyView.updatePopMoneyView();
        }
    }

    /**
     * Both attached views get the same data. The name is split at its first space: "Ana Maria
     * Lopez" gives ("Ana", "Maria Lopez"), and "Ana" gives ("Ana", null).
     */
    public void sendDestinationData () {

        if (popMoneyView != null) {
            String displayName = getNameStep().getName();

            String firstName = null;
            String lastName = null;

            if (displayName.contains( " " )) {
                firstName = displayName.substring(0, displayName.indexOf(" "));
                lastName = displayName.substring(displayName.indexOf(" ")).trim();

            }
            else
                firstName = displayName;

            popMoneyView.sendPopMoneyData(contactId, contactType, firstName, lastName, contactValue, emailContact);

        }

        if (accountView != null) {
            String displayName = getNameStep().getName();

            String firstName = null;
            String lastName = null;

            if (displayName.contains( " " )) {
                firstName = displayName.substring(0, displayName.indexOf(" "));
                lastName = displayName.substring(displayName.indexOf(" ")).trim();

            }
            else
                firstName = displayName;

            accountView.sendAccountData(contactId, contactType, firstName, lastName, contactValue, emailContact);

        }
    }
    /**
     * Besides creating the step once, each call checks the account number, which holds the
     * looked-up bank name. An empty value moves currentStatus to STATUS_ROUTING, a non-empty value
     * moves it to STATUS_ADDRESS, and null leaves it unchanged; in the first two cases a lookup is
     * requested again. Because buildItems and submitDestination call this getter, they change the
     * status too.
     */
    public RoutingNumberInput getRoutingStep() {
        if (routingStep == null) {
            routingStep = new RoutingNumberInput(getString(R.string.ADD_DESTINATION_STEP_ELECTRONIC_TRANSFER).toUpperCase(), true, this,
                    getString(R.string.ADD_DESTINATION_STEP_MISSING_ROUTING_ERROR),
                    getString(R.string.ADD_DESTINATION_STEP_ROUTING_ERROR), false);

            routingStep.setAddressInput(this);
            routingStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;
        }
        if (routingStep.getAccountNumber() != null && routingStep.getAccountNumber().isEmpty()) {
            currentStatus = DestinationStatus.STATUS_ROUTING;
            resetRouting();
        }
        else if (routingStep.getAccountNumber() != null && !routingStep.getAccountNumber().isEmpty()) {
            currentStatus = DestinationStatus.STATUS_ADDRESS;
            resetRouting();
        }
        return routingStep;
    }

    /**
     * Called by the bank-type field when the user picks a type. It replaces destinationType, so
     * the next buildItems shows the matching steps, and passes the type on to the account step.
     */
    @Override
    public void onSelectionChanged() {
        destinationType = destinationStep.getBankType();
        updateViews();
        updateDestinationType(destinationType);
    }

    public void setListener (AddDestinationListener l) {
        listener = l;
    }

    /**
     * Reached only through the address step's controller callback, so addressStep already exists
     * here. It checks the chosen state and zip together on the server.
     */
    @Override
    public void onValidationPassed() {

        validateZipCode(addressStep.getUsaState().usaStateAbbreviation(), addressStep.getZipCode());
    }

    public void setAccountView (AccountView accountView) {
        this.accountView = accountView;
    }

    public void setPopMoneyView(PopMoneyView popMoneyView) {

        this.popMoneyView = popMoneyView;
    }

    @Override
    public void startProcess() {

    }

    /**
     * Hands this instance to the component for field injection.
     */
    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject7(this);
    }

    /** After a destination was added, the forms start over empty. */
    public void reset() {
        // Clears only the memo, the saved status and the two view forms. The step objects, contact
        // id and type, and emailContact keep their values.
        memo = null;
        currentStatus = null;
        if (accountView != null) {
            accountView.clearAccountForm();
        }
        if (popMoneyView != null) {
            popMoneyView.clearPopMoneyForm();
        }
    }

    public void setMemo (String memo) {
        this.memo = memo;
    }

    /**
     * routingType is stored before the request runs, so the reply is written to the field that
     * asked for it.
     */
    public void validateRouting(String routing, String type) {
        routingType = type;
        executeOperation(new ValidateAccountRoutingOperation(app, routing, type));
    }

    /**
     * A loose check for the presence of "@" that only chooses the email branch; isValidEmail
     * decides whether the value is actually used.
     */
    public boolean isEmailAddress(String email) {
        return null != email && email.length() > 0 && email.contains("@");
    }

    public boolean isValidEmail(String email) {
        return null != email && email.length() > 0 && StringUtils.isValidEmail(email);
    }

    /**
     * Requires a non-empty value that StringUtils accepts as made of the digits 0 to 9, with 10 as
     * the length limit.
     */
    public boolean isPhoneNumber(String mobile) {
        return null != mobile && mobile.length() > 0 && StringUtils.isNumericWithMaxLength(mobile, "0123456789", 10);
    }
    /**
     * The destination and name steps are always included. The account step is added for every type
     * except POPMONEY. OTHER_BANK adds routing, wire and address, and POPMONEY adds contact. For
     * example, OTHER_BANK gives six items, while POPMONEY and BBVA_COMPASS give three each.
     */
    @Override
    public List<InputUnitSubprocess> buildItems() {
        List<InputUnitSubprocess> items = new ArrayList<>();
        items.add(getDestinationStep());
        items.add(getNameStep());

        if (destinationType != BankTypeField.BankType.POPMONEY)
            items.add(getAccountStep());

        if (destinationType == BankTypeField.BankType.OTHER_BANK) {
            items.add(getRoutingStep());
            items.add(getWireStep());
            items.add(getAddressStep());
        }

        if (destinationType == BankTypeField.BankType.POPMONEY) {
            items.add(getContactStep());
        }

        // Re-applies the saved status after the steps are built, so a rebuilt list reopens at the
        // same point.
        if (currentStatus != null) {
            setStatus(currentStatus);
        }

        return items;
    }

    /**
     * Uses the same email and phone checks as submitDestination, but without removing spaces
     * first. It reads the contactStep field directly and passes an empty string for whichever kind
     * of contact is missing.
     */
    public void saveContactFromRecipient() {
        String contactValue = contactStep.getContact();
        if (!StringUtils.isEmpty(contactValue)) {
            if (isEmailAddress(contactValue)) {
                if (isValidEmail(contactValue)) {
                    saveContact(getNameStep().getName(), "", contactValue);
                }
            } else if (isPhoneNumber(contactValue)) {
                saveContact(getNameStep().getName(), contactValue, "");
            }
        }
    }


    /**
     * A fixed destination type arrives already confirmed and filled in; SELECTABLE leaves the step
     * active so the user can choose.
     */
    public BankTypeField getDestinationStep() {
        if (destinationStep == null) {
            destinationStep = new BankTypeField(getString(R.string.ADD_DESTINATION_STEP_DESTINATION).toUpperCase(), false, this);
            destinationStep.setSelectionListener(this);
            if (destinationType != BankTypeField.BankType.SELECTABLE) {
                destinationStep.state = InputUnitSubprocess.SubprocessState.CONFIRMED;
                destinationStep.setBankType(destinationType);
            }
            else {
                destinationStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;
            }
        }
        return destinationStep;
    }

    /**
     * For the current status, every step before the named one becomes CONFIRMED, that step and the
     * ones after it stay ACTIVE, and that step is selected. For example, STATUS_WIRE confirms
     * destination, name, account and routing, leaves wire and address active, and selects wire.
     * All six step fields and currentStatus must be non-null.
     */
    public void applyStatus() {

        switch (currentStatus) {
            case STATUS_TYPE: {

                destinationStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                nameStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                accountStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                routingStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                wireStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                addressStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(destinationStep);

                break;
            }
            case STATUS_NAME: {

                destinationStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                nameStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                accountStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                routingStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                wireStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                addressStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(nameStep);

                break;
            }
            case STATUS_ACCOUNT: {

                destinationStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                nameStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                accountStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                routingStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                wireStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                addressStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(accountStep);

                break;
            }
            case STATUS_ROUTING: {

                destinationStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                nameStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                accountStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                routingStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                wireStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                addressStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(routingStep);

                break;
            }
            case STATUS_WIRE: {

                destinationStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                nameStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                accountStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                routingStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                wireStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                addressStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(wireStep);

                break;
            }
            case STATUS_ADDRESS: {


                destinationStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                nameStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                accountStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                routingStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                wireStep.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                addressStep.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(addressStep);

                break;
            }
        }
    }

    /**
     * Stores the status before applying it, so buildItems can re-apply it later.
     */
    public void setStatus(DestinationStatus newStatus) {

        currentStatus = newStatus;
        applyStatus();
    }

    /**
     * Turns on the loading state; the reply is handled in notificationPosted under
     * "ValidateZipCodeOperation".
     */
    public void validateZipCode(String state, String zip) {

        ValidateZipCodeOperation operation = new ValidateZipCodeOperation(app, state, zip);


        if (!apiClient.isLoading()) {
            apiClient.setLoading(true);
        }

        executeOperation(operation);
    }

    /**
     * The superclass handles the notification first and returns the tag used to dispatch here.
     * Each case takes its parser from the data and acts only if it has the expected operation
     * type.
     */
    @Override
    public String notificationPosted(String operationName, Object data) {

        String tag = super.notificationPosted(operationName, data);

        switch (tag) {
            case "AddPTAccountOperation": {

                JSONParser parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof AddPtAccountOperation) {
                    AddPtAccountOperation response = (AddPtAccountOperation) parser;

                    // Pop money sets the email flag and records the added event before errors are
                    // checked, so the event is recorded even when an error follows.
                    if (!StringUtils.isEmpty(response.getPayeeType()) && response.getPayeeType().equals("POPMONEY")) {
                        if (getContactValue().contains("@"))
                            emailContact = true;

                        matTracker.trackEvent("popmoneycontactadded");
                    }

                    // A pop money error or warning records an error event and tells the pop money
                    // view. For other types, an error calls listener.onFailure and shows the
                    // message on the account view, but only when a listener is set. A warning
                    // alone shows an alert.
                    if (response.hasError() || response.hasWarning()) {

                        if (!StringUtils.isEmpty(response.getPayeeType()) && response.getPayeeType().equals("POPMONEY")) {
                            matTracker.trackEvent("popmoneycontacterror");

                            if (popMoneyView != null)
                                popMoneyView.showPopMoneyError();

                        }
                        else if (response.hasError()) {
                            if (listener != null) {
                                listener.onFailure();
                                showAccountError(response.getErrorMessage());
                            }

                        }
                        else
                            alertHelper.showMessage(response.getErrorMessage());
                    }
                    else if (response.isOtpRequired()) {
                        retryOtp();
                    }
                    else if (response.isPasswordRequired()) {
                        if (popMoneyView != null)
                            popMoneyView.hidePopMoneyProgress();

                        if (accountView != null)
                            accountView.hideAccountProgress();
                    }
                    else {
                        contactId = response.getPayeeId();
                        contactType = response.getPayeeType();

                        PopMoneyContact.PopMoneyContactTokenType tokenType = emailContact ? PopMoneyContact.PopMoneyContactTokenType.popMoneyContactTokenType_Email : PopMoneyContact.PopMoneyContactTokenType.popMoneyContactTokenType_Phone;

                        if (listener != null) {
                            listener.onAccountAdded();
                            sendDestinationData();
                        }

                        app.getSession().refreshSession();

                    }
                }
                break;
            }
            // A validated zip code skips further address checks and re-runs checkAllValid. A
            // rejected zip code or a service error sends the zip code back to the address step.
            case "ValidateZipCodeOperation": {

                JSONParser parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof ValidateZipCodeOperation) {
                    ValidateZipCodeOperation response = (ValidateZipCodeOperation) parser;
                    if (!response.hasError()) {
                        if (response.isValidated()) {
                            getAddressStep().skipValidationChecks();
                            checkAllValid();
                        }
                        else {
                            getAddressStep().submitZipCode();
                        }
                    }
                    else {
                        getAddressStep().submitZipCode();
                    }
                }
                break;
            }
            // An error shows the server message and passes null, which onRoutingValidated turns
            // into the routing error and an empty field.
            case "ValidateAccountRoutingSBAOperation": {

                JSONParser parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof ValidateAccountRoutingOperation) {
                    ValidateAccountRoutingOperation response = (ValidateAccountRoutingOperation) parser;

                    String result;

                    if (!response.hasError()) {
                        result = response.getBankName();
                    }
                    else {
                        result = null;
                        alertHelper.showMessage (parser.getErrorMessage());
                    }

                    onRoutingValidated( result );
                }
                break;

            }

        }
        return tag;
    }
    /**
     * Retrying simply requests a new one-time password from the superclass.
     */
    @Override
    public void retryOtp() {
        requestOtp();
    }
    /**
     * Clears both forms when the one-time password is refreshed.
     */
    @Override
    public void refreshOtp() {
        if (accountView != null) {
            accountView.clearAccountForm();
        }

        if (popMoneyView != null) {
            popMoneyView.clearPopMoneyForm();
        }
    }

    /**
     * Mirror of onRoutingNumberChanged for the wire field. A non-empty wire number makes the ACH
     * step optional only while the ACH number is empty, an empty wire number makes the wire step
     * optional, and nine characters start a WIRE lookup.
     */
    @Override
    public void onRoutingChanged() {
        if (wireStep != null) {
            String wire = this.wireStep.getRoutingNumber();

            boolean isValidWireRouting = !StringUtils.isEmpty(wire);

            if (routingStep != null) {
                boolean noAchRouting = StringUtils.isEmpty(routingStep.getRoutingNumber());
                routingStep.setOptional(isValidWireRouting && noAchRouting);
            }

            wireStep.setOptional(!isValidWireRouting);

            if (wire.length() == 9)
                validateRouting(wire, InternalConstants.TransferMethod.WIRE.toString());

        }
    }


    /**
     * Built once and registered with this process as its change listener, so each edit reaches
     * onRoutingChanged.
     */
    public RoutingField getWireStep() {
        if (wireStep == null) {
            wireStep = new RoutingField(getString(R.string.ADD_DESTINATION_STEP_WIRE_TRANSFER).toUpperCase(), true, this,
                    getString(R.string.ADD_DESTINATION_STEP_MISSING_ROUTING_ERROR),
                    getString(R.string.ADD_DESTINATION_STEP_ROUTING_ERROR));

            wireStep.setChangeListener(this);
            wireStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;
        }
        return wireStep;
    }
}
