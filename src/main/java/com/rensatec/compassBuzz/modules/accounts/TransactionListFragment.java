/*
 * Shows one account's transactions as a single list whose rows are either transaction or card
 * objects or Integer marker constants that stand for header, action bar, search, scheduled, empty
 * and spacer rows. The AccountDetailPresenter created in onViewCreated supplies the current
 * account and sends data back through the view callbacks. showTransactions and
 * showScheduledTransactions store lists, and setLoading rebuilds the whole row sequence from the
 * fields; the inner adapter then turns each row into a view by type. refresh attaches the adapter
 * that loadAccount created, together with the sort controller. Action-bar and more-options picks,
 * deep-link path segments and activity results are each mapped to presenter calls plus analytics,
 * and the search text is kept in step between the in-list search row and the floating search field
 * through SearchFilterItem's static text.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.TooltipDialogFragment;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.IWantMenu;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;
import com.rensatec.compassBuzz.commons.ui.items.AccountDetailsHeaderItem;
import com.rensatec.compassBuzz.commons.ui.items.ActionBarItem;
import com.rensatec.compassBuzz.commons.ui.items.BalanceTransferCreditCard;
import com.rensatec.compassBuzz.commons.ui.items.CardListItem;
import com.rensatec.compassBuzz.commons.ui.items.DebitCardListItem;
import com.rensatec.compassBuzz.commons.ui.items.EmptyItem;
import com.rensatec.compassBuzz.commons.ui.items.ScheduledTransactionsItem;
import com.rensatec.compassBuzz.commons.ui.items.SortableItem;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.commons.ui.items.TransactionTypeItem;
import com.rensatec.compassBuzz.commons.ui.items.SearchFilterItem;
import com.rensatec.compassBuzz.commons.ui.items.RefreshItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.core.fonts.FontListener;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.accounts.CreditMoreInfo;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.accounts.ScheduledTransactions;
import com.rensatec.compassBuzz.model.accounts.TransactionsFilter;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount.CompassAccountType;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.menu.IWantToMenu;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountDetailPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.action_bar_component.DisplayMoreOptionsFragment;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentFragment;
import com.rensatec.compassBuzz.modules.cd_renewal.ReinvestCdFundsActivity;
import com.rensatec.compassBuzz.modules.deposits.DepositLimitsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the presenter's view interface plus the sort, scroll, search, font and scheduled-item
 * callbacks, so every callback from those components lands on this one instance and shares its
 * fields.
 */
public class TransactionListFragment extends BaseFragment implements SortableList.SortListener, AccountDetailPresenter.AccountDetailView, AbsListView.OnScrollListener, SearchFilterItem.SearchFilterListener, FontListener, ScheduledTransactionsItem.ItemListener {

    /**
     * Marker objects put into the adapter in place of data to mean non-transaction rows. bindView
     * tells them apart with ==, which compares object identity, so a row matches only when it
     * holds the very constant instance that was passed to addItem.
     */
    private static final Integer TYPE_ACTION_BAR = 123;
    private static final Integer TYPE_ACCOUNT_HEADER = 124;
    private static final Integer TYPE_SORTABLE = 125;
    private static final Integer TYPE_SEARCH = 126;
    private static final Integer TYPE_PENDING_HEADER = 129;
    private static final Integer TYPE_POSTED_HEADER = 130;
    private static final Integer TYPE_SPACER = 131;
    private static final Integer TYPE_DEBIT_CARD_LIST = 132;
    private static final Integer TYPE_EMPTY = 133;
    private static final Integer TYPE_SCHEDULED = 134;
    private static final Integer TYPE_BALANCE_TRANSFER = 150;
    private static final Integer TYPE_REQUEST_DEBIT_CARD = 204;

    /**
     * Filled by the constructor with four columns in the order status, date, description and
     * amount, then handed to the SortableList built in refresh.
     */
    private List<SortableList.SortColumn<CompassAccountTransaction>> sortOptions = new ArrayList<>();
    /**
     * Created once, on the first refresh, and kept across later refreshes so the chosen column and
     * direction survive.
     */
    private SortableList<CompassAccountTransaction> sortController;
    /**
     * Account-type code from accountTypeLabels, or the empty string when there is no account or
     * type; used as the prefix of analytics section and link names.
     */
    private String accountLabel;
    /**
     * Copy of the presenter's current account; loadAccount and setLoading both overwrite it from
     * the presenter.
     */
    private CompassAccount account;
    /**
     * Assigned only in showTransactions and sorted in place by onSort; null until the presenter
     * delivers a list.
     */
    private ArrayList<CompassAccountTransaction> transactions;
    /**
     * Stored by the first showScheduledTransactions call that finds it null; later lists are
     * ignored while it is set.
     */
    private ArrayList<ScheduledTransactions> scheduledTransactions;
    /**
     * Replaced on every loadAccount call and attached to the list in refresh; setLoading does
     * nothing while it is null.
     */
    private TransactionListAdapter adapter;
    /**
     * One-shot flag: when it is set, the next openCardActivation skips its dialog and clears the
     * flag.
     */
    private boolean suppressCardInfoDialog;
    /**
     * True only while the list is in a fling, as set by onScrollStateChanged; onScroll hides the
     * keyboard while it holds.
     */
    private boolean isScrolling;
    private AccountDetailPresenter presenter;
    /**
     * Guards pull-to-refresh. refreshTransactions sets it and ignores pulls while it is set,
     * showPendingHolds clears it, and setLoading appends a spacer row while it is set.
     */
    private AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Marks the second pass of the balance-transfer row logic in setLoading.
     */
    private boolean balanceTransferPending = false;
    /**
     * Passed to the scheduled-transactions row on bind; refreshCard turns it off, and no code in
     * this class sets it back to true.
     */
    private boolean showScheduled = true;

    @BindView(R.id.parentLayout)
    protected LinearLayout parentLayout;
    @BindView(R.id.listView)
    protected PullDownListView listView;
    /**
     * Floating search bar outside the list, shown by onScroll once the first rows have scrolled
     * away.
     */
    @BindView(R.id.headerTransactionsDetailFilter)
    protected RelativeLayout headerTransactionsDetailFilter;
    @BindView(R.id.filterButton)
    protected ImageButton headerTransactionsSearchAdvancedButton;
    @BindView(R.id.searchClosebutton)
    protected ImageButton headerTransactionsSearchClearButton;
    /**
     * Floating search field; onScroll copies the shared search text into it, and updateTextChanged
     * writes its edits back.
     */
    @BindView(R.id.searchTransactionEditText)
    protected CustomEditText searchEditText;
    AccountMenuBuilder accountActions;
    /**
     * Assigned only in getToolbarMenu and read when the more-options item is picked, so the
     * toolbar menu must be built before that item can be used.
     */
    IWantMenu moreOptionsMenu;

