/*
 * Coordinates the dashboard load and the account-list loads that follow it. startDashboard decides
 * whether cached data applies, then sets a label, registers this object as listener and starts an
 * asynchronous cache clear; onResult sends the dashboard request with the session token it
 * receives while that label is set. notificationPosted routes responses by operation tag to
 * handlers for the dashboard, the deposit accounts and the account list. Those handlers copy
 * results into the session manager, the accounts manager and the external-accounts manager. The
 * fields usingCache, showExternalAccounts and forceFullRefresh are set by the starting calls and
 * read by the handlers, so each start must come before its response. The callback must be set
 * first, because each handler calls it.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.DatesForRateList;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.model.deposits.DepositAccountInfo;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountsLoadOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DashboardAccountListOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DashboardResponse;
import com.rensatec.compassBuzz.modules.business.MakeBusinessActivity;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticActivity;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelAccountsInput.SelectableAccount;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;

/**
 * DashboardProcess
 * This Interactor handles the Dashboard data request
 * and forwards the results to its callback
 */
public class DashboardProcess extends BaseProcess implements BaseProcess.ProcessListener{

    /**
     * True only when a cached dashboard exists and the caller asked for the cache; while true, the
     * profile, last-user and rate-date updates are skipped.
     */
    private boolean usingCache;
    /**
     * Read from preferences in loadAccountList; it decides whether a non-empty account-list
     * response goes to the external-accounts manager.
     */
    private boolean showExternalAccounts;
    /**
     * Set when loadAccountList runs from a domestic or business transfer screen. It makes the next
     * non-empty account-list response update balances, and is cleared then.
     */
    private boolean forceFullRefresh;
    private DashboardProcess.DashboardCallback callback;

