/*
 * Shows a dialog list of transfer destination accounts and hands the chosen one to an
 * AccountSelectionListener. The host sets accounts, flags and listener through the setters before
 * the view exists. onViewCreated then fills an AccountListAdapter with Integer header markers,
 * TransferAccount rows and possibly a warning marker, and bindView turns each into a row. A tapped
 * account goes to the listener either at once or after a date list comes back through
 * DateListSelectionListener. The add button opens AddDestinationActivity, or, when mobile OTP is
 * required but not set up, an alert leading to phone editing or a ProfilePhoneProcess that reports
 * back through onPhoneChanged and onPhoneReset.
 */
package com.rensatec.compassBuzz.modules.transfers.selectors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.WarningMessage;
import com.rensatec.compassBuzz.commons.ui.items.HeaderSubHomeItem;
import com.rensatec.compassBuzz.commons.ui.items.ProductItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.transfers.AddDestinationActivity;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.process.AddDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField;

import java.util.ArrayList;
import java.util.Collections;

public class DestinationMineSelectorFragment extends CustomizableDialogFragment implements ProfilePhoneProcess.PhoneStateListener {

    /**
     * Row markers stored in the adapter next to accounts. bindView matches them with ==, which
     * compares Integer references, so matching works because the adapter holds these very constant
     * objects rather than equal new ones.
     */
    private static final Integer PERSONAL_HEADER_ID = 125;
    private static final Integer BUSINESS_HEADER_ID = 126;
    private static final Integer MY_ACCOUNTS_HEADER_ID = 127;
    private static final Integer OTHERS_HEADER_ID = 129;
    private static final Integer NOT_AVAILABLE_ID = 130;

    @BindView(R.id.listView)
    protected ListView listView;
    @BindView(R.id.buttonAddLinearLayout)
    protected LinearLayout buttonAddLinearLayout;
    @BindView(R.id.addDestinationAccountButton)
    protected CustomButton addButton;

    private AccountListAdapter adapter;
    private AccountSelectionListener listener;
    /**
     * Kept by reference and sorted in place by populateAccountList with Collections.sort, so the
     * caller's list is reordered too.
     */
    private ArrayList<TransferAccount> accounts;
    /**
     * Same in-place sorting applies to this list.
     */
    private ArrayList<TransferAccount> otherAccounts;
    private boolean requiresDateSelection = false;
    /**
     * Only a true value acts: onViewCreated shows the layout when true but never hides it, so
     * false leaves the layout file's own visibility.
     */
    private boolean addButtonLayoutVisible = true;
    private String addButtonText;
    /**
     * Defaults to false, so the add button is hidden unless setAddButtonVisible(true) was called
     * before the view was created.
     */
    private boolean addButtonVisible;

    /**
     * Returns false only when a profile is present and reports a phone change within the last 24
     * hours; with no session or no profile it returns true. populateAccountList uses it to choose
     * between the others section and the not-available warning.
     */
    private boolean isPhoneChangeAllowed() {
        SessionManager sessionProvider = getRepository();
        UserProfile profile;
        boolean isPhoneBlocked = false;
        if (sessionProvider != null && (profile = sessionProvider.getUserProfile()) != null) {
            isPhoneBlocked = profile.isChangedPhoneNumberInLast24Hours();
        }
        return !isPhoneBlocked;
    }

    /**
     * Runs as the date callback. It reuses the account's business info or creates one, stores the
     * date list on it and sets it back on the account, which a newly created object needs. It then
     * notifies the listener and closes the selector.
     */
    private void saveDateList(TransferAccount account, TransferDeliveryInfoOperation.DeliveryInfoList dateList) {
        TransferAccount.BusinessInfoForTransferAccount businessInfoForTransferAccount = account.getBusinessInfoForTransferAccount();
        if (businessInfoForTransferAccount == null) businessInfoForTransferAccount = new TransferAccount.BusinessInfoForTransferAccount();
        businessInfoForTransferAccount.setDateList(dateList);

        account.setBusinessInfoForTransferAccount(businessInfoForTransferAccount);

        listener.onAccountSelected(account);
        dismiss();
    }

