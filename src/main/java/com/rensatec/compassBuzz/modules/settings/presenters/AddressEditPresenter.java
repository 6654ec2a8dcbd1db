/*
 * Runs the address-change flow for a settings screen. beginEdit records which old address is being
 * replaced, then loads the account list and opens the edit screen with it. deleteAddress first
 * fetches address options. When those finish, it reloads the address list and tells the view the
 * addresses changed, whether that reload succeeded or failed. beginEdit sets oldSequenceNumber and
 * deleteOldAddress, and the account-list load and its callback read them later, so beginEdit has
 * to run before fetchAddresses.
 */
package com.rensatec.compassBuzz.modules.settings.presenters;

import android.content.Intent;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.settings.EditAddressActivity;
import com.rensatec.compassBuzz.modules.settings.EditAddressConfirmationActivity;
import com.rensatec.compassBuzz.modules.settings.GetAddressInteractor;
import com.rensatec.compassBuzz.modules.settings.GetAddressOptionsInteractor;
import com.rensatec.compassBuzz.modules.settings.addresses.AddressAccountListProcess;

import java.util.ArrayList;

public class AddressEditPresenter extends BasePresenter implements AddressAccountListProcess.AddressAccountListListener,
        GetAddressInteractor.OnAddressSavedListener, GetAddressOptionsInteractor.OnOptionsFinishedListener  {


    public interface AddressEditView extends PresenterView{
        void onAddressesUpdated();

    }



    private AddressAccountListProcess addressEditor;

    /**
     * Sequence number of the address being replaced. Only beginEdit sets it, so it is null until
     * beginEdit runs; it is passed to the account-list load and forwarded to the edit screen.
     */
    private String oldSequenceNumber;

    private boolean deleteOldAddress;


    private AddressEditView addressEditView;

    public AddressEditPresenter(ActivityComponent application, AddressEditView presenterView, AddressList oldAdd){
        super(application, presenterView);

        this.addressEditView = presenterView;

    }

    @Override
    protected void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }


    @Override
    public void onResume() {
        addressEditView.refresh();
    }

    /**
     * Builds a new process on every call rather than reusing one. The listener is attached before
     * loadAccountList so that the result callback reaches this presenter.
     */
    private void fetchAddresses(boolean preferLocal){
        addressEditor = new AddressAccountListProcess();
        addressEditor.onResume2();

        addressEditor.setAccountListListener(this);
        addressEditor.loadAccountList(oldSequenceNumber, preferLocal, deleteOldAddress);
    }


    @Override
    public void onAddressAccountsLoaded(boolean sameAddress, ArrayList<AddressAccountsList> addresses) {
        // A null list means there is nothing to show, so no screen is opened.
        if (addresses != null) {

            Intent editAddressIntent = new Intent(activity, EditAddressActivity.class);

            editAddressIntent.putExtra("OLD_ADDRESS_SEQUENCE_NUMBER", oldSequenceNumber);
            editAddressIntent.putExtra("addressAccountList", addresses);


            // Launched for a result under request code 10, which differs from the 1234 that
            // openConfirmation uses.
            navigator.startActivityForResult(editAddressIntent, 10);
        }
    }



    @Override
    public void onOptionsFinished() {
        loadAddressList();
    }


    public void deleteAddress(){
        // The loading indicator stays up until onSaved, which is reached after the options finish
        // and the address list has been reloaded.
        progressIndicatorHelper.showLoading();
        GetAddressOptionsInteractor optionsLoader = new GetAddressOptionsInteractor();
        optionsLoader.setOptionsFinishedListener(this);
        optionsLoader.fetchAddressOptions(new GetAddressOptionsInteractor.OnOptionsLoadedListener() {
            @Override
            public void onOptionsLoaded(InternalConstants.EnrollmentBlockReason blockReason) {
            }

            @Override
            public void onError(String errorMsg) {
                alertHelper.showError(errorMsg);
            }
        }, true);
    }


    @Override
    public void onSaved() {
        progressIndicatorHelper.hideLoading();
        addressEditView.onAddressesUpdated();
    }


    public void beginEdit(String oldSequenceNumber, boolean deleteOldAddress){
        this.oldSequenceNumber = oldSequenceNumber;
        this.deleteOldAddress = deleteOldAddress;
        fetchAddresses(true);
    }

    public void loadAddressList(){
        progressIndicatorHelper.showLoading();
        GetAddressInteractor addressInteractor = new GetAddressInteractor();
        addressInteractor.setSaveListener(this);
        // Both outcomes call onSaved, so loading is hidden and the view is notified even when the
        // fetch fails. The loaded result itself is not kept.
        addressInteractor.fetchAddress(new GetAddressInteractor.OnAddressLoadedListener() {
            @Override
            public void onAddressLoaded(AddressList result) {
                onSaved();
            }

            @Override
            public void onError(String errorMsg) {
                onSaved();
            }
        }, true);
    }

    public void openConfirmation(String oldSeqId){
        Intent confirmationIntent = new Intent(activity, EditAddressConfirmationActivity.class);
        // Always asks the confirmation screen to delete the old address, regardless of the
        // deleteOldAddress field.
        confirmationIntent.putExtra("DELETE_OLD_ADDRESS", true);
        confirmationIntent.putExtra("OLD_ADDRESS_SEQUENCE_NUMBER", oldSeqId);
        navigator.startActivityForResult(confirmationIntent, 1234);
    }

}
