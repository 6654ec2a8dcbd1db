/*
 * Edits a transfer-activity filter held by a TransferActivitiesFilterProcess, which is found
 * through the session manager by the reference in the passed bundle. The view reads current values
 * through the getters, which answer null when no process was found. Picks from the account-type
 * selector feed onAccountSelected, which records a source or destination number and shows its
 * name. applyFilter checks the date and amount range, writes every value into the process, stores
 * it as the session's transfer state and finishes the activity.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.transfers.process.TransferActivitiesFilterProcess;
import com.rensatec.compassBuzz.modules.transfers.selectors.TransferActivitiesFilterAccountTypeFragment;

import java.util.ArrayList;
import java.util.Date;

public class TransferActivitiesFilterPresenter extends BasePresenter implements TransferActivitiesFilterAccountTypeFragment.AccountTypeListener {

    public interface TransferActivitiesFilterView extends PresenterView{
        void setDestinationName(String summary);
        void setSourceName(String filter);
        void showAccounts(boolean source, ArrayList<TransferAccount> origins);
        void setSavingsSelected(boolean isIncludeScheduled);
        void setCreditSelected(boolean isIncludeCancelled);
        void setCheckingSelected(boolean isIncludeOutgoing);
        void setLoanSelected(boolean isIncludeIncoming);
        void setMoneyMarketSelected(boolean isIncludeCompleted);
    }

    private TransferActivitiesFilterView filterView;
    private TransferActivitiesFilterProcess filterProcess;
    /**
     * Both numbers are set only by onAccountSelected and only when non-empty. applyFilter writes
     * the source number into the description filter and uses the destination number as the account
     * number.
     */
    private String sourceAccountNumber = null;
    private String destinationAccountNumber = null;

    public TransferActivitiesFilterPresenter(ActivityComponent activityComponent, Bundle savedInstanceState, TransferActivitiesFilterView view){
        super(activityComponent, view);
        this.filterView = view;
        String reference = savedInstanceState.getString("TransferActivitiesFilterFragment");

        if(reference != null)
            filterProcess = (TransferActivitiesFilterProcess) sessionManager.findProcess(reference);
    }

    public void applyFilter(Date start, Date end, Double min, Double max, boolean includeScheduled, boolean includeCancelled, boolean includeOutgoing, boolean includeIncoming, boolean includeCompleted, String productNumber, String concept){
        // The previous account and description are captured before any setter runs.
        String account = null;
        String description = null;
        if(filterProcess != null){
            account = filterProcess.getAccountNumber();
            description = filterProcess.getDescriptionFilter();
        }

        // An invalid range leaves the process unchanged and the activity open.
        if(isValidRange(start, end, min, max)){
            if(filterProcess != null) {
                filterProcess.setIncludeScheduled(includeScheduled);
                filterProcess.setIncludeCancelled(includeCancelled);
                filterProcess.setIncludeOutgoing(includeOutgoing);
                filterProcess.setIncludeIncoming(includeIncoming);
                filterProcess.setIncludeCompleted(includeCompleted);
                // Account and description are first set to the process's previous values, then
                // replaced below by the source number and any destination number chosen on this
                // screen (clearing, with no concept, drops the account), so the later setters win.
                filterProcess.setFilters(start, end, min, max, account, description);
                filterProcess.setProductNumber(productNumber);
                filterProcess.setConceptFilter(concept);

                // With destination "D1" picked, the account becomes D1. With no destination and a
                // null concept it becomes null. With no destination and concept "rent", the
                // previous account is kept.
                filterProcess.setAccountNumber(destinationAccountNumber != null || concept == null ? destinationAccountNumber : account);
                filterProcess.setDescriptionFilter(sourceAccountNumber);
                filterProcess.setProductNumber(productNumber);
                filterProcess.setConceptFilter(concept);
            }

            // The process is stored and the activity finished even when no process was found.
            sessionManager.setTransferState(filterProcess);
            activity.finish();
        }
    }

    /**
     * Source lists come from buildOriginAccounts and destination lists from refreshOriginAccounts.
     * With no process or a restricted session, the view is still called, with a null list.
     */
    public void loadAccounts(boolean isSource){
        ArrayList<TransferAccount> origins = null;

        if(filterProcess != null){
            if(!sessionManager.isRestricted()) {
                if(isSource)
                    origins = filterProcess.buildOriginAccounts();
                else
                    origins = filterProcess.refreshOriginAccounts();
            }
        }

        filterView.showAccounts(isSource, origins);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Requires a found filter process, since each flag is read from it directly; the five include
     * flags go to the view setters in the fixed pairing shown.
     */
    public void showFilterValues() {
        filterView.setSavingsSelected(filterProcess.isIncludeScheduled());
        filterView.setCreditSelected(filterProcess.isIncludeCancelled());
        filterView.setCheckingSelected(filterProcess.isIncludeOutgoing());
        filterView.setLoanSelected(filterProcess.isIncludeIncoming());
        filterView.setMoneyMarketSelected(filterProcess.isIncludeCompleted());
    }

    /**
     * Both dates are required, and start may equal end; amounts are compared only when both are
     * given. For example, min 50 and max 20 shows the amount-range error and returns false, while
     * min 50 with no max passes. A missing or reversed date returns false with no message.
     */
    public boolean isValidRange(Date start, Date end, Double min, Double max){
        if(start != null && end != null && (start.before(end) || start.equals(end))){
            if(min != null && max != null){
                if(min > max) {
                    alertHelper.showError(getStringRes(R.string.TRANSACTION_SEARCH_PROCESS_AMOUNT_RANGE_ERROR));
                    return false;
                }
            }
            return true;
        }

        return false;
    }


    @Override
    public void onAccountSelected(TransferAccount account, boolean destination) {
        if(account != null){
            String number = "";
            String name = "";

            if(account.getCompassAccount() != null && account.getCompassAccount().geNumberFromRouting() != null){
                number = account.getCompassAccount().geNumberFromRouting();
                name = account.getCompassAccount().getSummary();
            }else if(account.getTransferPayee() != null && account.getTransferPayee().getPayeeId() != null){
                number = account.getTransferPayee().getPayeeId();
                name = account.getTransferPayee().getSummary();
            }else if(account.getTransferPayee() != null && account.getTransferPayee().getAccountNumber() != null){
                number = account.getTransferPayee().getAccountNumber();
                name = account.getTransferPayee().getSummary();
            }else if(account.getPopMoneyContactToken() != null && account.getPopMoneyContactToken().getAssociatedContact() != null){
                // The contact id is a long and is turned into its decimal text.
                number = Long.toString(account.getPopMoneyContactToken().getAssociatedContact().getContactId());
                name = account.getPopMoneyContactToken().getAssociatedContact().fullName();
            }

            filterProcess.setAccountNumber(number);

            if(!StringUtils.isEmpty(number)){
                if(destination)
                    destinationAccountNumber = number;
                else
                    sourceAccountNumber = number;
            }

            if(!StringUtils.isEmpty(name)) {
                if (destination)
                    filterView.setDestinationName(name);
                else
                    filterView.setSourceName(name);
            }
        }
    }

    /**
     * Each getter mirrors a process value and returns null when no process was found;
     * getAccountType returns the product number and getKeyword the concept filter.
     */
    public Date getStartDate() {
        if(filterProcess != null)
            return filterProcess.getStartDate();

        return null;
    }

    public String getAccountType() {
        if(filterProcess != null)
            return filterProcess.getProductNumber();

        return null;
    }

    public Date getEndDate() {
        if(filterProcess != null)
            return filterProcess.getEndDate();

        return null;
    }

    public Double getMinAmount() {
        if(filterProcess != null){
            return filterProcess.getMinAmount();
        }
        return null;
    }

    public Double getMaxAmount() {
        if(filterProcess != null)
            return filterProcess.getMaxAmount();
        return null;
    }

    public String getKeyword() {
        if(filterProcess != null){
            return filterProcess.getConceptFilter();
        }
        return null;
    }
}
