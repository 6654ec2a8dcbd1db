/*
 * Drives the domestic-transfer form screen. In onViewCreated it looks up a
 * MakeDomesticTransferProcess in the session by the id in its arguments, then wraps it in a
 * DomesticTransferFormPresenter built with this fragment as its FormCallbacks. On resume it picks
 * the first step, either a destination type or an origin type. The callbacks open the destination
 * selectors, the add-destination, add-source, OTP and PopMoney activities, and a calendar dialog.
 * Each activity launch has its own request code, and onActivityResult hands successful results
 * back to the presenter. When OTP is active, adding a destination first needs a primary phone with
 * alerts enabled, which is set up through ProfilePhoneProcess with this fragment as listener.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.CalendarDialogFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transactions.summary.TransactionDetail;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.presenters.DomesticTransferFormPresenter;
import com.rensatec.compassBuzz.modules.transfers.process.AddDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.process.AddSourceAccountProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.selectors.DestinationAccountSelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.selectors.DestinationMineSelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.selectors.PopMoneySelectorActivity;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the presenter's form callbacks and as the phone process listener, so presenter events
 * and phone-verification steps both land here.
 */
public class MakeDomesticFormFragment extends BaseFormFragment implements DomesticTransferFormPresenter.FormCallbacks,
        ProfilePhoneProcess.PhoneStateListener {

    /**
     * These five request codes are distinct, and each one selects its own branch in
     * onActivityResult, so a new launch needs a new unused value.
     */
    public static final int REQUEST_ADD_SOURCE_DATA = 801;
    public static final int REQUEST_OTP = 123;
    public static final int REQUEST_POPMONEY_AGREEMENT = 404;
    public static final int REQUEST_ADD_DESTINATION_DATA = 800;
    public static final int PROFILE_PHONE_OTP_REQUEST_CODE = 721;

    /**
     * Used both as the argument key holding the process id and as the saved-state and page-view
     * key.
     */
    private static final String INTERNAL_MODULE_EXTRA_KEY = "MakeDomesticFormFragment";

    /**
     * Set only in onResume from presenter, so it stays null until the first resume, and
     * closeTransfer and the close-menu check test for that.
     */
    private MakeDomesticTransferProcess transferProcess;

    private DomesticTransferFormPresenter transferPresenter;
    /**
     * Created in the constructor so that isAdded() can be called before any dialog has been shown,
     * and replaced with a new instance each time one is opened.
     */
    private DestinationAccountSelectorFragment externalAccountSelector;
    private DestinationMineSelectorFragment mineAccountSelector;
    private CalendarDialogFragment calendarFragment;

    /**
     * Holiday list used to disable calendar days; it is filled from outside by
     * MakeDomesticFormFragmentSetter and must be set before onCancelled reaches a branch that
     * reads it.
     */
    HolidayCalendar availableDates;

    public MakeDomesticFormFragment() {
        externalAccountSelector = DestinationAccountSelectorFragment.newInstance();
        mineAccountSelector = DestinationMineSelectorFragment.newInstance();
    }

    public static MakeDomesticFormFragment newInstance() {
        return new MakeDomesticFormFragment();
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean result = false;
        // Only the close icon is handled. Any other item returns false so the caller can handle
        // it.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // Walks the chain process → destination selector → selected account → account one null
            // check at a time, so a missing link just skips clearing the autopay date info.
            if (transferProcess != null && transferProcess.getDestinationSelector() != null
                    && transferProcess.getDestinationSelector().getSelectedAccount() != null
                    && transferProcess.getDestinationSelector().getSelectedAccount().getCompassAccount() != null) {
                transferProcess.getDestinationSelector().getSelectedAccount().getCompassAccount().setCreditCardAutopayDateInfo(null);
            }
            // Posted rather than called, so the close runs after the current menu event finishes.
            navigator.post(this::closeTransfer);
            result = true;
        }
        return result;
    }

    /**
     * Deep-link state is reset and the process paused only when a process was resumed; the close
     * action is tracked in every case.
     */
    private void closeTransfer() {
        if (transferProcess != null) {
            DeepLinkHandler.resetSectionConsumed();
            DeepLinkHandler.reset();
            transferProcess.onPause();
        }
        matTracker.trackAction("transferClose");
    }

    @Override
    public String getSavedStateKey() {
        return INTERNAL_MODULE_EXTRA_KEY;
    }

    @Override
    public void injectComponent(final FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showMakeDomesticForm(this);
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.TRANSFERS;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.TRANSFERS_LIST_VIEW_NEW_DOMESTIC_TRANSFER_SBA);
    }

    @Override
    public void onTagSelected(String processId) {
        // The OTP activity gets only the process id and finds the process by it; a successful
        // result comes back as REQUEST_OTP and calls onOtpCompleted.
        Intent intent = new Intent(activity, MakeDomesticOTPActivity.class);
        intent.putExtra("MakeDomesticOTPActivity", processId);
        // The page tags and site section are extras only when the process is a domestic transfer
        // process.
        if (presenter instanceof MakeDomesticTransferProcess) {
            intent.putExtra("adobePreviousPage", MakeDomesticConfirmationFragment.getTransferTags());
            intent.putExtra("siteSection", MakeDomesticConfirmationFragment.getTransferType());
        }
        navigator.launchForResult(intent, REQUEST_OTP);
    }

    @Override
    public void onBankTypeSelected(BankTypeField.BankType bankType) {
        // If any OTP functionality entry reads "PPT", the OTP and phone gate below is skipped and
        // the add-destination screen opens directly, as it also does when OTP settings are absent
        // or inactive.
        boolean shouldNavigate = true;
        final ArrayList<OTPFunctionalityList> funcList = sessionManager.getOtpFunctionalities();
        if (funcList != null) {
            for (OTPFunctionalityList otpFunctionality : funcList) {
                if (otpFunctionality.functionality.toString().equals("PPT")) {
                    shouldNavigate = false;
                    break;
                }
            }
        }
        if (shouldNavigate && remoteConfig.getOtpSettings() != null && remoteConfig.getOtpSettings().isActive()) {
            // With no contacts list or no primary phone, the dialog is shown with
            // needToAddPrimaryPhoneNumber true, which leads to adding a phone instead of enabling
            // alerts on an existing one.
            if (sessionManager.getProfile().getCustomerContactsList() != null
                    && sessionManager.getProfile().getCustomerContactsList().primaryPhone() != null) {
                // A primary phone with alerts off gets the dialog with false, which leads to
                // startPrimaryPhoneEdition.
                if (!sessionManager.getProfile().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
                    showEnableOtpDialog(false);
                } else {
                    // The process is resumed before its tag is read, and only that tag travels to
                    // AddDestinationActivity under the key "AddDestinationFormFragment". A
                    // successful result arrives as REQUEST_ADD_DESTINATION_DATA.
                    BaseProcess addDestinationProcess = new AddDestinationProcess(bankType);
                    addDestinationProcess.onResume2();
                    final Bundle addDestinationBundle = new Bundle();
                    addDestinationBundle.putString("AddDestinationFormFragment",
                            addDestinationProcess.getTag());
                    final Intent addDestinationIntent = new Intent(activity, AddDestinationActivity.class);
                    addDestinationIntent.putExtras(addDestinationBundle);
                    navigator.launchForResult(addDestinationIntent, REQUEST_ADD_DESTINATION_DATA);
                }
            } else {
                showEnableOtpDialog(true);
            }
        } else {
            // Same launch as the alerts-enabled branch, used when OTP is not enforced.
            BaseProcess addDestinationProcess = new AddDestinationProcess(bankType);
            addDestinationProcess.onResume2();
            final Bundle addDestinationBundle = new Bundle();
            addDestinationBundle.putString("AddDestinationFormFragment",
                    addDestinationProcess.getTag());
            final Intent addDestinationIntent = new Intent(activity, AddDestinationActivity.class);
            addDestinationIntent.putExtras(addDestinationBundle);
            navigator.launchForResult(addDestinationIntent, REQUEST_ADD_DESTINATION_DATA);
        }
    }

    private void startPrimaryPhoneEdition() {
        // Sets up the primary-phone process for alert activation. Because this fragment is its
        // state listener, the outcome comes back through onPhoneChanged or onPhoneReset.
        ProfilePhoneProcess profilePhoneProcess = new ProfilePhoneProcess();
        profilePhoneProcess.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE,
                ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
        profilePhoneProcess.setPhone(sessionManager.getProfile().getPhone());
        // The second country code is copied from the process's own country code, so both hold the
        // same value before activation starts.
        profilePhoneProcess.setCountryCode2(profilePhoneProcess.getCountryCode());
        profilePhoneProcess.setStateListener(this);
        profilePhoneProcess.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);
        // Called last, after the phone, country codes, listener and operation type are all in
        // place.
        profilePhoneProcess.startActivateAlerts();
    }

    @Override
    public void onAccountVerificationError(String message) {
        alertHelper.showErrorMessage(message);
    }

    @Override
    public void goToNextStep() {
        // Mirrors the add-destination launch, but for the source account; the tag goes under
        // "AddSourceFormFragment", and an OK result reaches handleVerificationResult.
        final BaseProcess addSourceProcess = new AddSourceAccountProcess(BankTypeField.BankType.SOURCE);
        addSourceProcess.onResume2();
        final Bundle addSourceBundle = new Bundle();
        addSourceBundle.putString("AddSourceFormFragment",
                addSourceProcess.getTag());
        final Intent addSourceIntent = new Intent(activity, AddSourceActivity.class);
        addSourceIntent.putExtras(addSourceBundle);
        navigator.launchForResult(addSourceIntent, REQUEST_ADD_SOURCE_DATA);
    }

    @Override
    public void onAccountVerified() {
        fragmentNavigator.loadTransferSummary(application.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_ACCOUNT_ADDED_AND_VERIFIED));
    }

    /**
     * Show a dialog asking user to enable OTP
     */
    private void showEnableOtpDialog(boolean needToAddPrimaryPhoneNumber) {
        // The click lambda captures needToAddPrimaryPhoneNumber, so the same dialog leads to
        // adding a phone or enabling alerts depending on how it was opened.
        BuzzAlertDialogFragment dialogFragment = BuzzAlertDialogFragment.newInstance("",
                application.getString(R.string.ENABLE_OTP_DIALOG_MESSAGE),
                "Yes",
                "Not Now",
                (dialog, button, value) -> onEnableOtpDialogClick(needToAddPrimaryPhoneNumber, dialog, button, value));
        dialogFragment.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        // The dismiss listener is set to an empty lambda, so dismissing the dialog takes no
        // further action here.
        dialogFragment.setDismissListener(dialog -> { });
    }

    @Override
    public void loadDestinationList(ArrayList<TransferAccount> accountsList, ArrayList<TransferAccount> selectedAccountsList, String processId,
                                          TransferDestinationSubprocess.DestinationType destinationType,
                                          DestinationAccountSelectorFragment.AccountSelectionListener accountListener,
                                          DestinationMineSelectorFragment.AccountSelectionListener listener) {
        // Internal opens the in-app account selector, External opens the external account
        // selector, and any other type goes to the PopMoney flow.
        switch (destinationType) {
            case destinationType_Internal:
                try {
                    // The isAdded() check means a call made while the selector is already showing
                    // does nothing, so the same dialog is never stacked twice.
                    if (!mineAccountSelector.isAdded()) {
                        mineAccountSelector = DestinationMineSelectorFragment.newInstance();
                        mineAccountSelector.setListener(listener);
                        mineAccountSelector.setAccounts(accountsList);
                        mineAccountSelector.setOtherAccounts(selectedAccountsList);

                        // RBS transfers hide the add-destination button; all other transfers show
                        // it.
                        if (transferProcess.isRbsTransfer()) {
                            mineAccountSelector.setAddButtonVisible(false);
                        } else {
                            mineAccountSelector.setAddButtonVisible(true);
                        }

                        mineAccountSelector.setAddButtonText(application.getString(R.string.ADD_DESTINATION_ACCOUNT_BUTTON));
                        mineAccountSelector.setRequiresDateSelection(true);
                        mineAccountSelector.showDialog(getFragmentManager(), mineAccountSelector.getTag());
                        // The add-button layout and the date-list callback are set after
                        // showDialog. The layout is hidden when the presenter reports an external
                        // origin.
                        mineAccountSelector.setAddButtonLayoutVisible(!transferPresenter.isExternalOrigin());

                        mineAccountSelector.setDateListCallback(transferPresenter.getDestinationAccountSelector());
                    }
                } catch (Exception ex) {
                }
                break;
            case destinationType_External:
                try {
                    // Same guard as the internal case; this selector asks for business info and
                    // gets the destination type passed through.
                    if (!externalAccountSelector.isAdded()) {
                        externalAccountSelector = DestinationAccountSelectorFragment.newInstance();
                        externalAccountSelector.setSelectionListener(accountListener);
                        externalAccountSelector.setDestinationType(destinationType);
                        externalAccountSelector.setAccounts(accountsList);
                        externalAccountSelector.setRequiresBusinessInfo(true);
                        externalAccountSelector.showDialog(getFragmentManager(), externalAccountSelector.getTag());

                        externalAccountSelector.setCallback(transferPresenter.getDestinationAccountSelector());
                    }
                } catch (Exception ex) {
                }
                break;
            default:
                // A user whose remote config lists the PopMoney functionality returns here without
                // opening the PopMoney selector; everyone else is sent to the agreement screen.
                if (remoteConfig != null && remoteConfig.getUser() != null
                        && remoteConfig.getUser().hasFunctionality
                        (String.valueOf(InternalConstants.PaymentChannel.POPMONEY))) {
                    return;
                }
                // The selector gets the process id, and an OK result as REQUEST_POPMONEY_AGREEMENT
                // calls onContactAddedSuccess.
                Intent popMoneySelectorIntent = new Intent(activity, PopMoneySelectorActivity.class);
                popMoneySelectorIntent.putExtra("processId", processId);
                navigator.launchForResult(popMoneySelectorIntent, REQUEST_POPMONEY_AGREEMENT);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is routed; a cancelled or failed result from any launched activity
        // changes nothing here, and unknown codes fall to default.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_OTP:
                    transferPresenter.onOtpCompleted();
                    break;
                case REQUEST_POPMONEY_AGREEMENT:
                    transferPresenter.onContactAddedSuccess();
                    break;
                case PROFILE_PHONE_OTP_REQUEST_CODE:
                    // Reached after the phone OTP activity succeeds; it loads the transfer summary
                    // with the phone-success message.
                    fragmentNavigator.loadTransferSummary(application.getString(R.string.SETTINGS_PHONE_SUCCESS));
                    break;
                case REQUEST_ADD_DESTINATION_DATA:
                    transferPresenter.handlePayeeSelectionResult(data);
                    break;
                case REQUEST_ADD_SOURCE_DATA:
                    transferPresenter.handleVerificationResult(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here. An empty id leaves presenter as it was, and
        // onResume then casts and uses it.
        final String processId = getArguments().getString(INTERNAL_MODULE_EXTRA_KEY);
        if (!StringUtils.isEmpty(processId)) {
            // The session stores processes by id; the result is cast to OtpProcess, and later code
            // checks for the domestic transfer subtype.
            presenter = (OtpProcess) sessionManager.getProcess(processId);
            try {
                if (presenter instanceof MakeDomesticTransferProcess) {
                    final String navigationTag = ((MakeDomesticTransferProcess) presenter).getNavigationTag();
                    // A saved navigation tag sends the navigator straight to that screen, so the
                    // form can resume at a later step.
                    if (!StringUtils.isEmpty(navigationTag)) {
                        fragmentNavigator.navigateTo(navigationTag);
                    }
                }
            } catch (NullPointerException npe) {

            }
        }
        // The presenter is built on every view creation and registered for lifecycle callbacks, so
        // it follows the fragment's lifecycle from here on.
        transferPresenter = new DomesticTransferFormPresenter(getActivityModel(), getArguments(), this, scrollView);
        setLifecycleCallbacks(transferPresenter);
        matTracker.trackPageView(getSavedStateKey());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes presenter holds a MakeDomesticTransferProcess by now; the field is refreshed on
        // each resume.
        transferProcess = (MakeDomesticTransferProcess) presenter;
        // Picks the first step. An external, non-business transfer starts at the internal
        // destination type. A business transfer not at the source step, and neither RBS nor
        // electronic check, starts at the internal origin type. A personal transfer not at the
        // source step does the same. Every other case starts nothing.
        if (transferProcess.isExternalTransfer()
                && !transferProcess.isBusinessType()) {
            transferPresenter.onDestinationTypeSelected(TransferDestinationSubprocess.DestinationType.destinationType_Internal);
        } else {
            if (transferProcess.isBusinessTransfer()
                    && !transferProcess.isSourceStep()
                    && !transferProcess.isRbsTransfer()
                    && !transferProcess.isElectronicCheck()) {
                transferPresenter.onOriginTypeSelected(AccountSubprocess.OriginType.originType_Internal);
            } else if (transferProcess.isPersonalTransfer()) {
                if (!transferProcess.isSourceStep()) {
                    transferPresenter.onOriginTypeSelected(AccountSubprocess.OriginType.originType_Internal);
                }
            }
        }
    }

    /**
     * Opens the Profile Phone Verification
     */
    @Override
    public void onPhoneChanged(ProfilePhoneProcess mDidCompleteProcess) {
        if (mDidCompleteProcess != null) {
            // The step is set to verification code before the OTP activity opens, so the process
            // is on that step when the activity reads it by tag.
            mDidCompleteProcess.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
            final Intent intent = new Intent(this.activity, ProfilePhoneEditionOTPActivity.class);
            intent.putExtra("ProfilePhoneEditionOTPActivity", mDidCompleteProcess.getTag());
            // Reads the masked number from the primary phone without a null check, so it relies on
            // a primary phone already existing on the profile.
            intent.putExtra("maskedNumber",
                    sessionManager.getProfile().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber());
            navigator.launchForResult(intent, PROFILE_PHONE_OTP_REQUEST_CODE);
        }
    }

    @Override
    public void onPhoneReset(ProfilePhoneProcess process) {

        // Only finishes when hosted by the phone OTP activity, returning resultIntent.
        if (process.getResultMessage() != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("resultMessage", process.getResultMessage());
            if (activity instanceof ProfilePhoneEditionOTPActivity) {
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            }
        }
    }

    private void onEnableOtpDialogClick(boolean needToAddPrimaryPhoneNumber, BaseBuzzDialogFragment buzzAlertDialogFragment,
                                        int button, View value) {
        // The dialog is dismissed before any branch runs, so every button closes it.
        buzzAlertDialogFragment.dismissDialog();
        // Button 2 starts phone setup. Whether it adds a phone or enables alerts on the existing
        // one depends on needToAddPrimaryPhoneNumber.
        if (button == 2) {
            if (needToAddPrimaryPhoneNumber) {
                fragmentNavigator.addFragment(ProfilePhoneFragment.newInstance(true, false));
            } else {
                startPrimaryPhoneEdition();
            }
        } else if (button == 1) {
            buzzAlertDialogFragment.dismissDialog();
        }
    }


    @Override
    public void onCancelled() {
        // Any exception while building the calendar ends the method in the catch, and no calendar
        // is shown.
        try {
            // Starts at the current time, so with no item date the calendar opens on this month.
            // The same Calendar is reused below for the 30-day limit.
            final Calendar calendar = Calendar.getInstance();
            final DomesticTransferFormPresenter transferFormPresenter = transferPresenter;
            if (transferFormPresenter != null) {
                final InputUnitSubprocess domesticTransfer = transferFormPresenter.getAccountSelectorView();
                if (domesticTransfer != null) {
                    // The account selector view is cast to BusinessTransferForm throughout; a view
                    // of another type throws, and the catch below ends the method.
                    boolean isRepeating = ((BusinessTransferForm) domesticTransfer).isRepeating();
                    Date itemDate = null;
                    // The first delivery info's effective date wins; the form's selected date is
                    // used only when there are no delivery infos.
                    if (((BusinessTransferForm) domesticTransfer).getDateOptions() != null &&
                            ((BusinessTransferForm) domesticTransfer).getDateOptions().getDeliveryInfos() != null &&
                            ((BusinessTransferForm) domesticTransfer).getDateOptions().getDeliveryInfos().size() > 0) {
                        itemDate = ((BusinessTransferForm) domesticTransfer).getDateOptions().getDeliveryInfos().get(0).getEffectiveDate();
                    } else {
                        itemDate = (((BusinessTransferForm) domesticTransfer)).getSelectedDate();
                    }
                    // Repeating transfers cannot start today. For example, today 10 May becomes 11
                    // May. With no date yet the calendar opens on the current month.
                    if ((isRepeating) && itemDate != null && itemDate.equals(DateUtils.today())) {
                        itemDate = DateUtils.addDays(itemDate, 1);
                    }
                    // The last day the calendar lets the user pick.
                    Date minDate = ((BusinessTransferForm) domesticTransfer).getMaxDate();
                    if (itemDate != null) {
                        calendar.setTime(itemDate);
                    }
                    // Calendar.MONTH is zero-based, so a date in March reads 2 and is passed as 3.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int year = calendar.get(Calendar.YEAR);
                    calendarFragment = CalendarDialogFragment.newInstance(application.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_DATE), month, year);
                    calendarFragment.setSelectedDate(itemDate);
                    calendarFragment.setLimitDate(minDate);
                    if (presenter instanceof MakeDomesticTransferProcess) {
                        final TransferAccount selectedAccount = ((MakeDomesticTransferProcess) presenter).getDestinationSelector().getSelectedAccount();
                        // Holidays are disabled for wire, ACH, ACH-wire and PopMoney-token
                        // destinations, and for destinations backed by a credit-card account;
                        // other destination types keep holidays selectable.
                        ArrayList<Date> holydayArray = availableDates.getAllHolidays();
                        if (selectedAccount != null) {
                            if (selectedAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_DOMESTIC_WIRE
                                    || selectedAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_ACH
                                    || selectedAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_ACH_WIRE) {
                                calendarFragment.setDisabledDates(holydayArray);
                            } else if (selectedAccount.getAccountType() == InternalConstants.TransferRecipientType.GENERIC_POPMONEY_CONTACT_TOKEN) {
                                calendarFragment.setDisabledDates(holydayArray);
                            } else if (selectedAccount.getCompassAccount() != null
                                    && selectedAccount.getCompassAccount().getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD) {
                                calendarFragment.setDisabledDates(holydayArray);
                            }
                        }
                    }
                    // Every link down to the first delivery info is null-checked before the
                    // payment window is read.
                    if (presenter instanceof MakeDomesticTransferProcess
                            && ((MakeDomesticTransferProcess) presenter).getBusinessProcess().getDateOptions() != null
                            && ((MakeDomesticTransferProcess) presenter).getBusinessProcess().getDateOptions().getDeliveryInfos() != null
                            && ((MakeDomesticTransferProcess) presenter).getBusinessProcess().getDateOptions().getDeliveryInfos().size() > 0
                            && ((MakeDomesticTransferProcess) presenter).getBusinessProcess().getDateOptions().getDeliveryInfos().get(0) != null) {
                        String paymentWindow = ((MakeDomesticTransferProcess) presenter).getBusinessProcess().getSelectedDateValue();
                        MakeDomesticTransferProcess process = ((MakeDomesticTransferProcess) presenter);
                        TransferDeliveryInfoOperation.DeliveryInfo deliveryInfo = process.getBusinessProcess().getDateOptions().getDeliveryInfos().get(0);
                        // With no payment window chosen, the first delivery's effective date is
                        // preselected.
                        if (StringUtils.isEmpty(paymentWindow)) {
                            if (deliveryInfo.getEffectiveDate() != null) {
                                calendarFragment.setSelectedDate(((MakeDomesticTransferProcess) presenter).getBusinessProcess().getDateOptions().getDeliveryInfos().get(0).getEffectiveDate());
                                final TransactionDetail transactionResponse = ((MakeDomesticTransferProcess) presenter).getAmountSubprocess().getSelectedAccount();
                                if (transactionResponse != null) {
                                    // For a selected transaction of type 4, the limit date is
                                    // replaced with the effective date plus 30 days, so the user
                                    // can pick up to 30 days after it.
                                    if (transactionResponse.getType() == 4) {
                                        calendar.setTime(((MakeDomesticTransferProcess) presenter).getBusinessProcess().getDateOptions().getDeliveryInfos().get(0).getEffectiveDate());
                                        calendar.add(Calendar.DATE, 30);
                                        calendarFragment.setLimitDate(calendar.getTime());
                                    }
                                }
                            }
                        } else {
                            // With a payment window chosen, the delivery whose speed equals it
                            // supplies the selected date. If several match, the last one's date
                            // stays selected.
                            for (TransferDeliveryInfoOperation.DeliveryInfo deliveryDateTime : process.getBusinessProcess().getDateOptions().getDeliveryInfos()) {
                                if (deliveryDateTime.getDeliverySpeed().equals(paymentWindow)) {
                                    if (deliveryDateTime.getEffectiveDate() != null) {
                                        calendarFragment.setSelectedDate(deliveryDateTime.getEffectiveDate());
                                    }
                                }
                            }
                        }
                    }
                    // Only onSelectDate() acts on a date. The other callbacks are left empty.
                    calendarFragment.setCaldroidListener(new com.roomorama.caldroid.CaldroidListener() {
                        @Override
                        public void onSelectDate(Date date, View view) {
                            // Only the frequency descriptions "Twice a Month" and "Monthly" record
                            // the picked day as the monthly date. Every pick then goes through
                            // applyDateConstraints.
                            if (((BusinessTransferForm) domesticTransfer).getCurrentFrequency() != null &&
                                    ((((BusinessTransferForm) domesticTransfer).getCurrentFrequency().getDescription()).equals("Twice a Month") || ((BusinessTransferForm) domesticTransfer).getCurrentFrequency().getDescription().equals("Monthly"))) {
                                ((BusinessTransferForm) domesticTransfer).setMonthlyDate(date);
                            }
                            ((BusinessTransferForm) domesticTransfer).applyDateConstraints(date, true);
                            // Clearing first makes the tapped day the only highlighted one, and
                            // refreshView redraws the grid.
                            calendarFragment.clearSelectedDates();
                            calendarFragment.setSelectedDates(date, date);
                            calendarFragment.refreshView();

                        }

                        @Override
                        public void onChangeMonth(int month, int year) {

                        }

                        @Override
                        public void onLongClickDate(Date date, View view) {

                        }

                        @Override
                        public void onCaldroidViewCreated() {

                        }
                    });

                    // Each step down from origin subprocess to account type, and from destination
                    // to its account type, falls back to null, so a missing link only skips the
                    // holiday rule below.
                    final AccountSubprocess originAccount = transferPresenter.getSubprocess();
                    final TransferAccount makeDomesticOriginAccount = originAccount != null ? originAccount.getAccount() : null;
                    final InternalConstants.TransferRecipientType accountType = makeDomesticOriginAccount != null ? makeDomesticOriginAccount.getAccountType() : null;
                    final TransferAccount makeDomesticDestinationAccount = ((MakeDomesticTransferProcess) presenter).getDestinationSelector().getSelectedAccount();
                    final CompassAccount destinationCompassAccount = makeDomesticDestinationAccount != null ? makeDomesticDestinationAccount.getCompassAccount() : null;
                    final CompassAccount.CompassAccountType destinationAccountType = destinationCompassAccount != null ?
                            destinationCompassAccount.getAccountType() : null;
                    // Holidays are also disabled when money goes from a customer account to a
                    // credit card, or comes from a customer external account. The list may be set
                    // twice, but it is the same list.
                    if (accountType != null && destinationAccountType != null &&
                            accountType == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT &&
                            destinationAccountType == CompassAccount.CompassAccountType.CREDIT_CARD) {
                        ArrayList<Date> holydayArray = availableDates.getAllHolidays();
                        calendarFragment.setDisabledDates(holydayArray);
                    } else if (accountType != null && accountType == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT) {
                        ArrayList<Date> holydayArray = availableDates.getAllHolidays();
                        calendarFragment.setDisabledDates(holydayArray);
                    }

                    // The range is set from the form's selected date right before showing, so the
                    // dialog opens with that single day highlighted.
                    final Date startingDate = ((BusinessTransferForm) domesticTransfer).getSelectedDate();
                    calendarFragment.setSelectedDates(startingDate, startingDate);
                    // The dialog is shown under the fixed tag "TAG", then redrawn so the selection
                    // and disabled dates appear.
                    calendarFragment.showDialog(activity.getSupportFragmentManager(), "TAG");
                    calendarFragment.refreshView();
                }
            }
        } catch (Exception e) {
        }
    }
}
