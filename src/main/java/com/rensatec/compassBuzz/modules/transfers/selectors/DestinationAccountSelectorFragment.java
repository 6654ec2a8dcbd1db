/*
 * Lets the user pick a transfer destination account from a list, or start adding a new one. Before
 * the view is created, callers set the accounts, the destination type, whether business info is
 * required and the selection listener. onViewCreated builds the adapter, and refreshList fills it
 * with an optional header row followed by the sorted accounts. Tapping an account reports it to
 * the listener either directly or through a date-list callback that attaches delivery dates first.
 * The add button may first require phone alerts. If they are missing, a warning leads to the phone
 * profile screen or to alert activation through ProfilePhoneProcess, whose callbacks launch OTP
 * verification and handle its result.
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
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.HeaderSubHomeItem;
import com.rensatec.compassBuzz.commons.ui.items.ProductItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.transfers.AddDestinationActivity;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.process.AddDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;

import java.util.ArrayList;
import java.util.Collections;

public class DestinationAccountSelectorFragment extends CustomizableDialogFragment implements ProfilePhoneProcess.PhoneStateListener {
    // List item that stands for the "my accounts" section header
    private static final Integer HEADER_MARKER = 125;
    @BindView(R.id.listView)
    protected ListView listView;
    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;
    @BindView(R.id.buttonAddLinearLayout)
    protected LinearLayout buttonAddLinearLayout;
    @BindView(R.id.addDestinationAccountButton)
    protected CustomButton buttonAddDestination;
    /**
     * While this is null, list taps are ignored.
     */
    private AccountSelectionListener selectionListener;
    private AccountListAdapter adapter;
    /**
     * Stored by reference and sorted in place by refreshList, so the caller's list is reordered
     * too.
     */
    private ArrayList<TransferAccount> accounts;
    /**
     * Must be set before the view is created whenever accounts are set, because refreshList calls
     * equals on it.
     */
    private TransferDestinationSubprocess.DestinationType destinationType;
    /**
     * Chooses the selection path in onItemClick: report the account directly, or first collect a
     * delivery date list.
     */
    private boolean requiresBusinessInfo = false;

    /**
     * Option 2 opens ProfilePhoneFragment when there is no primary phone, or starts alert
     * activation for the existing phone. It then also closes this selector. The alert itself is
     * dismissed whatever the option is.
     */
    private void onAlertOption(boolean noPrimaryPhone, BaseBuzzDialogFragment dialogFragment, int option, View view) {
        dialogFragment.dismiss();

        if (option == 2) {
            if (noPrimaryPhone) {
                getApplicationInstance().getNavigator().showFragment(ProfilePhoneFragment.newInstance(true, false));
            } else {
                openPhoneAlertsFlow();
            }

            dismiss();

        } else if (option == 1) {
            dialogFragment.dismiss();
        }
    }

    public static DestinationAccountSelectorFragment newInstance() {
        return new DestinationAccountSelectorFragment();
    }

    private void refreshList() {
        // Emptied first so that repeated calls don't duplicate rows.
        adapter.clear2();

        if (destinationType.equals(TransferDestinationSubprocess.DestinationType.destinationType_Internal)) {
            // Only internal destinations get the header row. bindView recognises it by identity
            // against this same Integer object.
            adapter.addItem(HEADER_MARKER);
        }

        // Uses TransferAccount's natural ordering.
        Collections.sort(accounts);
        adapter.addAll(accounts);
        // getCount reads size2, so the list is redrawn only once every item has been added.
        adapter.notifyDataSetChanged();
    }

    private void openPhoneAlertsFlow() {
        // Targets the primary phone line, prefilled with the profile's phone. This fragment is
        // registered as the state listener so that onPhoneChanged and onPhoneReset receive the
        // outcome of startActivateAlerts.
        ProfilePhoneProcess phoneProcess = new ProfilePhoneProcess();
        phoneProcess.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);

        phoneProcess.setPhone(getApplicationInstance().getRepository().getUserProfile().getPhone());
        phoneProcess.setCountryCode2(phoneProcess.getCountryCode());
        phoneProcess.setStateListener(this);

        phoneProcess.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);
        phoneProcess.startActivateAlerts();
    }

    /**
     * The noPrimaryPhone flag is captured in the alert callback and decides which flow option 2
     * opens.
     */
    private void showDisablePushWarning(boolean noPrimaryPhone) {
        String title = getApplicationInstance().getString(R.string.WARNING);
        String message = getApplicationInstance().getString(R.string.DISABLE_PUSH_SEC_SETTINGS);
        String positive = getApplicationInstance().getString(R.string.YES);
        String negative = getApplicationInstance().getString(R.string.NOT_NOW);

        try {
            BuzzAlertDialogFragment dialogFragment = BuzzAlertDialogFragment.newInstance(title, message, positive, negative, (dialogFragment1, option, v) -> onAlertOption(noPrimaryPhone, dialogFragment1, option, v));
            dialogFragment.show(getBaseActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {
        }
    }

    /**
     * Creates the business info when the account has none, so the date list always has a holder.
     * Selection and dismissal happen only when the listener calls back, so the dialog stays open
     * until then.
     */
    private void attachDateListAndSelect(TransferAccount account, TransferDeliveryInfoOperation.DeliveryInfoList dateList) {
        TransferAccount.BusinessInfoForTransferAccount account2 = account.getBusinessInfoForTransferAccount();
        if (account2 == null) {
            account2 = new TransferAccount.BusinessInfoForTransferAccount();
        }
        account2.setDateList(dateList);
        account.setBusinessInfoForTransferAccount(account2);
        selectionListener.onAccountSelected(account);
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here because the dialog window exists by this point. It sets the enter and exit
        // animations from the DialogAnimation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 721 is the request code that onPhoneChanged uses for the OTP activity. Only a RESULT_OK
        // return shows the success notice, and other results are ignored.
        if (requestCode == 721 && resultCode == Activity.RESULT_OK) {
            String ok = getApplicationInstance().getString(R.string.SETTINGS_PHONE_SUCCESS);
            getApplicationInstance().getNotifier().show(ok);
        }
    }

    @OnClick(R.id.addDestinationAccountButton)
    protected void onClickButton() {
        RemoteConfig configuration = getSessionProvider();
        SessionManager sessionProvider = getRepository();

        // The alerts check is skipped when the "PPT" functionality is enabled
        boolean ppt = false;
        // A null list counts as "PPT" being absent.
        ArrayList<OTPFunctionalityList> functionalities = sessionProvider.getOtpFunctionalities();
        if (functionalities != null) {
            for (OTPFunctionalityList item : functionalities) {
                if (item.functionality.toString().equals("PPT")) {
                    ppt = true;
                    break;
                }
            }
        }

        // The alerts check applies only when "PPT" is absent and the OtpMobileOnly config exists
        // and is active. Then there are three outcomes: no primary phone shows the warning with
        // true, a phone without alerts shows it with false, and a phone with alerts enabled opens
        // the add-destination screen.
        if (!ppt && configuration.getOtpMobileOnly() != null && configuration.getOtpMobileOnly().isActive()) {
            if (sessionProvider.getUserProfile().getCustomerContactsList() != null && sessionProvider.getUserProfile().getCustomerContactsList().primaryPhone() != null) {
                if (!sessionProvider.getUserProfile().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
                    showDisablePushWarning(false);
                } else {
                    // The process is started, and its tag is passed under the
                    // "AddDestinationFormFragment" key so the activity can find it. It is launched
                    // with request code 800.
                    BaseProcess process = new AddDestinationProcess(BankTypeField.BankType.OTHER_BANK);
                    process.onResume2();

                    Bundle args = new Bundle();
                    args.putString("AddDestinationFormFragment", process.getTag());

                    Intent intent = new Intent(getBaseActivity(), AddDestinationActivity.class);
                    intent.putExtras(args);
                    getApplicationInstance().getIntentLauncher().startActivityForResult(intent, 800);
                }
            } else {
                showDisablePushWarning(true);
            }
        } else {
            // Same launch as above, used when the alerts check does not apply.
            BaseProcess process = new AddDestinationProcess(BankTypeField.BankType.OTHER_BANK);
            process.onResume2();

            Bundle args = new Bundle();
            args.putString("AddDestinationFormFragment", process.getTag());

            Intent intent = new Intent(getBaseActivity(), AddDestinationActivity.class);
            intent.putExtras(args);
            getApplicationInstance().getIntentLauncher().startActivityForResult(intent, 800);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = R.layout.dialogfragment_list_with_message;
        return super.createViewWithLayout(inflater, container, savedInstanceState, layoutId);
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        if (selectionListener == null) {
            return;
        }

        // The header row is an Integer, not a TransferAccount, so tapping it does nothing.
        Object item = adapter.getItem(position);
        if (item instanceof TransferAccount) {
            TransferAccount account = (TransferAccount) item;
            if (requiresBusinessInfo) {
                // The lambda is handed to the listener. Selection only completes when the listener
                // supplies a date list.
                selectionListener.onAccountSelectedWithDateList(account, (dateList) -> attachDateListAndSelect(account, dateList));
            } else {
                selectionListener.onAccountSelected(account);
                dismiss();
            }
        }
    }

    @Override
    public void onPhoneChanged(ProfilePhoneProcess process) {
        // A null process is ignored. Otherwise the step moves to code verification, and the OTP
        // activity opens with the process tag and the masked primary phone. Its result arrives in
        // onActivityResult with 721.
        if (process != null) {
            process.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);

            Intent intent = new Intent(getBaseActivity(), ProfilePhoneEditionOTPActivity.class);
            intent.putExtra("ProfilePhoneEditionOTPActivity", process.getTag());
            intent.putExtra("maskedNumber", getRepository().getUserProfile().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber());
            getApplicationInstance().getIntentLauncher().startActivityForResult(intent, 721);
        }
    }

    @Override
    public void onPhoneReset(ProfilePhoneProcess process) {
        // This acts only when a result message exists and the hosting activity is
        // ProfilePhoneEditionOTPActivity. That activity then finishes with RESULT_OK and the
        // message.
        if (process.getResultMessage() != null) {
            Intent data = new Intent().putExtra("resultMessage", process.getResultMessage());

            if (getBaseActivity() instanceof ProfilePhoneEditionOTPActivity) {
                getBaseActivity().setResult(Activity.RESULT_OK, data);
                getBaseActivity().finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The info message is hidden again on every resume.
        infoMessage.setVisibility(View.GONE);
        // When a sync is pending, the selector closes as soon as it resumes.
        if (getRepository().getPendingSync()) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made for each view. refreshList is called only here, so accounts set
        // after this point are not shown.
        adapter = new AccountListAdapter(getBaseActivity());
        listView.setAdapter(adapter);
        setTitleText(getApplicationInstance().getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_OTHER_BANKS_TITLE));

        if (accounts != null) {
            refreshList();
        }

        // The add button area is shown every time, whatever the destination type.
        buttonAddLinearLayout.setVisibility(View.VISIBLE);
    }

    public void setAccounts(ArrayList<TransferAccount> accounts) {
        this.accounts = accounts;
    }

    public void setCallback(SelectionCallback selectionCallback) {
    }

    public void setDestinationType(TransferDestinationSubprocess.DestinationType destinationType) {
        this.destinationType = destinationType;
    }

    public void setRequiresBusinessInfo(boolean requiresBusinessInfo) {
        this.requiresBusinessInfo = requiresBusinessInfo;
    }

    public void setSelectionListener(AccountSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * onAccountSelected is used when requiresBusinessInfo is false, and
     * onAccountSelectedWithDateList when it is true.
     */
    public interface AccountSelectionListener {
        void onAccountSelected(TransferAccount account);

        void onAccountSelectedWithDateList(TransferAccount account, DateListCallback dateListCallback);
    }

    /**
     * Passes the chosen delivery dates back so they can be attached to the account.
     */
    public interface DateListCallback {
        void onDateListSelected(TransferDeliveryInfoOperation.DeliveryInfoList dateList);
    }

    public interface SelectionCallback {
    }

    /**
     * Shows two kinds of row: product rows for accounts and a title-only header row.
     */
    class AccountListAdapter extends ListItemAdapter {

        public AccountListAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        public int getCount() {
            // Reads the outer adapter field, which holds this instance once onViewCreated has run.
            return adapter.size2();
        }

        @Override
        protected View bindView(int position, Object item, View convertView, ViewGroup parent) {
            if (item instanceof TransferAccount) {
                // A recycled view is reused only if it carries the matching holder, because
                // headers and accounts share one list.
                if (convertView == null || !ProductItem.hasHolder(convertView)) {
                    convertView = ProductItem.inflate3(activity, parent);
                }
                ProductItem.bindTransferWithFlag(convertView, (TransferAccount) item, false);
            } else if (item == HEADER_MARKER) {
                if (convertView == null || !HeaderSubHomeItem.isViewHolder(convertView)) {
                    convertView = HeaderSubHomeItem.createView(activity, parent);
                }
                HeaderSubHomeItem.bindTitleOnly(convertView, getApplicationInstance().getString(R.string.GENERIC_ACCOUNT_SELECTION_MY_ACCOUNTS_TITLE));
            }
            return convertView;
        }

    }
}
