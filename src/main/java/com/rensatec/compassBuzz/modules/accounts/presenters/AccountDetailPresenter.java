/*
 * Drives an account detail screen. It holds the selected account, its transaction list and its
 * search filter, and it starts the card, statement, transfer, alert, CD close and direct deposit
 * flows that hang off that screen. Most flows follow one pattern: build a process object, call
 * onResume2, register this presenter as its listener, fire a request, then react in the matching
 * callback by opening an activity for result or a fragment, or by telling the AccountDetailView to
 * reload. Boolean flags such as closeCdPending, refreshAfterActivation, refreshPending,
 * autopayCancelled and statementDownloaded carry intent from a launch to the later onResume or
 * onComplete, where they are acted on and reset. Card actions share cardPresenter and cardType, so
 * cardPresenter must exist before most of them run; onViewReady creates it once an account is
 * known.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogCheckFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.ConfirmationDialogFragment;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.commons.ui.items.AccountDetailsHeaderItem;
import com.rensatec.compassBuzz.commons.ui.items.CardListItem;
import com.rensatec.compassBuzz.commons.ui.items.SearchFilterItem;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.travelnotice.accounts.CompassAccountManager;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.accounts.CreditMoreInfo;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.accounts.ScheduledTransactions;
import com.rensatec.compassBuzz.model.accounts.TransactionsFilter;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferOffer;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount.CompassAccountType;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroupDefinition.CompassAccountGroupType;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.transfers.CreditCardAutopayDetail;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.AccountMoreInfoFragment;
import com.rensatec.compassBuzz.modules.accounts.CardActivateOTPActivity;
import com.rensatec.compassBuzz.modules.accounts.CardCVVActivity;
import com.rensatec.compassBuzz.modules.accounts.CardLostStolenActivity;
import com.rensatec.compassBuzz.modules.accounts.CardMoreInfoFragment;
import com.rensatec.compassBuzz.modules.accounts.CardsPasswordAuthActivity;
import com.rensatec.compassBuzz.modules.accounts.DetailSource;
import com.rensatec.compassBuzz.modules.accounts.PendingTransactionsHoldsFragment;
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardActivity;
import com.rensatec.compassBuzz.modules.accounts.RequestNewDebitCardActivity;
import com.rensatec.compassBuzz.modules.accounts.ScheduledTransactionDetailFragment;
import com.rensatec.compassBuzz.modules.accounts.StatementsListActivity;
import com.rensatec.compassBuzz.modules.accounts.TransactionDetailFragment;
import com.rensatec.compassBuzz.modules.accounts.TransactionFilterActivity;
import com.rensatec.compassBuzz.modules.accounts.TransactionFilterResultsFragment;
import com.rensatec.compassBuzz.modules.accounts.process.CardActivateProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CardRequestProcess;
import com.rensatec.compassBuzz.modules.accounts.process.ChangePinActionInteractor;
import com.rensatec.compassBuzz.modules.accounts.process.DebitCardProcess;
import com.rensatec.compassBuzz.modules.accounts.process.DirectDepositProcess;
import com.rensatec.compassBuzz.modules.accounts.process.LostStolenSBAProcess;
import com.rensatec.compassBuzz.modules.accounts.process.MoreInfoProcess;
import com.rensatec.compassBuzz.modules.accounts.process.ScheduledDetailProcess;
import com.rensatec.compassBuzz.modules.accounts.process.StatementListProcess;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionListProcess;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionsSearchProcess;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.alerts.presenter.AlertAccountDetailsPresenter;
import com.rensatec.compassBuzz.modules.alerts.presenter.AlertsManagementSbaProcess;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferFragment;
import com.rensatec.compassBuzz.modules.balance_transfer.process.BalanceTransferProcess;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferPresenter;
import com.rensatec.compassBuzz.modules.cd_renewal.CloseWithdrawCDActivity;
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CloseWithdrawCDPresenter;
import com.rensatec.compassBuzz.modules.cd_renewal.selectors.AvailableAccountsSelectorFragment;
import com.rensatec.compassBuzz.modules.deposits.DepositLimitsFragment;
import com.rensatec.compassBuzz.modules.deposits.process.DepositAccountsPresenter;
import com.rensatec.compassBuzz.modules.settings.GetAddressInteractor;
import com.rensatec.compassBuzz.modules.settings.GetAddressOptionsInteractor;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticController;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeLandingProcess;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeProcess;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticFormFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Implements many listener interfaces so that each helper process built here can call back into
 * this one object. Several of these callbacks have empty bodies, so those events have no effect on
 * this screen.
 */
public class AccountDetailPresenter extends BasePresenter implements TransactionListProcess.TransactionListView, AlertAccountDetailsPresenter.AlertAccountDetailsListener, MakeDomesticController.Callback, DepositAccountsPresenter.DepositView, StatementListProcess.StatementsListener, MoreInfoProcess.AccountTypeListener, DepositAccountsPresenter.DepositNavigationListener, DebitCardProcess.DebitCardCallback, ChallengeProcess.ChallengeCompletionListener, AccountDetailsHeaderItem.ActionListener, CardListItem.CardActionListener, View.OnClickListener, BalanceTransferProcess.OffersListener, CardActivateProcess.ActivateListener, CardActivateProcess.OtpListener, CardActivateProcess.CvvListener, LostStolenSBAProcess.LostStolenListener, TransactionsSearchProcess.ErrorListener, TravelNoticeLandingProcess.LandingListener, ChangePinActionInteractor.ChangePinView, ProfilePhoneProcess.PhoneStateListener, LostStolenSBAProcess.LostStolenView, TransactionItem.WarningClickListener, DirectDepositProcess.DirectDepositCallback, GetAddressOptionsInteractor.OnOptionsFinishedListener, GetAddressInteractor.OnAddressSavedListener, CloseWithdrawCDPresenter.CloseWithdrawCDListener, MoreInfoProcess.MoreInfoListener, CardRequestProcess.AddressListener {
    /**
     * Both card type constants are static and not final, so every instance shares them. They are
     * compared against cardType to pick the debit or credit branch of each card flow.
     */
    public static int DEBIT_CARD_TYPE = 1;
    public static int CREDIT_CARD_TYPE = 0;
    /**
     * Static, so the value is shared by every presenter instance and outlives a single screen.
     * onFinished preselects the source account of a transfer only while it is true.
     */
    public static boolean transferPending = false;
    /**
     * Set when a cash advance is asked for from an account or card screen.
     */
    public static boolean cashAdvanceRequested = false;
    /**
     * Set once a statement PDF has been handed to a viewer. onResume deletes the file and clears
     * the flag; onPause deletes the file only when the activity is finishing.
     */
    private boolean statementDownloaded = false;
    /**
     * Set by onSuccess and onAutopayRefreshed. getCurrentAccount consumes it once to return the
     * card account instead of the transaction list account, and onResume pops to the root screen
     * while it is still set.
     */
    private boolean autopayCancelled;
    /**
     * Set through setRefreshPending. The next onResume then refills the current account's balances
     * instead of clearing the search filter, and clears the flag.
     */
    private boolean refreshPending = false;
    /**
     * Stored by updateOtpStatus. After address options load, it decides between opening alert
     * setup and starting the CD close flow.
     */
    private boolean otpActive;
    private boolean hasBalanceOffers;
    /**
     * When true, the next showOffers reply only reloads the screen and clears the flag. When
     * false, the reply opens the balance transfer screen.
     */
    private boolean balanceTransferPending;
    /**
     * Set when the user confirms closing a CD. onResume then asks for fresh account info, and
     * onComplete reloads the account and clears the flag.
     */
    private boolean closeCdPending = false;
    /**
     * Set by manageDebitCard and by the debit icon shortcut in openCardOrAccountDetail. While set,
     * onDebitCardSelected opens the card editor instead of the activation path. Nothing in this
     * class sets it back to false.
     */
    private boolean manageDebitCardFlag;
    private boolean fromIWantTo;
    private TransactionListProcess transactionListPresenter;
    private TransactionsSearchProcess transactionFilter;
    private MakeDomesticController transferLauncher;
    private DepositAccountsPresenter depositLimitsPresenter;
    private StatementListProcess statementsPresenter;
    private AlertAccountDetailsPresenter alertsPresenter;
    private MakeDomesticTransferProcess transferRequest;
    private MoreInfoProcess cardPresenter;
    /**
     * Set by setManageRequested. When true, onCardListLoaded skips its loading call and
     * navigateIfRequested opens the card or account detail.
     */
    private boolean cardDetailsRequested;
    private AlertsManagementSbaProcess alertsRequest;
    private BalanceTransferProcess balanceTransferPresenter;
    /**
     * Set when a new debit card is requested for an account. The next getCurrentAccount refills
     * that account's origination and debit cards once, then clears the flag.
     */
    private boolean debitCardRequestPending;
    /**
     * Built by startCardActivationFlow and startCardMoreInfo from the shared arguments bundle,
     * which by then holds the card process tag.
     */
    private CardMoreInfoPresenter cardActivationFlow;
    private CardActivateProcess activateCardPresenter;
    private CardRequestProcess replacementCardPresenter;
    private LostStolenSBAProcess lostStolenPresenter;
    private TravelNoticeProcess travelNoticeRequest;
    private DirectDepositProcess directDepositPresenter;
    private CloseWithdrawCDPresenter cdRenewalPresenter;
    /**
     * Copied from the transaction list process in onViewReady. Many methods dereference it without
     * a null check, so they expect onViewReady to have run with a loaded account.
     */
    private CompassAccount currentAccount;
    /**
     * Set through setRefreshAfterActivation. onResume then asks for more info on the list account,
     * and onComplete reloads the account and clears the flag.
     */
    private boolean refreshAfterActivation = false;
    private DebitCard debitCard;
    private ActivityComponent fragmentHost;
    private String userName;
    private String customerId;
    private boolean otpSettingsDone;
    private boolean navigateToAccountManagementFlag;
    /**
     * Holds DEBIT_CARD_TYPE or CREDIT_CARD_TYPE. CREDIT_CARD_TYPE is 0, the default of an unset
     * int field, so a new presenter stays in credit card mode until onDebitCardSelected switches
     * it.
     */
    private int cardType;
    private LinearLayout container;
    /**
     * The bundle passed to the constructor. Card flows write the card process tag and extra flags
     * into it before handing it to CardMoreInfoPresenter, so it is shared and changed over time.
     */
    private Bundle arguments;
    /**
     * Selects the debit card branch in showAddress and showLostStolenAddress. Both reset it to
     * false after launching, so the next request starts in the credit branch unless it is set
     * again.
     */
    private boolean isDbcRequest;
    /**
     * Records where the detail was opened from. openCardOrAccountDetail takes the single debit
     * card shortcut only when this is DEBIT_CARD_ICON.
     */
    private DetailSource detailSource;
    /**
     * Page trail passed to the card activation activities. It is rebuilt with the card type each
     * time an activation step starts.
     */
    private String[] adobePreviousPage;
    PreferencesStore preferenceStore;
    AccountMenuBuilder optionsMenu;
    private AccountDetailView view;


