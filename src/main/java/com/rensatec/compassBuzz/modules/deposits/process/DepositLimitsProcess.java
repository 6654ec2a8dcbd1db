/*
 * Fetches the user's check-deposit eligibility and limits, and separately the account list,
 * through asynchronous operations whose results arrive in notificationPosted. A limits response
 * fills the eligibility flags and limits before the listener is told. The accounts response is
 * judged against those flags, so loadAccounts gives a meaningful answer only after limits have
 * loaded. A listener must be set before either request, because results are handed to it without a
 * null check.
 */
package com.rensatec.compassBuzz.modules.deposits.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.deposits.DepositLimits;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountsLoadOperation;
import com.rensatec.compassBuzz.modules.deposits.operations.DepositLimitsOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class DepositLimitsProcess extends BaseProcess {

	protected boolean personalAllowed, businessAllowed;
	private DepositLimitsListener listener;
	private boolean limitsAvailable;
	private DepositLimits personalLimits;
	private DepositLimits businessLimits;
	/**
	 * The most recent accounts operation, kept so callers can read its account lists.
	 */
	private AccountsLoadOperation accountLoad;

	public interface DepositLimitsListener {

		public void onAccountsAvailable();

		public void onAccountsUnavailable();

		public void onLimitsLoaded();

		/**
		 * Called when the user is not eligible to deposit checks.
		 */
		public void onLimitsDenied();

		public void onLimitsError(String message);
	}

	public DepositLimitsProcess() {
		super.setTag("DepositLimitsSBAProcess-" + System.currentTimeMillis());
	}

	@Override protected void injectDependencies(AppComponent2 component) {
		component.inject(this);
	}

	public DepositLimits getPersonalLimits() {
		return personalLimits;
	}

	public AccountsLoadOperation getAccountLoad() {
		return accountLoad;
	}

	public DepositLimits getBusinessLimits() {
		return businessLimits;
	}

	public boolean isPersonalAllowed() {
		return personalAllowed;
	}

	public boolean isLimitsAvailable() {
		return limitsAvailable;
	}

	public boolean isBusinessAllowed() {
		return businessAllowed;
	}

	public void setListener(DepositLimitsListener l) {
		this.listener = l;
	}

	public void loadAccounts() {
		executeOperation(accountLoad = new AccountsLoadOperation(app));

	}

	/**
	 * Resets flags and limits first, so a denied or failed response never leaves values from an
	 * earlier load. The tracker span is closed only by a response without error.
	 */
	public void loadLimits() {
		matTracker.trackStart("mrdclimits");

		limitsAvailable = false;
		personalAllowed = false;
		businessAllowed = false;

		personalLimits = null;
		businessLimits = null;

		executeOperation(new DepositLimitsOperation(app));
	}

	@Override public String notificationPosted(String notificationId, Object notification) {
		notificationId = super.notificationPosted(notificationId, notification);

		if (notificationId.equals("DepositLimitsSBAOperation")) {
			JSONParser op = JSONParserResponse.getJSONParser(notification);

			if (op instanceof DepositLimitsOperation) {
				// An error-free response that is not eligible calls onLimitsDenied. On error, only
				// code IL_INT_232 goes to the listener; any other error is shown through
				// alertHelper and the listener hears nothing.
				if (!op.hasError()) {
					DepositLimitsOperation limitsOperation = (DepositLimitsOperation) op;

					limitsAvailable = limitsOperation.isEligible();
					matTracker.trackEnd("mrdclimits");

					if (limitsAvailable) {
						personalAllowed = limitsOperation.isConsumerEligible();
						businessAllowed = limitsOperation.isSmallBusinessEligible();
						personalLimits = limitsOperation.getConsumerLimits();
						businessLimits = limitsOperation.getSmallBusinessLimits();

						listener.onLimitsLoaded();
					} else
						listener.onLimitsDenied();
				} else
					if(((DepositLimitsOperation) op).getErrorCode().equals("IL_INT_232"))
						listener.onLimitsError(op.getErrorMessage());
					else
						alertHelper.showError(op.getErrorMessage());
			}
		} else if (notificationId.equals("DepositAccountLoadSBAOperation")) {
			JSONParser op = JSONParserResponse.getJSONParser(notification);

			if (op instanceof AccountsLoadOperation) {
				AccountsLoadOperation loadOperation = (AccountsLoadOperation) op;

				// Any error in the account load is reported as no accounts.
				if(loadOperation.getError() != null){
					listener.onAccountsUnavailable();
				} else {
					// Only allowed types count. With business disallowed, five business accounts
					// and zero consumer accounts still report unavailable.
					boolean noAccounts = true;

					if (businessAllowed)
						if (loadOperation.getBusinessAccounts() != null && loadOperation.getBusinessAccounts().size() > 0)
							noAccounts = false;

					if (personalAllowed)
						if (loadOperation.getConsumerAccounts() != null && loadOperation.getConsumerAccounts().size() > 0)
							noAccounts = false;

					if (noAccounts)
						listener.onAccountsUnavailable();
					else
						listener.onAccountsAvailable();
				}
			}
		}

		return notificationId;
	}
}
