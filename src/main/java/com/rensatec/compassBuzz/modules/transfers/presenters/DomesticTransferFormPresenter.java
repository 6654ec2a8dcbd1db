/*
 * Drives the domestic transfer form. It looks up the MakeDomesticTransferProcess stored in the
 * session under the key from the bundle, registers itself as the process's flow controller, and
 * relays between the process, the selector dialogs and the form view, which it reaches through
 * FormCallbacks. Selector fragments report origin, destination, date-list and contact-token
 * choices back here. The presenter writes them into the process and asks it for delivery info or
 * more account info. Process callbacks (flow updated or restarted, fee computed, payoff alert)
 * either refresh the form's step views or push the confirmation fragment. Most methods null-check
 * transferProcess, because a missing process only makes the constructor finish the activity.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.ConfirmationDialogFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.compassaccount.TransferAccountAssociation;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContact;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContactToken;
import com.rensatec.compassBuzz.model.transfers.CreditCardMoreInfo;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticConfirmationFragment;
import com.rensatec.compassBuzz.modules.transfers.ManagePTAccountsFragment;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.selectors.DestinationAccountSelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.selectors.DestinationMineSelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.selectors.OriginAccountSelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.selectors.PopMoneySelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferSubprocess;

import java.util.ArrayList;

public class DomesticTransferFormPresenter extends BasePresenter implements MakeDomesticTransferProcess.FlowController,
        OriginAccountSelectorFragment.SelectionListener, DestinationAccountSelectorFragment.AccountSelectionListener, PopMoneySelectorFragment.ContactTokenListener
        , DestinationMineSelectorFragment.AccountSelectionListener, MakeDomesticTransferProcess.DeliveryInfoListener, MakeDomesticTransferProcess.RefreshListener {

    /**
     * Created up front so onOriginTypeSelected can test isAdded; a fresh instance replaces it each
     * time the origin dialog is shown.
     */
    private OriginAccountSelectorFragment originAccountSelector = OriginAccountSelectorFragment.newInstance();
    private MakeDomesticTransferProcess transferProcess;
    private FormCallbacks callbacks;
    /**
     * At most one of these two callbacks is set at a time: each date-list selection method stores
     * its own and clears the other. onDeliveryInfo hands the result to whichever one is set.
     */
    private DestinationAccountSelectorFragment.DateListCallback accountSelectorCallback;
    private DestinationMineSelectorFragment.DateListSelectionListener mineSelectorCallback;
    /**
     * Kept only to hand to analyticsTracker.trackTransaction when a destination account is chosen.
     */
    private ScrollView scrollView;

    public DomesticTransferFormPresenter(ActivityComponent activityComponent, Bundle dataFromPreviousScreen, FormCallbacks callbacks, ScrollView scrollView) {
        super(activityComponent, callbacks);
        this.callbacks = callbacks;
        this.scrollView = scrollView;

        // The bundle carries a session key; the process itself lives in sessionManager under that
        // key.
        String fragment = dataFromPreviousScreen.getString("MakeDomesticFormFragment");

        if (fragment != null)
            transferProcess = (MakeDomesticTransferProcess) sessionManager.get(fragment);

        // Registering as flow controller routes the process's callbacks to this presenter. Without
        // a process the activity is finished, but the constructor still goes on to call trackFlow.
        if (transferProcess != null)
            transferProcess.setFlowController(this);
        else
            activity.finish();

        matTracker.trackFlow("easypt");
    }


    /**
     * Callback de AccountPicker + Lista
     * para taxAccounts
     */
    public interface FormCallbacks extends BaseFormFragment.FormRefreshListener {
        void goToNextStep();
        void onCancelled();
        void onBankTypeSelected(BankTypeField.BankType bankType);

        void onAccountVerificationError(String message);
        void onAccountVerified();
        void onTagSelected(String tag);
        void loadDestinationList(ArrayList<TransferAccount> accounts,
                                 ArrayList<TransferAccount> thirdAccounts, String tag,
                                 TransferDestinationSubprocess.DestinationType destinationType,
                                 DestinationAccountSelectorFragment.AccountSelectionListener onDestinationSelectedListener,
                                 DestinationMineSelectorFragment.AccountSelectionListener onMineDestinationSelected);
    }

    @Override
    public void onBankTypeSelected(BankTypeField.BankType bankType) {
        callbacks.onBankTypeSelected(bankType);
    }

    /**
     * The destination is stored and delivery info is requested. The reply comes back through
     * onDeliveryInfo, which passes it to the callback saved here because this presenter is now the
     * date listener.
     */
    @Override
    public void onAccountSelectedWithDates(TransferAccount account, DestinationMineSelectorFragment.DateListSelectionListener callback)
    {
        mineSelectorCallback = callback;

        if (transferProcess != null) {
            transferProcess.setDateListener(this);
            accountSelectorCallback = null;
            transferProcess.setSelectedToAccount(account);
            transferProcess.requestDeliveryInfoFor(account);
        }
    }

    /**
     * Sets the destination, clears delivery info left from an earlier choice, and registers as
     * refresh listener so the process can later call onRefresh.
     */
    public void onTransferAccountSelected(TransferAccount account) {
        if (transferProcess.hasMultipleDestinationsForCredit()) {
            transferProcess.setSelectedToAccount(account);
        } else {
            transferProcess.setSelectedToAccount(account);
        }

        if (transferProcess != null) {
            transferProcess.setDeliveryInfo(null);
            transferProcess.setRefreshListener(this);
            transferProcess.getDestinationSelector().setSelectedAccount(account);
        }
        String tagNameToTrack;
        // The analytics section label depends only on whether the origin type is external.
        if(isExternalOrigin()){
            tagNameToTrack = "otherbanks2bbva";
        }else {
            tagNameToTrack  = "bbva2bbva";
        }

        // Tracked only for accounts that are not third-party transfers and that have a
        // getCompassAccount object. The type code from accountTypeLabels gets " info" appended, so
        // a code X is sent as "X info".
        if (account != null && account.getAccountType() != InternalConstants.TransferRecipientType.TRANSFER_THIRD_PARTY &&
                account.getCompassAccount() != null) {
            final String accountTypeDestination = accountTypeLabels.toCode(account.getCompassAccount().getAccountType());
            final AnalyticsTracker tracker = analyticsTracker;
            tracker.addSection("p&t", "ppt", tagNameToTrack, accountTypeDestination + " info");
            tracker.trackTransaction(scrollView);
        }


    }

    public AccountSubprocess getSubprocess() {
        if (transferProcess != null)
            return transferProcess.getOriginSelector();
        return null;
    }

    /**
     * Notificación de que el contacto se ha añadido correctamente
     */
    public void onContactAddedSuccess() {
        // Clearing the flag before the alert means a success alert is shown once for each time the
        // flag is set.
        if (transferProcess != null && transferProcess.isShowPopMoneyFlag()) {
            transferProcess.setShowPopMoneyFlag(false);
            alertHelper.showSuccess(getStringRes(R.string.MAKE_A_DOMESTIC_TRANSFER_CONTACT_ADDED_SUCCESSFULLY));
        }
    }

    @Override
    public void showError(String accountNumber,String payoffAmount) {
        // The placeholders "%$1s" and "%$2s" are replaced as literal text with String.replace, not
        // through String.format. The payoff amount is formatted as USD before it is inserted.
        String message = application.getString(R.string.MORTGAGE_PAYOFF_CONF_ALERT_MESSAGE);
        message = message.replace("%$1s", accountNumber).replace("%$2s", CurrencyFormatter.formatUsdFromString(payoffAmount));
        final String continueText = application.getString(R.string.MORTGAGE_PAYOFF_CONF_ALERT_MESSAGE_CONTINUE);
        final String cancelText = application.getString(R.string.CANCEL);
        try {
            // Button clicks are routed to handleConfirmationClick; exceptions from building or
            // showing the dialog are ignored.
            ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.newInstance(
                    "",
                    message,
                    continueText,
                    cancelText,
                    (dialog, which, tag) -> handleConfirmationClick(dialog, which, tag));
            confirmationDialogFragment.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {
        }
    }

    private void handleConfirmationClick(ConfirmationDialogFragment dialogFragment, int which, View v) {
        // A which of 2 is the continue button: it dismisses the dialog and confirms the payoff
        // only if a process exists. A which of 1 is cancel. Any other value leaves the dialog
        // open.
        if (which == 2) {
            dialogFragment.dismissDialog();
            if (transferProcess != null) {
                matTracker.trackAction("continue payoff", "p&t:ppt:mtg confirm payoff");
                this.transferProcess.confirmPayoff();
            }
        } else if (which == 1) {
            matTracker.trackAction("cancel", "p&t:ppt:mtg confirm payoff");
            dialogFragment.dismissDialog();
        }
    }

    @Override
    public void onToAssociationCleared() {
        callbacks.refreshStepViews();
    }

    @Override
    public void showInfo() {
        callbacks.refreshStepViews();
    }

    /**
     * For a credit card amount step this method does not navigate. It starts a fee calculation
     * from the amount, the cash-advance fee rate and the minimum fee, and the result arrives in
     * showFee, which navigates. If the credit card info is null, nothing happens. Other accounts
     * go straight to the confirmation fragment, keyed by the process tag.
     */
    public void proceedToConfirmation() {
        if (transferProcess != null) {
            final CreditCardMoreInfo cardMoreInfo = transferProcess.getCreditCardInfo();
            TransferSubprocess transferSubprocess = transferProcess.getAmountSubprocess();

            if (transferSubprocess.isCreditCardAccount()) {
                if (cardMoreInfo != null) {
                    final double amount = transferSubprocess.getAmountValue();
                    final String feeRate = cardMoreInfo.getCrcCashAdvanceFeeRate();
                    final String feeMin = cardMoreInfo.getCrcCashAdvanceFeeMin();
                    transferProcess.startFeeCalculation(amount,feeRate,feeMin);
                }
            } else {
                final Bundle dataToPassAhead = new Bundle();
                MakeDomesticConfirmationFragment f = MakeDomesticConfirmationFragment.newInstance();
                f.saveScreenId(dataToPassAhead, transferProcess.getTag());
                f.setArguments(dataToPassAhead);
                fragmentNavigator.addFragment(f);
            }
        }
    }

    /**
     * Records the origin account and clears the date listener, so later delivery info no longer
     * reaches this presenter. The flow is refreshed only when the amount flow is active and own or
     * third-party accounts exist.
     */
    @Override
    public void onAccountSelected3(TransferAccount account) {
        if (transferProcess != null) {
            transferProcess.getOriginSelector().selectAccount(account);

            transferProcess.setDateListener(null);

            if (transferProcess.isAmountFlowActive() && transferProcess.hasOwnOrThirdPartyAccounts())
                transferProcess.refreshFlow();
        }
    }

    @Override
    public void onDeliveryInfo(TransferDeliveryInfoOperation.DeliveryInfoList account) {
        // If both callbacks were ever set, the mine-selector callback wins; when neither is set,
        // the delivery info is dropped.
        if (mineSelectorCallback != null) {
            mineSelectorCallback.onDateListSelected(account);
        } else if (accountSelectorCallback != null) {
            accountSelectorCallback.onDateListSelected(account);
        }
    }

    public void onOtpCompleted() {
        // Sends the OTP value and challenge that the process already holds; nothing is read from
        // the view here.
        if (transferProcess != null) {
            transferProcess.sendOtpChallenge(transferProcess.getOtpValue(), transferProcess.getChallenge());
        }
    }

    /** The form passed its checks (the process restarts its steps): the confirmation comes next. */
    @Override
    public void onFlowRestarted() {
        proceedToConfirmation();
    }

    /**
     * Mirrors onAccountSelectedWithDates for the general destination selector: it stores this
     * callback and clears the mine-selector one.
     */
    @Override
    public void onAccountSelectedWithDateList(TransferAccount account,
                                              DestinationAccountSelectorFragment.DateListCallback callback) {
        accountSelectorCallback = callback;
        if (transferProcess != null) {
            transferProcess.setDateListener(this);
            mineSelectorCallback = null;
            transferProcess.setSelectedToAccount(account);
            transferProcess.requestDeliveryInfoFor(account);
        }
    }

    @Override
    public void dismiss() {
        callbacks.onCancelled();
    }

    public void onNextStep() {
        callbacks.goToNextStep();
    }

    @Override
    public void onAddSourceSelected() {
        fragmentNavigator.addFragment(ManagePTAccountsFragment.newInstance());
    }

    @Override
    public void injectComponents(Visitor polyglotVisitor) {
        polyglotVisitor.visit(this);
    }

    @Override
    public void onFlowUpdated() {
        callbacks.refreshStepViews();
    }

    /**
     * Nothing happens while an origin dialog is already added, which keeps a second one from
     * opening. Internal origins combine associations and available accounts; external origins use
     * associations only. A null type leaves both lists empty, so the dialog opens with no
     * accounts.
     */
    @Override
    public void onOriginTypeSelected(AccountSubprocess.OriginType originType) {
        if (transferProcess != null && !originAccountSelector.isAdded()) {
            ArrayList<TransferAccountAssociation> associations = new ArrayList<>();
            ArrayList<TransferAccount> availableAccounts = new ArrayList<>();

            if (originType != null) {
                switch (originType) {
                    case originType_Internal:
                        associations = transferProcess.getOriginAssociations();
                        availableAccounts = transferProcess.getAvailableAccounts();
                        break;
                    case originType_External:
                        associations = transferProcess.getExternalOriginAssociations();
                        availableAccounts = new ArrayList<>();
                        break;
                }
            }

            ArrayList<TransferAccount> finalList = new ArrayList<>();

            // Association origins go first and null entries are skipped; available accounts are
            // then appended only if not already present.
            if (associations != null) {
                for (TransferAccountAssociation pair : associations) {
                    if (pair != null) {
                        finalList.add(pair.getTransferOriginAccount());
                    }
                }
            }

            if (availableAccounts != null) {

                for (TransferAccount availableAccount : availableAccounts) {

                    boolean shouldAdd = true;
                    for (TransferAccount alreadyAddedAccounts : finalList) {

                        // Duplicates are matched on trimmed internal account numbers, so both
                        // numbers must be non-null. For example, an association "123 " and
                        // available accounts "123" and "456" yield a list of the association's 123
                        // followed by 456.
                        if (availableAccount.getInternalAccountNumber().trim()
                                .equals(alreadyAddedAccounts.getInternalAccountNumber().trim())) {
                            shouldAdd = false;
                        }
                    }

                    if (shouldAdd) {
                        finalList.add(availableAccount);
                    }
                }
            }

            try {
                // The new selector gets this presenter as listener and the process's current
                // origin as the preselected item; any exception while showing it is ignored.
                originAccountSelector = OriginAccountSelectorFragment.newInstance();
                originAccountSelector.setListener(this);
                originAccountSelector.setOriginType(originType);
                originAccountSelector.setAccounts(finalList);
                originAccountSelector.setSelectedOrigin(transferProcess.getSelectedOrigin());
                originAccountSelector.showDialog(activity.getSupportFragmentManager(), originAccountSelector.getTag());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onAccountSelected(TransferAccount account) {
        if (transferProcess != null) {
            // The destination is stored first, then the process is asked to show it as chosen.
            transferProcess.getDestinationSelector().setSelectedAccount(account);
            if(transferProcess instanceof MakeDomesticTransferProcess){
                transferProcess.showDestinationChosen();
            }
        }
    }

    @Override
    public void onRefresh() {
        if (transferProcess != null) {
            // This needs a selected destination account that has a compass account.
            transferProcess.requestAccountMoreInfo(transferProcess.getDestinationSelector().getSelectedAccount().getCompassAccount());
            // The flow is refreshed right after the info request is issued.
            transferProcess.refreshFlow();
        }
    }

    @Override
    public void onOtpRefreshRequested() {
        if (transferProcess != null) {
            // The process tag is handed to the form as the selected tag, so the form can rebuild
            // its OTP step.
            callbacks.onTagSelected(transferProcess.getTag());
        }
    }

    @Override
    public void showOptions(final OptionsSelectorFragment.OptionsConfig config) {
        // A null config shows nothing; otherwise a new options dialog takes its type, options and
        // listener from the config.
        if (config != null) {
            try {
                final OptionsSelectorFragment selector = OptionsSelectorFragment.newInstance();
                selector.setType(config.getType());
                selector.setOptions(config.getOptions());
                selector.setListener(config.getListener());
                selector.showDialog(activity.getSupportFragmentManager(), selector.getTag());
            } catch (Exception e) {
            }
        }
    }
    public void handlePayeeSelectionResult(final Intent data) {
        // The payee change is flagged in the session before forwarding. The intent must carry
        // extras, because getExtras is dereferenced without a check.
        sessionManager.setPayeesChanged(true);
        final String payeeId = data.getExtras().getString("payeeId");
        final String payeeType = data.getExtras().getString("payeeType");
        transferProcess.onPayeeSelected(payeeId,payeeType);
    }
    public void handleVerificationResult(final Intent data) {
        // Any open origin dialog is closed first. A verified result calls onAccountVerified;
        // otherwise only a non-empty errorMessage reaches the form, and a result with neither
        // calls nothing.
        if(originAccountSelector != null && originAccountSelector.isAdded())
            originAccountSelector.dismissDialog();
        if(data != null) {
            final String payeeId = data.getExtras().getString("payeeId");
            final String payeeType = data.getExtras().getString("payeeType");
            transferProcess.onPayeeVerified(payeeId,payeeType);
            if(data.getBooleanExtra("accountVerified", false)) {
                callbacks.onAccountVerified();
            } else if(!StringUtils.isEmpty(data.getStringExtra("errorMessage"))) {
                callbacks.onAccountVerificationError(data.getStringExtra("errorMessage"));
            }
        }
    }

    @Override
    public void showFee(Double fee) {
        // The fee is stored through setSelectedAmount before the amount step is validated. A valid
        // amount opens the confirmation with the fee under "fee"; an invalid one shows the
        // exceeds-available-credit error.
        transferProcess.setSelectedAmount(fee);

        if(transferProcess.getAmountSubprocess().isValid()) {
            final Bundle dataToPassAhead = new Bundle();
            final MakeDomesticConfirmationFragment f = MakeDomesticConfirmationFragment.newInstance();
            f.saveScreenId(dataToPassAhead, transferProcess.getTag());
            dataToPassAhead.putDouble("fee", fee);
            f.setArguments(dataToPassAhead);
            fragmentNavigator.addFragment(f);
        } else {
            alertHelper.showError(getStringRes(R.string.AMOUNT_EXCEEDS_AVAILABLE_CREDIT_ERROR_MESSAGE));
        }
    }

    @Override
    public void onDestinationTypeSelected(TransferDestinationSubprocess.DestinationType type) {
        if(transferProcess != null) {
            final ArrayList<TransferAccount> accountList = new ArrayList<>();
            if (type == TransferDestinationSubprocess.DestinationType.destinationType_Internal) {
                final ArrayList<TransferAccount> bbvaOwnAccounts = new ArrayList<>();
                // For internal destinations, the user's own accounts are replaced by credit
                // accounts when the warning flag is set or the flow was opened for a credit card (the deep-link account type).
                // Third-party accounts always make up the second list.
                if (transferProcess.getWarningMessage() == null && !transferProcess.isOriginCreditCard()) {
                    bbvaOwnAccounts.addAll(transferProcess.getOwnAccounts());
                } else {
                    // Eligible credit accounts are added only when the list is non-null and
                    // non-empty; otherwise the own-accounts list stays empty.
                    final ArrayList<TransferAccount> bbvaOwnCreditAccounts = transferProcess.getEligibleAccounts();
                    if (bbvaOwnCreditAccounts != null && bbvaOwnCreditAccounts.size() > 0)
                        bbvaOwnAccounts.addAll(bbvaOwnCreditAccounts);
                }
                accountList.addAll(transferProcess.getThirdPartyAccounts());
                callbacks.loadDestinationList(bbvaOwnAccounts, accountList, transferProcess.getTag(), type, this, this);
            } else if(type == TransferDestinationSubprocess.DestinationType.destinationType_External) {
                callbacks.loadDestinationList(transferProcess.getExternalAccounts(), accountList, transferProcess.getTag(), type, this, this);
            } else {
                callbacks.loadDestinationList(transferProcess.getAvailableAccounts(),
                        transferProcess.getExternalAccounts(), transferProcess.getTag(), type, this, this);
            }
        }
    }

    public InputUnitSubprocess getAccountSelectorView() {
        if (transferProcess != null)
            return transferProcess.getBusinessProcess();
        return null;
    }

    public DestinationAccountSelectorFragment.SelectionCallback getDestinationAccountSelector(){
        // Returns the process itself as the selection callback, or null when there is no process.
        return transferProcess != null? transferProcess : null;
    }

    /**
     * Every token of every contact in the process's list is compared, by type and value, with the
     * tokens of the selected token's contact. The loops do not break, so the last match wins. With
     * no match the token is added as a new contact; with a match, that token becomes the
     * destination account.
     */
    @Override
    public void onTokenSelected(PopMoneyContactToken token) {

        if (transferProcess != null) {
            //1.-Obtener tokens aprobado para el flujo del contacto
            PopMoneyContact contact = token.getAssociatedContact();
            PopMoneyContactToken tokenWithAssociation = null;
            boolean valid = false;
            for (PopMoneyContact contactList : transferProcess.getPopMoneyInfo().getPopMoneyAccountList()) {
                final ArrayList<PopMoneyContactToken> tokenList = contactList.getTokensList();
                for (PopMoneyContactToken associatedTokenList : tokenList) {
                    for (PopMoneyContactToken tokenList2 : contact.getTokensList()) {
                        //2.-Verificar que ese token tenga una asociacion
                        if (associatedTokenList.getTokenType() == tokenList2.getTokenType() &&
                                associatedTokenList.getTokenValue().equals(tokenList2.getTokenValue())) {
                            tokenWithAssociation = associatedTokenList;
                            valid = true;
                        }
                    }
                }
            }

            if (!valid) {
                transferProcess.addPopMoneyContact(token);
            } else {
                transferProcess.getPopMoneyContactsProcess().setToken(tokenWithAssociation);
                transferProcess.getDestinationSelector().setSelectedAccount(new TransferAccount(tokenWithAssociation));
            }
        }
    }

    public boolean isExternalOrigin(){
        // Returns false when there is no process or no origin type; true only for the external
        // origin type.
        if(transferProcess != null && transferProcess.getOriginSelector().getOriginType() != null) {
            return AccountSubprocess.OriginType.originType_External.equals(transferProcess.getOriginSelector().getOriginType());
        }
        return false;
    }
}
