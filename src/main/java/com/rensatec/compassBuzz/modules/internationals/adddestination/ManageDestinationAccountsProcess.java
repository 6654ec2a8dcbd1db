/*
 * Keeps the list of international transfer recipients for one profile type and deletes the
 * selected recipient. loadRecipients takes the list from the app-wide recipient state when it is
 * already held there, and otherwise requests it. The reply is written back into that state:
 * "personal" recipients go to the pending slot and every other type to the regular slot. The list
 * is then announced through the payee listener's refresh. A successful delete removes the
 * recipient locally, clears the matching slot of the shared state and notifies whichever listeners
 * are set.
 */
package com.rensatec.compassBuzz.modules.internationals.adddestination;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.core.cache.transfers.InternationalRecipientState;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.transfers.InternationalRecipient;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.InternationalRecipientListOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireRecipientDeleteOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferListOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class ManageDestinationAccountsProcess extends BaseProcess {

	/**
	 * Replaced by reference on each update; a successful delete removes entries from it.
	 */
	private ArrayList<InternationalRecipient> recipients;
	private InternationalRecipient selectedRecipient;
	/**
	 * Replaced by the parsed reply when its answer arrives.
	 */
	private InternationalRecipientListOperation recipientListRequest;
	private WireRecipientDeleteOperation deleteRequest;
	private TransferListOperation transferList;
	private PayeeListener payeeListener;
	private AccountsListener accountsListener;
	private RecipientListener recipientListener;
	private String profileType;

	public interface PayeeListener {
		void onPayeesChanged();
		void onRefresh();
	}

	public interface AccountsListener {
		void onAccountsChanged();
	}

	public interface RecipientListener {
		void onRecipientsLoaded();
	}

	public ManageDestinationAccountsProcess() {
		super.setTag("ManageInternationalDestinationAccountsSBAProcess-" + System.currentTimeMillis());
	}

	private void handleTransferList(TransferListOperation operation) {
		if (operation.hasError() || operation.getTransfers() == null) {
			operation.getMostSevereError().getCustomerDescription();
		} else {
			operation.getTransfers();
		}
	}

	@Override
	protected void injectDependencies(AppComponent2 component) {
		component.inject5(this);
	}

	public ArrayList<InternationalRecipient> getRecipients() {
		return recipients;
	}

	public String getProfileType() {
		return profileType;
	}

	public InternationalRecipient getSelectedRecipient() {
		return selectedRecipient;
	}

	public void notifyDestinationsChanged() {
		if (accountsListener != null) {
			accountsListener.onAccountsChanged();
		}
		if (payeeListener != null) {
			payeeListener.onPayeesChanged();
		}
	}

	public void notifyRecipientsLoaded() {
		if (recipientListener != null) {
			recipientListener.onRecipientsLoaded();
		}
	}

	public void refreshPayees() {
		if (payeeListener != null) {
			payeeListener.onRefresh();
		}
	}

	public void loadRecipients(String profileType) {
		this.profileType = profileType;
		InternationalRecipientState state = app.getRecipientState();
		// "personal" in any letter case uses the pending slot; a null, empty or other profile type
		// uses the regular slot.
		if (!StringUtils.isEmpty(profileType) && profileType.equalsIgnoreCase("personal")) {
			if (state.getPendingRecipients() != null) {
				updateRecipients(state.getPendingRecipients());
			} else {
				recipientListRequest = new InternationalRecipientListOperation(app, profileType);
				executeOperation(recipientListRequest);
			}
		} else {
			if (state.getRecipients() != null) {
				updateRecipients(state.getRecipients());
			} else {
				recipientListRequest = new InternationalRecipientListOperation(app, profileType);
				executeOperation(recipientListRequest);
			}
		}
	}

	public void deleteRecipient(String profileType) {
		deleteRequest = new WireRecipientDeleteOperation(app, this.selectedRecipient, profileType);
		executeOperation(deleteRequest);
	}

	public void setAccountsListener(AccountsListener listener) {
		this.accountsListener = listener;
	}

	public void setPayeeListener(PayeeListener payeeListener) {
		this.payeeListener = payeeListener;
	}

	public void setSelectedRecipient(InternationalRecipient recipient) {
		// If both are null nothing changes; a null argument clears the selection; otherwise the
		// recipient is stored unless it equals the current selection.
		if ((selectedRecipient != null) || (recipient != null)) {
			if ((selectedRecipient != null) && (recipient == null)) {
				selectedRecipient = null;
			} else if ((selectedRecipient == null) || (!selectedRecipient.equals(recipient))) {
				selectedRecipient = recipient;
			}
		}
	}

	public void setRecipients(ArrayList<InternationalRecipient> recipients) {
		// A null list is ignored and the current list is kept.
		if (recipients != null) {
			this.recipients = recipients;
		}
	}

	public void updateRecipients(ArrayList<InternationalRecipient> recipients) {
		this.recipients = new ArrayList<>();
		this.recipients = recipients;
		// Storing the list always triggers the payee listener's onRefresh.
		refreshPayees();
	}

	@Override
	public String notificationPosted(String id, Object response) {
		id = super.notificationPosted(id, response);

		// Switching on a String requires a non-null id, so a null returned by the base class
		// throws a NullPointerException here.
		switch (id) {
			case "InternationalRecipientListSBAOperation": {
				JSONParser parser = JSONParserResponse.getJSONParser(response);
				if (parser instanceof InternationalRecipientListOperation) {
					this.recipientListRequest = (InternationalRecipientListOperation) parser;
					if (!this.recipientListRequest.hasError()) {
						// The slot is chosen from the transfer type carried by the reply, not from
						// the profileType field.
						if (this.recipientListRequest.getIntlTransferType().equalsIgnoreCase("personal")) {
							app.getRecipientState().setPendingRecipients(recipientListRequest.getRecipients());
						} else {
							app.getRecipientState().setRecipients(recipientListRequest.getRecipients());
						}
						updateRecipients(this.recipientListRequest.getRecipients());
					} else {
						alertHelper.showError(this.recipientListRequest.getErrorMessage());
					}
				}
				break;
			}
			case "TransferListSBAOperation": {
				JSONParser parser = JSONParserResponse.getJSONParser(response);
				if (parser instanceof TransferListOperation) {
					transferList = (TransferListOperation) parser;
					handleTransferList(transferList);
				}
				break;
			}
			case "TransferInternationalPayeeDeleteSBAOperation":
				JSONParser parser = JSONParserResponse.getJSONParser(response);
				if (parser instanceof WireRecipientDeleteOperation) {
					deleteRequest = (WireRecipientDeleteOperation) parser;
					// Success requires both no error and isSuccess; otherwise the reply's error
					// message is shown, or the general download error text when that message is
					// empty.
					if (!deleteRequest.hasError() && deleteRequest.isSuccess()) {
						InternationalRecipient recipient = deleteRequest.getRecipient();
						// Removal matches by equals, but the selection is cleared only when it is
						// the very same object.
						this.recipients.remove(recipient);
						refreshPayees();
						if (recipient == selectedRecipient) {
							setSelectedRecipient(null);
						}
						if (deleteRequest.getIntlTransferType().equalsIgnoreCase("personal")) {
							// Clearing the shared slot makes the next loadRecipients request the
							// list again.
							app.getRecipientState().clearPendingRecipients();
						} else {
							app.getRecipientState().clearRecipients();
						}
						// The order is payee refresh, then accounts and payees changed, then
						// recipients loaded.
						notifyDestinationsChanged();
						notifyRecipientsLoaded();
					} else if (!StringUtils.isEmpty(deleteRequest.getErrorMessage())) {
						alertHelper.showError(deleteRequest.getErrorMessage());
					} else {
						alertHelper.showError(getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
					}
				}
				break;
		}

		return id;
	}
}
