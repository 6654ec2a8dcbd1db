/*
 * Drives the balance transfer offers screen on top of a BalanceTransferProcess that it looks up in
 * the session by the "processID" extra. A tap on an offer first checks whether the user holds the
 * CONSUMER OTP functionality. If the user does not, and remote config reports OTP as active, a
 * primary phone with alerts enabled is also required. Otherwise a dialog leads either to the phone
 * profile screen or to a ProfilePhoneProcess that activates alerts, whose callbacks open the OTP
 * activity. Once the checks pass, the offer is stored on the process and the request activity
 * starts with the process tag, while bindPresenter asks for history and showHistory opens the past
 * transfers screen.
 */
package com.rensatec.compassBuzz.modules.balance_transfer.past_status;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferDetails;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferOffer;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferRequestOfferActivity;
import com.rensatec.compassBuzz.modules.balance_transfer.PastBalanceTransfersStatusFragment;
import com.rensatec.compassBuzz.modules.balance_transfer.process.BalanceTransferProcess;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticFormFragment;

import java.util.ArrayList;

/**
 * A presenter responsible for the balance transfer offers feature
 */

public class BalanceTransferOffersFragment extends BasePresenter implements BalanceTransferProcess.OffersListener, BalanceTransferProcess.HistoryListener, ProfilePhoneProcess.PhoneStateListener, View.OnClickListener {

    /**
     * Index of the offer the view marks as chosen; it starts at the first item and is only stored
     * and handed back here.
     */
    private int selectedPosition = 0;

    /**
     * Shared process taken from the session; every getter, bindPresenter and the click handler
     * read through it, so they all need the constructor lookup to have found it.
     */
    private BalanceTransferProcess presenter;

    public BalanceTransferOffersFragment(ActivityComponent activityComponent,
                                         Bundle extras, BalanceTransferOffersHost host){
        super(activityComponent, host);

        // A missing extra leaves presenter null, and the lookup result is null-checked as well
        // before onResume2 runs.
        String processID = extras.getString("processID");
        if(processID != null){
            // The cast assumes the stored process is a BalanceTransferProcess; any other type
            // throws ClassCastException here.
            this.presenter = (BalanceTransferProcess) sessionManager.getProcess(processID);
            if(this.presenter != null)
                this.presenter.onResume2();
        }
    }

    /**
     * Shows a dialog explaining that we need to activate OTP before using the balance transfer feature
     * @param fromAlerts - true if there is no primary phone and the phone screen must be opened,
     *                   false if the alerts of the primary phone must be activated
     */
    private void showEnableOtpDialog(final boolean fromAlerts){
        String title = alertHelper.getString(R.string.WARNING);
        String message = alertHelper.getString(R.string.ENABLE_OTP_DIALOG_MESSAGE);
        String positiveText = alertHelper.getString(R.string.YES);
        String negativeText = alertHelper.getString(R.string.NOT_NOW);

        // Any exception while building or showing the dialog is swallowed, so the screen simply
        // stays without a dialog.
        try {
            // The callback receives the pressed button as dialogStatus; status 2 follows the
            // fromAlerts choice and status 1 only closes the dialog.
            BuzzAlertDialogFragment.newInstance(title, message, positiveText, negativeText, (dialog, dialogStatus, view) -> {
                dialog.dismissDialog();

                // button 2 confirms, button 1 declines
                if(dialogStatus == 2){
                    if(fromAlerts){
                        fragmentNavigator.navigateTo(ProfilePhoneFragment.newInstance(true, false));
                    } else {
                        startPhoneEdition();
                    }

                } else if(dialogStatus == 1){
                    dialog.dismissDialog();
                }

            }).showDialog(activity.getSupportFragmentManager(),
                    "BuzzAlertDialogFragment");
        }
        catch (Exception ignored){}
    }

