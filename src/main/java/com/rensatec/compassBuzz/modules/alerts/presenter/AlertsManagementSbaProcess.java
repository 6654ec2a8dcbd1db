/*
 * Drives the alert-settings flow: it loads the list of accounts that have alerts, loads one
 * account's alert details, builds editor groups for the chosen account, and sends the edited
 * settings back. Each request runs as an asynchronous operation whose result returns through
 * notificationPosted, which routes it to the list, details or update handler; those handlers then
 * notify the load listener or the process callbacks. Two copies of the chosen account are kept:
 * selectedAccount holds the loaded or last-saved state, and workingAccount is the copy the editors
 * change, so pending changes come from comparing the two. The expected order is: load the list,
 * select an account (which loads its details), build groups with getAlertGroups, then validate and
 * save.
 */
package com.rensatec.compassBuzz.modules.alerts.presenter;

import androidx.core.app.NotificationManagerCompat;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.alerts.CheckClearedAlert;
import com.rensatec.compassBuzz.model.alerts.CompassAlert;
import com.rensatec.compassBuzz.model.alerts.CompassAlertAccount;
import com.rensatec.compassBuzz.model.alerts.CompassAlertContact;
import com.rensatec.compassBuzz.model.alerts.CompassAlertEmailContact;
import com.rensatec.compassBuzz.model.alerts.CompassAlertPhoneNumberContact;
import com.rensatec.compassBuzz.model.alerts.CompassAlertPushNotificationContact;
import com.rensatec.compassBuzz.model.alerts.ListAlert;
import com.rensatec.compassBuzz.model.alerts.LowerAndUpperThresholdAlert;
import com.rensatec.compassBuzz.model.alerts.NearCreditThresholdAlert;
import com.rensatec.compassBuzz.model.alerts.OverdraftProtectionAlert;
import com.rensatec.compassBuzz.model.alerts.TransactionsAndUpperThresholdAlert;
import com.rensatec.compassBuzz.model.alerts.UpperThresholdAlert;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.profilemanagement.CustomerContactsList;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.alerts.AlertAccountDetailsActivity;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.BaseAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.AlertGroup;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.AccountContactAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.CheckClearedAlertState;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.ValueAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.ListOptionAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.ListOptionAlertVariant;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.ThresholdAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.NearCreditThresholdEditor;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.OverdraftProtectionEditor;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.TransactionsUpperThresholdEditor;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.UpperThresholdEditor;
import com.rensatec.compassBuzz.modules.alerts.details.AlertDetailsOperation;
import com.rensatec.compassBuzz.modules.alerts.details.AlertListOperation;
import com.rensatec.compassBuzz.modules.alerts.details.AlertsUpdateOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Members not declared here, such as matTracker, alertHelper, sessionManager, preferencesStore,
 * notificationTokens, apiClient, app and errorCode, and methods such as executeOperation and
 * getString, come from the superclass chain.
 */
public class AlertsManagementSbaProcess extends OtpProcess {

    /**
     * Reference to the running account-list request, set in requestAlertList and cleared by
     * startProcess.
     */
    private AlertListOperation alertListOperation;
    /**
     * Reference to the running update request, set in sendAlertUpdate and cleared by startProcess.
     */
    private AlertsUpdateOperation alertsUpdateOperation;
    /**
     * Cached editor groups for the selected account. getAlertGroups builds them lazily and
     * setSelectedAccount sets this back to null so the next call rebuilds them.
     * isAlertSetupComplete reads the field directly, so the groups must be built before
     * validation.
     */
    private ArrayList<AlertGroup> alertGroups;
    /**
     * Editable copy of the selected account that the alert editors and the delivery-point editor
     * change. Save, validation and pending-change checks all read it, and onAlertDetailsLoaded
     * replaces it with the loaded account.
     */
    private CompassAlertAccount workingAccount;
    private AlertsProcessCallbacks processCallbacks;
    private AlertsLoadListener loadListener;
    /**
     * Accounts returned by the list operation. It is null until that response arrives, replaced by
     * onAlertListLoaded, and rebuilt by updateSelectedAccountInList after a successful save.
     */
    private ArrayList<CompassAlertAccount> accountList;
    /**
     * Baseline state of the chosen account, as loaded or as last saved. It is compared with
     * workingAccount to find pending alert changes and contact changes.
     */
    private CompassAlertAccount selectedAccount;
    /**
     * Profile contacts with the push-notification contact (code 5) at index 0. The delivery-points
     * group uses this list when a working account exists.
     */
    private ArrayList<CompassAlertContact> contactsWithPush;
    /**
     * The same contacts without the push entry. loadContacts rewrites it only when a user profile
     * is present, so it can keep an older value or stay null.
     */
    private ArrayList<CompassAlertContact> contactsWithoutPush;

    /**
     * Outcomes of the save flow. onAlertsSaved is guarded against a missing receiver, but the
     * other three are called directly in sendAlertUpdate and confirmAndSaveAlerts, so callbacks
     * must be set before saving.
     */
    public interface AlertsProcessCallbacks {
        void onAlertsSaved();
        void onNoContactsConfigured();
        void onPushPermissionRequired();
        void onPushPermissionDenied();
    }

    /**
     * Load progress events. onAccountListReady fires after the list response. onAlertDetailsReady
     * fires after details load, after a null selection, and when the process starts.
     */
    public interface AlertsLoadListener {
        void onAccountListReady();
        void onAlertDetailsReady();
    }

    public AlertsManagementSbaProcess() {
        super();
        // The tag carries the creation time in milliseconds, so separately created processes
        // normally get different tags.
        this.setTag("AlertsManagementSBAProcess-" + System.currentTimeMillis());
    }

    /**
     * Each notify helper checks its receiver for null, so events are dropped silently when nothing
     * is registered.
     */
    private void notifyAlertsSaved() {
        if(processCallbacks != null) {
            processCallbacks.onAlertsSaved();
        }
    }

    private void notifyAccountListLoaded() {
        if(loadListener != null) {
            loadListener.onAccountListReady();
        }
    }

    private void notifyListenerReady() {
        if(loadListener != null) {
            loadListener.onAlertDetailsReady();
        }
    }

    /**
     * Private accessor that only getAccountsByType uses, to read the list size.
     */
    private ArrayList<CompassAlertAccount> getAccountList() {
        return accountList;
    }

    /**
     * Builds the editor groups on the first call and returns the cached list until
     * setSelectedAccount resets it. selectedAccount must be set, because its account type picks
     * the branch, while each builder reads its alerts from workingAccount. A builder returns null
     * when the account lacks its alerts, and those nulls are skipped, so the list holds only
     * groups with content. The order of the add calls is the order of the list.
     */
    public ArrayList<AlertGroup> getAlertGroups() {
        if(alertGroups == null) {
            ArrayList<AlertGroup> groups = new ArrayList<AlertGroup>();
            CompassAccount.CompassAccountType type = selectedAccount.getAccount().getAccountType();
             // Credit cards and lines of credit get the credit groups. Every other type, including
             // debit card, takes the deposit branch.
             if(type == CompassAccount.CompassAccountType.CREDIT_CARD ||
                    type == CompassAccount.CompassAccountType.LINE_OF_CREDIT) {// Credit card case
                 AlertGroup group;

                 // Assigning inside the condition keeps each builder's result, so the group is
                 // built once and added only when non-null.
                 if ((group = buildCreditCardTransactionsGroup()) != null) {
                    groups.add(group);
                 }
                 if ((group = buildPaymentReminderGroup()) != null) {
                    groups.add(group);
                 }
                 if ((group = buildCreditGroup()) != null) {
                    groups.add(group);
                 }
                 if ((group = buildDailyBalanceGroup()) != null) {
                    groups.add(group);
                 }
                 if ((group = buildSensitiveActivityGroup()) != null) {
                    groups.add(group);
                 }
                 // The delivery-points builder never returns null, so that group ends the list in
                 // both branches.
                 if ((group = buildDeliveryPointsGroup()) != null) {
                    groups.add(group);
                 }

            } else {//Deposit case

                AlertGroup group;

                 if ((group = buildDebitCardTransactionsGroup()) != null) {
                    groups.add(group);
                 }
                 if ((group = buildBalanceGroup()) != null) {
                    groups.add(group);
                 }
                 if ((group = buildWithdrawalGroup()) != null) {
                    groups.add(group);
                 }
                 if ((group = buildDepositGroup()) != null) {
                    groups.add(group);
                 }
                 if ((group = buildFraudGroup()) != null) {
                    groups.add(group);
                 }
                 if ((group = buildOtherTransactionsGroup()) != null) {
                    groups.add(group);
                 }
                 if ((group = buildCdDepositGroup()) != null) {
                    groups.add(group);
                 }
                 if ((group = buildCdMaturityGroup()) != null) {
                    groups.add(group);
                 }
                 if ((group = buildCdWithdrawalGroup()) != null) {
                    groups.add(group);
                 }
                 if ((group = buildIraGroup()) != null) {
                    groups.add(group);
                 }
                 if ((group = buildDeliveryPointsGroup()) != null) {
                    groups.add(group);
                 }

            }
            // The cache is stored only after every builder has run, so a builder that throws
            // leaves it null and the next call tries again.
            alertGroups = groups;
        }

        return alertGroups;
    }

