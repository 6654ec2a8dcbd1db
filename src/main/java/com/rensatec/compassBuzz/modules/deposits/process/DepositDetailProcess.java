package com.rensatec.compassBuzz.modules.deposits.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.deposits.DepositStatus;
import com.rensatec.compassBuzz.modules.deposits.operations.DepositStatusOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

/**
 * Loads the detail of one status picked from a list and lets the caller move the selection within
 * that same list.
 */
public class DepositDetailProcess extends BaseProcess {

	private DepositDetailListener listener;
	private ArrayList<DepositStatus> statuses;
	private DepositStatus selectedStatus;

	public interface DepositDetailListener {
		/**
		 * Called when the status has been updated.
		 *
		 * @param status the updated status
		 */
		public void onDepositUpdated(DepositStatus status);
	}

	/**
	 * Creates a new process to load the status details for a deposit.
	 *
	 * @param statusList     the list of deposit statuses the selected status may belong to
	 * @param selectedStatus the selected status
	 */
	public DepositDetailProcess(ArrayList<DepositStatus> statusList, DepositStatus selectedStatus) {
		// The timestamp suffix gives each instance a distinct tag, so two detail processes created
		// for different deposits do not share one.
		super.setTag("DepositDetailSBAProcess-" + System.currentTimeMillis());

		this.statuses = statusList;
		this.selectedStatus = selectedStatus;
	}

	@Override protected void injectDependencies(AppComponent2 component) {
		component.inject7(this);
	}

	public void setListener(DepositDetailListener l) {
		this.listener = l;
	}

	/**
	 * Starts an asynchronous operation to load the details for the selected status.
	 */
	public void requestDetail() {
		// With no selected status there is no transaction id to ask for, so nothing is sent and no
		// callback follows.
		if (selectedStatus != null)
			executeOperation(new DepositStatusOperation(app, selectedStatus.getInternalTransactionId()));
	}

	@Override public String notificationPosted(String notificationId, Object notification) {
		notificationId = super.notificationPosted(notificationId, notification);

		JSONParser operation = JSONParserResponse.getJSONParser(notification);

		// The id returned by the base class, not the one passed in, decides the dispatch; any
		// other notification passes through untouched.
		if ("DepositStatusSBAOperation".equals(notificationId)) {
			updateDeposit((DepositStatusOperation) operation);
		}

		return notificationId;
	}

	/**
	 * The fetched deposit is written into the selected status object itself, so the same instance
	 * held in the status list sees the change too.
	 */
	public void updateDeposit(DepositStatusOperation operation) {
		if (selectedStatus != null) {
			selectedStatus.setDeposit(operation.getDeposit());
			if (listener != null)
				listener.onDepositUpdated(selectedStatus);
		}
	}

	/**
	 * Retrieves the list that may provide the selected status.
	 *
	 * @return the status list
	 */
	public ArrayList<DepositStatus> getStatuses() {
		return statuses;
	}

	/**
	 * Retrieves the index of the selected status in the list of statuses, or -1 if no status is selected.
	 *
	 * @return the selected status index
	 */
	public int getSelectedIndex() {
		// Uses equals-based lookup, so it can still be -1 if the selected status is not in the
		// list.
		if (selectedStatus != null)
			return statuses.indexOf(selectedStatus);
		return -1;
	}

	/**
	 * Updates the selected status to the passed value, if, and only if, it exists in the list of statuses currently
	 * stored.
	 *
	 * @param status the status to select
	 */
	public void selectStatus(DepositStatus status) {
		// Only update the selected status if it is valid - i.e. it exists in the list currently stored
		if (statuses != null && statuses.contains(status) && status != selectedStatus)
			selectedStatus = status;
	}
}
