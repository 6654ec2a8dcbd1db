/*
 * Backs the detail screen for one account or debit card by sending remote operations and applying
 * their replies. The request methods build an operation from the current account, card or key and
 * pass it to executeOperation. Each reply comes back through notificationPosted, which picks a
 * case by name, checks the parser type, updates the shared account, debitCard, alertAccount and
 * cached statement flags, and then calls one listener. A transfer flow opened here reports back
 * through onFinished, which sets the transfer's destination, and onCompleted, which marks autopay
 * enrolled. The account and the listeners a flow reaches must be set first, and requestAlerts must
 * get a reply before setPushAlertsEnabled runs.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.alerts.CompassAlertAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.CreditCardAutopayDetail;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.alerts.details.AlertDetailsOperation;
import com.rensatec.compassBuzz.modules.alerts.details.AlertsUpdateOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountMoreInfoOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.ChangeAccountNameOperation;
import com.rensatec.compassBuzz.modules.settings.operations.GoPaperlessUpdateOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayCancelOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayDetailOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayFromOperation;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticController;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen process for one account or debit card: it starts the account's remote operations and, in
 * notificationPosted, routes each response to the listener registered for it. Most listeners are
 * called without a null check, so callers must set the ones their flow reaches before triggering
 * it.
 */
public class MoreInfoProcess extends BaseProcess implements MakeDomesticController.Callback, MakeDomesticTransferProcess.ProcessCompletionListener {
    /**
     * The account being shown, set by setAccount, requestAccountInfo or showAccountInfo. Most
     * reply handlers use it without a null check, so it must be set before their replies arrive.
     */
    private CompassAccount account;
    /**
     * When non-null, nickname replies and requestAlerts work on the card instead of the account.
     */
    private DebitCard debitCard;
    private AccountTypeListener accountTypeListener;
    private NicknameListener nicknameListener;
    /**
     * Debit-card callback. It is checked before alertListener when alert details arrive, and
     * openCardEditor and openAccountEditor pass it on to the DebitCardProcess they create.
     */
    private DebitCardProcess.DebitCardCallback alertsListener;
    /**
     * Profile listener, used for alert details only while alertsListener is null.
     */
    private ProfileCompletionListener alertListener;
    private GoPaperlessListener goPaperlessListener;
    private MoreInfoListener moreInfoListener;
    /**
     * Alert settings from the last AlertDetails reply that held exactly one account.
     * setPushAlertsEnabled changes this object in place and sends it back.
     */
    private CompassAlertAccount alertAccount;
    /**
     * Null until openTransferFlow runs; onFinished checks it before use.
     */
    private MakeDomesticTransferProcess transferFlow;
    /**
     * Replaced on every call to openCardEditor or openAccountEditor, so only the newest editor
     * process is kept.
     */
    private DebitCardProcess debitCardProcess;
    /**
     * Cached flags. showAccountInfo resets them from the account, and more-info replies can only
     * raise them to true.
     */
    private boolean paperStatement;
    private boolean statements;

    /**
     * Told after the details for the account's type have been stored on the account. The flagged
     * variant is called only by showAccountInfoWithStatus, and always with true.
     */
    public interface AccountTypeListener {
        void onAccountTypeChanged(CompassAccount.CompassAccountType accountType);
        void onAccountTypeChangedWithFlag(CompassAccount.CompassAccountType accountType, Boolean flag);
    }

    public interface NicknameListener {
        void onNicknameUpdated();
    }

    /**
     * Autopay events: onAutopayRefreshed comes from a finished transfer, onAutopayUpdated from a
     * from-accounts reply, onAutopayCancelled from a cancel reply, and the detail and error events
     * from the autopay detail reply.
     */
    public interface MoreInfoListener {
        void onAutopayUpdated();
        void onAutopayRefreshed();
        void onAutopayCancelled();
        void onAutopayError();
        void onAutopayDetailLoaded(CreditCardAutopayDetail autopayDetail);
    }

