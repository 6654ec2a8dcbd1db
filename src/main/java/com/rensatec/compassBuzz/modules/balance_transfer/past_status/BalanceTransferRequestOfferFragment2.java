/*
 * Presents the balance transfer request screen on the shared BalanceTransferProcess found under
 * the "BalanceTransferRequestOfferFragment" extra, forwarding add, edit, delete and validate
 * actions to it. Results come back through the listener callbacks, which replace the cached
 * details list and tell the host what to redraw. selectedIndex is set by edit or delete clicks and
 * is used by later edits and by host reselection. The total getters read the last entry of
 * details, so hasDetails should be checked before they are called.
 */
package com.rensatec.compassBuzz.modules.balance_transfer.past_status;

import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferDetails;
import com.rensatec.compassBuzz.modules.balance_transfer.process.BalanceTransferProcess;

import java.util.ArrayList;

/**
 * A presenter responsible for the process to request (or edit or delete) a balance transfer to move money into a debt
 */

public class BalanceTransferRequestOfferFragment2 extends BasePresenter implements BalanceTransferProcess.RequestListener, BalanceTransferProcess.DeleteListener,
        BalanceTransferProcess.EditResultListener, BalanceTransferProcess.ValidateListener, BalanceTransferProcess.ProcessListener, View.OnClickListener{

    /**
     * Row position taken from the last edit or delete click tag; editTransfer and refreshTransfers
     * both use it.
     */
    private int selectedIndex;

    /**
     * Latest list delivered by a process callback; it is null until the first callback arrives.
     */
    private ArrayList<BalanceTransferDetails> details;
    private BalanceTransferProcess presenter;
    /**
     * Set by requestTransfer or submitTransfer and read when showRequested arrives, where it
     * decides whether a validation follows.
     */
    private boolean otpRequired;
    private BalanceTransferRequestOfferHost host;

    public BalanceTransferRequestOfferFragment2(ActivityComponent activityComponent,
                                                Bundle extras,  BalanceTransferRequestOfferHost host){
        super(activityComponent, host);
        this.host = host;
        String processID = extras.getString("BalanceTransferRequestOfferFragment");

        if(processID != null) {
            this.presenter = (BalanceTransferProcess) sessionManager.getProcess(processID);
            if (this.presenter != null) {
                this.presenter.onResume2();
                // Only the request and edit listeners are attached here; the delete and validate
                // listeners are attached just before those calls.
                presenter.setRequestListener(this);
                presenter.setEditListener(this);
            }
        }
    }

    public String getAccountKey(){
        return this.presenter.getTag();
    }

    /**
     * position indexes details, so an index out of range throws IndexOutOfBoundsException.
     */
    public double getTransferAmount(int position){
        return this.details.get(position).getTransferAmt();
    }

    @Override
    public void onValidated() {
        host.onRefresh();
    }

    public String getAccountDesc(int position){
        return this.details.get(position).getAccountDesc();
    }

    /**
     * Reads the last entry of details; an empty or null list fails here, so check hasDetails
     * first.
     */
    public double getLastTotalTransferred(){
        return this.details.get(details.size() - 1).getTotalTransferred();
    }

    /**
     * The total is the last entry's totalTransferred plus its transferFee, for example 500
     * transferred with a 15 fee gives 515.
     */
    public double getTotalDebt(){
        BalanceTransferDetails totalDetails = details.get(details.size() - 1);
        return totalDetails.getTotalTransferred() + totalDetails.getTransferFee();
    }

    public boolean hasDetails(){
        return details != null && details.size() > 0;
    }

    /**
     * Requests a new balance transfer or saves the changes made on an existing one
     * @param amountString - the amount to transfer
     * @param amount - the amount to transfer as a number
     * @param otpEnabled - if the user will need to validate transaction with OTP
     * @param isEdit - if the transfer is editing a previous transfer
     */
    public void requestTransfer(String amountString, double amount, final boolean otpEnabled, boolean isEdit){
        this.otpRequired = otpEnabled;

        // Amounts under 10 only show the minimum amount message, so 9.99 is rejected while 10 is
        // sent. An edit targets selectedIndex, so an edit click must come first.
        if(amount < 10) {
            alertHelper.showMessage(getStringRes(R.string.BALANCE_TRANSFER_MIN_AMOUNT));
        } else {
            if(isEdit){
                presenter.editTransfer(amount, amountString, selectedIndex);
            } else {
                presenter.requestTransfer(amount, amountString);
            }
        }
    }


    /**
     * Follows the same steps as requestTransfer, including the minimum of 10 and the edit branch
     * on selectedIndex.
     */
    public void submitTransfer(final String amountString, double amountMonetary,
                               final boolean otpEnabled, boolean isEdit){
        this.otpRequired = otpEnabled;

        if(amountMonetary < 10) {
            alertHelper.showMessage(getStringRes(R.string.BALANCE_TRANSFER_MIN_AMOUNT));
        } else {

            if(isEdit){
                presenter.editTransfer(amountMonetary, amountString, selectedIndex);
            } else {
                presenter.requestTransfer(amountMonetary, amountString);
            }
        }
    }

    /**
     * Sends the total debt as a string built by concatenating a double, so 515 becomes "515.0"; a
     * validated answer then reaches onValidated, which asks the host to refresh.
     */
    public void updateTotal(){
        presenter.setValidateListener(this);
        presenter.validateTransfer(getTotalDebt() + "");
    }

    // ------------------------------------------------------------------------

    @Override
    public void showRequested(ArrayList<BalanceTransferDetails> details) {
        this.details = details;

        // The host always receives the new details, and only when OTP is required is the total
        // validated afterwards.
        if(!otpRequired){
            host.updateDetails(details, otpRequired);
        } else {
            host.updateDetails(details, otpRequired);
            updateTotal();
        }
    }

    @Override
    public void refreshTransfers(ArrayList<BalanceTransferDetails> details) {
        // Keeps the new list and asks the host to reselect the row at selectedIndex.
        this.details = details;
        host.onSelectItem(selectedIndex);
    }

    @Override
    public void updateTransfers(ArrayList<BalanceTransferDetails> details) {
        this.details = details;
        host.onNoTransfers();
    }

    @Override
    public void onProcessCompleted() {
        host.onRefresh();
    }

    /**
     * The delete listener is registered right before the call so the delete result reaches this
     * presenter.
     */
    public void deleteTransfer(int position){
        this.presenter.setDeleteListener(this);
        this.presenter.deleteTransfer(position);
    }

    @Override
    public void onClick(View v) {
        // The delete and edit buttons carry their row position as an Integer tag, which is saved
        // as selectedIndex before the host is told, so later edits use that row. A tag that is not
        // an Integer throws ClassCastException.
        if (v.getId() == R.id.deleteBalanceTransfer) {
            selectedIndex = (Integer) v.getTag();
            host.onDeleteTransfer((int) v.getTag());
        } else if(v.getId() == R.id.editBalanceTransfer) {
            selectedIndex = (Integer) v.getTag();
            host.onEditTransfer((int) v.getTag());
        } else if(v.getId() == R.id.scanCardLinear){
            host.onScanCard();
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * For example, a total debt of 515 against a maximum of 500 gives true, while a total equal to
     * the maximum is allowed.
     */
    public boolean isOverLimit(){
        // check that total does not exceed the maximum transfer amount
        return getTotalDebt() > presenter.getMaxTransferAmount();
    }

    public double getAvailableCredit(){
        return this.presenter.getAvailableCredit();
    }

    public ArrayList<BalanceTransferDetails> getDetailsList(){
        return details;
    }

    public String getCustomerName(){
        return this.presenter.getDescription();
    }

    public String getCardNumber(){
        return this.presenter.getAccountNickname();
    }

    public interface BalanceTransferRequestOfferHost extends PresenterView {
        void updateDetails(ArrayList<BalanceTransferDetails> details, boolean otpRequired);

        void onRefresh();

        void onSelectItem(int position);

        void onScanCard();

        void onEditTransfer(int position);

        void onDeleteTransfer(int position);

        void onNoTransfers();

    }
}