    /**
     * Selecting an account clears the cached groups and makes workingAccount a copy of the choice,
     * so edits do not reach selectedAccount directly. The details request then replaces both
     * accounts with server data. With a null account no request is made, and the load listener is
     * told at once that the details are ready.
     */
    public void setSelectedAccount(CompassAlertAccount account) {
        selectedAccount = account;
        alertGroups = null;
        if(selectedAccount != null) {
            matTracker.trackAction("alertlist");
            workingAccount = new CompassAlertAccount(selectedAccount);
            requestAlertDetails();
        } else {
            workingAccount = null;
            notifyListenerReady();
        }
    }

    /**
     * Contacts are rebuilt first, so groups built after the response see the current profile. The
     * request is keyed by the working account's key number.
     */
    private void requestAlertDetails() {
        loadContacts();
        executeOperation(new AlertDetailsOperation(app, workingAccount.getAccount().getKeyNumber()));
    }

    /**
     * Records analytics first. If push (code 5) is the active contact code and the system reports
     * notifications disabled for the app, it raises onPushPermissionDenied and stops there.
     * Otherwise it starts the update operation, whose result comes back through notificationPosted
     * to onAlertsUpdated.
     */
    public void sendAlertUpdate() {

        trackCreditCardAnalytics();


        String country = workingAccount.getActivePushActivatedCode();
        // NotificationManagerCompat reports the Android system setting for the app. This check is
        // separate from the notificationTokens check in confirmAndSaveAlerts.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(app);
        boolean areNotificationOn = notificationManager.areNotificationsEnabled();
        if(country.equals("5") &&
                !areNotificationOn){
            processCallbacks.onPushPermissionDenied();
            return;
        }
        // The operation is stored in alertsUpdateOperation as it is started.
        executeOperation(alertsUpdateOperation = new AlertsUpdateOperation(app, workingAccount));
    }

