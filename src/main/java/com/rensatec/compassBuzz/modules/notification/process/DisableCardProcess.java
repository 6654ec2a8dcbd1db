/*
 * Runs two card-status flows on the shared BaseProcess machinery and turns each operation's reply
 * into a success or error message through the navigator. startSession opens a session with
 * SessionSbaOperation. When that reply arrives in notificationPosted without an error, the
 * returned tokens go into notificationTokens and DisableCardOperation runs with the card strings
 * saved at session start, so startSession must run before that reply. startCardUpdate takes a
 * different path: it finds the card among the cached accounts and runs a credit or debit status
 * update directly. Each reply is dispatched by the operation key that the base notificationPosted
 * returns.
 */
package com.rensatec.compassBuzz.modules.notification.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.operations.CreditCardUpdateStatusOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DebitCardUpdateStatusOperation;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.notification.operations.DisableCardOperation;
import com.rensatec.compassBuzz.modules.notification.operations.SessionSbaOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class DisableCardProcess extends BaseProcess {
    /**
     * Card strings captured by startSession and sent with DisableCardOperation once the session
     * reply arrives.
     */
    private String cardToken;
    private String cardNumber;
    private String cardAlias;
    /**
     * Kept in a field because the disable operation is launched later from notificationPosted and
     * needs the same flag the session request used.
     */
    private boolean finishOnSuccess;

    public DisableCardProcess() {
        // The tag ends in the current millisecond count, so instances created at different
        // milliseconds get different tags.
        super.setTag("DisableCardProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject6(this);
    }

    public void startSession(String token, String number, String alias, boolean finish) {
        // The strings are stored in the order DisableCardOperation takes them: token becomes its
        // first card argument, number the second and alias the third.
        this.cardNumber = token;
        this.cardAlias = number;
        this.cardToken = alias;
        this.finishOnSuccess = finish;
        // Nickname, device fingerprint and the stored session token are the three inputs the
        // session request needs.
        String nickname = LastLoggedUser.loadFromPersistence(app).getUserNickname();
        String deviceId = DeviceUtils.getDeviceFingerprint(app);
        String asoToken = notificationTokens.getSessionToken();
        // If any of the three is null, nothing runs and no message is shown, so the disable flow
        // never starts.
        if (deviceId != null && asoToken != null && nickname != null) {
            executeOperationWithFlag(new SessionSbaOperation(app, asoToken, nickname, deviceId), finish);
        }
    }

    /**
     * cardType must be non-null, and cardNumber is matched against the last four digits of cached
     * cards. Example: cardType "DEBIT" with "1234" searches debit cards ending 1234, while any
     * other cardType, including "CREDIT", searches credit-card accounts.
     */
    public void startCardUpdate(String cardNumber, String cardType, String status, String blockMotive, String deliveryMode, String phoneNumber) {
        CompassAccount accountModel = null;
        DebitCard debitCard = null;
        if (cardType.equals("DEBIT")) {
            debitCard = findDebitCard(cardNumber);
        } else {
            accountModel = findCreditCard(cardNumber);
        }
        // instanceof is false for null, so these checks also cover a failed lookup. When no card
        // matches, both locals stay null and no operation runs.
        if (accountModel instanceof CompassAccount) {
            executeOperationWithFlag(new CreditCardUpdateStatusOperation(app, status, accountModel.getKeyNumber(), blockMotive), true);
        } else if (debitCard instanceof DebitCard) {
            int debitCardType = CardMoreInfoPresenter.DEBIT_CARD_TYPE;
            DebitCard debitCardModel = debitCard;

            // The nested checks choose a pair of tracker events by status. UNBLOCK records the
            // enable pair, TEMP_BLOCK the disable pair and PERM_BLOCK the blocked pair. An empty
            // or other status records none.
            if (StringUtils.isEmpty(status) || !status.equals("UNBLOCK")) {
                if (StringUtils.isEmpty(status) || !status.equals("TEMP_BLOCK")) {
                    if (StringUtils.isEmpty(status) || !status.equals("PERM_BLOCK")) {
                    }
                    else{
                        matTracker.trackEvent("dcBlockedOK");
                        matTracker.trackEvent("dcBlockedERROR");
                    }
                } else {
                    matTracker.trackEvent("dcDisableOK");
                    matTracker.trackEvent("dcDisableERROR");
                }
            } else {
                matTracker.trackEvent("dcEnableOK");
                matTracker.trackEvent("dcEnableERROR");
            }
            // The debit update runs for every status, tracked or not, and is sent with the card
            // key rather than the last four digits.
            executeOperationWithFlag(new DebitCardUpdateStatusOperation(app, status, debitCardModel.getCardKey(), blockMotive, deliveryMode, phoneNumber), true);
        }
    }

    @Override
    public String notificationPosted(String operation, Object operationResponse) {
        // The base class returns a key naming the operation that replied. Only the four keys below
        // are handled, and any other key is returned unchanged.
        String resultOperation = super.notificationPosted(operation, operationResponse);
        switch (resultOperation) {
            case "NotificationSessionSBAOperation":
                // The reply is unwrapped to its parser, and the instanceof check skips replies
                // whose parser is null or of another type.
                JSONParser parserError = JSONParserResponse.getJSONParser(operationResponse);

                if (parserError instanceof SessionSbaOperation) {
                    SessionSbaOperation operationError = (SessionSbaOperation)parserError;
                    if (!operationError.hasError()) {
                        // A new session token replaces the stored one only when it is present and
                        // non-empty. The lite session is stored as the pending token
                        // unconditionally, and the disable request reads it straight back.
                        if (operationError.getNewToken() != null && !operationError.getNewToken().isEmpty()) {
                            this.notificationTokens.setSessionToken(operationError.getNewToken());
                        }
                        this.notificationTokens.setPendingToken(operationError.getLiteSession());
                        executeOperationWithFlag(new DisableCardOperation(app, notificationTokens.getPendingToken(),cardNumber, cardAlias, cardToken), this.finishOnSuccess);
                    }else{
                        navigator.showErrorMessage(operationError.getErrorMessage());
                    }
                }
                break;
            case "CreditCardUpdateStatusOperation":
                JSONParser parser = JSONParserResponse.getJSONParser(operationResponse);

                if (parser instanceof CreditCardUpdateStatusOperation) {
                    CreditCardUpdateStatusOperation creditOperation = (CreditCardUpdateStatusOperation)parser;
                    if (!creditOperation.hasError()) {
                        // Only a non-error reply whose result is exactly SUCCESS counts as
                        // success. Any other result shows the operation's error message.
                        if (creditOperation.getResult().equals("SUCCESS")) {
                            navigator.showSuccessMessage(
                                    getString(R.string.DEBIT_CARD_DISABLED_SUCCESS));
                        } else {
                            navigator.showErrorMessage(creditOperation.getErrorMessage());
                        }
                    } else {
                        navigator.showErrorMessage(creditOperation.getErrorMessage());
                    }
                }
                break;
            case "NotificationDisableCardOperation":
                JSONParser parserNotificationError = JSONParserResponse.getJSONParser(operationResponse);

                if (parserNotificationError instanceof DisableCardOperation) {
                    DisableCardOperation disableOperation = (DisableCardOperation)parserNotificationError;
                    if (!disableOperation.hasError()) {
                        navigator.showSuccessMessage(getString(R.string.NOTIFICATIONS_CARD_DISABLED));
                    } else {
                        navigator.showErrorMessage(disableOperation.getErrorMessage());
                    }
                }
                break;
            case "DebitCardUpdateStatusOperation":
                JSONParser parser2 = JSONParserResponse.getJSONParser(operationResponse);

                if (parser2 instanceof DebitCardUpdateStatusOperation) {
                    DebitCardUpdateStatusOperation operation2 = (DebitCardUpdateStatusOperation)parser2;
                    if (!operation2.hasError()) {
                        navigator.showSuccessMessage(
                                getString(R.string.DEBIT_CARD_DISABLED_SUCCESS));
                    } else {
                        navigator.showErrorMessage(operation2.getErrorMessage());
                    }
                }
                break;
        }

        return resultOperation;
    }

    /**
     * Walks every cached account and its debit card list, skipping null entries, and returns the
     * first debit card whose last four digits equal the argument. It returns null when the cache
     * is missing or nothing matches. When two cards share the same last four digits, the first in
     * list order wins.
     */
    private DebitCard findDebitCard(String lastFourDigits) {
        if (this.app != null && this.app.getCardsSource() != null && this.app.getCardsSource().getAccountList() != null) {
            ArrayList<CompassAccount> accountList = this.app.getCardsSource().getAccountList().getAccountsList();
            if (accountList != null) {
                for (CompassAccount account : accountList) {
                    if (account != null && account.getDebitCardsDashboardList() != null && !account.getDebitCardsDashboardList().isEmpty()) {
                        for (DebitCard debitCardTemp : account.getDebitCardsDashboardList()) {
                            if (debitCardTemp != null && debitCardTemp.getCardLastFour() != null && debitCardTemp.getCardLastFour().equals(lastFourDigits)) {
                                return debitCardTemp;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
    /**
     * Does the same walk but over credit-card accounts only, comparing each account's last four
     * digits. The first match wins, and null means no match.
     */
    private CompassAccount findCreditCard(String lastFourDigits) {
        if (this.app != null && this.app.getCardsSource() != null && this.app.getCardsSource().getAccountList() != null) {
            ArrayList<CompassAccount> accountList = this.app.getCardsSource().getAccountList().getAccountsList();
            if (accountList != null) {
                for (CompassAccount account : accountList) {
                    if (account != null && account.getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD)) {
                        if (account.getLast4digits() != null && account.getLast4digits().equals(lastFourDigits)) {
                            return account;
                        }
                    }
                }
            }
        }
        return null;
    }
}
