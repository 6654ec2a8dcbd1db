/*
 * Coordinates the start of a check deposit. It asks a DepositLimitsProcess for the user's
 * eligibility and limits, keeps copies of them, and passes each outcome to a DepositView.
 * startTransferFlow then builds a CheckDepositProcess from those copies. That process calls back
 * through the DepositNavigator methods to open MakeDepositActivity or to report that no account
 * can be used. startFlow has to be called, and onLimitsLoaded has to arrive, before
 * startTransferFlow; until then both flags are false and both limits null.
 */
package com.rensatec.compassBuzz.modules.deposits.process;

import android.content.Intent;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.framework.process.ProcessContext;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.deposits.DepositLimits;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.deposits.MakeDepositActivity;

import java.util.ArrayList;

/**
 * Remembers which account (if any) the user has currently selected, and what deposit limits
 * apply to each account.
 * <p>
 * If personal and/or business accounts are open and have limits, displays them when requested.
 */
public class DepositAccountsPresenter extends ProcessContext implements DepositLimitsProcess.DepositLimitsListener, CheckDepositProcess.DepositNavigator {

	public interface DepositView {

		public void showLimitsDenied();

		public void refreshLimits();

		public void onLimitsError(String message);
	}

	public interface DepositNavigationListener {

		public void onDepositAccountsFound();
	}

	private DepositLimitsProcess limitsProcess;
	private DepositView view;
	private DepositNavigationListener navigationListener;

	// Transfer Process
	private CheckDepositProcess transferProcess;
	/**
	 * Copies of the limits process flags, taken in onLimitsLoaded. Until then they stay false,
	 * which checkAccountAvailability reads as neither account type being allowed.
	 */
	private boolean businessAllowed, personalAllowed;
	private CompassAccount selectedAccount;
	private DepositLimits businessLimits, personalLimits;

	/**
	 * Sets no navigation listener, but onAccountsAvailable calls it, so callers of loadAccounts
	 * need the four-argument constructor.
	 */
	public DepositAccountsPresenter(BuzzApplication app, DepositLimitsProcess process, DepositView view) {
		super(app);
		this.limitsProcess = process;
		this.view = view;
	}

	public DepositAccountsPresenter(BuzzApplication app, DepositLimitsProcess process, DepositView view, DepositNavigationListener navigationListener) {
		super(app);
		this.limitsProcess = process;
		this.view = view;
		this.navigationListener = navigationListener;
	}

	/**
	 * The listener is set before loadLimits so that the response to this request reaches this
	 * presenter.
	 */
	public void startFlow() {
		limitsProcess.onResume2();
		limitsProcess.setListener(this);
		limitsProcess.loadLimits();
	}

	public boolean isLimitsAvailable() {
		return limitsProcess.isLimitsAvailable();
	}

	public void loadAccounts() {
		if (limitsProcess != null)
			limitsProcess.loadAccounts();
	}

	@Override
	public void onAccountsAvailable(){
		navigationListener.onDepositAccountsFound();
	}

	/**
	 * Copies flags and limits so that startTransferFlow and checkAccountAvailability use the
	 * latest successful load, then asks the view to redraw.
	 */
	@Override
	public void onLimitsLoaded() {
		businessAllowed = limitsProcess.isBusinessAllowed();
		personalAllowed = limitsProcess.isPersonalAllowed();

		businessLimits = limitsProcess.getBusinessLimits();
		personalLimits = limitsProcess.getPersonalLimits();

		view.refreshLimits();
	}

	@Override
	public void onLimitsDenied() {
		getActivity().invalidateOptionsMenu();
		view.showLimitsDenied();
	}

	@Override
	public void onLimitsError(String message) {
		getActivity().invalidateOptionsMenu();
		view.onLimitsError(message);
	}

	@Override
	public void navigateToConfirmScreen() {
		Intent in = new Intent(getActivity(), MakeDepositActivity.class);

		// SINGLE_TOP reuses a MakeDepositActivity that is already on top instead of stacking a
		// second one. The transfer process tag travels under the key MakeDepositActivity.
		in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		in.putExtra("MakeDepositActivity", transferProcess.getTag());

		getApp().getMessageDisplayer().startActivity(in);
	}

	/**
	 * Builds a new CheckDepositProcess on every call from the values copied in onLimitsLoaded.
	 */
	public void startTransferFlow() {
		transferProcess = new CheckDepositProcess();
		transferProcess.onResume2();
		transferProcess.setAccountFilters(personalAllowed, businessAllowed);
		transferProcess.setDepositLimits(personalLimits, businessLimits);
		transferProcess.setNavigator(this);
		transferProcess.setOperationCallback(limitsProcess);

		if (selectedAccount != null)
			transferProcess.setTransferAccount(new TransferAccount(selectedAccount));

		transferProcess.requestAccounts();
	}

	@Override
	public void navigateBack() {
		checkAccountAvailability();
	}

	@Override
	public void navigateToAccountSelection() {
		// Without a transfer process there is nothing to open, so only the availability message is
		// shown.
		if (transferProcess != null) {
			Intent in = new Intent(getActivity(), MakeDepositActivity.class);

			in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			in.putExtra("MakeDepositActivity", transferProcess.getTag());

			getApp().getMessageDisplayer().startActivity(in);
		} else {
			checkAccountAvailability();
		}
	}

	@Override
	public void onAccountsUnavailable() {
		checkAccountAvailability();
	}

	// Shows a message telling which kind of deposit accounts is not available
	private void checkAccountAvailability(){
		// Only business allowed gives the non-consumer message, only personal gives the consumer
		// one, and both allowed gives the combined one. With neither allowed, the message appears
		// only if the transfer process offers no non-consumer account. For example, three consumer
		// accounts give an empty list and the message, while one business account gives none.
		if ((!personalAllowed) && businessAllowed) {
			getApp().getActivityStack().showMessage(getString(R.string.DEPOSIT_ACCOUNTS_NOT_AVAILABLE_NONCONSUMER));
		} else if(personalAllowed && (!businessAllowed)) {
			getApp().getActivityStack().showMessage(getString(R.string.DEPOSIT_ACCOUNTS_NOT_AVAILABLE_CONSUMER));
		} else if (!personalAllowed) {
			ArrayList<CompassAccount> nonCosumerDepositAccount = null;
			if (transferProcess != null && transferProcess.getAvailableAccounts() != null) {
				nonCosumerDepositAccount =  new ArrayList<CompassAccount>();
				for (CompassAccount account : transferProcess.getAvailableAccounts()) {
					if(!account.isConsumer()){
						nonCosumerDepositAccount.add(account);
					}
				}
			}

			// A null list (no transfer process, or no available accounts) is treated like an empty
			// one.
			if (nonCosumerDepositAccount == null || nonCosumerDepositAccount.size() == 0) {
				getApp().getActivityStack().showMessage(getString(R.string.DEPOSIT_ACCOUNTS_NOT_AVAILABLE_NONCONSUMER));
			}
		} else {
			getApp().getActivityStack().showMessage(getString(R.string.DEPOSIT_ACCOUNTS_NOT_AVAILABLE_CONSUMER_NONCONSUMER));
		}
	}
}
