/*
 * Drives the international transfer form for its view by reusing a MakeInternationalSbaProcess
 * that the session manager holds under a tag read from the bundle. The process calls back into
 * this presenter through its screen and fee-exchange interfaces. The presenter answers by opening
 * dialogs to select the origin account, the recipient and the currency. Each selection callback
 * writes the choice into one of the process's panels and moves the process to its next step.
 * Whether Next is enabled is passed on to the FormListener.
 */
package com.rensatec.compassBuzz.modules.internationals.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.internationals.InternationalTransfersSendMoreMoneyActivity;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalConfirmationFragment;
import com.rensatec.compassBuzz.modules.internationals.adddestination.AddInternationalDestinationProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireLimitsOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireRateAndFeesOperation;
import com.rensatec.compassBuzz.modules.internationals.selectors.AccountSelectorFragment;
import com.rensatec.compassBuzz.modules.internationals.selectors.CurrencySelectorFragment;
import com.rensatec.compassBuzz.modules.internationals.selectors.RecipientSelectorFragment;

import java.util.ArrayList;

public class MakeInternationalFormPresenter extends BasePresenter implements MakeInternationalSbaProcess.ProcessScreen, RecipientSelectorFragment.AccountSelectionListener, AccountSelectorFragment.OnAccountSelectedListener, MakeInternationalSbaProcess.FeeExchangeView, AddInternationalDestinationProcess.AddedListener, CurrencySelectorFragment.CurrencySelectionListener {

    /**
     * Stays null when the bundle has no tag or the session holds no process for it. The methods
     * that null-check it then do nothing, while the others dereference it directly.
     */
    private MakeInternationalSbaProcess transferModel;
    /**
     * Created each time setDestinationAccounts opens the recipient dialog. onRecipientsUpdated and
     * onAccountAdded refresh it, so that dialog must have been opened first.
     */
    private RecipientSelectorFragment recipientSelector;
    /**
     * Replaced with a new dialog each time showMessage runs.
     */
    private CurrencySelectorFragment currencySelector;
    private FormListener listener;