    public DashboardProcess(){
        super.setTag("DashboardSBAProcess-"+System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent2) {
        appComponent2.inject2(this);
    }

    private void handleDashboardResponse(DashboardResponse mDashboardResponse) {
        // A null response is ignored without notifying the callback. An error response shows its
        // message and returns before any session state changes.
        if(mDashboardResponse == null){
            return;
        }

        if(mDashboardResponse.hasError()){
            callback.showError(mDashboardResponse.getErrorMessage());
            return;
        }

        // The list is stored in the accounts manager and its accounts in the session before
        // travel-notice filtering runs on the same list.
        if (mDashboardResponse.getAccountList() != null) {
            storeAccountList(mDashboardResponse.getAccountList());
            sessionManager.setDashboardAccounts(mDashboardResponse.getAccountList().getAccountsList());
        }

        if (mDashboardResponse.getDebitCards() != null) {
            sessionManager.setDebitCards(mDashboardResponse.getDebitCards());
        }
        if (mDashboardResponse.getAccountList() != null) {
            filterTravelNoticeAccounts(mDashboardResponse.getAccountList().getAccountsList());
        }
        // Profile, affinity, aggregate functionality, the last-user record and the rate dates
        // refresh only on a non-cached load. Cached loads still set OAO state, the bill-pay flag
        // and the first_log_in preference.
        if (!usingCache){
            sessionManager.setUserProfile(mDashboardResponse.getUserProfile());
            sessionManager.setAffinity(mDashboardResponse.getAffinity());
            sessionManager.setAggregateFunctionality(mDashboardResponse.getAggregateFunctionality());
            sessionManager.setDashboardLoaded(true);
            updateLastLoggedUser(mDashboardResponse.getUserName(), mDashboardResponse.getUserNickname(), new Date(System.currentTimeMillis()), mDashboardResponse.getMarketingImage());
            updateDatesForRate();
        }

        sessionManager.setOaoState(mDashboardResponse.getOaoState());
        notifyLoadFinished();

        sessionManager.setHasBillpay(mDashboardResponse.getUserProfile().isHasBillpay());

        preferencesStore.putBoolean("first_log_in",true);
    }

    private void handleDepositAccountsResponse(AccountsLoadOperation accountsLoadOperation) {
        // Copies the consumer and external flags from each deposit account onto the stored account
        // with the same key. Keys not in the stored list, or a missing accounts manager or stored
        // list, are skipped. Only non-external accounts get picture deposit enabled. The loading
        // indicator is hidden whether or not the operation reported an error.
        if(!accountsLoadOperation.hasError()) {
            ArrayList<DepositAccountInfo> depositAccounts = accountsLoadOperation.getDepositAccounts();
            if(depositAccounts != null) {
                for (int i = 0; i < depositAccounts.size(); i++) {
                    String accKey = depositAccounts.get(i).getAccountKey();
                    boolean isConsumer = depositAccounts.get(i).isConsumer();
                    boolean isExternal = depositAccounts.get(i).isExternal();
                    if (app.getAccountsManager() != null && app.getAccountsManager().getAccountList() != null) {
                        CompassAccount account = app.getAccountsManager().getAccountList().getAccountForAccountNumber(accKey);
                        if (account != null) {
                            account.setConsumer(isConsumer);
                            account.setExternal(isExternal);
                            if (!isExternal) {
                                account.setPictureDepositStatus(true);
                            }
                        }
                    }
                }
            }
        }
        callback.hideLoading();
    }

    private void notifyLoadFinished(){
        callback.hideLoading();
    }

    private void updateLastLoggedUser(String userName, String userNickname, Date lastLoginDate, String marketingImage) {
        // removeLastLoggedUserFromPersistence runs before the checks, so it happens even when the
        // method returns early. The early return covers a missing session user, an empty nickname,
        // an empty user id or a missing last login date.
        LastLoggedUser lastLoggedUser = sessionManager.getLastLoggedUser();
        LastLoggedUser.removeLastLoggedUserFromPersistence(app);
        if(lastLoggedUser == null || StringUtils.isEmpty(lastLoggedUser.getUserNickname()) || StringUtils.isEmpty(sessionManager.getUserId()) || lastLoggedUser.getLastLoginDate() == null){
            return;
        }

        lastLoggedUser.setUserName(userName);
        lastLoggedUser.setUserNickName(userNickname);
        lastLoggedUser.setLastLoginDate(lastLoginDate);
        lastLoggedUser.setMarketingImage(marketingImage);
        lastLoggedUser.storeIntoPersistence(app);
        lastLoggedUser.setPlatform("AST");
    }

    /**
     * Adds the start of today to the session's rate dates, creating the list when the session has
     * none, and writes the list back to the session.
     */
    private void updateDatesForRate() {

        DatesForRateList datesForRateList = sessionManager.getDatesForRateList();

        if(datesForRateList == null){
            datesForRateList = new DatesForRateList();
        }

        datesForRateList.addDate(DateUtils.startOfToday());

        sessionManager.setDatesForRateList(datesForRateList);
    }

    /**
     * onResult, reached through the listener set here, sends the dashboard request only while this
     * label is in place.
     */
    private void registerDashboardOperation(){
        super.label = "DashboardSBAOperation";
        super.setListener(this);
        super.clearCacheAsync();
    }

    private void launchDashboardRequest(String sessionToken){
        // The request carries the remote config's request context together with the token given to
        // onResult.
        DashboardResponse dashboardResponse = new DashboardResponse(app, remoteConfig.getRequestContext(), sessionToken);
        super.executeOperation(dashboardResponse);
    }

    /**
     * Stores the list and copies origination and debit card data from it; nothing happens when
     * either the list or the accounts manager is null.
     */
    private void storeAccountList(CompassAccountList acountList) {

        if(acountList != null && app.getAccountsManager() != null) {
            app.getAccountsManager().setAccountList(acountList);
            app.getAccountsManager().copyOriginationAndDebitCards(acountList);
        }

    }

    private void handleAccountListResponse(CompassAccountList accountList){

        // For an INTERNAL or INTERNAL_NO_CATEGORIES account category, compared ignoring case, the
        // stored list is replaced outright, even by a null list.
        if (sessionManager.getAccountCategory() != null) {
            if ((sessionManager.getAccountCategory().equalsIgnoreCase("INTERNAL")) ||
                    (sessionManager.getAccountCategory().equalsIgnoreCase("INTERNAL_NO_CATEGORIES"))) {
                app.getAccountsManager().setAccountList(accountList);
            }
        }

        // A non-empty list goes to the external-accounts manager when external accounts are shown
        // and no full refresh is pending. Otherwise it updates balances and clears the pending
        // refresh. For example, with both flags true, balances update and the flag resets, so the
        // next such response goes to the external-accounts manager. A null or empty list sets the
        // external accounts to null.
        if (accountList != null && accountList.getAccountsList() != null && accountList.getAccountsList().size() > 0 && app.getAccountsManager() != null) {
            if (showExternalAccounts && !forceFullRefresh) {
                app.getMxAccountsManager().setAccounts(accountList.getAccountsList());
            } else {
                app.getAccountsManager().updateBalances(accountList);
                forceFullRefresh = false;
            }
        } else {
            app.getMxAccountsManager().setAccounts(null);
        }
    }

    @Override
    public void onResult(String sessionToken) {
        // A token that arrives while another label is set is ignored.
        if("DashboardSBAOperation".equals(super.label)){
            launchDashboardRequest(sessionToken);
        }
    }

    /**
     * This method sets the callback to use for updates
     * @param callback the callback to use to retrieve information to.
     */
    public void setCallback(DashboardCallback callback){
        this.callback = callback;
    }

    /**
     * Builds the travel-notice list. Each checking account adds one entry per attached debit card
     * that allows travel notifications; the entry is a new debit-card account carrying the card's
     * name, last four digits, key and status and the checking account's available balance. A
     * checking account with no card list, and any other account, is added only if it is a credit
     * card that allows travel notifications. An exception stops work on that account only; it is
     * printed and the loop continues. The session's list is replaced, and is empty when nothing
     * qualifies.
     */
    public void filterTravelNoticeAccounts(ArrayList<CompassAccount> accountList) {
        ArrayList<SelectableAccount> filteredAccountsList = new ArrayList<>();
        for (CompassAccount account : accountList) {
            try {
                if (CompassAccount.CompassAccountType.CHECKING.equals(account.getAccountType()) && account.getDebitCardsDashboardList() != null) {
                    if (account.getDebitCardsDashboardList() != null && account.getDebitCardsDashboardList().size() > 0) {
                        for (DebitCard debitCarditem : account.getDebitCardsDashboardList()) {
                            CompassAccount debitCard =  new CompassAccount();
                            debitCard.setAccountType(CompassAccount.CompassAccountType.DEBIT_CARD);
                            debitCard.setNickname(debitCarditem.getCardDisplayName());
                            debitCard.setLast4digits(debitCarditem.getCardLastFour());
                            debitCard.setKeyNumber(debitCarditem.getCardKey());
                            debitCard.setCardStatus(debitCarditem.getDisplayStatus());
                            debitCard.setAvailableBalanceAmount(account.getAvailableBalanceAmount());
                            debitCard.setAvailableBalanceAmountString(account.getAvailableBalanceAmountString());
                            SelectableAccount checkingSelectableAccount = new SelectableAccount(debitCard);
                            if (checkingSelectableAccount.isDebitCard() && debitCarditem.allowTravelNotifications()) {
                                filteredAccountsList.add(checkingSelectableAccount);
                            }
                        }
                    }} else {
                    SelectableAccount selectableAccount = new SelectableAccount(account);
                    if (selectableAccount.isCreditCard() && account.isAllowTravelNotifications() ) {
                        filteredAccountsList.add(selectableAccount);
                    }
                }} catch (Exception ex) {
                ex.printStackTrace();
            }
        }
            sessionManager.setTravelNoticeAccounts(filteredAccountsList);
        }


    /**
     * On a domestic or business transfer screen the request passes true, false and the session's
     * cache setting, and forceFullRefresh makes its response update balances. Elsewhere the two
     * flags follow the external-accounts preference: true, false when hidden and false, true when
     * shown. The cache flag is true in that case.
     */
    public void loadAccountList() {
        showExternalAccounts = preferencesStore.getBoolean("com.rensatec.compass.storage.showExternalAccounts", false);
        if ((app.getCurrentActivity() != null && app.getCurrentActivity() instanceof MakeDomesticActivity) || (app.getCurrentActivity() instanceof MakeBusinessActivity)) {
            forceFullRefresh = true;
            executeOperationWithFlag(new DashboardAccountListOperation(app, true, false), sessionManager.isAccountListCacheEnabled());
        } else {
            executeOperationWithFlag(new DashboardAccountListOperation(app, !showExternalAccounts, showExternalAccounts), true);
        }
    }

    public void startDashboard(boolean useCache){
        // For example, useCache true with no cached dashboard gives false, so the full session
        // refresh runs.
        this.usingCache = sessionManager.getCachedDashboard() != null && useCache;
        registerDashboardOperation();
    }

    @Override
    public String notificationPosted(String operationTag, Object response) {
        operationTag = super.notificationPosted(operationTag, response);

        // handling response
        if ("DashboardSBAOperation".equals(operationTag)) {

            JSONParser parser = JSONParserResponse.getJSONParser(response);
            if (parser instanceof DashboardResponse) {
                DashboardResponse dashboardFinancialAbstractionResponse = (DashboardResponse) parser;
                handleDashboardResponse(dashboardFinancialAbstractionResponse);
            } else {
                callback.showDashboardFailure();
            }
        } else if ("DepositAccountLoadSBAOperation".equals(operationTag)) {
            JSONParser parser = JSONParserResponse.getJSONParser(response);
            if (parser instanceof AccountsLoadOperation) {
                AccountsLoadOperation accountsLoadOperation = (AccountsLoadOperation) parser;
                handleDepositAccountsResponse(accountsLoadOperation);
            }
        } else if ("DashboardAccountListSBAOperation".equals(operationTag)) {
            JSONParser parser = JSONParserResponse.getJSONParser(response);
            if (parser instanceof DashboardAccountListOperation) {
                DashboardAccountListOperation dashboardSBAAccountListOperation = (DashboardAccountListOperation) parser;
                handleAccountListResponse(dashboardSBAAccountListOperation.getAccountList());
                // The list is applied and the loading indicator hidden even when the operation
                // reports an error; the error message is shown afterwards.
                callback.hideLoading();
                if (dashboardSBAAccountListOperation.hasError()) {
                    alertHelper.showError(dashboardSBAAccountListOperation.getErrorMessage());
                }
            }
        }

        return operationTag;
    }

    /**
     * Callback Interface used to receive
     * callbacks from this Interactor
     */
    public interface DashboardCallback{
        void showError(String errorMessage);
        void showDashboardFailure();
        void hideLoading();
    }
}
