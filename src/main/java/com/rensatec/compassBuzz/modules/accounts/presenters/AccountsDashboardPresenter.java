/*
 * Coordinates the accounts dashboard screen. It creates short-lived process objects for account
 * lists, card details, card blocking, transfers, balance-transfer offers, the sign-up flow and
 * deep links, and each process reports back to this presenter through the listener interfaces it
 * implements. Lifecycle calls drive the flow: onViewReady builds the account list process and
 * registers for EventBus events, onResume refreshes and replays pending navigation, and onPause
 * unregisters. The navigation inputs are push-notification actions, search-help arguments and
 * DeepLinkHandler state, and they end in detail fragments or activities. Several methods use
 * accountListPresenter without a null check, so they must run after onViewReady.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.ui.items.IDExpiredItem;
import com.rensatec.compassBuzz.commons.ui.items.ImageBannerItem;
import com.rensatec.compassBuzz.commons.ui.items.MarketingItem;
import com.rensatec.compassBuzz.commons.ui.items.WidgetItem;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.marketing.process.DeepLinkingListProcess;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferOffer;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroup;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroupDefinition;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.model.notification.PendingAction;
import com.rensatec.compassBuzz.modules.accounts.AccountGroupFragment;
import com.rensatec.compassBuzz.modules.accounts.AccountListFragment;
import com.rensatec.compassBuzz.modules.accounts.AccountMoreInfoFragment;
import com.rensatec.compassBuzz.modules.accounts.CardLostStolenActivity;
import com.rensatec.compassBuzz.modules.accounts.CardMoreInfoFragment;
import com.rensatec.compassBuzz.modules.accounts.DisableSmsAlertsActivity;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.accounts.RequestNewDebitCardActivity;
import com.rensatec.compassBuzz.modules.accounts.TransactionListFragment;
import com.rensatec.compassBuzz.modules.accounts.process.AccountListProcess;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.accounts.process.DebitCardProcess;
import com.rensatec.compassBuzz.modules.accounts.process.LostStolenSBAProcess;
import com.rensatec.compassBuzz.modules.accounts.process.MoreInfoProcess;
import com.rensatec.compassBuzz.modules.accounts.process.SsoTokenProcess;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionListProcess;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.BankerDemoProcess;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferFragment;
import com.rensatec.compassBuzz.modules.balance_transfer.process.BalanceTransferProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentCoordinator;
import com.rensatec.compassBuzz.modules.deposits.DepositLimitsFragment;
import com.rensatec.compassBuzz.modules.deposits.process.DepositAccountsPresenter;
import com.rensatec.compassBuzz.modules.initafterlogin.process.InitAfterLoginSbaProcess;
import com.rensatec.compassBuzz.modules.oao.ApplyNewSelectorFragment;
import com.rensatec.compassBuzz.modules.search_help.SearchHelpActivity;
import com.rensatec.compassBuzz.modules.search_help.selectors.SearchHelpAccountSelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticController;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for the accounts dashboard.
 */