    /**
     * Restores the transaction list process registered in the session manager under the tag saved
     * in the bundle, and re-attaches this presenter as its view. If there is no tag, or no process
     * is found for it, transactionListPresenter stays null and the list-based methods skip their
     * work.
     */
    public AccountDetailPresenter(ActivityComponent appComponent, Bundle savedState, LinearLayout container, AccountDetailView presenterView) {
        super(appComponent, presenterView);
        view = presenterView;
        this.container = container;
        this.arguments = savedState;
        this.fragmentHost = appComponent;

        String tag = savedState.getString("TransactionListFragment");
        if (tag != null) {
            transactionListPresenter = (TransactionListProcess) this.sessionManager.getFragment(tag);
            if (transactionListPresenter != null) {
                transactionListPresenter.setView(this);
            }
        }
        // transactionFilter is still null during construction, so a fresh search process is
        // created every time. Later code such as onViewReady calls it without a null check.
        if(transactionFilter == null) {
            transactionFilter = new TransactionsSearchProcess();
        }

        // The navigate flag is read once and then removed from the bundle. A later presenter built
        // from the same bundle therefore does not repeat the navigation.
        navigateToAccountManagementFlag = savedState.getBoolean("navigateToAccountManagement",false);
        savedState.remove("navigateToAccountManagement");

        // cardType is still at its default 0 here, so the initial trail reads "manage crc" as long
        // as CREDIT_CARD_TYPE keeps its value 0.
        adobePreviousPage = new String[]{"manage "+(isCreditCardMode()? "crc":"dbc")};
    }

    /**
     * Both flags lead to the same detail navigation. navigateToAccountManagementFlag comes from
     * the bundle and cardDetailsRequested from setManageRequested. Called from onViewReady for
     * accounts that are neither internal checking nor internal credit card accounts, and from
     * onCardListLoaded.
     */
    private void navigateIfRequested() {
        if (navigateToAccountManagementFlag) {
            openCardOrAccountDetail();
        } else if (cardDetailsRequested) {
            openCardOrAccountDetail();
        }
    }

