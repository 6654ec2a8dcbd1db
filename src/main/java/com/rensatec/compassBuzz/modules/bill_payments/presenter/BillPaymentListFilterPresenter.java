/*
 * Edits a date range and account filter for the bill payment list, backed by a
 * BillPaymentListFilterProcess taken from the session by the id in the extras. showAccountPicker
 * opens an account dialog that reports back through onAccountSelected. That callback turns the
 * chosen TransferAccount into a number and a display label and keeps them in this presenter.
 * applyFilter then validates the dates and numbers, writes everything to the process and updates
 * it in the session, so accounts must be chosen before applyFilter to be included.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentListFilterProcess;
import com.rensatec.compassBuzz.modules.transfers.selectors.TransferActivitiesFilterAccountTypeFragment;

import java.util.ArrayList;
import java.util.Date;

public class BillPaymentListFilterPresenter extends BasePresenter implements TransferActivitiesFilterAccountTypeFragment.AccountTypeListener {

    private FilterCallbacks callbacks;
    private BillPaymentListFilterProcess filterModel;
    /**
     * The four account fields stay null until a pick resolves to non-empty text. They keep their
     * last value across later picks that resolve empty.
     */
    private String fromAccountNumber = null;
    private String fromAccountSummary = null;
    private String toAccountNumber = null;
    private String toAccountSummary = null;

    public BillPaymentListFilterPresenter(ActivityComponent activityComponent, Bundle extras, FilterCallbacks callbacks) {
        super(activityComponent, callbacks);
        this.callbacks = callbacks;

        final String id = extras.getString("BillPaymentListFilterFragment");

        if(id != null) {
            filterModel = (BillPaymentListFilterProcess) sessionManager.getProcess(id);
        }
    }

    /**
     * Tries the sources in a fixed order and returns the first non-null value: compass account
     * number, transfer payee id, transfer payee account number, then payment payee id. With no
     * match, or a null account, it returns an empty string.
     */
    private String resolveAccountNumber(final TransferAccount account) {
        if (account != null) {
            if (account.getCompassAccount() != null && account.getCompassAccount().geNumberFromRouting() != null) {
                return account.getCompassAccount().geNumberFromRouting();
            }

            if (account.getTransferPayee() != null && account.getTransferPayee().getPayeeId() != null) {
                return account.getTransferPayee().getPayeeId();
            }

            if (account.getTransferPayee() != null && account.getTransferPayee().getAccountNumber() != null) {
                return account.getTransferPayee().getAccountNumber();
            }

            if (account.getPaymentPayee() != null && account.getPaymentPayee().getPayeeId() != null) {
                return account.getPaymentPayee().getPayeeId();
            }
        }

        return "";
    }

    /**
     * Same first-match order for the label: compass account summary, transfer payee summary,
     * payment payee nickname (only if non-empty), then payment payee name. Otherwise it returns an
     * empty string.
     */
    private String resolveAccountSummary(final TransferAccount account) {
        if (account != null) {

            if (account.getCompassAccount() != null && account.getCompassAccount().getSummary() != null) {
                return account.getCompassAccount().getSummary();
            }

            if (account.getTransferPayee() != null && account.getTransferPayee().getSummary() != null) {
                return account.getTransferPayee().getSummary();
            }

            if (account.getPaymentPayee() != null && account.getPaymentPayee().getNickName() != null &&!account.getPaymentPayee().getNickName().isEmpty()) {
                return account.getPaymentPayee().getNickName();
            }

            if (account.getPaymentPayee() != null && account.getPaymentPayee().getName() != null) {
                return account.getPaymentPayee().getName();
            }
        }

        return "";
    }

    public Date getStartDate() {
        return (filterModel != null) ? filterModel.getEndDate() : null;
    }

    public Date getEndDate() {
        return (filterModel != null) ? filterModel.getStartDate() : null;
    }

    public String getFromSummary() {
        return fromAccountSummary;
    }

    public String getToSummary() {
        return toAccountSummary;
    }

    public boolean applyFilter(Date startDate, Date endDate) {

        // Accounts still at null pass validation, so a filter with dates alone can be applied.
        final boolean valid = isValidFilter(startDate, endDate, fromAccountNumber, toAccountNumber);
        if (valid && filterModel != null) {
            // Besides applyFilters, the numbers, labels and both dates are also stored on the
            // process through its setters, and updateProcess records the changed process in the
            // session.
            filterModel.applyFilters(startDate, endDate, fromAccountNumber, toAccountNumber);
            if (filterModel instanceof BillPaymentListFilterProcess) {
                filterModel.setOriginAccountNumber(fromAccountNumber);
                filterModel.setPayeeIdFilter(toAccountNumber);
                filterModel.setStatusFilter(fromAccountSummary);
                filterModel.setTypeFilter(toAccountSummary);
                filterModel.setEndDate(endDate);
                filterModel.setStartDate(startDate);
            }
           sessionManager.updateProcess(filterModel);
           return valid;
        }

        // Reached for an invalid filter or a missing process. The process is then left unchanged.
        return false;
    }

    public boolean isValidFilter(Date start, Date end, String fromAccount, String toAccount) {
        // The start date must be on or before the end. Start day 5 with end day 1 fails, and equal
        // dates pass.
        if (start == null || end == null || (!start.before(end) && !start.equals(end))) {
            return false;
        }

        // Two chosen accounts must differ, ignoring case. "ab12" and "AB12" count as the same
        // account and fail.
        return fromAccount == null || toAccount == null || !fromAccount.equalsIgnoreCase(toAccount);
    }

    public void showAccountPicker(boolean fromAccount) {

        ArrayList<TransferAccount> accounts = null;
        if (filterModel != null) {
            if (fromAccount) {
                // From accounts come from the bill payment accounts in the app's bill pay cache,
                // and to accounts from its payee accounts. With no process, or a null cached list,
                // no dialog opens.
                accounts = application.getBillPayCache().getBillPaymentAccounts();
            } else {
                accounts = application.getBillPayCache().getPayeeAccounts();
            }
        }

        if (accounts != null) {
            try {
                final TransferActivitiesFilterAccountTypeFragment factory = TransferActivitiesFilterAccountTypeFragment.newInstance();
                factory.setListener(this);
                factory.setOrigin(fromAccount);
                factory.setAccounts(accounts);
                factory.setFilterMode(true);
                // Any exception while building or showing the dialog is caught and ignored, and
                // then no picker appears.
                factory.showDialog(activity.getSupportFragmentManager(), factory.getTag());
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onAccountSelected(final TransferAccount account, final boolean destination) {
        final boolean isOrigin = !destination; // the picker tells whether a payee (destination) was chosen
        final String accountNumber = resolveAccountNumber(account);
        final String summary = resolveAccountSummary(account);

        // An empty resolved number leaves the earlier selection for that side in place.
        if (! StringUtils.isEmpty(accountNumber)) {
            if (isOrigin) {
                fromAccountNumber = accountNumber;
            } else {
                toAccountNumber = accountNumber;
            }
        }

        // Only the label reaches the view. The account number is used only when the filter is
        // applied.
        if (! StringUtils.isEmpty(summary)) {
            if(isOrigin) {
                fromAccountSummary = summary;
                callbacks.showFromAccountSummary(fromAccountSummary);
            } else {
                callbacks.showToAccountSummary(summary);
                toAccountSummary = summary;
            }
        }
    }

    public interface FilterCallbacks extends PresenterView {
        void showFromAccountSummary(String summary);

        void showToAccountSummary(String summary);
    }
}