public class AccountsDashboardPresenter extends BasePresenter implements
        SsoTokenProcess.CampaignListener,
        AccountListProcess.AccountListener,
        DebitCardProcess.DebitCardCallback,
        LostStolenSBAProcess.LostStolenView,
        BalanceTransferProcess.OffersListener,
        DashboardProcess.DashboardCallback,
        DeepLinkingListProcess.DeepLinkingListener,
        IDExpiredItem.IdExpiredListener,
        WidgetItem.WidgetItemCallbacks,
        ImageBannerItem.CloseListener,
        MarketingItem.MarketingItemListener,
        BankerDemoProcess.DemoListener,
        AccountListProcess.PaymentListener,
        SearchHelpAccountSelectorFragment.AccountSelectionListener,
        InitAfterLoginSbaProcess.ProcessCallback,
        DepositAccountsPresenter.DepositView,
        DepositAccountsPresenter.DepositNavigationListener,
        BillPaymentCoordinator.CoordinatorListener,
        AccountListProcess.DetailView,
        MakeDomesticController.Callback {

    /**
     * Static, so it is shared by every presenter instance and outlives this one. In this class it
     * is only ever set to true, in onWarningUrlOpened, and never cleared.
     */
    public static boolean errorShown = false;
    /**
     * Static hand-off between two callbacks. onMessageActionHandled sets it only when the pending
     * message carries additional info. onMessageUpdated reads that info, parses it as a deep link
     * and then clears the flag.
     */
    public static boolean pendingAddtlInfo = false;

    /**
     * Callbacks the presenter sends to the hosting screen. onAccountsLoaded is called after
     * DeepLinkHandler has been given an account number and key, or a path has been popped, so the
     * view can carry on with that deep-link state.
     */
    public interface AccountsDashboardView extends PresenterView {

        void onTouchIdRequested();

        void onDashboardRefreshed();

        void onCheckRequested();

        void onAccountsLoaded();

        void onCampaignShown(MarketingCampaign campaign, String processName);

        void onMessageShown(String message);

        void onDashboardReset();

        void onBundleShown(Bundle bundle);

    }

    /**
     * Never assigned in this class, yet onCampaignClick reads the sign-up flags from it, so it
     * must be set before a campaign click that is neither deep-link nor balance-transfer.
     */
    PreferencesStore preferences;

    /**
     * Never assigned in this class, but onMxAccountsRetrieved calls refreshMenu on it, so it must
     * be set before that event arrives.
     */
    AccountMenuBuilder listPresenter;

    /** The arguments bundled. */
    private Bundle arguments;
    /** The account list presenter. */
    private AccountListProcess accountListPresenter;
    /** The card details presenter. */
    private MoreInfoProcess cardDetailsPresenter;
    /** The apply account presenter. */
    private SsoTokenProcess applyAccountPresenter;
    /** The account summary presenter. */
    private DashboardProcess accountSummaryPresenter;
    /** The debit transactions navigation flag. */
    private boolean navigateToDebitTransactions;
    /** The Balance transfer presenter. */
    private BalanceTransferProcess balanceTransferPresenter;
    /** The dashboard view. */
    private AccountsDashboardView view;
    /** The payment helper. */
    private BillPaymentCoordinator paymentHelper;
    /** The deep-linking presenter. */
    private DeepLinkingListProcess dplPresenter;
    /** The selected Marketing campaign for the Oao flow. */
    private MarketingCampaign marketingCampaign;
    /** The selected account . */
    private CompassAccount selectedAccount;

    /**
     * Snapshot of the list process's groups, taken in onViewReady and again in updateAccountGroups
     * before they are matched against the deep-link account type code.
     */
    private ArrayList<CompassAccountGroup> accountGroups;

    /** Whether the oao flow was initiated.*/
    private boolean oaoInitiated = false;
    /** The account type for oao flow.*/
    private String oaoAccountType;
    /**
     * Read only by onManageAccountsChanged, which resumes the bill payment and clears this flag
     * once, and only when paymentHelper is also set.
     */
    private boolean pendingLoginRefresh;
    /**
     * Replaced on every startTransferAction call. The controller built there gets it to preselect
     * the involved account.
     */
    private MakeDomesticTransferProcess transferHelper;
    /**
     * Set by openBrowser when the sign-up flow hands off to a browser. onResume uses it to track
     * the return to the app once and then clears it.
     */
    private boolean returningFromSso = false;
    /**
     * Set by openBlockCard. showLostStolenAddress reads it later to learn whether the card is
     * credit or debit and which keys and names to send.
     */
    private LostStolenSBAProcess blockCardPresenter;
    /**
     * Toggled by handlePendingNotification. See the comment inside that method for why calls
     * alternate.
     */
    private boolean pendingNotificationHandled = false;
    /**
     * refreshLimits acts only while this is non-null. It then reloads deposit accounts or shows
     * the not-authorized error.
     */
    private DepositAccountsPresenter depositLimitsPresenter;
    /**
     * One-shot flag. setRefreshing copies it into the TransactionListFragment bundle and clears
     * it. onAccountDetailError and resetState also clear it, so a later account opening does not
     * jump into management.
     */
    private boolean navigateToAccountManagement;
    /**
     * Released in onPause. Its callback is set to null first so no result reaches a paused
     * presenter.
     */
    private UserProfileInteractor userProfileInteractor;


    /**
     * Class constructor.
     *
     *
     * @param applicationDependencyDelegator a long lived
     *                                   {@link ActivityComponent}.
     * @param arguments a support {@link Bundle} of params
     *                  for the current session.
     * @param presenterView a short lived {@link PresenterView}.
     */
    @SuppressWarnings("unused")
    public AccountsDashboardPresenter(ActivityComponent applicationDependencyDelegator,
                                      Bundle arguments, AccountsDashboardView presenterView,
                                      RelativeLayout alaMenuContainer) {
        // The base presenter receives the component and view. The arguments bundle is kept because
        // handleSearchHelpNavigation reads and then strips its keys on later resumes.
        super(applicationDependencyDelegator, presenterView);
        this.arguments = arguments;
        this.view = presenterView;

    }

    /**
     * Opens the apply dashboard.
     *
     * @param loanReason the loan reason
     */
    private void openOaoApplyDashboard(InternalConstants.LoanProgram loanReason, CompassAccount.CompassAccountType compassAccountType) {
        // A fresh SsoTokenProcess is built on each call. onResume2 and the listener are set up
        // before startFlow, so any campaign callback from the flow finds this presenter ready. The
        // oaoInitiated and marketingCampaign fields must already be set by the caller,
        // onCampaignClick.
        matTracker.trackState("ssoOAOApplyDashboard");
        final boolean isEasyMock = false;
        applyAccountPresenter = new SsoTokenProcess();
        applyAccountPresenter.onResume2();
        applyAccountPresenter.setCampaignListener(this);
        applyAccountPresenter.startFlow(loanReason, oaoInitiated,
                marketingCampaign, compassAccountType, isEasyMock);
    }

    /**
     * The card may be a CompassAccount from the CC_TRANSACTION route or a DebitCard from the
     * DBC_TRANSACTION route. The process is told to load details, and the address it resolves
     * comes back through showLostStolenAddress.
     */
    private void openBlockCard(Object card){
        blockCardPresenter = new LostStolenSBAProcess();
        blockCardPresenter.onResume2();
        blockCardPresenter.setView(this);
        blockCardPresenter.loadCardDetails(card, true);
    }

    /**
     * Each call creates a new transfer helper and controller. refreshAccounts is left for last so
     * the account preselection is already in place when accounts load.
     */
    private void startTransferAction(PendingAction pendingAction) {
        transferHelper = new MakeDomesticTransferProcess();
        MakeDomesticController controller = new MakeDomesticController(
                application, transferHelper, this);
        
        // With the involved account's last four digits, the transfer opens on that account.
        // Otherwise only the account flag is set and the user picks one.
        if (pendingAction != null && pendingAction.getLastFourDigitsInvolvedAccount() != null) {
            transferHelper.setPhoneSelectedId(pendingAction.getLastFourDigitsInvolvedAccount());
        } else {
            transferHelper.setAccountFlag(true);
        }
        
        controller.refreshAccounts();
    }


    /**
     * Button handler for the no-eligible-accounts dialog. The apply selector opens only when which
     * equals 2 and the account type is not DEBIT_CARD. The debit-card dialog therefore never leads
     * to applying. The dialog is dismissed on every path.
     */
    private void onNoEligibleAccountResult(CompassAccount.CompassAccountType accountType, BaseBuzzDialogFragment dialog, int which, View v) {
        if (which == 2) {
            if (!accountType.equals(CompassAccount.CompassAccountType.DEBIT_CARD))
            {
                fragmentNavigator.addFragment(ApplyNewSelectorFragment.newInstance(false, true, DeepLinkHandler.getAccountTypeCode()));
            }
        }
        dialog.dismissDialog();
    }


    /**
     * Launch account selector.
     *
     */
    private void showAccountSelector(ArrayList<CompassAccount> mxAccounts, ArrayList<DebitCard> debitCards, CompassAccount.CompassAccountType type)
    {            
        // The selector reports the user's choice back to this presenter through the selection
        // listener methods. The type passed in can be null when openAccountSelector takes its
        // no-type branch.
        final SearchHelpAccountSelectorFragment selector = SearchHelpAccountSelectorFragment.newInstance();
        selector.setListener(this);
        selector.setAccounts(mxAccounts);
        selector.setDebitCards(debitCards);
        selector.setAccountType(type);
        selector.showDialog(activity.getSupportFragmentManager(), selector.getTag());
    }


    /**
     * Handle search help navigation - open account or navigate to transactions.
     */
    private void handleSearchHelpNavigation() {
        // The arguments are read in priority order: an account wins over a debit card, which wins
        // over the green-button flag. Only the first present input drives navigation.
        if (arguments != null) {
            CompassAccount account = (CompassAccount) arguments.getSerializable(
                    "CompassAccountSearchHelp");
            DebitCard debitCard = (DebitCard) arguments.getSerializable(
                    "DebitCardSearchHelp");
            boolean navigateToManageFlag = arguments.getBoolean("navigateManage", false);
            boolean navigateToTransactions = arguments.getBoolean("navigateTransactions", false);
            boolean navigateGreenButton = arguments.getBoolean("navigateGreenButton", false);
            // Defaults to an empty string, so startDemoOrApply always receives a non-null account
            // type.
            String oaoAccountTypeDemo = arguments.getString("oaoAccountType","");

            if (account != null) {
                // The manage flag is stored before openAccount, because setRefreshing reads it
                // when the detail callback arrives.
                navigateToAccountManagement = navigateToManageFlag;
                openAccount(account, false);
            } else if (debitCard != null) {
                // Stored before the card detail loads so onCardUpdated can add
                // navigateDebitTransactions to the card fragment bundle.
                navigateToDebitTransactions = navigateToTransactions;
                openDebitCardDetail(debitCard);
            } else if (navigateGreenButton) {
                startDemoOrApply(oaoAccountTypeDemo);
            }

            // Clear the arguments after use
            arguments.remove("CompassAccountSearchHelp");
            arguments.remove("DebitCardSearchHelp");
            arguments.remove("navigateManage");
            arguments.remove("navigateTransactions");
            arguments.remove("navigateGreenButton");
            arguments.remove("oaoAccountType");
        }
    }

    /**
     * Opens the account through the list process, then marks it as the secondary account and turns
     * on secondary use. openAccount itself is always called with isSecondary false here.
     */
    private void openAccountDetail(CompassAccount targetAccount) {
        openAccount(targetAccount, false);
        if (accountListPresenter != null) {
            accountListPresenter.setSecondaryAccount(targetAccount);
            accountListPresenter.setUseSecondary(true);
        }
    }

    /**
     * The debit-card case swaps in a no-option message and a single OK button, because the No
     * label is blank. The result handler also refuses to open the apply selector for that type.
     */
    private void showNoEligibleAccountsDialog(final CompassAccount.CompassAccountType accountType)
    {
        String lMessageNoAccs = application.getString(R.string.NO_ELIGIBLE_ACCOUNTS);
        String lYes = application.getString(R.string.YES);
        String lNo = application.getString(R.string.NO);

        // All account types except DEBIT_CARD keep the default message and the Yes and No labels.
        if (accountType.equals(CompassAccount.CompassAccountType.DEBIT_CARD))
        {
            lMessageNoAccs = application.getString(R.string.NO_ELIGIBLE_ACCOUNTS_NO_OPTION);
            lYes = application.getString(R.string.OK);
            lNo = "";
        }

        BuzzAlertDialogFragment dialogTerms = BuzzAlertDialogFragment.newInstance("",
                lMessageNoAccs, lYes, lNo, (baseBuzzDialogFragment, which, v) -> onNoEligibleAccountResult(accountType, baseBuzzDialogFragment, which, v));

        dialogTerms.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
    }

    /**
     * The account list reload is started first, then the view is refreshed and its loading state
     * is set.
     */
    private void refreshDashboard() {
        refreshAccountList();
        view.refresh();
        view.setLoading(true);
    }

    private void handlePendingNotification() {
        // The flag toggles on every call. The first call handles the pending action and sets it;
        // the next call only clears it, so the action is processed on alternate calls. onViewReady
        // and onResume both call this method, so the order of those two callbacks decides which
        // one does the work.
        if (!pendingNotificationHandled) {
            pendingNotificationHandled = true;
            // getPendingAction is dereferenced without a null check, so the navigator must always
            // hold an action object, even an empty one. A null or empty class name skips all
            // routing.
            String baseClassName = navigator.getPendingAction().getPendingClassName();

            if (baseClassName != null && !StringUtils.isEmpty(baseClassName)) {
                // All needed fields are copied into locals before resetPendingAction, because the
                // routing below still needs them after the navigator's action has been reset.
                final String category = navigator.getPendingAction().getCategory();
                final String accountLastFourDigits = navigator.getPendingAction().getLastFourDigitsInvolvedAccount();
                final String trackingValue = navigator.getPendingAction().getClick();
                final String notificationId = navigator.getPendingAction().getNotificationId();
                navigator.resetPendingAction();

                if (category != null) {
                    // A null category, or one not listed, only resets the pending action and
                    // navigates nowhere.
                    switch (category) {
                        case "SECURE_MESSAGE_RECEIVED":
                        case "PENDING_TRANSACTION":
                            // The class name is instantiated by reflection and cast to
                            // BaseFragment. It must name a BaseFragment subclass with a public
                            // no-argument constructor, or instantiation or the cast fails.
                            Fragment baseTargetFragment = Fragment.instantiate(activity, baseClassName);
                            fragmentNavigator.addFragment((BaseFragment) baseTargetFragment);
                            break;

                        case "CC_REMINDER":
                        case "CC_CREDIT_LIMIT":
                            // Both credit-card reminder categories need the last four digits and a
                            // non-null click value. A null click value does nothing, even when the
                            // card is found.
                            if (!StringUtils.isEmpty(accountLastFourDigits)) {
                                CompassAccount targetAccount = findCreditCardByLast4(accountLastFourDigits);

                                if (trackingValue != null) {
                                    switch (trackingValue) {
                                        case "CLICK_PAY_BALANCE":
                                            // Handle pay balance for both credit card notification types
                                            if (!StringUtils.isEmpty(notificationId)) {
                                                // A new pending action is built that keeps only the
                                                // notification id, the auth flag of the current
                                                // action, the last four digits, the category and the
                                                // click value. It replaces the current action so
                                                // that startTransferAction can read the digits back
                                                // from analytics.
                                                PendingAction pendingAction = new PendingAction(notificationId, null, null
                                                        , "com.rensatec.compassBuzz.modules.notification.notification_type", navigator.getPendingAction().isAuthRequired()
                                                        , accountLastFourDigits, null, category, trackingValue
                                                        , null, null, null, null, null);
                                                navigator.setPendingAction(pendingAction);
                                                startTransferAction(navigator.getPendingAction());
                                            }
                                            break;
                                        // Any click value other than pay-balance opens the
                                        // matching credit card's detail. An unknown card does
                                        // nothing.
                                        default:
                                            if (targetAccount != null) {
                                                openAccountDetail(targetAccount);
                                            }
                                            break;
                                    }
                                }
                            }
                            break;

                        // Unlike the reminder case, this route needs both a click value and a
                        // matched credit card before any action. A block-card click opens the lost
                        // or stolen flow for the card, and any other value opens its detail.
                        case "CC_TRANSACTION":
                            if (!StringUtils.isEmpty(accountLastFourDigits)) {
                                CompassAccount targetAccount = findCreditCardByLast4(accountLastFourDigits);
                                if (trackingValue != null && targetAccount != null) {
                                    switch (trackingValue) {
                                        case "CLICK_BLOCK_CARD":
                                            openBlockCard(targetAccount);
                                            break;
                                        default:
                                            openAccountDetail(targetAccount);
                                            break;
                                    }
                                }
                            }
                            break;

                        // The lookup goes through the account list's own last-four search, not
                        // findCreditCardByLast4. A deposit alert can therefore open an account of
                        // any type with those digits.
                        case "DEPOSIT_ALERT":
                            if (!StringUtils.isEmpty(accountLastFourDigits)) {
                                if (application.getCardsSource() != null 
                                    && application.getCardsSource().getAccountList() != null) {
                                    CompassAccount targetAccount = application.getCardsSource().getAccountList().getAccountForLastFourDigits(accountLastFourDigits);
                                    if (targetAccount != null) {
                                        openAccountDetail(targetAccount);
                                    }
                                }
                            }
                            break;

                        case "DBC_GENERIC":
                            if (!StringUtils.isEmpty(accountLastFourDigits)) {
                                // Cleared before loading so the card detail opens on its overview.
                                // A stale true left by an earlier route would send it into
                                // transactions.
                                navigateToDebitTransactions = false;
                                DebitCard debitCard = findDebitCardByLast4(accountLastFourDigits);
                                if (debitCard != null) {
                                    openDebitCardDetail(debitCard);
                                }
                            }
                            break;

                        // A block-card click opens the lost or stolen flow for the debit card. Any
                        // other click value sets the transactions flag that onCardUpdated consumes
                        // when the card detail arrives.
                        case "DBC_TRANSACTION":
                            if (!StringUtils.isEmpty(accountLastFourDigits)) {
                                DebitCard debitCard = findDebitCardByLast4(accountLastFourDigits);

                                if (trackingValue != null && debitCard != null) {
                                    switch (trackingValue) {
                                        case "CLICK_BLOCK_CARD":
                                            openBlockCard(debitCard);
                                            break;

                                        default:
                                            navigateToDebitTransactions = true;
                                            openDebitCardDetail(debitCard);
                                    }
                                }
                            }
                            break;

                        // Generic credit-card notifications open the matching card's detail
                        // whatever the click value is, and do nothing when no credit card has
                        // those digits.
                        case "CC_GENERIC":
                            if (!StringUtils.isEmpty(accountLastFourDigits)) {
                                CompassAccount targetAccount = findCreditCardByLast4(accountLastFourDigits);
                                if (targetAccount != null) {
                                    openAccountDetail(targetAccount);
                                }
                            }
                            break;

                        default:
                            break;
                    }
                }

            }
        } else {
            // Reset flag so we can handle it next time if needed
            pendingNotificationHandled = false;
        }
    }

    /**
     * Returns the first account whose type is CREDIT_CARD and whose last four digits match. It
     * returns null when the application, its cards source or the list is missing, or when nothing
     * matches. Other account types with the same digits are skipped.
     */
    private CompassAccount findCreditCardByLast4(String last4Digits) {
        if (application != null && application.getCardsSource() != null && application.getCardsSource().getAccountList() != null) {
            ArrayList<CompassAccount> accountsList = application.getCardsSource().getAccountList().getAccountsList();
            if (accountsList != null) {
                for (CompassAccount account : accountsList) {
                    if (account != null && account.getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD)
                            && account.getLast4digits() != null && account.getLast4digits().equals(last4Digits)) {
                        return account;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Walks every account's dashboard debit-card list and returns the first card whose last four
     * digits match, or null. Accounts with null or empty card lists are skipped, and duplicate
     * digits resolve to the earliest account in list order.
     */
    public DebitCard findDebitCardByLast4(String last4Digits) {
        if (application != null && application.getCardsSource() != null && application.getCardsSource().getAccountList() != null) {
            ArrayList<CompassAccount> accountsList = application.getCardsSource().getAccountList().getAccountsList();
            if (accountsList != null) {
                for (CompassAccount account : accountsList) {
                    if (account != null && account.getDebitCardsDashboardList() != null && !account.getDebitCardsDashboardList().isEmpty()) {
                        for (DebitCard card : account.getDebitCardsDashboardList()) {
                            if (card != null && card.getCardLastFour() != null && card.getCardLastFour().equals(last4Digits)) {
                                return card;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void setRefreshing(boolean isFromList) {

        // Stops the timer that openAccount started, so the detail load time is measured from
        // selection to this callback.
        matTracker.stopTimer("accountdetail");

        if (accountListPresenter != null && accountListPresenter.getCurrentAccount() != null)

        {
            // The transaction process is seeded with every list and paging key the list process
            // already holds, so the transaction screen continues from the loaded state rather than
            // fetching from scratch.
            final TransactionListProcess transactionListProcess = new TransactionListProcess(accountListPresenter.getTransactions(),
                    accountListPresenter.getDebitCardTransactions(), accountListPresenter.getAccountGroups(),
                    accountListPresenter.getCurrentAccount(), accountListPresenter.getTransactionsNextKey(),
                    accountListPresenter.getDebitCardNextKey(), accountListPresenter.getDebitCardKey(),
                    accountListPresenter.getCreditCardKey(), accountListPresenter.getNextPageKey(),
                    accountListPresenter.getCreditNextKey()
            );

            // The new process is resumed before its tag is handed to the fragment through
            // saveScreenId.
            transactionListProcess.onResume2();
            // Opened from the list, the deep-link path segment picks the screen: transactions
            // shows the transaction list, and manageaccount shows a more-info screen. Any other
            // segment opens nothing. When not opened from the list, the transaction list is always
            // shown.
            if (isFromList) {
                //Redirect to Account Transactions or Card More Info
                if (DeepLinkHandler.getCurrentPathSegment() != null && DeepLinkHandler.getCurrentPathSegment().equals("transactions")) {
                    final Bundle bundle = new Bundle();
                    
                    // Consumes the one-shot management flag. Clearing it here keeps the next
                    // account opening from also landing in management.
                    if (navigateToAccountManagement) {
                        bundle.putBoolean("navigateToAccountManagement", navigateToAccountManagement);
                        navigateToAccountManagement = false;
                    }
                    
                    final TransactionListFragment fragment = TransactionListFragment.newInstance();
                    fragment.saveScreenId(bundle, transactionListProcess.getTag());
                    fragment.setArguments(bundle);
                    fragmentNavigator.addFragment(fragment);

                    // External accounts get an extra success tracking state, which pairs with the
                    // error state in onAccountDetailError.
                    if (accountListPresenter.getCurrentAccount().isExternal()) {
                        matTracker.trackState("mxAccountDetailOk");
                    }
                } else if (DeepLinkHandler.getCurrentPathSegment() != null && DeepLinkHandler.getCurrentPathSegment().equals("manageaccount")) {
                    // A more-info process is created for every manageaccount link, but a fragment
                    // is added only for type codes CRC and MOR. Other codes create the process and
                    // show nothing.
                    cardDetailsPresenter = new MoreInfoProcess();
                    cardDetailsPresenter.onResume2();
                    cardDetailsPresenter.setAccount(accountListPresenter.getCurrentAccount());

                    if (DeepLinkHandler.getAccountTypeCode().equals("CRC")) {

                        Bundle bundle = new Bundle();

                        CardMoreInfoFragment infoFragment = CardMoreInfoFragment.newInstance(false, false);
                        infoFragment.saveScreenId(bundle, cardDetailsPresenter.getTag());
                        infoFragment.setArguments(bundle);
                        fragmentNavigator.addFragment(infoFragment);
                    } else if (DeepLinkHandler.getAccountTypeCode().equals("MOR")) {
                        final Bundle bundle = new Bundle();
                        AccountMoreInfoFragment mortgageMoreInfo = AccountMoreInfoFragment.newInstance(false);
                        mortgageMoreInfo.saveScreenId(bundle, cardDetailsPresenter.getTag());
                        mortgageMoreInfo.setArguments(bundle);
                        fragmentNavigator.addFragment(mortgageMoreInfo);
                    }
                }
            } else {
                final Bundle bundle = new Bundle();
                
                if (navigateToAccountManagement) {
                    bundle.putBoolean("navigateToAccountManagement", navigateToAccountManagement);
                    navigateToAccountManagement = false;
                }
                
                final TransactionListFragment fragment = TransactionListFragment.newInstance();
                fragment.saveScreenId(bundle, transactionListProcess.getTag());
                fragment.setArguments(bundle);
                fragmentNavigator.addFragment(fragment);

                if (accountListPresenter.getCurrentAccount().isExternal()) {
                    matTracker.trackState("mxAccountDetailOk");
                }
            }

        }
    }

    @Override
    public void hideDetail() {
        // Goes back to the group screen only when the list process has a selected group. The
        // fragment is tied to the list process by its tag.
        if (accountListPresenter != null && accountListPresenter.getSelectedGroup() != null) {
            final AccountGroupFragment nextFragment = AccountGroupFragment.newInstance();
            fragmentNavigator.addFragmentWithBundle(nextFragment, accountListPresenter.getTag());
        }
    }

    /**
     * Matches on last four digits across all account types and returns the first hit. It also
     * selects that account on the list process as secondary, so accountListPresenter must exist
     * whenever a match is found.
     */
    public CompassAccount findAccountByLast4(String last4Digits) {
        if (application != null && application.getCardsSource() != null && application.getCardsSource().getAccountList() != null) {
            ArrayList<CompassAccount> accountsList = application.getCardsSource().getAccountList().getAccountsList();
            if (accountsList != null) {
                for (CompassAccount account : accountsList) {
                    if (account != null && account.getLast4digits() != null && account.getLast4digits().equals(last4Digits)) {
                        accountListPresenter.selectAccount(account, true);
                        return account;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same scan as findAccountByLast4 but on the key number. A match is selected on the list
     * process as secondary before it is returned.
     */
    public CompassAccount findAccountByKeyNumber(String keyNumber) {
        if (application != null && application.getCardsSource() != null && application.getCardsSource().getAccountList() != null) {
            ArrayList<CompassAccount> accountsList = application.getCardsSource().getAccountList().getAccountsList();
            if (accountsList != null) {
                for (CompassAccount account : accountsList) {
                    if (account != null && account.getKeyNumber() != null && account.getKeyNumber().equals(keyNumber)) {
                        accountListPresenter.selectAccount(account, true);
                        return account;
                    }
                }
            }
        }
        return null;
    }
    
    @Override
    public void onRemoveMessage(InternalConstants.ConflictAction conflictAction,
                                 Integer inquiryId) {
        // Passes the conflict choice and inquiry id to the list process. It has no null check, so
        // it must run after onViewReady.
        accountListPresenter.requestUmgUpdate(conflictAction, inquiryId);
    }

    @Override
    public void showLimitsDenied() {
        super.alertHelper.showError(StringUtils.formatWithUserName(getStringRes(R.string.DEPOSITS_LIMITS_ACCOUNT_NOT_AUTHORIZED)));
    }

    @Override
    public void onAccountSelected(CompassAccount account) {
        final String currentSegment = DeepLinkHandler.getCurrentPathSegment();
        // The two easy-payment segments start the payment flow and ignore the chosen account. Any
        // other segment stores the account's last four digits and key in DeepLinkHandler for the
        // view to continue with.
        boolean isEasyPayment = "pptstart".equals(currentSegment);
        boolean isEasyPaymentTo = "pptstartto".equals(currentSegment);

        if (isEasyPayment || isEasyPaymentTo) {
            startEasyPayment();
        } else {
            DeepLinkHandler.setAccountNumber(account.getLast4digits());
            DeepLinkHandler.setAccountKey(account.getKeyNumber());
            view.onAccountsLoaded();
        }
    }
    
    @Override
    public void onTouchIdClicked() {

        // Touch ID is requested only while the session is active. Otherwise the click is ignored.
        if (sessionManager.isSessionActive()) {
            view.onTouchIdRequested();
        }
    }

    @Override
    public void showLostStolenAddress(String address) {
        final Intent intent = new Intent(activity, CardLostStolenActivity.class);
        // Credit cards send the account key, nickname and address. Debit cards send the card key,
        // display name, the session user's name and the address. Both send the process tag under
        // processId so the activity can reach the block-card process.
        if (blockCardPresenter.getAccountType() == CardMoreInfoPresenter.CREDIT_CARD_TYPE) {
            intent.putExtra("processId", blockCardPresenter.getTag());
            intent.putExtra("CARD_KEY", blockCardPresenter.getAccount().getKeyNumber());
            intent.putExtra("CARD_NAME", blockCardPresenter.getAccount().getNickname());
            intent.putExtra("CARD_ADDRESS", address);
            intent.putExtra("typeCard", CardMoreInfoPresenter.CREDIT_CARD_TYPE);
        } else {
            intent.putExtra("processId", blockCardPresenter.getTag());
            intent.putExtra("CARD_KEY", blockCardPresenter.getDebitCard().getCardKey());
            intent.putExtra("CARD_NAME", blockCardPresenter.getDebitCard().getCardDisplayName());
            intent.putExtra("USER_NAME", sessionManager.getUser().getUsername());
            intent.putExtra("CARD_ADDRESS", address);
            intent.putExtra("typeCard", CardMoreInfoPresenter.DEBIT_CARD_TYPE);
        }
        navigator.startActivityForResultSafely(intent, 708);
    }

    @Override
    public void hideLoading() {
        // Clears the session's dashboard-pending flag before updating the view's loading state.
        sessionManager.setDashboardPending(false);
        view.setLoading(true);
    }

    public void startDemoOrApply(String accountType) {
        // Stored first because, in demo mode, onDemoStart opens the selector later with this value
        // rather than a parameter.
        oaoAccountType = accountType;
        if (sessionManager.isDemoMode()) {
            // In demo mode a demo deposit request is made with the biometric helper's session id.
            // Its listener callback, onDemoStart, opens the apply selector. Outside demo mode the
            // selector opens at once.
            BankerSession bankerSession = application.getBiometricHelper();
            BankerDemoProcess demoProcess = new BankerDemoProcess();
            demoProcess.onResume2();
            demoProcess.setDemoListener(this);
            demoProcess.requestDeposit(bankerSession.getSessionId(), "startDemo");

        } else {
            fragmentNavigator.addFragment(ApplyNewSelectorFragment.newInstance(false, true,accountType));
        }
    }

    @Override
    public void onMessageActionHandled() {
        // Both the pending message and its additional info must exist. onMessageUpdated reads
        // them later, relying on this static flag.
        if (sessionManager.getPendingMessage() != null && sessionManager.getPendingMessage().getAddtlInfo() != null )
        {
            pendingAddtlInfo = true;
            onRemoveMessage(InternalConstants.ConflictAction.SKIP, sessionManager.getPendingMessage().getCmid());

        }

    }

    /**
     * The detail timer starts even when the list process is missing. In that case nothing is
     * selected and the timer is not stopped by this path. Otherwise the result comes back through
     * setRefreshing or onAccountDetailError.
     */
    public void openAccount(CompassAccount targetAccount, boolean isSecondary) {
        matTracker.startTimer("accountdetail");
        if (accountListPresenter != null) {
            accountListPresenter.setDetailView(this);
            accountListPresenter.selectAccount(targetAccount, isSecondary);
        }
    }

    public void openDebitCardDetail(DebitCard targetCard)
    {
        // A new debit card process per call, with this presenter as callback. Success arrives in
        // onCardUpdated and failure in onCardError.
        final DebitCardProcess debitCardProcess = new DebitCardProcess();
        debitCardProcess.onResume2();
        debitCardProcess.setCallback(this);
        debitCardProcess.loadDebitCardDetail(targetCard);

    }


    public void logoutToLogin() {
        // Forces login session to expire:
        sessionManager.setSessionExpired(true);
        // Each of these session flags is changed before the activity is told to re-check terms, so
        // the activity sees a logged-out session. The activity must be a MainActivity or the cast
        // fails.
        sessionManager.setUserLoggedIn(false);
        sessionManager.setSessionData(null);
        sessionManager.setForceLogin(true);
        sessionManager.setAuthenticated(false);
        ((MainActivity) activity).checkFinancialToolsTerms();
    }

    @Override
    public void onFinished() {
        // The process has finished, so the view is asked to reset the dashboard.
        view.onDashboardReset();
    }

    public void openDisableSmsAlerts() {
        final Intent intent = new Intent(activity, DisableSmsAlertsActivity.class);
        // The list process tag is passed so the opened activity can reach the same list process.
        // accountListPresenter must exist here.
        intent.putExtra("processId", accountListPresenter.getTag());
        navigator.startActivityForResultSafely(intent, 720);
    }

    @Override
    public void setReminderEnabled(boolean autoLinked) {
        // When the reminder was auto-linked nothing more is needed. Otherwise the list process, if
        // present, requests the mobile update. The view's loading state is set in both cases.
        if (autoLinked) {
            // We're done; do nothing.
        } else {
            // We need to update dlMobile
            AccountListProcess presenter = accountListPresenter;
            if (presenter != null) {
                presenter.requestUpdateDlMobile();
            }
        }

        view.setLoading(true);
    }

    public void openAccountManagement(CompassAccount targetAccount) {
        // The managing flag is set and this presenter is registered as account listener before the
        // account opens, so onManageAccountsChanged can react to changes made in management.
        sessionManager.setManagingAccount(true);
        accountListPresenter.setAccountListener(this);
        openAccount(targetAccount, false);

    }
    @Override
    public void onCardUpdated(DebitCard debitCard) {
        // The card's owning account is resolved from the account number stored on the card. The
        // cards source and its account list must be loaded, since they are read without null
        // checks.
        CompassAccount account;
        final Bundle bundle = new Bundle();
        cardDetailsPresenter = new MoreInfoProcess();
        cardDetailsPresenter.onResume2();
        account = application.getCardsSource().getAccountList().getAccountForAccountNumber(debitCard.getAccount());
        cardDetailsPresenter.setAccount(account);
        cardDetailsPresenter.setDebitCard(debitCard);
        cardDetailsPresenter.setAlertsListener(this);
        // The bundle is filled before saveScreenId and setArguments, and the same bundle object is
        // used throughout, so the navigateDebitTransactions key added below still reaches the
        // fragment.
        bundle.putBoolean("DEBIL_CARD_DETAILS_COMPLETE", true);

        final CardMoreInfoFragment fragment = CardMoreInfoFragment.newInstance(false, false);
        fragment.saveScreenId(bundle, cardDetailsPresenter.getTag());

        // Consumes the one-shot transactions flag set by the DBC_TRANSACTION route or search help,
        // so only this card opening jumps into transactions.
        if (navigateToDebitTransactions) {
            navigateToDebitTransactions = false;
            bundle.putBoolean("navigateDebitTransactions", true);
        }
        fragment.setArguments(bundle);
        fragmentNavigator.addFragment(fragment);
    }

    @Override
    public void onDebitCardSelected(DebitCard debitCard) {
        // A debit card selection is stored as the card's last four digits plus the owning account
        // key, the same way onAccountSelected stores an account, and then the view continues.
        DeepLinkHandler.setAccountNumber(debitCard.getCardLastFour());
        DeepLinkHandler.setAccountKey(debitCard.getAccountKey());
        view.onAccountsLoaded();

    }
    
    public void openSearchHelp(boolean openWithMic) {
        // The microphone extra is added only when asked for. The activity is started through the
        // application's message displayer, not the navigator.
        Intent searchIntent = new Intent(activity, SearchHelpActivity.class);
        if (openWithMic) {
            searchIntent.putExtra("startMicrophone", true);
        }
        application.getMessageDisplayer().startActivityForResultSafely(searchIntent, 243);
    }
    
    @Override
    public void onCloseClick() {
        // Clears the repository's current campaign when the banner is closed. A missing repository
        // is skipped, and the view's loading state is set either way.
        MarketingSbaProcess sbaRepository = application.getCardRepository();
        if (sbaRepository != null) {
            sbaRepository.setCurrentCampaign(null);
        }
        view.setLoading(true);
    }

    public void startEasyPayment() {
        matTracker.startTimer("easypt");
        // The segment decides how the controller is primed. For pptstartto the deep-link account
        // type becomes the selected type and the account flag is set, and for pptstart it becomes
        // the account type. Any other segment, for example when a loan deep link reaches here from
        // openAccountSelector, refreshes accounts with neither set.
        final String currentSegment = DeepLinkHandler.getCurrentPathSegment();
        final boolean isEasyPayment = "pptstart".equals(currentSegment);
        final boolean isEasyPaymentTo = "pptstartto".equals(currentSegment);

        CompassAccount.CompassAccountType accountType = DeepLinkHandler.getAccountType();

        // No transfer helper is passed. The second boolean is isEasyPaymentTo, so the controller
        // knows which easy-payment direction it serves.
        MakeDomesticController controller = new MakeDomesticController(application, null,
                this, false, isEasyPaymentTo, false);

        if (isEasyPaymentTo)
        {
            controller.setSelectedType(accountType);
            controller.setAccountFlag(true);
        }
        else if (isEasyPayment)
        {
            controller.setAccountType(accountType);
        }

        controller.refreshAccounts();
    }

    @Override
    public void showOffers(ArrayList<BalanceTransferOffer> balanceTransferOffers) {
        final BalanceTransferFragment balanceTransferFragment = BalanceTransferFragment.newInstance();
        // When no reference was set, as on the campaign-click path, the key number of the account
        // chosen earlier is used. The fragment gets the process tag under the key processID.
        if (balanceTransferPresenter.getTransferReference() == null) {
            balanceTransferPresenter.setTransferReference(selectedAccount.getKeyNumber());
        }
        final Bundle bundle = new Bundle();
        bundle.putString("processID", balanceTransferPresenter.getTag());
        balanceTransferFragment.setArguments(bundle);
        fragmentNavigator.addFragment(balanceTransferFragment);
    }
    
    public void reloadAccounts() {
        // Requests the mobile update on the list process. This is not the same call as
        // refreshAccountList, which calls reloadAccounts. accountListPresenter must exist.
        accountListPresenter.requestUpdateDlMobile();
    }

    public void setNavigateToAccountManagement(boolean navigateToAccountManagement) {
        this.navigateToAccountManagement = navigateToAccountManagement;
    }

    //Observer for Account Detail
    public void onAccountDetailError(String title) {
        // Clears the management flag so a failed detail does not leave a pending jump for the next
        // account.
        navigateToAccountManagement = false;
        if (accountListPresenter != null && accountListPresenter.getCurrentAccount() != null && accountListPresenter.getCurrentAccount().isExternal()) {
            matTracker.trackState("mxAccountDetailError");
        }
        matTracker.stopTimer("accountdetail");
        // Shows the failure title as an error only when the account list fragment flagged a
        // pending refresh, and then clears that flag. In every other case an informational
        // empty-list message is shown.
        if (AccountListFragment.refreshPending) {
            super.alertHelper.showError(title);
            AccountListFragment.refreshPending = false;
        }else {
            super.alertHelper.showInfo(getStringRes(R.string.INTERNATIONAL_TRANSFERS_LIST_VIEW_EMPTY));

        }
    }
    
    @Override
    public void onDeepLinkUrl(String code) {
        // The code is parsed into DeepLinkHandler's static state, then MainActivity acts on it.
        // The activity must be a MainActivity.
        DeepLinkHandler.parseLink(code);

        MainActivity mainActivity = (MainActivity)activity;
        mainActivity.handlePendingDeepLink();
    }

    public void selectAccountInList(CompassAccount targetAccount) {
        if (accountListPresenter != null) {
            // Selects the account as primary, not secondary, and does nothing before onViewReady.
            accountListPresenter.selectAccount(targetAccount, false);
        }
        
    }
    
    @Override
    public void onCloseDialogConfirmed() {
        // Turns off the Touch ID widget in secure storage, then has the view refresh the
        // dashboard. onClose writes the same key but only updates the loading state.
        application.getSecureStorage().putBoolean("com.rensatec.compass.storage.showTouchIdWidget", false);
        view.onDashboardRefreshed();
    }

    @Override
    public void onCardError() {
        // Drops the transactions flag after a card failure, so a later successful card opening
        // does not jump into transactions.
        navigateToDebitTransactions = false;
    }

    
    public void openAccountSummary() {
        // A new summary process each call. Its loadAccountList results come back through this
        // presenter's dashboard callbacks.
        accountSummaryPresenter = new DashboardProcess();
        accountSummaryPresenter.onResume2();
        accountSummaryPresenter.setCallback(this);
        accountSummaryPresenter.loadAccountList();
    }
    
    public void openBalanceTransferForAccount(String referenceNumber) {
        CompassAccountList accountsList;
        // Works on a copy of the account list, so the source list is not touched by this lookup.
        if (application.getCardsSource() != null && application.getCardsSource().getAccountList() != null
                && application.getCardsSource().getAccountList().getAccountsList() != null) {
            ArrayList<CompassAccount> sortedAccounts = new ArrayList<>(application.getCardsSource().getAccountList().getAccountsList());
            accountsList = new CompassAccountList(sortedAccounts);
        } else {
            accountsList = new CompassAccountList(null);
        }

        // Reset first so an offer process from an earlier account is never reused. If no key
        // matches, the method returns with nothing requested.
        balanceTransferPresenter = null;
        for (final CompassAccount account : accountsList.getAccountsList()) {
            // The match ignores case, so a reference of abc finds key ABC. The loop does not stop
            // at the first hit, so when several accounts match, the last one becomes
            // selectedAccount and owns the process.
            if (account.getKeyNumber().equalsIgnoreCase(referenceNumber)) {
                selectedAccount = account;
                balanceTransferPresenter = new BalanceTransferProcess(account);
            }
        }

        if (balanceTransferPresenter == null) {
            return;
        }
        // The reference is set explicitly here, so showOffers keeps it and does not fall back to
        // selectedAccount's key.
        balanceTransferPresenter.onResume2();
        balanceTransferPresenter.setOffersListener(this);
        balanceTransferPresenter.setTransferReference(referenceNumber);
        balanceTransferPresenter.requestOffers(referenceNumber);
    }
    
    public void updateAccountGroups() {
        // Nothing happens before onViewReady or without a deep-link account type code.
        if (accountListPresenter != null && DeepLinkHandler.getAccountTypeCode() != null) {
            accountGroups = accountListPresenter.getAccountGroups();

            String account = DeepLinkHandler.getAccountTypeCode();
            String name = null;
            // Maps the deep-link code to a group type: CHK, SAV and MMK give DEPOSIT, CDA gives
            // CD_AND_RETIREMENT, CRC gives CREDIT, and LOA gives LOAN. Any other code leaves name
            // null, so no group is selected below.
            switch (account){
                case "CHK" :
                case "SAV" :
                case "MMK" :
                    name = CompassAccountGroupDefinition.CompassAccountGroupType.DEPOSIT.name();
                    break;
                case "CDA" :
                    name = CompassAccountGroupDefinition.CompassAccountGroupType.CD_AND_RETIREMENT.name();
                    break;
                case "CRC" :
                    name = CompassAccountGroupDefinition.CompassAccountGroupType.CREDIT.name();
                    break;
                case "LOA" :
                    name = CompassAccountGroupDefinition.CompassAccountGroupType.LOAN.name();
                    break;
            }
            
            if (accountGroups != null) {
                for (final CompassAccountGroup accountGroup : accountGroups) {

                    final CompassAccountGroupDefinition accountGroupDefinition = accountGroup.getAccountGroupDefinition();
                    final CompassAccountGroupDefinition.CompassAccountGroupType accountGroupType = accountGroupDefinition != null ? accountGroupDefinition.getAccountGroupType() : null;

                    // Empty groups are skipped even when their type matches. If several non-empty
                    // groups share the type, each is tracked and selected in turn and the last one
                    // stays selected.
                    if (accountGroup.getGroupAccountsList() != null && !accountGroup.getGroupAccountsList().isEmpty()) {
                        if (name != null && accountGroupType != null && accountGroupType.name().equalsIgnoreCase(name)) {
                            CompassAccountGroupDefinition.CompassAccountGroupType compassAccountGroupType = accountGroup.getAccountGroupDefinition().getAccountGroupType();

                            switch (compassAccountGroupType) {
                                case DEPOSIT:
                                    matTracker.trackState("checkingdashboard");
                                    break;
                                case CD_AND_RETIREMENT:
                                    matTracker.trackState("cdretdashboard");
                                    break;
                                case CREDIT:
                                    matTracker.trackState("creditdashboard");
                                    break;
                                case LOAN:
                                    matTracker.trackState("loandashboard");
                                    break;
                                default:
                                    break;
                            }

                            accountListPresenter.selectGroup(accountGroup);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDepositAccountsFound() {
        // Opens the deposit limits screen once the deposit accounts are found.
        final DepositLimitsFragment depositLimitsFragment = DepositLimitsFragment.newInstance();
        fragmentNavigator.addFragment(depositLimitsFragment);
    }


    
    public void refreshAccountList() {
        // Reloads the account list.
        AccountListProcess presenter = accountListPresenter;
        if (presenter != null) {
            presenter.reloadAccounts();
        }
    }

    @Override
    public void onMessageUpdated() {

        if (AccountsDashboardPresenter.pendingAddtlInfo) {
            // Only the part before the first separator is parsed. Additional info of X|Y parses X
            // and ignores Y, while text without a separator is parsed whole. The pending message
            // and its info are read without null checks, relying on onMessageActionHandled having
            // checked them when it set the flag.
            if(sessionManager.getPendingMessage().getAddtlInfo().contains("|")){
                String word = sessionManager.getPendingMessage().getAddtlInfo();
                String seperators = "\\|";
                String[] splitted = word.split(seperators);
                ArrayList<String> list = new ArrayList<String>(Arrays.asList(splitted));
                String logmessage = "String after Splitting: "+ list;
                DeepLinkHandler.parseLink(list.get(0));
            }else {
                DeepLinkHandler.parseLink(sessionManager.getPendingMessage().getAddtlInfo());
            }

            // A parsed in-app path has its next segment popped before the view continues. The
            // static flag is cleared last so one message is handled once.
            if(DeepLinkHandler.getPath()!=null) {
                DeepLinkHandler.popPathSegment();
            }
            view.onAccountsLoaded();
            AccountsDashboardPresenter.pendingAddtlInfo = false;
        }else {
            view.setLoading(true);
        }

    }
    
    @Override
    public void openBrowser(String code) {
        // Marks the browser hand-off so the next onResume records the return from the sign-up
        // flow.
        returningFromSso = true;
        view.onMessageShown(code);
    }
        
    @Override
    public void onManageAccountsChanged(boolean isAccountListRefreshed) {
        // Bill payment resumes only when a payment helper exists and a login refresh was pending.
        // The flag is cleared first so the resume runs once.
        if (paymentHelper != null && pendingLoginRefresh) {
            pendingLoginRefresh = false;
            paymentHelper.resumeBillPayment();
        }        
    }

    @Override
    public void onProcessDone() {
        // Marks login as no longer pending and finished, then stores the login date cut to the
        // start of the day for the session user. Two logins on the same day therefore store the
        // same date.
        application.getBootstrapper().setLoginPending(false);
        application.getBootstrapper().setLoginFinished(true);
        application.getSecureStorage().saveLoginDate(sessionManager.getUser().getUserId(), DateUtils.startOfDay(Calendar.getInstance().getTime()));
        view.setLoading(true);
    }
    
    public void showMessage(String message) {
        super.alertHelper.showError(message);        
    }

    @Override
    public void onDemoStart() {
        // Uses the account type saved by startDemoOrApply, so a demo started there opens the
        // selector for the same type.
        fragmentNavigator.addFragment(ApplyNewSelectorFragment.newInstance(false, true, oaoAccountType));
    }

    @Override
    public void updateId() {

            // Asks the view to start the check it handles for the expired-ID banner.
            view.onCheckRequested();

    }
    @Override
    public void onWarningUrlOpened(String dplUrl) {
        // Sets the static flag before parsing. A parsed in-app path pops a segment and lets the
        // view continue, an external URL is opened instead, and a link that is neither does
        // nothing more.
        errorShown = true;
        DeepLinkHandler.parseLink(dplUrl);
        if(DeepLinkHandler.getPath()!=null) {
            DeepLinkHandler.popPathSegment();
            view.onAccountsLoaded();
        } else if (DeepLinkHandler.isExternalUrl()) {
            navigator.openUrl(DeepLinkHandler.getUrl());
        }
    }

    public void onAccountSelectedFromList(CompassAccount targetAccount) {
        // Opens the debit card request only when the session allows it. The list process tag is
        // sent under an extra named after the activity, together with the account key and the
        // account itself.
        if (sessionManager.canRequestDebitCard())
        {
            final Intent intent = new Intent(activity, RequestNewDebitCardActivity.class);
            intent.putExtra("RequestNewDebitCardActivity", accountListPresenter.getTag());
            intent.putExtra("accountKey", targetAccount.getKeyNumber());
            intent.putExtra("account",targetAccount);
            intent.putExtra("fromDashboard", true);
            navigator.startActivityForResultSafely(intent, 518);
        }

    }

    @Override
    public void openOaoWebView(Bundle bundle) {
        // Hands the sign-up web view bundle straight to the view.
        view.onBundleShown(bundle);
    }

    @Override
    public void onClose() {
        // Turns off the Touch ID widget in secure storage, the same key as onCloseDialogConfirmed,
        // but only updates the loading state.
        application.getSecureStorage().putBoolean("com.rensatec.compass.storage.showTouchIdWidget", false);
        view.setLoading(true);
    }

    /**
     * Delivered by EventBus on the main thread, and only between onViewReady's register and
     * onPause's unregister. The payload is ignored. The dashboard reloads and the menu refreshes,
     * so listPresenter must be set by then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMxAccountsRetrieved(ArrayList<CompassAccount> ignored) {
        refreshDashboard();
        listPresenter.refreshMenu();
    }

    @Override
    public void onViewReady() {
        // EventBus rejects registering the same subscriber twice, so every onViewReady must be
        // matched by an onPause before it runs again.
        EventBus.getDefault().register(this);
        // The list process starts with no group and no account, and its detail view and payment
        // listener are set before onResume2. Replacing it here drops any selection held by an
        // earlier instance.
        accountListPresenter = new AccountListProcess();
        accountListPresenter.selectGroup(null);
        accountListPresenter.selectAccount(null, false);
        accountListPresenter.setDetailView(this);
        accountListPresenter.setPaymentListener(this);
        accountListPresenter.onResume2();
        // Snapshot taken right after creation. updateAccountGroups takes it again later when
        // groups may have loaded.
        accountGroups = accountListPresenter.getAccountGroups();
        // Handle pending notifications
        handlePendingNotification();
    }

    @Override
    public void openCrmCampaign(MarketingCampaign campaign, String campaignAction) {
        // Passes the campaign and its action name to the view to display.
        view.onCampaignShown(campaign, campaignAction);
    }

    /**
     * Inject components into this presenter.
     *
     * {@inheritDoc}
     */
    @Override
    public void injectComponents(Visitor visitor) {
        // The visitor fills this presenter's injected members.
        visitor.visit(this);
    }

    @Override
    public void onCampaignClick(final MarketingCampaign marketingCampaign) {
        // Deep-link campaigns are queued on a new process, whose callback onDeepLinkUrl parses and
        // opens the link.
        if (marketingCampaign.isDplCampaign()) {
            dplPresenter = new DeepLinkingListProcess();
            dplPresenter.onResume2();
            dplPresenter.setListener(this);
            dplPresenter.enqueueDeepLinking(marketingCampaign);

        } else if (marketingCampaign.isBalanceTransfer()) {

            // An existing offer process is reused as is. Otherwise the account whose key matches
            // the campaign's key, ignoring case, is chosen, and the last match wins. No match
            // means no offers are requested.
            if (balanceTransferPresenter == null) {
                final CompassAccountList balanceTransferList = new CompassAccountList(new ArrayList<>(application.getCardsSource().getAccountList().getAccountsList()));
                for (final CompassAccount account : balanceTransferList.getAccountsList()) {
                    if (account.getKeyNumber().equalsIgnoreCase(marketingCampaign.getAccountKey())) {
                        selectedAccount = account;
                        balanceTransferPresenter = new BalanceTransferProcess(account);
                    }
                }
            }
            if (balanceTransferPresenter != null) {
                balanceTransferPresenter.onResume2();
                balanceTransferPresenter.setOffersListener(this);
                // The request uses selectedAccount's key. Because the reference is not set on this
                // path, showOffers falls back to the same key.
                balanceTransferPresenter.requestOffers(selectedAccount.getKeyNumber());
            }
        } else {

            LastLoggedUser lastLoggedUser = LastLoggedUser.loadFromPersistence(application);
            // The stored sign-up flag is per user nickname. It is cleared once its stored date is
            // 31 or more whole days old.
            boolean oaoRespected = preferences.getBoolean("oaoInitiated" + lastLoggedUser.getUserNickname(), false);

            if (oaoRespected) {
                Date oaoDate = preferences.getDate(
                        "oaoInitiatedDate" + lastLoggedUser.getUserNickname());


                if (oaoDate != null) {
                    Date today = Calendar.getInstance().getTime();
                    long diff = today.getTime() - oaoDate.getTime();
                    // The millisecond difference is divided by 86,400,000 and truncated. 31 days
                    // gives 31 and clears the flag, while 30 days and 23 hours gives 30 and keeps
                    // it.
                    int numberOfDays = (int) (diff / (1000 * 60 * 60 * 24));
                    if (numberOfDays >= 31) {
                        preferences.putBoolean("oaoInitiated" + lastLoggedUser.getUserNickname(), false);
                    }
                }
            }

            // Set in memory whatever the stored flag holds, and read by openOaoApplyDashboard on
            // the next line. onResume sets it back to false.
            oaoInitiated = true;
            this.marketingCampaign = marketingCampaign;

            openOaoApplyDashboard(InternalConstants.LoanProgram.SBA, CompassAccount.CompassAccountType.UNKNOWN);

            // Tracking string format "prefix::code:name:::", built from the selected campaign.
            String campaignInfo = application.getCardRepository().getAccountSummaryCode() + "::"
                    + marketingCampaign.getCampaignCode() + ":"
                    + marketingCampaign.getName() + ":::";
            if (!StringUtils.isEmpty(campaignInfo)) {
                analyticsTracker.trackInternalCampaign(campaignInfo);
            }

        }

    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause so no bus event reaches a paused presenter.
        // onViewReady registers again.
        EventBus.getDefault().unregister(this);

        if (userProfileInteractor != null) {
            userProfileInteractor.setCallback(null);
            userProfileInteractor = null;
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs once per return from the browser, because the flag is cleared as it is tracked.
        if(returningFromSso)
        {
            returningFromSso = false;
            matTracker.trackState("ssoOAOReturnToMobileApp");

        }

        FirebaseCrashlytics.getInstance().setCustomKey("SERVER", "AST");
        // A full refresh runs on the first load, or when a refresh was requested, and only while
        // the application session has not expired. Both session flags are cleared first so the
        // next resume does a plain refresh. The post-login process then loads external accounts.
        if ((sessionManager.isRefreshRequired() || sessionManager.getFirstLoad()) && !application.isSessionExpired())
        {
            sessionManager.setRefreshRequired(false);
            sessionManager.markFirstLoadDone();
            refreshDashboard();
            final InitAfterLoginSbaProcess initAfterLoginSbaProcess = new InitAfterLoginSbaProcess();
            initAfterLoginSbaProcess.onResume2();
            initAfterLoginSbaProcess.setMenuListener(this);
            initAfterLoginSbaProcess.loadExternalAccounts();

        } else {
            refreshDashboard();
        }

        // Search-help arguments are only acted on while the session is active. Otherwise they stay
        // in the bundle for a later resume.
        if (sessionManager.isSessionActive()) {
            handleSearchHelpNavigation();
        }

        // Handle pending notifications
        handlePendingNotification();
        // Reset after each resume, so only a campaign click made after this point passes true into
        // the sign-up flow.
        oaoInitiated = false;

    }

    /**
     * Maps the five group types to their string resources. Any other type returns null.
     */
    public String getGroupTitle(CompassAccountGroupDefinition.CompassAccountGroupType type) {
        String groupTitle = null;
        switch (type) {
            case DEPOSIT:
                groupTitle = getStringRes(R.string.ACCOUNT_TYPE_DEPOSIT);
                break;
            case CD_AND_RETIREMENT:
                groupTitle = getStringRes(R.string.ACCOUNT_TYPE_CD_AND_RETIREMENT);
                break;
            case CREDIT:
                groupTitle = getStringRes(R.string.ACCOUNT_TYPE_CREDIT);
                break;
            case LOAN:
                groupTitle = getStringRes(R.string.ACCOUNT_TYPE_LOAN);
                break;
            case INVESTMENT:
                groupTitle = getStringRes(R.string.ACCOUNT_TYPE_INVESTMENT);
                break;
        }
        return groupTitle;
    }

    public void openAccountSelector(CompassAccount.CompassAccountType type) {
        // A real type lists matching internal accounts, or for DEBIT_CARD every internal account's
        // dashboard debit cards. A null or UNKNOWN type falls to the else branch, which lists
        // everything.
        if (type != null && !CompassAccount.CompassAccountType.UNKNOWN.equals(type)) {
            // Prepare account selector
            ArrayList<CompassAccount> accountsList = new ArrayList<>();
            ArrayList<DebitCard> debitCardList = new ArrayList<>();

            // Only internal accounts are listed
            if (application != null && application.getCardsSource() != null
                    && application.getCardsSource().getAccountList() != null &&
                    application.getCardsSource().getAccountList().getAccountsList() != null ) {
                for (CompassAccount mxCtAccount : application.getCardsSource().getAccountList().getAccountsList()) {
                    if (!mxCtAccount.isExternal()) {

                        // For DEBIT_CARD only debit cards are collected and the account list stays
                        // empty. For other types only accounts of that type are collected and the
                        // card list stays empty.
                        if (type.equals(CompassAccount.CompassAccountType.DEBIT_CARD)) {

                            if (mxCtAccount.getDebitCardsDashboardList()!=null && mxCtAccount.getDebitCardsDashboardList().size()>0) {
                                debitCardList.addAll(mxCtAccount.getDebitCardsDashboardList());
                            }
                        } else {
                            if (type.equals(mxCtAccount.getAccountType())) {
                                accountsList.add(mxCtAccount);
                            }
                        }
                    }
                }
            }

            // Easy payment is checked before eligibility, so a pptstart section starts the payment
            // flow even when no accounts matched.
            final boolean isEasyPayment = DeepLinkHandler.isReady() && DeepLinkHandler.getSection() != null && DeepLinkHandler.getSection().contains("pptstart");
            final boolean isLoanDPL = DeepLinkHandler.getAccountTypeCode() != null && DeepLinkHandler.getAccountTypeCode().equalsIgnoreCase("LOA");

            if (isEasyPayment) {
                startEasyPayment();
            } else {
                if (accountsList.size() > 0 || debitCardList.size() > 0) {
                    // If only one account in selector, open it automatically.
                    if (accountsList.size()==1) {
                        DeepLinkHandler.setAccountNumber(accountsList.get(0).getLast4digits());
                        DeepLinkHandler.setAccountKey(accountsList.get(0).getKeyNumber());
                        view.onAccountsLoaded();
                    } else if (debitCardList.size()==1){
                        DeepLinkHandler.setAccountNumber(debitCardList.get(0).getCardLastFour());
                        DeepLinkHandler.setAccountKey(debitCardList.get(0).getAccountKey());

                        view.onAccountsLoaded();
                    } else {

                        // With several matches, a loan deep link skips the selector and starts the
                        // payment flow instead.
                        if(isLoanDPL){
                            startEasyPayment();
                        }else{
                            showAccountSelector(accountsList, debitCardList,type);}

                    }

                } else {
                    showNoEligibleAccountsDialog(type);
                }
            }
        } else {
            // Prepare account selector
            ArrayList<CompassAccount> accountsList = new ArrayList<>();
            ArrayList<DebitCard> debitCardList = new ArrayList<>();

            // Only internal accounts are listed
            if (application != null && application.getCardsSource() != null
                    && application.getCardsSource().getAccountList() != null &&
                    application.getCardsSource().getAccountList().getAccountsList() != null ) {
                for (CompassAccount mxCtAccount : application.getCardsSource().getAccountList().getAccountsList()) {
                    if (!mxCtAccount.isExternal()) {

                        if (mxCtAccount.getDebitCardsDashboardList()!=null && mxCtAccount.getDebitCardsDashboardList().size()>0) {
                            debitCardList.addAll(mxCtAccount.getDebitCardsDashboardList());
                        }
                        if (mxCtAccount.getAccountType().equals(mxCtAccount.getAccountType())) {
                            accountsList.add(mxCtAccount);
                        }

                    }

                }
            }

            showAccountSelector(accountsList, debitCardList, null);
        }
    }

    public ArrayList<CompassAccountGroup> getAccountGroups() {

        // Besides returning the groups, this copies them into the session manager, so callers also
        // refresh the session's copy. It returns null before onViewReady or while the list process
        // has no groups.
        if (accountListPresenter != null && accountListPresenter.getAccountGroups() != null) {
            sessionManager.setAccountGroups(accountListPresenter.getAccountGroups());
            return accountListPresenter.getAccountGroups();
        } else {
            return null;
        }
    }

    /**
     * The presenter serves as the banner close listener itself, and the other listener getters
     * below do the same.
     */
    public ImageBannerItem.CloseListener getBannerItemListener() {
        return this;
    }

    public MarketingItem.MarketingItemListener getMarketingItemListener() {
        return this;
    }

    @Override
    public void showAddressOptions(InternalConstants.EnrollmentBlockReason reasons) {
        //Ignore on dashboard level
    }

    @Override
    public void onNotificationsDone() {
        // Marks the balance campaign as shown, then takes the repository's current campaign into
        // the marketingCampaign field, replacing any campaign stored by onCampaignClick, and
        // tracks it when present.
        sessionManager.setBalanceCampaignShown(true);
        MarketingSbaProcess sbaRepository = application.getCardRepository();
        if (sbaRepository != null) {
            this.marketingCampaign = sbaRepository.getCurrentCampaign();
                if (marketingCampaign != null) {
                    String campaignInfo = application.getCardRepository().getAccountSummaryCode() + "::"
                            + marketingCampaign.getCampaignCode() + ":"
                            + marketingCampaign.getName() + ":::";

                    analyticsTracker.trackListEvent(campaignInfo);
                }
        }
        view.setLoading(true);
    }

    @Override
    public void onRequestStarted() {
        //Ignore on dashboard level
    }

    @Override
    public void showDashboardFailure() {
        //Ignore on dashboard level
    }

    @Override
    public void onCardListLoaded(boolean loaded) {
        //Ignore on dashboard level
    }

    @Override
    public void showError(String message) {
        //Ignore on dashboard level
    }

    @Override
    public void onMlcStatusLoaded(boolean showPaymentOptions,boolean  showRewardAccount,boolean showSbaCreation) {

    }

    @Override
    public void openAccountsList(String error) {

    }

    public void setSelectedAccountGroup(CompassAccountGroup group) {
        // Does nothing before onViewReady has created the list process.
        if (accountListPresenter != null) {
            accountListPresenter.selectGroup(group);
        }
    }

    /**
     * Drops the pending navigations, so a rebuilt dashboard does not jump into a detail.
     */
    public void resetState() {
        // Clearing both flags stops a pending onCardUpdated or setRefreshing from adding the
        // transactions or management route.
        navigateToDebitTransactions = false;
        navigateToAccountManagement = false;
    }

    // Impressions of the dashboard rows, tracked as list events
    public void trackMarketingBanner() {
        MarketingCampaign campaign = application.getCardRepository().getAccountSummaryCampaign();
        // Tracked only when the summary campaign has both a code and a name, in the same
        // prefix::code:name::: form as the campaign click.
        if (campaign != null && campaign.getCampaignCode() != null && campaign.getName() != null) {
            analyticsTracker.trackListEvent(application.getCardRepository().getAccountSummaryCode() + "::"
                    + campaign.getCampaignCode() + ":" + campaign.getName() + ":::");
        }
    }

    public void trackIdExpiredBanner() {
        // Each row type logs a fixed list-event label.
        analyticsTracker.trackListEvent("dl id expired update widget");
    }

    public void trackImageBanner() {
        analyticsTracker.trackListEvent("happy birthday banner");
    }

    public void trackWidget() {
        analyticsTracker.trackListEvent("profile widget");
    }

    public WidgetItem.WidgetItemCallbacks getWidgetListener() {
        return this;
    }

    @Override
    public void refreshLimits() {
        // Without a limits presenter this does nothing. When limits are available the deposit
        // accounts reload, otherwise the not-authorized message is shown, the same one used by
        // showLimitsDenied.
        if (depositLimitsPresenter != null) {
            if (depositLimitsPresenter.isLimitsAvailable()) {
                depositLimitsPresenter.loadAccounts();
            } else {
                super.alertHelper.showError(StringUtils.formatWithUserName(getStringRes(R.string.DEPOSITS_LIMITS_ACCOUNT_NOT_AUTHORIZED)));
            }
        }
    }

    @Override
    public void onLimitsError(String errorMessage) {
        //Ignore on dashboard level
    }

    @Override
    public void onProfileWidgetClicked() {
        //Ignore on dashboard level
    }

    @Override
    public void openCampaignInApp(MarketingCampaign marketingCampaign, String actionUrl) {
        //Ignore on dashboard level
    }

    @Override
    public void showStatusError(String errorMessage) {
        //Ignore on dashboard level
    }

    public IDExpiredItem.IdExpiredListener getExpiredItemListener() {
        return this;
    }
}