    /**
     * Handles a button of the enable-OTP alert. Result 2 follows the flag: true (no primary phone
     * on file) opens ProfilePhoneFragment, false (phone on file without alerts) starts OTP
     * activation, and in both cases the selector closes as well. Result 1 or any other value only
     * closes the alert.
     */
    private void handleAlertResult(boolean isAlertsEnabled, BaseBuzzDialogFragment dialog, int result, View clickedButton) {
        dialog.dismiss();
        if (result == 2) {
            if (isAlertsEnabled) {
                getApplicationInstance().getFragmentNavigator().showFragment(ProfilePhoneFragment.newInstance(true, false));
            } else {
                startPhoneOtp();
            }
            dismiss();
        } else if (result == 1) {
            dialog.dismiss();
        }
    }

    /**
     * Creates a new instance.
     *
     */
    public static DestinationMineSelectorFragment newInstance() {
        return new DestinationMineSelectorFragment();
    }


    /**
     * Rebuilds the rows in a fixed order: consumer type C accounts under one personal header, then
     * type B accounts under one business header, then either the others section or a warning.
     * Accounts of any other type are not listed. Example: accounts [B1, C1, C2], others [O1], no
     * recent phone change give PERSONAL, C1, C2, BUSINESS, B1, OTHERS, O1, with the sort deciding
     * order inside each group.
     */
    private void populateAccountList() {
        adapter.clear2();
        // Used as flags: each is bumped once so its header goes in only before the first matching
        // account, and a group with no accounts gets no header.
        int account = 0;
        int accountBusines = 0;
        if (accounts != null && accounts.size() > 0) {
            Collections.sort(accounts);
            for (TransferAccount transferAccount : accounts) {
                // A null entry is skipped, but a non-null account whose compass account is null
                // throws here; a null consumer type string does not match.
                if (transferAccount != null &&
                        "C".equalsIgnoreCase(transferAccount.getCompassAccount().getAccConsumerTypeString())) {
                    if (account == 0) {
                        adapter.addItem(PERSONAL_HEADER_ID);
                        account++;
                    }
                    adapter.addItem(transferAccount);
                }
            }
        }

        if (accounts != null && accounts.size() > 0) {
            Collections.sort(accounts);
            for (TransferAccount transferAccount : accounts) {
                if (transferAccount != null &&
                        "B".equalsIgnoreCase(transferAccount.getCompassAccount().getAccConsumerTypeString())) {
                    if (accountBusines == 0) {
                        adapter.addItem(BUSINESS_HEADER_ID);
                        accountBusines++;
                    }
                    adapter.addItem(transferAccount);
                }
            }
        }

        // A recent phone change replaces the whole others section with a single warning row, even
        // when otherAccounts is empty or null.
        if (isPhoneChangeAllowed()) {
            if (otherAccounts != null && otherAccounts.size() > 0) {
                adapter.addItem(OTHERS_HEADER_ID);
                Collections.sort(otherAccounts);
                adapter.addAll(otherAccounts);
            }
        } else {
            adapter.addItem(NOT_AVAILABLE_ID);
        }
        // Needed after the bulk changes so the ListView redraws with the new rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts alert activation for the primary phone through a new ProfilePhoneProcess seeded with
     * the session profile's phone, with countryCode2 copied from the process's own country code.
     * This fragment is registered as state listener before startActivateAlerts, which is how
     * onPhoneChanged and onPhoneReset below are tied to this process.
     */
    private void startPhoneOtp() {
        ProfilePhoneProcess profilePhoneProcess = new ProfilePhoneProcess();

        profilePhoneProcess.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
        profilePhoneProcess.setPhone(getApplicationInstance().getSessionManager().getUserProfile().getPhone());
        profilePhoneProcess.setCountryCode2(profilePhoneProcess.getCountryCode());
        profilePhoneProcess.setStateListener(DestinationMineSelectorFragment.this);
        profilePhoneProcess.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);
        profilePhoneProcess.startActivateAlerts();
    }

