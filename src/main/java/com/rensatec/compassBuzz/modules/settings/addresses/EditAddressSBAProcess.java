/*
 * Drives a two-step form for adding or editing a postal address. The first step is an address
 * subprocess and the second is an account selection subprocess, and buildItems returns them in
 * that order. checkAllValid ties them together: it copies identity fields from the original
 * address onto the edited one and moves step from ENTERING_ADDRESS to CHOOSING_ACCOUNT. It then
 * either starts a USPS search or, when verified is set, opens account selection directly. The
 * search reply and the follow-up alert decide whether the user goes back to the address or
 * continues, and the verified flag carries that decision between these calls.
 */
package com.rensatec.compassBuzz.modules.settings.addresses;

import android.view.View;
import android.widget.RelativeLayout;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.addresses.USPSSearchResults;
import com.rensatec.compassBuzz.modules.settings.operations.UspsAddressSearchOperation;
import com.rensatec.compassBuzz.modules.settings.subprocesses.AccountSelectionStep;
import com.rensatec.compassBuzz.modules.settings.subprocesses.AddressSubprocess;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

/**
 * Proceso de edici&oacute;n de direcciones para SBA
 */

public class EditAddressSBAProcess extends OtpProcess {

    /**
     * Handed to the address subprocess when it is built, so it must be set before
     * getAddressProcess first runs.
     */
    public enum EditMode {
        ADD_NEW, EDIT_HOME, EDIT_ALTERNATE
    }

    public enum EditAddressStep {
        ENTERING_ADDRESS, CHOOSING_ACCOUNT, FINISHED
    }

    public enum AddressKind {
        A, M, D, UNKNOWN
    }

    /**
     * onAddressConfirmed is only called when a listener is set, while onAddressSearchResult is
     * called without that check.
     */
    public interface AddressSearchCallback {
        void onAddressConfirmed();

        void onAddressSearchResult(boolean verified, ArrayList<AddressList> uspsResults, AddressList adressEdited);
    }

    private AddressSearchCallback searchCallback;

    private RelativeLayout addressLayout;
    private AddressSubprocess addressProcess;
    private AccountSelectionStep accountsProcess;

    private AddressKind addressKind;

    private GenericDropdownOperation statesOperation;
    private ArrayList<AddressAccountsList> accounts;
    private ArrayList<AddressList> uspsResults;
    private EditMode editMode;

    private AddressList editedAddress;
    private AddressList originalAddress;

    private ArrayList<AddressAccountsList> accountsList = new ArrayList<>();

    private EditAddressStep step;
    /**
     * When true, the next valid pass of checkAllValid in ENTERING_ADDRESS skips the USPS search
     * and opens account selection. An error-free search reply sets it, and it is cleared once
     * acted on.
     */
    private boolean verified;

    public EditAddressSBAProcess() {
        super();
        setTag("EditAddressSBAProcess-" + System.currentTimeMillis());

        // The states list is fetched only when the session has none, so later instances reuse it.
        // The reply is stored by the GenericDropdownSBAOperation case of notificationPosted.
        if (sessionManager.getMilitaryStatesList() == null || sessionManager.getMilitaryStatesList().size() == 0) {
            loadStates();
        }
        step = EditAddressStep.ENTERING_ADDRESS;

    }

    /**
     * Handles the buttons of the alert built in showUspsError.
     */
    private void onAlertChoice(BaseBuzzDialogFragment fragment, int position, View view) {
        // 2: go back and update the address, 1: continue with the address as entered
        switch (position) {
            case 2:
                analyticsTracker.trackInternalLink("update", "settings:manage address:add/update address:unable to locate address");
                fragment.dismissDialog();


                // Revalidates the form, then rewinds the step to ENTERING_ADDRESS with verified
                // false, so the next valid checkAllValid pass sends the address to USPS again.
                addressProcess.isFormValid();
                setStep(EditAddressStep.ENTERING_ADDRESS);
                setVerified(false);

                break;
            case 1:
                analyticsTracker.trackInternalLink("continue", "settings:manage address:add/update address:unable to locate address");
                fragment.dismissDialog();

                // Accepts the unverified address as entered: account selection opens with no
                // further search.
                notifyItemSelected(accountsProcess);
                setVerified(false);
                break;

        }

    }

    private void loadStates() {

        statesOperation = new GenericDropdownOperation(app, "US_STATES_MIL");
        executeOperation(statesOperation);

    }

    /**
     * Clears the per-edit state, including both subprocesses, the layout and the callback. The
     * getters rebuild the subprocesses lazily, and the caller must set edit mode, kind, addresses
     * and callback again.
     */
    @Override
    public void startProcess() {
        editedAddress = null;
        originalAddress = null;
        accountsList = null;
        editMode = null;
        step = null;
        addressKind = null;

        addressLayout = null;

        addressProcess = null;
        accountsProcess = null;
        searchCallback = null;

    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject2(this);
    }

