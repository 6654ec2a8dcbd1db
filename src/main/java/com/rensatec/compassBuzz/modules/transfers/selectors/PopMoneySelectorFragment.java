/*
 * Shows a PopMoney destination picker whose rows come from a shared MakeDomesticTransferProcess,
 * looked up in the session manager through this fragment's arguments. The list has a recents
 * header with its contacts, an optional show-more row, and a phone-contacts header with its
 * contacts. Tapping a phone contact with one token, picking a token in
 * PopMoneyTokenSelectorFragment, or pressing the add button opens AddDestinationActivity with a
 * new POPMONEY AddDestinationProcess. Each of these paths first passes an OTP gate. When the gate
 * applies, a missing primary phone or one without alerts shows a dialog instead, which leads
 * either to phone alert activation through ProfilePhoneProcess or to ProfilePhoneFragment. Tapping
 * a contact that is not in the loaded list hands its first token to the ContactTokenListener and
 * finishes the activity.
 */
package com.rensatec.compassBuzz.modules.transfers.selectors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.items.HeaderSubHomeItem;
import com.rensatec.compassBuzz.commons.ui.items.PopMoneyContactItem;
import com.rensatec.compassBuzz.commons.ui.items.PopMoneyShowAllItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContact;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContactToken;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.transfers.AddDestinationActivity;
import com.rensatec.compassBuzz.modules.transfers.process.AddDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.PopMoneyContactsListProcess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField;

import java.util.ArrayList;

/**
 * A fragment representing an extensible list of Pop Money contacts.
 *
 */
public class PopMoneySelectorFragment extends BaseFragment implements PopMoneyContactsListProcess.ContactsChangeListener, PopMoneyTokenSelectorFragment.TokenSelectionListener, ProfilePhoneProcess.PhoneStateListener {
    // Constants ------------------------------------------------------------------------------------------------------
    private static final Integer HEADER_RECENTS = 124;
    /**
     * The header and show-more markers are boxed Integer constants, and these same objects are
     * added to the adapter. This lets bindView and onItemClick recognise them with == by identity.
     */
    private static final Integer HEADER_PHONE_CONTACTS = 129;
    private static final Integer SHOW_MORE_ITEM = 130;

    /**
     * These three views are assigned by PopMoneySelectorFragment_ViewBinding. It also routes list
     * taps to onItemClick and button taps to onClick.
     */
    @BindView(R.id.listView)
    protected ListView listView;
    @BindView(R.id.buttonAddLinearLayout)
    protected LinearLayout buttonAddLinearLayout;
    @BindView(R.id.addDestinationAccountButton)
    protected CustomButton buttonAddDestination;


    // Instance variables ---------------------------------------------------------------------------------------------
    private MakeDomesticTransferProcess transferSession;
    /**
     * Created in onViewCreated. setLoading uses it without a check, so contact-change callbacks
     * must not arrive before the view exists.
     */
    private PopMoneySelectorFragment.ContactsAdapter adapter;

    /**
     * Set only by the prefix checks in onItemClick and onTokenSelected, and never cleared. A
     * number that matches none of the three prefixes therefore reuses the code left by an earlier
     * selection, or null if there was none.
     */
    private String countryCode;

    /**
     * Receives the first token of a tapped contact that is not in the loaded list. onItemClick
     * calls it with no null check, so setTokenListener must have been called before such a tap.
     */
    private ContactTokenListener tokenListener;

    // Public methods -------------------------------------------------------------------------------------------------
    public static PopMoneySelectorFragment newInstance() {
        return new PopMoneySelectorFragment();
    }

