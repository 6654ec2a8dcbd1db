/*
 * Runs the multi-step form that adds an international transfer recipient. It builds four input
 * steps (account info, holder name, address, email) on first access and reuses them afterwards.
 * When a step asks for a catalog (countries, agents, currencies, account types, states) or a SWIFT
 * check, the request is sent once and the result cached in a field; responses come back through
 * notificationPosted, which stores the data and forwards it to the attached AddDestinationView via
 * the notify methods. Clearing callbacks null a cache so that the next request fetches again.
 * Submission gathers every step into an AddTransferAccountOperation, and its response ends in an
 * OTP retry, a failure, or a completion callback.
 */
package com.rensatec.compassBuzz.modules.internationals.adddestination;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.AccountTypesOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.AddTransferAccountOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CountriesOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CurrenciesOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CustomerVerifyOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.PaymentAgentsOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.SwiftBicVerifyOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireRecipientDeleteOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireStatesCatalogOperation;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.AddressSubprocess;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.EmailSubprocess;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.InternationalAmountPresenter;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.NameSubprocess;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferPayeeDeleteOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.ValidateAccountRoutingOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A process controller that handles logic and delegates to sub-processes to collect
 * required transfer information.
 */
public class AddInternationalDestinationProcess extends OtpProcess implements
        AddressSubprocess.AddressView, InternationalAmountPresenter.FormView {

    /**
     * Optional UI sink; every notify method checks it for null, so responses that arrive while no
     * view is attached are dropped, not queued.
     */
    private AddDestinationView view;
    /**
     * Receives the flow's outcome; notifyCompletion and refreshOtp check it for null, but the
     * password-required branch of the add-account response calls it directly, so it must be set
     * before submitting.
     */
    private CompletionCallback completionCallback;
    private NameSubprocess holderNameStep;
    private AddressSubprocess addressStep;
    private EmailSubprocess emailStep;
    private InternationalAmountPresenter accountInfoStep;

    /**
     * countries holds the list filtered by resetFields and allCountries the unfiltered list loaded
     * by refresh; null in either means "not loaded yet" and triggers a fetch.
     */
    private ArrayList<CustomerVerifyOperation.Country> countries, allCountries;
    private ArrayList<PaymentAgentsOperation.PaymentAgent> agents;
    private ArrayList<AccountTypesOperation.AccountType> accountTypes;
    private ArrayList<CurrenciesOperation.Currency> currencies;
    private ArrayList<CustomerVerifyOperation.State> states;
    /**
     * Keeps the most recent delete response that matched the expected type.
     */
    private WireRecipientDeleteOperation deleteResponse;

    /**
     * Set just before a CountriesOperation is executed and read when its response arrives. Both
     * requests post the same notification name, so the value at response time, not at send time,
     * decides which list is filled.
     */
    private boolean filterCountries;
    /**
     * Read when the name and account-info steps are first built, so changing it afterwards affects
     * those steps only after reset; it is also sent with every submission.
     */
    private boolean isCompany;

    /**
     * holderName is assigned only by submitWithOtp and stays null until that runs.
     */
    private String verificationCode, holderName;
    private AddedListener addedListener;


    public AddInternationalDestinationProcess() {
        super();
        // The timestamp suffix gives each instance its own tag.
        setTag("AddInternationalDestinationSBAProcess-" + System.currentTimeMillis());
    }

    public void setCompletionCallback(CompletionCallback completionCallback) {
        this.completionCallback = completionCallback;
    }

    /**
     * Tells the owner that the recipient was added; does nothing when no callback is set.
     */
    public void notifyCompletion() {
        if (null != completionCallback) {
            completionCallback.onCompleted();
        }
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject21(this);
    }

    /**
     * Adds a side effect to the base validation: whenever every step is valid, the view is also
     * told the form is ready.
     */
    @Override
    public boolean checkAllValid() {
        boolean valid = super.checkAllValid();
        if (valid) notifyFormReady();
        return valid;
    }

    /**
     * Order here is the order of the form: account info, holder name, address, email. The getters
     * create each step on first call, so repeated builds return the same instances until reset.
     */
    @Override
    public List<InputUnitSubprocess> buildItems() {
        List<InputUnitSubprocess> items = new ArrayList<>();

        items.add(getAccountInfoStep());
        items.add(getHolderNameStep());
        items.add(getAddressStep());
        items.add(getEmailStep());

        return items;
    }

    @Override
    public void retryOtp() {
        // Requests a fresh OTP. It is also called from the add-account response when the server
        // still demands one.
        requestOtp();
    }

    @Override
    public void refreshOtp() {
        // Instead of fetching a new code, this ends the whole flow through onCancelled.
        if (null != completionCallback) {
            completionCallback.onCancelled();
        }
    }

    /**
     * Submits using a code the user entered plus the session and transaction ids from the
     * challenge that produced it. The country on the account-info step must already be set,
     * because its code and default currency are read unconditionally.
     */
    public void submitWithOtp(String otp, OTPRequestChallenge otpRequest) {
        final AddressSubprocess addressStep = getAddressStep();
        final NameSubprocess nameStep = getHolderNameStep();
        final EmailSubprocess emailStep = getEmailStep();
        final InternationalAmountPresenter step = getAccountInfoStep();

        // Second last name is not part of holderName. Example: first "Ana", middle "María", last
        // "Ruiz" gives "Ana María Ruiz"; an empty middle name gives "Ana Ruiz" with no double
        // space.
        if (!StringUtils.isEmpty(nameStep.getMiddleName())) {
            holderName = nameStep.getFirstName() + " " + nameStep.getMiddleName() + " " + nameStep.getLastName();
        } else {
            holderName = nameStep.getFirstName() + " " + nameStep.getLastName();
        }
        // Type "BTS" or "BOTH" only applies when the recipient is a person, the country is flagged
        // BTS and the agent does not require SWIFT; then no account type and no SWIFT code gives
        // "BTS", and either one present gives "BOTH". Everything else is "WIRE". Example: person,
        // BTS country, agent without SWIFT, account type chosen → "BOTH". The agent is read only
        // after the first two checks pass.
        String operationType;
        if (step.isPersonRecipient() && (step.getCountry().isBts()) &&
                (!step.getAgent().isSwiftRequired())){
            if (step.getAccount()==null && step.getSwiftCode()==null){
                operationType = "BTS";
            }else{
                operationType = "BOTH";
            }
        }else{
            operationType = "WIRE";
        }

        // Arguments are positional, so their order must match the operation's constructor. The
        // account-type and recipient codes are passed as null when nothing is selected.
        final AddTransferAccountOperation req = new AddTransferAccountOperation(app,
                nameStep.getFirstName(),
                nameStep.getMiddleName(),
                nameStep.getLastName(),
                nameStep.getSecondLastName(),
                addressStep.getStreet(),
                addressStep.getCity(),
                addressStep.getCountry(),
                addressStep.getSelectedState(),
                addressStep.getZipCode(),
                emailStep.getEmail(),
                step.getCountry().getCode(),
                step.getAgent() != null ? step.getAgent() : null,
                step.getAccountNumber(),
                step.getCountry().getDefaultCurrency(),
                step.getAccount() != null ? step.getAccount().getCode() : null,
                otp,
                otpRequest.getSessionId(),
                otpRequest.getTransactionId(),
                getVerificationCode(),
                step.getRecipient() != null ? step.getRecipient().getCode() : null,
                step.getSwiftCode(),
                isCompany(),
                operationType);


        // The person-recipient flag is passed along with the request; the result comes back in the
        // "InternationalTransferAddAccountSBAOperation" case below.
        executeOperationWithFlag(req, step.isPersonRecipient());
    }

    /**
     * Each case switches on the name returned by the base class, re-extracts the parsed payload
     * and checks its type, so a payload of the wrong type under a known name is silently ignored.
     * Because a switch on a null String throws NullPointerException, the base result must be
     * non-null. The name is returned unchanged.
     */
    @Override
    public String notificationPosted(String notificationName, Object response) {
        String result = super.notificationPosted(notificationName, response);
        JSONParser parser;

        switch (result) {
            case "InternationalTransferAccountTypeCatalogSBAOperation":
                parser = JSONParserResponse.getJSONParser(response);
                if (parser instanceof AccountTypesOperation) {
                    final AccountTypesOperation accountTypesOperation = ((AccountTypesOperation) parser);

                    if (accountTypesOperation.hasError()) {
                        alertHelper.showErrorMessage(accountTypesOperation.getErrorMessage());
                    } else {

                        // Cached so that showAgentAccount serves later requests locally until
                        // clearAgentSelection drops it.
                        accountTypes = accountTypesOperation.getAccountTypes();
                        notifyAccountTypes(accountTypes);
                    }
                }
                break;
            case "InternationalTransferAgentsCatalogSBAOperation":
                parser = JSONParserResponse.getJSONParser(response);
                if (parser instanceof PaymentAgentsOperation) {
                    final PaymentAgentsOperation agentsOperation = (PaymentAgentsOperation) parser;

                    if (agentsOperation.hasError()) {

                        alertHelper.showErrorMessage(agentsOperation.getErrorMessage());
                    } else {

                        final ArrayList<PaymentAgentsOperation.PaymentAgent> agents = agentsOperation.getAgents();

                        // Cached for showCountry; the cache is not keyed by country, so it stays
                        // valid only because clearCountrySelection nulls it when the selection
                        // changes.
                        this.agents = agents;

                        notifyAgents(agents);
                    }

                }
                break;
            case "InternationalTransferCurrencyCatalogSBAOperation":
                parser = JSONParserResponse.getJSONParser(response);
                if (parser instanceof CurrenciesOperation) {
                    final CurrenciesOperation currenciesOperation = (CurrenciesOperation) parser;

                    if (currenciesOperation.hasError()) {

                        alertHelper.showErrorMessage(currenciesOperation.getErrorMessage());
                    } else {

                        final ArrayList<CurrenciesOperation.Currency> currencies = currenciesOperation.getCurrencies();

                        // Cached for showCountryAndAgent until clearAccount nulls it.
                        this.currencies = currencies;

                        notifyCurrencies(currenciesOperation.getCurrencies());

                    }

                }
                break;
            case "InternationalTransferAddAccountSBAOperation":

                parser = JSONParserResponse.getJSONParser(response);
                if (parser instanceof AddTransferAccountOperation) {
                    AddTransferAccountOperation operation = (AddTransferAccountOperation) parser;

                    // A warning is handled the same way as an error: the message is shown and
                    // nothing else happens.
                    if (operation.hasError() || operation.hasWarning()) {

                        alertHelper.showErrorMessage(operation.getErrorMessage());

                    } else if (operation.isOtpRequired()) {
                        // Server asks for an OTP, so the challenge is requested again instead of
                        // finishing.
                        retryOtp();

                    } else if (operation.isPasswordRequired()) {

                        // A required password cannot be handled in this flow, so the owner is told
                        // it failed.
                        completionCallback.onFailed();

                    } else if (operation.isSuccess()) {

                        if (addedListener != null) {
                            addedListener.onAccountAdded();
                        }

                        // Business recipients clear the full recipient cache; others clear only
                        // pending recipients, so the matching list reloads next time it is shown.
                        if (operation.isBusiness()) {
                            app.getRecipientEvents().clearRecipients();
                        } else {
                            app.getRecipientEvents().clearPendingRecipients();
                        }
                        notifyCompletion();

                    } else {
                        // Reached when no flag (error, warning, OTP, password, success) is set; a
                        // generic message is shown.
                        if (!operation.isSuccess()) {
                            alertHelper.showErrorMessage(getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
                        }
                    }
                }
                break;
            case "InternationalTransferCountryCatalogSBAOperation":

                parser = JSONParserResponse.getJSONParser(response);
                if (parser instanceof CountriesOperation) {
                    final CountriesOperation countriesOperation = (CountriesOperation) parser;

                    if (countriesOperation.hasError()) {

                        alertHelper.showErrorMessage(countriesOperation.getErrorMessage());

                    } else if (!filterCountries) {

                        allCountries = countriesOperation.getCountries();
                        notifyAllCountries(countriesOperation.getCountries());

                    } else {
                        // Filtered request (from resetFields): with the remote all-countries
                        // switch on, every country is kept; otherwise only BTS-flagged ones.
                        // Example: response [A (BTS), B (not BTS)] with the switch off yields [A].
                        boolean byCountryConfig = remoteConfig.isAllCountriesEnabled();
                        if (byCountryConfig) {
                            countries = countriesOperation.getCountries();
                            notifyCountries(countries);
                        } else {
                            countries = new ArrayList<>();
                            // This is a configuration that filters allowed countries in app configuration
                            for (CustomerVerifyOperation.Country country : countriesOperation.getCountries()) {
                                if (country.isBts()) {
                                    countries.add(country);
                                }
                            }
                            notifyCountries(countries);
                        }
                    }
                }
                break;
            case "InternationalTransferStatesCatalogSBAOperation":
                parser = JSONParserResponse.getJSONParser(response);
                if (parser instanceof WireStatesCatalogOperation) {
                    final WireStatesCatalogOperation statesOperation = (WireStatesCatalogOperation) parser;

                    if (statesOperation.hasError()) {

                        alertHelper.showErrorMessage(statesOperation.getErrorMessage());

                    } else {

                        // Cached for showCountry2 until clearCountry nulls it.
                        states = statesOperation.getStates();
                        notifyStates(statesOperation.getStates());

                    }
                }
                break;
            case "InternationalVerifySwiftOperation":
                parser = JSONParserResponse.getJSONParser(response);
                if (parser instanceof SwiftBicVerifyOperation) {
                    final SwiftBicVerifyOperation swiftOperation = (SwiftBicVerifyOperation) parser;

                    if (swiftOperation.hasError()) {

                        alertHelper.showErrorMessage(swiftOperation.getErrorMessage());

                    } else {

                        // A valid BIC passes the institution name to the view. An invalid one
                        // shows the server message if there is one and then passes null, which the
                        // view receives as "not verified".
                        if (swiftOperation.isValidBic()) {

                            notifySwiftVerified(swiftOperation.getInstitutionName());

                        } else {

                            if (!StringUtils.isEmpty(swiftOperation.getErrorMessage())) {
                                alertHelper.showErrorMessage(swiftOperation.getErrorMessage());
                            }

                            notifySwiftVerified(null);
                        }
                    }
                }
                break;
            case "ValidateAccountRoutingSBAOperation":
                parser = JSONParserResponse.getJSONParser(response);
                if (parser instanceof ValidateAccountRoutingOperation) {
                    final ValidateAccountRoutingOperation validateAccountOperation =
                            (ValidateAccountRoutingOperation) parser;

                    if (validateAccountOperation.hasError()) {

                        alertHelper.showErrorMessage(parser.getErrorMessage());

                    } else {

                        validateAccountOperation.getBankName();

                    }
                }
                break;
            case "TransferPayeeDeleteSBAOperation":
                parser = JSONParserResponse.getJSONParser(response);

                // Under this notification name only WireRecipientDeleteOperation payloads are
                // handled; any other parser type leaves the state untouched.
                if (parser instanceof WireRecipientDeleteOperation) {
                    deleteResponse = (WireRecipientDeleteOperation) parser;

                    // Treated as a failure when either an error is flagged or success is not.
                    if (deleteResponse.hasError() || !deleteResponse.isSuccess()) {

                        alertHelper.showErrorMessage(deleteResponse.getErrorMessage());

                    } else {

                        // Clears the payee cache so that lists reload after a successful delete.
                        app.getPayeeEvents().clearPayees();

                    }
                }
                break;
        }

        return result;
    }

    /**
     * Built lazily and kept until reset; isCompany is captured here, at construction time.
     */
    public NameSubprocess getHolderNameStep() {
        if (holderNameStep == null) {
            holderNameStep = new NameSubprocess(
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_HOLDER_NAME), false, this,
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_HOLDER_NAME_FIRST),
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_HOLDER_NAME_LAST),
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_HOLDER_COMPANY),
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_HOLDER_SPECIAL_CHARACTER_ERROR),
                    isCompany()
            );
            // Each step starts ACTIVE as soon as it is created.
            holderNameStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;
        }

        return holderNameStep;
    }

    public AddressSubprocess getAddressStep() {
        if (addressStep == null) {
            addressStep = new AddressSubprocess(
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_HOLDER_ADDRESS), false, this,
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ADDRESS_STREET),
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ADDRESS_CITY),
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ADDRESS_COUNTRY),
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ADDRESS_STATE),
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ADDRESS_ZIP_CODE)
            );
            // Registers this process as the step's view so that its callbacks reach this class's
            // overrides, such as the state lookup.
            addressStep.setView(this);
            addressStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;
        }

        return addressStep;
    }

    public EmailSubprocess getEmailStep() {
        if (emailStep == null) {
            emailStep = new EmailSubprocess(
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_HOLDER_EMAIL), false, this,
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_EMAIL_NO_VALID_EMAIL)
            );
            emailStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;
        }

        return emailStep;
    }

    /**
     * Receives isCompany and the remote all-countries switch once, at creation; later changes to
     * either reach it only after reset.
     */
    public InternationalAmountPresenter getAccountInfoStep() {
        if (accountInfoStep == null) {
            accountInfoStep = new InternationalAmountPresenter(
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_HOLDER_ACCT_INFO), false, this,
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_NO_DESTINATION_COUNTRY_SELECTED),
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_NO_DESTINATION_CURRENCY_SELECTED),
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_NO_DESTINATION_ACCOUNT_NUMBER_EMPTY),
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_NO_DESTINATION_ACCOUNT_NUMBER_INVALID),
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_NO_DESTINATION_AGENT_SELECTED),
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_NO_DESTINATION_TYPE_ACCOUNT_SELECTED),
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_NO_RECIPIENT_TYPE_SELECTED),
                    getString(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_NO_VALID_SWIFT_CODE),
                    isCompany(), remoteConfig.isAllCountriesEnabled()
            );
            // Routes this step's callbacks to this class's catalog and cache-clearing overrides.
            accountInfoStep.setView(this);
            accountInfoStep.state = InputUnitSubprocess.SubprocessState.ACTIVE;
        }

        return accountInfoStep;
    }

    /**
     * Implemented by the UI layer; the show methods receive the catalogs and signals forwarded by
     * the notify methods below.
     */
    public interface AddDestinationView {
        void showFormReady();

        void showFinished();

        void showAgents(ArrayList<PaymentAgentsOperation.PaymentAgent> agents);

        void showCurrencies(ArrayList<CurrenciesOperation.Currency> currencies);

        void showCountries(ArrayList<CustomerVerifyOperation.Country> countries);

        void showAllCountries(ArrayList<CustomerVerifyOperation.Country> countries);

        void showStates(ArrayList<CustomerVerifyOperation.State> states);

        void showSwiftVerified(String bankName);

        void showAccountTypes(ArrayList<AccountTypesOperation.AccountType> accountTypes);


    }

    /**
     * Each notify method below forwards its data to the view if one is attached and does nothing
     * otherwise.
     */
    public void notifyFormReady() {
        if (view != null) {
            view.showFormReady();
        }
    }

    public void notifyAgents(ArrayList<PaymentAgentsOperation.PaymentAgent> agents) {
        if (view != null) {
            view.showAgents(agents);

        }
    }


    public void notifyCurrencies(ArrayList<CurrenciesOperation.Currency> currencies) {
        if (view != null) {
            view.showCurrencies(currencies);

        }
    }

    public void notifyCountries(ArrayList<CustomerVerifyOperation.Country> countries) {
        if (view != null) {
            view.showCountries(countries);
        }
    }

    public void notifyAllCountries(ArrayList<CustomerVerifyOperation.Country> allCountries) {
        if (view != null) {
            view.showAllCountries(allCountries);
        }
    }

    public void notifyStates(ArrayList<CustomerVerifyOperation.State> states) {
        if (view != null) {
            view.showStates(states);
        }
    }

    public void notifySwiftVerified(String swiftName) {
        if (view != null) {
            view.showSwiftVerified(swiftName);
        }
    }

    public void notifyAccountTypes(ArrayList<AccountTypesOperation.AccountType> accountTypes) {
        if (view != null) {
            view.showAccountTypes(accountTypes);
        }
    }

    /**
     * Can be swapped at any time; later responses go to whichever view is set when they arrive.
     */
    public void setView(AddDestinationView view) {
        this.view = view;
    }

    @Override
    public void startProcess() {

    }

    /**
     * These setters forward the user's picks to the owning step, creating that step first if it
     * has not been built yet.
     */
    public void setAgent(PaymentAgentsOperation.PaymentAgent agent) {
        getAccountInfoStep().setAgent(agent);

    }

    public void setCurrency(CurrenciesOperation.Currency currency) {
        getAccountInfoStep().setCurrency(currency);

    }

    public void setCountry(CustomerVerifyOperation.Country country) {
        getAccountInfoStep().setCountry(country);
    }

    public void setAddressCountry(CustomerVerifyOperation.Country country) {
        getAddressStep().setCountry(country);
    }

    public void setState(CustomerVerifyOperation.State state) {
        getAddressStep().setState(state);
    }

    /**
     * Agents for the chosen country are fetched only when none are cached. This path reads the
     * all-countries flag from the app configuration, whereas the country filter and the
     * account-info step read it from remoteConfig.
     */
    @Override
    public void showCountry(CustomerVerifyOperation.Country country) {
        if (this.agents == null) {
            boolean byCountryConfig = app.getConfiguration().isAllCountriesEnabled();

            executeOperation(new PaymentAgentsOperation(app, true, country.getCode(),
                    byCountryConfig));
        } else {
            notifyAgents(agents);

        }

    }

    /**
     * Currencies are fetched by agent code and country code when not cached; otherwise the cached
     * list is resent to the view.
     */
    @Override
    public void showCountryAndAgent(String code, String agentCode) {
        if (null == currencies) {

            executeOperation(new CurrenciesOperation(app, false, agentCode, code));

        } else {
            notifyCurrencies(currencies);

        }
    }

    /**
     * Account types are fetched for the given code when not cached; otherwise the cached list is
     * resent.
     */
    @Override
    public void showAgentAccount(String accountTypeCode) {
        if (null == accountTypes) {
            executeOperation(new AccountTypesOperation(app, false, accountTypeCode));
        } else {
            notifyAccountTypes(accountTypes);
        }

    }

    /**
     * Loads the filtered country list: the flag is raised before the request so that the response
     * handler applies the filter.
     */
    @Override
    public void resetFields() {
        if (null == countries) {
            filterCountries = true;
            executeOperation(new CountriesOperation(app, true, "3"));
        } else {
            notifyCountries(countries);
        }
    }

    /**
     * Loads the unfiltered list; the flag is lowered before the request so that the response fills
     * allCountries.
     */
    @Override
    public void refresh() {
        if (null == allCountries) {
            filterCountries = false;
            executeOperation(new CountriesOperation(app, false, "3"));
        } else {
            notifyAllCountries(allCountries);
        }
    }

    /**
     * States for the address country; fetched once and reused until clearCountry.
     */
    @Override
    public void showCountry2(CustomerVerifyOperation.Country country) {
        if (null == states) {
            executeOperation(new WireStatesCatalogOperation(app, true, country.getCode()));
        } else {
            notifyStates(states);
        }
    }

    /**
     * Starts SWIFT/BIC verification of the given code; the outcome reaches the view through the
     * "InternationalVerifySwiftOperation" case as an institution name or null.
     */
    @Override
    public void showError(String swiftBicCode) {
        executeOperation(new SwiftBicVerifyOperation(app, swiftBicCode));
    }

    public void setPlaceholderFlag(boolean s) {

    }

    /**
     * Dropping the states cache makes the next showCountry2 fetch states for the new country.
     */
    @Override
    public void clearCountry() {
        states = null;

    }

    /**
     * Forwards the step's finish signal to the view as showFinished.
     */
    @Override
    public void showSummary() {
        notifyFinished();
    }

    public void notifyFinished() {


        if (view != null) {
            view.showFinished();
        }
    }

    /**
     * Agents depend on the country, so a new country must invalidate them.
     */
    @Override
    public void clearCountrySelection() {
        agents = null;

    }

    /**
     * Account types depend on the agent, so a new agent invalidates them.
     */
    @Override
    public void clearAgentSelection() {
        accountTypes = null;

    }

    @Override
    public void clearAccount() {
        // Dropping currencies makes the next showCountryAndAgent fetch again.
        currencies = null;

    }

    /**
     * Drops the entered steps and every cached catalog, so a new destination starts empty.
     */
    public void reset() {
        // Steps are rebuilt on the next getter call, picking up the current isCompany. View,
        // callbacks, listener, verification code, holder name, the country filter flag and the
        // last delete response are kept.
        accountInfoStep = null;
        holderNameStep = null;
        addressStep = null;
        emailStep = null;
        countries = null;
        allCountries = null;
        agents = null;
        accountTypes = null;
        currencies = null;
        states = null;
    }

    /**
     * Pre-fills both the recipient on the account-info step and the holder name step from one
     * value.
     */
    public void setHolderAccount(InternationalActivateUserProcess.Value value) {
        this.getAccountInfoStep().setRecipient(value);
        this.getHolderNameStep().setNameModel(value);
    }

    /**
     * Same as submitWithOtp except for three things: the person/BTS/no-SWIFT case with no account
     * type or SWIFT code is typed "TRANSFER" instead of "BTS"; OTP, session id and transaction id
     * are sent as empty strings; and holderName is not updated.
     */
    public void submitWithoutOtp() {
        final AddressSubprocess addressStep = getAddressStep();
        final NameSubprocess nameStep = getHolderNameStep();
        final EmailSubprocess emailStep = getEmailStep();
        final InternationalAmountPresenter step = getAccountInfoStep();
        String operationType;

        if (step.isPersonRecipient() && (step.getCountry().isBts()) &&
                (!step.getAgent().isSwiftRequired())){
            if (step.getAccount()==null && step.getSwiftCode()==null){
                operationType = "TRANSFER";
            }else{
                operationType = "BOTH";
            }
        }else{
            operationType = "WIRE";
        }

        final AddTransferAccountOperation req = new AddTransferAccountOperation(app,
                nameStep.getFirstName(),
                nameStep.getMiddleName(),
                nameStep.getLastName(),
                nameStep.getSecondLastName(),
                addressStep.getStreet(),
                addressStep.getCity(),
                addressStep.getCountry(),
                addressStep.getSelectedState(),
                addressStep.getZipCode(),
                emailStep.getEmail(),
                step.getCountry().getCode(),
                step.getAgent(),
                step.getAccountNumber(),
                step.getCountry().getDefaultCurrency(),
                step.getAccount() != null ? step.getAccount().getCode() : null,
                "",
                "",
                "",
                getVerificationCode(),
                step.getRecipient() != null ? step.getRecipient().getCode() : null,
                step.getSwiftCode(),
                isCompany(),
                operationType);


        // The response goes through the same add-account case, so an OTP-required answer still
        // leads to retryOtp.
        executeOperationWithFlag(req, step.isPersonRecipient());
    }

    public boolean isCompany() {
        return isCompany;
    }

    public void setCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    /**
     * Sent with every submission; it stays null until set.
     */
    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void selectAccountType(AccountTypesOperation.AccountType accountType) {
        this.getAccountInfoStep().setAccount(accountType);
    }

    public void setAddedListener(AddedListener addedListener) {
        this.addedListener = addedListener;
    }

    /**
     * The account number is passed to the step's updateAmount method.
     */
    public void setAccountNumber(String s) {
        this.getAccountInfoStep().updateAmount(s);
    }

    /**
     * Null until submitWithOtp has run at least once.
     */
    public String getHolderName(){
        return this.holderName;
    }

    /**
     * Outcomes of the flow: onCompleted after a successful add, onCancelled from refreshOtp,
     * onFailed when a password is required.
     */
    public interface CompletionCallback {
        void onCompleted();

        void onCancelled();

        void onFailed();
    }

    /**
     * Called on a successful add, before the recipient caches are cleared and before completion is
     * signalled.
     */
    public interface AddedListener {
        void onAccountAdded();
    }
}
