package com.rensatec.compassBuzz.modules.settings.presenters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.settings.AddressChangeOTPActivity;
import com.rensatec.compassBuzz.modules.settings.addresses.AddressUpdateProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess;
import com.rensatec.compassBuzz.modules.transfers.PasswordAuthActivity;

import java.util.ArrayList;

/**
 * Drives an address change: it starts the update process, sends challenges to the OTP or password
 * screens, and passes results to the view.
 */
public class AddressChangePresenter extends BasePresenter implements AddressUpdateProcess.AddressUpdateListener, ChallengeProcess.ChallengeCompletionListener, ChallengeProcess.ChallengeListener
{

    private AddressChangeView addressChangeView;
    private AddressUpdateProcess addressChangePresenter;

    private InternalConstants.ContactType contactType;
    private EditAddressSBAProcess.AddressKind addressKind;
    private InternalConstants.DeliveryType addressType;

    private AddressList currentAddress;
    private AddressList originalAddress;
    private ArrayList<AddressAccountsList> editableAccounts;
    private ArrayList<AddressAccountsList> originalAccounts;
    private EditAddressSBAProcess editPresenter;
    private boolean isDeleteScreen;
    private String sequenceNumber;
    private String[] adobePageHierarchy;
    private boolean inProgress;

    @Override
    protected void injectComponents(Visitor visitor)
    {
        visitor.visit(this);
    }

    /**
     *
     * Injects into the sub-class of a BasePresenter the ActivityComponent, PresenterView, and the variables that belong to Android.
     *
     * @param activityComponent the Component to be inherited by the BasePresenter
     * @param bundle the data received to this class
     * @param view the layout associated to this class. Used to access the interface to the UI.
     * @param isDeleteScreen flag to indicate that the screen deletes or replaces the mailing address
     */
    public AddressChangePresenter(ActivityComponent activityComponent, Bundle bundle, AddressChangeView view,boolean isDeleteScreen)
    {
        super(activityComponent, view);
        this.isDeleteScreen = isDeleteScreen;
        String addressEditPresenterId = bundle.getString("EDIT_ADDRESS_SBA_PROCESS_ID");

        //Get previously made edits and data from EditAddressfragment
        if (addressEditPresenterId!= null)
        {
            // Takes the edited and original addresses and the accounts from the edit process that
            // created this screen.
            editPresenter = (EditAddressSBAProcess) sessionManager.getProcess(addressEditPresenterId);
            if (editPresenter != null)
            {
                currentAddress = editPresenter.getEditedAddress();
                originalAccounts = editPresenter.getAccountsList();
                addressKind = editPresenter.getAddressKind();
                originalAddress = editPresenter.getOriginalAddress();
            }
        }
        if(currentAddress == null)
        {
            if(originalAddress != null)
            {
                // With no edits, the original address is submitted as it is.
                currentAddress = originalAddress;
            }
        }
        //Assign the rest of the values from EditAddressFragment
        if(currentAddress != null)
        {
            sequenceNumber = currentAddress.getSequenceNumber();
            contactType = currentAddress.getContactType();
            if (currentAddress.isHomeAddress())
            {
                // A home address is always sent as type M, whatever type it carries.
                addressType= InternalConstants.DeliveryType.M;
            }
            else
            {
                addressType = currentAddress.getAddressType();
            }

            if(addressType == InternalConstants.DeliveryType.UNKNOWN)
            {
                // UNKNOWN is passed on as null rather than as a type.
                addressType = null;
            }
        }

        this.addressChangeView = view;
        this.adobePageHierarchy = new String[]{"settings", "manage address", (isDeleteScreen?"delete/replace mailing address":"add/update address")};
    }

    /**
     * Invoked by the {@link ChallengeProcess.ChallengeCompletionListener}. Starts a new Activity with the intent of OTP
     */
    @Override
    public void onComplete2() {
        if (addressChangePresenter != null) {
            Intent otpScreen = new Intent(activity, AddressChangeOTPActivity.class);
            otpScreen.putExtra("AddressChangeOTPActivity", addressChangePresenter.getTag());
            otpScreen.putExtra("isDeleteAddressScreen", isDeleteScreen);
            otpScreen.putExtra("adobePreviousPage", adobePageHierarchy);
            // Request code 123 marks a return from the OTP screen, and 124 marks a return from the
            // password screen.
            navigator.startActivityForResult(otpScreen, 123);
        }
    }

    /**
     *
     * Called by {@link ChallengeProcess.ChallengeListener}; clears the in-progress flag.
     *
     * @param nextProcess value passed by the challenge process
     */
    @Override
    public void onMessage(String nextProcess) { inProgress = false; }

    @Override
    public void onResume()
    {
        inProgress = false;
        addressChangeView.refresh();
    }

    /**
     *
     * Called by {@link AddressUpdateProcess.AddressUpdateListener} to indicate that the address update operation was a success.
     * Parses and sends the response data to the view
     *
     * @param accounts List of accounts linked to the address
     * @param message Server response message
     * @param a4b additional response value passed to the view
     * @param hasAccountsToEdit Flag to tell the view if there are any editable accounts to deal with
     */
    @Override
    public void onUpdateSuccess(ArrayList<AddressAccountsList> accounts, String message, String a4b, boolean hasAccountsToEdit) {
        this.inProgress = false;
        // Needs the edit process to have supplied an original address. Otherwise this throws.
        if (this.originalAddress.isCrcAddress()) {
            this.editableAccounts = this.markCreditCardAccounts(accounts);
        } else {
            this.editableAccounts = accounts;
        }
        if (this.addressChangeView != null) {
            this.addressChangeView.onAddressChanged(this.editableAccounts, message,a4b, hasAccountsToEdit);
        }

    }

