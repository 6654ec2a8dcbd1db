/*
 * Lists the saved international destination accounts for one account type and lets the user sort
 * them, pick one or add a new one. The presenter, built in onViewCreated, delivers recipients
 * through showRecipients, which sorts them in place with the current SortableList column and
 * direction. setLoading then fills the adapter with a header marker followed by the recipients.
 * refresh creates the sorter, so it has to run before showRecipients is called. Adding a
 * destination launches a separate activity for result, and a 2502 result code makes the presenter
 * load the recipients again.
 */
package com.rensatec.compassBuzz.modules.internationals;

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
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.items.EmptyItem;
import com.rensatec.compassBuzz.commons.ui.items.PTAccountListItem;
import com.rensatec.compassBuzz.commons.ui.items.SortableItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.transfers.InternationalRecipient;
import com.rensatec.compassBuzz.modules.internationals.adddestination.AddInternationalDestinationProcess;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalAccountsPresenter;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticFormFragment;

import java.util.ArrayList;
import java.util.List;

public class InternationalDestinationAccountsFragment extends BaseFragment implements InternationalAccountsPresenter.AccountsView, SortableList.SortListener {

    private RecipientListAdapter adapter;
    private InternationalAccountsPresenter presenter;

    /**
     * Recipients as last delivered by the presenter. showRecipients and onSort sort this list in
     * place, and it stays null until the first delivery.
     */
    private ArrayList<InternationalRecipient> recipients;

    /**
     * Marker objects placed in the adapter next to recipients. bindView tells them apart by
     * instanceof Integer and then by reference comparison against these same constant objects.
     */
    private static final Integer LIST_HEADER_TYPE = 125;
    private static final Integer EMPTY_TYPE = 126;
    /**
     * Request code for the add-destination activity, matched again in onActivityResult.
     */
    public static final Integer ADD_DESTINATION_REQUEST_CODE = 800;

    /**
     * Compared case-insensitively with "BUSINESS" to choose company mode and the analytics
     * section. Set it before onViewCreated, because the presenter receives its value there.
     */
    private String accountType;


    @BindView(R.id.listView)
    protected ListView listView;
    @BindView(R.id.addDestinationAccountButton)
    protected CustomButton addDestinationAccountButton;
    @BindView(R.id.parentLayout)
    protected RelativeLayout parentLayout;

    /**
     * Recreated on each refresh with sortOptions, ascending order and this fragment as listener,
     * so any chosen order resets on refresh.
     */
    private SortableList<InternationalRecipient> sorter;

    private List<SortableList.SortColumn<InternationalRecipient>> sortOptions = new ArrayList<>();


    public InternationalDestinationAccountsFragment() {
        super();
        // The only sort column: labelled SORTING_FIELD_NAME and ordered by
        // compareForConceptAscending.
        sortOptions.add(new SortableList.SortColumn<>(R.string.SORTING_FIELD_NAME, InternationalRecipient::compareForConceptAscending));
    }

    public static InternationalDestinationAccountsFragment newInstance() {
        return new InternationalDestinationAccountsFragment();
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    @Override
    public void showRecipientSelection() {
        // Company mode is on only for a non-empty accountType equal to "BUSINESS" in any case.
        // Null, empty or any other value gives personal mode.
        AddInternationalDestinationProcess process = new AddInternationalDestinationProcess();
        if(!StringUtils.isEmpty(accountType) && accountType.equalsIgnoreCase("BUSINESS")){
            process.setCompany(true);
        }else{
            process.setCompany(false);
        }
        process.onResume2();
        Bundle bundle = new Bundle();
        // The activity receives only the process tag under this key, not the process object
        // itself.
        bundle.putString("AddInternationalDestinationFormFragment", process.getTag());

        Intent i = new Intent (activity, AddInternationalDestinationActivity.class);
        i.putExtras(bundle);
        // The result returns to onActivityResult with request code 800.
        navigator.launchForResult(i,ADD_DESTINATION_REQUEST_CODE);
    }

    @Override
    public void onSort(boolean oldAscending, boolean newAscending, SortableList.SortColumn oldColumn, SortableList.SortColumn newColumn) {
        // Re-sorts only when the direction or the column changed. Columns are compared by
        // reference, so choosing the same column object with the same direction does nothing.
        if (oldAscending != newAscending || oldColumn != newColumn) {
            newColumn.sort(newAscending, recipients);

            // Passing true rebuilds the rows and notifies the list, so the new order shows at
            // once.
            setLoading(true);
        }
    }

    @Override
    public void setLoading(boolean notify) {
        // Rebuilds from scratch. With recipients [A, B] the adapter holds [header, A, B]. With
        // null or empty recipients it holds nothing, not even the header.
        adapter.clear2();

        if (recipients != null && recipients.size() != 0) {
            adapter.addItem(LIST_HEADER_TYPE);
            adapter.addAll(recipients);
        }
        // With false, notifying the list is left to the caller.
        if (notify) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.TRANSFERS;
    }

    @Override
    public void showRecipients(ArrayList<InternationalRecipient> recipients) {
        this.recipients = recipients;
        // Uses the sorter created in refresh, so refresh must already have run. Sorting happens
        // before the list goes to the presenter, so the presenter receives it in display order.
        sorter.getSelectedColumn().sort(sorter.isAscending(), recipients);
        presenter.setRecipients(recipients);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For the OTP request, only RESULT_OK loads the transfer summary with the phone-success
        // message. Any other result does nothing.
        if (requestCode == MakeDomesticFormFragment.PROFILE_PHONE_OTP_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK ){
                fragmentNavigator.loadTransferSummary(application.getString(R.string.SETTINGS_PHONE_SUCCESS));
            }
        } else if (requestCode == ADD_DESTINATION_REQUEST_CODE) {
            // 2502: a destination account is available
            if (resultCode == 2502) {
                // Asks the presenter for the recipient list again, so the new account can appear.
                presenter.loadRecipients();
            }
        }
    }