    /**
     * Shows a yes/not-now alert whose result goes to handleAlertResult with the given flag. Any
     * exception while building or showing it is swallowed, leaving the selector open with no
     * alert.
     */
    private void showEnableOtpDialog(boolean isAlertsEnabled) {
        String title = getApplicationInstance().getString(R.string.WARNING);
        String message = getApplicationInstance().getString(R.string.ENABLE_OTP_DIALOG_MESSAGE);
        String positiveButtonText = getApplicationInstance().getString(R.string.YES);
        String negativeButtonText = getApplicationInstance().getString(R.string.NOT_NOW);

        try {
            BuzzAlertDialogFragment.newInstance(title, message, positiveButtonText, negativeButtonText, (dialog, result, clickedButton) ->
                    handleAlertResult(isAlertsEnabled, dialog, result, clickedButton))
                    .show(getBaseActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ex) {
            //Error creating BuzzDialogFragment
        }
    }

    /**
     * Sets other accounts
     *
     */
    public void setOtherAccounts(ArrayList<TransferAccount> otherAccounts) {
        this.otherAccounts = otherAccounts;
    }

    /**
     * Sets text for add button
     *
     */
    public void setAddButtonText(String addButtonText) {
        this.addButtonText = addButtonText;
    }

    /**
     * Sets visibility for add button
     *
     */
    public void setAddButtonVisible(boolean addButtonVisible) {
        this.addButtonVisible = addButtonVisible;

    }

    /**
     * Sets visibility for AddButton Section
     *
     */
    public void setAddButtonLayoutVisible(boolean addButtonlayoutVisible) {
        this.addButtonLayoutVisible = addButtonlayoutVisible;
    }

    /**
     * Sets the account selection listener.
     *
     */
    public void setListener(AccountSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the account List. All these accounts will be visible in selection list
     *
     */
    public void setAccounts(ArrayList<TransferAccount> accounts) {
        // Read only in onViewCreated, so it must be set before the dialog is shown. A null list
        // leaves the dialog with no rows at all, not even the others section or the warning.
        this.accounts = accounts;
    }

    /**
     * Sets whether a date list has to be chosen after the account selection
     *
     */
    public void setRequiresDateSelection(boolean requiresDateSelection) {
        this.requiresDateSelection = requiresDateSelection;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the DialogAnimation style to the dialog window's enter and exit animations.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 721 is the request code onPhoneChanged uses for the OTP screen. Only RESULT_OK from it
        // shows the success message; other request codes, such as 800 from the add flow, get only
        // the super handling.
        if (requestCode == 721 && resultCode == Activity.RESULT_OK) {
            getApplicationInstance().getMessageHandler()
                    .showMessage(getApplicationInstance().getString(R.string.SETTINGS_PHONE_SUCCESS));
        }
    }

    @OnClick(R.id.addDestinationAccountButton)
    protected void onClickButton() {
        // hasOtp starts as whether any OTP functionality is PPT; if not, and the remote
        // mobile-only OTP flag is active, the primary phone's alert setting decides. Trace: no
        // PPT, flag active, phone with alerts off gives showEnableOtpDialog(false); no contacts or
        // no primary phone gives showEnableOtpDialog(true); a PPT entry, or a missing or inactive
        // flag, goes straight to the add flow.
        boolean hasOtp = false;
        RemoteConfig remoteConfig = getSessionProvider();
        SessionManager sessionProvider = getRepository();
        ArrayList<OTPFunctionalityList> functionalityList = sessionProvider.getOtpFunctionalities();
        //HAS ACTIVE softtoken (any)
        if (functionalityList != null) {
            for (OTPFunctionalityList functionality : functionalityList) {
                // The match is exact and case-sensitive on the functionality's toString.
                if (functionality.functionality.toString().equals("PPT")) {
                    hasOtp = true;
                    break;
                }
            }
        }

        if (!hasOtp && remoteConfig.getOtpMobileOnly() != null && remoteConfig.getOtpMobileOnly().isActive()) {
            if (sessionProvider.getUserProfile().getCustomerContactsList() != null && sessionProvider.getUserProfile().getCustomerContactsList().primaryPhone() != null) {
                hasOtp = sessionProvider.getUserProfile().getCustomerContactsList().primaryPhone().isAlertsEnabled();
                if (!hasOtp) {
                    showEnableOtpDialog(false);
                } else {
                    // Opens the add-destination screen. The resumed process is passed by tag under
                    // the AddDestinationFormFragment key, and request code 800 is used.
                    BaseProcess baseProcess = new AddDestinationProcess(BankTypeField.BankType.BBVA_COMPASS);
                    baseProcess.onResume2();
                    Bundle params = new Bundle();
                    params.putString("AddDestinationFormFragment", baseProcess.getTag());
                    Intent i = new Intent(getBaseActivity(), AddDestinationActivity.class);
                    i.putExtras(params);
                    getApplicationInstance().getActivityNavigator()
                            .startActivityForResult(i, 800);
                }
            } else {
                //phone null
                showEnableOtpDialog(true);
            }
        } else {
            // Same add-destination launch as above, taken when no phone check applies.
            BaseProcess baseProcess = new AddDestinationProcess(BankTypeField.BankType.BBVA_COMPASS);
            baseProcess.onResume2();
            Bundle params = new Bundle();
            params.putString("AddDestinationFormFragment", baseProcess.getTag());
            Intent i = new Intent(getBaseActivity(), AddDestinationActivity.class);
            i.putExtras(params);
            getApplicationInstance().getActivityNavigator()
                    .startActivityForResult(i, 800);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.dialogfragment_list);
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int index) {
        // Header and warning rows are ignored because only TransferAccount items act, and with no
        // listener a tap does nothing.
        if (listener != null) {
            Object item = adapter.getItem(index);
            if (item instanceof TransferAccount) {
                TransferAccount account = (TransferAccount) item;
                // With date selection the dialog stays open until the listener calls back with a
                // date list; saveDateList then stores it, notifies onAccountSelected and
                // dismisses. Without it the dialog is dismissed before the listener is told.
                if (requiresDateSelection) {
                    listener.onAccountSelectedWithDates(account, destinationAccountdateListCallback -> {
                        saveDateList(account, destinationAccountdateListCallback);
                    });
                } else {
                    dismiss();
                    listener.onAccountSelected(account);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the selector while a sync is pending
        if (getRepository().getPendingSync()) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before populateAccountList runs and before any bindView call,
        // since getCount reads this field.
        adapter = new AccountListAdapter(getBaseActivity());

        listView.setAdapter(adapter);
        setTitleText(getApplicationInstance().getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_BBVA_COMPASS_TITLE));

        // Rows are built only here, once; setters called after this point do not refresh the list.
        if (accounts != null) {
            populateAccountList();
        }

        if (addButtonLayoutVisible) {
            buttonAddLinearLayout.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(addButtonText)) {
            addButton.setText(addButtonText);
        }
        if (!addButtonVisible) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPhoneChanged(ProfilePhoneProcess profilePhoneProcess) {
        // Moves the process to the verification-code step and opens the OTP activity with the
        // process tag and the masked primary phone; request code 721 ties its result to
        // onActivityResult.
        if (profilePhoneProcess != null) {
            profilePhoneProcess.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
            Intent intent = new Intent(getBaseActivity(), ProfilePhoneEditionOTPActivity.class);
            intent.putExtra("ProfilePhoneEditionOTPActivity", profilePhoneProcess.getTag());
            intent.putExtra("maskedNumber",
                    getRepository().getUserProfile().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber());
            getApplicationInstance().getActivityNavigator().startActivityForResult(intent, 721);
        }
    }

    @Override
    public void onPhoneReset(ProfilePhoneProcess profilePhoneProcess) {
        // Finishes the host only when it is the OTP activity itself, returning the intent built
        // here.
        if (profilePhoneProcess.getResultMessage() != null) {
            // With no result message nothing happens; otherwise the message travels in the result
            // intent under the resultMessage key.
            Intent intent = new Intent();
            intent.putExtra("resultMessage", profilePhoneProcess.getResultMessage());

            if ((getBaseActivity() instanceof ProfilePhoneEditionOTPActivity)) {

                getBaseActivity().setResult(Activity.RESULT_OK, intent);
                getBaseActivity().finish();
            }
        }
    }

    public void setDateListCallback(DestinationAccountSelectorFragment.SelectionCallback selectionCallback) {
    }

    /**
     * Implemented by the host to receive the chosen account.
     */
    public interface AccountSelectionListener {

        /**
         * Called when an account has been selected.
         *
         * @param account the selected account.
         */
        void onAccountSelected(TransferAccount account);

        /**
         * The implementer must call callBack.onDateListSelected with the chosen dates. Until then
         * the selector stays open; the call stores the dates on the account before
         * onAccountSelected is invoked.
         */
        void onAccountSelectedWithDates(TransferAccount account, DateListSelectionListener callBack);
    }

    public interface DateListSelectionListener {
        void onDateListSelected(TransferDeliveryInfoOperation.DeliveryInfoList dateList);
    }

    /**
     * Account list adapter implementation.
     *
     */
    class AccountListAdapter extends ListItemAdapter {

        /**
         * Creates a new instance.
         *
         * @param activity the activity where the adapter has been added.
         */
        public AccountListAdapter(BaseActivity activity) {
            super(activity);
        }

        /**
         * Counts through the fragment's adapter field, which holds this same instance once
         * onViewCreated has assigned it.
         */
        @Override
        public int getCount() {
            return adapter.size2();
        }

        @Override
        protected View bindView(int position, Object item, View view, ViewGroup parent) {
            // Each kind of row recycles a view only when it already carries that kind's holder.
            // The warning row is always a new WarningMessage, and an unrecognised item gets the
            // recycled view back unchanged, which may be null.
            View result;

            if (item instanceof TransferAccount) {
                if (view == null || !ProductItem.hasHolder(view)) {
                    view = ProductItem.inflate3(activity, parent);
                }

                TransferAccount account = (TransferAccount) item;
                ProductItem.bindTransferWithFlag(view, account, false);
                result = view;
            } else if (item == MY_ACCOUNTS_HEADER_ID) {
                if (view == null || !HeaderSubHomeItem.isViewHolder(view)) {
                    view = HeaderSubHomeItem.createView(activity, parent);
                }
                HeaderSubHomeItem.bindTitleOnly(view, getApplicationInstance().getString(R.string.GENERIC_ACCOUNT_SELECTION_MY_ACCOUNTS_TITLE));
                result = view;
            } else if (item == PERSONAL_HEADER_ID) {
                if (view == null || !HeaderSubHomeItem.isViewHolder(view)) {
                    view = HeaderSubHomeItem.createView(activity, parent);
                }
                HeaderSubHomeItem.bindTitleOnly(view, getApplicationInstance().getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_PERSONAL_ACCOUNTS));
                result = view;
            } else if (item == BUSINESS_HEADER_ID) {
                if (view == null || !HeaderSubHomeItem.isViewHolder(view)) {
                    view = HeaderSubHomeItem.createView(activity, parent);
                }
                HeaderSubHomeItem.bindTitleOnly(view, getApplicationInstance().getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_BUSINESS_ACCOUNTS));
                result = view;
            } else if (item == OTHERS_HEADER_ID) {
                if (view == null || !HeaderSubHomeItem.isViewHolder(view)) {
                    view = HeaderSubHomeItem.createView(activity, parent);
                }
                HeaderSubHomeItem.bindTitleOnly(view, getApplicationInstance().getString(R.string.GENERIC_ACCOUNT_SELECTION_OTHERS_ACCOUNTS_TITLE));
                result = view;
            } else if (item == NOT_AVAILABLE_ID) {
                WarningMessage warningMessage = new WarningMessage(activity);
                warningMessage.setData(getApplicationInstance().getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_ACCOUNT_NOT_AVAILABLE));
                warningMessage.applyTopMargin();
                result = warningMessage;
            } else {
                result = view;
            }

            return result;
        }
    }
}