    /**
     * Each comparator delegates to the transaction's own compare method; the sort direction is
     * supplied later through SortColumn.sort.
     */
    public TransactionListFragment() {
        sortOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_STATUS, (transaction1, transaction2) -> transaction1.compareForPendingTransactionFlagAscending(transaction2)));
        sortOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_DATE, (transaction1, transaction2) -> transaction1.compareForDateAscending(transaction2)));
        sortOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_CONCEPT, (transaction1, transaction2) -> transaction1.compareForCompleteDescriptionAlphabetic(transaction2)));
        sortOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_AMOUNT, (transaction1, transaction2) -> transaction1.compareForAmountAscending(transaction2)));
    }

    /**
     * Sets no arguments. onViewCreated hands getArguments() to the presenter, so a caller that
     * needs arguments must attach them.
     */
    public static TransactionListFragment newInstance() {
        TransactionListFragment fragment = new TransactionListFragment();
        return fragment;
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showTransactionList(this);
    }

    @Override
    public Section getSection() {
        return Section.ACCOUNTS;
    }

    @Override
    public String getSavedStateKey() {
        return "TransactionListFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_transaction_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before loadAccount, which reads the current account from it,
        // and before any view callback uses it.
        presenter = new AccountDetailPresenter(getActivityModel(), getArguments(), parentLayout, this);
        setLifecycleCallbacks(presenter);
        loadAccount();
        // For a CD flagged as matured, an error is shown when DateUtils.isBeforeCstEndOfDay
        // returns false for the end-grace date; the null check skips this when the presenter has
        // no account.
        if (account != null && account.isCdSavingsMaturedFlag() && !DateUtils.isBeforeCstEndOfDay(account.getEndGraceDate())) {
            alertHelper.showError(getString(R.string.CD_ERROR_NO_LONGER_MATURED));
        }
    }

    /**
     * Rebuilds the account, label and adapter from the presenter, and is called again by
     * reloadAccount and refreshAutopayStatus. The new adapter routes action-bar clicks to
     * handleMenuAction.
     */
    public void loadAccount() {
        account = presenter.getCurrentAccount();
        // Example: with no account, or an account whose type is null, the label is the empty
        // string, so analytics names such as accountLabel + " account transactions" begin with a
        // space.
        accountLabel = (account != null && account.getAccountType() != null) ? accountTypeLabels.toCode(account.getAccountType()) : "";
        adapter = new TransactionListAdapter(activity, this, item -> {
            handleMenuAction(item);
        });
        accountActions.showMenuView();
    }

    public CompassAccount getAccount() {
        return account;
    }

    @Override
    public void onTransactionClick(ScheduledTransactions scheduledTransaction, int currentItem) {
        presenter.openScheduledDetail(scheduledTransaction, scheduledTransactions);
    }

    @Override
    public void showCardOptions() {

        // Deep-link handling goes on only if the link is navigated and restricted, yields a next
        // segment, and that segment is one of the historyKeys set in setupViews. &&
        // short-circuits, so popPathSegment runs only after the first two checks pass. Every other
        // case clears the deep link.
        if (DeepLinkHandler.isNavigated() && DeepLinkHandler.isRestricted() && DeepLinkHandler.popPathSegment() != null && DeepLinkHandler.isCurrentPathIn(historyKeys)) {
            handleDeepLinkAction();
        } else {
            navigator.clearDeepLink();
        }
    }

    @Override
    public String getNavigationKey() {
        // Internal accounts that are not debit cards are named by their summary. External accounts
        // and debit cards use the nickname, falling back to geNumberFromRouting when the nickname
        // is empty or the literal text "null". With no account the key is the empty string.
        String accountDescription = "";
        if (account != null) {
            if (!account.isExternal() && !account.getAccountType().equals(CompassAccountType.DEBIT_CARD)) {
                accountDescription = account.getSummary();
            } else {
                accountDescription = account.getNickname();
                if (StringUtils.isEmpty(accountDescription) || accountDescription == null || accountDescription.equals("null")) {
                    accountDescription = account.geNumberFromRouting();
                }
            }
        }
        return accountDescription;
    }

    @Override
    public void openPinChangeUrl(String message) {
        // Request code 707 is matched in onActivityResult, where result code 7 logs the change-pin
        // end under the crc or dbc section and shows the success message.
        boolean isCRC = account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD;
        Intent intent = new Intent(activity, CardChangePinActivity.class);
        intent.putExtra("processId", message);
        intent.putExtra("isCRC", isCRC);
        navigator.startForResult(intent, 707);
    }

    @Override
    public void setupViews() {
        // Deep-link path segments this screen accepts. showCardOptions checks the current segment
        // against this list, and handleDeepLinkAction has a case for each entry.
        historyKeys = new ArrayList<>();
        historyKeys.add("manageaccount");
        historyKeys.add("searchtransactions");
        historyKeys.add("statements");
        historyKeys.add("directdeposit");
        historyKeys.add("changepin");
        historyKeys.add("replacementcard");
        historyKeys.add("lostcard");
        historyKeys.add("balancetransfer");
    }

    @Override
    public void onFontsReady(boolean success) {
        // Rebuilds the rows; the adapter is notified only when the fonts loaded successfully.
        setLoading(success);
    }

    @Override
    public void onFilterReset() {
        // A filter reset from the search row or the clear button is passed to
        // presenter.onComplete.
        presenter.onComplete();
    }

    @Override
    public void onFilterClicked() {
        presenter.openTransactionSearch();
    }

    @Override
    public void onSearchCleared() {
        presenter.clearTransactionFilter();
    }

    @Override
    public void onSearchSubmitted() {
        matTracker.logEvent("txfiltered");
        // The filter carries only the search text, read from SearchFilterItem's shared text, which
        // both the list row and the floating field write.
        TransactionsFilter filter = new TransactionsFilter();
        filter.setSearchText(SearchFilterItem.getSearchText());
        if (filter != presenter.getTransactionFilter()) {
            presenter.setCurrentFilter(filter);
        }
        analyticsTracker.addSection("search posted trxns");
        analyticsTracker.trackInformation(parentLayout);
        // Hides the soft keyboard after a search; this needs the fragment to be attached and its
        // view created.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onSort(boolean oldSortAscending, boolean newSortAscending, SortableList.SortColumn oldSortColumn, SortableList.SortColumn newSortColumn) {
        // only refresh the list if the sort order has been altered
        if (oldSortAscending != newSortAscending || oldSortColumn != newSortColumn) {
            try {
                // The presenter is told the new order first; then the local list is sorted in
                // place, and the rows are rebuilt and redrawn.
                presenter.applyFilter(newSortAscending, newSortColumn);
                newSortColumn.sort(newSortAscending, transactions);
                setLoading(true);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void showPendingHolds(boolean isVisible) {
        // A pending-holds response ends any pull-to-refresh in progress, so a new pull is accepted
        // again. isVisible also decides whether the list reports pull-downs.
        refreshing.set(false);
        if (!isVisible) {
            listView.setNotifyPullDowns(false);
        } else {
            listView.setNotifyPullDowns(true);
        }
    }

    /**
     * Clears the rows and adds them again in a fixed order: account header; a balance-transfer row
     * for credit cards; the action bar unless the account is a debit card; the sort row for debit
     * cards with transactions, otherwise the search row; the scheduled row; the empty row or the
     * transactions; and a spacer while refreshing. Example: a checking account with scheduled
     * display on, two transactions and no refresh gives header, action bar, search, scheduled, t1,
     * t2, which is six rows.
     */
    @Override
    public void setLoading(boolean isLoaded) {
        // Before loadAccount has created an adapter, nothing is rebuilt.
        if (adapter != null) {
            adapter.clear2();
            // Reads the presenter's account afresh and stores it in the field; this local variable
            // shadows the field for the rest of the method.
            CompassAccount account = presenter.getCurrentAccount();
            this.setAccount(account);
            if (account != null) {
                CompassAccount.CompassAccountType accountType = account.getAccountType();
                // The header row is added for every non-null account.
                adapter.addItem(TYPE_ACCOUNT_HEADER);
                if (accountType == CompassAccount.CompassAccountType.CREDIT_CARD) {
                    // show the balance transfer add item
                    CreditMoreInfo info = account.getCreditMoreInfo();
                    // While the session flag is set, the balance-transfer row takes two passes.
                    // The first pass marks balanceTransferPending and asks the presenter to start
                    // the transfer. The next pass adds the row only if offers exist and the card
                    // info allows it, then clears both flags, so the row is decided once for each
                    // request.
                    if (sessionManager.isBalanceTransferRequested()) {
                        // info can be null if getCreditMoreInfo has not loaded, so it is
                        // checked before isAllowBalanceTransfer is called.
                        if (balanceTransferPending) {
                            if (presenter.hasBalanceTransferOffers() && info != null && info.isAllowBalanceTransfer()) {
                                adapter.addItem(TYPE_BALANCE_TRANSFER);
                            }
                            sessionManager.setBalanceTransferRequested(false);
                            balanceTransferPending = false;
                        } else {
                            // need to do a refresh and set the boolean so we can display the result on return
                            balanceTransferPending = true;
                            presenter.startBalanceTransfer(true);
                        }
                    }
                } else {
                    List<DebitCard> debitCards = account.getDebitCardsList();
                    if (debitCards != null) {
                        boolean isCardAllowedToOrderNewCard = true;
                        if (debitCards.size() == 1) {
                            if (!debitCards.get(0).getDisplayStatus().equalsIgnoreCase("CARD REQUESTED")) {
                                isCardAllowedToOrderNewCard = debitCards.get(0).isAllowStatusUpdate();
                            }
                        } else if (debitCards.size() > 1) {
                            if (!account.isAllowOrigination()) {
                                for (DebitCard debitCard : debitCards) {
                                    isCardAllowedToOrderNewCard = debitCard != null ? (debitCard.isAllowStatusUpdate() && isCardAllowedToOrderNewCard) : isCardAllowedToOrderNewCard;
                                }
                            }
                        } else if (account.isAllowOrigination()) {
                            isCardAllowedToOrderNewCard = true;
                        }
                    }
                }
            }

            // Debit-card accounts get no action-bar row, and neither does a null account or an
            // account with a null type.
            if(account != null && account.getAccountType() != null) {
                if (account.getAccountType() != CompassAccountType.DEBIT_CARD) {
                    adapter.addItem(TYPE_ACTION_BAR);
                }
            }

            // A debit card without transactions gets neither a sort row nor a search row. Every
            // other case, including a null account or type, gets the search row.
            if (account != null && account.getAccountType() != null && account.getAccountType() == CompassAccountType.DEBIT_CARD) {
                if (!ListUtils.isEmpty(transactions)) {
                    adapter.addItem(TYPE_SORTABLE);
                }
            } else {
                adapter.addItem(TYPE_SEARCH);
            }

            if (account != null && account.getAccountType() != null) {
                // The scheduled row is limited to checking, savings and money-market accounts
                // whose display flag is on; getAccount() here returns the field just set from the
                // presenter.
                if (account.getAccountType().equals(CompassAccountType.CHECKING) || account.getAccountType().equals(CompassAccountType.SAVINGS) || account.getAccountType().equals(CompassAccountType.MONEY_MARKET)) {
                    if (getAccount().isDisplayScheduledTransactions()) {
                        adapter.addItem(TYPE_SCHEDULED);
                    }
                }
            }

            // The empty-state row is added when ListUtils reports no transactions, and addAll is
            // guarded against null separately.
            if (ListUtils.isEmpty(transactions)) {
                adapter.addItem(TYPE_EMPTY);
            }
            if (transactions != null) {
                adapter.addAll(transactions);
            }
            // While a pull-to-refresh is running, a spacer row at the end holds the RefreshItem
            // view.
            if (refreshing.get()) {
                adapter.addItem(TYPE_SPACER);
            }
            // With false, the rows are still rebuilt, but the adapter is not notified here.
            if (isLoaded) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void reloadAccount() {
        loadAccount();
    }

    @OnItemClick(R.id.listView)
    protected void onTransactionItemClick(int position) {
        if (adapter != null) {
            Object transaction = null;
            if (presenter.getCurrentAccount() != null && position >= 0) {
                transaction = adapter.getItem(position);
            }
            if (transaction instanceof CompassAccountTransaction) {
                CompassAccountTransaction transactionItem = (CompassAccountTransaction) transaction;
                presenter.openTransactionDetailFromList(transactionItem);
            } else if (transaction instanceof DebitCard) {
                presenter.openCardOrAccountDetail();
            } else if (transaction instanceof CreditMoreInfo) {
                CreditMoreInfo card = (CreditMoreInfo) transaction;
                presenter.onCreditCardSelected(card);
            } else if (transaction instanceof Integer) {
                if (transaction.equals(TYPE_DEBIT_CARD_LIST)) {
                    presenter.openCardOrAccountDetail();
                } else if (transaction == TYPE_REQUEST_DEBIT_CARD) {
                    presenter.onAccountSelected(getAccount());
                }
            }
        }
    }

    @Override
    public void openCardMoreInfo(Bundle state, String key) {
        // Saves the screen id under key into the given bundle, then pushes the card detail screen
        // with that same bundle as its arguments.
        CardMoreInfoFragment fragment = CardMoreInfoFragment.newInstance(true, false);
        fragment.saveScreenId(state, key);
        fragment.setArguments(state);
        fragmentNavigator.push(fragment);
    }

    @Override
    public void showTransactions(ArrayList<CompassAccountTransaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public void refreshAutopayStatus() {
        loadAccount();
    }

    @Override
    public void openDetailForAccountWithFlag(String screenId, Boolean isFromCashback) {
        // Pushes the account detail built with newInstance(true), using a fresh bundle that holds
        // only the screen id.
        Bundle state = new Bundle();
        AccountMoreInfoFragment fragment = AccountMoreInfoFragment.newInstance(true);
        fragment.saveScreenId(state, screenId);
        fragment.setArguments(state);
        fragmentNavigator.push(fragment);
    }

    @Override
    public void openCardActivation(final boolean enabling, final CardMoreInfoPresenter cardPresenter) {
        // Asks the user to confirm enabling or disabling the card, with the message picked by
        // enabling. The dialog cannot be cancelled, so a button must be chosen, and that choice
        // goes to handleCardInfoChoice.
        if (!suppressCardInfoDialog) {
            try {
                DialogFragment dialog = BuzzAlertDialogFragment.newInstance(
                        null,
                        enabling ? application.getString(R.string.ENABLE_CARD_INFO_MESSAGE) : application.getString(R.string.DISABLE_CARD_INFO_MESSAGE),
                        application.getString(R.string.YES),
                        application.getString(R.string.NO),
                        (dialogFragment, which, id) -> handleCardInfoChoice(enabling, cardPresenter, dialogFragment, which, id));
                dialog.setCancelable(false);
                dialog.show(getFragmentManager(), "BuzzAlertDialogFragment");
            } catch (Exception ex) {
                // Error with fragment
            }
        } else {
            // The dialog was suppressed once by choice 1 in handleCardInfoChoice; clearing the
            // flag lets the next call show it again.
            suppressCardInfoDialog = false;
        }
    }

    @Override
    public void refreshCard() {
        // Turns off the scheduled row's display before the rows are rebuilt.
        showScheduled = false;
        setLoading(true);
    }

    /**
     * Choice 2 blocks or unblocks the card with the same enabling value and dismisses. Choice 1
     * marks the presenter's enable as pending, suppresses the next confirmation dialog and
     * dismisses. Any other value leaves the dialog open.
     */
    private void handleCardInfoChoice(boolean enabling, CardMoreInfoPresenter cardPresenter, BaseBuzzDialogFragment fragment, int which, View view) {
        if (which == 2) {
            if (enabling) {
                cardPresenter.blockOrUnblockCard(true);
            } else {
                cardPresenter.blockOrUnblockCard(false);
            }
            fragment.dismiss();
        } else if (which == 1) {
            suppressCardInfoDialog = true;
            cardPresenter.setPendingEnable(true);
            fragment.dismiss();
        }
    }

    @Override
    public void showTransactionWarning() {
        // Logs the link, shows the insufficient-funds tooltip and tracks its display, all tagged
        // with the account-type code plus " account transactions"; the account must be non-null.
        analyticsTracker.trackInternalLink("nsf warning", accountTypeLabels.toCode(account.getAccountType()) + " account transactions");
        TooltipDialogFragment dialog = TooltipDialogFragment.newInstanceWithTextAndTags(getString(R.string.ALERTS_INSUFFICIENT_FUNDS), getString(R.string.INSUFFICIENT_FUNDS_TRANSACTION_TOOLTIP), getResources().getDrawable(R.drawable.alert_dark_red), analyticsTracker, "close", accountTypeLabels.toCode(account.getAccountType()) + " account transactions", "nsf warning");
        dialog.show(activity.getSupportFragmentManager(), dialog.getTag());
        dialog.trackAndShow(analyticsTracker, accountTypeLabels.toCode(account.getAccountType()) + " account transactions", "nsf warning");
    }

    public void setAccount(CompassAccount account) {
        this.account = account;
    }

    @Override
    public void refresh() {
        // Attaches the current adapter and this fragment as scroll listener, and routes pull-downs
        // to refreshTransactions. Pull-down reporting is on only when the presenter's
        // pending-holds message is non-empty. The label lookups below call methods on
        // presenter.getCurrentAccount(), so a current account is required.
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setNotifyPullDowns(!StringUtils.isEmpty(presenter.getPendingHoldsMessage()));
        listView.setOnPullDownListener(() -> refreshTransactions());

        // First call only: the default sort is descending, and sort changes are reported to
        // onSort.
        if (sortController == null) {
            sortController = new SortableList<>(sortOptions);
    		sortController.setAscending(false);
    		sortController.setListener(this);
        }
        String label = "";
        if (presenter.getCurrentAccount().getAccountTypeDescription() != null) {
            label = presenter.getCurrentAccount().getAccountTypeDescription().toLowerCase();
            if (label.equalsIgnoreCase(getString(R.string.ACCOUNT_SUBTYPE_IRA))) {
                label = label.replace(" builder", "");
            }
        } else if (presenter.getCurrentAccount().getAccountType().equals(CompassAccountType.DEBIT_CARD)) {
            label = presenter.getCurrentAccount().getAccountType().toString();
        }

        CompassAccount account = presenter.getCurrentAccount();

        // The section name is accountLabel plus " account transactions", for example "crc account
        // transactions" when the label is crc.
        analyticsTracker.addSection(accountLabel + " account transactions");
        analyticsTracker.trackInformation((ViewGroup) getView());
    }

    @Override
    public void showScheduledTransactions(ArrayList<ScheduledTransactions> scheduledTransactions) {
        // Keeps the first list that arrives while the field is null, then rebuilds the rows. A
        // call passing null leaves the field null, so a later call can still set it.
        if (this.scheduledTransactions == null) {
            this.scheduledTransactions = scheduledTransactions;
            setLoading(true);
        }
    }

    private void refreshTransactions() {
        // Runs one refresh at a time. The flag is set before the presenter updates the filter, the
        // rows are rebuilt with a trailing spacer row, and a progress indicator is shown. Pulls
        // that arrive before showPendingHolds clears the flag are ignored.
        if (!refreshing.get()) {
            refreshing.set(true);
            presenter.updateTransactionsFilter();
            setLoading(true);
            progressIndicatorHelper.showProgressIndicator();
        }
    }

    @Override
    public void openDetailForAccount(String s, DetailSource accountType) {
        Bundle state = new Bundle();
        // Pushes the account detail built with newInstance(false). The source is stored under the
        // FROM_EXTRA key as its toString, or as null when no source is given.
        AccountMoreInfoFragment fragment = AccountMoreInfoFragment.newInstance(false);
        fragment.saveScreenId(state, s);
        state.putString("com.rensatec.compassBuzz.modules.accounts.FROM_EXTRA", accountType == null ? null : accountType.toString());
        fragment.setArguments(state);
        fragmentNavigator.push(fragment);
    }

    @Override
    public IWantMenu getToolbarMenu() {
        // Builds the menu for the presenter's current account on every call, appends its footer to
        // the list, and keeps it in moreOptionsMenu for the more-options dialog in
        // handleMenuAction.
        moreOptionsMenu = accountActions.buildAccountItems(presenter.getCurrentAccount(), null);
        ViewUtils.addMenuFooter(activity, listView, moreOptionsMenu);
        return moreOptionsMenu;
    }

    @Override
    public void openAlertsSetup() {
        // Sets the presenter's refresh-after-activation flag, then starts ReinvestCdFundsActivity
        // with the account and whether closing the CD is offered.
        boolean hasCloseOption = accountActions.isCloseCdAvailable(account);
        presenter.setRefreshAfterActivation(true);
        Intent intent = new Intent(activity, ReinvestCdFundsActivity.class);
        intent.putExtra("accountSelected", account);
        intent.putExtra("hasCloseOption", hasCloseOption);
        navigator.start(intent);
    }

    @Override
    public void navigateToDeepLink() {
        ((MainActivity) activity).openCashback();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results by request code. Codes not listed, and result codes a branch does not
        // match, are ignored. Requests 709, 710 and 702 share the same handling of RESULT_OK
        // (presenter.onActivated) and 124 (the activation error message) and differ in the extra
        // codes they accept.
        super.onActivityResult(requestCode, resultCode, data);
        // 203 reacts to any result other than RESULT_OK.
        if (requestCode == 203 && resultCode != Activity.RESULT_OK) {
            presenter.openTransactionResults();
        } else if (requestCode == 803 && resultCode == Activity.RESULT_OK) {
            // 803 with RESULT_OK sets the session's debit-card-requested flag and the presenter's
            // manage-requested flag.
            sessionManager.setDebitCardRequested(true);
            presenter.setManageRequested(true);
        } else if (requestCode == 709) {
            // Under 709, result 999 pops this screen, and 8000 calls presenter.onReturnToOtp.
            if (resultCode == 999) {
                fragmentNavigator.goBack();
            } else if (resultCode == Activity.RESULT_OK) {
                presenter.onActivated();
            } else if (resultCode == 8000) {
                presenter.onReturnToOtp();
            } else if (resultCode == 124) {
                alertHelper.showError(application.getString(R.string.ERROR_ACTIVATING_DEBIT_CARD));
            }
        } else if (requestCode == 710) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.onActivated();
            } else if (resultCode == 124) {
                alertHelper.showError(application.getString(R.string.ERROR_ACTIVATING_DEBIT_CARD));
            }
        } else if (requestCode == 702) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.onActivated();
            } else if (resultCode == 9000) {
                presenter.onReturnToOtp();
            } else if (resultCode == 124) {
                alertHelper.showError(application.getString(R.string.ERROR_ACTIVATING_DEBIT_CARD));
            }
        } else if (requestCode == 707) {
            // Result code 7 belongs to the change-pin request started by openPinChangeUrl;
            // presenter.isCreditCardMode() picks the crc or dbc section.
            if (resultCode == 7) {
                if (presenter.isCreditCardMode()) {
                    analyticsTracker.addSection("manage crc", "change pin", "end");
                    analyticsTracker.trackInformation(parentLayout);
                } else {
                    analyticsTracker.addSection("manage dbc", "change pin", "end");
                    analyticsTracker.trackInformation(parentLayout);
                }
                alertHelper.showSuccess(application.getString(R.string.DEBIT_CARD_CHANGE_PIN_SUCCESS_MESSAGE));
            }
        } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    public void handleDeepLinkAction() {
        // An external URL is opened first, and the path switch still runs after it. Each case acts
        // only when the account or presenter allows the action; a null or unlisted segment does
        // nothing.
        if (DeepLinkHandler.isExternalUrl()) {
            navigator.openUrl(DeepLinkHandler.getUrl());
        }
        if (DeepLinkHandler.getCurrentPathSegment() != null) {
            switch (DeepLinkHandler.getCurrentPathSegment()) {
                case "manageaccount":
                    // Debit-card accounts and accounts without a type ignore manageaccount.
                    if (account != null && account.getAccountType() != null) {
                        switch (account.getAccountType()) {
                            case DEBIT_CARD:
                                break;
                            default:
                                presenter.openCardOrAccountDetail();
                        }
                    }
                    break;
                case "searchtransactions":
                    // Search opens only when the account menu contains the TRANSACTIONS_SEARCH_V2
                    // item.
                    List<IWantMenuItem> actions = application.getMenuProvider().getAccountMenu().getItems();
                    if (actions != null && presenter.containsMenuItem(actions, IWantToMenu.ItemType.TRANSACTIONS_SEARCH_V2.id())) {
                        presenter.openTransactionSearch();
                    }
                    break;
                case "statements":
                    presenter.openAccountStatement();
                    break;
                case "directdeposit":
                    // Direct deposit is limited to consumer checking, savings and money-market
                    // accounts.
                    if (account.getAccountType().equals(CompassAccount.CompassAccountType.CHECKING) ||
                            account.getAccountType().equals(CompassAccount.CompassAccountType.SAVINGS) ||
                            account.getAccountType().equals(CompassAccount.CompassAccountType.MONEY_MARKET)) {
                        if(account.isConsumer()) {
                            presenter.startDirectDeposit();
                        }
                    }
                    break;
                case "changepin":
                    // Credit cards need a card account and credit info that allows a PIN change;
                    // every other account type needs a debit card that allows it.
                    if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD) {
                        if (presenter.getCardAccount() != null && getAccount().getCreditMoreInfo() != null && getAccount().getCreditMoreInfo().isAllowPinChange()) {
                            presenter.openChangePin();
                        }
                    } else if (account.getAccountType() != CompassAccount.CompassAccountType.CREDIT_CARD) {
                        if (presenter.getDebitCard() != null && presenter.getDebitCard().isAllowChangePin()) {
                            presenter.openChangePin();
                        }
                    }
                    break;
                case "replacementcard":
                    // Same split as changepin, but checked against the replacement permission.
                    if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD) {
                        if (presenter.getCardAccount() != null && getAccount().getCreditMoreInfo() != null && getAccount().getCreditMoreInfo().getAllowReplacement()) {
                            presenter.startCardReplacement();
                        }
                    } else if (account.getAccountType() != CompassAccountType.CREDIT_CARD) {
                        if (presenter.getDebitCard() != null && presenter.getDebitCard().isAllowReplacement()) {
                            presenter.startCardReplacement();
                        }
                    }
                    break;
                case "lostcard":
                    // Only credit cards act on lostcard; other account types ignore it.
                    if (account.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD) {
                        if (presenter.getCardAccount() != null && getAccount().getCreditMoreInfo() != null && getAccount().getCreditMoreInfo().isAllowStatusUpdate()) {
                            presenter.openReportLostStolen();
                        }
                    }
                    break;
                case "balancetransfer":
                    // The transfer starts only when a card account is loaded and allows it.
                    if (presenter.getCardAccount() != null && presenter.getCardAccount().isAllowBalanceTransfer()) {
                        presenter.startBalanceTransfer(false);
                    }
                    break;
            }
        }
    }

    /**
     * Turns each row object from setLoading into a view, reusing the recycled view only when its
     * type check confirms the matching layout. listener is passed to the account header binder,
     * and actionBarListener receives action-bar clicks.
     */
    class TransactionListAdapter extends ListItemAdapter {

		FontListener listener;
        ActionBarItem.ItemClickListener actionBarListener;

        public TransactionListAdapter (BaseActivity host, FontListener listener, ActionBarItem.ItemClickListener actionBarListener) {
            super(host);
			this.listener = listener;
            this.actionBarListener = actionBarListener;
        }

        @Override
        protected View bindView (int position, Object data, View view, ViewGroup parent) {
            if (data instanceof DebitCard) {
                if (view == null || !CardListItem.isCardListItem(view)) {
                    // Reused rows are only kept when CardListItem.isCardListItem(view) confirms the
                    // recycled view has the card layout; otherwise a fresh card row is inflated,
                    // so a view built for another row type is never bound as a card.
                    view = CardListItem.createView(activity, parent);
                }
                CardListItem.bindDebitCard(view, (DebitCard) data);
                // setListener takes no view, so the listener is set again on each bind without
                // being tied to this row.
                CardListItem.setListener(presenter.getCardListListener());
            } else if (data instanceof CreditMoreInfo) {
                if (view == null || !CardListItem.isCardListItem(view)) {
                    view = CardListItem.createView(activity, parent);
                }
                CardListItem.bindCreditCard(view, (CreditMoreInfo) data);
                CardListItem.setListener(presenter.getCardListListener());
            } else if (data instanceof CompassAccountTransaction) {
                if (view == null || !TransactionItem.isViewHolder(view)) {
                    view = TransactionItem.inflate(activity, parent);
                }
                // The show-categories preference is read from storage on every bind, defaulting to
                // true, so a toggle takes effect at the next rebind.
                boolean showCategories = application.getStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true);
                TransactionItem.bindTransaction(view, (CompassAccountTransaction) data, showCategories);
                TransactionItem.setCallback(presenter.getTransactionItemListener());
            } else if (data instanceof Integer) {
                // The action bar needs the menu provider. When the provider is null this branch is
                // skipped, and the recycled view is returned as it is.
                if (data == TYPE_ACTION_BAR && application.getMenuProvider() != null) {
                    IWantMenu actions = application.getMenuProvider().getAccountMenu();
                    // The action bar row is inflated on every bind and never reuses the recycled
                    // view.
                    view = ActionBarItem.createView(activity, parent);
                    ActionBarItem.bindActionBar(view, actions, actionBarListener);
                }
                if (data == TYPE_ACCOUNT_HEADER) {
                    if (view == null || !AccountDetailsHeaderItem.hasViewHolder(view)) {
                        view = AccountDetailsHeaderItem.createView(activity, parent);
                    }
                    // The account header is bound to the presenter's current account on every
                    // bind, along with the session manager and the font listener.
                    AccountDetailsHeaderItem.setActionListener(presenter.getAccountHeaderListener());
                    final CompassAccount account = presenter.getCurrentAccount();
              		AccountDetailsHeaderItem.bindAccount(view, account, sessionManager, activity, listener);
                } else if (data == TYPE_SORTABLE) {
                    if (view == null || !SortableItem.hasViewHolder(view)) {
                        view = SortableItem.inflateView(activity, parent);
                    }
                    // Binds to sortController, which refresh creates, so refresh has to run before
                    // this row is drawn.
                    SortableItem.bindSortOptions(view, sortController);
                } else if (data == TYPE_SEARCH) {
                    if (view == null || !SearchFilterItem.isFilterView(view)) {
                        view = SearchFilterItem.createView(activity, parent);
                    }
                    // The search row reports filter, clear, reset and submit events back to this
                    // fragment.
                    SearchFilterItem.bind(view, TransactionListFragment.this);
                } else if (data == TYPE_SCHEDULED) {
                    if(view == null || !ScheduledTransactionsItem.hasViewTag(view)) {
                        view = ScheduledTransactionsItem.createView(activity, parent);
                    }
                    // The scheduled row gets showScheduled and an analytics tag; stored scheduled
                    // transactions are passed to it only after they have arrived.
                    ScheduledTransactionsItem.bind(view, getContext(), TransactionListFragment.this, showScheduled, accountTypeLabels.toCode(account.getAccountType()) + " account transactions");
                    if(scheduledTransactions != null) {
                        ScheduledTransactionsItem.setTransactions(getContext(), scheduledTransactions);
                    }
                } else if (data == TYPE_SPACER) {
                    if (view == null || !RefreshItem.isRefreshItem(view)) {
                        view = RefreshItem.createView(activity, parent);
                    }
                } else if (data == TYPE_PENDING_HEADER) {
                    if (view == null || !TransactionTypeItem.hasViewHolder(view)) {
                        view = TransactionTypeItem.createView(activity, parent);
                    }
                    TransactionTypeItem.setTitle(view, application.getString(R.string.TRANSACTION_PENDING_TRANSACTIONS));
                } else if (data == TYPE_POSTED_HEADER) {
                    if (view == null || !TransactionTypeItem.hasViewHolder(view)) {
                        view = TransactionTypeItem.createView(activity, parent);
                    }
                    TransactionTypeItem.setTitle(view, application.getString(R.string.TRANSACTION_POSTED_TRANSACTIONS));
                } else if (data == TYPE_DEBIT_CARD_LIST) {
                    if (view == null || !DebitCardListItem.hasViewHolder(view)) {
                        view = DebitCardListItem.createView(activity, parent);
                    }
                    DebitCardListItem.bindCompassAccount(view, presenter.getCurrentAccount());
                } else if (data == TYPE_EMPTY) {
                    if (view == null || !EmptyItem.isHolder(view)) {
                        view = EmptyItem.createView(activity, parent);
                    }
                    EmptyItem.bindLabel(view, application.getString(R.string.NO_TRANSACTIONS_INFO_TEXT), R.drawable.logo_no_mesages);
                } else if (data == TYPE_BALANCE_TRANSFER) {
                    // Listeners are attached only when the view is newly created, so a reused
                    // balance-transfer view keeps the ones set when it was created; a refresh tap
                    // rebuilds the rows.
                    if (view == null || !BalanceTransferCreditCard.hasViewHolder(view)) {
                        view = BalanceTransferCreditCard.createView(activity, parent);
                        BalanceTransferCreditCard.setListeners(view, presenter, v -> onRefreshTapped(v));
                    }
                } else if (data == TYPE_REQUEST_DEBIT_CARD) {
                    // Inflates a new card view for the request-card row on every bind.
                    view = CardListItem.createView(activity, parent);
                    CardListItem.bindRequestDebitCard(view, application.getString(R.string.REQUEST_NEW_DEBIT_CARD_ACCOUNT_TRANSACTION), R.drawable.request_new_card, account);
                    CardListItem.setListener(presenter.getCardListListener());
                }
            }
            return view;
        }

        private void onRefreshTapped(View view) {
            // Rebuilds and redraws all rows.
            setLoading(true);
        }
    }

    private void handleMenuAction(IWantMenuItem item) {
        // Handles action-bar picks. It marks a refresh as pending on the presenter, picks the
        // presenter call or screen for the item's label id, and logs an internal link named by
        // buildActionBarTitle under accountLabel + " action bar". When no branch matches, the link
        // is logged with an empty name; the more-options item is not logged here.
        presenter.setRefreshPending(true);
        String screenName = "";
        if (item.getLabelResId() == IWantToMenu.ItemType.PERSONAL_PAYMENTS_V3.id()) {
            // The payment label depends on the account-type code: loan, odp, mtg and loc/heloc
            // give "make a paymt", crc gives "pay my credit card", and any other code gives "make
            // transfer".
            screenName = accountTypeLabels.toCode(account.getAccountType()).equalsIgnoreCase("loan") || accountTypeLabels.toCode(account.getAccountType()).equalsIgnoreCase("odp")
                    || accountTypeLabels.toCode(account.getAccountType()).equalsIgnoreCase("mtg") ||
                    accountTypeLabels.toCode(account.getAccountType()).equalsIgnoreCase("loc/heloc") ? buildActionBarTitle("make a paymt") :
                    accountTypeLabels.toCode(account.getAccountType()).equalsIgnoreCase("crc") ? buildActionBarTitle("pay my credit card") :
                            buildActionBarTitle("make transfer");
            // The user profile is loaded before the transfer starts; if loading fails, its error
            // message is shown instead.
            new UserProfileInteractor().loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
                @Override
                public void onProfileLoaded(UserProfile profile) {
                    presenter.startTransfer();
                }

                @Override
                public void onError(String errorMsg) {
                    alertHelper.showError(errorMsg);
                }
            }, true);
        } else if (item.getLabelResId() == IWantToMenu.ItemType.BUSINESS_PAYMENTS_V3.id()) {
            screenName = accountTypeLabels.toCode(account.getAccountType()).equalsIgnoreCase("loan") || accountTypeLabels.toCode(account.getAccountType()).equalsIgnoreCase("odp")
                    || accountTypeLabels.toCode(account.getAccountType()).equalsIgnoreCase("mtg") ||
                    accountTypeLabels.toCode(account.getAccountType()).equalsIgnoreCase("loc/heloc") ? buildActionBarTitle("make a paymt") :
                    accountTypeLabels.toCode(account.getAccountType()).equalsIgnoreCase("crc") ? buildActionBarTitle("pay my credit card") :
                            buildActionBarTitle("make transfer");
            // Copied into an effectively final local so the anonymous callback can read it.
            // Example: for a crc account the name is "crc action bar pay my credit card", which
            // contains the phrase, so the callback starts a transfer; for a loan account it opens
            // the business section.
            String finalScreenName = screenName;
            new UserProfileInteractor().loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
                @Override
                public void onProfileLoaded(UserProfile profile) {
                    if (finalScreenName.contains("pay my credit card")) {
                        presenter.startTransfer();
                    } else {
                        presenter.openBusinessSection();
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    alertHelper.showError(errorMsg);
                }
            }, true);
        } else if (item.getLabelResId() == IWantToMenu.ItemType.DEPOSIT_V3.id()) {
            screenName = buildActionBarTitle("deposit checks");
            // Navigates to deposit limits and marks the deposits section in the host's slide menu,
            // which needs a MainActivity host.
            fragmentNavigator.navigateTo(DepositLimitsFragment.newInstance());
            ((MainActivity) activity).slideMenuController.checkSection(Section.DEPOSITS);
        } else if (item.getLabelResId() == IWantToMenu.ItemType.ALERTS_V3.id()) {
            screenName = buildActionBarTitle("setup alerts");
            presenter.openAlertsIfDeposit();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3.id()) {
            screenName = buildActionBarTitle("view st");
            presenter.openAccountStatement();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.TRAVEL_NOTICE_V2.id()) {
            screenName = buildActionBarTitle("create travel notice");
            presenter.openTravelNotice();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.MANAGE_DEBIT_CARD.id()) {
            matTracker.trackFlow("accountDetailFromIWantTo");
            screenName = buildActionBarTitle("manage debit card");
            presenter.setFromIWantTo(true);
            presenter.manageDebitCard();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES.id()) {
            // Show or hide is decided by whether the item's title contains "Show".
            screenName = item.getTitle().contains("Show") ? buildActionBarTitle("show categories") : buildActionBarTitle("hide categories");
            presenter.toggleCategories();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.BALANCE_TRANSFER_V2.id()) {
            screenName = buildActionBarTitle("balance transfer");
            presenter.startBalanceTransfer(false);
        } else if (item.getLabelResId() == IWantToMenu.ItemType.CASH_ADVANCE.id()) {
            screenName = buildActionBarTitle("cash advance");
            // The flag is a static field on AccountDetailPresenter, so it is set on the class
            // rather than on this presenter, before openTransfers runs.
            AccountDetailPresenter.cashAdvanceRequested = true;
            presenter.openTransfers();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.MANAGE_REWARDS_V3.id()) {
            screenName = buildActionBarTitle("view rewards");
            presenter.openSimpleCashback();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.BILL_PAYMENT_SUMMARY_V3.id()) {
            screenName = buildActionBarTitle("bill pay");
            fragmentNavigator.navigateTo(BillPaymentFragment.newInstance());
        } else if (item.getLabelResId() == IWantToMenu.ItemType.REQUEST_DEBIT_CARD.id()) {
            screenName = buildActionBarTitle("req debit card");
            presenter.onAccountSelected(getAccount());
        } else if (item.getLabelResId() == IWantToMenu.ItemType.EDIT_NICKNAME.id()) {
            screenName = buildActionBarTitle("edit nickname");
            presenter.openCardDetails();

        } else if (item.getLabelResId() == IWantToMenu.ItemType.ORDER_CHECKS.id()) {
            screenName = buildActionBarTitle("order checks");
            presenter.openStatementSelector();

        } else if (item.getLabelResId() == IWantToMenu.ItemType.CHANGE_PIN.id()) {

            screenName = buildActionBarTitle("change pin");
            presenter.openChangePin();

        } else if (item.getLabelResId() == IWantToMenu.ItemType.ACTIVATE_CC_V2.id() ||
                item.getLabelResId() == IWantToMenu.ItemType.ACTIVATE_DC.id()) {

            screenName = buildActionBarTitle("activate card");
            presenter.loadDebitCardActivation();

        } else if (item.getLabelResId() == IWantToMenu.ItemType.LOST_STOLEN.id()) {

            screenName = buildActionBarTitle("report lost/stolen");
            presenter.openReportLostStolen();

        } else if (item.getLabelResId() == IWantToMenu.ItemType.STOP_PAPER_STATEMENT.id()) {
            screenName = buildActionBarTitle("stop paper st");
            presenter.setFromIWantTo(true);
            presenter.openCardOrAccountDetail();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.PAYOFF_AMOUNT.id()) {
            screenName = buildActionBarTitle("get payoff amt");
            presenter.setFromIWantTo(true);
            presenter.openCardOrAccountDetail();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.DIRECT_DEPOSIT.id()) {
            screenName = buildActionBarTitle("direct deposit form");
            presenter.startDirectDeposit();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.REQUEST_REPLACEMENT_DC.id() ||
                item.getLabelResId() == IWantToMenu.ItemType.REQUEST_REPLACEMENT_CC.id()) {
            if(item.getLabelResId() == IWantToMenu.ItemType.REQUEST_REPLACEMENT_DC.id()) {
                screenName = buildActionBarTitle("req replace card");
            } else {
                screenName = buildActionBarTitle("req replacement card");
            }
            presenter.startCardReplacement();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.AUTOPAY_SETUP.id()) {
            screenName = buildActionBarTitle("setup autopay");
            presenter.refreshCardStatus();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.AUTOPAY_CANCEL.id()) {
            screenName = buildActionBarTitle("cancel autopay");
            // Cancel goes straight to onAutopayUpdated when the card account already has autopay
            // details, and loads the card details otherwise.
            if (presenter.getCardAccount() != null && presenter.getCardAccount().getCreditAutopayDetail() != null) {
                presenter.onAutopayUpdated();
            } else {
                presenter.loadCardDetails();
            }
        } else if (item.getLabelResId() == IWantToMenu.ItemType.DISPLAY_MORE_OPTIONS.id()) {
            // Opens the dialog over the menu built in getToolbarMenu; its picks come back through
            // onMenuChanged.
            DisplayMoreOptionsFragment dialog = DisplayMoreOptionsFragment.newInstance(moreOptionsMenu.getItems(), TransactionListFragment.this::onMenuChanged, accountLabel);
            dialog.show(getFragmentManager(), dialog.getTag());
        } else if (item.getLabelResId() == IWantToMenu.ItemType.RENEW_CD.id()) {
            screenName = buildActionBarTitle("reinvest funds");
            // RENEW_CD and CLOSE_CD both go through updateOtpStatus, with true for renew and false
            // for close.
            presenter.updateOtpStatus(true);
        } else if (item.getLabelResId() == IWantToMenu.ItemType.CLOSE_CD.id()) {
            screenName = buildActionBarTitle("close/withdraw");
            presenter.updateOtpStatus(false);
        }
        if (item.getLabelResId() != IWantToMenu.ItemType.DISPLAY_MORE_OPTIONS.id()) {
            analyticsTracker.trackInternalLink(screenName, accountLabel + " action bar");
        }
    }

    public String buildActionBarTitle(String screenName) {
        // Example: account-type code crc and screen "bill pay" give "crc action bar bill pay". A
        // non-null account is required.
        return accountTypeLabels.toCode(account.getAccountType()) + " action bar " + screenName;
    }

    @Override
    public void onMenuChanged(IWantMenuItem item) {
        String screenName = "";
        // Payment items are logged as "make transfer". After the profile loads, accounts whose
        // consumer type string is B, ignoring case, open the business section, and all others
        // start a transfer.
        if (item.getLabelResId() == IWantToMenu.ItemType.PERSONAL_PAYMENTS_V3.id()) {
            screenName = buildActionBarTitle("make transfer");
            new UserProfileInteractor().loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
                @Override
                public void onProfileLoaded(UserProfile profile) {
                    if (account.getAccConsumerTypeString() != null &&
                            account.getAccConsumerTypeString().equalsIgnoreCase("B")) {
                        presenter.openBusinessSection();
                    } else {
                        presenter.startTransfer();
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    alertHelper.showError(errorMsg);
                }
            }, true);
        } else if (item.getLabelResId() == IWantToMenu.ItemType.BUSINESS_PAYMENTS_V3.id()) {
            screenName = buildActionBarTitle("make transfer");
            new UserProfileInteractor().loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
                @Override
                public void onProfileLoaded(UserProfile profile) {
                    presenter.openBusinessSection();
                }

                @Override
                public void onError(String errorMsg) {
                    alertHelper.showError(errorMsg);
                }
            }, true);
        } else if (item.getLabelResId() == IWantToMenu.ItemType.DEPOSIT_V3.id()) {
            screenName = buildActionBarTitle("deposit checks");
            fragmentNavigator.navigateTo(DepositLimitsFragment.newInstance());
            ((MainActivity) activity).slideMenuController.checkSection(Section.DEPOSITS);
        } else if (item.getLabelResId() == IWantToMenu.ItemType.ALERTS_V3.id()) {
            screenName = buildActionBarTitle("setup alerts");
            presenter.openAlertsIfDeposit();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3.id()) {
            screenName = buildActionBarTitle("view st");
            presenter.openAccountStatement();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.TRAVEL_NOTICE_V2.id()) {
            screenName = buildActionBarTitle("create travel notice");
            presenter.openTravelNotice();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.MANAGE_DEBIT_CARD.id()) {
            screenName = buildActionBarTitle("manage debit card");
            matTracker.trackFlow("accountDetailFromIWantTo");
            presenter.setFromIWantTo(true);
            presenter.manageDebitCard();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES.id()) {
            screenName = item.getTitle().contains("Show") ? buildActionBarTitle("show categories") : buildActionBarTitle("hide categories");
            presenter.toggleCategories();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.BALANCE_TRANSFER_V2.id()) {
            screenName = buildActionBarTitle("balance transfer");
            presenter.startBalanceTransfer(false);
        } else if (item.getLabelResId() == IWantToMenu.ItemType.CASH_ADVANCE.id()) {
            screenName = buildActionBarTitle("cash advance");
            AccountDetailPresenter.cashAdvanceRequested = true;
            presenter.openTransfers();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.MANAGE_REWARDS_V3.id()) {
            screenName = buildActionBarTitle("view rewards");
            presenter.openSimpleCashback();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.BILL_PAYMENT_SUMMARY_V3.id()) {
            screenName = buildActionBarTitle("bill pay");
            fragmentNavigator.navigateTo(BillPaymentFragment.newInstance());
        } else if (item.getLabelResId() == IWantToMenu.ItemType.REQUEST_DEBIT_CARD.id()) {
            screenName = buildActionBarTitle("req debit card");
            presenter.onAccountSelected(getAccount());
        } else if (item.getLabelResId() == IWantToMenu.ItemType.EDIT_NICKNAME.id()) {
            screenName = buildActionBarTitle("edit nickname");
            presenter.openCardDetails();

        } else if (item.getLabelResId() == IWantToMenu.ItemType.ORDER_CHECKS.id()) {
            screenName = buildActionBarTitle("order checks");
            presenter.openStatementSelector();

        } else if (item.getLabelResId() == IWantToMenu.ItemType.STOP_PAPER_STATEMENT.id()) {
            screenName = buildActionBarTitle("stop paper st");
            presenter.setFromIWantTo(true);
            presenter.openCardOrAccountDetail();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.CHANGE_PIN.id()) {
            screenName = buildActionBarTitle("change pin");
            presenter.openChangePin();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.ACTIVATE_CC_V2.id() ||
                item.getLabelResId() == IWantToMenu.ItemType.ACTIVATE_DC.id()) {

            screenName = buildActionBarTitle("activate card");
            presenter.loadDebitCardActivation();

        } else if (item.getLabelResId() == IWantToMenu.ItemType.LOST_STOLEN.id()) {
            screenName = buildActionBarTitle("report lost/stolen");
            presenter.openReportLostStolen();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.PAYOFF_AMOUNT.id()) {
            screenName = buildActionBarTitle("get payoff amt");
            presenter.setFromIWantTo(true);
            presenter.openCardOrAccountDetail();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.DIRECT_DEPOSIT.id()) {
            screenName = buildActionBarTitle("direct deposit form");
            presenter.startDirectDeposit();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.REQUEST_REPLACEMENT_DC.id() ||
                item.getLabelResId() == IWantToMenu.ItemType.REQUEST_REPLACEMENT_CC.id()) {
            if(item.getLabelResId() == IWantToMenu.ItemType.REQUEST_REPLACEMENT_DC.id()) {
                screenName = buildActionBarTitle("req replace card");
            } else {
                screenName = buildActionBarTitle("req replacement card");
            }
            presenter.startCardReplacement();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.AUTOPAY_SETUP.id()) {
            screenName = buildActionBarTitle("setup autopay");
            presenter.refreshCardStatus();
        } else if (item.getLabelResId() == IWantToMenu.ItemType.AUTOPAY_CANCEL.id()) {
            screenName = buildActionBarTitle("cancel autopay");
            // Loads card details when a card account exists but has no autopay detail; in every
            // other case, including when there is no card account, calls onAutopayUpdated.
            if (presenter.getCardAccount() != null && presenter.getCardAccount().getCreditAutopayDetail() == null) {
                presenter.loadCardDetails();
            } else {
                presenter.onAutopayUpdated();
            }
        }
        analyticsTracker.trackInternalLink(screenName, accountLabel + " action bar");
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (isScrolling && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        searchEditText.setText(SearchFilterItem.getSearchText());
        searchEditText.setSelection(searchEditText.getText().length());

        // The bar is hidden while one of the first three rows is the top visible row, and shown
        // from index 3 onward. In the six-row checking example from setLoading, rows 0 to 2 are
        // header, action bar and search, so the bar appears once the in-list search row has
        // scrolled off. For a credit card with a balance-transfer row, the search row is at index
        // 3.
        boolean atTop = firstVisibleItem < 3;
        boolean atThird = firstVisibleItem == 3;
        boolean beyond = firstVisibleItem > 3;

        // Visibility is left unchanged when there is no current account.
        if (presenter.getCurrentAccount() != null) {
            if (atTop) {
                headerTransactionsDetailFilter.setVisibility(View.GONE);
            } else if (atThird) {
                headerTransactionsDetailFilter.setVisibility(View.VISIBLE);
            } else if (beyond) {
                headerTransactionsDetailFilter.setVisibility(View.VISIBLE);
            }
        }
        listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int firstVisibleItem = view.getFirstVisiblePosition();
        // Only a fling counts as scrolling; touch scrolling and idle both clear the flag.
        isScrolling = scrollState == SCROLL_STATE_FLING;
    }

    @OnTextChanged(value = R.id.searchTransactionEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void updateTextChanged(Editable text) {
        String inputText = text.toString();
        boolean isInputTextEmpty = TextUtils.isEmpty(inputText);
        boolean isFilterTextEmpty = TextUtils.isEmpty(SearchFilterItem.getSearchText());

        if (isInputTextEmpty && !isFilterTextEmpty) {
            onSearchCleared();
        } else {
            SearchFilterItem.setSearchText(inputText);
        }

        // The clear button shows only when there is text. The keyword link is logged whenever the
        // text becomes exactly one character long, so typing a search logs it once at the first
        // letter.
        if (TextUtils.isEmpty(inputText)) {
            headerTransactionsSearchClearButton.setVisibility(View.GONE);
        } else {
            headerTransactionsSearchClearButton.setVisibility(View.VISIBLE);
            if (inputText.length() == 1) {
                analyticsTracker.trackInternalLink("trnxs search keyword", accountTypeLabels.toCode(account.getAccountType()) + " account transactions");
            }
        }
    }

    @Override
    public void onShowTransactions() {
        // Asks the presenter to set this account in selection only while no scheduled list has
        // been stored.
        if(scheduledTransactions == null) {
            presenter.setAccountInSelection(account);
        }
    }

    @OnClick(R.id.filterButton)
    protected void onAdvancedButtonClick() {
        presenter.openTransactionSearch();
    }

    @OnClick(R.id.searchClosebutton)
    protected void onClearButtonClick() {
        // Clearing the text also fires updateTextChanged. The filter is then cleared and reset
        // explicitly, and focus returns to the field.
        searchEditText.getText().clear();
        onSearchCleared();
        onFilterReset();
        searchEditText.requestFocus();
    }

    @OnEditorAction(R.id.searchTransactionEditText)
    public boolean onFilterComplete(int actionId, KeyEvent event) {
        String actionMessage = "Called onFilterComplete w/ action: " + actionId;
        String eventMessage = "Called onFilterComplete w/ event: " + event;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onSearchSubmitted();
        }
        return false;
    }
}
