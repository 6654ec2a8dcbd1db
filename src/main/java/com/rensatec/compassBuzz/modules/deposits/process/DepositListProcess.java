/*
 * Keeps the user's check-deposit statuses in a personal list and a business list, refreshed by a
 * DepositStatusListOperation. reload or requestDeposits empties both lists and sends the request.
 * notificationPosted hands the result to applyResult, which fills the one list chosen by the
 * session's deposit type and then notifies the listener. So after a response at most one list
 * holds entries, which is what isEmpty, hasOnlyBusiness and hasOnlyPersonal read.
 */
package com.rensatec.compassBuzz.modules.deposits.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.deposits.DepositStatus;
import com.rensatec.compassBuzz.modules.deposits.operations.DepositStatusListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class DepositListProcess extends BaseProcess {

	private DepositListListener listener;
	private boolean forceReload;
	private ArrayList<DepositStatus> personalDeposits;
	private ArrayList<DepositStatus> businessDeposits;

	public interface DepositListListener {
		/**
		 * Called when a list update has been received.
		 */
		public void onListUpdated();
	}

	/**
	 * Both lists start empty, so the getters and checks give non-null answers before the first
	 * response.
	 */
	public DepositListProcess() {
		super.setTag("DepositListSBAProcess-" + System.currentTimeMillis());

		personalDeposits = new ArrayList<DepositStatus>();
		businessDeposits = new ArrayList<DepositStatus>();
	}

	@Override protected void injectDependencies(AppComponent2 component) {
		component.inject2(this);
	}

	/**
	 * Both lists are cleared first, so the type not chosen stays empty. If the deposit type
	 * matches neither resource string, both stay empty and the listener is still called.
	 */
	private void applyResult(DepositStatusListOperation operation) {
		if (personalDeposits != null)
			personalDeposits.clear();
		if (businessDeposits != null)
			businessDeposits.clear();

		if (operation != null) {

			if(sessionManager.getDepositType().equals(getString(R.string.DEPOSITS_LIMITS_PERSONAL_DEPOSIT)))
				personalDeposits = operation.getConsumerDeposits();
			else if(sessionManager.getDepositType().equals(getString(R.string.DEPOSITS_LIMITS_BUSINESS_DEPOSIT)))
				businessDeposits = operation.getSmallBusinessDeposits();

			// The listener must be set by now, since it is called without a check.
			matTracker.trackEnd("mrdclist");
			listener.onListUpdated();
		}
	}

	public void requestDeposits() {
		if (personalDeposits != null)
			personalDeposits.clear();
		if (businessDeposits != null)
			businessDeposits.clear();

		executeOperation(new DepositStatusListOperation(app));
	}

	public ArrayList<DepositStatus> getPersonalDeposits() {
		return personalDeposits;
	}

	public ArrayList<DepositStatus> getBusinessDeposits() {
		return businessDeposits;
	}

	/**
	 * A null list counts as empty.
	 */
	public boolean isEmpty() {
		if (personalDeposits != null && personalDeposits.size() > 0)
			return false;
		else if (businessDeposits != null && businessDeposits.size() > 0)
			return false;
		else
			return true;
	}

	public boolean isForceReload() {
		return forceReload;
	}

	/**
	 * For example, two business statuses and an empty personal list give true; hasOnlyPersonal
	 * mirrors this.
	 */
	public boolean hasOnlyBusiness() {
		return businessDeposits != null && businessDeposits.size() > 0 && (personalDeposits == null || personalDeposits.size() == 0);
	}

	public boolean hasOnlyPersonal() {
		return personalDeposits != null && personalDeposits.size() > 0 && (businessDeposits == null || businessDeposits.size() == 0);
	}

	public void setListener(DepositListListener l) {
		this.listener = l;
	}

	public void setForceReload(boolean forceReload) {
		this.forceReload = forceReload;
	}

	/**
	 * Performs an asynchronous request to update the lists of statuses of available deposits. An existing listener should
	 * exist to handle the subsequent callback.
	 */
	public void reload() {
		// Opens the tracker span that applyResult closes when a response arrives.
		matTracker.trackStart("mrdclist");

		requestDeposits();
	}

	@Override public String notificationPosted(String notificationId, Object notification) {
		notificationId = super.notificationPosted(notificationId, notification);

		if (notificationId.equals("DepositStatusListSBAOperation")) {
			JSONParser op = JSONParserResponse.getJSONParser(notification);

			// Other notification ids and parser types pass through with no effect on the lists.
			if (op instanceof DepositStatusListOperation) {
				final DepositStatusListOperation operation = (DepositStatusListOperation) op;
				applyResult(operation);
			}
		}

		return notificationId;
	}
}