    /**
     * Receives the go-paperless flag of the first account in an update reply.
     */
    public interface GoPaperlessListener {
        void onGoPaperlessChanged(boolean isOn);
    }

    public MoreInfoProcess() {
        super();
        // The tag ends in the creation time in milliseconds, so two instances made in the same
        // millisecond get the same tag.
        super.setTag("MoreInfoSBAProcess-"+System.currentTimeMillis());
    }

    /**
     * Replaces any earlier transfer flow. This process acts as the controller's callback, which
     * leads to onFinished, and as the flow's completion listener, which leads to onCompleted.
     */
    public void openTransferFlow() {
        transferFlow = new MakeDomesticTransferProcess();
        // The controller is created before the destination listener is set, so it must not depend
        // on that listener while refreshAccounts runs.
        new MakeDomesticController(app, transferFlow, this).refreshAccounts();
        transferFlow.setCompletionListener(this);
    }

    /**
     * Example: if the dictionary holds both "70" and "71", the request carries only "71". If it
     * holds neither, an empty dictionary is sent.
     */
    public void setPushAlertsEnabled(boolean enable) {
        HashMap alerts = new HashMap<>();
        // The update carries at most one alert: "71" if present, else "70", else none.
        // alertAccount is null until an AlertDetails response with exactly one account has been
        // received, so this method must not run before then.
        if (alertAccount.getAlertsDictionary().get("71") != null) {
            alerts.put("71", alertAccount.getAlertsDictionary().get("71"));
        } else if (alertAccount.getAlertsDictionary().get("70") != null) {
            alerts.put("70", alertAccount.getAlertsDictionary().get("70"));
        }

        // The same enable flag sets or removes the push code on the account and is also passed to
        // the update operation.
        if (enable) {
            alertAccount.setActivePushActivatedCode("5");
        } else {
            alertAccount.removePushActivatedCode();
        }
        // Delivery points are cleared and the delivery-options update is turned off, so this
        // request only changes the push setting and the chosen alert.
        alertAccount.removeAllDeliveryPoints();
        alertAccount.setShouldUpdateDeliveryOptions(false);
        alertAccount.setAlertsDictionary(alerts);
        // alertAccount stays in its reduced form after this call. The AlertsUpdate error case
        // checks "71" against this same reduced dictionary.
        executeOperation(new AlertsUpdateOperation(app, alertAccount, enable));
    }

    /**
     * Called when the transfer flow finishes, because openTransferFlow registers this process as
     * its completion listener.
     */
    @Override
    public void onCompleted() {
        // The credit info check keeps the enrollment change safe for accounts whose credit details
        // were never loaded.
        if (account != null && account.getCreditMoreInfo() != null) {
            account.getCreditMoreInfo().setAutoPayEnrolled(true);
        }
        // moreInfoListener is called even when the account or its credit info is missing, so it
        // must be set before a transfer can finish.
        moreInfoListener.onAutopayRefreshed();
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent2) {
        appComponent2.inject(this);
    }

    /**
     * Controller callback after refreshAccounts. It makes the current account the transfer's
     * destination.
     */
    @Override
    public void onFinished() {
        // Without an open transfer flow there is nothing to point at this account, so the call
        // does nothing.
        if (transferFlow != null){
            TransferAccount transferAccount = new TransferAccount(getAccount());
            transferFlow.setDestinationAccount(transferAccount);
        }
    }

    public CompassAccount getAccount() {
        return this.account;
    }

    public DebitCard getDebitCard() {
        return this.debitCard;
    }

    public boolean isPaperStatementShown() {
        // The loaded account's own flag wins. The cached field is only used while no account is
        // set; a more-info reply stores its flag on the account too.
        return account != null ? account.isShowPaperStatement() : paperStatement;
    }

    /**
     * Returns only the cached field. showAccountInfo resets it, and a more-info reply with
     * statements enabled sets it; unlike the paper-statement flag, it is never stored on the
     * account.
     */
    public boolean isStatements() {
        return this.statements;
    }