    public MakeInternationalFormPresenter(ActivityComponent component, Bundle bundle, FormListener listener) {
        super(component, listener);

        this.listener = listener;

        // The value is the session tag of a process saved earlier, not the process itself.
        String transferSaved = bundle.getString("MakeInternationalFormFragment");
        if (transferSaved != null) {

            transferModel = (MakeInternationalSbaProcess) sessionManager.getProcess(transferSaved);
            if (transferModel != null) {
                // Both registrations are needed so the restored process sends its later screen and
                // fee-exchange calls to this presenter instead of to whatever it held before.
                transferModel.setScreen(this);
                transferModel.setFeeExchangeView(this);
            }
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public void setLoadingState(boolean loading) {
        // The flag is passed through unchanged as the amount field's editable state.
        transferModel.setAmountEditable(loading);
    }

    @Override
    public void showLoading() {
        // The business flag and process tag are passed so the started screen can look up the same
        // process; its result returns under request code 301.
        Intent intent = new Intent(activity, InternationalTransfersSendMoreMoneyActivity.class);
        intent.putExtra("isBusiness", transferModel.isBusinessAccount());
        intent.putExtra("InternationalTransfersSendMoreMoneyActivity", transferModel.getTag());
        navigator.startActivityForResult(intent, 301);
    }

    @Override
    public void hideLoading() {
        // Asks the process for wire limits, which come back through showLimits.
        transferModel.requestLimits();
    }

    @Override
    public void showFeeError() {

        if (transferModel != null) {
            transferModel.getAmountPanel().onReset();
        }
    }

    @Override
    public void onCurrencySelected(String selected) {
        // The currency chosen in the dialog is stored as the process's amount value.
        transferModel.setAmountValue(selected);
    }

    @Override
    public void showLimits(WireLimitsOperation.WireLimits limits) {
        if (transferModel != null) {
            transferModel.getAmountPanel().selectWireLimits(limits);
        }
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        listener.onFormResult(enabled);
    }

    @Override
    public void startSubmitFlow(String amount, boolean sending, String currency) {
        if (!StringUtils.isEmpty(amount))
        {
            // A trailing decimal point is completed with two zeros, so "25." becomes "25.00". "25"
            // gives lastIndexOf -1 and "25.5" gives 2 against a last index of 3, so both are left
            // unchanged.
            if(amount.lastIndexOf(".") == (amount.length()-1)) {

                amount =  amount + "00";
            }

            // The fee-exchange view is registered again right before the request, so the quote or
            // error returns to this presenter.
            transferModel.setFeeExchangeView(this);
            transferModel.requestFeeExchangeRate(amount, sending, currency);
        }
    }

    @Override
    public void showFeeExchange(WireRateAndFeesOperation.WireFeeInfo wireFeeInfo, WireRateAndFeesOperation.WireRateInfo wireRateInfo) {
        if (transferModel != null) {
            transferModel.getAmountPanel().selectQuote(wireFeeInfo, wireRateInfo);
        }
    }

    @Override
    public void onRecipientsUpdated() {
        recipientSelector.refreshAccounts();
    }

    @Override
    public void setOriginAccounts(ArrayList<TransferAccount> accounts) {

        // Any exception while building or showing the dialog is caught and ignored, leaving the
        // form as it was.
        try {
            AccountSelectorFragment fragment = AccountSelectorFragment.newInstance();
            fragment.setListener(this);
            fragment.setAccounts(accounts);
            fragment.showDialog(activity.getSupportFragmentManager(), fragment.getTag());
        } catch (Exception e) {
            //Nothing to do
        }
    }

    @Override
    public void onAccountAdded() {
        recipientSelector.refreshAccounts();
    }

    @Override
    public void showMessage(String message) {
        try {
            currencySelector = CurrencySelectorFragment.newInstance();
            currencySelector.setListener(this);
            // The message string is used as the list of currency options for the new dialog.
            currencySelector.setCurrencyOptions(message);
            currencySelector.showDialog(activity.getSupportFragmentManager(), currencySelector.getTag());
        } catch (Exception e) {
            //Nothing to do
        }
    }

    public void setProgressVisible(boolean visible) {
        // The flag is passed through unchanged as the amount's validity state.
        transferModel.setAmountValid(visible);
    }

    public void selectPersonalAccount(String s) {
        if (transferModel != null) {
            transferModel.getDestinationPanel().showMessage(s);
            // The message is shown on the destination panel first, and then account info of type
            // "PERSONAL" is requested.
            transferModel.requestAccountInfo("PERSONAL");

        }
    }

    @Override
    public void onRecipientSelected(TransferAccount account) {
        if (transferModel != null) {
            transferModel.getDestinationPanel().setSelectedAccount(account);
            // Choosing a recipient always moves the process to the AMOUNT step, and the progress
            // indicator is refreshed to match.
            transferModel.setStep(MakeInternationalSbaProcess.ProcessStep.AMOUNT);
            progressIndicatorHelper.update();
        }
    }

    @Override
    public void onAccountSelected(TransferAccount account) {
        if (transferModel != null) {
            transferModel.getOriginPanel().setSelectedAccount(account);

            // After the origin is chosen, the next step depends on the destination. If a recipient
            // was already picked, the process goes to AMOUNT. If not, or if there is no
            // destination panel, it goes to DESTINATION_ACCOUNT.
            if(transferModel.getDestinationPanel() != null && transferModel.getDestinationPanel().getSelectedAccount() != null){
                transferModel.setStep(MakeInternationalSbaProcess.ProcessStep.AMOUNT);
            }else{
                transferModel.setStep(MakeInternationalSbaProcess.ProcessStep.DESTINATION_ACCOUNT);
            }
        }
    }

    @Override
    public void updateBusinessMode(boolean isBusiness) {
        Bundle bundle = new Bundle();
        MakeInternationalConfirmationFragment fragment = MakeInternationalConfirmationFragment.newInstance();
        bundle.putBoolean("isBusiness", isBusiness);
        // The process tag is saved into the arguments so the confirmation fragment can look up the
        // same process together with the business flag.
        fragment.saveScreenId(bundle, transferModel.getTag());
        fragment.setArguments(bundle);
        fragmentNavigator.showFragment(fragment);
    }

    @Override
    public void setDestinationAccounts(ArrayList<TransferAccount> accounts) {
        try {
            // A new dialog replaces the field each time. This presenter is registered both as the
            // selection listener and as the callback, and adding a destination is allowed.
            recipientSelector = RecipientSelectorFragment.newInstance();
            recipientSelector.setSelectionListener(this);
            recipientSelector.setCallback(this);
            recipientSelector.setAccounts(accounts);
            recipientSelector.setAddDestinationEnabled(true);
            recipientSelector.showDialog(activity.getSupportFragmentManager(), recipientSelector.getTag());
        } catch (Exception e) {
            //Nothing to do
        }
    }

    /**
     * Listener interface for the form presenter's view.
     */
    public interface FormListener  extends PresenterView {
        /**
         * Shows the change in the next button, depending of the input values.
         *
         * @param isEnabled a boolean to enable the next button or not.
         */
        void onFormResult(boolean isEnabled);
    }
}
