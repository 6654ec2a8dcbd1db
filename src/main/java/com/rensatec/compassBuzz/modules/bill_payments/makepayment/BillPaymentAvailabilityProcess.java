/*
 * Builds the list of accounts usable for bill pay from the accounts manager and remembers the
 * first eligible one flagged as preferred. It then tells a payment or manage-accounts process, or
 * else a listener, that accounts are ready. loadAccountsThen filters the account list already
 * held, while fetchAccounts first reloads bill payment accounts through PaperlessAccountsProcess
 * and filters once they arrive. An empty result shows an error instead of notifying anyone.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.modules.accounts.process.PaperlessAccountsProcess;

import java.util.ArrayList;

/**
 * Resolves which accounts are eligible for bill pay and tracks the preferred account.
 */
public class BillPaymentAvailabilityProcess extends BaseProcess {

    public interface AvailabilityListener {
        void onAvailabilityChanged();
    }

    private ArrayList<CompassAccount> accounts;
    private CompassAccount preferredAccount;
    /**
     * Optional; notifyListener is a no-op without it.
     */
    private AvailabilityListener listener;

    public BillPaymentAvailabilityProcess() {
        // The timestamp suffix gives each instance its own tag.
        super.setTag("BillPaymentAvailabilitySBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject(this);
    }

    public ArrayList<CompassAccount> getAccounts() {
        return accounts;
    }

    public CompassAccount getPreferredAccount() {
        return preferredAccount;
    }

    public void notifyListener() {
        if (listener != null) {
            listener.onAvailabilityChanged();
        }
    }

    public void setListener(AvailabilityListener listener) {
        this.listener = listener;
    }

    public void loadAccountsThen(MakeBillPaymentProcess process) {
        // Rebuilds accounts from the account list already held before checking, so this method
        // starts no load of its own.
        filterBillPaymentAccounts();
        if (accounts == null || accounts.size() == 0) {
            alertHelper.showError(getString(R.string.BILL_PAYMENT_LIST_VIEW_NO_ACCOUNTS_AVAILABLE));
            return;
        }

        // A given payment process takes precedence; the listener is notified only when no process
        // is passed.
        if (process != null) {
            process.loadPayeesForSelection();
        } else {
            notifyListener();
        }
    }

    public void fetchAccounts(ManageAccountsProcess process, boolean checkBillPaymentFlag) {
        boolean shouldLoad;
        // With the flag set, loading goes ahead only if an earlier filter left accounts non-empty;
        // before any filter accounts is null, so the error shows.
        if (checkBillPaymentFlag) {
            shouldLoad = accounts != null && accounts.size() != 0;
        } else {
            shouldLoad = true;
        }

        if (!shouldLoad) {
            alertHelper.showError(getString(R.string.BILL_PAYMENT_LIST_VIEW_NO_ACCOUNTS_AVAILABLE));
            return;
        }

        PaperlessAccountsProcess paperless = new PaperlessAccountsProcess();
        paperless.loadBillPaymentAccounts(new PaperlessAccountsProcess.PaperlessAccountsCallback() {
            @Override
            public void onAccountsLoaded(ArrayList<CompassAccount> list) {
                // The loaded list argument is not read; eligibility is checked again on the
                // accounts manager, and accounts is rebuilt from its account list.
                if (app.getAccountsManager().hasBillPaymentAccount()) {
                    filterBillPaymentAccounts();
                    if (accounts == null || accounts.size() == 0) {
                        alertHelper.showError(getString(R.string.BILL_PAYMENT_LIST_VIEW_NO_ACCOUNTS_AVAILABLE));
                    } else if (process != null) {
                        process.reload();
                    } else {
                        notifyListener();
                    }
                } else {
                    String msg = app.getString(R.string.BILL_PAYMENT_LIST_ACCOUNT_NOT_ENABLED);
                    alertHelper.showError(msg);
                }
            }

            @Override
            public void onError(String error) {
                alertHelper.showError(error);
            }
        });
    }

    public void filterBillPaymentAccounts() {
        // Every call starts from a fresh list and a cleared preferred account.
        accounts = new ArrayList<>();
        preferredAccount = null;
        CompassAccountList compassAccounts = app.getAccountsManager().getAccountList();
        if (compassAccounts != null) {
            for (CompassAccount account : compassAccounts.getAccountsList()) {
                if (account.isCanBeBillPaymentAccount()) {
                    accounts.add(account);
                    // Only the first eligible preferred account counts: eligible A, then preferred
                    // B, then preferred C gives accounts [A, B, C] and preferred B; a preferred
                    // account that cannot be a bill payment account is skipped.
                    if (preferredAccount == null && account.isPreferredBillPayment()) {
                        preferredAccount = account;
                    }
                }
            }
        }
    }

    public ArrayList<CompassAccount> getSelectedAccounts() {
        // Returns a new list, which is empty rather than null when accounts has not been built.
        ArrayList<CompassAccount> selected = new ArrayList<>();
        if (accounts != null) {
            for (CompassAccount account : accounts) {
                if (account.isSelectedForBillPayment()) {
                    selected.add(account);
                }
            }
        }
        return selected;
    }
}
