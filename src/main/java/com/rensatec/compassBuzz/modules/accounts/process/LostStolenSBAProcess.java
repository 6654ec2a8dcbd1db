/*
 * Handles lost or stolen card actions for credit cards, held as CompassAccount, and for debit
 * cards. It fetches the card's address and the address change options, and sends block or unblock
 * status changes. Each public method starts an operation, and notificationPosted matches each
 * reply by name, stores results in address and account, and reports to the LostStolenView or
 * LostStolenListener. A credit status change succeeds only after a fresh account list is loaded
 * and the new card status is copied onto the held account; a debit status change reports success
 * directly. setView and setLostStolenListener must be called before replies arrive.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.modules.accounts.operations.CardAddressOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.CreditCardUpdateStatusOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DashboardAccountListOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DebitCardAddressOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DebitCardUpdateStatusOperation;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.settings.operations.AddressChangeOptionsOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class LostStolenSBAProcess extends BaseProcess {

    private LostStolenListener lostStolenListener;
    private DebitCard debitCard;
    private CompassAccount account;
    /**
     * Last address returned by either address operation. Each reply replaces it, even with null.
     */
    private String address;
    /**
     * Holds CardMoreInfoPresenter's credit or debit type constant, set by loadCardDetails or
     * updateCardStatus. The account list reply uses it to decide whether to sync account.
     */
    private int accountType;

    public LostStolenSBAProcess() {
        super.setTag("LostStolenSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject6(this);
    }

    public String getAddress() {
        return address;
    }

    public CompassAccount getAccount() {
        return account;
    }

    public DebitCard getDebitCard() {
        return debitCard;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setLostStolenListener(LostStolenListener lostStolenListener) {
        this.lostStolenListener = lostStolenListener;
    }

    /**
     * Every reply branch except the account list success path uses the view, so it must be set
     * before any operation finishes.
     */
    private LostStolenView view;

    public void setView(LostStolenView view) {
        this.view = view;
    }

    public void openAddressOptions() {
        AddressChangeOptionsOperation operation = new AddressChangeOptionsOperation(app);
        executeOperation(operation);
    }

    public void loadCardDetails(Object data, boolean boolVule) {
        // Data of any other type starts no request and leaves accountType unchanged.
        if (data instanceof CompassAccount) {
            accountType = CardMoreInfoPresenter.CREDIT_CARD_TYPE;
            this.account = (CompassAccount) data;
            CardAddressOperation operation = new CardAddressOperation(app, account.getKeyNumber());
            executeOperation(operation);
        } else if (data instanceof DebitCard) {
            accountType = CardMoreInfoPresenter.DEBIT_CARD_TYPE;
            debitCard = (DebitCard) data;
            DebitCardAddressOperation operation = new DebitCardAddressOperation(app, debitCard.getCardKey());
            executeOperation(operation);
        }
    }

    public void loadAccountList() {
        // The external accounts preference defaults to false when it has not been stored.
        boolean externalAccounts = preferencesStore.getBoolean("com.rensatec.compass.storage.showExternalAccounts", false);
        DashboardAccountListOperation operation = new DashboardAccountListOperation(
                app, true, externalAccounts, true);
        executeOperation(operation);
    }

    public void updateCardStatus(Object data, String cardStatus, String reason, String speedType,
                                 String threatText) {
        if (data instanceof CompassAccount) {
            accountType = CardMoreInfoPresenter.CREDIT_CARD_TYPE;
            this.account = (CompassAccount) data;
            CreditCardUpdateStatusOperation operation = new CreditCardUpdateStatusOperation(app,
                    cardStatus, account.getKeyNumber(), reason);
            executeOperation(operation);
        } else if (data instanceof DebitCard) {
            accountType = CardMoreInfoPresenter.DEBIT_CARD_TYPE;
            debitCard = (DebitCard) data;
            String key;
            // Each of the three known statuses logs its own pair of tracking events before the
            // request is sent. Any other status, including null or empty, logs none but is still
            // sent.
            if (!StringUtils.isEmpty(cardStatus) && cardStatus.equals("UNBLOCK")) {
                key = "dcEnableOK";
                matTracker.trackEvent(key);
                key = "dcEnableERROR";
                matTracker.trackEvent(key);
            } else if (!StringUtils.isEmpty(cardStatus) && cardStatus.equals("TEMP_BLOCK")) {
                key = "dcDisableOK";
                matTracker.trackEvent(key);
                key = "dcDisableERROR";
                matTracker.trackEvent(key);
            } else if (!StringUtils.isEmpty(cardStatus) && cardStatus.equals("PERM_BLOCK")) {
                key = "dcBlockedOK";
                matTracker.trackEvent(key);
                key = "dcBlockedERROR";
                matTracker.trackEvent(key);
            }
            // speedType and threatText are sent only for debit cards; the credit path does not
            // pass them.
            DebitCardUpdateStatusOperation operation = new DebitCardUpdateStatusOperation(app,
                    cardStatus, debitCard.getCardKey(), reason, speedType, threatText);
            executeOperation(operation);
        }
    }

    public void storeAccountList(CompassAccountList accountList) {
        // A null list or a missing accounts manager skips storing without an error.
        if (accountList != null && app.getAccountsManager() != null) {
            app.getAccountsManager().setAccountList(accountList);
            app.getAccountsManager().copyOriginationAndDebitCards(accountList);
        }
    }

    /**
     * Handles the result of a finished operation.
     *
     * @return The notification name
     */
    @Override
    public String notificationPosted(String notifierId, Object extras) {
        String notificationName = super.notificationPosted(notifierId, extras);
        JSONParser jsonParser;

        switch (notificationName) {
            case "CreditCardAddressOperation":
                jsonParser = JSONParserResponse.getJSONParser(extras);

                if (jsonParser instanceof CardAddressOperation) {
                    CardAddressOperation operation = (CardAddressOperation) jsonParser;
                    // Credit and debit address replies are handled the same way: the address is
                    // stored before it is shown.
                    address = operation.getAddress();
                    view.showLostStolenAddress(operation.getAddress());
                }
                break;

            case "AddressChangeOptionsOperation":
                jsonParser = JSONParserResponse.getJSONParser(extras);

                if (jsonParser instanceof AddressChangeOptionsOperation) {
                    AddressChangeOptionsOperation operation2 = (AddressChangeOptionsOperation) jsonParser;

                    if (!operation2.hasError()) {
                        view.showAddressOptions(operation2.getOptionType());
                    } else {
                        view.showError(operation2.getErrorMessage());
                    }
                }
                break;

            case "DashboardAccountListSBAOperation":
                jsonParser = JSONParserResponse.getJSONParser(extras);

                if (jsonParser instanceof DashboardAccountListOperation) {
                    DashboardAccountListOperation operation3 = (DashboardAccountListOperation) jsonParser;

                    if (!operation3.hasError()) {
                        storeAccountList(operation3.getAccountList());

                        // Only credit flows copy fresh data back. For example, if the held
                        // account's key number matches an entry in the new list, that entry's card
                        // status and balance transfer flag are copied onto it, so the caller's
                        // object reflects the change.
                        if (accountType == CardMoreInfoPresenter.CREDIT_CARD_TYPE) {
                            CompassAccountList accountList = app.getAccountsManager().getAccountList();

                            for (CompassAccount compassAccount : accountList.getAccountsList()) {
                                // Entries with no key number never match, and neither does
                                // anything when the held account's key number is empty.
                                if (compassAccount != null && compassAccount.getKeyNumber() != null
                                        && !StringUtils.isEmpty(account.getKeyNumber())
                                        && compassAccount.getKeyNumber().equals(account.getKeyNumber())) {
                                    account.setCardStatus(compassAccount.getCardStatus());
                                    account.setAllowBalanceTransfer(compassAccount.isAllowBalanceTransfer());
                                }
                            }
                        }
                        // onSuccess fires once the list is stored, whether or not a matching
                        // account was found.
                        lostStolenListener.onSuccess();
                    } else {
                        view.showError(operation3.getErrorMessage());
                    }
                }
                break;

            case "CreditCardUpdateStatusOperation":
                jsonParser = JSONParserResponse.getJSONParser(extras);

                if (jsonParser instanceof CreditCardUpdateStatusOperation) {
                    CreditCardUpdateStatusOperation operation4 =
                            (CreditCardUpdateStatusOperation) jsonParser;

                    if (!operation4.hasError()) {
                        // An error-free reply whose result is anything other than SUCCESS is shown
                        // as a status error, the same as a reply with an error.
                        if (operation4.getResult().equals("SUCCESS")) {
                            // The listener learns of success only from the account list reply that
                            // this reload produces.
                            loadAccountList();
                        } else {
                            view.showStatusError(operation4.getErrorMessage());
                        }
                    } else {
                        view.showStatusError(operation4.getErrorMessage());
                    }
                }
                break;

            case "DebitCardAddressOperation":
                jsonParser = JSONParserResponse.getJSONParser(extras);

                if (jsonParser instanceof DebitCardAddressOperation) {
                    DebitCardAddressOperation operation5 = (DebitCardAddressOperation) jsonParser;
                    address = operation5.getAddress();
                    view.showLostStolenAddress(operation5.getAddress());
                }
                break;

            case "DebitCardUpdateStatusOperation":
                jsonParser = JSONParserResponse.getJSONParser(extras);

                if (jsonParser instanceof DebitCardUpdateStatusOperation) {
                    DebitCardUpdateStatusOperation operation6 = (DebitCardUpdateStatusOperation) jsonParser;

                    if (!operation6.hasError()) {
                        // Debit success skips the account list reload and notifies the listener at
                        // once.
                        lostStolenListener.onSuccess();
                    } else {
                        view.showStatusError(operation6.getErrorMessage());
                    }
                }
                break;
        }
        return notificationName;
    }

    public interface LostStolenListener {
        void onSuccess();
    }

    public interface LostStolenView {
        void showError(String message);

        void showStatusError(String reason);

        void showAddressOptions(InternalConstants.EnrollmentBlockReason optionType);

        void showLostStolenAddress(String address);
    }
}