    public void setNicknameListener(NicknameListener listener) {
        this.nicknameListener = listener;
    }

    public void setMoreInfoListener(MoreInfoListener listener) {
        this.moreInfoListener = listener;
    }

    public void setAlertListener(ProfileCompletionListener listener) {
        this.alertListener = listener;
    }

    public void setAlertsListener(DebitCardProcess.DebitCardCallback alertsListener) {
        this.alertsListener = alertsListener;
    }

    public void setGoPaperlessListener(GoPaperlessListener goPaperlessListener) { this.goPaperlessListener = goPaperlessListener; }

    public void setAccountTypeListener(AccountTypeListener listener) {
        this.accountTypeListener = listener;
    }

    /**
     * Unlike showAccountInfo, this keeps the cached statement flags and notifies no listener.
     */
    public void setAccount(CompassAccount account){
        this.account = account;
    }

    /**
     * Passing null points nickname replies and requestAlerts back at the account.
     */
    public void setDebitCard(DebitCard debitCard) {
        this.debitCard = debitCard;
    }

    @Override
    public String notificationPosted( String name, Object data)
    {
        // The base class maps the posted name to the name matched by the cases below. That same
        // name is returned unchanged at the end.
        String realName = super.notificationPosted(name, data);
        JSONParser parser;

        switch (realName) {
            // Once this case ends, execution falls through into the next two cases. Each one
            // parses the data again and acts only if the parser type matches, so one response is
            // never handled twice.
            case "AccountMoreInfoSBAOperation":
                // Data whose parser is a different type fails the instanceof check, so the case
                // does nothing for it.
                parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof AccountMoreInfoOperation) {
                    AccountMoreInfoOperation result = (AccountMoreInfoOperation)parser;
                    if (!result.hasError()) {
                        // The same tracking event is sent for every account type, not only for
                        // mortgages.
                        matTracker.trackEvent("mortgageExtendedInfo");
                        // The type is taken from the stored account, not from the reply.
                        // requestAccountInfo stores the account before it sends the request, so
                        // the two match.
                        CompassAccount.CompassAccountType accountType = account.getAccountType();
                        // The flags only ever move from false to true here. A response saying
                        // false leaves an earlier true in place.
                        if(result.getShowPaperStatement()){
                            // Example: an earlier reply set true and this reply says false, so
                            // paperStatement and the account flag both stay true.
                            paperStatement = result.getShowPaperStatement();
                            account.setIsShowPaperStatement(paperStatement);
                        }
                        if(result.getStatementsEnabled()){
                            statements = result.getStatementsEnabled();
                        }
                        // Checking and savings accounts only update the card address and do not
                        // notify accountTypeListener. The credit, loan, CD and deposit branches
                        // notify it only when their details object is present.
                        switch (accountType) {
                            case CHECKING:
                                if (result.getAddress() != null) {
                                    account.setRequestNewCardAddress(result.getAddress());
                                }
                                break;
                            case SAVINGS:
                                if (result.getAddress() != null) {
                                    account.setRequestNewCardAddress(result.getAddress());
                                }
                                break;
                            case LINE_OF_CREDIT:
                            case CREDIT_CARD:
                            case OVERDRAFT_PROTECTION:
                                if (result.getCreditMoreInfo() != null) {
                                    account.setCreditMoreInfo(result.getCreditMoreInfo());
                                    accountTypeListener.onAccountTypeChanged(accountType);
                                };
                                break;
                            case MORTGAGE:
                            case LOAN:
                                if (result.getLoanMoreInfo() != null) {
                                    account.setLoanMoreInfo(result.getLoanMoreInfo());
                                    accountTypeListener.onAccountTypeChanged(accountType);
                                }
                                break;
                            case CD:
                            case IRA:
                                if (result.getCdMoreInfo() != null) {
                                    account.setCdMoreInfo(result.getCdMoreInfo());
                                    accountTypeListener.onAccountTypeChanged(accountType);
                                }
                                break;
                            case MONEY_MARKET:
                                if (result.getDepositMoreInfo() != null) {
                                    account.setDepositMoreInfo(result.getDepositMoreInfo());
                                    accountTypeListener.onAccountTypeChanged(accountType);
                                }
                                break;
                        }
                    }else {
                        // On error no listener is called, so a screen waiting on
                        // accountTypeListener only sees the error alert.
                        matTracker.trackEvent("mortgageExtendedInfoError");
                        alertHelper.showError(result.getErrorMessage());
                    }
                }
                // Falls through; each case checks its parser type.
                // noinspection fallthrough
            case "ChangeNameAccountSBAOperation":
                // The data is parsed again here so that a more-info reply falling through to this
                // case fails the type check.
                parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof ChangeAccountNameOperation) {
                    ChangeAccountNameOperation result = (ChangeAccountNameOperation) parser;
                    if (!result.hasError()) {
                        matTracker.trackSuccess("editAccountNicknameSuccess");
                        // The debit card takes priority: with a card set, the account nickname is
                        // left as it is.
                        if (debitCard != null) {
                            // The stored nickname is the one the server returned, not the string
                            // passed to the update method.
                            debitCard.setNickname(result.getNickName());
                        }else {
                            account.setNickname(result.getNickName());
                        }
                        // Called without a null check, so a listener must be set before any
                        // nickname update.
                        nicknameListener.onNicknameUpdated();
                    } else {
                        matTracker.trackFailure("editAccountNicknameFailure");
                        alertHelper.showError(result.getErrorMessage());
                    }
                }
                // Falls through; each case checks its parser type.
                // noinspection fallthrough
            case "GoPaperlessUpdateSBAOperation":
                parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof GoPaperlessUpdateOperation) {
                    GoPaperlessUpdateOperation result = (GoPaperlessUpdateOperation) parser;
                    if (!result.hasError()) {
                        this.app.getSettingsData().clear();
                        // The account and the listener both get the first returned account's flag.
                        // The result must contain at least one account.
                        account.setGoPaperLessOn(result.getAccounts().get(0).isGoPaperLessOn());
                        goPaperlessListener.onGoPaperlessChanged(result.getAccounts().get(0).isGoPaperLessOn());
                    } else {
                        alertHelper.showError(result.getErrorMessage());
                    }
                }
                // This break ends the fall-through chain that began at the more-info case.
                break;
            case "AlertsUpdateSBAOperation":
                parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof AlertsUpdateOperation) {
                    AlertsUpdateOperation result = (AlertsUpdateOperation) parser;
                    if(!result.hasError()) {
                        // Only a successful enable writes the preference. A successful disable
                        // leaves the stored value as it was.
                        if (result.isPushAlertEnabled()) {
                            preferencesStore.putBoolean("com.rensatec.compass.storage.widgetPushEnabled", true);
                        }
                    } else {
                        // The listener chosen on error depends on whether alert "71" exists. It
                        // matches the alert that setPushAlertsEnabled put into the request.
                        if( alertAccount.getAlertsDictionary().get("71") != null ) {
                            alertsListener.onRequestStarted();
                        }else {
                            alertListener.onCompleted();
                        }
                        // The error alert is shown after the listener has been called.
                        alertHelper.showError(result.getErrorMessage());
                    }
                }
                break;
            case "AlertDetailsSBAOperation":
                parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof AlertDetailsOperation) {
                    AlertDetailsOperation result = (AlertDetailsOperation) parser;
                    if( !result.hasError() ) {
                        // Only one listener is told: the debit-card callback wins over the profile
                        // listener. alertAccount is replaced only when exactly one account comes
                        // back, otherwise the previous one is kept.
                        if ( alertsListener != null ) {
                            if( result.getAccounts() != null && result.getAccounts().size() == 1) {
                                alertAccount = result.getAccounts().get(0);
                            }
                            // The three values are passed as the reply's push-enabled,
                            // push-alert-enabled and credit-alerts flags.
                            alertsListener.onMlcStatusLoaded(result.getPushEnabled(), result.isPushAlertEnabled(), result.hasCreditAlerts());
                        } else if ( alertListener != null ) {
                            if( result.getAccounts() != null && result.getAccounts().size() == 1) {
                                alertAccount = result.getAccounts().get(0);
                            }
                            alertListener.onFlagsChanged(result.getPushEnabled(), result.isPushAlertEnabled(), result.hasCreditAlerts());
                        }
                    } else {
                        // The alert is shown before the listener gets its all-false flags.
                        alertHelper.showError(result.getErrorMessage());
                        // On error, the same listener still receives all-false flags, so its
                        // screen can leave the loading state.
                        if( alertsListener != null ) {
                            alertsListener.onMlcStatusLoaded(false, false, false);
                        } else if( alertListener != null ) {
                            alertListener.onFlagsChanged(false, false, false);
                        }
                    }
                }
                break;
            case "CreditCardAutopayCancelOperation":
                parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof CreditCardAutopayCancelOperation) {
                    CreditCardAutopayCancelOperation result = (CreditCardAutopayCancelOperation) parser;
                    if (!result.hasError()) {
                        // Enrollment is changed only when a listener is set, so the model and the
                        // screen change together. Credit info must be non-null here.
                        if( moreInfoListener != null ){
                            // The cancel reply changes this.account, not the account whose key was
                            // passed to cancelAutopay.
                            account.getCreditMoreInfo().setAutoPayEnrolled(false);
                            moreInfoListener.onAutopayCancelled();
                        }
                    } else {
                        alertHelper.showError(result.getErrorMessage());
                    }
                }
                break;
            case "CreditCardAutopayFromOperation":
                parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof CreditCardAutopayFromOperation) {
                    CreditCardAutopayFromOperation result = (CreditCardAutopayFromOperation) parser;
                    // Ignorable server errors count as success. Any error whose severity value is
                    // at or below the ignorable level still saves the from-accounts.
                    if (!result.hasError() || result.getMostSevereError().getSeverity().getValue() <= ServerError.ServerErrorSeverity.ERROR_SEVERITY_IGNORABLE.getValue()) {
                        // The from-accounts are stored in the shared transfers data even when no
                        // listener is set.
                        app.getTransfersData().setFromAccounts(result.getFromAccounts());
                        if( moreInfoListener != null ) {
                            moreInfoListener.onAutopayUpdated();
                        }
                    } else {
                        alertHelper.showError(result.getErrorMessage());
                    }
                }
                break;
            case "CreditCardAutopayDetailOperation":
                parser = JSONParserResponse.getJSONParser(data);
                if (parser instanceof CreditCardAutopayDetailOperation) {
                    CreditCardAutopayDetailOperation result = (CreditCardAutopayDetailOperation) parser;
                    if (!result.hasError()) {
                        if (moreInfoListener != null) {
                            // The listener runs before enrollment is set to true, so during the
                            // callback the credit info still holds its earlier enrollment value.
                            moreInfoListener.onAutopayDetailLoaded(result.getAutopayDetail());
                            account.getCreditMoreInfo().setAutoPayEnrolled(true);
                        }
                    } else {
                        // On error the account is marked as having no autopay, and
                        // moreInfoListener is called without a null check.
                        if (account.getCreditMoreInfo() != null) {
                            // Only hasAutopay is cleared. The enrolled flag keeps whatever value
                            // it had.
                            account.getCreditMoreInfo().setHasAutopay(false);
                        }
                        moreInfoListener.onAutopayError();
                    }
                }
                break;
        }

        // Replies that match no case still return their name with no changes made.
        return realName;
    }

    /**
     * The reply is handled in the AlertDetails case. When alerts are not allowed, the card path
     * calls alertsListener and the account path calls alertListener, neither with a null check.
     */
    public void requestAlerts() {
        // A debit card, when set, takes priority over the account. If alerts are not allowed, no
        // request is sent and the matching listener gets all-false flags at once.
        if( debitCard != null ) {
            if(debitCard.getAllowAlerts()) {
                // A card sends its card key, while an account sends its key number.
                executeOperation(new AlertDetailsOperation(app, debitCard.getCardKey()));
            } else {
                alertsListener.onMlcStatusLoaded(false, false, false);
            }
        } else {
            if(account.isAllowAlerts()) {
                executeOperation(new AlertDetailsOperation(app, account.getKeyNumber()));
            } else {
                alertListener.onFlagsChanged(false, false, false);
            }
        }
    }

    /**
     * Loads the extended info of the account; the response is routed by account type in
     * notificationPosted.
     */
    public void requestAccountInfo(CompassAccount account) {
        // The account is stored first because the reply handler reads its type and writes the
        // details to this field.
        this.account = account;
        executeOperation(new AccountMoreInfoOperation(app, account));
    }

    public void cancelAutopay(String accountKey) {
        executeOperation(new CreditCardAutopayCancelOperation(app, accountKey));
    }

    public void updateCardNickname(DebitCard card, String nickname) {
        // The reply is stored on the debitCard field if one is set, else on account. That target
        // may differ from the card passed in here.
        executeOperation(new ChangeAccountNameOperation(app, card, nickname));
    }

    public void updateAccountNickname(CompassAccount account, String nickname) {
        // If a debit card is also set, the reply's nickname goes to that card and the account is
        // left unchanged.
        executeOperation(new ChangeAccountNameOperation(app, account, nickname));
    }

    public void requestAutopay(String accountKey) {
        // The reply goes to the CreditCardAutopayDetail case, which needs moreInfoListener and the
        // account's credit info to be set.
        executeOperation(new CreditCardAutopayDetailOperation(app, accountKey, false));
    }

    public void requestAutopayFrom() {
        // No account key is sent. On success the reply fills the shared transfers data with the
        // from-accounts.
        executeOperation(new CreditCardAutopayFromOperation(app));
    }

    public void openCardEditor(DebitCard debitCard) {
        // A new editor process is made on every call. It receives alertsListener as it is now, so
        // a later setAlertsListener does not reach it.
        debitCardProcess = new DebitCardProcess();
        // onResume2 runs before the callback is set, so this process is active before its first
        // load starts.
        debitCardProcess.onResume2();

        debitCardProcess.setCallback(alertsListener);
        // The card's detail reply goes to the callback, not to this process's notificationPosted.
        debitCardProcess.loadDebitCardDetail(debitCard);
    }

    public void openAccountEditor(CompassAccount account) {
        // Same setup as openCardEditor, except that the account's card list is loaded instead of
        // one card's details.
        debitCardProcess = new DebitCardProcess();
        debitCardProcess.onResume2();

        debitCardProcess.setCallback(alertsListener);
        debitCardProcess.loadDebitCardList(account);
    }

    /**
     * The reply is handled in the GoPaperlessUpdate case. It writes the returned flag onto this
     * account and calls goPaperlessListener.
     */
    public void reloadAccounts() {
        // Does nothing while no account is set. Otherwise it sends a one-element list holding the
        // current account.
        if( account != null ) {
            ArrayList<CompassAccount> accounts = new ArrayList<CompassAccount>();
            accounts.add(account);
            executeOperation(new GoPaperlessUpdateOperation(app, accounts));
        }
    }

    /**
     * Resets the cached statement flags from the new account before the listener is told, so the
     * getters return values for this account.
     */
    public void showAccountInfo(CompassAccount a) {
        this.account = a;
        statements = account.isStatements();
        paperStatement = account.isShowPaperStatement();
        // accountTypeListener is called without a null check, so it must be set first.
        accountTypeListener.onAccountTypeChanged(account.getAccountType());
    }
    /**
     * Same as showAccountInfo, except that it calls the flagged listener method with true.
     */
    public void showAccountInfoWithStatus(CompassAccount a) {
        this.account = a;
        statements = account.isStatements();
        paperStatement = account.isShowPaperStatement();
        accountTypeListener.onAccountTypeChangedWithFlag(account.getAccountType(), true);
    }

}
