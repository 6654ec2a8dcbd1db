/*
 * Declares what a business transfer screen exposes beyond what it inherits from OtpProcess. That
 * covers listener and callback registration, OTP code submission, and account lists for own, wire,
 * vendor and employee transfers. It also covers the subprocesses holding the from and to accounts,
 * date and amount, a reload, and two transaction status groups. BusinessTransferPresenter relies
 * on setCloseListener, reload and the screen's tag.
 */
package com.rensatec.compassBuzz.modules.business.transfer;

import com.rensatec.compassBuzz.transactions.summary.TransactionGroup;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.modules.business.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.business.subprocesses.AmountSubprocess;
import com.rensatec.compassBuzz.modules.business.subprocesses.AutopayAccountSubprocess;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;

import java.util.ArrayList;

public abstract class BusinessTransferListScreen extends OtpProcess {

    public abstract void setCloseListener(final CloseListener closeListener);

    /**
     * BusinessTransferPresenter implements this interface and answers onClose by opening
     * MakeBusinessActivity for the screen.
     */
    public interface  CloseListener{

        void onClose();
    }

    public abstract void setSelectionListener(final SelectionListener ilistener);

    public interface SelectionListener {
        /**
         * Receives the delivery info list produced by TransferDeliveryInfoOperation.
         */
        void onResult(TransferDeliveryInfoOperation.DeliveryInfoList elementList);
    }

    public abstract void setProgressListener(final ProgressListener ilistener);

    public interface ProgressListener {
        /**
         * The boolean carries the new loading state, and onFinished signals the end of the work.
         */
        void onLoadingChanged(boolean bool);
        void onFinished();
    }

    public abstract void submitCode(String otpCode);

    public abstract AccountSubprocess getFromSubprocess();

    public abstract void clearChallenge();

    public abstract void submitWithChallenge(String otpCode, OTPRequestChallenge challenge);

    public abstract ArrayList<BusinessTransferAccount> getEmployeeAccounts();

    public abstract ArrayList<BusinessTransferAccount> getVendorAccounts();

    public abstract ArrayList<BusinessTransferAccount> getWireAccounts();

    public abstract ArrayList<BusinessTransferAccount> getOwnAccounts();

    public abstract AutopayAccountSubprocess getToSubprocess();

    public abstract BusinessTransferForm getDateSubprocess();

    public abstract AmountSubprocess getAmountSubprocess();

    public abstract void setScreenCallbacks(final ScreenCallbacks callbacks);

    public interface ScreenCallbacks {
        void onOptionSelected(OptionsSelectorFragment.OptionsConfig config);

        void onDismiss();

        void onSuccess();

        void onEmpty();

        void onError();

        void onBack();

        void onCancel();

        void onRetry();
    }

    /**
     * BusinessTransferPresenter.refresh delegates to this method whenever it holds a screen.
     */
    public abstract void reload();

    public abstract TransactionGroup getPrimaryStatus();

    public abstract TransactionGroup getSecondaryStatus();

}
