/*
 * Keeps an editable copy of which accounts are enrolled in bill payment and which one is
 * preferred, then sends the changes as one enrollment operation. loadAccounts copies the account
 * list, the selected set and the original preferred account from the
 * BillPaymentAvailabilityProcess given to the constructor. selectAccount, deselectAccount and
 * setPreferredAccount then edit only that working copy. submit requires a preferred account when
 * anything is selected, compares against the provider with hasChanges and calls saveEnrollment;
 * the enroll response is handled in notificationPosted. The listener hears of list changes and of
 * finishing, and finishing also asks the provider to filter its bill payment accounts.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.bill_payments.operations.BillPaymentEnrollOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Iterator;

public class ManageAccountsProcess extends BaseProcess implements DashboardProcess.DashboardCallback {

    /**
     * Preferred account as edited; setPreferredAccount refuses any non-null account that is not in
     * selectedAccounts. loadAccounts does not set it.
     */
    private CompassAccount preferredAccount;
    /**
     * Preferred account as loaded. It is null when the provider's preferred account is not in
     * accounts or is not in the loaded selection; saveEnrollment writes preferred flags only when
     * this is non-null.
     */
    private CompassAccount originalPreferredAccount;
    private ArrayList<CompassAccount> accounts;
    /**
     * Working selection. Each loadAccounts replaces it with a new ArrayList copied from the
     * provider, so adding or removing here does not change the provider's list.
     */
    private ArrayList<CompassAccount> selectedAccounts;
    private BillPaymentEnrollOperation enrollment;
    private AccountsListener accountsListener;
    private BillPaymentAvailabilityProcess accountProvider;

    public ManageAccountsProcess(BillPaymentAvailabilityProcess accountProvider1) {
        super.setTag("ManageAccountsSBAProcess-" + System.currentTimeMillis());
        selectedAccounts = new ArrayList<>();
        accountProvider = accountProvider1;
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject(this);
    }

    public void setAccountsListener(AccountsListener listener) {
        accountsListener = listener;
    }

    /**
     * Dashboard callback that does the same two steps as finish() without its null checks, so
     * accountsListener must be set before the dashboard calls back.
     */
    @Override
    public void hideLoading() {
        accountsListener.onFinished();
        accountProvider.filterBillPaymentAccounts();
    }

    @Override
    public void showDashboardFailure() { accountsListener.onFinished(); }

    @Override
    public void showError(String message) { alertHelper.showError(message); }

    /**
     * Walks accounts in loaded order and keeps those that isSelected matches by key number, so the
     * result follows list order, not selection order. For example, accounts [A,B,C] with selection
     * [C,A] gives [A,C]. accounts must be loaded first.
     */
    public ArrayList<CompassAccount> getMatchingAccounts() {
        ArrayList<CompassAccount> matching = new ArrayList<>();
        for (CompassAccount account : accounts) {
            if (isSelected(account)) {
                matching.add(account);
            }
        }
        return matching;
    }

    public CompassAccount getPreferredAccount() {
        return preferredAccount;
    }

    public void setPreferredAccount(CompassAccount preferredAccount1) {
        // Acts only on a real change: null to non-null, or non-null to anything not equal. Passing
        // the current value does nothing.
        if (preferredAccount == null && preferredAccount1 != null || preferredAccount != null && !preferredAccount.equals(preferredAccount1)) {
            // only a selected account (or none at all) can become the preferred one
            boolean allowed = preferredAccount1 == null || selectedAccounts.contains(preferredAccount1);
            // A refused account leaves the previous preferred account in place and shows nothing.
            if (!allowed) {
                return;
            }

            preferredAccount = preferredAccount1;
        }
    }

    public ArrayList<CompassAccount> getSelectedAccounts() {
        return selectedAccounts;
    }

    /**
     * Matches by getKeyNumber rather than equals, so another instance with the same key counts as
     * selected. A null account gives false.
     */
    public boolean isSelected(CompassAccount account) {
        boolean selected = false;
        if (account != null) {
            for (CompassAccount acc : selectedAccounts) {
                if (account.getKeyNumber().equals(acc.getKeyNumber())) {
                    selected = true;
                }
            }
        }
        return selected;
    }

    /**
     * The duplicate check uses equals. Only the account that fills an empty selection becomes
     * preferred automatically; later ones leave the preferred account as it is.
     */
    public void selectAccount(CompassAccount account) {
        if (account != null && !selectedAccounts.contains(account)) {
            selectedAccounts.add(account);
            if (selectedAccounts.size() == 1) {
                setPreferredAccount(account);
            }
        }
    }

    /**
     * Example: selection [A,B,C] with A preferred. Removing A leaves two accounts, so the
     * preferred account becomes null and submit will ask for one. Removing B next leaves [C]; B is
     * not the preferred account and the preferred account is null, so C becomes preferred.
     */
    public void deselectAccount(CompassAccount account) {
        if (account != null && selectedAccounts.contains(account)) {
            selectedAccounts.remove(account);
            if (account.equals(preferredAccount)) {
                if (selectedAccounts.size() == 1) {
                    setPreferredAccount(selectedAccounts.get(0));
                } else {
                    setPreferredAccount(null);
                }
            } else if (preferredAccount == null && selectedAccounts.size() == 1) {
                setPreferredAccount(selectedAccounts.get(0));
            }
        }
    }

    /**
     * Compares the working selection with the isSelectedForBillPayment flags of the provider's
     * current accounts and returns true at the first account whose flag and membership disagree.
     * The preferred-account comparison sits inside the loop, so it runs only when the provider has
     * at least one account and both preferred values are non-null.
     */
    public boolean hasChanges() {
        if (selectedAccounts != null && accountProvider != null) {
            ArrayList<CompassAccount> allAccounts = accountProvider.getAccounts();

            if (allAccounts != null) {
                for (CompassAccount account : allAccounts) {
                    if (account.isSelectedForBillPayment() && !selectedAccounts.contains(account)) {
                        return true;
                    } else if (!account.isSelectedForBillPayment() && selectedAccounts.contains(account)) {
                        return true;
                    } else if (preferredAccount != null && originalPreferredAccount != null) {
                        if (!preferredAccount.equals(originalPreferredAccount)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String notificationPosted(String notification, Object data) {
        // The super call may return a different name, and the switch uses the returned value.
        notification = super.notificationPosted(notification, data);
        switch (notification) {
            case "BillPaymentEnrollSBAOperation":
                JSONParser parser = JSONParserResponse.getJSONParser(data);

                // Other data posted under this name is ignored.
                if (parser instanceof BillPaymentEnrollOperation) {
                    enrollment = (BillPaymentEnrollOperation) parser;
                    // Success needs both no error flag and no most severe error. Only then is the
                    // bill pay cache refreshed and finish() run; either failure shows the
                    // operation's error message.
                    if (!enrollment.hasError()) {
                        if (enrollment.getMostSevereError() == null) {
                            app.getBillPayCache().refresh();
                            finish();
                        } else {
                            alertHelper.showError(enrollment.getErrorMessage());
                        }
                    } else {
                        alertHelper.showError(enrollment.getErrorMessage());
                    }
                }
                break;
        }
        return notification;
    }

    /**
     * accountProvider.getAccounts() must return non-null because indexOf is called on it. The
     * original preferred account is the list's own element found by equals, and it is kept only if
     * it is also in the copied selection.
     */
    public void loadAccounts() {
        accounts = accountProvider.getAccounts();
        ArrayList<CompassAccount> preSelected = accountProvider.getSelectedAccounts();
        selectedAccounts = new ArrayList<>(preSelected);
        CompassAccount preferredAcc = accountProvider.getPreferredAccount();

        int indexOfPreferredAc = accounts.indexOf(preferredAcc);
        if (indexOfPreferredAc != -1) {
            CompassAccount prefAcc = accounts.get(indexOfPreferredAc);
            if (selectedAccounts.contains(prefAcc)) {
                originalPreferredAccount = prefAcc;
            } else {
                originalPreferredAccount = null;
            }
        } else {
            originalPreferredAccount = null;
        }

        notifyAccountsChanged();
    }

    public void reload() {
        loadAccounts();
    }

    public void notifyAccountsChanged() {
        if (accountsListener != null) {
            accountsListener.onAccountsChanged();
        }
    }

    /**
     * Both steps are null-guarded, so finish can run before a listener is set.
     */
    public void finish() {
        if (accountsListener != null) {
            accountsListener.onFinished();
        }
        if (accountProvider != null)
            accountProvider.filterBillPaymentAccounts();
    }

    /**
     * Example: two accounts selected and no preferred account shows the must-select message and
     * stops. With none selected, the session's bill pay flag is cleared, and the enrollment is
     * saved with every account unselected if hasChanges finds a difference.
     */
    public void submit() {
        if (selectedAccounts.size() > 0 && preferredAccount == null) {
            alertHelper.showMessage(getString(R.string.BILL_PAYMENT_MANAGE_ACCOUNTS_PROCESS_MUST_SELECT_PREFERRED_ACCOUNT));
        } else {


            // The session flag is written before the change check, so it is updated even when the
            // no-changes message follows.
            if(selectedAccounts.size() == 0){
                sessionManager.getSession().setHasBillpay(false);
            }else{
                sessionManager.getSession().setHasBillpay(true);
            }

            if (hasChanges()) {
                saveEnrollment();
            } else {
                alertHelper.showMessage(getString(R.string.BILL_PAYMENT_MANAGE_ACCOUNTS_PROCESS_NO_CHANGES_MADE));
            }
        }
    }

    /**
     * Splits accounts by key number. Each account with no key match in the selection goes into
     * unselected. The operation receives selectedAccounts itself, not the matching elements of
     * accounts.
     */
    public void saveEnrollment() {
        ArrayList<CompassAccount> unselected = new ArrayList<>();

        if (accounts != null && accounts.size() > 0) {
            for (CompassAccount allAccount : accounts) {
                boolean accountIsMatching = false;
                for (CompassAccount compassAccount : selectedAccounts) {
                    if (compassAccount.getKeyNumber().equals(allAccount.getKeyNumber())) {
                        accountIsMatching = true;
                        // Preferred flags are written on the selected objects only when an
                        // original preferred account was loaded; otherwise the flags are left as
                        // they are.
                        if(originalPreferredAccount != null) {
                            if (compassAccount.equals(preferredAccount)) {
                                compassAccount.setPreferredBillPayment(true);
                            } else {
                                compassAccount.setPreferredBillPayment(false);
                            }
                        }
                        // Stops at the first key match, so each selected entry is flagged at most
                        // once per account.
                        break;
                    }
                }
                if (!accountIsMatching) {
                    unselected.add(allAccount);
                }
            }
        }

        enrollment = new BillPaymentEnrollOperation(app, selectedAccounts, unselected);
        executeOperation(enrollment);
    }

    public interface AccountsListener {

        void onFinished();

        void onAccountsChanged();
    }
}