    @OnClick(R.id.addDestinationAccountButton)
    protected void onAddDestinationAccountButtonClicked() {
        // The presenter exists only after onViewCreated; a tap before that is ignored.
        if (presenter != null){
            presenter.checkOtpAndContinue();
        }
    }

    @SuppressWarnings("unused")
    @OnItemClick(R.id.listView)
    protected void onPayeeItemClick(int position) {
        Object item = adapter.getItem(position);

        // The header marker is an Integer and is skipped here, so only recipient rows reach the
        // presenter.
        if (item instanceof InternationalRecipient) {
            if (presenter != null) {
                presenter.selectRecipient((InternationalRecipient) item);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter takes accountType now, so a later setAccountType call does not reach it.
        presenter = new InternationalAccountsPresenter(getActivityModel(), this, accountType);
        setLifecycleCallbacks(presenter);
        adapter = new RecipientListAdapter(activity);
        listView.setAdapter(adapter);
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showInternationalDestinationAccounts(this);
    }

    @Override
    public void refresh() {
        addDestinationAccountButton.setText(application.getString(R.string.ADD_INTERNATIONAL_DESTINATION_FORM_TITLE));

        // The new sorter starts ascending on the single column and reports changes to onSort.
        sorter = new SortableList<>(sortOptions);
        sorter.setAscending(true);
        sorter.setListener(this);

        listView.setAdapter(adapter);
        // Uses the same business test as showRecipientSelection to pick the analytics section.
        if(!StringUtils.isEmpty(accountType) && accountType.equalsIgnoreCase("BUSINESS")){
            analyticsTracker.addSection("p&t","manage biz intl accts");
            analyticsTracker.trackInformation(parentLayout);
        }else{
            analyticsTracker.addSection("p&t","manage personal intl accts");
            analyticsTracker.trackInformation(parentLayout);
        }
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.INTERNATIONAL_TRANSFER_DESTINATION_MANAGE_ACCOUNTS_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "DestinationAccountsFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_destination_accounts_list;
    }

    class RecipientListAdapter extends ListItemAdapter {

        public RecipientListAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        public int getCount() {
            // Row count comes from size2 of the fragment's adapter field, which holds this
            // instance once onViewCreated has run.
            return adapter.size2();
        }

        @Override
        protected View bindView(int position, Object item, View view, ViewGroup parent) {

            if (item instanceof InternationalRecipient) {
                // A recycled view is reused only when it carries a PTAccountListItem holder;
                // otherwise a fresh one is inflated.
                if (view == null || !PTAccountListItem.hasViewHolder(view))
                    view = PTAccountListItem.inflateView(activity, parent);

                InternationalRecipient recipient = (InternationalRecipient) item;

                String destAccountType = recipient.getFullName();
                // Only the first account info is shown, so every recipient needs at least one; an
                // empty list throws here.
                String accountNr = recipient.getRecipientAccountInfos().get(0).getAccountNr();

                // Keeps only the last four characters: "123456789" becomes " *6789". A null, empty
                // or up-to-four-character number gives an empty suffix.
                accountNr = !StringUtils.isEmpty(accountNr) && accountNr.length() >4? " *"+accountNr.substring(accountNr.length()-4 , accountNr.length()) :"";
                String recipientAccountDescription = recipient.getRecipientAccountInfos().get(0).getDestinationBankDescription();

                // The subtitle is the bank description with the masked suffix appended directly,
                // as in "Bank *6789".
                PTAccountListItem.bindInternationalAccount(view, destAccountType, recipientAccountDescription+accountNr);
            } else if (item instanceof Integer) {

                if (item == EMPTY_TYPE) {
                    // The label is bound only when a new empty view is created; a reused empty
                    // view keeps the label it already has.
                    if (view == null || !EmptyItem.isHolder(view)) {
                        view = EmptyItem.createView(activity, parent);
                        EmptyItem.bindLabel(view, application.getString(R.string.TRANSFER_INTERNATIONAL_DESTINATION_ACCOUNTS_NO_ACCOUNTS), R.drawable.logo_no_mesages);
                    }
                }

                if (item == LIST_HEADER_TYPE) {
                    if (view == null || !SortableItem.hasViewHolder(view)) {
                        view = SortableItem.inflateView(activity, parent);
                    }
                    // Sort options are bound on every call, so the header always reflects the
                    // current sorter.
                    SortableItem.bindSortOptions(view, sorter);
                }
            }

            // Items of any other type get the passed-in view back unchanged.
            return view;
        }
    }
}
