/*
 * Backs the bill-payment manage-accounts screen using the ManageAccountsProcess held in
 * sessionManager under the id found in the bundle's "ManageAccountsFragment" entry. Checkbox
 * changes and preferred-account picks become select, deselect or set-preferred calls on that
 * process, and the view's summary is updated after each. loadAccounts fetches bill-payment
 * accounts for display, saveAccounts checks the selection and submits, and onFinished ends the
 * flow with a success notice. When the bundle has no id, the process stays null and every call on
 * it is skipped.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.process.PaperlessAccountsProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.ManageAccountsProcess;
import com.rensatec.compassBuzz.modules.bill_payments.selectors.PreferredAccountSelectorFragment;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AccountEditableView;

import java.util.ArrayList;

public class ManageAccountsPresenter extends BasePresenter implements
        PreferredAccountSelectorFragment.OnPreferredAccountSelectedListener,
        AccountEditableView.OnAccountChangeListener,
        ManageAccountsProcess.AccountsListener
{

    private ManageAccountsProcess accountsModel;
    private ManageAccountsView accountsView;

    /**
     * bundle must not be null. A missing id leaves accountsModel null.
     */
    public ManageAccountsPresenter(ActivityComponent injector,Bundle bundle,ManageAccountsView view) {
        super(injector, view);
        accountsView = view;

        String processId = bundle.getString("ManageAccountsFragment");
        if (processId != null) {
            accountsModel = (ManageAccountsProcess) sessionManager.getProcess(processId);
        }
    }


    @Override
    public void onAccountsChanged() {
       accountsView.refresh();
    }


    /**
     * Uses the view's checked flag to select or deselect its account, skipping this for a null
     * account. The summary then shows the preferred account's summary, or a prompt to choose one
     * when none is set.
     */
    @Override
    public void onAccountChanged(AccountEditableView view) {
        CompassAccount account = view.getAccount();
        boolean checked = view.checked;

        if(accountsModel != null) {
            if (account != null) {
                if (checked) {
                    accountsModel.selectAccount(account);
                } else {
                    accountsModel.deselectAccount(account);
                }
            }

            if (accountsModel.getPreferredAccount() == null) {
                accountsView.showSummary(getStringRes(R.string.BILL_PAYMENT_MANAGE_ACCOUNTS_VIEW_CHOOSE_PREFERRED_ACCOUNT));
            } else {
                accountsView.showSummary(accountsModel.getPreferredAccount().getSummary());
            }
        }
    }


    /**
     * The summary is shown even without a process, but never for a null account.
     */
    @Override
    public void onPreferredAccountSelected(CompassAccount account) {
        if(accountsModel != null) {
            accountsModel.setPreferredAccount(account);
        }

        if(account != null) {
            accountsView.showSummary(account.getSummary());
        }
    }


    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Finishes the whole flow through the flow manager, then shows the success notice.
     */
    @Override
    public void onFinished() {
        application.getFlowManager().finishFlow();
        application.getNotifier().showSuccess(getStringRes(R.string.BILL_PAYMENT_MANAGE_ACCOUNTS_PROCESS_SUCCESS_MESSAGE));
    }


    public void loadAccounts()
    {
        PaperlessAccountsProcess process = new PaperlessAccountsProcess();
        process.loadBillPaymentAccounts(new PaperlessAccountsProcess.PaperlessAccountsCallback() {
            @Override
            public void onAccountsLoaded(ArrayList<CompassAccount> accounts) {
                accountsView.showAccounts(accounts);
            }

            @Override
            public void onError(String message) {
                alertHelper.showError(message);
            }
        });
    }


    /**
     * Shows the picker only when the process has at least one matching account, and the picker
     * offers exactly those accounts.
     */
    public void showPreferredAccountSelector() {
        if(accountsModel != null && accountsModel.getMatchingAccounts() != null && accountsModel.getMatchingAccounts().size() > 0){
            try {
                PreferredAccountSelectorFragment newFragment = PreferredAccountSelectorFragment.newInstance();
                newFragment.setListener(this);
                newFragment.setAccounts(accountsModel.getMatchingAccounts());
                newFragment.showDialog(activity.getSupportFragmentManager(), newFragment.getTag());
            } catch (Exception e) {
            }
        }
    }


    /**
     * Needs a process with non-null matching accounts. An error blocks submission only when
     * nothing is selected and there are changes. For example, 0 selected with changes shows the
     * error, while 0 selected and unchanged still submits.
     */
    public void saveAccounts()
    {
        matTracker.trackState("manageaccountscomplete");
        if(accountsModel != null && accountsModel.getMatchingAccounts() != null) {
            if (accountsModel.getSelectedAccounts().size() <= 0 && accountsModel.hasChanges()) {
                alertHelper.showError(getStringRes(R.string.BILL_PAYMENT_MANAGE_ACCOUNTS_ERROR));
            }else{
                accountsModel.submit();
            }
        }
    }


    /**
     * Sets the preferred account without updating the summary, unlike onPreferredAccountSelected.
     */
    public void addPreferredAccount(CompassAccount account){
        if(accountsModel != null) {
            accountsModel.setPreferredAccount(account);
        }
    }


    public AccountEditableView.OnAccountChangeListener getAccountEditableListener() {
        return this;
    }

    public interface ManageAccountsView extends PresenterView {
        void showAccounts(ArrayList<CompassAccount> accounts);
        void showSummary(String summary);
    }

}
