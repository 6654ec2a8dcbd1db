/*
 * Shows a dialog listing transfer accounts and reports the one the user taps back to a listener.
 * Callers set the flags, accounts and listener through the setters before the view is created.
 * onViewCreated then picks a title from the flags and fills the adapter through refreshAccounts,
 * either as one sorted list or as a business section and a personal section, each led by a header
 * marker item. onItemClick either hands the account straight to the listener or, when date
 * selection is required, first asks the listener for a date list and finishes in selectDateList.
 */
package com.rensatec.compassBuzz.modules.business.selectors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.items.HeaderSubHomeItem;
import com.rensatec.compassBuzz.commons.ui.items.ProductItem;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class BusinessAccountSelectorFragment extends CustomizableDialogFragment {

    /**
     * Assigned by the companion binding class, and set back to null by its unbind.
     */
    @BindView(R.id.listView)
    protected ListView listView;

    /**
     * Chooses between the business titles and the personal title in onViewCreated; it has no
     * effect on grouping.
     */
    private boolean business;
    /**
     * When true, refreshAccounts splits the accounts into sections; in business mode it also picks
     * the title, but only if wireDeposit and transfer are both false.
     */
    private boolean groupByConsumerType;
    /**
     * When true, a tapped account with a non-null account key is reported only after the listener
     * supplies a date list.
     */
    private boolean requiresDateSelection;
    /**
     * The title flag with the highest priority in business mode.
     */
    private boolean wireDeposit;
    /**
     * Read only when business and transfer are set and wireDeposit is not; it picks the vendors
     * title over the employees title.
     */
    private boolean vendors;
    private boolean transfer;
    /**
     * Called on every account tap without a null check, so it must be set before the list can be
     * tapped.
     */
    private AccountSelectionListener listener;
    /**
     * Stored by reference, so the unsorted branch of refreshAccounts reorders the caller's own
     * list.
     */
    private ArrayList<BusinessTransferAccount> accounts;

    // Marker items added to the adapter to render the section headers
    private static final Integer PERSONAL_HEADER = 125;
    /**
     * bindView compares items against these exact objects by reference, and only refreshAccounts
     * adds them to the adapter.
     */
    private static final Integer BUSINESS_HEADER = 127;
    /**
     * Recreated in onViewCreated; AccountAdapter.getCount also reads its size through this field.
     */
    private AccountAdapter adapter;

    /**
     * With date selection on, this class reports the account and dismisses the dialog itself only
     * after requestDateList calls the DateListListener it was given.
     */
    public interface AccountSelectionListener {

        void onAccountSelected(BusinessTransferAccount account);

        void requestDateList(BusinessTransferAccount account, DateListListener dateListListener);
    }

    public interface DateListListener {

        void onDateListSelected(TransferDeliveryInfoOperation.DeliveryInfoList dateList);
    }

    public static BusinessAccountSelectorFragment newInstance() {
        return new BusinessAccountSelectorFragment();
    }

    public void setAccounts(ArrayList<BusinessTransferAccount> accounts) {
        this.accounts = accounts;
    }

    public void setListener(AccountSelectionListener listener) {
        this.listener = listener;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public void setGroupByConsumerType(boolean groupByConsumerType) {
        this.groupByConsumerType = groupByConsumerType;
    }

    public void setRequiresDateSelection(boolean requiresDateSelection) {
        this.requiresDateSelection = requiresDateSelection;
    }

    public void setVendors(boolean vendors) {
        this.vendors = vendors;
    }

    public void setTransfer(boolean transfer) {
        this.transfer = transfer;
    }

    public void setWireDeposit(boolean wireDeposit) {
        this.wireDeposit = wireDeposit;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireDialog throws when the fragment has no dialog; the style sets the window's enter
        // and exit animations.
        requireDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.dialogfragment_list);
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        // Header markers are Integers, so this instanceof check makes taps on section headers do
        // nothing.
        Object item = adapter.getItem(position);
        if (item instanceof BusinessTransferAccount) {
            BusinessTransferAccount account = (BusinessTransferAccount) item;

            // An account without a key skips date selection even when date selection is required.
            if (requiresDateSelection && account.getAccountKey() != null) {
                // The dialog stays open while the listener gets the dates; the lambda carries the
                // tapped account on to selectDateList.
                listener.requestDateList(account, dateList->
                    selectDateList(account, dateList));
            } else {
                // On this path the dialog is dismissed before the listener runs, the reverse of
                // the order in selectDateList.
                dismissDialog();
                listener.onAccountSelected(account);
            }
        }
    }

    private void selectDateList(BusinessTransferAccount account, TransferDeliveryInfoOperation.DeliveryInfoList dateList) {
        // The date list is attached first, so the listener receives the account already carrying
        // its dates.
        account.setDateList(dateList);
        listener.onAccountSelected(account);
        dismissDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new adapter is made each time the view is created, so a recreated view holds no rows
        // until refreshAccounts runs.
        adapter = new AccountAdapter(getBaseActivity());
        listView.setAdapter(adapter);
        // With null or no accounts, neither a title nor any rows are set and the list stays empty.
        if (accounts != null && accounts.size() > 0) {

            // Title precedence: outside business mode the personal title is used; in business mode
            // wireDeposit wins, then transfer (vendors or employees), then groupByConsumerType,
            // else the business title. Example: business, transfer and groupByConsumerType all
            // true give the employees title unless vendors is set.
            if(business) {
                if (wireDeposit) {
                    setTitleText(getApplicationInstance().getString(R.string.MAKE_A_DEPOSIT_VIEW_WIRES_ACCOUNT));
                } else if(transfer){
                    if(vendors){
                        setTitleText(getApplicationInstance().getString(R.string.MAKE_A_TRANSFER_VIEW_BUSINESS_VENDORS));
                    }else{
                        setTitleText(getApplicationInstance().getString(R.string.MAKE_A_TRANSFER_VIEW_BUSINESS_EMPLOYEES));
                    }
                }  else if (groupByConsumerType) {
                    setTitleText(getApplicationInstance().getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_BBVA_COMPASS_TITLE));
                } else {
                    setTitleText(getApplicationInstance().getString(R.string.MAKE_A_DEPOSIT_VIEW_BUSSINES_ACCOUNT));
                }
            }else{
                setTitleText(getApplicationInstance().getString(R.string.MAKE_A_DEPOSIT_VIEW_PERSONAL_ACCOUNT));
            }
            refreshAccounts();
        }
    }

    private void refreshAccounts() {
        // Clearing first keeps a repeated call from duplicating rows.
        adapter.clear2();
        if (groupByConsumerType) {
            // The LinkedHashMap keeps insertion order, which puts the business section before the
            // personal one.
            LinkedHashMap<InternalConstants.BankingSegment, ArrayList<BusinessTransferAccount>> accountsMap = new LinkedHashMap<>();
            accountsMap.put(InternalConstants.BankingSegment.BUSINESS, new ArrayList<BusinessTransferAccount>());
            accountsMap.put(InternalConstants.BankingSegment.PERSONAL, new ArrayList<BusinessTransferAccount>());
            for (BusinessTransferAccount account : accounts) {
                // Only a consumer type equal to "B" counts as business, and every other value goes
                // to personal. Example: types B, P, B give two business accounts and one personal
                // account.
                if (account.getAccConsumerType().equals("B")) {
                    accountsMap.get(InternalConstants.BankingSegment.BUSINESS).add(account);
                } else {
                    accountsMap.get(InternalConstants.BankingSegment.PERSONAL).add(account);
                }
            }
            Iterator<InternalConstants.BankingSegment> it = accountsMap.keySet().iterator();
            while (it.hasNext()) {
                InternalConstants.BankingSegment segment = it.next();
                ArrayList<BusinessTransferAccount> segmentAccounts = accountsMap.get(segment);
                // For the example above, the rows come out as business header, the two business
                // accounts sorted, personal header, then the one personal account; an empty
                // segment gets no header.
                if (segmentAccounts != null && !segmentAccounts.isEmpty()) {
                    switch (segment) {
                        case BUSINESS:
                            adapter.addItem(BUSINESS_HEADER);
                            break;
                        case PERSONAL:
                            adapter.addItem(PERSONAL_HEADER);
                            break;
                    }
                    // Sorts in the accounts' natural order, which requires BusinessTransferAccount
                    // to be Comparable.
                    Collections.sort(segmentAccounts);
                    adapter.addAll(segmentAccounts);
                } else {
                    // Removing through the iterator drops the entry during iteration without a
                    // ConcurrentModificationException.
                    it.remove();
                }
            }
        } else {
            // Without grouping, the caller's list itself is sorted and shown with no headers.
            Collections.sort(accounts);
            adapter.addAll(accounts);
        }
        adapter.notifyDataSetChanged();
    }

    class AccountAdapter extends ListItemAdapter {

        public AccountAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        public int getCount() {
            // Reads the size through the outer adapter field, which points to this same instance
            // once onViewCreated has assigned it.
            return adapter.size2();
        }

        @Override
        protected View bindView(int position, Object item, View convertView, ViewGroup parent) {
            View view = convertView;
            if (item instanceof BusinessTransferAccount) {
                // A recycled view is reused only if it already carries a product holder, so a
                // header view passed in here is replaced by a new product row.
                if (view == null || !ProductItem.hasHolder(view)) {
                    view = ProductItem.inflate3(activity, parent);
                }

                // Bind to UI
                BusinessTransferAccount account = (BusinessTransferAccount) item;
                ProductItem.bindBusinessTransfer(view, account);

                return view;
            } else if (item == PERSONAL_HEADER) {
                // The header rows reuse the personal and business title strings that are also used
                // as dialog titles.
                if (view == null || !HeaderSubHomeItem.isViewHolder(view)) {
                    view = HeaderSubHomeItem.createView(activity, parent);
                }
                HeaderSubHomeItem.bindTitleOnly(view, getApplicationInstance().getString(R.string.MAKE_A_DEPOSIT_VIEW_PERSONAL_ACCOUNT));
            } else if (item == BUSINESS_HEADER) {
                if (view == null || !HeaderSubHomeItem.isViewHolder(view)) {
                    view = HeaderSubHomeItem.createView(activity, parent);
                }
                HeaderSubHomeItem.bindTitleOnly(view, getApplicationInstance().getString(R.string.MAKE_A_DEPOSIT_VIEW_BUSSINES_ACCOUNT));
            }
            // The header branches reach this return, and any other item type returns convertView
            // unchanged, which may be null.
            return view;
        }
    }

}
