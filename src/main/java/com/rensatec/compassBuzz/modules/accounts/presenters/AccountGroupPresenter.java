/*
 * Presenter for an account-group screen. It finds the selected account group through an
 * AccountListProcess, which it looks up from a tag in the saved state, and derives a label and an
 * analytics type code from that group. It also sums balances and starts side flows: bill payments,
 * transfers, deposit limits, the SSO apply-account flow, debit cards, alerts and marketing
 * campaigns. It implements the callback interfaces of the processes it creates, so their results
 * come back here and are passed on to AccountGroupView or the fragment navigator. Several fields
 * link calls together: accountTypeCode is written by getAccountTypeName and read by
 * openSubhomeDashboard, campaignActive and marketingCampaign feed startApplyAccount, and
 * ssoReturnPending is set by openBrowser and consumed by onResume. preferenceStore is never
 * assigned here and must be set from outside, as AccountGroupToolsInjector does.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.items.MarketingItem;
import com.rensatec.compassBuzz.marketing.process.DeepLinkingListProcess;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroup;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroupDefinition;
import com.rensatec.compassBuzz.model.marketing.CampaignList;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.modules.accounts.CardMoreInfoFragment;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.accounts.RequestNewDebitCardActivity;
import com.rensatec.compassBuzz.modules.accounts.process.AccountListProcess;
import com.rensatec.compassBuzz.modules.accounts.process.DebitCardProcess;
import com.rensatec.compassBuzz.modules.accounts.process.MoreInfoProcess;
import com.rensatec.compassBuzz.modules.accounts.process.MxAccountsProcess;
import com.rensatec.compassBuzz.modules.accounts.process.SsoTokenProcess;
import com.rensatec.compassBuzz.modules.alerts.AlertListFragment;
import com.rensatec.compassBuzz.modules.alerts.presenter.AlertsManagementSbaProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentCoordinator;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PaymentListProcess;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferPresenter;
import com.rensatec.compassBuzz.modules.deposits.DepositLimitsFragment;
import com.rensatec.compassBuzz.modules.deposits.process.DepositAccountsPresenter;
import com.rensatec.compassBuzz.modules.deposits.process.DepositLimitsProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticController;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AccountGroupPresenter extends BasePresenter
                                   implements BillPaymentCoordinator.CoordinatorListener,
                                              DepositAccountsPresenter.DepositView,
                                              DepositAccountsPresenter.DepositNavigationListener,
                                              MakeDomesticController.Callback,
                                              SsoTokenProcess.CampaignListener,
                                              MarketingItem.MarketingItemListener,
                                              AccountListProcess.AccountListener,
                                              DebitCardProcess.DebitCardCallback,
                                              DeepLinkingListProcess.DeepLinkingListener {

    private AccountGroupView         accountGroupView;
    private ListView                 accountListView;
    /**
     * Holds the coordinator from the latest startBillPaymentsFlow or resumeBillPaymentsFlow;
     * onManageAccountsChanged resumes the payment through it.
     */
    private BillPaymentCoordinator   billPaymentsPresenter;
    private MakeDomesticTransferProcess transfersPresenter;
    /**
     * Null until startDepositLimits runs, and refreshLimits does nothing while it is null.
     */
    private DepositAccountsPresenter depositLimitsPresenter;
    private SsoTokenProcess          applyAccountPresenter;
    private MoreInfoProcess          debitCardDetailsPresenter;
    private MarketingCampaign        marketingCampaign;
    private DeepLinkingListProcess   dplPresenter;

    /**
     * Set only by startBillPaymentsFlow and cleared by the first onManageAccountsChanged, so
     * resumeBillPayment runs at most once per start.
     */
    private boolean billPaymentsPending;
    private boolean ssoReturnPending  = false;
    /**
     * Only ever set to true, in onCampaignClick, and nothing shown sets it back to false. Once a
     * recent OAO start has been seen, every later non-DPL campaign click in this presenter takes
     * the OAO program.
     */
    private boolean oaoRecent;
    /**
     * Becomes true on a campaign click and is reset by every onResume, so only an apply flow
     * started from the click itself reports an active campaign.
     */
    private boolean campaignActive = false;

    /**
     * Package-visible so that AccountGroupToolsInjector can assign it; toggleExternalAccounts and
     * onCampaignClick read from it.
     */
    PreferencesStore preferenceStore;

    /**
     * Stays null when the saved state has no "AccountGroupFragment" tag. Some methods below check
     * for null first, but onAccountSelected(String, CompassAccount) and the debit-card branch of
     * onAccountSelected(CompassAccount) require it to be set.
     */
    private AccountListProcess accountListProcess;

    public AccountGroupPresenter(ActivityComponent activityComponent,
                                 Bundle savedState,
                                 AccountGroupView accountGroupView,
                                 ListView accountListView) {
        super(activityComponent, accountGroupView);
        this.accountGroupView = accountGroupView;
        this.accountListView = accountListView;

        // savedState must not be null, since getString is called on it directly. The tag is the
        // key under which sessionManager keeps the list process, and the cast assumes that process
        // is an AccountListProcess.
        String fragmentTag = savedState.getString("AccountGroupFragment");
        if (fragmentTag != null) {
            accountListProcess = (AccountListProcess) sessionManager.getProcess(fragmentTag);
        }
    }

    private void openSubhomeDashboard() {
        // accountTypeCode is set only as a side effect of getAccountTypeName. If no label was
        // resolved for a known type before this runs, string concatenation produces the section
        // name "null subhome".
        analyticsTracker.addSection("dashboard", accountTypeCode + " subhome");
        analyticsTracker.trackSubhome(accountListView);
    }

    private void startApplyAccount(InternalConstants.LoanProgram loanProgram,
                                   CompassAccount.CompassAccountType accountType) {
        matTracker.trackAction("ssoOAOApplyAccountSubhome");
        // A new SsoTokenProcess is built on each call. onResume2 runs before the listener is
        // attached and startFlow is called, and the flow receives the campaign state that is
        // current at that moment.
        applyAccountPresenter = new SsoTokenProcess();
        applyAccountPresenter.onResume2();
        applyAccountPresenter.setCampaignListener(this);
        applyAccountPresenter.startFlow(loanProgram, campaignActive, marketingCampaign, accountType,
                                        false);
    }

    private String accountTypeCode;

    public CompassAccountGroup getAccountGroup() {
        // Returns null when no list process was restored.
        return accountListProcess != null ? accountListProcess.getSelectedGroup() : null;
    }

    public String getAccountTypeLabel() {
        // Falls back to UNKNOWN when the group or its definition is missing. getAccountTypeName
        // has no case for UNKNOWN, so the label is then null and accountTypeCode keeps its
        // previous value.
        CompassAccountGroupDefinition.CompassAccountGroupType accountType =
            CompassAccountGroupDefinition.CompassAccountGroupType.UNKNOWN;
        CompassAccountGroup accountGroup = getAccountGroup();
        if (accountGroup != null) {
            CompassAccountGroupDefinition
                accountGroupDefinition =
                accountGroup.getAccountGroupDefinition();
            if (accountGroupDefinition != null) {
                accountType = accountGroupDefinition
                    .getAccountGroupType();
            }
        }
        return getAccountTypeName(accountType);
    }

    /**
     * Returns the account type label as a string for an {@link
     * CompassAccountGroupDefinition.CompassAccountGroupType}
     *
     * @param type the group account type
     *
     * @return the translated account type
     */
    public String getAccountTypeName(CompassAccountGroupDefinition.CompassAccountGroupType type) {
        String label = null;
        // Besides returning the label, each matched case also records the short analytics code
        // used by openSubhomeDashboard; for example, CREDIT yields the credit label and sets "cc".
        // Any type not listed returns null and leaves the code unchanged, and a null type throws
        // NullPointerException because Java cannot switch on null.
        switch (type) {
        case DEPOSIT:
            label = getStringRes(R.string.ACCOUNT_TYPE_DEPOSIT);
            accountTypeCode = "chk";
            break;
        case CD_AND_RETIREMENT:
            label = getStringRes(R.string.ACCOUNT_TYPE_CD_AND_RETIREMENT);
            accountTypeCode = "cd";
            break;
        case CREDIT:
            label = getStringRes(R.string.ACCOUNT_TYPE_CREDIT);
            accountTypeCode = "cc";
            break;
        case LOAN:
            label = getStringRes(R.string.ACCOUNT_TYPE_LOAN);
            accountTypeCode = "loans";
            break;
        case INVESTMENT:
            label = getStringRes(R.string.ACCOUNT_TYPE_INVESTMENT);
            accountTypeCode = "investment";
            break;
        }
        return label;
    }

    public double sumAvailableBalance(ArrayList<CompassAccount> accounts,
                                      CompassAccount.CompassAccountType accountType) {
        // A null list gives 0.0. Only accounts whose type is non-null and identical to accountType
        // are added. For example, with balances 100 and 50 of the requested type and 20 of another
        // type, the result is 150. A null accountType therefore always gives 0.0.
        double sumAvailableBalance = 0.0d;
        if (accounts == null) {
            return sumAvailableBalance;
        } else {
            for (CompassAccount account : accounts) {
                if (account.getAccountType() != null && account.getAccountType() == accountType) {
                    sumAvailableBalance += account.getAvailableBalanceAmount();
                }
            }
        }
        return sumAvailableBalance;
    }

    public double sumCumulativeBalance(ArrayList<CompassAccount> accounts,
                                       CompassAccount.CompassAccountType accountType) {
        // NaN balances of the matching type are skipped. The exception is a list with exactly one
        // element in total, where a NaN balance makes the result NaN. So [T:10, T:NaN] gives 10,
        // while [T:NaN] alone gives NaN.
        double sumCumulativeBalance = 0.0d;
        if (accounts == null) {
            return sumCumulativeBalance;
        } else {
            for (CompassAccount account : accounts) {
                if (account.getAccountType() != null && account.getAccountType() == accountType) {
                    double cumulativeBalance = account.getCumulativeBalance();
                    if (!Double.isNaN(cumulativeBalance)) {
                        sumCumulativeBalance += cumulativeBalance;
                    }
                    else if (accounts.size() == 1){
                        sumCumulativeBalance = cumulativeBalance;
                    }
                }
            }
        }
        return sumCumulativeBalance;
    }

    public boolean containsDescription(ArrayList<String> accountDescriptions,
                                       String accountDescription) {
        boolean containsDescription = false;
        // A null list gives false. The loop does not stop at the first match, but the result is
        // true as soon as any element equals the given description.
        if (accountDescriptions != null) {
            for (String description : accountDescriptions) {
                if (description.equals(accountDescription)) {
                    containsDescription = true;
                }
            }
        }
        return containsDescription;
    }

    public ArrayList<String> distinctDescriptions(ArrayList<CompassAccount> accounts) {
        // Keeps each description once, in the order it first appears; for example, descriptions A,
        // B, A give [A, B]. Each account scans the list built so far.
        ArrayList<String> accountDescription = new ArrayList<>();
        if (accounts != null) {
            for (CompassAccount account : accounts) {
                boolean
                    result =
                    containsDescription(accountDescription, account.getDescription());
                if (!result) {
                    accountDescription.add(account.getDescription());
                }
            }
        }
        return accountDescription;
    }

    public void startBillPaymentsFlow() {
        // The flag is raised before refreshAccounts so that the coordinator's later
        // onManageAccountsChanged callback can resume the payment.
        billPaymentsPending = true;
        PaymentListProcess listProcess = new PaymentListProcess();
        billPaymentsPresenter =
            new BillPaymentCoordinator(application, listProcess,
                                       this);
        billPaymentsPresenter.refreshAccounts();
    }

    public void startTransfersFlow() {
        // Only the transfer process is kept. The controller is not stored and reports back through
        // this presenter as its Callback.
        transfersPresenter = new MakeDomesticTransferProcess();
        new MakeDomesticController(application, transfersPresenter,
                                                                this).refreshAccounts();
    }

    public void resumeBillPaymentsFlow() {
        PaymentListProcess payMenuPresenter = new PaymentListProcess();
        // This replaces the stored coordinator but does not raise billPaymentsPending, so
        // onManageAccountsChanged resumes it only if an earlier start left the flag set.
        billPaymentsPresenter =
            new BillPaymentCoordinator(application,
                                                payMenuPresenter, this);

        billPaymentsPresenter.startManageAccounts();
    }

    public void startBusinessFlow() {
        // The business transfer presenter is created, refreshed and not kept in any field.
        BusinessTransferPresenter
            businessPresenter =
            new BusinessTransferPresenter(application, null, false, false, false,
                                                    null);
        businessPresenter.refresh();
    }


    @Override
    public void showLimitsDenied() {
        alertHelper.showError(StringUtils.formatWithUserName(
            getStringRes(R.string.DEPOSITS_LIMITS_ACCOUNT_NOT_AUTHORIZED)));
    }


    @Override
    public void refreshLimits() {
        // Does nothing before startDepositLimits. When no account is authorized, it shows the same
        // message as showLimitsDenied.
        if (depositLimitsPresenter != null) {
            boolean hasAuthorizedAccounts = depositLimitsPresenter.isLimitsAvailable();
            if (hasAuthorizedAccounts) {
                depositLimitsPresenter.loadAccounts();
            } else {
                alertHelper.showError(StringUtils.formatWithUserName(
                    getStringRes(R.string.DEPOSITS_LIMITS_ACCOUNT_NOT_AUTHORIZED)));
            }
        }
    }

    public void startDepositLimits() {
        // The local variable has the same name as the field, so the assignment below needs "this."
        // to store the DepositAccountsPresenter in the field. This presenter is passed twice, once
        // as the view and once as the navigation listener.
        DepositLimitsProcess depositLimitsPresenter = new DepositLimitsProcess();

        this.depositLimitsPresenter =
            new DepositAccountsPresenter(application, depositLimitsPresenter,
                                                                 this, this);
        this.depositLimitsPresenter.startFlow();
    }

    public void applySbaAccount(CompassAccount.CompassAccountType accountType) {
        startApplyAccount(InternalConstants.LoanProgram.SBA, accountType);
    }

    public void openAccountDetail(CompassAccount account) {
        // The state is tracked even when there is no list process to select the account on.
        matTracker.trackState("accountdetail");
        if (accountListProcess != null) {
            accountListProcess.selectAccount(account, false);
        }
    }


    public void openDebitCardRequest(DebitCard debitCard) {
        // The process is not stored. Its result arrives through onCardUpdated or the other
        // DebitCardCallback methods.
        DebitCardProcess debitCardProcess = new DebitCardProcess();
        debitCardProcess.onResume2();
        debitCardProcess.setCallback(this);
        debitCardProcess.loadDebitCardDetail(debitCard);
    }


    /**
     * The outside accounts (institutions) flow: the unread messages flag is the one
     * checkFinancialToolsTerms reads to pick it over plain financial tools.
     */
    public void openManageInstitutions() {
        sessionManager.setUnreadMessages(true);
        // The cast assumes the current activity is a MainActivity; any other activity throws
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) application.getCurrentActivity();
        mainActivity.checkFinancialToolsTerms();
    }

    public void returnToMainActivity() {
        // Marks home as selected in the session before the main activity resets its financial
        // tools state.
        sessionManager.setHomeSelected(true);
        MainActivity mainActivity = (MainActivity) application.getCurrentActivity();
        mainActivity.resetFinancialToolsState();
    }


    public void onAccountSelected(String accountType, CompassAccount account) {
        // Registers this presenter as the list process's account listener before the account is
        // selected. The accountType argument is not read, and accountListProcess must be non-null.
        sessionManager.setAccountSelected(true);
        accountListProcess.setAccountListener(this);
        openAccountDetail(account);
    }

    /**
     * Toggles whether external accounts are shown and reloads them.
     */
    public void toggleExternalAccounts() {
        // External accounts count as shown only when they are enabled and available;
        // the stored value becomes the opposite of that.
        boolean showExternal =
            preferenceStore.getBoolean(
                "com.rensatec.compass.storage.showExternalAccounts",
                true)
            && application.getExternalAccountsManager().getAccounts() != null;

        // For example, if the stored value is true and external accounts are present, showExternal
        // is true and false is stored. If the stored value is true but getAccounts() is null, true
        // is stored again.
        boolean showExternalToggled = !showExternal;
        // Both the list key and the action-bar key always receive the same value.
        preferenceStore.putBoolean("com.rensatec.compass.storage.showExternalAccounts",
                                        showExternalToggled);
        preferenceStore.putBoolean("com.rensatec.compass.storage.showExternalAccountsActionBar",
                                        showExternalToggled);

        if (showExternalToggled) {
            matTracker.trackAction("mxShowExtAccounts");
        } else {
            matTracker.trackAction("mxHideExtAccounts");
        }

        MxAccountsProcess accountsProcess = new MxAccountsProcess();
        // The reload happens regardless of the new value; on success the view refreshes and shows
        // its loading state, and on failure the error text is shown.
        accountsProcess.loadMxAccounts(new MxAccountsProcess.MxAccountsCallback() {
            @Override
            public void onAccountsLoaded(ArrayList<CompassAccount> accountObjects) {
                accountGroupView.refresh();
                accountGroupView.setLoading(true);
            }

            @Override
            public void onError(String error) {
                alertHelper.showError(error);
            }
        }, true, false);
    }

    public void showAlerts() {
        // The process tag is the fragment's tag, which links the alert list to this process.
        BaseProcess alertSelectionProcess = new AlertsManagementSbaProcess();
        alertSelectionProcess.onResume2();
        AlertListFragment alertListFragment = AlertListFragment.newInstance();
        fragmentNavigator.showFragmentWithTag(alertListFragment, alertSelectionProcess.getTag());
    }

    @Override
    public void onCampaignClick(MarketingCampaign campaign) {
        // The campaign is recorded before branching, so the apply flow started below receives
        // campaignActive as true together with this campaign.
        campaignActive = true;
        marketingCampaign = campaign;
        // DPL campaigns go through the deep-linking process, which answers through onDeepLinkUrl.
        // All other campaigns start the apply flow and are tracked in analytics.
        if (campaign.isDplCampaign()) {
            dplPresenter = new DeepLinkingListProcess();
            dplPresenter.onResume2();
            dplPresenter.setListener(this);
            dplPresenter.enqueueDeepLinking(campaign);
        } else {
            LastLoggedUser lastLoggedUser =
                LastLoggedUser.loadFromPersistence(application);
            // Both the started flag and its date are stored per user, under keys that end with the
            // last logged-in user's nickname.
            boolean
                oaoInitiated =
                preferenceStore
                    .getBoolean("oaoInitiated" + lastLoggedUser.getUserNickname(), false);
            if (oaoInitiated) {
                Date
                    oaoInitiatedDate3 =
                    preferenceStore.getDate(
                        "oaoInitiatedDate" + lastLoggedUser.getUserNickname());
                if (oaoInitiatedDate3 != null) {
                    long diff = Calendar.getInstance().getTime().getTime() -
                                oaoInitiatedDate3.getTime();
                    // The millisecond difference is divided by 86,400,000, which fits in an int,
                    // and the fraction is dropped. So 30.9 days counts as 30 and is recent, while
                    // 31 full days clears the flag. A stored date in the future gives a negative
                    // count, which also counts as recent.
                    int days = (int) (diff / (1000 * 60 * 60 * 24));
                    // An OAO start counts as recent for less than 31 days; older ones are cleared.
                    if (days < 31) {
                        oaoRecent = true;
                    } else {
                        preferenceStore.putBoolean(
                            "oaoInitiated" + lastLoggedUser
                                .getUserNickname(), false);
                    }
                }
            }
            if (oaoRecent) {
                startApplyAccount(InternalConstants.LoanProgram.OAO,
                                   CompassAccount.CompassAccountType.UNKNOWN);
            } else {
                startApplyAccount(InternalConstants.LoanProgram.SBA,
                                   CompassAccount.CompassAccountType.UNKNOWN);
            }
            String campaignCode;
            // get(0) requires the campaign to have at least one location list entry.
            String campaignParameter =
                String.valueOf(marketingCampaign.getLocationListType().get(0).getCampaignAdList());
            String campaignIsoCode = marketingCampaign.getCampaignCode();
            String campaignName = marketingCampaign.getName();
            String campaignSource = "";
            String campaignCta = "";
            //Set campaign dashboad
            campaignCode = campaignParameter + "::" + campaignIsoCode + ":" +
                           campaignName + ":" + campaignSource + ":" + campaignCta + ":";
            // The code has the form parameter::code:name::: with empty source and CTA values. For
            // example, P, C and N give "P::C:N:::".
            if (!StringUtils.isEmpty(campaignCode)) {
                analyticsTracker.trackInternalCampaign(campaignCode);
            }
        }
    }

    @Override
    public void onMlcStatusLoaded(boolean showSmlc, boolean showAds, boolean isCardBlockEnabled) {

    }

    @Override
    public void onCardUpdated(DebitCard card) {
        // The account for the details screen is looked up in the session's account list by the
        // card's account number. This presenter also listens for alerts from the details process.
        debitCardDetailsPresenter = new MoreInfoProcess();
        debitCardDetailsPresenter.onResume2();
        debitCardDetailsPresenter.setAccount(
            application.getSession().getAccountList().getAccountForAccountNumber(
                card.getAccount()));
        debitCardDetailsPresenter.setDebitCard(card);
        debitCardDetailsPresenter.setAlertsListener(this);
        Bundle bundle = new Bundle();
        // The completion flag and the process tag travel in the fragment's arguments, so the
        // fragment can find its process.
        bundle.putBoolean("DEBIL_CARD_DETAILS_COMPLETE", true);

        CardMoreInfoFragment
            cardMoreInfoFragment =
            CardMoreInfoFragment.newInstance(false, false);
        cardMoreInfoFragment.saveScreenId(bundle, debitCardDetailsPresenter.getTag());
        cardMoreInfoFragment.setArguments(bundle);

        fragmentNavigator.showFragment(cardMoreInfoFragment);
    }

    @Override
    public void onCardListLoaded(boolean noCards) {

    }

    public void refreshAccountGroup() {
        // Does nothing when no list process was restored.
        if (accountListProcess != null) {
            accountListProcess.refreshSelectedGroup();
        }
    }

    @Override
    public void onCloseClick() {
        MarketingSbaProcess
                marketingProcess =
                application.getMarketingProcess();
        if (marketingProcess != null) {
            marketingCampaign = marketingProcess.getCurrentCampaign();
            if (marketingCampaign != null) {
                marketingProcess.clearCampaign(marketingCampaign);
            }
        }
        accountGroupView.setLoading(true);
    }

    @Override
    public void onDeepLinkUrl(String url) {
        // The link is parsed first, and the accounts are refreshed afterwards.
        DeepLinkHandler.parseLink(url);
        accountGroupView.refreshAccounts();
    }

    @Override
    public void onLimitsError(String s) {
        alertHelper.showError(s);
    }


    @Override
    public void onDepositAccountsFound() {
        fragmentNavigator.showFragment(DepositLimitsFragment.newInstance());
    }

    @Override
    public void openBrowser(String ssoUrl) {
        // Recorded so that onResume can report the return from the SSO browser flow once.
        ssoReturnPending = true;
        accountGroupView.showMessage(ssoUrl);
    }

    @Override
    public void onRequestStarted() {

    }

    @Override
    public void onCardError() {

    }


    @Override
    public void openCampaignInApp(MarketingCampaign campaign, String ssoUrl) {

    }

    public MarketingItem.MarketingItemListener getMarketingItemListener() {
        // Returns this presenter itself, since it implements MarketingItemListener.
        return this;
    }

    @Override
    public void openCrmCampaign(MarketingCampaign marketingCampaign, String ssoUrl) {
        accountGroupView.showCampaign(marketingCampaign, ssoUrl);
    }

    @Override
    public void openAccountsList(String accountType) {

    }

    @Override
    public void onFinished() {

    }

    /**
     * refresh and setLoading, which are called on this view above, are not declared here and are
     * inherited through PresenterView.
     */
    public interface AccountGroupView extends PresenterView {

        void refreshAccounts();

        void showCampaign(MarketingCampaign campaign, String ssoUrl);

        void showMessage(String message);

        void showBundle(Bundle bundle);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        // Overload resolution picks the visit overload for this class's static type, so the
        // visitor injects this presenter's fields.
        visitor.visit(this);
    }

    @Override
    public void onViewReady() {
        // The view is refreshed and put into its loading state before the dashboard analytics are
        // queued.
        accountGroupView.refresh();
        accountGroupView.setLoading(true);
        // Deferred until the list view processes its message queue.
        accountListView.post(() -> openSubhomeDashboard());
    }

    @Override
    public void onManageAccountsChanged(boolean accountCreated) {
        // Resumes only after startBillPaymentsFlow, and only once; the accountCreated value does
        // not affect the outcome.
        if (billPaymentsPresenter != null && billPaymentsPending) {
            billPaymentsPending = false;
            billPaymentsPresenter.resumeBillPayment();
        }
    }

    @Override
    public void openOaoWebView(Bundle data) {
        accountGroupView.showBundle(data);
    }

    @Override
    public void onAccountSelected(CompassAccount createAccount) {
        // Nothing happens unless the session allows debit card requests. The activity is started
        // for a result with request code 518.
        if (sessionManager.isDebitCardRequestAllowed()) {
            Intent
                    intent =
                new Intent(activity,
                                    RequestNewDebitCardActivity.class);

            // Requires accountListProcess to be set; the extra carries its tag so that the
            // activity can find the process.
            intent.putExtra("RequestNewDebitCardActivity", accountListProcess.getTag());
            // Besides the process tag, the activity receives the account's key number, the account
            // itself and a flag saying it was opened from the dashboard.
            intent.putExtra("accountKey", createAccount.getKeyNumber());
            intent.putExtra("account", createAccount);
            intent.putExtra("fromDashboard", true);
            navigator.startActivityForResultSafely(intent, 518);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The SSO return is tracked once after openBrowser, and the flag is cleared before
        // tracking so that later resumes do not repeat it.
        if (ssoReturnPending) {
            ssoReturnPending = false;
            matTracker.trackAction("ssoOAOReturnToMobileApp");
        }

        campaignActive = false;
    }


}
