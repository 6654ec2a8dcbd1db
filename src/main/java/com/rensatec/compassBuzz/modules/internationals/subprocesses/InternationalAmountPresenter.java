/*
 * Holds the choices for an international transfer step (recipient type, country, payment agent,
 * account type, currency, account number and SWIFT code) and checks them before the step may
 * continue. Each setter that changes a choice clears the choices below it in both the FormView and
 * the FormCoordinator, in the order recipient, country, agent, account type, currency, so neither
 * side keeps a value that no longer fits. isValid runs its checks in a fixed order, stops at the
 * first failure, and reports that failure to the coordinator through notifyChanged. setView and
 * setCoordinator must be called before the setters, canProceed or the view requests, which
 * dereference both; only notifyChanged tolerates a missing coordinator.
 */
package com.rensatec.compassBuzz.modules.internationals.subprocesses;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalActivateUserProcess;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.AccountTypesOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CurrenciesOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CustomerVerifyOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.PaymentAgentsOperation;

/**
 * optional, state, description, application, addEntry and loadString are not declared here and
 * come from InputUnitSubprocess.
 */
public class InternationalAmountPresenter extends InputUnitSubprocess {

    private FormView view;
    private FormCoordinator coordinator;
    private CustomerVerifyOperation.Country country;
    private PaymentAgentsOperation.PaymentAgent agent;
    private AccountTypesOperation.AccountType account;
    private InternationalActivateUserProcess.Value recipient;
    private CurrenciesOperation.Currency currency;
    private String accountNumber;
    private String swiftCode;
    private String transferType;
    private String currencyError;
    private String accountNumberInvalidError;
    private String accountNumberBlankError;
    private String agentError;
    private String accountTypeError;
    private String countryError;
    private String swiftCodeError;
    private String recipientTypeError;
    /**
     * When true, choosing the first agent also updates the view's account area in setAgent.
     */
    private boolean agentRequired;
    private boolean extraEnabled;

