/*
 * Manages the cash-back offers screen and the rewards balances, running one request at a time and
 * continuing when each response arrives through notificationPosted. loadAccounts filters the
 * stored accounts and requests the cash-back account list; that response rebuilds the opted-in
 * queue, and startNextAccount then loads offers one account at a time, moving to the next account
 * each time onOffersLoaded finishes. selectFirstCard walks a copy of the filtered accounts,
 * requesting a balance for each eligible credit card and skipping all others; onBalanceLoaded
 * collects the results and continues the walk, and the list is handed to sessionManager once no
 * candidates remain. The total-rewards response starts both the balance walk and the offer queue.
 * loadAccounts must run before selectFirstCard, and the account-list response must arrive before
 * startNextAccount runs.
 */
package com.rensatec.compassBuzz.modules.rewards.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.model.whitelabel.RewardsBalanceAccount;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackAccount;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackCardlyticsInformation;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackOffer;
import com.rensatec.compassBuzz.modules.rewards.operations.CashBackAccountListOperation;
import com.rensatec.compassBuzz.modules.rewards.operations.MarketingOffersOperation;
import com.rensatec.compassBuzz.modules.rewards.operations.OfferDisplayOperation;
import com.rensatec.compassBuzz.modules.rewards.operations.OfferListOperation;
import com.rensatec.compassBuzz.modules.rewards.operations.OptInAccountOperation;
import com.rensatec.compassBuzz.modules.rewards.operations.RewardsBalanceOperation;
import com.rensatec.compassBuzz.modules.rewards.operations.TotalRewardsOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class SimpleCashBackProcess extends BaseProcess {

    private LoadingListener loadingListener;
    private ViewListener viewListener;
    private TotalRewardsListener totalRewardsListener;
    private DisplayElementListener displayListener;
    private RedeemUrlListener redeemListener;

    /**
     * Filled by loadAccounts; used as the source for the balance walk and by loadBalance to find
     * the account that matches balanceAccount.
     */
    private ArrayList<CompassAccount> accounts;
    private ArrayList<SimpleCashBackAccount> cashBackAccounts;
    /**
     * Queue of opted-in accounts whose offers still need loading; startNextAccount loads the head,
     * and an account leaves the queue only after its offers load.
     */
    private ArrayList<SimpleCashBackAccount> optedInAccounts;
    /**
     * Balances collected during the walk; handed to sessionManager once candidateAccounts is
     * empty.
     */
    private ArrayList<RewardsBalanceAccount> balanceAccounts;
    private SimpleCashBackAccount selectedAccount;
    private SimpleCashBackOffer selectedOffer;

    /**
     * When set, loaded ahead of the queue head on the next startNextAccount; it is set only for
     * accounts already in optedInAccounts.
     */
    private SimpleCashBackAccount pendingAccount;

    private RewardsBalanceAccount balanceAccount = null;
    /**
     * Accounts still to check in the balance walk, taken from the front one at a time.
     */
    private ArrayList<CompassAccount> candidateAccounts;

    private CashBackAccountListOperation accountListResponse;
    private OfferListOperation offerListResponse;
    private OptInAccountOperation optInResponse;
    private OfferDisplayOperation displayResponse;
    private MarketingOffersOperation marketingResponse;
    private RewardsBalanceOperation balanceResponse;

    public SimpleCashBackProcess() {
        super.setTag("SimpleCashBackSBAProcess-" + System.currentTimeMillis());
    }

    public void setBalanceAccount(RewardsBalanceAccount object) {

        // Assigns only when the value differs by equals, so passing an equal object keeps the
        // existing instance, and null over null does nothing.
        if (balanceAccount == null && object != null || balanceAccount != null && !balanceAccount.equals(object)) {
            this.balanceAccount = object;

        }
    }

    public void setViewListener(ViewListener listener) {

        this.viewListener = listener;
    }

    public void setLoadingListener(LoadingListener listener) {

        this.loadingListener = listener;
    }

    public void setTotalRewardsListener(TotalRewardsListener listener) {

        this.totalRewardsListener = listener;
    }

    public void loadOffers(SimpleCashBackAccount account) {
        // The indicator is turned on before the request; the response is handled by
        // onOffersLoaded.
        loadingIndicator.setLoading(true);
        this.offerListResponse = new OfferListOperation(app, account);
        executeOperation(offerListResponse);
    }

    public void loadMarketingOffers(SimpleCashBackAccount account) {

        marketingResponse = new MarketingOffersOperation(app, account);
        executeOperation(marketingResponse);
    }

    public void loadBalance() {

        CompassAccount compassAccount = null;
        // Matches by last four digits and stops at the first match; with no summary, no accounts
        // or no match, no request is sent.
        if (accounts != null && balanceAccount != null && balanceAccount.getAccountSummary() != null) {
            for (CompassAccount account : accounts) {
                if (account.getLast4digits().equals(balanceAccount.getLast4Digits())) {
                    compassAccount = account;
                    break;
                }
            }
        }

        if (compassAccount != null) {
            // The points-URL flag goes with the request; a response that carries a redeem URL is
            // opened through redeemListener rather than continuing the walk.
            balanceResponse = new RewardsBalanceOperation(app, compassAccount, balanceAccount.isGetPointsUrl());
            executeOperation(balanceResponse);
        }
    }

    public void selectCardForRewards(CompassAccount compassAccount) {

        loadingIndicator.setLoading(true);

        // Removing the current account shrinks the walk by one each call, so the recursion on
        // candidateAccounts.get(0) ends when the list is empty.
        if (candidateAccounts.size() > 0) {
            candidateAccounts.remove(compassAccount);

        }

        // A balance is requested only for a credit card that has points, belongs to a consumer or
        // a profile whose customer type is "PA", and is not blocked; every other case moves to the
        // next candidate or, when none remain, publishes the balances and clears the loading
        // indicator.
        if (compassAccount.getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD)) {

            boolean hasPoints = compassAccount.getHasPoints();
            boolean personal = compassAccount.isConsumer();

            if (hasPoints && (personal || sessionManager.getUserProfile().getCustomerType().equals("PA"))) {

                if (compassAccount.getCardStatus() != null) {

                    // Trimmed and compared without case, so " blocked " also counts as blocked; a
                    // null status is treated as not blocked.
                    String status = compassAccount.getCardStatus().trim();

                    if (!status.equalsIgnoreCase("BLOCKED")) {
                        balanceResponse = new RewardsBalanceOperation(app, compassAccount, false);
                        // The walk pauses here and resumes in onBalanceLoaded when the response
                        // arrives.
                        executeOperation(balanceResponse);
                    } else {
                        if (candidateAccounts.size() > 0) {
                            selectCardForRewards(candidateAccounts.get(0));
                        } else {
                            sessionManager.setRewardsAccounts(balanceAccounts);
                            loadingIndicator.setLoading(false);
                        }
                    }
                } else {
                    balanceResponse = new RewardsBalanceOperation(app, compassAccount, false);
                    executeOperation(balanceResponse);
                }
            } else {
                if (candidateAccounts.size() > 0) {
                    selectCardForRewards(candidateAccounts.get(0));
                } else {
                    sessionManager.setRewardsAccounts(balanceAccounts);
                    loadingIndicator.setLoading(false);
                }
            }
        } else {
            if (candidateAccounts.size() > 0) {
                selectCardForRewards(candidateAccounts.get(0));
            } else {
                sessionManager.setRewardsAccounts(balanceAccounts);
                loadingIndicator.setLoading(false);
            }
        }
    }

    public void requestAccountList(ArrayList<CompassAccount> accounts) {

        // Loading is switched on only if it is not already on.
        if (!loadingIndicator.isLoading())
            loadingIndicator.setLoading(true);

        this.accountListResponse = new CashBackAccountListOperation(app, accounts);
        executeOperation(accountListResponse);
    }

    public void requestTotalRewards() {

        // Its response starts both the balance walk and the offer queue, whether it succeeded or
        // failed.
        executeOperation(new TotalRewardsOperation(app));
    }

    @Override
    protected void injectDependencies(AppComponent2 injection) {

        injection.inject5(this);
    }

    /**
     * Moves an activated offer from the account's current list to its active list, creating the
     * active list if it is null; an offer not found among current offers changes nothing and shows
     * no message, and a failure shows an error only when one is present.
     */
    public void onOfferActivated(OfferDisplayOperation operation) {

        if (operation != null) {
            if (operation.isSucceeded()) {
                SimpleCashBackAccount account = operation.getAccount();
                SimpleCashBackOffer offer = operation.getOffer();
                ArrayList<SimpleCashBackOffer> currentOffers = account.getCurrentOffersList();



                if (offer != null && currentOffers.contains(offer)) {
                    ArrayList<SimpleCashBackOffer> activeOffers = account.getActiveOffersList();
                    if (activeOffers == null) {
                        activeOffers = new ArrayList<>();
                        account.setActiveOffersList(activeOffers);
                    }
                    activeOffers.add(offer);
                    currentOffers.remove(offer);

                    account.setCurrentOffersList(currentOffers);
                    account.setActiveOffersList(activeOffers);

                    refreshView();
                    alertHelper.showMessage(getString(R.string.SIMPLE_CASHBACK_AND_WHITELABEL_VIEW_OFFER_ACTIVATED));
                }
            } else {
                if (operation.getErrorMessage() != null) {
                    alertHelper.showError(operation.getErrorMessage());
                }
            }
        }
    }

    /**
     * Replaces the account's offer lists and counts and marks it fully updated, then drops it from
     * the queue and starts the next account; a null operation shows a general error instead.
     */
    public void onOffersLoaded(OfferListOperation operation) {

        if (operation != null) {
            SimpleCashBackAccount account = operation.getAccount();
            ArrayList<SimpleCashBackOffer> currentOffers = operation.getCurrentOffers();
            ArrayList<SimpleCashBackOffer> activeOffers = operation.getActiveOffers();

            account.setCurrentOffersList(currentOffers);
            account.setActiveOffersList(activeOffers);
            account.setActiveOfferCount(operation.getActiveOfferCount());
            account.setNewOfferCount(operation.getNewOfferCount());
            account.setAllInformationUpdated(true);

            setLoadingState(true);
            refreshView();

            removeAccount(account);
            // Passing the finished account means that an empty queue ends quietly, without
            // setLoadingAndRefresh(true).
            startNextAccount(account);
        } else {
            alertHelper.showError(getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
            setLoadingState(true);
        }
    }

    /**
     * An opted-in account is marked not fully updated and made pending. It is added to the queue
     * if absent, and loading starts at once only if the queue was empty before. For example, with
     * queue [A], opting in B gives queue [A, B] with B pending and no new load; when A finishes,
     * startNextAccount picks B.
     */
    public void onOptInAccount(OptInAccountOperation operation) {

        if (operation != null) {
            if (operation.isOptedIn()) {
                SimpleCashBackAccount account = operation.getAccount();
                boolean shouldStart = true;
                if (account != null) {
                    account.getCardlyticsInformation().setAccountOptedIn(true);
                    account.setAllInformationUpdated(false);
                    if (optedInAccounts.contains(account)) {
                        shouldStart = false;
                        setPendingAccount(account);
                    } else {
                        shouldStart = optedInAccounts.size() == 0;
                        optedInAccounts.add(account);
                        setPendingAccount(account);
                    }
                    if (shouldStart) {
                        startNextAccount(null);
                    }
                }
            }
        } else {
            alertHelper.showError(getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
            setLoadingState(true);
        }
    }

    /**
     * A balance is kept only when present with points available; the walk continues in either
     * case.
     */
    public void onBalanceLoaded(RewardsBalanceOperation operation) {

        if (operation != null) {
            RewardsBalanceAccount balanceAccount = operation.getBalance();
            if (balanceAccount != null && balanceAccount.getPointsAvailable() != null) {
                balanceAccounts.add(balanceAccount);
                setLoadingState(true);
            }
        }

        if (candidateAccounts.size() > 0) {

            selectCardForRewards(candidateAccounts.get(0));
        } else {
            // Publishing here does not clear the loading indicator, unlike the walk's other end
            // points.
            sessionManager.setRewardsAccounts(balanceAccounts);
        }
    }

    /**
     * Rebuilds the opted-in queue from the accounts flagged opted in, starting from a new empty
     * list even when the response has no accounts.
     */
    public void onAccountListLoaded(CashBackAccountListOperation operation) {

        if (operation != null) {
            cashBackAccounts = operation.getCashBackAccounts();
            setLoadingAndRefresh(false);
            optedInAccounts = new ArrayList<>();
            if (cashBackAccounts != null) {
                for (SimpleCashBackAccount account : cashBackAccounts) {
                    if (account.getCardlyticsInformation().isAccountOptedIn()) {
                        optedInAccounts.add(account);
                    }
                }
            }
        }
    }

    public void requestDisplayElement(boolean expand, String currentApp, String origin) {

        // Nothing is sent unless both an account and an offer are selected.
        if (selectedOffer != null && selectedAccount != null) {
            this.displayResponse = new OfferDisplayOperation(app, selectedAccount, selectedOffer, currentApp, expand, origin);
            executeOperation(displayResponse);
        }
    }

    public ArrayList<SimpleCashBackAccount> getCashBackAccounts() {

        return cashBackAccounts;
    }

    public ArrayList<RewardsBalanceAccount> getBalanceAccounts() {

        return balanceAccounts;
    }

    public SimpleCashBackAccount getSelectedAccount() {

        return selectedAccount;
    }

    public SimpleCashBackOffer getSelectedOffer() {

        return selectedOffer;
    }

    public void selectFirstCard() {

        // Needs a user profile and a connected state from languageManager; otherwise it only
        // switches the refreshing state on.
        if (sessionManager.getUserProfile() != null && languageManager.isConnected()) {

            balanceAccounts = new ArrayList<>();
            // A new list filled from accounts, so consuming candidates leaves accounts unchanged;
            // accounts must already be set by loadAccounts.
            candidateAccounts = new ArrayList<>();
            // An empty account list publishes the empty balance list without a request.
            candidateAccounts.addAll(accounts);
            if (candidateAccounts.size() > 0) {
                selectCardForRewards(candidateAccounts.get(0));
            } else {
                sessionManager.setRewardsAccounts(balanceAccounts);
            }
        } else {
            loadingListener.setRefreshing(true);
        }
    }

    public void loadAccounts() {

        CompassAccountList compassAccountList = app.getDataManager().getAccountList();
        accounts = new ArrayList<>();
        if (compassAccountList != null) {

            for (CompassAccount account : compassAccountList.getAccountsList()) {

                // Line-of-credit, credit-card and overdraft accounts are kept only when flagged to
                // show for rewards; accounts of every other type are always kept.
                if (account.getAccountType() == CompassAccount.CompassAccountType.LINE_OF_CREDIT
                        || account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD
                        || account.getAccountType() == CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION) {

                    if (account.isShowCcForRewards()) {
                        accounts.add(account);
                    }
                } else {
                    accounts.add(account);
                }
            }
        }
        // Cleared before the request so that the getter returns an empty list until the response
        // arrives.
        cashBackAccounts = new ArrayList<>();
        requestAccountList(accounts);
    }

    @Override
    public String notificationPosted(String name, Object object) {

        String observerTag = super.notificationPosted(name, object);
        JSONParser jsonParser;
        switch (observerTag) {
            case "SimpleCashBackAccountListSBAOperation":
                jsonParser = JSONParserResponse.getJSONParser(object);
                if (jsonParser instanceof CashBackAccountListOperation) {
                    accountListResponse = (CashBackAccountListOperation) jsonParser;
                    onAccountListLoaded(accountListResponse);
                    // Starts offers for the first queued account or, with an empty queue, switches
                    // loading on and signals the view.
                    startNextAccount(null);
                }
                break;
            case "OfferListSBAOperation":
                jsonParser = JSONParserResponse.getJSONParser(object);
                if (jsonParser instanceof OfferListOperation) {
                    OfferListOperation offerListOperation = (OfferListOperation) jsonParser;
                    this.offerListResponse = offerListOperation;
                    onOffersLoaded(offerListOperation);
                }
                break;
            case "MarketingOffersSBAOperation":
                jsonParser = JSONParserResponse.getJSONParser(object);
                if (jsonParser instanceof MarketingOffersOperation) {
                    // Only the loading and refresh signals are sent; the response content is not
                    // read here.
                    setLoadingAndRefresh(true);
                }
                break;
            case "OptInAccountSBAOperation":
                jsonParser = JSONParserResponse.getJSONParser(object);
                if (jsonParser instanceof OptInAccountOperation) {
                    OptInAccountOperation offerListOperation = (OptInAccountOperation) jsonParser;
                    this.optInResponse = offerListOperation;
                    onOptInAccount(optInResponse);
                }
                break;
            case "DisplayElementExpandedSBAOperation":
                jsonParser = JSONParserResponse.getJSONParser(object);
                if (jsonParser instanceof OfferDisplayOperation) {
                    this.displayResponse = (OfferDisplayOperation) jsonParser;
                    // An expanded response opens content when clicked, or the URL when it allows
                    // continuing, and otherwise does nothing; a non-expanded response counts as an
                    // offer activation.
                    if (displayResponse.isExpanded()) {
                        if (displayResponse.isClicked()) {
                            displayListener.onShowContent(displayResponse.getOrigin());
                        } else {
                            if (displayResponse.isContinue()) {
                                displayListener.onOpenUrl(displayResponse.getOrigin());
                            }
                        }
                    } else {
                        onOfferActivated(displayResponse);
                    }
                }
                break;
            case "RewardsBalanceSBAOperation":
                jsonParser = JSONParserResponse.getJSONParser(object);
                if (jsonParser instanceof RewardsBalanceOperation) {
                    balanceResponse = (RewardsBalanceOperation) jsonParser;

                    // A missing balance with an error, or a balance with no redeem URL, continues
                    // the walk; a balance with a redeem URL opens it and does not continue the
                    // walk.
                    if (balanceResponse.getBalance() == null && balanceResponse.hasError()) {
                        onBalanceLoaded(balanceResponse);
                    } else if (balanceResponse != null && (balanceResponse.getBalance() == null || (balanceResponse.getBalance() != null && balanceResponse.getBalance().getRedeemURL() == null))) {
                        setLoadingState(true);
                        onBalanceLoaded(balanceResponse);
                    } else if (balanceResponse != null && balanceResponse.getBalance() != null && balanceResponse.getBalance().getRedeemURL() != null) {
                        redeemListener.openRedeemUrl(balanceResponse.getBalance().getRedeemURL());

                        // After clearing, loadBalance sends nothing until setBalanceAccount is
                        // called again.
                        balanceAccount = null;
                    } else if (balanceAccount.isGetPointsUrl()
                            && balanceResponse.getBalance().getRedeemURL() == null
                            && !loadingIndicator.isLoading()) {
                        alertHelper.showError(getString(R.string.REWARDS_CENTER_ERROR));
                    }
                }
                break;
            case "TotalRewardsSBAOperation":
                jsonParser = JSONParserResponse.getJSONParser(object);
                if (jsonParser instanceof TotalRewardsOperation) {
                    TotalRewardsOperation totalRewardsOperation = (TotalRewardsOperation) jsonParser;
                    if (!totalRewardsOperation.hasError()) {
                        if (totalRewardsListener != null) {
                            totalRewardsListener.onTotalRewards(totalRewardsOperation.getTotalEarned());
                        }
                    } else {
                        alertHelper.showError(totalRewardsOperation.getErrorMessage());
                    }
                }
                // Runs after both success and error, so the balance walk starts whatever the
                // total-rewards result was; then the offers, which the total's request kept from
                // starting after the account list (one request runs at a time).
                selectFirstCard();
                startNextAccount(null);
                break;
        }
        return observerTag;
    }

    public void refreshView() {

        if (viewListener != null) {
            viewListener.onDataUpdated();
        }
    }

    public void setLoadingState(boolean state) {

        if (loadingListener != null) {
            loadingListener.setRefreshing(state);
        }
    }

    /**
     * Both listeners are optional; each is called only when set.
     */
    public void setLoadingAndRefresh(boolean state) {

        if (loadingListener != null) {
            loadingListener.showLoading(state);
        }

        if (viewListener != null) {
            viewListener.onLoadingStarted();
        }
    }

    /**
     * Picks the pending account first, else the queue head without removing it; optedInAccounts
     * must already exist.
     */
    public void startNextAccount(SimpleCashBackAccount lastAccount) {

        SimpleCashBackAccount account = pendingAccount;
        pendingAccount = null;
        if (account == null && optedInAccounts.size() > 0) {
            account = optedInAccounts.get(0);
        }

        if (account != null) {
            loadOffers(account);
        } else if (lastAccount == null) {
            setLoadingAndRefresh(true);
        }
    }

    public void requestOptIn(SimpleCashBackAccount account) {

        SimpleCashBackCardlyticsInformation cardlyticsInformation = account.getCardlyticsInformation();
        // An opt-in request is sent only when Cardlytics information exists and the account is not
        // yet opted in.
        if (cardlyticsInformation != null) {
            if (!cardlyticsInformation.isAccountOptedIn()) {
                this.optInResponse = new OptInAccountOperation(app, account);
                executeOperation(optInResponse);
            }
        }
    }

    public void removeAccount(SimpleCashBackAccount account) {

        optedInAccounts.remove(account);
        // Clearing the pending account stops a finished account from being loaded again.
        if (pendingAccount != null && pendingAccount.equals(account)) {
            pendingAccount = null;
        }
    }

    public void setDisplayListener(DisplayElementListener listen) {

        displayListener = listen;
    }

    public void setPendingAccount(SimpleCashBackAccount account) {

        // An account not in the queue is ignored, and the previous pending account stays.
        if (account == null) {
            pendingAccount = null;
        } else if (optedInAccounts.contains(account)) {
            pendingAccount = account;
        }
    }

    public void setRedeemListener(RedeemUrlListener listener) {

        redeemListener = listener;
    }

    public void setSelectedAccount(SimpleCashBackAccount account) {

        // Changing the account also clears the selected offer and the refreshing state; passing an
        // equal account keeps the current offer.
        if (selectedAccount == null && account != null || selectedAccount != null && !selectedAccount.equals(account)) {
            this.selectedAccount = account;
            setLoadingState(false);
            setSelectedOffer(null);
        }
    }

    public void setSelectedOffer(SimpleCashBackOffer offer) {

        // The offer changes only when it differs by equals, and the refreshing state is then
        // cleared.
        if (selectedOffer == null && offer != null || selectedOffer != null && !selectedOffer.equals(offer)) {
            this.selectedOffer = offer;
            setLoadingState(false);
        }
    }

    public interface ViewListener {

        public void onDataUpdated();

        public void onLoadingStarted();
    }

    public interface LoadingListener {

        public void showLoading(boolean loading);

        public void setRefreshing(boolean refreshing);
    }

    public interface TotalRewardsListener {

        public void onTotalRewards(Double totalEarned);
    }

    public interface DisplayElementListener {

        public void onShowContent(String url);

        public void onOpenUrl(String url);
    }

    public interface RedeemUrlListener {

        public void openRedeemUrl(String url);
    }
}