    @Override
    public boolean checkAllValid() {

        boolean allGood = super.checkAllValid();

        // The address is re-read from the form on every call, so edits made since the last pass
        // are picked up.
        editedAddress = addressProcess.getAddress();
        if (editedAddress != null) {
            String sequence = null;
            // For a new address the contact type is null for kind A and V for any other kind,
            // including a null kind. When an original address exists, its sequence number, contact
            // type and accounts replace these defaults. Example: kind M with no original gives
            // sequence null, contact type V and accounts null.
            InternalConstants.ContactType contactType = (addressKind == AddressKind.A) ? null : InternalConstants.ContactType.V;
            ArrayList<AddressAccountsList> addressAccounts = null;
            if (originalAddress != null) {
                sequence = originalAddress.getSequenceNumber();
                contactType = originalAddress.getContactType();
                addressAccounts = originalAddress.getAccountsList();
            }
            editedAddress.setSequenceNumber(sequence);
            editedAddress.setContactType(contactType);
            editedAddress.setAccountsList(addressAccounts);
        }


        ArrayList<AddressAccountsList> selectedAccounts = accountsProcess.getAccounts();
        accountsList = selectedAccounts;
        // The first valid pass ends the address step. A later valid pass with at least one
        // selected account confirms both subprocesses and notifies the listener.
        if (allGood) { // validacion en blanco

            if (step == EditAddressStep.ENTERING_ADDRESS) {
                // The step moves to CHOOSING_ACCOUNT before any search reply arrives, so the next
                // valid pass is judged as the account step.
                step = EditAddressStep.CHOOSING_ACCOUNT;


                if (verified) {
                    addressProcess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                    accountsProcess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                    notifyItemSelected(accountsProcess);
                    setVerified(false);
                } else {
                    // Without a prior verification the address goes to USPS, and
                    // notificationPosted handles the outcome.
                    searchAddressUsps(editedAddress);
                }


            } else if (searchCallback != null && editedAddress != null && selectedAccounts.size() > 0) {
                addressProcess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                accountsProcess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                searchCallback.onAddressConfirmed();
            }


        } else {
            // An empty message means no alert is shown. In ENTERING_ADDRESS with an address but no
            // account picked, the code advances to account selection without a message.
            String errorString = "";

            if (step == EditAddressStep.ENTERING_ADDRESS) {
                if (editedAddress == null) {
                    errorString = addressProcess.description;
                } else {

                    if (selectedAccounts.size() == 0) {
                        step = EditAddressStep.CHOOSING_ACCOUNT;
                        accountsProcess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);

                    }
                }

            } else if (step == EditAddressStep.CHOOSING_ACCOUNT) {

                if (editedAddress == null) {
                    errorString = addressProcess.description;
                } else {
                    if (selectedAccounts.size() == 0) {
                        errorString = accountsProcess.description;
                    }

                }
            }

            // The message goes into addressLayout when one was supplied, otherwise into a general
            // error alert. Afterwards only the address subprocess description is reset; the
            // accounts description is left as it is.
            if (!StringUtils.isEmpty(errorString)) {
                if (addressLayout != null) {
                    alertHelper.showErrorInLayout(errorString, addressLayout);
                } else {
                    alertHelper.showError(errorString);
                }
                addressProcess.description = "";
            }


        }