    /**
     * Each error string becomes description when its check in isValid fails; agentRequired is read
     * by setAgent, and both flags are exposed through their getters.
     */
    public InternationalAmountPresenter(String id, boolean isOptional, OtpProcess otprocess,
                                        String countryError, String currencyError,
                                        String accountNumberInvalidError, String accountNumberBlankError,
                                        String agentError, String accountTypeError,
                                        String recipientTypError,
                                        String swiftCodeError,
                                        boolean agentRequired, boolean extraEnabled) {
        super(id, isOptional, otprocess);

        this.countryError = countryError;
        this.currencyError = currencyError;
        this.accountNumberInvalidError = accountNumberInvalidError;
        this.accountNumberBlankError = accountNumberBlankError;
        this.agentError = agentError;
        this.accountTypeError = accountTypeError;
        this.agentRequired = agentRequired;
        this.extraEnabled = extraEnabled;
        this.recipientTypeError = recipientTypError;
        this.swiftCodeError = swiftCodeError;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    /**
     * isValid checks this value's length, and setRecipient resets it to null.
     */
    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    /**
     * Only the coordinator is reset; the selections held in this presenter stay as they are.
     */
    public void reloadCoordinator() {
        this.coordinator.resetCoordinator();
    }

    /** Codes passed to addEntry for the field that failed validation. */
    public enum MissingField {
        COUNTRY(0),
        AGENT(1),
        ACCOUNT_TYPE(2),
        ACCOUNT_NUMBER(3),
        CURRENCY(4),
        RECIPIENT_TYPE(5),
        SWIFT_CODE(6);

        /**
         * isValid passes these fixed codes, 0 to 6, to addEntry; being explicit, they do not
         * change if the constants are reordered.
         */
        public int code;

        MissingField(int code) {
            this.code = code;
        }
    }

    public AccountTypesOperation.AccountType getAccount() {
        return account;
    }

    public PaymentAgentsOperation.PaymentAgent getAgent() {
        return agent;
    }

    public CustomerVerifyOperation.Country getCountry() {
        return country;
    }

    public CurrenciesOperation.Currency getCurrency() {
        return currency;
    }

    public InternationalActivateUserProcess.Value getRecipient() {
        return recipient;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public String getTransferType() {
        return transferType;
    }

    /**
     * Readiness is decided entirely by the coordinator and does not run isValid.
     */
    public boolean canProceed() {
        return this.coordinator.isReady();
    }

    public boolean getAgentRequired() {
        return this.agentRequired;
    }

    public boolean getExtraEnabled() {
        return this.extraEnabled;
    }

    /**
     * Reads session state through the inherited application; isValid asks for a recipient type
     * only while this is true.
     */
    public boolean isSessionActive() {
        return application.getSession().isActive();
    }

    /**
     * True only for a non-null recipient whose value equals "person" ignoring case, so "PERSON"
     * counts and an empty value does not.
     */
    public boolean isPersonRecipient(){
        if(getRecipient() != null
                && !StringUtils.isEmpty(getRecipient().getValue())
                && getRecipient().getValue().equalsIgnoreCase("person")){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Returns true without any checks when the step is optional or not ACTIVE. Otherwise each
     * check runs only while isValid is still true, so only the first failing field gets an
     * addEntry code and its message in description. For example, a missing country keeps the
     * agent, SWIFT, currency and account-number checks from running.
     */
    @Override
    public boolean isValid() {
        // Cleared on each call so a message from an earlier failure does not linger after a pass.
        this.description = "";
        boolean isValid = true;

        // The recipient type is required only while the session is active; with an inactive
        // session a missing recipient goes on to the country check.
        if(!optional && this.state == SubprocessState.ACTIVE
                && this.getRecipient() == null && isSessionActive()){
            addEntry(MissingField.RECIPIENT_TYPE.code);
            this.description = recipientTypeError;
            isValid = false;
        }

        // The country must be set and have a non-empty code.
        if(isValid && !optional && this.state == SubprocessState.ACTIVE) {
            if (this.country == null || StringUtils.isEmpty(this.country.getCode())) {
                addEntry(MissingField.COUNTRY.code);
                this.description = countryError;
                isValid = false;
            }
        }

        // Reaching this point means the country check passed, so country is non-null. For BTS
        // countries a person recipient also needs an agent with a code.
        if(isValid && !optional && this.state == SubprocessState.ACTIVE && country.isBts() && isPersonRecipient()) {
            if (this.agent == null || StringUtils.isEmpty(this.agent.getCode())) {
                addEntry(MissingField.AGENT.code);
                this.description = agentError;
                isValid = false;
            }
        }

        // For BTS countries, an agent that requires an account type needs one with a code; with no
        // agent, a person recipient also fails here under the account-type code.
        if(isValid && !optional && this.state == SubprocessState.ACTIVE && country.isBts()) {
            if (agent != null) {
                if(agent.isRequiredAccountType()) {
                    if (this.account == null || StringUtils.isEmpty(this.account.getCode())) {
                        addEntry(MissingField.ACCOUNT_TYPE.code);
                        this.description = accountTypeError;
                        isValid = false;
                    }
                }
            } else {
                if (isPersonRecipient()) {
                    addEntry(MissingField.ACCOUNT_TYPE.code);
                    this.description = agentError;
                    isValid = false;
                }
            }
        }

        // The SWIFT rules differ by country. For BTS, only an agent that requires SWIFT forces a
        // length of 8 to 11, so "ABCDEFGH" (8) passes and a 12-character code fails. For other
        // countries the code must be non-empty and at least 8 long, with no upper bound.
        if(isValid && !optional && this.state == SubprocessState.ACTIVE) {
            if(country.isBts()) {
                if(agent != null && agent.isSwiftRequired()){
                    if (StringUtils.isEmpty(this.swiftCode) || this.swiftCode.length() < 8 || this.swiftCode.length() > 11) {
                        addEntry(MissingField.SWIFT_CODE.code);
                        this.description = swiftCodeError;
                        isValid = false;
                    }
                }
            } else {
                if (StringUtils.isEmpty(this.swiftCode)) {
                    addEntry(MissingField.SWIFT_CODE.code);
                    this.description = swiftCodeError;
                    isValid = false;
                } else {
                    if (this.swiftCode.length() < 8) {
                        addEntry(MissingField.SWIFT_CODE.code);
                        this.description = swiftCodeError;
                        isValid = false;
                    }
                }
            }
        }

        // Currency is judged by the country's default currency, not by the currency set through
        // setCurrency.
        if(isValid && !optional && this.state == SubprocessState.ACTIVE) {
            if (this.country != null) {
                if (StringUtils.isEmpty(this.country.getDefaultCurrency())) {
                    addEntry(MissingField.CURRENCY.code);
                    this.description = currencyError;
                    isValid = false;
                }
            }
        }

        // The account number fails if it is empty or if hasMultipleWords finds more than one word,
        // as with "12 34".
        if(isValid && !optional && this.state == SubprocessState.ACTIVE) {
            if(StringUtils.isEmpty(this.accountNumber) || StringUtils.hasMultipleWords(this.accountNumber)) {
                addEntry(MissingField.ACCOUNT_NUMBER.code);
                this.description = accountNumberBlankError;
                isValid = false;
            } else {
                if(StringUtils.isEmpty(this.accountNumber)) {
                    addEntry(MissingField.ACCOUNT_NUMBER.code);
                    this.description = accountNumberInvalidError;
                    isValid = false;
                }
            }
        }

        // Only failures are reported to the coordinator.
        if (!isValid) {
            notifyChanged();
        }

        return isValid;
    }

    /**
     * Requires an agent to be set; its code selects the account choices shown.
     */
    public void selectAgent() {
        view.showAgentAccount(this.agent.getCode());
    }

    /**
     * Does nothing while no country is chosen.
     */
    public void selectCountry() {
        if (this.country != null) {
            view.showCountry(this.country);
        }
    }

    public void showCountryAgent() {
        view.resetFields();
    }

    @Override
    public String getSummary() {
        // A person recipient gives the person label, any other non-null recipient gives the
        // company label, and no recipient gives an empty summary.
        if(recipient != null && isPersonRecipient()) {
            return loadString(R.string.ADD_INTERNATIONAL_DESTINATION_TYPE_PERSON_CODE);
        }else if(recipient != null) {
            return loadString(R.string.ADD_INTERNATIONAL_DESTINATION_TYPE_COMPANY_CODE);
        }else {
            return "";
        }
    }

    /**
     * Needs a country to show anything; the agent code is passed as null when no agent is chosen.
     */
    public void notifyViewUpdate() {
        if (this.country != null) {
            view.showCountryAndAgent(this.country.getCode(), this.agent != null ? this.agent.getCode() : null);
        }
    }

    public void requestSummary() {
        view.showSummary();
    }

    /**
     * Replacing an account with one of a different code, or with null, also clears the view's
     * account and the currency, so no currency survives a change of account type; an account with
     * the same code is ignored. A first account is applied without touching the currency. A
     * non-null new account must have a code for the comparison.
     */
    public void setAccount(AccountTypesOperation.AccountType account) {
        if (this.account != null) {
            if (account == null || !account.getCode().equals(this.account.getCode())) {
                view.clearAccount();
                this.coordinator.applyCurrency(null);
                currency = null;
                this.account = account;
                this.coordinator.applyAccount(account);
            }
        } else {
            this.account = account;
            this.coordinator.applyAccount(account);
        }
    }

    public void setCoordinator(FormCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    public void setView(FormView view) {
        this.view = view;
    }

    /**
     * A different or null agent clears the account type and currency below it; an agent with the
     * same code changes nothing. For a first agent the view is updated only when agentRequired is
     * true, and the agent must then be non-null.
     */
    public void setAgent(PaymentAgentsOperation.PaymentAgent agent) {
        if (this.agent != null) {
            if (agent == null || !agent.getCode().equals(this.agent.getCode())) {
                this.agent = agent;
                this.coordinator.applyAgent(agent);
                view.clearAgentSelection();
                this.coordinator.applyAccount(null);
                account = null;
                view.clearAccount();
                coordinator.applyCurrency(null);
                currency = null;

                // this.agent now holds the new value, which is null after a clearing call; in that
                // case the agent selection is cleared.
                if (this.agent != null && this.agent.isRequiredAccountType()) {
                    view.showAgentAccount(this.agent.getCode());
                } else {
                    view.clearAgentSelection();
                }
            }
        } else {
            this.agent = agent;
            this.coordinator.applyAgent(agent);

            if (agentRequired) {
                if(agent.isRequiredAccountType()){
                    view.showAgentAccount(this.agent.getCode());
                }else{
                    view.clearAgentSelection();
                }
            }
        }
    }

    /**
     * An account type is picked by the user only while this step is active and the agent asks for
     * one.
     */
    public boolean isSelectable() {
        return this.state == SubprocessState.ACTIVE && this.agent != null && this.agent.isRequiredAccountType();
    }

    /**
     * Leaves the account type unset, as when the agent needs none.
     */
    public void skipSelection() {
        setAccount(null);
    }

    /**
     * The amount goes straight to the coordinator and is not stored here.
     */
    public void updateAmount(String amount) {
        this.coordinator.applyAmount(amount);
    }

    /**
     * A different or null country first clears the agent, account and currency in the coordinator
     * and the view, and only then applies the new country with the current recipient, so the new
     * country is never applied while the old agent is still set. A country with the same code is
     * ignored, and a first country is applied directly. A non-null country must have a code.
     */
    public void setCountry(CustomerVerifyOperation.Country country) {
        if (this.country != null) {
            if (country == null || (country != null && !country.getCode().equals(this.country.getCode()))) {
                view.clearCountrySelection();
                this.coordinator.applyAgent(null);
                agent = null;
                view.clearAgentSelection();
                this.coordinator.applyAccount(null);
                account = null;
                view.clearAccount();
                coordinator.applyCurrency(null);
                currency = null;

                this.country = country;
                this.coordinator.applyCountry(country, getRecipient());
                // The agent is cleared once more after applyCountry, so it ends null in both
                // places whatever applyCountry did.
                this.agent = null;
                coordinator.applyAgent(null);
            }
        } else {
            this.country = country;
            this.coordinator.applyCountry(country, getRecipient());
        }
    }

    /**
     * Null clears the currency, and a currency with the same code as the current one is ignored.
     */
    public void setCurrency(CurrenciesOperation.Currency currency) {
        if (this.currency != null) {
            if (currency == null || !currency.getCode().equals(this.currency.getCode())) {
                this.currency = currency;
                this.coordinator.applyCurrency(currency);
            }
        } else {
            this.currency = currency;
            this.coordinator.applyCurrency(currency);
        }
    }

    /**
     * Stored as given; emptiness and word count are checked only in isValid.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * A new recipient resets every downstream choice, country and agent included, in both the
     * presenter and the coordinator.
     */
    public void setRecipient(InternationalActivateUserProcess.Value newRecipient) {
        recipient = newRecipient;
        coordinator.applyRecipient(newRecipient);
        country = null;
        coordinator.applyCountry(null, newRecipient);
        this.agent = null;
        this.coordinator.applyAgent(null);
        this.account = null;
        this.coordinator.applyAccount(null);
        view.clearAgentSelection();
        // The SWIFT code and account number are held only here, so they are cleared without a
        // coordinator call.
        this.swiftCode = null;
        this.accountNumber = null;
        this.currency = null;
        this.coordinator.applyCurrency(null);
        this.view.clearAccount();
    }

    /**
     * The message is shown as given; the presenter does not record it.
     */
    public void showAmountError(String message) {
        view.showError(message);
    }

    /**
     * Sends a failed validation to the coordinator; it is skipped when no coordinator has been set
     * yet.
     */
    @Override
    protected void notifyChanged() {
        if (this.coordinator != null) {
            this.coordinator.showValidationError();
        }
    }

    /**
     * Receives each selection change from the presenter, including nulls that clear a level, and
     * decides through isReady whether the step can proceed.
     */
    public interface FormCoordinator {
        void applyCountry(CustomerVerifyOperation.Country country, InternationalActivateUserProcess.Value recipient);

        void applyAccount(AccountTypesOperation.AccountType account);

        void applyAgent(PaymentAgentsOperation.PaymentAgent agent);

        void applyAmount(String amountStr);

        void applyCurrency(CurrenciesOperation.Currency currency);

        void applyRecipient(InternationalActivateUserProcess.Value recipient);

        void showValidationError();

        boolean isReady();

        void resetCoordinator();
    }

    /**
     * The screen side driven by the presenter: the show calls display choices, and the clear calls
     * reset one selection level.
     */
    public interface FormView {
        void showCountry(CustomerVerifyOperation.Country country);

        void showAgentAccount(String code);

        void clearAccount();

        void clearCountrySelection();

        void clearAgentSelection();

        void showError(String message);

        void showCountryAndAgent(String country, String agent);

        void resetFields();

        void showSummary();
    }
}