    /**
     * Loads the address options, then routes to alert setup when OTP is active, otherwise to the
     * CD close flow. The error callback does nothing, so a failed load leaves the screen unchanged
     * and otpSettingsDone unset.
     */
    private void openOtpEnrollment() {
        GetAddressOptionsInteractor interactor = new GetAddressOptionsInteractor();
        interactor.setOptionsFinishedListener(this);
        interactor.fetchAddressOptions(new GetAddressOptionsInteractor.OnOptionsLoadedListener() {
            @Override
            public void onOptionsLoaded(InternalConstants.EnrollmentBlockReason reason) {
                otpSettingsDone = true;
                if (otpActive) {
                    view.openAlertsSetup();
                } else {
                    startCdRenewal();
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, true);
    }

    /**
     * Asks the user to enable OTP alerts. contactsMissing decides whether accepting goes to phone
     * entry or straight to alert activation on the existing phone. Any exception while showing the
     * dialog is swallowed, so no prompt appears.
     */
    private void showEnableOtpDialog(final boolean contactsMissing) {
        String title = application.getString(R.string.WARNING);
        String msg = application.getString(R.string.ENABLE_OTP_DIALOG_MESSAGE);
        String ok = application.getString(R.string.YES);
        String cancel = application.getString(R.string.NOT_NOW);

        try {
            BuzzAlertDialogFragment dialog = BuzzAlertDialogFragment.newInstance(title, msg, ok, cancel,
                    (fragmentDialog, which, extras) -> onEnableOtpChoice(contactsMissing, fragmentDialog, which, extras));
            dialog.show(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {
        }
    }

    /**
     * Accepting with no contacts opens the phone profile screen. Accepting with contacts activates
     * alerts on the primary phone. The dialog is dismissed before either branch runs.
     */
    private void onEnableOtpChoice(boolean contactsMissing, BaseBuzzDialogFragment pDialogFragment, int pWhich, View pView) {
        pDialogFragment.dismiss();
        // 2 = accept, 1 = cancel
        if (pWhich == 2) {
            if (contactsMissing) {
                fragmentNavigator.navigateTo(ProfilePhoneFragment.newInstance(true,false));
            } else {
                showActivateAlerts();
            }
        } else if (pWhich == 1) {
            pDialogFragment.dismiss();
        }
    }

    /**
     * Sets up a primary-phone process with the session's phone number for alert activation. This
     * presenter is its state listener, so results come back through onPhoneChanged and
     * onPhoneReset.
     */
    private void showActivateAlerts() {
        ProfilePhoneProcess alertsSettings = new ProfilePhoneProcess();
        alertsSettings.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
        alertsSettings.setPhone(sessionManager.getUserSession().getPhone());
        alertsSettings.setCountryCode2(alertsSettings.getCountryCode());
        alertsSettings.setStateListener(this);
        alertsSettings.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);
        alertsSettings.startActivateAlerts();
    }

    /**
     * External accounts are ignored. The I-want-to flag is cleared so that onAccountTypeChanged
     * tracks the icon event, and the source is stored for openCardOrAccountDetail to check.
     */
    private void openDetailFromSource(DetailSource source) {
        if (!currentAccount.isExternal()) {
            matTracker.trackAction("accountDetailFromIcon");
            setFromIWantTo(false);

            detailSource = source;

            openCardOrAccountDetail();
        }
    }

    /**
     * Registers for more-info callbacks and asks the card process for the autopay source;
     * refreshCardStatus does the same. Needs cardPresenter to exist.
     */
    public void loadCardDetails() {
        cardPresenter.setMoreInfoListener(this);
        cardPresenter.requestAutopayFrom();
    }

    /**
     * The offers process is created on the first call and reused after that. The argument decides
     * what showOffers does with the reply: true only reloads the screen, false opens the balance
     * transfer screen.
     */
    public void startBalanceTransfer(boolean refreshAfterTransfer) {
        if (balanceTransferPresenter == null) {
            balanceTransferPresenter = new BalanceTransferProcess(currentAccount);
            balanceTransferPresenter.onResume2();
        }
        balanceTransferPending = refreshAfterTransfer;
        balanceTransferPresenter.setOffersListener(this);
        balanceTransferPresenter.requestOffers(currentAccount.getKeyNumber());
    }

    /**
     * Each call builds a new travel notice request and hands it, with this presenter as listener,
     * to a landing process that resetProcess starts.
     */
    public void openTravelNotice() {
        travelNoticeRequest = new TravelNoticeProcess();
        TravelNoticeLandingProcess adapter = new TravelNoticeLandingProcess(application, travelNoticeRequest, this);
        adapter.resetProcess();
    }

    /**
     * Empties the shared static search text and the filter criteria, then runs onComplete.
     * Example: with search text "fee" set, onComplete would pick getFilteredTransactions; after
     * clearing it picks getAllTransactions and reloads the screen.
     */
    public void clearTransactionFilter() {
        SearchFilterItem.setSearchText("");
        if(transactionFilter != null) {
            transactionFilter.reset();
        }
        onComplete();
    }

    /**
     * Each call builds a new CD close process for the current account and asks for close reasons.
     * The reply arrives in onWithdrawOptionsLoaded, which shows the confirmation warning.
     */
    public void startCdRenewal() {
        cdRenewalPresenter = new CloseWithdrawCDPresenter();
        cdRenewalPresenter.onResume2();
        cdRenewalPresenter.setListener(this);
        cdRenewalPresenter.setSelectedAccount(currentAccount);
        cdRenewalPresenter.requestCloseReasons();

    }

    public void openTransactionSearch() {
        matTracker.trackPageView("txsearch");

        // Analytics runs only when labels and an account exist; the search screen still opens
        // without them.
        if (accountTypeLabels != null && currentAccount != null) {
            analyticsTracker.trackInternalLink("trnxs search more options", accountTypeLabels.toCode(currentAccount.getAccountType())
                    + " account transactions");
        }

        if(transactionFilter != null) {
        	// Only checking, savings and money market accounts set the search flag. Other types
        	// leave whatever flag the reused filter object already holds.
        	if(currentAccount != null && (currentAccount.getAccountType() == CompassAccountType.CHECKING
                    || currentAccount.getAccountType() == CompassAccountType.SAVINGS
                    || currentAccount.getAccountType() == CompassAccountType.MONEY_MARKET)) {
        		transactionFilter.setFlag(true);
            }
        	transactionFilter.setAccount(currentAccount);
            transactionFilter.onResume2();
            // The filter activity finds the search process by its tag, and its result comes back
            // through the activity result for this request code.
            Intent intent = new Intent(activity, TransactionFilterActivity.class);
            intent.putExtra("TransactionFilterActivity", transactionFilter.getTag());
            navigator.startActivityForResultSafely(intent, 203);
        }
        // The filter is cleared right after the search screen is launched, so the list behind it
        // shows every transaction again.
        clearTransactionFilter();
    }

    /**
     * Credit cards open the more-info screen keyed by the existing cardPresenter tag. Other types
     * start a new more-info process, whose reply arrives in onAccountTypeChanged.
     */
    public void openCardDetails() {
        if (currentAccount != null && currentAccount.getAccountType() == CompassAccountType.CREDIT_CARD) {

            Bundle args = new Bundle();
            AccountMoreInfoFragment frag = AccountMoreInfoFragment.newInstance(true);
            frag.saveScreenId(args, cardPresenter.getTag());
            frag.setArguments(args);
            fragmentNavigator.navigateTo(frag);

        } else {
            cardPresenter = new MoreInfoProcess();
            cardPresenter.onResume2();
            cardPresenter.setAccountTypeListener(this);
            cardPresenter.requestAccountInfo(currentAccount);
        }
    }

    /**
     * The group comes from the transaction list process. Deposit, CD and retirement, and credit
     * groups all return true, so a credit group account also counts here. Returns false when no
     * account is known or no list process exists.
     */
    public boolean isDepositAccount() {
        if (currentAccount != null) {
            CompassAccountType accountType = currentAccount.getAccountType();
            if (transactionListPresenter != null) {
                CompassAccountGroupType groupType = transactionListPresenter.getGroupType(accountType);
                if (groupType == CompassAccountGroupType.DEPOSIT
                        || groupType == CompassAccountGroupType.CD_AND_RETIREMENT
                        || groupType == CompassAccountGroupType.CREDIT) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Prepares a lost/stolen process that reports to this presenter, writes the card process tag
     * and the transaction-detail flag into the shared arguments, and asks the view to show the
     * activation presenter. Needs cardPresenter.
     */
    public void startCardActivationFlow() {
        lostStolenPresenter = new LostStolenSBAProcess();
        lostStolenPresenter.onResume2();
        lostStolenPresenter.setLostStolenListener(this);

        arguments.putString("CardMoreInfoFragment", cardPresenter.getTag());
        arguments.putBoolean("enableFromTransactionDetail", true);
        cardActivationFlow = new CardMoreInfoPresenter(fragmentHost, arguments, null, null, this, false);

        view.openCardActivation(true, cardActivationFlow);
    }

    /**
     * Only accounts that isDepositAccount accepts get an alerts request. reset starts that
     * request, with this presenter as listener.
     */
    public void openAlertsIfDeposit() {
        if (isDepositAccount()) {
            alertsRequest = new AlertsManagementSbaProcess();
            alertsPresenter = new AlertAccountDetailsPresenter(application, alertsRequest, this);
            alertsPresenter.reset();
        }
    }

    @Override
    public void onSeePendingDetailsClick() {

        // Uses accountTypeLabels and currentAccount without null checks, so both must be set
        // before this click arrives.
        analyticsTracker.trackInternalLink("see pending details", accountTypeLabels.toCode(currentAccount.getAccountType())
                + " account transactions");

        fragmentNavigator.navigateTo(PendingTransactionsHoldsFragment.newInstance(currentAccount, null));
    }

    /**
     * The results screen finds both processes by their tags, so it opens only when both exist.
     */
    public void openTransactionResults() {
        if(transactionFilter != null && transactionListPresenter != null) {
            Bundle args = new Bundle();
            TransactionFilterResultsFragment frag = TransactionFilterResultsFragment.newInstance();
            TransactionFilterResultsFragment.putProcessIds(args, transactionFilter.getTag(), transactionListPresenter.getTag());
            frag.setArguments(args);
            fragmentNavigator.navigateTo(frag);
        }
    }

    public void refreshCardStatus() {
        cardPresenter.setMoreInfoListener(this);
        cardPresenter.requestAutopayFrom();
    }

    /**
     * Moves the phone process to code verification and opens the OTP entry screen, which shows the
     * masked primary phone number. Needs a primary phone in the session contacts. Ignored for a
     * null process.
     */
    @Override
    public void onPhoneChanged(ProfilePhoneProcess process) {
        if (process != null) {
            process.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
            Intent i = new Intent(activity, ProfilePhoneEditionOTPActivity.class);
            i.putExtra("ProfilePhoneEditionOTPActivity", process.getTag());
            i.putExtra("maskedNumber", sessionManager.getUserSession().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber());
            navigator.startActivityForResultSafely(i, 721);
        }
    }

    /**
     * Shows the progress indicator and runs the search; onComplete removes the indicator. Nothing
     * happens when no filter process exists.
     */
    public void setCurrentFilter(TransactionsFilter currentFilter) {
        String logme = "Called setCurrentFilter w/ currentFilter: "+currentFilter;
        if(transactionFilter != null) {
            progressIndicatorHelper.showProgressIndicator();
            transactionFilter.search(currentFilter);
        }
    }

    /**
     * Stores the message in the session manager and finishes the activity, so the error is not
     * shown on this screen.
     */
    @Override
    public void showError(String msg) {
        sessionManager.setLastError(msg);
        activity.finish();
    }

    @Override
    public void showLimitsDenied() {
        alertHelper.showError(StringUtils.formatWithUserName(getStringRes(R.string.DEPOSITS_LIMITS_ACCOUNT_NOT_AUTHORIZED)));
    }

    /**
     * Both load callbacks ignore their result. This presenter is registered as the save listener,
     * and onSaved calls this method again after a save.
     */
    public void openAddresses() {
        GetAddressInteractor interactor = new GetAddressInteractor();
        interactor.setSaveListener(this);
        interactor.fetchAddress(new GetAddressInteractor.OnAddressLoadedListener() {
            @Override
            public void onAddressLoaded(AddressList result) {
            }

            @Override
            public void onError(String msg) {
            }
        }, true);
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    /**
     * Stores the OTP state, then decides how to continue. Every path that does not open the enable
     * dialog starts OTP enrollment.
     */
    public void updateOtpStatus(boolean isOtpActive){
    	boolean hasConsumerFunction = false;

        this.otpActive = isOtpActive;

        if (!isOtpActive) {
            // A CONSUMER entry in the session's OTP functionality list skips the contact checks
            // entirely.
            ArrayList<OTPFunctionalityList> list = sessionManager.getOtpFunctions();
            if (list != null) {
                for (OTPFunctionalityList otp : list) {
                    if (otp.functionality.toString().equals("CONSUMER")) {
                        hasConsumerFunction = true;
                        break;
                    }
                }
            }
            if (!hasConsumerFunction) {
                // Contact checks run only while the remote config session is active; otherwise
                // enrollment starts directly.
                if (remoteConfig.getActiveSession() != null && remoteConfig.getActiveSession().isActive()) {
                    sessionManager.getUserSession().getCustomerContactsList();
                    // No contacts list or no primary phone opens the dialog in its phone-entry
                    // mode. A phone with alerts turned off opens it in activation mode. A phone
                    // with alerts on goes to enrollment.
                    if (sessionManager.getUserSession().getCustomerContactsList() == null || sessionManager.getUserSession().getCustomerContactsList().primaryPhone() == null) {
                        showEnableOtpDialog(true);
                    } else if (!sessionManager.getUserSession().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
                        showEnableOtpDialog(false);
                    } else {
                        openOtpEnrollment();
                    }
                } else {
                    openOtpEnrollment();
                }
            } else {
                openOtpEnrollment();
            }
        } else {
            openOtpEnrollment();
        }
    }

    public void setRefreshAfterActivation(boolean refreshAfterActivation) {
        this.refreshAfterActivation = refreshAfterActivation;
    }

    /**
     * Opens the OTP step once activation has produced a process; the trail gains an "activate"
     * entry for the card type. Does nothing if no activation process exists.
     */
    @Override
    public void onComplete2() {
        if (activateCardPresenter != null) {
            String type = isCreditCardMode() ? "crc" : "dbc";
            adobePreviousPage = new String[]{"manage "+ type, "activate "+type};

            Intent i = new Intent(activity, CardActivateOTPActivity.class);
            i.putExtra("CardActivateOTPActivity", activateCardPresenter.getTag());
            i.putExtra("adobePreviousPage", adobePreviousPage);
            navigator.startActivityForResultSafely(i, 709);
        }
    }

    @Override
    public void onRequestStarted() {}

    public void setFromIWantTo(boolean fromIWantTo) {
        this.fromIWantTo = fromIWantTo;
    }

    /**
     * Replacement requests win over lost/stolen when both processes exist. A debit replacement
     * takes its name and holder from cardPresenter's debit card. A debit lost/stolen report reads
     * the debitCard field and the session user name. The credit branches read the card account,
     * and the replacement one also needs its CreditMoreInfo for the return mail flag.
     */
    @Override
    public void showLostStolenAddress(String rawAddress) {
        if (replacementCardPresenter != null) {
            Intent myIntent = new Intent(activity, RequestNewCardActivity.class);
            // The delivery speed is cleared because startCardReplacement reuses the replacement
            // process, so an earlier choice would otherwise carry over.
            replacementCardPresenter.setDeliverySpeed(null);

            if (isDbcRequest) {
                myIntent.putExtra("processId", replacementCardPresenter.getTag());
                myIntent.putExtra("CARD_KEY", cardPresenter.getDebitCard().getCardKey());
                myIntent.putExtra("CUST_ID", sessionManager.getUserSession().getUserId());
                myIntent.putExtra("CARD_NAME", cardPresenter.getDebitCard().getCardDisplayName());
                myIntent.putExtra("USER_NAME", cardPresenter.getDebitCard().getHolderName());
                myIntent.putExtra("CARD_ADDRESS", rawAddress);
                myIntent.putExtra("isDBC", true);
                myIntent.putExtra("returnMailFlag", cardPresenter.getDebitCard().isReturnMailFlag());
            } else {
                myIntent.putExtra("processId", replacementCardPresenter.getTag());
                myIntent.putExtra("CARD_KEY", getCardAccount().getKeyNumber());
                myIntent.putExtra("CARD_NAME", getCardAccount().getNickname());
                myIntent.putExtra("USER_NAME", sessionManager.getUserSession().getUsername());
                myIntent.putExtra("CUST_ID", sessionManager.getUserSession().getUserId());
                myIntent.putExtra("CARD_ADDRESS", rawAddress);
                myIntent.putExtra("returnMailFlag", getCardAccount().getCreditMoreInfo().isReturnMailFlag());
            }

            isDbcRequest = false;
            navigator.startActivityForResultSafely(myIntent, 711);

        } else if(lostStolenPresenter != null) {

            Intent myIntent = new Intent(activity, CardLostStolenActivity.class);

            if (isDbcRequest) {
                myIntent.putExtra("processId", lostStolenPresenter.getTag());
                myIntent.putExtra("CARD_KEY", getDebitCard().getCardKey());
                myIntent.putExtra("CUST_ID", sessionManager.getUserSession().getUserId());
                myIntent.putExtra("CARD_NAME", getDebitCard().getCardDisplayName());
                myIntent.putExtra("USER_NAME", sessionManager.getUserSession().getUsername());
                myIntent.putExtra("CARD_ADDRESS", rawAddress);
                myIntent.putExtra("isDBC", true);
            } else {
                myIntent.putExtra("processId", lostStolenPresenter.getTag());
                myIntent.putExtra("CARD_KEY", getCardAccount().getKeyNumber());
                myIntent.putExtra("CARD_NAME", getCardAccount().getNickname());
                myIntent.putExtra("USER_NAME", sessionManager.getUserSession().getUsername());
                myIntent.putExtra("CUST_ID", sessionManager.getUserSession().getUserId());
                myIntent.putExtra("CARD_ADDRESS", rawAddress);
            }

            isDbcRequest = false;
            navigator.startActivityForResultSafely(myIntent, 708);
        }
    }

    /**
     * Reply to requestAccountInfo. Credit cards only trigger a reload. Other types open the
     * account detail keyed by the card process tag and the stored detailSource.
     */
    @Override
    public void onAccountTypeChanged(CompassAccountType accountType) {
    	progressIndicatorHelper.removeProgressIndicator();
        if (isFromIWantTo()) {
            matTracker.trackEvent("accountDetailFromIWantTo");
        } else {
            matTracker.trackEvent("accountDetailFromIcon");
        }

        if (accountType == CompassAccountType.CREDIT_CARD) {
            view.setLoading(true);
        } else if (cardPresenter != null) {
            view.openDetailForAccount(cardPresenter.getTag(), detailSource);
        }
    }

    /**
     * Acts only when a result message exists and the current activity is the phone OTP screen. It
     * then returns the message with RESULT_OK and finishes that screen.
     */
    @Override
    public void onPhoneReset(ProfilePhoneProcess process) {
        if (process.getResultMessage() != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("resultMessage", process.getResultMessage());

            if (activity instanceof ProfilePhoneEditionOTPActivity) {
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.finish();
            }
        }
    }

    /**
     * Same routing as onAccountTypeChanged, except that the extra flag is passed to the view
     * instead of the detail source.
     */
    @Override
    public void onAccountTypeChangedWithFlag(CompassAccountType accountType, Boolean flag) {
        progressIndicatorHelper.removeProgressIndicator();
        if (isFromIWantTo()) {
            matTracker.trackEvent("accountDetailFromIWantTo");
        } else {
            matTracker.trackEvent("accountDetailFromIcon");
        }

        if (accountType == CompassAccountType.CREDIT_CARD) {
            view.setLoading(true);
        } else if (cardPresenter != null) {
            view.openDetailForAccountWithFlag(cardPresenter.getTag(), flag);
        }
    }

    /**
     * Returns null when no filter process exists.
     */
    public TransactionsFilter getTransactionFilter() {
        TransactionsFilter result = null;
        if(transactionFilter != null) {
            result = transactionFilter.getFilter();
        }
        return result;
    }

    public void setDebitCard(DebitCard debitCard) {
        this.debitCard = debitCard;
    }

    /**
     * Copies the MLC status onto the selected debit card: btnshow sets the push activation option,
     * trxMlcActual the purchase alert activation and isMlcInitialEnabled the purchase alert
     * enabled state. It then opens the card more-info screen with the completion flag.
     */
    @Override
    public void onMlcStatusLoaded(boolean isMlcInitialEnabled, boolean trxMlcActual, boolean btnshow) {
        cardPresenter.getDebitCard().setHasPushActivationManageOption(btnshow);
        cardPresenter.getDebitCard().setPurchaseAlertActivated(trxMlcActual);
        cardPresenter.getDebitCard().setPurchaseAlertEnabled(isMlcInitialEnabled);

        Bundle args = new Bundle();
        args.putBoolean("DEBIL_CARD_DETAILS_COMPLETE", true);

        view.openCardMoreInfo(args, cardPresenter.getTag());
    }

    /**
     * Each list is sorted newest first on its own and then concatenated, so later-loaded
     * transactions always follow the first batch. Example: first batch [day 5, day 9] becomes [day
     * 9, day 5]; a more-list [day 20] is appended, giving [day 9, day 5, day 20]. A list that
     * ListUtils.isEmpty reports empty is skipped.
     */
    public ArrayList<CompassAccountTransaction> getAllTransactions() {
        ArrayList<CompassAccountTransaction> allResults = new ArrayList<>();

        ArrayList<CompassAccountTransaction> txList = new ArrayList<>();
        ArrayList<CompassAccountTransaction> moreTxList = new ArrayList<>();

        if (transactionListPresenter != null) {
            txList = transactionListPresenter.getTransactions();
        }

        if (transactionListPresenter != null) {
            moreTxList = transactionListPresenter.getMoreTransactions();
        }

        if (!ListUtils.isEmpty(txList)) {
            Collections.sort(txList, new TransactionDateComparator());
            allResults.addAll(txList);
        }
        if (!ListUtils.isEmpty(moreTxList)) {
            Collections.sort(moreTxList, new TransactionDateComparator());
            allResults.addAll(moreTxList);
        }

        // Pushes the combined list back into the list process as its search results, so each call
        // replaces them.
        updateTransactionList(allResults);

        return allResults;
    }

    public void updateTransactionList(ArrayList<CompassAccountTransaction> list){
        if(transactionListPresenter != null){
            transactionListPresenter.setSearchResults(list);
        }

    }

    // Newest first; transactions without a date go after the other one
    private class TransactionDateComparator implements Comparator<CompassAccountTransaction> {

        @Override
        public int compare(CompassAccountTransaction object1, CompassAccountTransaction object2) {
            Date date1 = object1.getDate();
            Date date2 = object2.getDate();

            // Both dated: the reversed comparison puts the newer date first, so day 9 sorts before
            // day 5.
            if (date1 != null && date2 != null) {
                return date2.compareTo(date1);
            }
            if (date1 == null && date2 == null) {
                return 0;
            }
            // Exactly one date is null here. Returning 1 when date1 is null places the undated
            // transaction after the dated one.
            return date1 == null ? 1 : -1;
        }
    }

    /**
     * Always uses the same file, statements/statement.pdf under the app files directory, so each
     * download overwrites the previous statement. Returns null when the files directory is
     * unavailable or the folder cannot be created. A failing createNewFile throws IOException to
     * the caller.
     */
    public File getStatementFile() throws IOException {
        if (activity.getFilesDir() != null) {
            File dir = new File(activity.getFilesDir() + "/statements/");
            boolean list = dir.exists();
            if (!list) {
                list = dir.mkdir();
            }
            if (list && activity.getFilesDir() != null) {
                File file = new File(activity.getFilesDir() + "/statements/", "statement.pdf");
                if (!file.exists()) {
                    file.createNewFile();
                }
                return file;
            }
        }
        return null;
    }

    /**
     * Refreshes the options menu and, when an alerts request exists, reselects the current
     * account's alert settings in it. optionsMenu must already be set.
     */
    @Override
    public void onClose() {
    	optionsMenu.refreshMenu();
        if (alertsRequest != null) {
            alertsRequest.setSelectedAccount(alertsRequest.findAccountAlertByAccount(currentAccount));
        }
    }

    /**
     * Uses only the filter's credit transactions, sorted newest first. Like getAllTransactions, it
     * replaces the list process's search results with what it returns.
     */
    public ArrayList<CompassAccountTransaction> getFilteredTransactions() {
        ArrayList<CompassAccountTransaction> allResults = new ArrayList<>();

        ArrayList<CompassAccountTransaction> newTxList = new ArrayList<>();

        if (transactionFilter != null) {
            newTxList = transactionFilter.getCreditTransactions();
        }

        if (!ListUtils.isEmpty(newTxList)) {
            Collections.sort(newTxList, new TransactionDateComparator());
            allResults.addAll(newTxList);
        }

        updateTransactionList(allResults);

        return allResults;
    }

    /**
     * Flips the stored show-categories preference, which defaults to true: the first call on a
     * fresh install stores false. The view then refreshes and reloads.
     */
    public void toggleCategories() {
        boolean showCategories = preferenceStore.getBoolean("com.rensatec.compass.storage.showHideCategories", true);
        preferenceStore.putBoolean("com.rensatec.compass.storage.showHideCategories", !showCategories);
        view.refresh();
        view.setLoading(true);
    }

    /**
     * Builds the warning around the account's grace period end date and shows it on the
     * application's current activity. Any exception while showing it is swallowed.
     */
    @Override
    public void onWithdrawOptionsLoaded() {
        String title = application.getString(R.string.WARNING);
        String msg = application.getString(R.string.CD_Close_warning_info,currentAccount.getEndGraceDate());
        String close = application.getString(R.string.CD_RENEWAL_YES_IM_SURE);
        String cancel = application.getString(R.string.CANCEL);

        try {
            BuzzAlertDialogFragment dialog = BuzzAlertDialogFragment.newInstance(title, msg, close, cancel,
                    (fragmentDialog, which, extras) -> onCloseCdChoice(fragmentDialog, which, extras));
            dialog.show(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {
        }
    }

    /**
     * Returns the list process's pagination token, or null when it is empty. onComplete uses the
     * same token to decide whether pending holds are shown. Needs transactionListPresenter.
     */
    public String getPendingHoldsMessage() {
        if (!StringUtils.isEmpty(transactionListPresenter.getPaginationToken())) {
            return transactionListPresenter.getPaginationToken();
        } else {
            return null;
        }
    }

    public boolean isFromIWantTo() {
        return fromIWantTo;
    }

    /**
     * Everything from the first '=' onward is dropped before decoding, so an input ending in "=="
     * is decoded without those characters. Write errors are swallowed, so the returned file can be
     * empty or stale. A null input returns the file without writing to it, and a null file skips
     * the write.
     */
    public File writePdfFromBase64(String base64) throws IOException {
        File result = getStatementFile();
        if (base64 != null && result != null){
            String b64 = base64.split("=")[0];
            byte[] bytes = Base64.decode(b64, Base64.DEFAULT);
            try (FileOutputStream outputStream = new FileOutputStream(result,false)){
                outputStream.write(bytes);
                outputStream.flush();
            } catch (Exception e) {

            }

        }
        return result;

    }

    /**
     * Stores the updated card on the card process and asks for its alerts, with this presenter
     * receiving them. Ignored when no card process exists.
     */
    @Override
    public void onCardUpdated(DebitCard card) {
        if (cardPresenter != null) {
            cardPresenter.setDebitCard(card);
            cardPresenter.setAlertsListener(this);
            cardPresenter.requestAlerts();
        }
    }

    /**
     * Marks that the account's cards must be refreshed on the next getCurrentAccount, then opens
     * the new debit card request for the chosen account. That screen finds the list process by its
     * tag.
     */
    @Override
    public void onAccountSelected(CompassAccount account) {
        debitCardRequestPending = true;
        Intent intent = new Intent(activity, RequestNewDebitCardActivity.class);
        intent.putExtra("RequestNewDebitCardActivity", transactionListPresenter.getTag());
        intent.putExtra("account", account);
        intent.putExtra("fromTransactionList", true);
        navigator.startActivityForResultSafely(intent, 803);

    }

    /**
     * Switches the list process to the chosen account and requests its scheduled transactions.
     * Needs transactionListPresenter.
     */
    public void setAccountInSelection(CompassAccount selectedAccount) {
        transactionListPresenter.setAccount(selectedAccount);
        transactionListPresenter.requestScheduledTransactions(selectedAccount);
    }

    /**
     * The list process account is the normal source. After an autopay cancellation, the card
     * process account is returned once instead. Null is returned when neither source applies.
     */
    public CompassAccount getCurrentAccount() {
        if (transactionListPresenter != null && !autopayCancelled) {
            // The refill runs once per debit card request and then clears the pending flag.
            if(debitCardRequestPending){
                CompassAccountManager manager = application.getAccountManager();
                CompassAccount account = transactionListPresenter.getAccount();
                manager.fillOriginationAndDebitCards(account);
                transactionListPresenter.setAccount(account);

                debitCardRequestPending = false;
            }

            return transactionListPresenter.getAccount();
        } else if(autopayCancelled && cardPresenter != null){
            autopayCancelled = false;
            return cardPresenter.getAccount();
        }

        return null;
    }

    /**
     * Credit activations also mark the card as activated in the session. The success message uses
     * the same resource for both card types. Analytics records the end of the activate section.
     */
    @Override
    public void onActivated() {
        String type="dbc";
        if (cardType == CREDIT_CARD_TYPE) {
            sessionManager.setCardActivated(true);
            type="crc";
        }

        alertHelper.showSuccess(getStringRes(R.string.DEBIT_CARD_ACTIVATE_SUCCESS));
        AnalyticsTracker tracker = analyticsTracker;
        tracker.addSection("manage "+type, "activate "+type, "end");
        tracker.trackInformation(container);
        view.setLoading(true);
    }

    public CompassAccount getCardAccount() {
        return cardPresenter != null ? cardPresenter.getAccount() : null;
    }

    /**
     * hasBalanceOffers becomes true when any offer arrives and is never reset to false here. The
     * pending flag decides between a plain reload and opening the transfer screen for the current
     * account.
     */
    @Override
    public void showOffers(ArrayList<BalanceTransferOffer> offers) {
        if(offers != null && offers.size() > 0){
            hasBalanceOffers = true;
        }

        if (balanceTransferPending) {
            balanceTransferPending = false;
            view.setLoading(true);
        } else {
            // Clears the session's card-activated mark before leaving for the balance transfer
            // screen, which finds the offers process by its tag.
            sessionManager.setCardActivated(false);
            BalanceTransferFragment screen = BalanceTransferFragment.newInstance();
            balanceTransferPresenter.setTransferReference(currentAccount.getKeyNumber());
            Bundle args = new Bundle();
            args.putString("processID", balanceTransferPresenter.getTag());
            screen.setArguments(args);
            fragmentNavigator.navigateTo(screen);
        }
    }

    public DebitCard getDebitCard() {
        return debitCard;
    }

    /**
     * The source account is preselected only while the static transferPending is set. Building it
     * calls getCurrentAccount, which can consume autopayCancelled.
     */
    @Override
    public void onFinished() {
        if (transferRequest != null) {
            TransferAccount account = new TransferAccount(getCurrentAccount());
            if (transferPending) {
                transferRequest.selectAccountByCompass(account);
            }
        }
    }

    public boolean hasBalanceTransferOffers() {
        return hasBalanceOffers;
    }

    /**
     * Shows progress and reloads addresses through openAddresses.
     */
    @Override
    public void onSaved() {
    	progressIndicatorHelper.showProgressIndicator();
        openAddresses();
    }

    /**
     * Builds a business transfer presenter keyed by the current account and refreshes it.
     */
    public void openBusinessSection() {
        BusinessTransferPresenter businessTransferPresenter = new BusinessTransferPresenter(application, null, false, false,false,currentAccount.getKeyNumber());
        businessTransferPresenter.refresh();
    }

    /**
     * Starts a transfer with no preselected account; this presenter is the controller's callback.
     */
    public void openTransfers() {
        transferRequest = new MakeDomesticTransferProcess();
        MakeDomesticController controller = new MakeDomesticController(application, transferRequest, this, null, false, false, true);
        controller.refreshAccounts();
    }

    /**
     * Opens the security code screen. Debit mode passes cardPresenter's debit card and credit mode
     * the current account. Needs activateCardPresenter from an earlier activation start.
     */
    @Override
    public void onReturnToOtp() {
        String type="crc";
        if (cardType == DEBIT_CARD_TYPE) {
            activateCardPresenter.setDebitCard(cardPresenter.getDebitCard());
            type="dbc";
        } else {
            activateCardPresenter.setAccount(currentAccount);
        }

        Intent myIntent = new Intent(activity, CardCVVActivity.class);
        myIntent.putExtra("CVVActivity", activateCardPresenter.getTag());
        myIntent.putExtra("adobePreviousPage", adobePreviousPage);
        myIntent.putExtra("siteSection", "activate "+type);
        navigator.startActivityForResultSafely(myIntent, 710);
    }

    /**
     * Needs getCurrentAccount to return an account.
     */
    public void startTransfer() {
        CompassAccount selectedAccount = getCurrentAccount();
        CompassAccountType type = selectedAccount.getAccountType();

        transferRequest = new MakeDomesticTransferProcess();

        // The seven listed types get the selected account as the internal transfer destination.
        // For example, a CHECKING account becomes the "to" account. Any other type gets a
        // controller with no request and no preselection.
        if (!type.equals(CompassAccountType.CREDIT_CARD) && !type.equals(CompassAccountType.MORTGAGE) && !type.equals(CompassAccountType.LOAN)
                && !type.equals(CompassAccountType.LINE_OF_CREDIT) && !type.equals(CompassAccountType.SAVINGS)
                && !type.equals(CompassAccountType.CHECKING) && !type.equals(CompassAccountType.MONEY_MARKET)) {
            transferLauncher = new MakeDomesticController(application, null, this, false, false, false);
        } else {
            transferRequest.setToAccount(new TransferAccount(selectedAccount));
            transferRequest.setDestinationType(TransferDestinationSubprocess.DestinationType.destinationType_Internal);
            transferRequest.setAccountFlag(true);
            transferLauncher = new MakeDomesticController(application, transferRequest, this, type,false,false,false);
        }
        transferLauncher.refreshAccounts();
    }

    public boolean isCreditCardMode() {
        return cardType == CREDIT_CARD_TYPE;
    }

    /**
     * Switches to debit mode and then picks a path. The single-card activation check comes first,
     * then the manage editor, then the plain detail.
     */
    @Override
    public void onDebitCardSelected(DebitCard card) {
        cardType = DEBIT_CARD_TYPE;

        // The activation branch needs exactly one dashboard card that is not ACTIVE and no manage
        // request. Status matching ignores case. Statuses other than ACTIVATE and DISABLED then do
        // nothing.
        if(this.currentAccount.getDebitCardsDashboardList() != null && this.currentAccount.getDebitCardsDashboardList().size() == 1 && !card.getDisplayStatus().equalsIgnoreCase("ACTIVE") && !manageDebitCardFlag){
            cardPresenter.setDebitCard(card);
            setDebitCard(card);

            if (card.getDisplayStatus().equalsIgnoreCase("ACTIVATE")) {
                analyticsTracker.trackInternalLink("activate dbc", "dbc account transactions");
                startCardMoreInfo();
            } else if (card.getDisplayStatus().equalsIgnoreCase("DISABLED")) {
                startCardActivationFlow();
            }
        }else if(manageDebitCardFlag){
            cardPresenter.openCardEditor(card);
        } else {
            openCardOrAccountDetail();
        }
    }

    @Override
    public void onWarningClick() {
        view.showTransactionWarning();
    }

    /**
     * Reflects a successful enable in the cached models. Credit cards get status ACTIVE; debit
     * cards get ACTIVE plus enabled and no further activation. Then the screen reloads.
     */
    @Override
    public void onCloseSucceeded() {
        alertHelper.showSuccess(getStringRes(R.string.DEBIT_CARD_ENABLED_SUCCESS));
        if (cardType == CREDIT_CARD_TYPE) {
            cardPresenter.setAccount(currentAccount);
            getCurrentAccount().getCreditMoreInfo().setCardStatus("ACTIVE");
            matTracker.trackEvent("ccEnableOK");
        } else {
            if(cardPresenter != null){
                cardPresenter.getDebitCard().setDisplayStatus("ACTIVE");
                cardPresenter.getDebitCard().setAllowActivate(false);
                cardPresenter.getDebitCard().setEnabled(true);
                // Every debit card of the account from getCurrentAccount is marked ACTIVE. That
                // account's lists are then set from currentAccount's lists.
                for(DebitCard card : getCurrentAccount().getDebitCardsList()){
                    card.setDisplayStatus("ACTIVE");
                }
                getCurrentAccount().setDebitCardsDashboardList(currentAccount.getDebitCardsDashboardList());
                getCurrentAccount().setDebitCardsList(currentAccount.getDebitCardsList());
            }

            matTracker.trackEvent("dcEnableOK");
        }
        view.setLoading(true);
    }

    /**
     * Marks the autopay as cancelled, so the next getCurrentAccount returns the card account and
     * onResume pops to root. Then refreshes the autopay view and pops to the root screen.
     */
    @Override
    public void onSuccess() {
        alertHelper.showSuccess(getStringRes(R.string.CANCEL_CREDIT_CARD_AUTOPAY_SUCESS));
        autopayCancelled = true;
        view.refreshAutopayStatus();
        fragmentNavigator.popToRoot();
    }

    @Override
    public void onDepositAccountsFound() {
        fragmentNavigator.navigateTo(DepositLimitsFragment.newInstance());
    }

    @Override
    public void showPinChangeUrl(String url) {
        view.openPinChangeUrl(url);
    }

    /** A required password opens the same password screen as the security code step **/
    @Override
    public void onCvvRequired() {
        onOtpRequired();
    }

    /**
     * Opens the password screen in card activation mode. The debit card or the current account is
     * set on the activation process first, depending on cardType. Needs activateCardPresenter.
     */
    @Override
    public void onOtpRequired() {
        String type="crc";
        if (cardType == DEBIT_CARD_TYPE) {
            activateCardPresenter.setDebitCard(cardPresenter.getDebitCard());
            type="dbc";
        } else {
            activateCardPresenter.setAccount(currentAccount);
        }

        adobePreviousPage = new String[]{"manage "+type, "activate "+type};
        Intent myIntent = new Intent(activity, CardsPasswordAuthActivity.class);
        myIntent.putExtra("isCardActivate", true);
        myIntent.putExtra("CardsPasswordAuthActivity", activateCardPresenter.getTag());
        myIntent.putExtra("adobePreviousPage", adobePreviousPage);
        navigator.startActivityForResultSafely(myIntent, 702);
    }

    /**
     * Opens the detail screen for the view model the list process builds. Nothing happens when
     * that model is null or no list process exists.
     */
    @Override
    public void refresh() {
        if (transactionListPresenter != null) {
            BaseProcess transactionDetail = transactionListPresenter.buildTransactionViewModel();
            if (transactionDetail != null) {
                transactionDetail.onResume2();
                Bundle args = new Bundle();

                TransactionDetailFragment frag = TransactionDetailFragment.newInstance();
                frag.saveScreenId(args, transactionDetail.getTag());
                frag.setArguments(args);
                fragmentNavigator.navigateTo(frag);
            }
        }
    }

    /**
     * When the autopay has a source account key, the cached account list is scanned and a cancel
     * dialog is shown for each match, marked external or internal by that account. With no key,
     * the dialog is shown as external.
     */
    @Override
    public void onAutopayUpdated() {
        if (getCardAccount().getCreditAutopayDetail() != null && getCardAccount().getCreditAutopayDetail().getFromAccount().getKeyNumber() != null) {
            if(application.getAccountCache() != null && application.getAccountCache().getAccountList() != null) {
                Iterator<CompassAccount> iter = application.getAccountCache().getAccountList().getAccountsList().iterator();
                CompassAccount acc;
                while (iter.hasNext()) {
                    acc = iter.next();
                    // The match uses contains, so a cached key that merely includes the source key
                    // also counts. No match shows no dialog.
                    if (acc.getKeyNumber().contains(getCardAccount().getCreditAutopayDetail().getFromAccount().getKeyNumber())) {
                        showAutopayCancel(acc.isExternal());
                    }
                }
            }
        } else {
            showAutopayCancel(true);
        }
    }

    @Override
    public void onLimitsError(String msg) {
        alertHelper.showError(msg);
    }

    /**
     * Tracks the icon click, then opens the detail marked as coming from the debit card icon.
     */
    @Override
    public void onClickableIconClick() {
        analyticsTracker.trackInternalLink("debit card icon", accountTypeLabels.toCode(currentAccount.getAccountType()) + " account transactions");
        openDetailFromSource(DetailSource.DEBIT_CARD_ICON);
    }

    /**
     * Sets the cancelled flag without refreshing or navigating; getCurrentAccount and onResume act
     * on it later.
     */
    @Override
    public void onAutopayRefreshed() {
        autopayCancelled = true;
    }

    /**
     * Uses the same OTP gate as updateOtpStatus. Users without the CONSUMER function and with an
     * active remote session need a primary phone with alerts on; otherwise the enable dialog opens
     * instead of activation.
     */
    public void loadDebitCardActivation() {
        boolean hasConsumerFunction = false;

        ArrayList<OTPFunctionalityList> list = sessionManager.getOtpFunctions();
        if (list != null) {
            for (OTPFunctionalityList otp : list) {
                if (otp.functionality.toString().equals("CONSUMER")) {
                    hasConsumerFunction = true;
                    break;
                }
            }
        }
        if (!hasConsumerFunction) {
            if (remoteConfig.getActiveSession() != null && remoteConfig.getActiveSession().isActive()) {
                if (sessionManager.getUserSession().getCustomerContactsList() != null && sessionManager.getUserSession().getCustomerContactsList().primaryPhone() != null) {
                    if (!sessionManager.getUserSession().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
                        showEnableOtpDialog(false);
                    } else {
                        // The activation process is wired for activation, CVV and OTP callbacks
                        // before activate runs. cardType chooses between the credit account and
                        // the debit card. Any other cardType value creates the process without
                        // activating.
                        activateCardPresenter = new CardActivateProcess();
                        activateCardPresenter.onResume2();
                        activateCardPresenter.setActivateListener(this);
                        activateCardPresenter.setCvvListener(this);
                        activateCardPresenter.setOtpListener(this);
                        if (cardType == CREDIT_CARD_TYPE) {
                            activateCardPresenter.activate(cardPresenter.getAccount());
                        } else if (cardType == DEBIT_CARD_TYPE) {
                            activateCardPresenter.activate(cardPresenter.getDebitCard());
                        }
                    }
                } else {
                    showEnableOtpDialog(true);
                }
            } else {
                activateCardPresenter = new CardActivateProcess();
                activateCardPresenter.onResume2();
                activateCardPresenter.setActivateListener(this);
                activateCardPresenter.setCvvListener(this);
                activateCardPresenter.setOtpListener(this);
                if (cardType == CREDIT_CARD_TYPE) {
                    activateCardPresenter.activate(cardPresenter.getAccount());
                } else if (cardType == DEBIT_CARD_TYPE) {
                    activateCardPresenter.activate(cardPresenter.getDebitCard());
                }
            }
        } else {
            activateCardPresenter = new CardActivateProcess();
            activateCardPresenter.onResume2();
            activateCardPresenter.setActivateListener(this);
            activateCardPresenter.setCvvListener(this);
            activateCardPresenter.setOtpListener(this);
            if (cardType == CREDIT_CARD_TYPE) {
                activateCardPresenter.activate(cardPresenter.getAccount());
            } else if (cardType == DEBIT_CARD_TYPE) {
                activateCardPresenter.activate(cardPresenter.getDebitCard());
            }
        }
    }

    /**
     * Linear scan by label resource id. A null or empty list returns false.
     */
    public boolean containsMenuItem(List<IWantMenuItem> items, int resId) {
        boolean result = false;
        if (items != null && !items.isEmpty()) {
            for (IWantMenuItem item: items) {
                if (item.getLabelResId() == resId) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Each call builds a new more-info process for the current account; the reply arrives in
     * onAccountTypeChanged.
     */
    public void loadCardDetailsScreen() {
        cardPresenter = new MoreInfoProcess();
        cardPresenter.onResume2();
        cardPresenter.setAccountTypeListener(this);
        cardPresenter.requestAccountInfo(currentAccount);
    }

    /**
     * Clears the replacement process so that the address callbacks take the lost/stolen branch.
     * Credit accounts use the card account and debit mode uses cardPresenter's debit card. A
     * non-credit account in credit mode loads nothing.
     */
    public void openReportLostStolen() {
        lostStolenPresenter = new LostStolenSBAProcess();
        replacementCardPresenter = null;

        lostStolenPresenter.onResume2();
        lostStolenPresenter.setView(this);
        lostStolenPresenter.setLostStolenListener(this);

        if (currentAccount.getAccountType() == CompassAccountType.CREDIT_CARD) {
            lostStolenPresenter.loadCardDetails(cardPresenter.getAccount(), false);
            analyticsTracker.trackInternalLink("report lost/stolen", "manage crc");


        } else if (cardType == DEBIT_CARD_TYPE) {
            lostStolenPresenter.loadCardDetails(cardPresenter.getDebitCard(), false);
            analyticsTracker.trackInternalLink("report lost/stolen", "manage dbc");
        }

    }

    /**
     * On a loaded profile it continues to debit card activation without reading the profile. On
     * error it shows the message.
     */
    public void loadUserProfile() {
        UserProfileInteractor interactor = new UserProfileInteractor();
        interactor.loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
            @Override
            public void onProfileLoaded(UserProfile profile) {
                loadDebitCardActivation();
            }

            @Override
            public void onError(String msg) {
                alertHelper.showError(msg);
            }
        }, true);
    }

    @Override
    public void onScheduledError() {
        view.refreshCard();
    }

	/**
	 * Joins the title text with the internal or external explanation, depending on the flag.
	 * Confirming runs blockCard through onAutopayCancelChoice. Any exception while showing is
	 * swallowed.
	 */
	public void showAutopayCancel(boolean external) {
        String title = application.getString(R.string.WARNING);
        String msg = application.getString(R.string.CREDIT_CARD_AUTOPAY_CANCEL_TITLE) + application.getString(R.string.CREDIT_CARD_AUTOPAY_CANCEL_EXPLANATION_INTERNAL);
        String confirm = application.getString(R.string.YES);
        String cancel = application.getString(R.string.NOT_NOW);

        if (external) {
            msg = application.getString(R.string.CREDIT_CARD_AUTOPAY_CANCEL_TITLE) + application.getString(R.string.CREDIT_CARD_AUTOPAY_CANCEL_EXPLANATION_EXTERNAL);
        }

        try {
            ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(title, msg, confirm, cancel,
                    (fragmentDialog, which, extras) -> onAutopayCancelChoice(fragmentDialog, which, extras));
            dialog.show(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {
        }
   }

	/**
	 * Credit card accounts change the PIN of the current account. Every other type uses the
	 * debitCard field, set by setDebitCard or a single-card selection. Replies arrive through
	 * showPinChangeUrl.
	 */
	public void openChangePin() {
        ChangePinActionInteractor actionInteractor = new ChangePinActionInteractor();
        actionInteractor.setView(this);

        if(currentAccount != null && currentAccount.getAccountType() == CompassAccountType.CREDIT_CARD){
            analyticsTracker.trackInternalLink("change pin", "manage crc");
            actionInteractor.startPinChangeFlow(currentAccount);
        } else {
            actionInteractor.startPinChangeFlow(debitCard);
            analyticsTracker.trackInternalLink("change pin", "manage dbc");
        }
    }

    /**
     * Requests offers just as startBalanceTransfer does, but leaves balanceTransferPending
     * unchanged. showOffers therefore acts on whatever value the last startBalanceTransfer left.
     */
    @Override
    public void onClick(View v) {
        if (balanceTransferPresenter == null) {
            balanceTransferPresenter = new BalanceTransferProcess(currentAccount);
            balanceTransferPresenter.onResume2();
        }
        balanceTransferPresenter.setOffersListener(this);
        balanceTransferPresenter.requestOffers(currentAccount.getKeyNumber());
    }

    @Override
    public void showScheduledTransactions(ArrayList<ScheduledTransactions> txList) {
        view.showScheduledTransactions(txList);
    }

    @Override
    public void onManageAccountClick() {
        openDetailFromSource(DetailSource.DETAIL_LINK);
    }

    /**
     * Entry point once the view exists: adopts the list process account, shows the transactions,
     * then sets up the card process for that account.
     */
    @Override
    public void onViewReady() {
        if(transactionListPresenter != null){
            currentAccount = transactionListPresenter.getAccount();
            // transactionFilter is non-null because the constructor always creates it.
            transactionFilter.setAccount(currentAccount);
            transactionFilter.setErrorListener(this);
        }

        // getAllTransactions also replaces the list process's search results as a side effect.
        ArrayList<CompassAccountTransaction> transactionList = getAllTransactions();

        if(transactionListPresenter != null && transactionListPresenter.getSortColumn() != null) {
            // Sorts in place by the chosen column, taking into account whether more transactions
            // are still loading.
            transactionListPresenter.getSortColumn().sort(transactionListPresenter.isLoadingMore(), transactionList);
        }

        view.showTransactions(transactionList);
        view.refresh();

        if(currentAccount != null){
            // A new card process is created each time the view becomes ready. Internal checking
            // accounts open the account editor with alert callbacks; internal credit cards show
            // card options. Every other account goes to navigateIfRequested.
            cardPresenter = new MoreInfoProcess();
            cardPresenter.onResume2();
           if (currentAccount.getAccountType() == CompassAccountType.CHECKING && !currentAccount.isExternal()) {
                cardPresenter.setAlertsListener(this);
                cardPresenter.openAccountEditor(currentAccount);
            }else if(currentAccount.getAccountType() == CompassAccountType.CREDIT_CARD && !currentAccount.isExternal()){
                cardPresenter.setAccount(currentAccount);
                view.showCardOptions();
            }else{
                navigateIfRequested();
            }
        }

    }

    @Override
    public void onAutopayCancelled() {

    }

    @Override
    public void showContactsMissing() {
        showEnableOtpDialog(true);
    }

    /**
     * Writes the decoded PDF and opens it in a viewer chosen by the user. A null file shows the
     * general download error.
     */
    @Override
    public void onDocumentReady(String base64) {
        try {
            File file = this.writePdfFromBase64(base64);

            if (file == null) {
                alertHelper.showError(getStringRes(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
            } else {
                Intent intent = new Intent();

                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("application/pdf");

                // The authority must match the app's declared FileProvider. getUriForFile throws
                // IllegalArgumentException for files outside its configured paths, and that
                // exception is caught below.
                Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.rensatec.compassBuzz.fileprovider", file);


                //Loop through all compatible applications for PDF files.
                List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, 0);
                // Grants read and write access to every activity that can view PDFs. The intent
                // has only its type set at this point, which is enough to resolve viewers.
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;

                    //For each installed PDF app, grant access.
                    activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                intent.setDataAndType(uri, "application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent = Intent.createChooser(intent, "Open PDF");
                navigator.startActivityForResultSafely(intent, 5432);
                // The flag makes onResume, and onPause while the screen is finishing, delete the
                // statement file once the viewer has been started.
                statementDownloaded = true;
            }
        } catch (IOException | IllegalArgumentException e) {
            alertHelper.showError(e.getMessage());
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Each call builds a new direct deposit process. The warning is skipped once the stored
     * preference is true, which onDirectDepositChoice writes from the dialog's checkbox. Without
     * the warning, the info request goes out at once.
     */
    public void startDirectDeposit() {
        directDepositPresenter = new DirectDepositProcess();
        directDepositPresenter.onResume2();
        directDepositPresenter.setCallback(this);

        boolean skipWarning = application.getPreferencesStore().getBoolean("direct_deposit_warning", false);
        if (!skipWarning) {
            String title = application.getString(R.string.WARNING);
            String msg = application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING);
            String ok = application.getString(R.string.ACCEPT);
            String cancel = application.getString(R.string.CANCEL);

            try {
                BuzzAlertDialogCheckFragment dialog = BuzzAlertDialogCheckFragment.newInstance(title, msg, ok, cancel,
                        (fragmentDialog, which, extras) -> onDirectDepositChoice(fragmentDialog, which, extras),
                        "direct_deposit_warning", getStringRes(R.string.DIRECT_DEPOSIT_FORM_WARNING_CHECK));
                dialog.show(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
            } catch (Exception e) {
            }
        } else {
            directDepositPresenter.requestDirectDepositInfo(getCurrentAccount());
        }
    }

    /**
     * Accepting stores the checkbox state and requests the direct deposit info. Any other choice
     * only dismisses the dialog.
     */
    private void onDirectDepositChoice(BuzzAlertDialogCheckFragment pDialogFragment, int pWhich, View pView) {
        if (pWhich == 2) {
            application.getPreferencesStore().putBoolean("direct_deposit_warning", pDialogFragment.isChecked());
            directDepositPresenter.requestDirectDepositInfo(getCurrentAccount());
        }
        pDialogFragment.dismiss();
    }

    /**
     * Reuses an existing replacement process. Clearing the lost/stolen process leaves replacement
     * as the only path for the address callbacks. Needs cardPresenter.
     */
    public void startCardReplacement() {
        if (replacementCardPresenter == null) {
            replacementCardPresenter = new CardRequestProcess();
        }

        lostStolenPresenter = null;
        replacementCardPresenter.onResume2();
        replacementCardPresenter.setAddressListener(this);
        // A debit card on the card process takes priority over the credit card account.
        replacementCardPresenter.loadCardDetails(
                cardPresenter.getDebitCard() != null ? cardPresenter.getDebitCard() : getCardAccount());

        // isDbcRequest tells the later address callback which extras to send. It stays unchanged
        // when neither a debit card nor a card account exists.
        if (cardPresenter.getDebitCard() != null) {
            isDbcRequest = true;
            analyticsTracker.trackInternalLink("request replacement card", "manage dbc");
        } else if (getCardAccount() != null) {
            analyticsTracker.trackInternalLink("request replacement card", "manage crc");
            isDbcRequest = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The statement file is removed when this screen pauses while finishing after a download.
        // Only onResume clears the flag.
        if (statementDownloaded && activity.isFinishing()) {
            try {
                File file = getStatementFile();
                if (file.exists()) {
                    file.delete();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Puts the screen into manage mode and points the card process at the current account, then
     * selects a card directly or opens the card list.
     */
    public void manageDebitCard(){

        manageDebitCardFlag = true;
        detailSource = DetailSource.MANAGE_DEBIT_CARD;

        cardPresenter.setAccount(this.currentAccount);

        // True with exactly one debit card, or while a deep link navigation is active; the first
        // card is then selected. Example: two cards and no deep link open the card list instead.
        if((this.currentAccount.getDebitCardsList() != null) && (this.currentAccount.getDebitCardsList().size() == 1)|| DeepLinkHandler.isNavigated()){
            DebitCard card = this.currentAccount.getDebitCardsList().get(0);
            onDebitCardSelected(card);
        } else {
            loadCardDetailsScreen();
        }
    }

    /**
     * Same routing as the callback in openOtpEnrollment: alert setup when OTP is active, otherwise
     * the CD close flow.
     */
    @Override
    public void onOptionsFinished() {
        if(otpActive) {
            view.openAlertsSetup();
        } else {
            startCdRenewal();
        }
    }

    /**
     * Loading is triggered only when no manage request is pending. Card options are always shown
     * before any requested navigation runs.
     */
    @Override
    public void onCardListLoaded(boolean isLoading) {
        if (isLoading && !cardDetailsRequested) {
            view.setLoading(true);
        }

        view.showCardOptions();
        navigateIfRequested();
    }
    
    /**
     * Queues a fixed deep link in DeepLinkHandler and asks the view to follow it.
     */
    public void openSimpleCashback() {
        DeepLinkHandler.parseLink("bbvacompass://navigate?section=simplecashback");
        view.navigateToDeepLink();
    }


    /**
     * Common completion point for list and search requests. It removes progress, shows filtered or
     * full transactions, updates pending holds and reloads.
     */
    @Override
    public void onComplete() {
    	progressIndicatorHelper.removeProgressIndicator();
        boolean hasPendingHolds = transactionListPresenter != null && !StringUtils.isEmpty(transactionListPresenter.getPaginationToken());

        // Non-empty shared search text selects the filtered list; otherwise all transactions are
        // shown.
        ArrayList<CompassAccountTransaction> result = !TextUtils.isEmpty(SearchFilterItem.getSearchText()) ? getFilteredTransactions() : getAllTransactions();
        view.showTransactions(result);
        view.showPendingHolds(hasPendingHolds);
        view.setLoading(true);

        // Both reload flags are consumed here, so each pending reload runs once.
        if(closeCdPending){
            view.reloadAccount();
            closeCdPending = false;
        }

        if(refreshAfterActivation){
            view.reloadAccount();
            refreshAfterActivation = false;
        }
    }

    /**
     * closeCdPending takes priority over the activation refresh, which takes priority over the
     * balance refresh. The filter is cleared only when none of them is pending.
     */
    @Override
    public void onResume(){
        if(closeCdPending){
            // Needs transactionListPresenter; its reply ends in onComplete, which reloads the
            // account.
            transactionListPresenter.requestAccountInfo(currentAccount);
        } else if(refreshAfterActivation){
            transactionListPresenter.requestMoreInfo(transactionListPresenter.getAccount());
        } else {
            if(refreshPending){
                if(application.getAccountManager() != null) {
                    CompassAccountManager manager = application.getAccountManager();
                    // getCurrentAccount can clear autopayCancelled here, so popToRoot below then
                    // does not run for that cancellation.
                    CompassAccount account = getCurrentAccount();
                    manager.fillBalances(account);
                    transactionListPresenter.setAccount(account);
                    refreshPending=false;
                }
                view.setLoading(true);
            }else {
                clearTransactionFilter();
                view.setLoading(true);
            }
        }

        if(autopayCancelled){
            fragmentNavigator.popToRoot();
        }

        // The statement file is deleted and the flag cleared on the first resume after the viewer
        // was launched.
        if (statementDownloaded) {
            try {
                File file = getStatementFile();
                if (file.exists()) {
                    file.delete();
                }
            } catch (IOException e) {
            }
            statementDownloaded = false;
        }
    }

    /**
     * Credit cards open the card detail directly when more info is loaded or a deep link is
     * active, and fetch it first otherwise. Other accounts take the single-debit-card shortcut
     * only from the debit icon.
     */
    public void openCardOrAccountDetail() {
        if (currentAccount != null && currentAccount.getAccountType() == CompassAccountType.CREDIT_CARD) {
            if (currentAccount.getCreditMoreInfo() != null || DeepLinkHandler.isNavigated()) {
                Bundle args = new Bundle();
                CardMoreInfoFragment cardDetail = CardMoreInfoFragment.newInstance(false, false);
                cardDetail.saveScreenId(args, cardPresenter.getTag());
                cardDetail.setArguments(args);
                fragmentNavigator.navigateTo(cardDetail);
            } else {
                loadCardDetailsScreen();
            }
        } else {
            cardPresenter.setAccount(currentAccount);

            // Example: source DEBIT_CARD_ICON and one debit card sets manage mode, so
            // onDebitCardSelected opens that card's editor.
            if (detailSource == DetailSource.DEBIT_CARD_ICON && (((currentAccount.getDebitCardsList() != null) && (currentAccount.getDebitCardsList().size() == 1))|| DeepLinkHandler.isNavigated())) {
                manageDebitCardFlag = true;
                onDebitCardSelected(currentAccount.getDebitCardsList().get(0));
            }else{
                loadCardDetailsScreen();
            }
        }
    }

    @Override
    public void onAutopayDetailLoaded(CreditCardAutopayDetail detail) {
        detail.getFromAccount().getKeyNumber();
    }

    /**
     * Reloads transactions for the current account through the list process; nothing happens
     * without one.
     */
    public void updateTransactionsFilter(){
        if(transactionListPresenter != null){
            transactionListPresenter.loadAccountTransactions(currentAccount);
        }
    }


    /**
     * Opens the statements list, which finds the statements process by its tag.
     */
    @Override
    public void onStatementsReady() {
    	progressIndicatorHelper.removeProgressIndicator();
        if (statementsPresenter != null) {
            navigator.openActivityWithExtra(StatementsListActivity.class, "StatementsListActivity", statementsPresenter.getTag());
        }
    }

    /**
     * Like onAddressSelected; the customer id and, for credit cards, the user name come from the
     * user session.
     */
    @Override
    public void showAddress(String rawAddress) {
        Intent myIntent;
        // Same routing and extras as showLostStolenAddress: replacement first, then lost/stolen,
        // each resetting isDbcRequest before launching.
        if (replacementCardPresenter != null) {
            myIntent = new Intent(activity, RequestNewCardActivity.class);
            replacementCardPresenter.setDeliverySpeed(null);

            if (isDbcRequest) {
                myIntent.putExtra("processId", replacementCardPresenter.getTag());
                myIntent.putExtra("CARD_KEY", cardPresenter.getDebitCard().getCardKey());
                myIntent.putExtra("CUST_ID", sessionManager.getUserSession().getUserId());
                myIntent.putExtra("CARD_NAME", cardPresenter.getDebitCard().getCardDisplayName());
                myIntent.putExtra("USER_NAME", cardPresenter.getDebitCard().getHolderName());
                myIntent.putExtra("CARD_ADDRESS", rawAddress);
                myIntent.putExtra("isDBC", true);
                myIntent.putExtra("returnMailFlag", cardPresenter.getDebitCard().isReturnMailFlag());
            } else {
                myIntent.putExtra("processId", replacementCardPresenter.getTag());
                myIntent.putExtra("CARD_KEY", getCardAccount().getKeyNumber());
                myIntent.putExtra("CARD_NAME", getCardAccount().getNickname());
                myIntent.putExtra("USER_NAME", sessionManager.getUserSession().getUsername());
                myIntent.putExtra("CUST_ID", sessionManager.getUserSession().getUserId());
                myIntent.putExtra("CARD_ADDRESS", rawAddress);
                myIntent.putExtra("returnMailFlag", getCardAccount().getCreditMoreInfo().isReturnMailFlag());
            }

            isDbcRequest = false;
            navigator.startActivityForResultSafely(myIntent, 711);

        } else if(lostStolenPresenter != null) {

            myIntent = new Intent(activity, CardLostStolenActivity.class);

            if (isDbcRequest) {
                myIntent.putExtra("processId", lostStolenPresenter.getTag());
                myIntent.putExtra("CARD_KEY", getDebitCard().getCardKey());
                myIntent.putExtra("CUST_ID", sessionManager.getUserSession().getUserId());
                myIntent.putExtra("CARD_NAME", getDebitCard().getCardDisplayName());
                myIntent.putExtra("USER_NAME", sessionManager.getUserSession().getUsername());
                myIntent.putExtra("CARD_ADDRESS", rawAddress);
                myIntent.putExtra("isDBC", true);
            } else {
                myIntent.putExtra("processId", lostStolenPresenter.getTag());
                myIntent.putExtra("CARD_KEY", getCardAccount().getKeyNumber());
                myIntent.putExtra("CARD_NAME", getCardAccount().getNickname());
                myIntent.putExtra("USER_NAME", sessionManager.getUserSession().getUsername());
                myIntent.putExtra("CUST_ID", sessionManager.getUserSession().getUserId());
                myIntent.putExtra("CARD_ADDRESS", rawAddress);
            }

            isDbcRequest = false;
            navigator.startActivityForResultSafely(myIntent, 708);
        }
    }

    /**
     * Records the request, then opens the account editor. The reply reaches onCardListLoaded,
     * which runs navigateIfRequested. Needs cardPresenter.
     */
    public void setManageRequested(boolean value) {
        cardDetailsRequested = value;
        cardPresenter.setAlertsListener(this);
        cardPresenter.openAccountEditor(currentAccount);
    }

    /**
     * Switches to credit mode. ACTIVATE status starts the activation screen, DISABLED the enable
     * flow, and any other status opens the detail. Matching ignores case.
     */
    @Override
    public void onCreditCardSelected(CreditMoreInfo info) {
        cardType = CREDIT_CARD_TYPE;
        if (info.getCardStatus().equalsIgnoreCase("ACTIVATE")) {
            analyticsTracker.trackInternalLink("activate crc", "crc account transactions");
            startCardMoreInfo();
        } else if (info.getCardStatus().equalsIgnoreCase("DISABLED")) {
            startCardActivationFlow();
        } else {
            openCardOrAccountDetail();
        }
    }

    /**
     * Only stores the sort settings on the list process. onViewReady applies them through
     * getSortColumn().sort.
     */
    public void applyFilter(boolean ascending, SortableList.SortColumn sortColumn) {
        if(transactionListPresenter != null){
            transactionListPresenter.setAscending(ascending);
            transactionListPresenter.setSortColumn(sortColumn);
        }
    }

    /**
     * Tracks a credit or non-credit statement page view, then loads statements with a new process.
     * onStatementsReady opens the list.
     */
    public void openAccountStatement() {
        if (currentAccount != null) {
            if(currentAccount.getAccountType()== CompassAccount.CompassAccountType.CREDIT_CARD){
                matTracker.trackPageView("viewaccountstatementcc");
            } else {
                matTracker.trackPageView("viewaccountstatement");
            }
        }

        statementsPresenter = new StatementListProcess();
        statementsPresenter.onResume2();
        statementsPresenter.setStatementsListener(this);
        statementsPresenter.loadStatements(currentAccount);
    }

    /**
     * Marks the transaction as selected in the list process; refresh builds the detail from that
     * selection.
     */
    public void openTransactionDetailFromList(CompassAccountTransaction trx) {

        matTracker.trackPageView("txdetail");

        if (transactionListPresenter != null) {
            transactionListPresenter.selectTransactionForView(trx);
        }
    }

    /**
     * Creates an activation process without listeners and starts the card more-info presenter with
     * the card process tag in the shared arguments. Needs cardPresenter.
     */
    public void startCardMoreInfo() {
        activateCardPresenter = new CardActivateProcess();
        activateCardPresenter.onResume2();

        arguments.putString("CardMoreInfoFragment", cardPresenter.getTag());
        cardActivationFlow = new CardMoreInfoPresenter(fragmentHost, arguments, null, null, this, false);
        cardActivationFlow.start();
    }

    /**
     * The detail screen finds the new scheduled process by its tag. Its label is built from the
     * account type code.
     */
    public void openScheduledDetail(ScheduledTransactions tx, ArrayList<ScheduledTransactions> txList) {
        if (transactionListPresenter != null) {
            BaseProcess detailProcess = new ScheduledDetailProcess(currentAccount, txList, tx);
            detailProcess.onResume2();

            Bundle args = new Bundle();
            ScheduledTransactionDetailFragment detailFragment = ScheduledTransactionDetailFragment.newInstance(accountTypeLabels.toCode(currentAccount.getAccountType()) + " account transactions");
            detailFragment.saveScreenId(args, detailProcess.getTag());
            detailFragment.setArguments(args);
            fragmentNavigator.navigateTo(detailFragment);
        }
    }

    /**
     * Reloads accounts when limits are available and shows the not-authorized error otherwise. It
     * does nothing while depositLimitsPresenter is null.
     */
    @Override
    public void refreshLimits() {
        if (depositLimitsPresenter != null) {
            if (depositLimitsPresenter.isLimitsAvailable()) {
                depositLimitsPresenter.loadAccounts();
            } else {
                alertHelper.showError(StringUtils.formatWithUserName(getStringRes(R.string.DEPOSITS_LIMITS_ACCOUNT_NOT_AUTHORIZED)));
            }
        }
    }

    /**
     * Requests the autopay for the card account's key, with this presenter listening. Runs after
     * the autopay cancel dialog is confirmed and needs both cardPresenter and a card account.
     */
    public void blockCard() {
        MoreInfoProcess moreInfoPresent = cardPresenter;
        moreInfoPresent.setMoreInfoListener(this);
        moreInfoPresent.requestAutopay(getCardAccount().getKeyNumber());
    }

    /**
     * Uses a new statements process to request order checks for the current account; its listener
     * is this presenter.
     */
    public void openStatementSelector() {
        statementsPresenter = new StatementListProcess();
        statementsPresenter.onResume2();
        statementsPresenter.setStatementsListener(this);
        statementsPresenter.requestOrderChecks(currentAccount);
    }

    @Override
    public void onCardError() {
    }

    @Override
    public void showStatusError(String msg) {
    }

    @Override
    public void onAutopayError() {
    }

    public void showInfoMessage(String msg) {
    }

    @Override
    public void setSubmitEnabled(boolean active) {
    }

    @Override
    public void showSelectedOption(OptionsSelectorFragment.OptionsConfig listener) {
    }

    /**
     * The item-listener getters return this presenter typed as the listener that each list item
     * expects.
     */
    public CardListItem.CardActionListener getCardListListener() {
        return this;
    }

    @Override
    public void displayAccounts(ArrayList<CompassAccount> accounts, AvailableAccountsSelectorFragment.AccountSelectionListener listener) {
    }

    @Override
    public void onFlowFinished() {
    }

    @Override
    public void setLoading(boolean show) {
    }

    public AccountDetailsHeaderItem.ActionListener getAccountHeaderListener() {
        return this;
    }

    public TransactionItem.WarningClickListener getTransactionItemListener() {
        return this;
    }

    @Override
    public void showAddressOptions(InternalConstants.EnrollmentBlockReason reason) {
    }

    /**
     * Screen-side operations this presenter drives. Calls such as setLoading come from
     * PresenterView, and setLoading(true) is the reload trigger used throughout.
     */
    public interface AccountDetailView extends PresenterView {
        void showCardOptions();

        void refreshAutopayStatus();

        void reloadAccount();

        void openPinChangeUrl(String url);

        void openDetailForAccount(String processId, DetailSource source);

        void showPendingHolds(boolean hasPendingHolds);

        void showTransactionWarning();

        void openAlertsSetup();

        void navigateToDeepLink();

        void showTransactions(ArrayList<CompassAccountTransaction> transactions);

        void refreshCard();

        void openDetailForAccountWithFlag(String processId, Boolean flag);

        void openCardActivation(boolean show, CardMoreInfoPresenter presenter);

        void showScheduledTransactions(ArrayList<ScheduledTransactions> transactions);

        void openCardMoreInfo(Bundle args, String processId);
    }

    /**
     * Accepting sets closeCdPending before launching, so onComplete or onResume reloads the
     * account afterwards.
     */
    private void onCloseCdChoice(BaseBuzzDialogFragment pDialogFragment, int pWhich, View pView) {
        if (pWhich == 2) {
            closeCdPending = true;
            pDialogFragment.dismiss();
            Bundle args = new Bundle();
            args.putString("CloseWithdrawFormFragment", cdRenewalPresenter.getTag());
            Intent intent = new Intent(activity, CloseWithdrawCDActivity.class);
            intent.putExtra("selectedAccount", currentAccount);
            intent.putExtras(args);
            navigator.startActivitySafely(intent);
        }else if (pWhich == 1) {
            pDialogFragment.dismiss();
        }
    }

    /**
     * Confirming runs blockCard before dismissing the dialog; cancelling only dismisses it.
     */
    private void onAutopayCancelChoice(ConfirmationDialogFragment pDialogFragment, int pWhich, View pView) {
        if (pWhich == 2) {
            blockCard();
            pDialogFragment.dismiss();
        }else if (pWhich == 1) {
            pDialogFragment.dismiss();
        }
    }
}
