/*
 * Creates or reuses a MakeDomesticTransferProcess, configures it from three flags and an
 * account-type context, then resumes it and registers for its ready signal. When the process is
 * ready, the caller's callback runs and MakeDomesticActivity opens with the process tag as an
 * extra. Later setters and refreshAccounts act on the same process.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.framework.process.ProcessContext;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticActivity;

public class MakeDomesticController extends ProcessContext implements MakeDomesticTransferProcess.ReadyListener {
	private MakeDomesticTransferProcess transferProcess;

	private Callback callback;

	public MakeDomesticController(BuzzApplication p_app, MakeDomesticTransferProcess p_transferProcess, Callback p_callback) {
		this(p_app, p_transferProcess, p_callback, false, false, false);
	}

	/**
	 * Passes a null context, which falls to setOriginAccountType(null) below.
	 */
	public MakeDomesticController(BuzzApplication p_app, MakeDomesticTransferProcess p_transferProcess, Callback p_callback, boolean p_phoneflag, boolean p_secondFlag, boolean p_thirdflag) {
		this(p_app, p_transferProcess, p_callback, null, p_phoneflag, p_secondFlag, p_thirdflag);
	}

	public MakeDomesticController(BuzzApplication p_app, MakeDomesticTransferProcess p_transferProcess, Callback p_callback, CompassAccount.CompassAccountType p_context, boolean p_phoneflag, boolean p_secondFlag, boolean p_thirdflag) {
		super(p_app);

		callback = p_callback;
		transferProcess = p_transferProcess;

		if (p_transferProcess == null) {
			transferProcess = new MakeDomesticTransferProcess();
		}

		// The flags are exclusive: only the first true one, in the order phone, second, third, is
		// applied.
		if (p_phoneflag) {
			transferProcess.setPhoneFlag(true);
		} else if (p_secondFlag) {
			transferProcess.setSecondFlag(true);
		} else if (p_thirdflag) {
			transferProcess.setThirdFlag(true);
		}

		if (transferProcess != null) {
			// Credit card and line of credit become the destination only while a submit is
			// pending; mortgage, checking and loan always do. Any other context, including null,
			// sets the origin.
			if ((CompassAccount.CompassAccountType.CREDIT_CARD.equals(p_context) && transferProcess.isSubmitPending()) || (CompassAccount.CompassAccountType.LINE_OF_CREDIT.equals(p_context) && transferProcess.isSubmitPending()) || CompassAccount.CompassAccountType.MORTGAGE.equals(p_context) || CompassAccount.CompassAccountType.CHECKING.equals(p_context) || CompassAccount.CompassAccountType.LOAN.equals(p_context)) {
				transferProcess.setDestinationAccountType(p_context);
			} else {
				transferProcess.setOriginAccountType(p_context);
			}

			transferProcess.onResume2();
			transferProcess.setReadyListener(this);
		}
	}

	private void openMakeDomesticActivity() {
		if (transferProcess != null) {
			getApp().getNavigator().openActivityWithExtra(MakeDomesticActivity.class, "MakeDomesticActivity", transferProcess.getTag());
		}
	}

	@Override
	public void onReady() {
		callback.onFinished();
		openMakeDomesticActivity();
	}

	public void setAccountFlag(boolean dashboard) {
		transferProcess.setAccountEnabled(dashboard);
	}

	public void setAccountType(CompassAccount.CompassAccountType context) {
		transferProcess.setOriginAccountType(context);
	}

	public void setAccountAlias(String p_phoneSelectedId) {
		transferProcess.setPhoneSelectedId(p_phoneSelectedId);
	}

	public void setSelectedType(CompassAccount.CompassAccountType context) {
		transferProcess.setDestinationAccountType(context);
	}

	/**
	 * Reads the field once and returns without effect when no process is set.
	 */
	public void refreshAccounts() {
		MakeDomesticTransferProcess transferProcess = this.transferProcess;
		if (transferProcess != null) {
			transferProcess.resetAndStart();
		}
	}

	public interface Callback {
		public void onFinished();
	}
}
