/*
 * Cancels one confirmed international transfer. The constructor captures every value the cancel
 * request needs, requestCancellation sends them in a single operation, and notificationPosted
 * handles the reply. On success it shows a confirmation message and then calls the cancellation
 * listener; on failure it shows the error text. The listener is optional, since notifyCancelled
 * skips it when unset.
 */
package com.rensatec.compassBuzz.modules.internationals.adddestination;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.InternationalConfirmedCancelOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class InternationalCancellationProcess extends BaseProcess {

	private String confirmationNumber;
	private String profileType;
	private boolean wireTransfer;
	private String reference;
	private String comment;
	private CancellationListener cancellationListener;

	public interface CancellationListener {
		void onCancelled();
	}

	/**
	 * The values are fixed here, so every call to requestCancellation sends the same confirmation
	 * number, profile type, wire flag, reference and comment.
	 */
	public InternationalCancellationProcess(String confirmationNumber, String profileType, boolean wireTransfer, String reference, String comment) {
		super.setTag("InternationalCancellationMONProcess-" + System.currentTimeMillis());
		this.confirmationNumber = confirmationNumber;
		this.profileType = profileType;
		this.wireTransfer = wireTransfer;
		this.reference = reference;
		this.comment = comment;
	}

	@Override
	protected void injectDependencies(AppComponent2 component) {
		component.inject8(this);
	}

	public void notifyCancelled() {
		if (cancellationListener != null) {
			cancellationListener.onCancelled();
		}
	}

	public void setCancellationListener(CancellationListener cancellationListener) {
		this.cancellationListener = cancellationListener;
	}

	public void requestCancellation() {
		executeOperation(new InternationalConfirmedCancelOperation(app, confirmationNumber, profileType, wireTransfer, reference, comment));
	}

	@Override
	public String notificationPosted(String id, Object response) {
		id = super.notificationPosted(id, response);

		// Only the cancel reply is handled; any other id is returned unchanged.
		if ("InternationalConfirmedCancelSBAOperation".equals(id)) {
			JSONParser parser = JSONParserResponse.getJSONParser(response);
			if (parser instanceof InternationalConfirmedCancelOperation) {
				InternationalConfirmedCancelOperation operation = (InternationalConfirmedCancelOperation) parser;
				if (!operation.hasError()) {
					// The success message is shown before the listener runs.
					alertHelper.showMessage(getString(R.string.INTERNATIONAL_TRANSFERS_LIST_VIEW_TRANSFER_CANCELLED));
					notifyCancelled();
				}else {
					alertHelper.showError(operation.getErrorMessage());
				}
			}
		}

		return id;
	}
}