    /**
     * Builds a ProfilePhoneProcess for the customer's primary phone number and copies the
     * process's own country code into its second country-code slot. It registers this fragment as
     * the process's state listener and starts alert activation. The process tag later travels to
     * the OTP screen in onPhoneChanged.
     */
    private void startPhoneVerification() {
        ProfilePhoneProcess profilePhoneProcess = new ProfilePhoneProcess();
        profilePhoneProcess.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
        String primaryPhoneNumber = sessionManager.getCustomer().getPhone();
        profilePhoneProcess.setPhone(primaryPhoneNumber);
        profilePhoneProcess.setCountryCode2(profilePhoneProcess.getCountryCode());
        profilePhoneProcess.setStateListener(this);
        profilePhoneProcess.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);
        profilePhoneProcess.startActivateAlerts();
    }

    /**
     * The button callback captures missingPhone to choose what follows. It is true when the
     * customer has no contacts list or no primary phone, and false when a primary phone exists but
     * its alerts are off.
     */
    private void showEnableOtpDialog( boolean missingPhone) {
        String message = application.getString(R.string.ENABLE_OTP_DIALOG_MESSAGE);
        String okButtonText = application.getString(R.string.YES);
        String cancelButtonText = application.getString(R.string.NOT_NOW);
        try {
            BuzzAlertDialogFragment dialog = BuzzAlertDialogFragment.newInstance(
                    "",
                    message,
                    okButtonText,
                    cancelButtonText,
                    (alertDialog, buttonId, buttonView) -> onOtpDialogResult(missingPhone, alertDialog, buttonId, buttonView));
            dialog.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {}
    }

    /**
     * Button id 2 goes ahead: with a phone on file it starts alert activation, and without one it
     * pushes ProfilePhoneFragment. Button id 1 dismisses again, and any other id does nothing
     * beyond the first dismissal.
     */
    private void onOtpDialogResult( boolean missingPhone, BaseBuzzDialogFragment dialog, int buttonId, View btn) {
        dialog.dismissDialog();
        if (buttonId == 2 && !missingPhone) {
            startPhoneVerification();
        } else if (buttonId == 2){
            fragmentNavigator.addFragment(ProfilePhoneFragment.newInstance(true, false));
        }else if (buttonId == 1){
            dialog.dismissDialog();
        }
    }

    public void setTokenListener(ContactTokenListener listener) {
        this.tokenListener = listener;
    }


    /**
     * Moves the process to the verification-code step and opens ProfilePhoneEditionOTPActivity
     * with the process tag and the masked primary phone. Reading that phone expects the customer's
     * contacts list and primary phone to be non-null. Request code 721 is what onActivityResult
     * matches to show the success message. A null process is ignored.
     */
    @Override
    public void onPhoneChanged(ProfilePhoneProcess phoneProcess) {
        if (phoneProcess != null) {
            phoneProcess.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);

            Intent intent = new Intent(activity, ProfilePhoneEditionOTPActivity.class);
            intent.putExtra("ProfilePhoneEditionOTPActivity", phoneProcess.getTag());
            String maskedNumber = sessionManager.getCustomer().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber();
            intent.putExtra("maskedNumber", maskedNumber);
            navigator.startForResult(intent, 721);
        }
    }

    /**
     * A change notice rebuilds the rows and redraws the list, because setLoading(true) both
     * repopulates and notifies the adapter.
     */
    @Override
    public void onChanged() {
        setLoading(true);
    }

    /**
     * If the process has no result message, nothing happens.
     */
    @Override
    public void onPhoneReset(ProfilePhoneProcess phoneProcess) {
        if (phoneProcess.getResultMessage() != null) {
            Intent intentResult = new Intent();
            intentResult.putExtra("resultMessage", phoneProcess.getResultMessage());
            // Finishes only when hosted by ProfilePhoneEditionOTPActivity, returning intentResult.
            if (activity instanceof ProfilePhoneEditionOTPActivity) {
                activity.setResult(Activity.RESULT_OK, intentResult);
                activity.finish();
            }
        }

    }

    /**
     * Rebuilds every row on each call. The recents header always comes first; the other rows are
     * added only when loaded contacts exist. Example: 2 visible and 5 loaded contacts, not
     * expanded, give 1+2+1+1+5 = 10 rows. With no loaded contacts only the recents header remains.
     * The flag only decides whether the ListView is told to redraw.
     */
    @Override
    public void setLoading(boolean isLoading) {
        adapter.clear2();
        adapter.addItem(HEADER_RECENTS);
        if (transferSession != null && transferSession.getPopMoneyContactsProcess() != null && transferSession.getPopMoneyContactsProcess().getLoadedContacts() != null) {
            adapter.addAll(transferSession.getPopMoneyContactsProcess().getVisibleContacts());
            if (!transferSession.getPopMoneyContactsProcess().isExpanded()) {
                adapter.addItem(SHOW_MORE_ITEM);
            }
            adapter.addItem(HEADER_PHONE_CONTACTS);
            adapter.addAll(transferSession.getPopMoneyContactsProcess().getLoadedContacts());
        }
        if (isLoading) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.TRANSFERS;
    }

    /**
     * Handles only the phone verification result, code 721 from onPhoneChanged. Every other
     * request code goes to super alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 721 && resultCode == Activity.RESULT_OK) {
            alertHelper.showMessage(application.getString(R.string.SETTINGS_PHONE_SUCCESS));
        }
    }

    /**
     * Opens the blank add-destination form, after the same gate used by contact taps. The phone
     * checks run only when no OTP functionality is "PPT" and the remote-config session exists and
     * is active. In that case a missing contacts list or primary phone shows the dialog with true,
     * and disabled alerts show it with false.
     */
    @OnClick(R.id.addDestinationAccountButton)
    protected void onClick() {
        // PopMoney listed as an OTP functionality skips the phone checks
        boolean check = false;
        // check becomes true at the first "PPT" entry. A null list leaves it false, so the phone
        // checks stay in force.
        ArrayList<OTPFunctionalityList> mOTPFunctionalityList = sessionManager.getOtpFunctionalities();

        if (mOTPFunctionalityList != null) {
            for (OTPFunctionalityList item : mOTPFunctionalityList) {
                if (item.functionality.toString().equals("PPT")) {
                    check = true;
                    break;
                }
            }
        }
        if (!check && remoteConfig.getSession() != null && remoteConfig.getSession().isActive()) {
            if (sessionManager.getCustomer().getCustomerContactsList() == null || sessionManager.getCustomer().getCustomerContactsList().primaryPhone() == null) {
                showEnableOtpDialog( true);
            } else if (!sessionManager.getCustomer().getCustomerContactsList().primaryPhone().isAlertsEnabled() ) {
                showEnableOtpDialog( false);
            } else {
                matTracker.trackEvent("popmoneycontact");
                // Each launch creates a fresh AddDestinationProcess and passes only its tag under
                // "AddDestinationFormFragment", with request code 234. This path starts through
                // the activity, while the contact paths use navigator.startForResult.
                BaseProcess transferProcess = new AddDestinationProcess(BankTypeField.BankType.POPMONEY);
                transferProcess.onResume2();
                Bundle args = new Bundle();
                args.putString("AddDestinationFormFragment", transferProcess.getTag());
                Intent intent = new Intent(activity, AddDestinationActivity.class);
                intent.putExtras(args);
                activity.startActivityForResult(intent, 234);
            }
        } else {
            // Same launch as the gated branch above, reached when the phone checks do not apply.
            matTracker.trackEvent("popmoneycontact");
            BaseProcess transferProcess = new AddDestinationProcess(BankTypeField.BankType.POPMONEY);
            transferProcess.onResume2();
            Bundle args = new Bundle();
            args.putString("AddDestinationFormFragment", transferProcess.getTag());
            Intent intent = new Intent(activity, AddDestinationActivity.class);
            intent.putExtras(args);
            activity.startActivityForResult(intent, 234);
        }
    }

    /**
     * Dispatches on the object in the tapped row. Header rows have no effect, and the show-more
     * row sets the expanded flag. A contact found in the loaded contacts opens the form directly
     * if it has exactly one token, and otherwise shows the token selector. Any other contact
     * returns its first token through tokenListener and finishes the activity.
     */
    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        Object object = adapter.getItem(position);
        if (object instanceof PopMoneyContact) {
            PopMoneyContact selectedContact = (PopMoneyContact) object;

            // contains relies on PopMoneyContact's equals. A contact that equals one in the loaded
            // list takes the phone-contact route even when tapped in the recents section.
            if (transferSession != null && transferSession.getPopMoneyContactsProcess() != null && transferSession.getPopMoneyContactsProcess().getLoadedContacts() != null && transferSession.getPopMoneyContactsProcess().getLoadedContacts().contains(selectedContact)) {

                if (selectedContact.getTokensList().size() == 1) {
                    PopMoneyContactToken token = selectedContact.getTokensList().get(0);
                    // The token gets its owning contact so that the form extras below can read
                    // fullName() from it.
                    token.setAssociatedContact(selectedContact);

                    // Removes whitespace, hyphens and parentheses, so "+1 (555) 010-0000" becomes
                    // "+15550100000". If that starts with the US_COUNTRY_CODE resource, removing
                    // "+1" leaves "5550100000".
                    String phoneNumber = token.getTokenValue().replaceAll("[\\s\\-()]", "");

                    // Prefixes are checked in the order Spain, US, Mexico against string
                    // resources, but the text removed is the literal "+34", "+1" or "+52".
                    // String.replace removes every occurrence of that literal. When nothing
                    // matches, the number stays as cleaned.
                    if (phoneNumber.startsWith(application.getString(R.string.SPAIN_COUNTRY_CODE))) {
                        countryCode = application.getString(R.string.SPAIN_COUNTRY_CODE);
                        phoneNumber = phoneNumber.replace("+34", "");
                    } else if (phoneNumber.startsWith(application.getString(R.string.US_COUNTRY_CODE))) {
                        countryCode = application.getString(R.string.US_COUNTRY_CODE);
                        phoneNumber = phoneNumber.replace("+1", "");
                    } else if (phoneNumber.startsWith(application.getString(R.string.MEXICO_COUNTRY_CODE))) {
                        countryCode = application.getString(R.string.MEXICO_COUNTRY_CODE);
                        phoneNumber = phoneNumber.replace("+52", "");
                    }
                    // PopMoney listed as an OTP functionality skips the phone checks
                    boolean check = false;
                    ArrayList<OTPFunctionalityList> mOTPFunctionalityList = sessionManager.getOtpFunctionalities();

                    if (mOTPFunctionalityList != null) {
                        for (OTPFunctionalityList item : mOTPFunctionalityList) {
                            if (item.functionality.toString().equals("PPT")) {
                                check = true;
                                break;
                            }
                        }
                    }
                    if (!check && remoteConfig.getSession() != null && remoteConfig.getSession().isActive()) {
                        if (sessionManager.getCustomer().getCustomerContactsList() == null || sessionManager.getCustomer().getCustomerContactsList().primaryPhone() == null) {
                            showEnableOtpDialog( true);
                        } else if (!sessionManager.getCustomer().getCustomerContactsList().primaryPhone().isAlertsEnabled() ) {
                            showEnableOtpDialog( false);
                        } else {
                            BaseProcess transferProcess = new AddDestinationProcess(BankTypeField.BankType.POPMONEY);
                            transferProcess.onResume2();
                            Bundle args = new Bundle();
                            args.putString("AddDestinationFormFragment", transferProcess.getTag());
                            // Besides the process tag, the form receives the isPopMoneyFromContact
                            // flag, the cleaned number, its country code, the contact's full name
                            // and the token type as text.
                            args.putBoolean("isPopMoneyFromContact", true);
                            args.putString("phoneNumber", phoneNumber);
                            args.putString("countryCode", countryCode);
                            args.putString("tokenName", token.getAssociatedContact().fullName());
                            args.putString("tokenType", String.valueOf(token.getTokenType()));
                            Intent intent = new Intent(activity, AddDestinationActivity.class);
                            intent.putExtras(args);
                            navigator.startForResult(intent, 234);
                        }
                    } else {
                        BaseProcess transferProcess = new AddDestinationProcess(BankTypeField.BankType.POPMONEY);
                        transferProcess.onResume2();
                        Bundle args = new Bundle();
                        args.putString("AddDestinationFormFragment", transferProcess.getTag());
                        args.putBoolean("isPopMoneyFromContact", true);
                        args.putString("phoneNumber", phoneNumber);
                        args.putString("countryCode", countryCode);
                        args.putString("tokenName", token.getAssociatedContact().fullName());
                        args.putString("tokenType", String.valueOf(token.getTokenType()));
                        Intent intent = new Intent(activity, AddDestinationActivity.class);
                        intent.putExtras(args);
                        navigator.startForResult(intent, 234);
                    }
                } else {
                    // A contact with zero or several tokens lands here. The selector lists them
                    // and calls onTokenSelected with the pick; with zero tokens the list is empty
                    // and nothing can be picked.
                    try {
                        PopMoneyTokenSelectorFragment dialog = PopMoneyTokenSelectorFragment.newInstance();
                        dialog.setContact(selectedContact);
                        dialog.setListener(this);
                        dialog.showDialog(getFragmentManager(), dialog.getTag());
                    } catch (Exception e) {}
                }
            } else {
                // Expects at least one token and uses only the first, whatever the count.
                PopMoneyContactToken token = selectedContact.getTokensList().get(0);
                token.setAssociatedContact(selectedContact);
                tokenListener.onTokenSelected(token);
                activity.finish();
            }
        } else if (object == SHOW_MORE_ITEM) {
            // Only sets the flag. setLoading leaves out the show-more row once this is true, the
            // next time it rebuilds the list.
            transferSession.getPopMoneyContactsProcess().setExpanded(true);
        }
    }

    // Fragment overrides ---------------------------------------------------------------------------------------------
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter must exist before setLoading runs, and the change listener is registered
        // before the first fill. getArguments() must be non-null and hold the process tag under
        // getSavedStateKey(). If no process matches, the list gets no rows but the add button is
        // still shown.
        super.onViewCreated(view, savedInstanceState);

        // Initialize the adapter
        adapter = new PopMoneySelectorFragment.ContactsAdapter(activity);
        listView.setAdapter(adapter);

        Bundle extras = getArguments();
        transferSession = (MakeDomesticTransferProcess) sessionManager.getProcess(extras.getString(getSavedStateKey()));

        if (transferSession != null) {
            PopMoneyContactsListProcess popMoneyContactsListProcess = transferSession.getPopMoneyContactsProcess();
            if (popMoneyContactsListProcess != null) {
                popMoneyContactsListProcess.setListener(this);
            }
            transferSession.getAvailableAccounts();
            setLoading(true);
        }
        buttonAddLinearLayout.setVisibility(View.VISIBLE);
        buttonAddDestination.setText(application.getString(R.string.ADD_DESTINATION_ACCOUNT_BUTTON));
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showPopMoneySelector(this);
    }

    /**
     * PopMoneyTokenSelectorFragment calls this after the user picks one of several tokens; that
     * dialog has already set the token's associated contact, which fullName() needs. Here the gate
     * returns early when it shows a dialog. The single launch at the end therefore serves both the
     * ungated path and the gated path with alerts on.
     */
    @Override
    public void onTokenSelected(PopMoneyContactToken token) {

        // Same cleanup, prefix parsing, OTP and phone checks as the single-token branch in
        // onItemClick before opening the form.
        String phoneNumber = token.getTokenValue().replaceAll("[\\s\\-()]", "");

        if (phoneNumber.startsWith(application.getString(R.string.SPAIN_COUNTRY_CODE))) {
            countryCode = application.getString(R.string.SPAIN_COUNTRY_CODE);
            phoneNumber = phoneNumber.replace("+34", "");
        } else if (phoneNumber.startsWith(application.getString(R.string.US_COUNTRY_CODE))) {
            countryCode = application.getString(R.string.US_COUNTRY_CODE);
            phoneNumber = phoneNumber.replace("+1", "");
        } else if (phoneNumber.startsWith(application.getString(R.string.MEXICO_COUNTRY_CODE))) {
            countryCode = application.getString(R.string.MEXICO_COUNTRY_CODE);
            phoneNumber = phoneNumber.replace("+52", "");
        }
        // PopMoney listed as an OTP functionality skips the phone checks
        boolean check = false;
        ArrayList<OTPFunctionalityList> mOTPFunctionalityList = sessionManager.getOtpFunctionalities();

        if (mOTPFunctionalityList != null) {
            for (OTPFunctionalityList item : mOTPFunctionalityList) {
                if (item.functionality.toString().equals("PPT")) {
                    check = true;
                    break;
                }
            }
        }
        if (!check && remoteConfig.getSession() != null && remoteConfig.getSession().isActive()) {
            if (sessionManager.getCustomer().getCustomerContactsList() == null || sessionManager.getCustomer().getCustomerContactsList().primaryPhone() == null) {
                showEnableOtpDialog( true);
                return;
            } else if (!sessionManager.getCustomer().getCustomerContactsList().primaryPhone().isAlertsEnabled() ) {
                showEnableOtpDialog( false);
                return;
            }
        }
        BaseProcess transferProcess = new AddDestinationProcess(BankTypeField.BankType.POPMONEY);
        transferProcess.onResume2();
        Bundle args = new Bundle();
        args.putString("AddDestinationFormFragment", transferProcess.getTag());
        args.putBoolean("isPopMoneyFromContact", true);
        args.putString("phoneNumber", phoneNumber);
        args.putString("countryCode", countryCode);
        args.putString("tokenName", token.getAssociatedContact().fullName());
        args.putString("tokenType", String.valueOf(token.getTokenType()));
        Intent intent = new Intent(activity, AddDestinationActivity.class);
        intent.putExtras(args);
        navigator.startForResult(intent, 234);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.POP_MONEY_ADD_CONTACT_TRANSFER_ACCOUNT_TYPE);
    }

    /**
     * Also the argument key that onViewCreated reads to find the transfer process tag.
     */
    @Override
    public String getSavedStateKey() {
        return "PopMoneySelectorFragment";
    }

    // Fragment layout definition -------------------------------------------------------------------------------------
    @Override
    protected int getLayoutResId() {
        return R.layout.dialogfragment_list_with_message;
    }

    // ContactsAdapter class ------------------------------------------------------------------------------------------
    class ContactsAdapter extends ListItemAdapter {

        public ContactsAdapter(BaseActivity activity) {
            super(activity);
        }

        /**
         * The count comes from the outer adapter field, which holds this same instance once
         * onViewCreated has run.
         */
        @Override
        public int getCount() {
            return adapter.size2();
        }

        /**
         * Contact rows reuse a recycled view only if it is already a contact item view. Header and
         * show-more rows always inflate a new view. An item of any other kind returns the passed
         * view unchanged.
         */
        @Override
        protected View bindView( int position, Object item, View view, ViewGroup parent) {
            if (item instanceof PopMoneyContact) {
                if (view == null || !PopMoneyContactItem.isProductItemView(view)) {
                    view = PopMoneyContactItem.createView(activity, parent);
                }
                PopMoneyContactItem.bindContact(view, (PopMoneyContact) item);
            } else if (item == HEADER_PHONE_CONTACTS) {
                view = HeaderSubHomeItem.createView(activity, parent);
                HeaderSubHomeItem.bindTitleOnly(view, application.getString(R.string.POP_MONEY_CONTACTS_LIST_VIEW_PHONE_CONTACTS));
            } else if (item == HEADER_RECENTS) {
                view = HeaderSubHomeItem.createView(activity, parent);
                HeaderSubHomeItem.bindTitleOnly(view, application.getString(R.string.POP_MONEY_CONTACTS_LIST_VIEW_RECENTS_POP_MONEY_CONTACTS));
            } else if (item == SHOW_MORE_ITEM) {
                view = PopMoneyShowAllItem.createView(activity, parent);
            }
            return view;
        }
    }

    /**
     * The host implements this to receive the first token of a contact not in the loaded list. It
     * is called once, just before the activity finishes.
     */
    public interface ContactTokenListener {
        void onTokenSelected(PopMoneyContactToken token);
    }
}