    /**
     *
     * Handles the authentication challenge by starting a {@link PasswordAuthActivity}
     */
    @Override
    public void onAuthRequired()
    {
        this.inProgress = false;
        if (this.addressChangePresenter != null) {
            Intent authScreen = new Intent(activity, PasswordAuthActivity.class);
            authScreen.putExtra("isChangeAddress", true);
            authScreen.putExtra("isDeleteAddressScreen", isDeleteScreen);
            authScreen.putExtra("PasswordAuthActivity", this.addressChangePresenter.getTag());
            authScreen.putExtra("adobePreviousPage", this.adobePageHierarchy);
            navigator.startActivityForResult(authScreen, 124);
        }
    }
    /**
     *
     * Called by {@link AddressUpdateProcess.AddressUpdateListener} to indicate that the address update operation was a success but that it could not update some accounts.
     * Parses and sends the response data to the view
     * @param accounts {@link java.util.ArrayList<AddressAccountsList>} List of accounts linked to the address
     * @param message Server response message
     * @param a4b additional response value passed to the view
     */
    @Override
    public void onUpdateError(ArrayList<AddressAccountsList> accounts, String message, String a4b)
    {
        this.inProgress = false;
        if (this.originalAddress.isCrcAddress()) {
            this.editableAccounts = this.markCreditCardAccounts(accounts);
        } else {
            this.editableAccounts = accounts;
        }
        if (this.addressChangeView != null) {
            this.addressChangeView.onAddressChanged(this.editableAccounts, message,a4b,false);
        }

    }

    /**
     *
     * Marks the credit card accounts of a list, copying the address type from the matching original account
     *
     * @param accounts {@link java.util.ArrayList<AddressAccountsList>} list of accounts to be parsed
     * @return the same list, updated in place
     */
    public ArrayList<AddressAccountsList> markCreditCardAccounts(ArrayList<AddressAccountsList> accounts) {
        // Changes the given list in place. A credit card account, whose sequence starts with "C",
        // takes the address type of the original account with the same key and sequence. Throws if
        // the original accounts are null.
        for (AddressAccountsList anAccountsList : accounts) {
            if (anAccountsList.getSequenceNumber().startsWith("C")) {
                for (AddressAccountsList anOriginalAccountsList : originalAccounts) {
                    if ((anAccountsList.getAccountKey().equalsIgnoreCase(anOriginalAccountsList.getAccountKey())) && (anAccountsList.getSequenceNumber().equalsIgnoreCase(anOriginalAccountsList.getSequenceNumber()))) {
                        anAccountsList.setAddressType(anOriginalAccountsList.getAddressType());
                        anAccountsList.setAccountType("CREDIT_CARD");
                    }
                }
            }
        }
        return accounts;
    }
    public AddressUpdateProcess getAddressChangePresenter() {
        return addressChangePresenter;
    }

    public interface AddressChangeView extends PresenterView {

        void onAddressChanged(ArrayList<AddressAccountsList> editableAccounts, String responseStatus,String a4b, boolean hasAccountsToEdit);

    }

    @Override
    public void onCancel() {

    }

    /**
     *
     * Saves and sends a bitmap file for email sending
     * @param bitmap the {@link Bitmap} object to be send
     * @param recipient the text appended to the subject and used as the file name
     */
    public void sendEmailWithPdf(Bitmap bitmap, String recipient) {
        String email = sessionManager.getUser().getEmail();
        Intent emailer = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        // The recipient text is also used as the attachment file name, with ".pdf" added.
        emailer.putExtra(Intent.EXTRA_SUBJECT, getStringRes(R.string.MAKE_A_TRANSFER_SUBJECT_EMAIL) + " " + recipient);
        emailer.putExtra(Intent.EXTRA_TEXT, getStringRes(R.string.MAKE_A_TRANSFER_BODY_EMAIL));
        emailer.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(BitmapUtils.saveBitmapToFile(bitmap, recipient + ".pdf")));
        try {
            // The chooser opens only if some app can handle mailto. Launch failures are ignored.
            if (emailer.resolveActivity(activity.getPackageManager()) != null) {
                navigator.startActivity(Intent.createChooser(emailer, ""));
            }
        } catch (Exception ignored) {
        }
    }

    public void shareBitmap(Bitmap canvasBitmap, String title) {
        sendEmailWithPdf(canvasBitmap, title);
    }

    /**
     *
     * Starts the address update with all edits made in the client
     */
    public void initPresenter()
    {
        // The inProgress flag stops a second submit until a listener callback or onResume clears
        // it.
        if (!inProgress)
        {
            inProgress = true;
            addressChangePresenter = new AddressUpdateProcess();
            addressChangePresenter.setCompletionListener(this);
            addressChangePresenter.setChallengeListener(this);
            addressChangePresenter.setUpdateListener(this);
            // Registered so that the security-code screen finds it by its tag.
            addressChangePresenter.onResume2();
            // start is called before init, and this order is kept.
            addressChangePresenter.start();
            addressChangePresenter.init(addressKind,addressType,contactType,currentAddress, originalAccounts, sequenceNumber);
        }
    }

    /**
     *
     * Replaces the current {@link AddressList}
     *
     * @param address the address list to be set as the current.
     */
    public void setCurrentAddress(AddressList address)
    {
        if(address!=null)
        {
            currentAddress = address;
            if(editPresenter!=null)
            {
                AddressList origAddress = editPresenter.getOriginalAddress();
                if(origAddress!=null)
                {
                    // Replacing an existing address forces mailing type M and type V, and reuses
                    // the original's sequence number.
                    addressType = InternalConstants.DeliveryType.M;
                    sequenceNumber = origAddress.getSequenceNumber();
                    contactType = InternalConstants.ContactType.V;
                }
            }
        }
    }
}