    /**
     * Emits analytics only while AlertAccountDetailsActivity is the current activity and the
     * working account is a credit card. Contact channels are tracked by whether the email and
     * phone code lists are non-empty and whether push code 5 is active. Each alert key then gives
     * an ON action when the alert exists and is enabled, and an OFF action otherwise, so a missing
     * alert counts as off.
     */
    private void trackCreditCardAnalytics() {
        if(app.getCurrentActivity() instanceof AlertAccountDetailsActivity) {
            if(workingAccount.getAccount().getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD)) {
                CompassAlert alert;
                if(workingAccount.getActiveEMailCodesList().size() > 0) {
                    matTracker.trackAction("CCEMAIL");
                }
                if(workingAccount.getActivePhoneCodesList().size() > 0) {
                    matTracker.trackAction("CCSMS");
                }
                if(workingAccount.getActivePushActivatedCode().equals("5")) {
                    matTracker.trackAction("CCPushNotification");
                }
                // The alert under key 67 is cast to NearCreditThresholdAlert, and its chosen
                // threshold key is compared with the primary key. With the values buildCreditGroup
                // sets (primary 1, secondary 12), a chosen key of 1 tracks NearCreditLimitAmount
                // and a chosen key of 12 tracks NearCreditLimit%.
                if( (alert = workingAccount.getAlertsDictionary().get("67")) != null && alert.isEnabled()) {
                    NearCreditThresholdAlert npa = (NearCreditThresholdAlert)alert;
                    if(npa.getkNearCreditThresholdKey().equals(npa.getPrimaryKNearCreditThresholdKey())) {
                        matTracker.trackAction("NearCreditLimitAmount");
                    } else {
                        matTracker.trackAction("NearCreditLimit%");
                    }
                    matTracker.trackAction("NearCreditLimitON");
                } else {
                    matTracker.trackAction("NearCreditLimitOFF");
                }
                if( (alert = workingAccount.getAlertsDictionary().get("65")) != null && alert.isEnabled()) {
                    matTracker.trackAction("PaymentReminderON");
                } else {
                    matTracker.trackAction("PaymentReminderOFF");
                }
                if( (alert = workingAccount.getAlertsDictionary().get("66")) != null && alert.isEnabled()) {
                    matTracker.trackAction("CreditLimitReachedON");
                } else {
                    matTracker.trackAction("CreditLimitReachedOFF");
                }
                if( (alert = workingAccount.getAlertsDictionary().get("69")) != null && alert.isEnabled()) {
                    matTracker.trackAction("DailyAcctBalanceON");
                } else {
                    matTracker.trackAction("DailyAcctBalanceOFF");
                }
                // The alert under key 63 emits two actions when on and one when off.
                if( (alert = workingAccount.getAlertsDictionary().get("63")) != null && alert.isEnabled()) {
                    matTracker.trackAction("AcctBalanceGreaterOK");
                    matTracker.trackAction("AcctBalanceON");
                } else {
                    matTracker.trackAction("AcctBalanceOFF");
                }
                if( (alert = workingAccount.getAlertsDictionary().get("72")) != null && alert.isEnabled()) {
                    matTracker.trackAction("CCRequestedOn");
                } else {
                    matTracker.trackAction("CCRequestedOff");
                }
            }
        }
    }

    /**
     * Replaces selectedAccount with a fresh copy of the given account, so later edits to
     * workingAccount do not reach it. A null argument leaves selectedAccount unchanged.
     */
    private void storeSelectedAccount(CompassAlertAccount account) {
        String message = "AM_SBAPro finishSetSelectedAccount: " + selectedAccount;
        if(selectedAccount != null) {
            String sizeMessage = "AM_SBAPro finishSelectedAccount.AccounDictionaryt: " + selectedAccount.getAlertsDictionary().size();
        }

        if(account != null)//Si viene account se copia
            selectedAccount = new CompassAlertAccount(account);
    }

    /**
     * Scans the loaded accounts in order and returns the first one whose account key number equals
     * the card key. It returns null for a null card, a list not yet loaded, or no match. Each
     * listed account needs a non-null key number, because equals is called on it.
     */
    public CompassAlertAccount findAccountAlertByCard(DebitCard card) {

        if (card != null) {
            if (accountList != null) {
                Iterator<CompassAlertAccount> iterator = accountList.iterator();
                while (iterator.hasNext()) {
                    CompassAlertAccount compassAlertAccounts = iterator.next();
                    String accountKeyNumber = compassAlertAccounts.getAccount().getKeyNumber();
                    if (accountKeyNumber.equals(card.getCardKey())) {
                        return compassAlertAccounts;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches by account summary, ignoring case, and returns the first hit; for example, a summary
     * "abc" finds an entry stored as "ABC". It returns null when the account or the list is
     * missing, or when nothing matches.
     */
    public CompassAlertAccount findAccountAlertByAccount(CompassAccount account) {

        if(account != null) {
            if(accountList != null) {
                Iterator<CompassAlertAccount> iterator = accountList.iterator();
                while(iterator.hasNext()) {
                    CompassAlertAccount compassAlertAccounts = iterator.next();
                    CompassAccount compassAccount = compassAlertAccounts.getAccount();
                    if(account.getSummary().equalsIgnoreCase(compassAccount.getSummary())) {
                        return compassAlertAccounts;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Collects accounts whose type equals any of the three arguments, skipping null entries,
     * entries without an account, and accounts whose subtype contains "DM". Passing the same type
     * more than once filters on fewer types. The result is a new list sorted by nickname, and it
     * is empty, not null, when no list is loaded.
     */
    public ArrayList<CompassAlertAccount> getAccountsByType(CompassAccount.CompassAccountType type, CompassAccount.CompassAccountType type2, CompassAccount.CompassAccountType type3) {

        ArrayList<CompassAlertAccount> list = new ArrayList<CompassAlertAccount>();
        if(accountList != null) {
            int size = getAccountList().size();
            for(int i = 0; i < size; i++) {
                CompassAlertAccount actualAlertAccount = accountList.get(i);
                if (actualAlertAccount != null) {
                    CompassAccount actualAccount = actualAlertAccount.getAccount();
                    if(actualAccount != null) {
                        if (actualAccount.getAccountType() == type ||
                                actualAccount.getAccountType() == type2 ||
                                actualAccount.getAccountType() == type3) {

                            String subType = actualAccount.getSubtype();
                            // A subtype that StringUtils.isEmpty treats as empty keeps the account
                            // in the result.
                            boolean isDeposit = (!StringUtils.isEmpty(subType) && subType.contains("DM"));
                            if(!isDeposit) {
                                list.add(actualAlertAccount);
                            }
                        }
                    }
                }
            }
        }
        // Only the new list is sorted; accountList keeps the order the server returned.
        Collections.sort(list, new AccountNicknameComparator());
        return list;
    }

    /**
     * Orders accounts by nickname without regard to case. Both nicknames are lower-cased with the
     * default locale and then compared ignoring case, so "beta" sorts before "Gamma". Nicknames
     * must be non-null.
     */
    public class AccountNicknameComparator implements Comparator<CompassAlertAccount> {

        @Override
        public int compare(CompassAlertAccount lhsAlertAccount,
                           CompassAlertAccount rhsAlertAccount) {
            return lhsAlertAccount.getAccount().getNickname().
                    toLowerCase(Locale.getDefault()).compareToIgnoreCase(
                    rhsAlertAccount.getAccount().getNickname().
                            toLowerCase(Locale.getDefault()));
        }
    }

    /**
     * Wraps the credit-card transaction alert in a single plain editor. The list holds exactly
     * that one editor, so a group is returned whenever the alert exists. The group is created with
     * the activity title, and setName is then called with the activity info string.
     */
    public AlertGroup buildCreditCardTransactionsGroup() {

        CompassAlert alert = workingAccount.creditCardTransactionsAlert();
        if(alert != null) {
            AlertGroup group = null;
            ArrayList<BaseAlert> alerts = new ArrayList<BaseAlert>();

            alerts.add(new BaseAlert(getString(R.string.ALERTS_CARD_TRANSACTION),
                    alert, this));

            if(alerts.size() > 0) {
                group = new AlertGroup(getString(R.string.ALERTS_TRANSACTION_ACTIVITY_GROUP), alerts, null);

                group.setName(getString(R.string.ALERTS_DEBIT_CARD_TRANSACTION_ACTIVITY_INFO));
            }
            return group;
        }
        return null;
    }
    /**
     * Same shape and same strings as the credit-card builder, but it reads the debit-card
     * transactions alert.
     */
    public AlertGroup buildDebitCardTransactionsGroup() {

        CompassAlert alert = workingAccount.debitCardTransactionsAlert();
        if(alert != null) {
            AlertGroup group = null;
            ArrayList<BaseAlert> alerts = new ArrayList<BaseAlert>();

            alerts.add(new BaseAlert(getString(R.string.ALERTS_CARD_TRANSACTION),
                    alert, this));

            if(alerts.size() > 0) {
                group = new AlertGroup(getString(R.string.ALERTS_TRANSACTION_ACTIVITY_GROUP), alerts, null);

                group.setName(getString(R.string.ALERTS_DEBIT_CARD_TRANSACTION_ACTIVITY_INFO));
            }
            return group;
        }
        return null;
    }


    /**
     * Must be called before confirmAndSaveAlerts or sendAlertUpdate runs, since both use the
     * callbacks without a null check.
     */
    public void setProcessCallbacks(AlertsProcessCallbacks callbacks) {
        processCallbacks = callbacks;
    }

    public void setLoadListener(AlertsLoadListener listener) {
        loadListener = listener;
    }

    /**
     * Returns the baseline account, not the working copy being edited.
     */
    public CompassAlertAccount getSelectedAccount() {
        return selectedAccount;
    }

    /**
     * Asks the app component to inject this process.
     */
    @Override
    protected void injectDependencies(AppComponent2 app) {
        app.inject14(this);
    }

    /**
     * Returns null; this process supplies no input-unit subprocesses.
     */
    @Override
    public ArrayList<InputUnitSubprocess> buildItems() {
        return null;
    }

    /**
     * Builds one value editor for the fraud-prevention alert. The description starts as the
     * savings text and is replaced for checking, savings and money-market accounts, so any other
     * type keeps the savings text. The account type comes from selectedAccount, while the alert
     * comes from workingAccount.
     */
    private AlertGroup buildFraudGroup() {

        CompassAlert alert = workingAccount.fraudPreventionAlert();
        if(alert != null) {
            String description;
            description = getString(R.string.ALERTS_FRAUD_PREVENTION_ADDITIONAL_INFORMATION_SAVINGS);

            CompassAccount account = selectedAccount.getAccount();

            if(account.getAccountType() == CompassAccount.CompassAccountType.CHECKING) {
                description = getString(R.string.ALERTS_FRAUD_PREVENTION_ADDITIONAL_INFORMATION_CHECKING);
            } else if(account.getAccountType() == CompassAccount.CompassAccountType.SAVINGS) {
                description = getString(R.string.ALERTS_FRAUD_PREVENTION_ADDITIONAL_INFORMATION_SAVINGS);
            } else if(account.getAccountType() == CompassAccount.CompassAccountType.MONEY_MARKET) {
                description = getString(R.string.ALERTS_FRAUD_PREVENTION_ADDITIONAL_INFORMATION_MONEY_MARKET);
            }

            ValueAlert alertEditor = new ValueAlert(
                    getString(R.string.ALERTS_FRAUD_PREVENTION),
                    alert, this, description);

            ArrayList<BaseAlert> aux = new ArrayList<BaseAlert>();
            aux.add(alertEditor);

            if(aux.size() > 0) {
                return new AlertGroup(getString(R.string.ALERTS_FRAUD),
                        aux, getString(R.string.ALERTS_FRAUD_PREVENTION_ALERT_ADDITIONAL_INFO));
            }
        }

        return null;
    }

    /**
     * Adds a confirmation editor and a daily activity editor when their alerts exist, confirmation
     * first. It returns null only when both alerts are missing.
     */
    private AlertGroup buildWithdrawalGroup() {

        UpperThresholdAlert confirmationAlert = workingAccount.withdrawalConfirmationAlert();
        TransactionsAndUpperThresholdAlert activityAlert = workingAccount.withdrawalActivityNoticeAlert();

        if(confirmationAlert != null || activityAlert != null) {

            ArrayList<BaseAlert> alerts = new ArrayList<BaseAlert>();

            UpperThresholdEditor editor;
            TransactionsUpperThresholdEditor editor2;

            if(confirmationAlert != null) {

                // Forces the confirmation alert's upper-threshold key to 2 on the working copy
                // before the editor is built. buildDepositGroup and buildDailyBalanceGroup do the
                // same for their alerts.
                confirmationAlert.setkUpperThresholdKey("2");

                // Each range message is the prefix text plus the constraint formatted by
                // CurrencyFormatter.formatUsd. The editor receives the lower message before the
                // upper one.
                String upperThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(confirmationAlert.upperThresholdUpperConstraint());
                String upperThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(confirmationAlert.upperThresholdLowerConstraint());

                editor = new UpperThresholdEditor(getString(R.string.ALERTS_WITHDRAWAL_CONFIRMATION),
                        confirmationAlert, this, getString(R.string.ALERTS_AMOUNT_EXCEEDS_WITHDRAWAL),
                        getString(R.string.ALERTS_ALERT_CANNOT_BE_EMPTY_ERROR), upperThresholdLowerMessage, upperThresholdUpperMessage
                        , false);
                alerts.add(editor);
            }

            if(activityAlert != null) {
                // Count constraints print as whole numbers: 10.0 becomes 10 through intValue, and
                // 10.7 also becomes 10. A null constraint adds nothing, leaving only the prefix
                // text.
                String transactionsThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                        (activityAlert.transactionsThresholdLowerConstraint() != null ? activityAlert.transactionsThresholdLowerConstraint().intValue() : "");
                String transactionsThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                        (activityAlert.transactionsThresholdUpperConstraint() != null ? activityAlert.transactionsThresholdUpperConstraint().intValue() : "");

                String upperThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(activityAlert.upperThresholdLowerConstraint());
                String upperThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(activityAlert.upperThresholdUpperConstraint());

                editor2 = new TransactionsUpperThresholdEditor(
                        getString(R.string.ALERTS_WITHDRAWAL_DAILY_WITHDRAWAL_ACTIVITY), activityAlert,
                        this, getString(R.string.ALERTS_TOTAL_AMOUNT_EXCEEDS),
                        getString(R.string.ALERTS_NUMBER_OF_WITHDRAWAL_EXCEEDS), getString(R.string.ALERTS_ALERT_CANNOT_BE_EMPTY_ERROR),
                        transactionsThresholdLowerMessage, transactionsThresholdUpperMessage, upperThresholdLowerMessage, upperThresholdUpperMessage);
                alerts.add(editor2);
            }

            if(alerts.size() > 0) {
                return new AlertGroup(getString(R.string.ALERTS_WITHDRAWAL),
                        alerts, getString(R.string.ALERTS_WITHDRAWALS_ALERT_ADDITIONAL_INFO));
            }
        }

        return null;
    }

    /**
     * Same activity editor and withdrawal labels as the withdrawal group, but built from the CD
     * withdrawal alert under the CD withdrawal title. Without that alert it returns null.
     */
    private AlertGroup buildCdWithdrawalGroup() {

        TransactionsAndUpperThresholdAlert activityAlert = workingAccount.cdWithdrawalActivityNoticeAlert();

        if(activityAlert != null) {

            ArrayList<BaseAlert> alerts = new ArrayList<BaseAlert>();

            TransactionsUpperThresholdEditor editor2;

            String transactionsThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                    (activityAlert.transactionsThresholdLowerConstraint() != null ? activityAlert.transactionsThresholdLowerConstraint().intValue() : "");
            String transactionsThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                    (activityAlert.transactionsThresholdUpperConstraint() != null ? activityAlert.transactionsThresholdUpperConstraint().intValue() : "");

            String upperThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                    CurrencyFormatter.formatUsd(activityAlert.upperThresholdLowerConstraint());
            String upperThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                    CurrencyFormatter.formatUsd(activityAlert.upperThresholdUpperConstraint());

            editor2 = new TransactionsUpperThresholdEditor(
                    getString(R.string.ALERTS_WITHDRAWAL_DAILY_WITHDRAWAL_ACTIVITY), activityAlert,
                    this, getString(R.string.ALERTS_TOTAL_AMOUNT_EXCEEDS),
                    getString(R.string.ALERTS_NUMBER_OF_WITHDRAWAL_EXCEEDS), getString(R.string.ALERTS_ALERT_CANNOT_BE_EMPTY_ERROR),
                    transactionsThresholdLowerMessage, transactionsThresholdUpperMessage, upperThresholdLowerMessage, upperThresholdUpperMessage);
            alerts.add(editor2);

            if(alerts.size() > 0) {
                return new AlertGroup(getString(R.string.ALERTS_CD_WITHDRAWAL),
                        alerts, getString(R.string.ALERTS_CD_WITHDRAWAL_ALERT_ADDITIONAL_INFO));
            }
        }

        return null;
    }

    /**
     * Builds the daily deposit activity editor from the CD deposit alert, with the same deposit
     * labels as buildDepositGroup, under the CD deposit title.
     */
    private AlertGroup buildCdDepositGroup() {

        TransactionsAndUpperThresholdAlert activityAlert = workingAccount.cdDepositActivityNoticeAlert();

        if(activityAlert != null) {

            ArrayList<BaseAlert> alerts = new ArrayList<BaseAlert>();

            TransactionsUpperThresholdEditor editor;

            String transactionsThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                    (activityAlert.transactionsThresholdLowerConstraint() != null ? activityAlert.transactionsThresholdLowerConstraint().intValue() : "");
            String transactionsThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                    (activityAlert.transactionsThresholdUpperConstraint() != null ? activityAlert.transactionsThresholdUpperConstraint().intValue() : "");

            String upperThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                    CurrencyFormatter.formatUsd(activityAlert.upperThresholdLowerConstraint());
            String upperThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                    CurrencyFormatter.formatUsd(activityAlert.upperThresholdUpperConstraint());

            editor = new TransactionsUpperThresholdEditor(
                    getString(R.string.ALERTS_DAILY_DEPOSIT_ACTIVITY), activityAlert,
                    this, getString(R.string.ALERTS_TOTAL_AMOUNT_EXCEEDS),
                    getString(R.string.ALERTS_NUMBER_OF_DEPOSIT_EXCEEDS), getString(R.string.ALERTS_ALERT_CANNOT_BE_EMPTY_ERROR),
                    transactionsThresholdLowerMessage, transactionsThresholdUpperMessage, upperThresholdLowerMessage, upperThresholdUpperMessage);
            alerts.add(editor);

            if(alerts.size() > 0) {
                return new AlertGroup(getString(R.string.ALERTS_CD_DEPOSIT),
                        alerts, getString(R.string.ALERTS_CD_DEPOSITS_ALERT_ADDITIONAL_INFO));
            }
        }

        return null;
    }

    /**
     * Adds a contribution editor and then a distribution editor, each only when its alert exists.
     * The four message variables are reassigned in each branch, so each editor receives messages
     * built from its own alert's constraints.
     */
    private AlertGroup buildIraGroup() {

        TransactionsAndUpperThresholdAlert iraContributionAlert = workingAccount.iraContributionActivityNoticeAlert();
        TransactionsAndUpperThresholdAlert iraDistributionAlert = workingAccount.iraDistributionActivityNoticeAlert();

        if(iraContributionAlert != null || iraDistributionAlert != null) {

            ArrayList<BaseAlert> alerts = new ArrayList<BaseAlert>();

            TransactionsUpperThresholdEditor editor2;
            TransactionsUpperThresholdEditor editor3;
            String transactionsThresholdLowerMessage;
            String transactionsThresholdUpperMessage;
            String upperThresholdLowerMessage;
            String upperThresholdUpperMessage;

            if(iraContributionAlert != null) {
                transactionsThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                        (iraContributionAlert.transactionsThresholdLowerConstraint() != null ? iraContributionAlert.transactionsThresholdLowerConstraint().intValue() : "");
                transactionsThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                        (iraContributionAlert.transactionsThresholdUpperConstraint() != null ? iraContributionAlert.transactionsThresholdUpperConstraint().intValue() : "");

                upperThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(iraContributionAlert.upperThresholdLowerConstraint());
                upperThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(iraContributionAlert.upperThresholdUpperConstraint());

                editor2 = new TransactionsUpperThresholdEditor(
                        getString(R.string.ALERTS_DAILY_CONTRIBUTION_ACTIVITY), iraContributionAlert,
                        this, getString(R.string.ALERTS_TOTAL_AMOUNT_EXCEEDS),
                        getString(R.string.ALERTS_IRA_NUMBER_OF_CONTRIBUTIONS_EXCEEDS), getString(R.string.ALERTS_ALERT_CANNOT_BE_EMPTY_ERROR),
                        transactionsThresholdLowerMessage, transactionsThresholdUpperMessage, upperThresholdLowerMessage, upperThresholdUpperMessage);
                alerts.add(editor2);
            }

            if(iraDistributionAlert != null) {
                transactionsThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                        (iraDistributionAlert.transactionsThresholdLowerConstraint() != null ? iraDistributionAlert.transactionsThresholdLowerConstraint().intValue() : "");
                transactionsThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                        (iraDistributionAlert.transactionsThresholdUpperConstraint() != null ? iraDistributionAlert.transactionsThresholdUpperConstraint().intValue() : "");

                upperThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(iraDistributionAlert.upperThresholdLowerConstraint());
                upperThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(iraDistributionAlert.upperThresholdUpperConstraint());

                editor3 = new TransactionsUpperThresholdEditor(
                        getString(R.string.ALERTS_DAILY_DISTRIBUTION_ACTIVITY), iraDistributionAlert,
                        this, getString(R.string.ALERTS_TOTAL_AMOUNT_EXCEEDS),
                        getString(R.string.ALERTS_NUMBER_OF_DISTRIBUTIONS_EXCEEDS), getString(R.string.ALERTS_ALERT_CANNOT_BE_EMPTY_ERROR),
                        transactionsThresholdLowerMessage, transactionsThresholdUpperMessage, upperThresholdLowerMessage, upperThresholdUpperMessage);
                alerts.add(editor3);
            }

            if(alerts.size() > 0) {
                return new AlertGroup(getString(R.string.ALERTS_IRA_CONTRIBUTION_AND_DISTRIBUTION),
                        alerts, getString(R.string.ALERTS_IRA_CONTRIBUTION_AND_DISTRIBUTION_ALERT_ADDITIONAL_INFO));
            }
        }

        return null;
    }

    /**
     * Plain editors for the maturity-date and redemption alerts, in that order. It returns null
     * only when both alerts are missing.
     */
    private AlertGroup buildCdMaturityGroup() {
        CompassAlert alert1 = workingAccount.renewalMaturityDateAlert();
        CompassAlert alert2 = workingAccount.cdRedemptionAlert();

        if(alert1 != null || alert2 != null) {
            ArrayList<BaseAlert> alerts = new ArrayList<BaseAlert>();

            if(alert1 != null) {
                alerts.add(new BaseAlert(getString(R.string.ALERTS_CD_MATURITY_DATE), alert1, this));
            }
            if(alert2 != null) {
                alerts.add(new BaseAlert(getString(R.string.ALERTS_CD_REDEMPTION), alert2, this));
            }

            if(alerts.size() > 0) {
                return new AlertGroup(getString(R.string.ALERTS_CD_MATURITY_AND_REDEMPTION),
                        alerts, getString(R.string.ALERTS_CD_MATURITY_AND_REDEMPTION_ALET_ADDITIONAL_INFO));
            }
        }

        return null;
    }

    /**
     * Mirrors buildWithdrawalGroup with the deposit alerts and labels, including forcing the
     * confirmation key to 2.
     */
    private AlertGroup buildDepositGroup() {

        UpperThresholdAlert confirmationAlert = workingAccount.depositConfirmationAlert();
        TransactionsAndUpperThresholdAlert activityAlert = workingAccount.depositActivityNoticeAlert();

        if(confirmationAlert != null || activityAlert != null) {

            ArrayList<BaseAlert> alerts = new ArrayList<BaseAlert>();

            UpperThresholdEditor editor;
            TransactionsUpperThresholdEditor editor2;

            if(confirmationAlert != null) {

                confirmationAlert.setkUpperThresholdKey("2");

                String upperThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(confirmationAlert.upperThresholdUpperConstraint());
                String upperThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(confirmationAlert.upperThresholdLowerConstraint());

                editor = new UpperThresholdEditor(getString(R.string.ALERTS_DEPOSIT_CONFIRMATION),
                        confirmationAlert, this, getString(R.string.ALERTS_AMOUNT_EXCEEDS_DEPOSIT)
                        , getString(R.string.ALERTS_ALERT_CANNOT_BE_EMPTY_ERROR), upperThresholdLowerMessage, upperThresholdUpperMessage, false);
                alerts.add(editor);
            }

            if(activityAlert != null) {
                String transactionsThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                        (activityAlert.transactionsThresholdLowerConstraint() != null ? activityAlert.transactionsThresholdLowerConstraint().intValue() : "");
                String transactionsThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                        (activityAlert.transactionsThresholdUpperConstraint() != null ? activityAlert.transactionsThresholdUpperConstraint().intValue() : "");

                String upperThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(activityAlert.upperThresholdLowerConstraint());
                String upperThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(activityAlert.upperThresholdUpperConstraint());

                editor2 = new TransactionsUpperThresholdEditor(
                        getString(R.string.ALERTS_DAILY_DEPOSIT_ACTIVITY), activityAlert,
                        this, getString(R.string.ALERTS_TOTAL_AMOUNT_EXCEEDS),
                        getString(R.string.ALERTS_NUMBER_OF_DEPOSIT_EXCEEDS), getString(R.string.ALERTS_ALERT_CANNOT_BE_EMPTY_ERROR),
                        transactionsThresholdLowerMessage, transactionsThresholdUpperMessage, upperThresholdLowerMessage, upperThresholdUpperMessage);
                alerts.add(editor2);
            }

            if(alerts.size() > 0) {

                return new AlertGroup(getString(R.string.ALERTS_DEPOSIT),
                        alerts, getString(R.string.ALERTS_DEPOSITS_ALERT_ADDITIONAL_INFO));
            }
        }

        return null;
    }

    /**
     * Unlike the other builders, this one needs both alerts: the daily balance alert and the
     * credit-card balance alert. If either is missing it returns null.
     */
    private AlertGroup buildDailyBalanceGroup() {

        CompassAlert dic = workingAccount.dailyAccountBalanceAlert();
        UpperThresholdAlert bal = workingAccount.accountBalanceCreditCardAlert();

        if(dic != null & bal != null) {

            ArrayList<BaseAlert> alerts = new ArrayList<BaseAlert>();
            alerts.add(new BaseAlert(getString(R.string.ALERTS_DAILY_ACCOUNT_CURRENT_BALANCE), dic, this));

            // Key 2 is forced on the balance alert before its messages are built. Its editor gets
            // an empty amount label and true as the last flag, where the confirmation editors pass
            // false. The group has an empty info string.
            bal.setkUpperThresholdKey("2");//Cambio para el OR exceeds
            String upperThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                    CurrencyFormatter.formatUsd(bal.upperThresholdLowerConstraint());
            String upperThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                    CurrencyFormatter.formatUsd(bal.upperThresholdUpperConstraint());

            UpperThresholdEditor alerteditor = new UpperThresholdEditor(getString(R.string.ALERTS_OR_EXCEEDS_CRC), bal, this, "",
                    getString(R.string.ALERTS_ALERT_CANNOT_BE_EMPTY_ERROR), upperThresholdLowerMessage, upperThresholdUpperMessage, true);
            alerts.add(alerteditor);

            if (alerts.size() > 0) {

                return new AlertGroup(getString(R.string.ALERTS_BALANCE_GROUP),
                        alerts, "");
            }
        }

        return null;
    }

    /**
     * The credit-limit-reached alert comes first as a plain editor, then the near-credit-limit
     * editor. Either one alone is enough to produce a group.
     */
    private AlertGroup buildCreditGroup() {

        //Near Credit Threshold
        //Credit Limit Reached
        NearCreditThresholdAlert nearCredit = workingAccount.balanceNearCreditLimitAlert();
        CompassAlert creditLimit = workingAccount.creditLimitReachedAlert();
        if(creditLimit != null || nearCredit != null) {

            ArrayList<BaseAlert> alerts = new ArrayList<BaseAlert>();

            if(creditLimit != null) {
                alerts.add(new BaseAlert(getString(R.string.ALERTS_CREDIT_LIMIT_REACHED),
                        creditLimit, this));
            }

            if(nearCredit != null) {
                // All three near-credit keys are reset each time this group is built: the chosen
                // key and the primary key to 1, the secondary key to 12. Because getAlertGroups
                // caches its result, this happens once per account selection.
                nearCredit.setkNearCreditThresholdKey("1");
                nearCredit.setPrimaryKNearCreditThresholdKey("1");
                nearCredit.setSecondaryKNearCreditThresholdKey("12");
                // These messages are only the prefix texts, with no amount appended, unlike the
                // other threshold editors in this class.
                String upperThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT);
                String upperThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT);

                NearCreditThresholdEditor editor = new NearCreditThresholdEditor(getString(R.string.ALERTS_ACCOUNT_NEAR_CREDIT_LIMIT),
                        nearCredit, this, getString(R.string.ALERTS_ALERT_CANNOT_BE_EMPTY_ERROR),
                        upperThresholdLowerMessage, upperThresholdUpperMessage);

                alerts.add(editor);
            }

            if(alerts.size() > 0) {

                return new AlertGroup(getString(R.string.ALERTS_CREDIT_GROUP),
                        alerts, "");
            }
        }

        return null;
    }

    /**
     * One plain editor for the credit-card request alert under the sensitive-activity title, or
     * null when that alert is missing.
     */
    private AlertGroup buildSensitiveActivityGroup() {

        CompassAlert sensitiveAlert = workingAccount.creditCardRequestedAlert();

        ArrayList<BaseAlert> alerts = null;

        if(sensitiveAlert != null) {

            alerts = new ArrayList<BaseAlert>();

            alerts.add(new BaseAlert(getString(R.string.ALERTS_CREDIT_CARD_REQUEST),
                    sensitiveAlert, this));

            if (alerts.size() > 0) {
                return new AlertGroup(getString(R.string.ALERTS_SENSITIVE_ACTIVITY_GROUP), alerts, null);
            }
        }

        return null;
    }

    /**
     * Builds up to three editors in a fixed order: the lower-and-upper balance threshold editor,
     * the account-summary list editor, and the insufficient-funds plain editor.
     */
    private AlertGroup buildBalanceGroup() {

        LowerAndUpperThresholdAlert balAlert = workingAccount.accountBalanceAlert();
        ListAlert accSummaryAlert = workingAccount.accountSummaryAlert();
        CompassAlert insufFundAlert = workingAccount.insufficientFundsAlert();

        if(balAlert != null || accSummaryAlert != null || insufFundAlert != null) {

            ArrayList<BaseAlert> alerts = new ArrayList<BaseAlert>();

            ThresholdAlert alerteditor;

            if(balAlert != null) {

                // The balance editor takes the lower threshold's pair of range messages followed
                // by the upper threshold's pair, then the upper-and-lower thresholds error text as
                // its last argument.
                String lowerThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(balAlert.lowerThresholdLowerConstraint());
                String lowerThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(balAlert.lowerThresholdUpperConstraint());

                String upperThresholdLowerMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(balAlert.upperThresholdLowerConstraint());
                String upperThresholdUpperMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(balAlert.upperThresholdUpperConstraint());

                alerteditor = new ThresholdAlert(getString(R.string.ALERTS_ACCOUNT_BALANCE),
                        balAlert, this, getString(R.string.ALERTS_FALLS_BELOW), getString(R.string.ALERTS_OR_EXCEEDS),
                        getString(R.string.ALERTS_ALERT_CANNOT_BE_EMPTY_ERROR), lowerThresholdLowerMessage, lowerThresholdUpperMessage,
                        upperThresholdLowerMessage, upperThresholdUpperMessage, getString(R.string.ALERTS_UPPER_AND_LOWER_THRESHOLDS_ERROR));

                alerts.add(alerteditor);
            }

            if(accSummaryAlert != null) {

               ListOptionAlert accSummaryeditor = new ListOptionAlert(getString(R.string.ALERTS_ACCOUNT_SUMMARY),
                       accSummaryAlert, this, getString(R.string.ALERTS_ACCOUNT_SUMMARY_NOTIFY_BALANCE), null);
                alerts.add(accSummaryeditor);
            }

            if(insufFundAlert != null) {
                alerts.add(new BaseAlert(getString(R.string.ALERTS_INSUFFICIENT_FUNDS),
                        insufFundAlert, this));
            }

            if(alerts.size() > 0) {

                return new AlertGroup(getString(R.string.ALERTS_BALANCE),
                        alerts, getString(R.string.ALERTS_BALANCE_ALERT_ADDITIONAL_INFO));
            }
        }

        return null;
    }

    /**
     * Builds up to three editors in order. Overdraft protection gets its amount range messages and
     * number error text, check cleared gets its check-number and two-digit error texts, and failed
     * online transfer is a plain editor.
     */
    private AlertGroup buildOtherTransactionsGroup() {

        OverdraftProtectionAlert overDraftAlert = workingAccount.overdraftProtectionNoticeAlert();
        CheckClearedAlert checkCleared = workingAccount.checksClearedAlert();
        CompassAlert failedOnTran = workingAccount.failedOnlineTransferAlert();

        if(overDraftAlert != null || checkCleared != null || failedOnTran != null) {

            ArrayList<BaseAlert> alerts = new ArrayList<BaseAlert>();

            OverdraftProtectionEditor stateEditor;
            CheckClearedAlertState checkClearEditor;

            if(overDraftAlert != null) {
                String overdraftLowerThresholdMessage = getString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(overDraftAlert.overdraftAmountLowerConstraint());
                String overDraftUpperThresholdMessage = getString(R.string.ALERTS_AMOUNT_EXCEEDS_UPPER_THRESHOLD_TEXT) +
                        CurrencyFormatter.formatUsd(overDraftAlert.overdraftAmountUpperConstraint());

                stateEditor = new OverdraftProtectionEditor(getString(R.string.ALERTS_OVERDRAFT_PROTECTION_ADVANCE),
                        overDraftAlert, this, getString(R.string.ALERTS_ALERT_CANNOT_BE_EMPTY_ERROR),
                        overdraftLowerThresholdMessage, overDraftUpperThresholdMessage, getString(R.string.ALERTS_OVERDRAFT_NUMBER_ERROR));
                alerts.add(stateEditor);
            }

            if(checkCleared != null) {
                checkClearEditor = new CheckClearedAlertState(getString(R.string.ALERTS_CHECK_CLEARED),
                        checkCleared, this, getString(R.string.ALERTS_ALERT_CANNOT_BE_EMPTY_ERROR),
                        getString(R.string.ALERTS_CHECK_NUMBER_ERROR), getString(R.string.ALERTS_CHECKS_CLEARED_AT_LEAST_TWO_DIGITS_ERROR));
                alerts.add(checkClearEditor);
            }

            if(failedOnTran != null) {
                alerts.add(new BaseAlert(getString(R.string.ALERTS_FAILED_ONLINE_TRANSFER),
                        failedOnTran, this));
            }

            if(alerts.size() > 0) {
                return new AlertGroup(getString(R.string.ALERTS_OTHER_TRANSACTIONS),
                        alerts, getString(R.string.ALERTS_OTHER_TRANSACTIONS_ALERT_ADDITIONAL_INFO));
            } else {
                return null;
            }
        }

        return null;
    }

    /**
     * Wraps the payment-reminder list alert in the variant list editor, which receives the due
     * text and the empty-field error.
     */
    private AlertGroup buildPaymentReminderGroup() {

        ListAlert palert = workingAccount.paymentReminderAlert();
        if(palert != null) {

            ArrayList<BaseAlert> alerts = new ArrayList<BaseAlert>();

            ListOptionAlertVariant editor =  new ListOptionAlertVariant(getString(R.string.ALERTS_PAYMENT_REMINDER),
                    palert, this, getString(R.string.ALERTS_PAYMENT_REMINDER_DUE),
                    getString(R.string.ALERTS_ALERT_CANNOT_BE_EMPTY_ERROR));

            alerts.add(editor);

            if(alerts.size() > 0) {
                return new AlertGroup(getString(R.string.ALERTS_REMINDER_GROUP),
                        alerts, "");
            }
        }

        return null;
    }

    /**
     * Returns a group holding one contact editor bound to workingAccount. When workingAccount is
     * non-null the contacts include the push entry; with a null working account the list without
     * push is used. The contact editor gets null as its description.
     */
    private AlertGroup buildDeliveryPointsGroup() {

        AlertGroup group = null;

        ArrayList<CompassAlertContact> activeContacts = workingAccount == null ? contactsWithoutPush : contactsWithPush;

        AccountContactAlert contactAlert = new AccountContactAlert(
                null, this, workingAccount, activeContacts);
        ArrayList<BaseAlert> alerts = new ArrayList<BaseAlert>();
        alerts.add(contactAlert);

        if(alerts.size() > 0) {
            String desc = getString(R.string.ALERTS_DELIVERY_POINTS);
            String additionalInfo = getString(R.string.ALERTS_CONTACTS_ADDITIONAL_INFO);
            group = new AlertGroup(desc, alerts, additionalInfo);
        }

        return group;
    }

    /**
     * Checks run in order and stop at the first that applies. No email codes, no phone codes, and
     * a push code other than 5, 71 or 70 raises onNoContactsConfigured. Otherwise, if the push
     * code is one of those three and notificationTokens reports push off, onPushPermissionRequired
     * is raised. Only then are the alerts checked: if all are disabled a message is shown, and
     * otherwise sendAlertUpdate runs, which still checks the system notification setting for code
     * 5.
     */
    public void confirmAndSaveAlerts() {

        if(workingAccount.getActiveEMailCodesList().size() == 0 &&
                workingAccount.getActivePhoneCodesList().size() == 0 && //there are no active email nor phones
                !workingAccount.getActivePushActivatedCode().equals("5") && //push is not activated
                !workingAccount.getActivePushActivatedCode().equals("71") &&
                !workingAccount.getActivePushActivatedCode().equals("70")){
            // For example, email codes [1], no phones and any push code outside 5, 71 and 70 skip
            // this branch because an email exists. They also skip the next branch because the code
            // is not listed, and reach the alert check.
            processCallbacks.onNoContactsConfigured();
        }else if((workingAccount.getActivePushActivatedCode().equals("5") ||
                workingAccount.getActivePushActivatedCode().equals("71") ||
                workingAccount.getActivePushActivatedCode().equals("70")) &&
                !notificationTokens.isPushNotificationEnabled()){
                processCallbacks.onPushPermissionRequired();
        }else {
            if(workingAccount.allAlertsDisabled()) {//No permite guardar una lista vacia.
                alertHelper.showMessage(getString(R.string.ALERTS_PROCESS_MUST_CONFIGURE_ONE_ALERT));
            } else {
                sendAlertUpdate();
            }
        }
    }

    /**
     * Validates every editor, group by group, and returns false at the first group that holds an
     * invalid editor. errorCode is cleared first and then set to the description of the first
     * invalid editor only. The loop breaks only after finishing that group, so later editors in it
     * are still validated. For example, with group A all valid and group B's second editor
     * invalid, errorCode becomes that editor's description and groups after B are not checked.
     */
    public boolean isAlertSetupComplete() {

        errorCode = "";
        AlertGroup currentGroup = null;

        boolean isSetUpComplete = true;
        for (AlertGroup alertGroup : alertGroups) {
            for (BaseAlert baseAlert : alertGroup.getAlerts()) {

                boolean isCurrentAlertValid = baseAlert.isValid();
                // Once false, isSetUpComplete stays false for the rest of the group.
                if (isSetUpComplete && isCurrentAlertValid) {
                    isSetUpComplete = true;
                } else {
                    isSetUpComplete = false;
                }

                if (!isCurrentAlertValid && currentGroup == null) {
                    this.errorCode = baseAlert.description;
                    currentGroup = alertGroup;
                }
            }
            if (!isSetUpComplete) {
                break;
            }
        }
        return isSetUpComplete;
    }

    /**
     * True when selectedAccount reports any added, modified or deleted alert relative to
     * workingAccount. The three counts are summed before the comparison, so counts of 0, 1 and 0
     * give true.
     */
    public boolean hasPendingAlertChanges() {
        return selectedAccount.addedAlertsInAlertAccount(workingAccount).size()
                + selectedAccount.modifiedAlertsInAlertAccount(workingAccount).size()
                + selectedAccount.deletedAlertsInAlertAccount(workingAccount).size() > 0;
    }

    /**
     * Starts the timed analytics event and requests the account list. The result arrives through
     * notificationPosted in onAlertListLoaded.
     */
    public void onAlertDetailsRequested() {
        matTracker.startTimedEvent("alertsaccountlist");
        requestAlertList();
    }

    /**
     * Guarda las alertas si hay datos modificados.
     */
    public void saveAlerts() {

        // When every alert is off, the save is refused. If the contacts and push code also match
        // the baseline, the user sees the no-change message; otherwise the user sees the
        // must-configure message.
        if(workingAccount.allAlertsDisabled()){//Si todos los valores de las alertas están en false.

            if(selectedAccount.equalAlertsContactsAsAlertAccount(workingAccount)){
                //No ha realizado modificaciones en las notificaciones
                alertHelper.showMessage(getString(R.string.ALERTS_PROCESS_NO_DATA_CHANGED));
            }else{
                alertHelper.showMessage(getString(R.string.ALERTS_PROCESS_MUST_CONFIGURE_ONE_ALERT));
            }

        }else if(hasAlertChanges()){//Si hay un cambio, se hace la operación WS para guardarlo.
            // hasAlertChanges compares the contact codes and the push code with their internal
            // copies. When they differ, the flow continues in confirmAndSaveAlerts, which applies
            // its own contact and permission checks.
            confirmAndSaveAlerts();
        }else{
            //Como el usuario no ha hecho cambios en las notificaciones, hay al menos una activa
            alertHelper.showMessage(getString(R.string.ALERTS_PROCESS_NO_DATA_CHANGED));
        }
    }

    /**
     * Si el usuario desactivó y activó las alertas, las notificaciones push en caso de haberlas y los contactos de correo o sms, se lee el dato y
     * en caso de que el valor de las preferencias de alertas tenga cambios se muestra true para volver a hacer la operación WS de set account alerts y actualizar los datos.
     * @return boolean que indica si el usuario seleccionó o no push o el contacto SMS o EMAIL de los activos
     */
    private boolean hasAlertChanges(){

        // Compares each active list with its internal copy: first by size, then element by element
        // in order, so [1,2] against [2,1] counts as a change. A null active list counts as size
        // 0, so null against an empty internal list is no change, and [1] against [1,2] is a
        // change by size. The internal lists must be non-null.
        ArrayList<String> activeEmailList = workingAccount.getActiveEMailCodesList();
        ArrayList<String> activePhoneList = workingAccount.getActivePhoneCodesList();
        ArrayList<String> internalActiveEmailList = workingAccount.getInternalActiveEMailCodesList();
        ArrayList<String> internalActivePhoneList = workingAccount.getInternalActivePhoneCodesList();

        boolean hasChanges = false;

        //Si alguno de los dos arreglos de email cambian, hay al menos un cambio en los contactos de EMAIL.
        int activeListSize, internalActiveListSize;
        boolean hasEmailChanges = false;

        activeListSize = activeEmailList == null ? 0 : activeEmailList.size();
        // Every position is checked; once the flag is set it stays true.
        if(activeEmailList != null && activeListSize == internalActiveEmailList.size()) {
            for (int i = 0; i < activeListSize; i++) {
                if (!activeEmailList.get(i).equals(internalActiveEmailList.get(i))) {
                    hasEmailChanges = true;
                }
            }
        }
        else{
            internalActiveListSize = internalActiveEmailList.size();
            //Indica que la lista sin modificar tiene un tamaño diferente
            if(activeListSize!=internalActiveListSize){
                hasEmailChanges = true;
            }
        }

        //Si alguno de los dos arreglos de celular cambian, hay al menos un cambio en los contactos de SMS.
        boolean hasSMSChanges = false;

        activeListSize = activePhoneList==null ? 0 : activePhoneList.size();
        if(activePhoneList != null && activeListSize == internalActivePhoneList.size()) {
            for (int i = 0; i < activePhoneList.size(); i++) {
                if (!activePhoneList.get(i).equals(internalActivePhoneList.get(i))) {
                    hasSMSChanges = true;
                }
            }
        }
        else{
            //Indica que la lista sin modificar tiene un tamaño diferente
            internalActiveListSize = internalActivePhoneList.size();
            if(activeListSize!=internalActiveListSize){
                hasSMSChanges = true;
            }
        }

        //Si el Push(Notificaciones) fue activado/desactivado hay algún cambio.
        boolean hasPushChanges = !workingAccount.getActivePushActivatedCode().equals(workingAccount.getInternalPushActivatedCode());

        // Push counts as changed when the active push code string differs from the internal one.
        // Any one of the three changes makes the result true.
        if(hasSMSChanges || hasEmailChanges || hasPushChanges){
            hasChanges = true;
        }

        return hasChanges;
    }

    /**
     * The superclass handles the notification first and returns the name used to route operation
     * results. The sender's parser is cast to the operation class that matches each name, so each
     * name and its class must stay paired. Other names pass through unhandled and are returned
     * unchanged.
     */
    @Override
    public String notificationPosted(String notification, Object sender) {
        String ret = super.notificationPosted(notification, sender);
        JSONParser parser = JSONParserResponse.getJSONParser(sender);
        switch (ret) {
            case "AlertDetailsSBAOperation":
                onAlertDetailsLoaded((AlertDetailsOperation)parser);
                break;
            case "AlertsUpdateSBAOperation":
                onAlertsUpdated((AlertsUpdateOperation)parser);
                break;
            case "AlertListSBAOperation":
                onAlertListLoaded((AlertListOperation)parser);
                break;
        }
        return ret;
    }

    /**
     * Clears the stored operations and reports the details ready at once, so the listener can draw
     * from the current state before anything loads.
     */
    @Override
    public void startProcess() {
        alertListOperation = null;
        alertsUpdateOperation = null;
        notifyListenerReady();
    }

    /**
     * On success it stores the push widget flag only when push was enabled (this code only ever
     * writes true), hands any non-empty success message to the session as a pending route, and
     * folds the saved working account into the account list. It then clears delivery points when
     * no alert contact is associated, and notifies the callbacks. On error it tracks the state and
     * shows the error, and workingAccount keeps the user's edits.
     */
    private void onAlertsUpdated(AlertsUpdateOperation op) {

        if(!op.hasError()) {

            if(op.isPushAlertEnabled()){
                preferencesStore.putBoolean("com.rensatec.compass.storage.widgetPushEnabled", true);
            }

            if(!StringUtils.isEmpty(op.getSuccessMessage()) &&
                    op.getSuccessMessage() != null) {
                sessionManager.setPendingRoute(op.getSuccessMessage());
            }
            // Runs before notifyAlertsSaved, so selectedAccount and accountList already hold the
            // saved state when the callback fires.
            updateSelectedAccountInList();
            // Clears delivery points on the working copy only when checkNoAssociatedAlertContacts
            // reports that none are associated.
            if(workingAccount.checkNoAssociatedAlertContacts()) {
                workingAccount.removeAllDeliveryPoints();
            }
            notifyAlertsSaved();
        } else {//Mostramos el error.
            matTracker.trackState("alertsupdateerror");
            alertHelper.showError(op.getErrorMessage());
        }
    }

    /**
     * Takes the first account in the response as the new working copy and stores a separate copy
     * as selectedAccount, so both start equal and later edits show as pending changes. The
     * response must hold at least one account. On error the message is shown and both accounts
     * stay as they were.
     */
    private void onAlertDetailsLoaded(AlertDetailsOperation op) {
        if(!op.hasError()) {
            workingAccount = op.getAccounts().get(0);
            storeSelectedAccount(workingAccount);
            matTracker.trackState("alertsaccountlist");
            notifyListenerReady();
        } else {
            alertHelper.showError(op.getErrorMessage());
        }
    }

    /**
     * Rebuilds the contacts, switches the API client to local mode, and then starts the list
     * operation, keeping its reference.
     */
    private void requestAlertList() {
        loadContacts();
        apiClient.setLocalMode(true);
        executeOperation(alertListOperation = new AlertListOperation(app));
    }

    /**
     * Replaces the whole account list on success. On error the previous list, possibly null, stays
     * in place.
     */
    private void onAlertListLoaded(AlertListOperation op) {
        if(!op.hasError()) {
            accountList = op.getAccounts();
            matTracker.trackState("alertsaccountlist");
            notifyAccountListLoaded();
        } else {
            alertHelper.showError(op.getErrorMessage());
        }
    }

    /**
     * Works on a shallow copy of accountList. indexOf finds selectedAccount by CompassAlertAccount
     * equality, and the entry it finds is the same object the old list holds. The new account is
     * built from the working account's account, alert values, contact code lists and push code.
     */
    private void updateSelectedAccountInList() {
        ArrayList<CompassAlertAccount> list = new ArrayList<CompassAlertAccount>(accountList);
        int index = list.indexOf(selectedAccount);
        ArrayList<CompassAlert> alertList = new ArrayList<CompassAlert>();
        // The dictionary's values, without their keys, become the alert list passed to the new
        // account.
        Iterator it = workingAccount.getAlertsDictionary().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry)it.next();
            alertList.add((CompassAlert)pairs.getValue());
        }
        ArrayList<String> activeEmailList = workingAccount.getActiveEMailCodesList();
        ArrayList<String> activePhoneList = workingAccount.getActivePhoneCodesList();
        CompassAlertAccount nacc = new CompassAlertAccount(workingAccount.getAccount(), alertList, activeEmailList, activePhoneList, workingAccount.getActivePushActivatedCode());
        // A found entry is updated in place, and its internal email and phone lists are set to the
        // saved active lists, so later change checks compare against what was saved. With no
        // match, the new account is appended.
        if(index != -1) {
            list.get(index).setAccount(nacc.getAccount());
            list.get(index).setAlertsDictionary(nacc.getAlertsDictionary());
            list.get(index).setActiveEMailCodesList(nacc.getActiveEMailCodesList());
            list.get(index).setActivePhoneCodesList(nacc.getActivePhoneCodesList());
            list.get(index).setActivePushActivatedCode(nacc.getActivePushActivatedCode());
            list.get(index).setInternalActiveEMailCodesList(nacc.getActiveEMailCodesList());
            list.get(index).setInternalActivePhoneCodesList(nacc.getActivePhoneCodesList());
            list.get(index).setInternalPushActivatedCode(nacc.getInternalPushActivatedCode());
        } else {
            list.add(nacc);
        }
        // selectedAccount becomes the new account and accountList a fresh copy of the updated
        // list, so hasPendingAlertChanges now measures edits against the saved state.
        selectedAccount = nacc;
        accountList = new ArrayList<CompassAlertAccount>(list);
    }

    /**
     * Rebuilds both contact lists from the user profile. The codes are primary email 1, alternate
     * email 2, primary phone 3, alternate phone 4 and push 5. Empty values are skipped, as are
     * phones whose masked text is the word null. The primary phone is also kept only when its
     * country code is US, while the alternate phone has no country check.
     */
    private void loadContacts() {
        ArrayList<CompassAlertContact> contacts = new ArrayList<CompassAlertContact>();
        UserProfile profile = sessionManager.getUserProfile();
        if(profile != null) {
            CustomerContactsList ccl = profile.getCustomerContactsList();
            boolean isDebitCard = false;
            if (getSelectedAccount() != null && getSelectedAccount().getAccount().getAccountType().equals(CompassAccount.CompassAccountType.DEBIT_CARD)) {
                isDebitCard = true;
            }

            if (ccl != null) {
                if (ccl.primaryEMail() != null) {
                    String email = ccl.primaryEMail().getDisplayMaskedEmail();
                    if (email != null && email.length() > 0) {
                        contacts.add(new CompassAlertEmailContact(null, "1", email));
                    }
                }
                if (ccl.alternateEMail() != null) {
                    String email = ccl.alternateEMail().getDisplayMaskedEmail();
                    if (email != null && email.length() > 0) {
                        contacts.add(new CompassAlertEmailContact(null, "2", email));
                    }
                }
                if (ccl.primaryPhone() != null) {
                    String phoneNumber = ccl.primaryPhone().getDisplayMaskedPhoneNumber();
                    if (phoneNumber != null && phoneNumber.length() > 0 && !phoneNumber.equals("null")) {
                        CompassAlertPhoneNumberContact cpn = new CompassAlertPhoneNumberContact
                                (null, "3", phoneNumber,
                                        ccl.primaryPhone().isAlertsEnabled());
                        if (ccl.primaryPhone().getCountryCode().equals("US")) {
                            contacts.add(cpn);
                        }
                    }
                }
                if (ccl.alternatePhone() != null) {
                    String phoneNumber = ccl.alternatePhone().getDisplayMaskedPhoneNumber();
                    if (phoneNumber != null && phoneNumber.length() > 0 && !phoneNumber.equals("null")) {
                        contacts.add(new CompassAlertPhoneNumberContact
                                (null, "4", phoneNumber,
                                        ccl.alternatePhone().isAlertsEnabled()));
                    }
                }
            }
            // The list without push is copied before the push contact goes in at index 0. For
            // example, a profile with a primary email and a primary phone whose country code is MX
            // gives [email 1] without push and [push 5, email 1] with push.
            contactsWithoutPush = new ArrayList<>(contacts);
            CompassAlertContact pushContact = new CompassAlertPushNotificationContact(null, "5", getString(R.string.ALERTS_PUSH_NOTIFICATIONS));
            contacts.add(0, pushContact);
        }
        // This runs even without a profile, so contactsWithPush then becomes an empty list and
        // contactsWithoutPush keeps its earlier value.
        contactsWithPush = new ArrayList<>(contacts);
    }
}