    /**
     * Builds a ProfilePhoneProcess for the primary phone line with the customer's current number
     * and registers this presenter as its listener, so onPhoneChanged and onPhoneReset receive the
     * outcome. The setters run before startActivateAlerts so that the phone, the country code and
     * the operation type are in place when activation starts.
     */
    private void startPhoneEdition(){
        ProfilePhoneProcess phoneProcess = new ProfilePhoneProcess();
        phoneProcess.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE,
                ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
        phoneProcess.setPhone(sessionManager.getCustomer().getPhone());
        phoneProcess.setCountryCode2(phoneProcess.getCountryCode());
        phoneProcess.setStateListener(this);
        phoneProcess.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);
        phoneProcess.startActivateAlerts();
    }

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }

    /**
     * Call only after presenter is set; the history listener is registered before the request so
     * the answer reaches showHistory.
     */
    public void bindPresenter(){
        this.presenter.setHistoryListener(this);
        this.presenter.requestTransferHistory(true);
    }

    /**
     * Offers are read on demand through getOffers, so this callback leaves the screen unchanged.
     */
    @Override
    public void showOffers(ArrayList<BalanceTransferOffer> offers) {
        // nothing to do here
    }

    /**
     * Callback from the phone process started in startPhoneEdition. It moves that process to the
     * verification code step and opens the OTP activity with the process tag and the masked
     * primary number, waiting for a result under request code 721.
     */
    @Override
    public void onPhoneChanged(ProfilePhoneProcess phoneProcess) {
        Intent intent;

        // A null process means no verification step is started and nothing happens.
        if(phoneProcess != null){
            phoneProcess.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
            intent = new Intent(activity, ProfilePhoneEditionOTPActivity.class);
            intent.putExtra("ProfilePhoneEditionOTPActivity", phoneProcess.getTag());
            // Relies on a primary phone being present; this path starts from the dialog with
            // fromAlerts false, which onClick shows only after it has found a primary phone.
            intent.putExtra("maskedNumber", sessionManager.getCustomer().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber());

            navigator.startActivityForResult(intent, 721);
        }
    }

    /**
     * Only when the reset carries a result message and the hosting activity is the OTP edition
     * activity does it return RESULT_OK with that message and finish; otherwise nothing happens.
     */
    @Override
    public void onPhoneReset(ProfilePhoneProcess phone) {
        if(phone.getResultMessage() != null) {
            Intent intent = new Intent();
            intent.putExtra("resultMessage", phone.getResultMessage());

            if (activity instanceof ProfilePhoneEditionOTPActivity) {
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    /**
     * The received list is not used; the past status fragment gets only the process tag in its
     * arguments.
     */
    @Override
    public void showHistory(ArrayList<BalanceTransferDetails> details) {
        Bundle bundle = new Bundle();
        PastBalanceTransfersStatusFragment balanceTransferFragment = PastBalanceTransfersStatusFragment.newInstance();
        balanceTransferFragment.saveScreenId(bundle, presenter.getTag());
        balanceTransferFragment.setArguments(bundle);
        fragmentNavigator.navigateTo(balanceTransferFragment);
    }

    @Override
    public void onClick(View v) {
        // Stays false unless an OTP functionality named CONSUMER is found; a null functionality
        // list counts as not registered.
        boolean consumer = false;

        // 1. validate that the user was registered with OTP as consumer
        ArrayList<OTPFunctionalityList> functionality = sessionManager.getOtpFunctionalities();

        if(functionality != null){
            for(OTPFunctionalityList item : functionality) {
                // The match uses the string form, so it depends on toString of functionality
                // yielding exactly CONSUMER.
                if(item.functionality.toString().equals("CONSUMER")){
                    consumer = true;
                    break;
                }
            }
        }

        // 2. if the user has not registered CONSUMER and OTP is active, we require the user to activate the phone
        if (!consumer && (remoteConfig.getOtpStatus() != null && remoteConfig.getOtpStatus().isActive())) {

            // 3. check that the user has a primary phone
            if(sessionManager.getCustomer().getCustomerContactsList()!= null
                    && sessionManager.getCustomer().getCustomerContactsList().primaryPhone() != null){

                // 4. we allow the user to activate the alerts.
                if(!sessionManager.getCustomer().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
                    // The primary phone exists but its alerts are off, so the dialog is shown with
                    // fromAlerts false and confirming starts alert activation.
                    showEnableOtpDialog(false);

                } else {
                    // 5. the user has everything active, we proceed to the Balance Transfer Request
                    BalanceTransferOffer offer = (BalanceTransferOffer) v.getTag();
                    // The clicked view carries its BalanceTransferOffer as tag; it is stored on
                    // the shared process before the activity starts, and the activity receives
                    // only the process tag.
                    presenter.setSelectedOffer(offer);
                    Intent intent = new Intent(activity, BalanceTransferRequestOfferActivity.class);
                    intent.putExtra("BalanceTransferRequestOfferActivity", presenter.getTag());
                    navigator.startActivity(intent);
                }
            } else {
                // With no contacts list or no primary phone, the dialog is shown with fromAlerts
                // true and confirming opens the phone profile screen.
                showEnableOtpDialog(true);
            }
        } else {
            // Reached when the user is a CONSUMER, or when OTP status is missing or inactive; the
            // navigation is the same as in the fully verified branch.
            BalanceTransferOffer offer = (BalanceTransferOffer) v.getTag();
            presenter.setSelectedOffer(offer);
            Intent intent = new Intent(activity, BalanceTransferRequestOfferActivity.class);
            intent.putExtra("BalanceTransferRequestOfferActivity", presenter.getTag());
            navigator.startActivity(intent);
        }
    }


    @Override
    public void onViewReady() {
        super.onViewReady();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The amount shown for an offer is the process's available credit, and the description below
     * reads the account nickname.
     */
    public double getOfferAmount(){
        return presenter.getAvailableCredit();
    }

    public String getOfferDescription(){
        return presenter.getAccountNickname();
    }

    public double getCurrentBalance(){
        return presenter.getCurrentBalance();
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    public ArrayList<BalanceTransferOffer> getOffers(){
        return this.presenter.getOffers();
    }

    /**
     * Interface that activities must implement to be used in this screen
     */
    public interface BalanceTransferOffersHost extends PresenterView {


    }
}