        return allGood;
    }

    /**
     * Built once and left IDLE, so only the address subprocess starts active.
     */
    public AccountSelectionStep getAccountsProcess() {

        if (accountsProcess == null) {
            accountsProcess = new AccountSelectionStep(getString(R.string.SETTINGS_EDIT_ADDRESS_SELECT_ACCOUNTS_HEADER), false, this);
            accountsProcess.setState(InputUnitSubprocess.SubprocessState.IDLE);
        }

        return accountsProcess;
    }

    /**
     * Uses editMode as it stands on the first call; a later setEditMode does not reach a
     * subprocess that already exists.
     */
    public AddressSubprocess getAddressProcess() {
        if (addressProcess == null) {
            addressProcess = new AddressSubprocess(getString(R.string.SETTINGS_EDIT_ADDRESS_PROCESS_HEADER), false, this, editMode);
            addressProcess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
        }

        return addressProcess;
    }

    @Override
    public ArrayList<InputUnitSubprocess> buildItems() {

        ArrayList<InputUnitSubprocess> items = new ArrayList<>();

        items.add(getAddressProcess());
        items.add(getAccountsProcess());

        return items;
    }

    public ArrayList<AddressAccountsList> getAccounts() {
        return accounts;
    }

    public AddressKind getAddressKind() {
        return addressKind;
    }

    public EditMode getEditMode() {
        return editMode;
    }

    public AddressList getEditedAddress() {
        return editedAddress;
    }

    public AddressList getOriginalAddress() {
        return originalAddress;
    }

    public EditAddressStep getStep() {
        return step;
    }

    public ArrayList<AddressAccountsList> getAccountsList() {
        return accountsList;
    }

    /**
     * Refills the form from editedAddress and revalidates, which can advance the step or start
     * another USPS search. It does nothing before the address subprocess exists.
     */
    public void refreshAddressProcess() {
        if (addressProcess != null) {
            addressProcess.fillFormWithAddress(editedAddress);
            checkAllValid();
        }
    }

    public void setAccounts(ArrayList<AddressAccountsList> accounts) {
        this.accounts = accounts;
    }

    public void setAddressKind(AddressKind addressKind) {
        this.addressKind = addressKind;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Puts both subprocesses back to their starting states, address active and accounts idle; both
     * must already be built.
     */
    public void showAccountSelection() {
        addressProcess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
        accountsProcess.setState(InputUnitSubprocess.SubprocessState.IDLE);

    }


    public void setAddressLayout(RelativeLayout addressLayout) {
        this.addressLayout = addressLayout;
    }

    public void setSearchCallback(AddressSearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    public void setEditMode(EditMode editMode) {
        this.editMode = editMode;
    }

    public void setEditedAddress(AddressList editedAddress) {
        this.editedAddress = editedAddress;
    }

    public void setOriginalAddress(AddressList originalAddress) {
        this.originalAddress = originalAddress;
    }

    public void setStep(EditAddressStep step) {
        this.step = step;
    }

    public void setAccountsList(ArrayList<AddressAccountsList> accountsList) {
        this.accountsList = accountsList;
    }

    /**
     * errorString is the USPS verify level passed from notificationPosted and becomes the alert
     * body. Any exception while showing the dialog is swallowed, and then no alert appears.
     */
    public void showUspsError(String errorString) {

        analyticsTracker.addSection("settings", "manage address", "add/update address", "unable to locate address");
        analyticsTracker.trackInformation(null);


        String titleString = app.getString(R.string.WARNING);
        String negativeButton = app.getString(R.string.UPDATE);
        String positiveButton = app.getString(R.string.CONTINUE);

        try {
            BuzzAlertDialogFragment.newInstance(titleString,
                    errorString,
                    negativeButton,
                    positiveButton,
                    (fragment, position, view) -> onAlertChoice(fragment, position, view))
                    .showDialog(app.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");

        } catch (Exception ex) {
        }
    }

    /**
     * Requires a listener; it reports an unverified result with no suggestions and no edited
     * address.
     */
    public void notifyCallbackNotVerified() {
        searchCallback.onAddressSearchResult(false, null, null);
    }

    public void searchAddressUsps(AddressList address) {

        executeOperation(new UspsAddressSearchOperation(app, address));
    }

    @Override
    public String notificationPosted(String operationName, Object response) {
        // The base class maps the notification to the operation id used to pick a case below. This
        // method returns null whichever case runs.
        String operationId = super.notificationPosted(operationName, response);

        JSONParser parser = JSONParserResponse.getJSONParser(response);

        switch (operationId) {

            case "UspsSearchAddressOperation":

                // The parsed response is the search operation object itself, so its verify level
                // and results are read from it directly.
                UspsAddressSearchOperation search = (UspsAddressSearchOperation) parser;


                if (!search.hasError()) {
                    // Any error-free reply first sets verified, and the verify level then picks
                    // one of three outcomes.
                    verified = true;
                    uspsResults = new ArrayList<>();
                    // A level equal to Verified, ignoring case, opens account selection and clears
                    // the flag. Any other non-null level reopens the address and shows that level
                    // text in the alert, leaving verified true until a button is chosen. A null
                    // level turns each returned match into an AddressList and hands them to the
                    // listener with the edited address.
                    if (search.getVerifyLevel() != null && search.getVerifyLevel().equalsIgnoreCase("Verified")) {
                        notifyItemSelected(accountsProcess);
                        setVerified(false);
                    } else if (search.getVerifyLevel() != null && !search.getVerifyLevel().equalsIgnoreCase("Verified")) {
                        notifyItemSelected(addressProcess);
                        showUspsError(search.getVerifyLevel());
                    } else {


                        for (USPSSearchResults result : search.getResults()) {
                            AddressList uspsAddress = new AddressList(result.getAddressLine1(), result.getAddressLine2(), result.getCity(), result.getState(), result.getZipCode5(), result.getZipCode4());
                            uspsResults.add(uspsAddress);


                        }

                        searchCallback.onAddressSearchResult(true, uspsResults, editedAddress);
                    }

                } else {
                    // A failed search clears verified, switches the address subprocess to manual
                    // entry and shows the server message.
                    verified = false;
                    addressProcess.enterAddressManually();
                    alertHelper.showError(search.getErrorMessage());

                }


                break;


            case "GenericDropdownSBAOperation":
                // Stored in the session so the constructor check skips the fetch next time; an
                // error leaves the session list untouched.
                statesOperation = (GenericDropdownOperation) parser;
                if (!statesOperation.hasError()) {
                    sessionManager.setMilitaryStatesList(statesOperation.getMilitaryStatesList());
                }
                break;

        }


        return null;

    }
}
