/*
 * Lists the user's transfer payees under a sort header and starts the flows that add accounts. The
 * presenter pushes payees through showPayees, which sorts them by the column and direction held in
 * sortableList and hands them back to the presenter. setLoading then rebuilds the adapter as one
 * header row followed by the payees. refresh must run before showPayees, because it creates the
 * sortableList that showPayees, onSort and the header row all read. Adding an account may first
 * pass through an OTP alerts check, a phone verification step and child activities whose results
 * come back through onActivityResult.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.commons.ui.items.EmptyItem;
import com.rensatec.compassBuzz.commons.ui.items.PTAccountListItem;
import com.rensatec.compassBuzz.commons.ui.items.SortableItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayee;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.transfers.presenters.TransferPayeesPresenter;
import com.rensatec.compassBuzz.modules.transfers.process.AddDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.process.AddSourceAccountProcess;
import com.rensatec.compassBuzz.modules.transfers.selectors.BottomOptionsSelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField;

import java.util.ArrayList;
import java.util.List;

public class ManagePTAccountsFragment extends BaseFragment implements TransferPayeesPresenter.PayeesView, SortableList.SortListener, ProfilePhoneProcess.PhoneStateListener {

    /**
     * These are row markers stored in the adapter beside payees. bindView tells them apart by
     * identity, which works because the adapter holds these exact Integer objects.
     */
    private static final Integer SORTABLE_HEADER_TYPE = Integer.valueOf(125);
    private static final Integer EMPTY_ITEM_TYPE = Integer.valueOf(126);

    @BindView(R.id.listView)
    protected ListView listView;
    @BindView(R.id.addDestinationAccountButton)
    protected CustomButton addDestinationAccountButton;
    @BindView(R.id.parentLayout)
    protected RelativeLayout parentLayout;

    /**
     * Holds the last payee list pushed by the presenter. It is null until showPayees runs, and
     * then setLoading shows no rows. onSort sorts this list in place.
     */
    private ArrayList<EasyTransferPayee> payees;
    private PayeeAdapter adapter;
    private SortableList<EasyTransferPayee> sortableList;
    /**
     * The sort columns offered by the header. The constructor fills them once, and each refresh
     * wraps them in a new SortableList.
     */
    private List<SortableList.SortColumn<EasyTransferPayee>> sortOptions = new ArrayList<>();
    private TransferPayeesPresenter presenter;

    public ManagePTAccountsFragment() {

        // The order added here is the order the sort header offers: name first, then account type.
        sortOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_NAME, (payee, other) -> payee.compareForConceptAscending(other)));
        sortOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_TYPE_ACCOUNT, (payee, other) -> payee.compareForTypeAscending(other)));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_destination_accounts_list;
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showManagePTAccounts(this);
    }

    @Override
    public String getSavedStateKey() {
        return "ManagePTAccountsFragment";
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.TRANSFER_MANAGE_ACCOUNTS_TITLE);
    }

    public static ManagePTAccountsFragment newInstance() {
        return new ManagePTAccountsFragment();
    }

    @Override
    public void showPayees(ArrayList<EasyTransferPayee> payees) {
        this.payees = payees;

        // Sorts the incoming list in place with the current column and direction before the
        // presenter receives it, so rows follow the header's order. sortableList must already
        // exist, which means refresh has run.
        SortableList.SortColumn<EasyTransferPayee> sortColumn = sortableList.getSelectedColumn();
        sortColumn.sort(sortableList.isAscending(), payees);
        presenter.updatePayees(payees);
    }

    @Override
    public void showEmptyState() {
        // Opens the add-destination activity instead of showing an empty row. A selectable-bank
        // process is created and resumed, then passed by its tag so the child activity can find
        // it. Request code 800 has no branch in onActivityResult.
        BaseProcess p = new AddDestinationProcess(BankTypeField.BankType.SELECTABLE);
        p.onResume2();

        Bundle bundle = new Bundle();
        bundle.putString("AddDestinationFormFragment", p.getTag());
        bundle.putBoolean("isFromDestinationAccounts", true);

        Intent intent = new Intent(activity, AddDestinationActivity.class);
        intent.putExtras(bundle);
        navigator.startActivityForResult(intent, 800);

    }

    @Override
    public void hideProgress() {

        // Starts the add-source-account flow. Its result comes back as request 801 and is handled
        // in onActivityResult.
        BaseProcess p = new AddSourceAccountProcess(BankTypeField.BankType.SOURCE);
        p.onResume2();

        Bundle bundle = new Bundle();
        bundle.putString("AddSourceFormFragment", p.getTag());
        bundle.putBoolean("fromManageAccounts", true);

        Intent intent = new Intent(activity, AddSourceActivity.class);
        intent.putExtras(bundle);
        navigator.startActivityForResult(intent, 801);

    }

    @Override
    public void setLoading(boolean loading) {
        // Rebuilds the rows from scratch. A null or empty payee list gives no rows at all;
        // otherwise there is one sort header and then each payee, so 3 payees give 4 rows.
        adapter.clear2();
        if (payees != null && payees.size() != 0) {
            adapter.addItem(SORTABLE_HEADER_TYPE);
            adapter.addAll(payees);
        }

        // The adapter is told of the change only when loading is true. onSort passes true, so a
        // resort redraws the list.
        if (loading) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @Override
    public boolean refreshVisibleFragment() {
        // Returns true in every case, and closes the host only when it is a MakeDomesticActivity.
        if (activity instanceof MakeDomesticActivity) {
            activity.finish();
        }
        return true;
    }

    @Override
    public void onSort(boolean oldOrderByAsc, boolean newOrder,
                              SortableList.SortColumn oldField, SortableList.SortColumn newField) {

        // Does nothing when neither the direction nor the column changed. Columns are compared by
        // reference, so the same column object with the same direction is a no-op. Otherwise
        // payees are sorted in place and the rows rebuilt.
        if (oldOrderByAsc != newOrder || oldField != newField) {
            newField.sort(newOrder, payees);
            setLoading(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is created for each view and tied to this fragment's lifecycle callbacks.
        // The click handlers guard against a null presenter.
        presenter = new TransferPayeesPresenter(getActivityModel(), this);
        setLifecycleCallbacks(presenter);

        adapter = new PayeeAdapter(activity);
        listView.setAdapter(adapter);

    }

    @Override
    public void refresh() {

        // A new SortableList on each refresh resets to ascending order with a fresh column
        // selection, and this fragment becomes its sort listener. Reattaching the adapter makes
        // the list view rebuild its rows.
        this.sortableList = new SortableList<>(sortOptions);
        sortableList.setAscending(true);
        sortableList.setListener(this);

        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        matTracker.addSection("p&t", "ppt manage accounts");
        matTracker.trackInformation(parentLayout);
    }

    @OnItemClick(R.id.listView)
    protected void onPayeeItemClick(int position) {
        // Header rows are Integer markers, so only EasyTransferPayee rows reach the presenter.
        Object item = adapter.getItem(position);
        if (item instanceof EasyTransferPayee && presenter != null) {
            presenter.selectPayee((EasyTransferPayee) item);
        }
    }

    @OnClick(R.id.addDestinationAccountButton)
    protected void onAddDestinationAccountButtonClicked() {
        if(presenter!=null){
            presenter.openPayeeSelector();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 801 comes back from the add-source activity. A verified account shows a summary
        // screen, and a non-empty errorMessage extra shows an error; both can fire on the same
        // result. Request 721 comes back from the phone OTP activity started in onPhoneChanged.
        if (requestCode == 801 && resultCode == Activity.RESULT_OK) {

            if (data != null && data.getBooleanExtra("accountVerified", false)) {
                fragmentNavigator.loadTransferSummary(application.getString(R.string.MAKE_A_DOMESTIC_TRANSFER_ACCOUNT_ADDED_AND_VERIFIED));
            }
            if (data != null && !StringUtils.isEmpty(data.getStringExtra("errorMessage"))) {
                alertHelper.showErrorMessage(data.getStringExtra("errorMessage"));
            }

        } else if (requestCode == 721 && resultCode == Activity.RESULT_OK) {
            fragmentNavigator.loadTransferSummary(application.getString(R.string.SETTINGS_PHONE_SUCCESS));
        }
    }

    @Override
    public void showOptions() {

        boolean isFunctionPresent = false;


        // Looks for an OTP functionality named PPT. If one is found, the alert checks below are
        // skipped.
        List<OTPFunctionalityList> otpFunctionalities = sessionManager.getOtpFunctionalities();

        if (otpFunctionalities != null) {
            for (OTPFunctionalityList otpFunctionality : otpFunctionalities) {
                if (otpFunctionality.functionality.toString().equals("PPT")) {
                    isFunctionPresent = true;
                    break;
                }
            }
        }

        // Example: with no PPT entry, an active remote session and a primary phone whose alerts
        // are off, this calls showEnableOtpDialog(false). With no contacts list or no primary
        // phone it calls showEnableOtpDialog(true). With alerts on, a PPT entry or no active
        // session, the selector opens directly.
        if (!isFunctionPresent && remoteConfig.getSession() != null && remoteConfig.getSession().isActive()) {


            if (sessionManager.getCustomer().getCustomerContactsList() == null
                    || sessionManager.getCustomer().getCustomerContactsList().primaryPhone() == null) {


                showEnableOtpDialog(true);

            } else if (!sessionManager.getCustomer().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
                showEnableOtpDialog(false);

            } else {
                showAccountTypeSelector();
            }
        } else {
            showAccountTypeSelector();
        }
    }

    private void showAccountTypeSelector() {
        BottomOptionsSelectorFragment bottomOptionsSelectorFragment = BottomOptionsSelectorFragment.newInstance();
        bottomOptionsSelectorFragment.setOptions(
                application.getString(R.string.ADD_SOURCE_ACCOUNT_OPTION),
                application.getString(R.string.ADD_DESTINATION_ACCOUNT_OPTION));
        bottomOptionsSelectorFragment.setCancelable(true);
        // The presenter handles whichever option the user picks.
        bottomOptionsSelectorFragment.setListener(presenter);
        bottomOptionsSelectorFragment.showDialog(getFragmentManager(), bottomOptionsSelectorFragment.getTag());
    }

    private void showEnableOtpDialog(final boolean isEnable) {

        // isEnable is carried into the button callback, where it decides between adding a phone
        // and verifying the existing one.
        BuzzAlertDialogFragment alertDialogFragment = BuzzAlertDialogFragment.newInstance("",
                application.getString(R.string.ENABLE_OTP_DIALOG_MESSAGE), "Yes", "Not Now",
                (fragment, which, view) -> handleOtpDialogChoice(isEnable, fragment, which, view));
        alertDialogFragment.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");

    }

    private void handleOtpDialogChoice(boolean onBoarding, BaseBuzzDialogFragment alert, int which, View v) {
        alert.dismissDialog();
        // When which is 2, an onBoarding value of true opens the phone profile screen to add a
        // phone, and false starts alert activation for the stored phone. When which is 1, the
        // dialog is only dismissed.
        if (which == 2) {
            if (onBoarding) {
                fragmentNavigator.addFragment(ProfilePhoneFragment.newInstance(true, false));
            } else {
                startPhoneVerification();
            }
        } else if (which == 1) {
            alert.dismissDialog();
        }
    }

    private void startPhoneVerification() {

        // Sets up an alert-activation process on the primary phone with this fragment as its
        // listener. onPhoneChanged then continues to the OTP screen.
        ProfilePhoneProcess profilePhoneProcess = new ProfilePhoneProcess();
        profilePhoneProcess.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
        profilePhoneProcess.setPhone(sessionManager.getCustomer().getPhone());
        profilePhoneProcess.setCountryCode2(profilePhoneProcess.getCountryCode());
        profilePhoneProcess.setStateListener(this);
        profilePhoneProcess.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);
        profilePhoneProcess.startActivateAlerts();
    }

    @Override
    public void onPhoneChanged(ProfilePhoneProcess profilePhoneProcess) {
        if (profilePhoneProcess != null) {
            // Moves the process to its code step and passes it by tag; the result comes back as
            // request 721. The masked number is read from the primary phone, whose existence
            // showOptions checked before taking this path.
            profilePhoneProcess.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
            Intent intent = new Intent(activity, ProfilePhoneEditionOTPActivity.class);
            intent.putExtra("ProfilePhoneEditionOTPActivity", profilePhoneProcess.getTag());
            intent.putExtra("maskedNumber", sessionManager.getCustomer().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber());

            navigator.startActivityForResult(intent, 721);
        }
    }

    @Override
    public void onPhoneReset(ProfilePhoneProcess profilePhoneProcess) {

        // Acts only when a result message exists and the host is the OTP activity. It then
        // finishes that activity with RESULT_OK and the message.
        if (profilePhoneProcess.getResultMessage() != null) {
            Intent intent = new Intent();
            intent.putExtra("resultMessage", profilePhoneProcess.getResultMessage());

            if (activity instanceof ProfilePhoneEditionOTPActivity) {
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }

    }

    /**
     * Binds two kinds of row: payee rows and Integer marker rows. A recycled view is reused only
     * when it already carries the matching holder, since it may belong to the other kind.
     */
    class PayeeAdapter extends ListItemAdapter {

        public PayeeAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object data, View view, ViewGroup parent) {
            if (data instanceof EasyTransferPayee) {

                if (view == null || !PTAccountListItem.hasViewHolder(view)) {
                    view = PTAccountListItem.inflateView(activity, parent);

                }
                PTAccountListItem.bindPayee(view, (EasyTransferPayee) data);

            } else if (data instanceof Integer) {
                if (data == EMPTY_ITEM_TYPE) {
                    // The empty label is bound only when its view is created, since its text and
                    // icon never change.
                    if (view == null || !EmptyItem.isHolder(view)) {
                        view = EmptyItem.createView(activity, parent);
                        EmptyItem.bindLabel(view, application.getString(R.string.TRANSFER_DESTINATION_ACCOUNTS_NO_ACCOUNTS),
                                R.drawable.logo_no_mesages);
                    }
                }
                if (data == SORTABLE_HEADER_TYPE) {

                    if (view == null || !SortableItem.hasViewHolder(view)) {
                        view = SortableItem.inflateView(activity, parent);
                    }
                    // The header is bound to sortableList, whose listener is this fragment's
                    // onSort.
                    SortableItem.bindSortOptions(view, sortableList);
                }
            }

            return view;
        }

        @Override
        public int getCount() {
            // The row count comes from the outer fragment's adapter field, which is this same
            // adapter once onViewCreated has run.
            return adapter.size2();
        }
    }
}
