/*
 * Drives the accounts screen. It builds grouped account lists from the cards source plus optional
 * external accounts, tracks the selected group and account, and fetches details and transactions
 * for that selection. Requests go out through executeOperation, and results come back in
 * notificationPosted, which dispatches by operation tag to handlers that store transactions and
 * paging keys and then call the DetailView, ListView2, AccountListener or PaymentListener. For
 * most accounts, selection fetches more info first, and that result decides which transaction
 * request follows. Credit results may chain into an autopay request. useSecondary redirects the
 * handlers to secondaryAccount until a chain finishes.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.message.operation.UpdateCustomerMessageOperation;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroup;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroupDefinition;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountMoreInfoOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountRoutingOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountTransactionsOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.AlertsPushMigrationOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.CreditAccountTransactionsOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DebitCardTransactionsOperation;
import com.rensatec.compassBuzz.modules.initafterlogin.menu.LegalTermsAcceptOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayDetailOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class AccountListProcess extends BaseProcess {
	/**
	 * Reassigned by loadAccountGroups only when at least one account falls into a group; otherwise
	 * the previous value, possibly null, stays.
	 */
	private ArrayList<CompassAccountGroup> accountGroups;
	private CompassAccountGroup            selectedGroup;
	/**
	 * account is the primary selection; secondaryAccount replaces it in handlers and
	 * getCurrentAccount while useSecondary is true.
	 */
	private CompassAccount                 account, secondaryAccount;
	private ArrayList<CompassAccountTransaction> transactions,
			debitCardTransactions;

	private DetailView detailView;

	/**
	 * Last-transaction markers from the most recent results, exposed through getters for the
	 * caller's paging.
	 */
	private String transactionsNextKey, debitCardNextKey;

	/**
	 * hasMoreInfo holds displayPostedTransactions from the last more-info result and decides
	 * whether a pending result chains into a posted request. showPaperStatement and isStatements
	 * are only ever set to true.
	 */
	private boolean hasMoreInfo, showPaperStatement, isStatements;

	private PaymentListener  paymentListener;
	private AccountListener  accountListener;
	private ListView2 listView;

	/**
	 * nextPageKey and creditNextKey are filled from transaction results and fed back into
	 * requestTransactions. creditNextKey takes the result's total-pages value. debitCardKey and
	 * creditCardKey go into requestDefaultTransactions and the getters.
	 */
	private String  nextPageKey,creditNextKey,  debitCardKey, creditCardKey;

	/**
	 * refreshDetail is remembered from selectAccount so that later handlers pass the same value to
	 * setRefreshing when a chain ends.
	 */
	private boolean refreshDetail, useSecondary = false;

	public  AccountListProcess(){
		// Appending the current time gives each instance its own tag.
		super.setTag("AccountListProcess-"+ System.currentTimeMillis());
	}

	private String getSessionToken(){
		// Yields null when there is no repository or no token, and the request is then built with
		// a null token.
		return (app.getAccountRepository()!=null)&&app.getAccountRepository().getSessionToken()!=null? app.getAccountRepository().getSessionToken():null;
	}

	private void notifyDetailRefresh(){
		if(detailView != null){
			detailView.hideDetail();
		}
	}

	private void notifyError(String messageError){
		// Every error ends the "accountdetail" trace that selectAccount starts.
		matTracker.stopTrace("accountdetail");
		if(detailView != null){
			detailView.showError(messageError);
		}
	}

	private void notifyRefreshingDetail(boolean refresh){
		// Also ends the trace, so each load is timed until it either refreshes or fails.
		matTracker.stopTrace("accountdetail");
		if(detailView != null){
			detailView.setRefreshing(refresh);
		}
	}

	private void requestTransactionsForAccount(){
		// A null current account sends nothing. Checking, savings and money market use the posted
		// request with the stored paging keys. Types not listed fall to the default request with
		// the card keys.
		CompassAccount account = (useSecondary)? secondaryAccount : this.account;
		if(account != null){
			CompassAccount.CompassAccountType type = account.getAccountType();
			switch(type){
				case CREDIT_CARD:
					requestCreditCardTransactions(account);
					break;
				case DEBIT_CARD:
					requestDebitCardTransactions(account);
					break;
				case CHECKING:
				case SAVINGS:
				case MONEY_MARKET:
					requestTransactions(account);
					break;
				default:
					requestDefaultTransactions(account);
					break;
			}
		}
	}

	private void requestMoreDataForAccount(CompassAccount account, boolean refresh){
			// Built without the detail-view argument that requestAccountMoreInfo uses. Refresh
			// only chooses between the two execute methods of the base process.
			AccountMoreInfoOperation op = new AccountMoreInfoOperation(
					app, account);
			if (refresh) {
				executeOperationWithFlag(op, true);
			} else {
				executeOperation(op);
			}
	}

	private void loadAccountGroups(){
		CompassAccountList accountList;
		if((app.getCardsSource()!=null)&&(app.getCardsSource().getAccountList()!=null)){
			// Copies the source list, so appending external accounts below does not change the
			// cards source's own list.
			accountList = new CompassAccountList(new ArrayList<>(app.getCardsSource().getAccountList().getAccountsList()));
		}else{
			accountList = new  CompassAccountList(null);
		}
		// External (MX) accounts, as MxAccountsProcess keeps them, are appended unless the preference turns
		// them off; missing preference counts as on.
		if(preferencesStore.getBoolean("com.rensatec.compass.storage.showExternalAccounts", true)){
			if((app.getMxAccountsManager()!=null)&&(app.getMxAccountsManager().isEnabled())&&(app.getMxAccountsManager().getAccounts()!=null)){
				accountList.getAccountsList().addAll(app.getMxAccountsManager().getAccounts());
			}
		}
		// Groups follow the order of these definitions. A definition with no matching accounts
		// still yields an empty group, and no groups are built when the definitions are null.
		ArrayList<CompassAccountGroupDefinition> groupsDefinition = (app.getCardsSource()!=null)? app.getCardsSource().buildAccountGroups(false) : null;
		HashMap<CompassAccountGroupDefinition.CompassAccountGroupType,ArrayList<CompassAccount>> groupAccounts = groupAccountsByType(accountList);
		// Example: with only hidden or third-party accounts, the map is empty and accountGroups
		// keeps its old value.
		if(groupAccounts.size() > 0){
			accountGroups = new ArrayList<>();
			if(groupsDefinition != null) {
				for (CompassAccountGroupDefinition accGroupDef : groupsDefinition) {
					ArrayList<CompassAccount> accounts = groupAccounts.get(accGroupDef.getAccountGroupType());
					if(accounts == null){
						accounts = new ArrayList<>();
					}
					// Own accounts first, external accounts last
					Collections.sort(accounts, (ca1, ca2) -> {
						if(ca1.isExternal() == ca2.isExternal()){
							return ca1.compareTo(ca2);
						}else{
							if(ca1.isExternal()){
								return 1;
							}else{
								return -1;
							}
						}
					});
					CompassAccountGroup group = new CompassAccountGroup(accGroupDef, accounts);
					accountGroups.add(group);
				}
			}
		}
	}

	/**
	 * Maps group types to accounts. Elements that are not CompassAccount are skipped, and the
	 * definitions are built again here instead of being passed in.
	 */
	private HashMap<CompassAccountGroupDefinition.CompassAccountGroupType,ArrayList<CompassAccount>> groupAccountsByType(CompassAccountList accountList){
		HashMap<CompassAccountGroupDefinition.CompassAccountGroupType,ArrayList<CompassAccount>> groupAccounts = new HashMap<>();
		ArrayList<CompassAccountGroupDefinition> groupsDefinition = (app.getCardsSource()!=null)? app.getCardsSource().buildAccountGroups(false) : null;
		ArrayList<CompassAccount> accountsList = accountList.getAccountsList();
		CompassAccount.CompassAccountType type = CompassAccount.CompassAccountType.UNKNOWN;
		if(accountsList != null){
			for(Object accountObj: accountsList){
				if(accountObj instanceof CompassAccount){
					CompassAccount account = (CompassAccount) accountObj;
					if(account.isCanDisplay() && !account.isThirdParty()) {
						// Only displayable, own accounts are grouped; hidden or third-party
						// accounts are left out of every group.
						type = account.getAccountType();
					} else {
						continue;
					}
					if (groupsDefinition != null) {
						for (CompassAccountGroupDefinition def: groupsDefinition) {
							// Each account goes to the first definition that accepts its type. The
							// break ends the search even when that group type is UNKNOWN, so such
							// an account lands in no group.
							if (def.accountTypeBelongsToGroup(type)) {
								CompassAccountGroupDefinition.CompassAccountGroupType groupType = def.getAccountGroupType();
								if (groupType != CompassAccountGroupDefinition.CompassAccountGroupType.UNKNOWN) {
									ArrayList<CompassAccount> list = groupAccounts.get(groupType);
									if (list == null) {
										list = new ArrayList<>();
										groupAccounts.put(groupType, list);
									}
									list.add(account);
								}
								break;
							}
						}
					}
				}
			}
		}
		return groupAccounts;
	}

	private void setTransactions(ArrayList<CompassAccountTransaction> transactions){
		this.transactions = transactions;
	}

	private void setDebitCardTransactions(ArrayList<CompassAccountTransaction> debitCardTxsList){
		this.debitCardTransactions = debitCardTxsList;
	}

	private void applyAccountRouting(AccountRoutingOperation op){
		// Stores the routing result on the current account, ends the refresh and then drops back
		// to the primary account.
		CompassAccount account = (useSecondary)? secondaryAccount : this.account;
		account.setExtraInfo(op.getAccountNumber(), op.getRoutingNumber());

		notifyRefreshingDetail(false);
		account.setDebitCardsList(null);
		secondaryAccount = null; useSecondary = false;
	}

	private void processTransactionsForAccount(AccountTransactionsOperation op){
		CompassAccount account = (useSecondary)? secondaryAccount : this.account;
		// Pending results fill transactions and chain the posted request when hasMoreInfo is true.
		// Posted results fill debitCardTransactions, which doubles as the posted list here, and
		// they finish the chain.
		if(op.isPendingOnly()){
			CompassAccount acc = op.getAccount();
			// Comparing key numbers discards results for an account that is no longer selected.
			if((acc != null) && (account != null) && acc.getKeyNumber().equals(account.getKeyNumber())){
				if(!op.hasError()) {
					setTransactions(op.getTransactions());
					transactionsNextKey = op.getLastTransaction();
					nextPageKey = op.getNextPage();
					creditNextKey = op.getTotalPages();
				}else{
					notifyError(op.getMostSevereError().getCustomerDescription());
					// Nulling acc stops the chained posted request after an error.
					acc = null;
				}
				if(acc != null) {
					if (hasMoreInfo) {
						requestTransactions(acc);
					}
				}
			}
		}else{
			CompassAccount acc = op.getAccount();
			// Results for any other account are ignored, and the refresh state is left as it is.
			if (acc.equals(account)) {
						if (!op.hasError()) {
							setDebitCardTransactions(op.getTransactions());
							debitCardNextKey = op.getLastTransaction();
							nextPageKey = op.getNextPage();
							creditNextKey = op.getTotalPages();
						} else {
							ServerError error = op.getMostSevereError();
							if (error != null) {
								notifyError(error.getCustomerDescription());
							}
							acc = null;
						}

			} else {
				acc = null;
			}
			// Ends the chain: stops refreshing, clears the debit card list and returns to the
			// primary account.
			if (acc != null) {
				notifyRefreshingDetail(refreshDetail);
				account.setDebitCardsList(null);
				secondaryAccount = null;
				useSecondary = false;
			}
		}

	}
	private void processSetupAccountChoice(AlertsPushMigrationOperation op){
	  // On success, clears the pending-message flag and asks the list to reload. listView must be
	  // set before this result arrives, because it is called without a null check.
	  if(!op.hasError()){
		  sessionManager.setHasPendingMessage(false);
		  listView.onRefresh();
	  }else{
		listView.onError(op.getErrorMessage());
	  }
	}

	private void  processCreditTransactionsForAccount(CreditAccountTransactionsOperation op){
		CompassAccount account = (useSecondary)? secondaryAccount : this.account;
		// Same pending-then-posted pattern as processTransactionsForAccount, but both branches
		// compare accounts with equals.
		if(op.isPending()){
			CompassAccount acc = op.getAccount();
			if (acc.equals(account)) {
				if (!op.hasError()) {
					setTransactions(op.getTransactions());
					transactionsNextKey = op.getLastTransaction();
				}
			} else {
				acc = null;
			}

			if (acc != null){
				if (hasMoreInfo) {
					requestCreditTransactions(acc);
				}
			}
		}else{
			CompassAccount acc = op.getAccount();
			if (acc.equals(account)) {
				if (!op.hasError()) {
					setDebitCardTransactions(op.getTransactions());
					debitCardNextKey = op.getLastTransaction();
				} else {
					notifyError(op.getMostSevereError().getCustomerDescription());
					acc = null;
				}
			} else {
				acc = null;
			}
			if (acc != null) {
				// Example: transactions null and debitCardTransactions empty give txsSize 0, so
				// both become empty lists. With three transactions, a null debit list stays null.
				int txsSize = 0;
				if(transactions!=null){
					txsSize+=transactions.size();
				}

				if(debitCardTransactions!=null){
					txsSize+=debitCardTransactions.size();
				}

				if(txsSize==0){
					debitCardTransactions=  new ArrayList<CompassAccountTransaction>();
					transactions =  new ArrayList<CompassAccountTransaction>();
				}

				// Autopay uses the primary account even while useSecondary is set. The autopay
				// result ends the refresh later, in notificationPosted.
				if(this.account.isAutopayAllowed()){
					requestAutopayDetail(this.account.getKeyNumber());
				}else{
					notifyRefreshingDetail(refreshDetail);
				}
			}
		}
	}

	private void  processDebitCardTransactionsForAccount(DebitCardTransactionsOperation op){
		CompassAccount account = (useSecondary)? secondaryAccount : this.account;
		CompassAccount acc = op.getAccount();
		// An error is shown but acc stays set, so the refresh still ends below.
		if(acc.equals(account)){
			if(!op.hasError()) {
				setDebitCardTransactions(op.getTransactions());
				debitCardNextKey = op.getLastTransaction();
			}else {
				notifyError(op.getMostSevereError().getCustomerDescription());
			}
		}else{
			acc = null;
		}
		if(acc != null) {
			int txsSize = 0;
			if(transactions!=null){
				txsSize+=transactions.size();
			}

			if(debitCardTransactions!=null){
				txsSize+=debitCardTransactions.size();
			}

			if(txsSize==0){
				debitCardTransactions=  new ArrayList<CompassAccountTransaction>();
				transactions =  new ArrayList<CompassAccountTransaction>();
			}
			notifyRefreshingDetail(false);
		}
	}

	private void processAccountMoreInfoForAccount(AccountMoreInfoOperation op){
		if(!op.hasError()){
			// The returned account replaces the selection, which restores it after onPause or
			// onResume2 cleared it.
			account = op.getCompassAccount();
			account.setExtraInfo(op.getAccountNumber(), op.getRoutingNumber());

			if (op.getCreditMoreInfo() != null) {
				account.setCreditMoreInfo(op.getCreditMoreInfo());
			}

			// These flags are copied only when true, so a false result leaves the account's
			// earlier value.
			if(op.getShowPaperStatement()){
				showPaperStatement = op.getShowPaperStatement();
				account.setIsShowPaperStatement(showPaperStatement);
			}
			if(op.getAllowNewDebitCard()){
				account.setallowNewDebitCard(op.getAllowNewDebitCard());
			}
			if(op.getStatementsEnabled()){
				isStatements =   op.getStatementsEnabled();
				account.setIsStatements(isStatements);
			}
			if(op.getAllowNewDebitCard()){
				account.setAllowOrigination(op.getAllowNewDebitCard());
			}else{
				account.setAllowOrigination(op.getAllowNewDebitCard());
			}
			if(op.getIrb()){
				account.setIRB(true);
			}

			CompassAccount.CompassAccountType type = account.getAccountType();
			switch(type) {
				case SAVINGS:
				case CHECKING:
				case MONEY_MARKET:
					if (op.getDepositMoreInfo() != null) {
						account.setDepositMoreInfo(op.getDepositMoreInfo());
						// The account listener hears only about deposit accounts whose result
						// carries both deposit info and an address.
						if (op.getAddress() != null) {
							account.setRequestNewCardAddress(op.getAddress());

							if (accountListener != null) {
								accountListener.onAccountSelected(account);
							}

						}
					}
					break;
				case CREDIT_CARD:
				case LINE_OF_CREDIT:
				case OVERDRAFT_PROTECTION:
					if (op.getCreditMoreInfo() != null) {
						account.setCreditMoreInfo(op.getCreditMoreInfo());
					}
					break;
				case LOAN:
				case MORTGAGE:
					if (op.getLoanMoreInfo() != null) {
						account.setLoanMoreInfo(op.getLoanMoreInfo());
					}
					break;
				case CD:
				case IRA:
					if (op.getCdMoreInfo() != null) {
						account.setCdMoreInfo(op.getCdMoreInfo());
					}
					break;
			}

			// Example: pending true fetches through requestTransactionsForAccount; pending false
			// with posted true fetches posted directly; both false shows the error. An expired
			// session fetches nothing.
			hasMoreInfo = op.getDisplayPostedTransactions();
			if (!sessionManager.isSessionExpired() ) {
				if (!op.getDisplayPendingTransactions() && !hasMoreInfo) {
					notifyError(op.getMostSevereError().getCustomerDescription());
				} else {
					if (op.getDisplayPendingTransactions()) {
						requestTransactionsForAccount();
					} else {
						if (!op.getDisplayPendingTransactions() && hasMoreInfo) {
							requestTransactions(account);
						}
					}
				}
			}



		}else{
			notifyError(op.getMostSevereError().getCustomerDescription());
		}
	}

	private void processCustomerMessageUpdated(UpdateCustomerMessageOperation op) {
		if(!op.hasError()){
			// paymentListener is called without a null check, so it must be set before this result
			// arrives.
			paymentListener.onMessageUpdated();
			sessionManager .setHasPendingMessage(false);
		}else{
			alertHelper.showInfo(op.getError());
		}
	}

	/**
	 * Used for external accounts, with "AGGREGATED" as the detail view.
	 */
	private void requestAccountMoreInfo(CompassAccount account,String detailView){
		AccountMoreInfoOperation op = new AccountMoreInfoOperation(app, account, detailView);
		executeOperation(op);
	}

	private void requestDefaultTransactions(CompassAccount account){
		AccountTransactionsOperation op = new AccountTransactionsOperation(app, true, account, null, null, null, null, getSessionToken(),creditCardKey, debitCardKey, null, null);
		executeOperation(op);
	}

	private void requestCreditCardTransactions(CompassAccount account){
		CreditAccountTransactionsOperation op = new CreditAccountTransactionsOperation(app, true, account, null, null, null, null, null,getSessionToken());
		executeOperation(op);
	}

	private void requestDebitCardTransactions(CompassAccount account){
		DebitCardTransactionsOperation op = new DebitCardTransactionsOperation(app, account, null, null);
		executeOperation(op);
	}

	private void requestTransactions(CompassAccount account){
		// Passes the last paging keys, so a second call continues from the previous result.
		AccountTransactionsOperation op = new AccountTransactionsOperation(app, false, account, null, null, null, null, getSessionToken(),creditNextKey,nextPageKey,null, null);
		executeOperation(op);
	}

	private void requestCreditTransactions(CompassAccount account){
		CreditAccountTransactionsOperation op = new CreditAccountTransactionsOperation(app, false, account, null, null, null, null, null,getSessionToken());
		executeOperation(op);
	}

	public  String getCreditCardKey(){
		return creditCardKey;
	}

	public String getCreditNextKey(){
		return creditNextKey;
	}

	public void requestUpdateDlMobile(){
		// Only an error from this request is handled, with an info alert in notificationPosted.
		LegalTermsAcceptOperation op = new LegalTermsAcceptOperation(
				app, "WM_UPDATE_DL_MOBILE",
				false);
		executeOperation(op);
	}

	public interface AccountListener{
		void onAccountSelected(CompassAccount account);
	}

	public void setAccountListener(AccountListener listener){
		accountListener = listener;
	}

	public void setDetailView(DetailView detailView){
		this.detailView = detailView;
	}

	public void setListView(ListView2 listView){
		this.listView = listView;
	}

	public void setUseSecondary(boolean useSecondary){
		this.useSecondary = useSecondary;
	}

	/**
	 * Starts the trace that notifyError or notifyRefreshingDetail stops. External accounts fetch
	 * aggregated more info. Debit cards skip more info and fetch transactions directly. Other
	 * types fetch more info, which then decides the transactions.
	 */
	public void selectAccount(CompassAccount account, boolean refreshDetail){
		if(account != this.account){
			this.account = account;
		}
		matTracker.startTrace("accountdetail");
		if(account != null){
			if(account.isExternal()){
				requestAccountMoreInfo(account, "AGGREGATED");
			}else{
				if(account.getAccountType()!= null && account.getAccountType().equals(CompassAccount.CompassAccountType.DEBIT_CARD)){
					requestTransactionsForAccount();
				}else{
					// Fetch more information for the account (statements, paper statement, new card address and others)
					this.refreshDetail = refreshDetail;
					if(refreshDetail) {
						requestMoreDataForAccount(account, true);
					}else{
						requestMoreDataForAccount(account, false);
					}
				}
			}
		}
	}

	public void setSecondaryAccount(CompassAccount account){
		this.secondaryAccount = account;
	}

	public void selectGroup(CompassAccountGroup group){
		// Groups are compared by identity, and a non-null group hides any shown detail.
		if(group != this.selectedGroup){
			this.selectedGroup = group;
		}
		if(group != null){
			notifyDetailRefresh();
		}
	}

	public void setPaymentListener(PaymentListener listener){this.paymentListener =  listener;}

	public void requestAutopayDetail(String accountId){
		CreditCardAutopayDetailOperation op = new CreditCardAutopayDetailOperation(app, accountId, false);
		executeOperation(op);
	}

	public void requestUmgUpdate(InternalConstants.ConflictAction conflictAction, Integer dismissCount){
		UpdateCustomerMessageOperation op = new UpdateCustomerMessageOperation(app, conflictAction, dismissCount);
		executeOperation(op);
	}
	public void  requestAlertsPushMigration(){
		AlertsPushMigrationOperation op = new AlertsPushMigrationOperation(app, DeviceUtils.getDeviceFingerprint(app));
		executeOperation(op);
	}

	@Override
	protected void injectDependencies(AppComponent2 component) {
		component.inject6(this);

	}

	public interface ListView2{
		void onRefresh();

		void onError(String messageToShow);
	}

	public interface DetailView{
		void setRefreshing(boolean refreshing);

		void hideDetail();

		void showError(String message);
	}

	public interface PaymentListener{
		void onMessageUpdated();
	}

	public  void reloadAccounts(){
		// Rebuilds the groups, then swaps in the new group and account instances that equal the
		// old selections. If the account is no longer listed, selectAccount(null, false) clears
		// it.
		loadAccountGroups();

		if(selectedGroup != null){
			int index = (accountGroups != null)? accountGroups.indexOf(selectedGroup) : -1;
			if(index != -1){
				selectedGroup = accountGroups.get(index);
			}
			selectGroup(selectedGroup);
		}
		if(account != null){
			// Always returns to the primary account before reselecting.
			useSecondary = false; secondaryAccount = null;
			CompassAccount selectedAccount = null;
			if(accountGroups != null)
			for(CompassAccountGroup group: accountGroups){
				ArrayList<CompassAccount> accounts = group.getGroupAccountsList();
				int index = accounts.indexOf(account);
				if(index != -1){
					selectedAccount = accounts.get(index);
					break;
				}
			}
			selectAccount(selectedAccount, false);
		}
	}

	/**
	 * Matches by group type, not equals, and leaves the detail view untouched.
	 */
	public void refreshSelectedGroup() {
		loadAccountGroups();
		if (accountGroups != null)
		for (CompassAccountGroup group : accountGroups){
			if(selectedGroup != null && selectedGroup.getAccountGroupDefinition().getAccountGroupType().equals(group.getAccountGroupDefinition().getAccountGroupType())){
				selectedGroup = group;
			}
		}
	}

	@Override
	public void onResume2() {
		super.onResume2();
		// Clearing the selection makes later transaction results for it fail their account checks,
		// so they are ignored, and reloadAccounts will not reselect it.
		account = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		account = null;
	}

	@Override
	public String notificationPosted(String operationTag,Object response){
		// Dispatch uses the tag returned by the base class. These tags differ from the operation
		// class names.
		operationTag = super.notificationPosted(operationTag, response);
		JSONParser parserResponse = JSONParserResponse.getJSONParser(response);

		switch(operationTag){
			case "AccountMoreInfoSBAOperation":
				processAccountMoreInfoForAccount((AccountMoreInfoOperation) parserResponse);
				break;
			case "AccountsTransactionsSBAOperation":
				processTransactionsForAccount((AccountTransactionsOperation) parserResponse);
				break;
			case "CreditAccountsTransactionsSBAOperation":
				processCreditTransactionsForAccount((CreditAccountTransactionsOperation) parserResponse);
				break;
			case "AccountRoutingSBAOperation":
				applyAccountRouting((AccountRoutingOperation) parserResponse);
				break;
			case "DebitCardTransactionsSBAOperation":
				processDebitCardTransactionsForAccount((DebitCardTransactionsOperation) parserResponse);
				break;
			case "CreditCardAutopayDetailOperation":
				parserResponse = JSONParserResponse.getJSONParser(response);
				// Only this case checks the parsed type before casting.
				if(parserResponse instanceof CreditCardAutopayDetailOperation){
					CreditCardAutopayDetailOperation op = (CreditCardAutopayDetailOperation) parserResponse;
					if(!op.hasError() && account != null){
						account.setCreditCardAutopayDetail(op.getAutopayDetail());
						// Mirrors the autopay state into the credit info when that info exists.
						if(op.getAutopayDetail().isAutoPayEnabled()){
							if(account.getCreditMoreInfo()!= null)
							  account.getCreditMoreInfo().setAutoPayEnrolled(true);
						}else{
							if(account.getCreditMoreInfo()!= null)
							  account.getCreditMoreInfo().setAutoPayEnrolled(false);
						}
					}
					// Ends the refresh even after an error or without an account.
					notifyRefreshingDetail(refreshDetail);
				}
				break;
			case   "LegalTermsAcceptSBAOperation":
				LegalTermsAcceptOperation acceptOp = (LegalTermsAcceptOperation) parserResponse;
				if (acceptOp.hasError()){
					alertHelper.showInfo(acceptOp.getErrorMessage());
				}
				break;
			case  "UMGUpdateCustomerMessageOperation":
				processCustomerMessageUpdated((UpdateCustomerMessageOperation)parserResponse);
				break;
			case "AlertsPushMigrationSBAOperation":
				processSetupAccountChoice((AlertsPushMigrationOperation)parserResponse);
			break;
		}
		return operationTag;
	}

	public ArrayList<CompassAccountGroup> getAccountGroups() {
		return accountGroups;
	}

	public ArrayList<CompassAccountTransaction> getTransactions() {
		return transactions;
	}

	public ArrayList<CompassAccountTransaction> getDebitCardTransactions() {
		return debitCardTransactions;
	}

	public  String getTransactionsNextKey(){return  transactionsNextKey;}

	public  String getDebitCardNextKey(){return debitCardNextKey;}

	public  String getDebitCardKey(){return  debitCardKey;}

	public String getNextPageKey(){return nextPageKey;}

	public CompassAccount getCurrentAccount() {
		// Follows the same useSecondary switch as the handlers.
		return (useSecondary? secondaryAccount : account);
	}

	public CompassAccountGroup getSelectedGroup() {
		return selectedGroup;
	}
}
