/*
 * Shows the source account (payee) a user is about to delete, with its nickname, masked and full
 * account number, first name and a list of transfers, and deletes it only when a confirmation
 * checkbox is ticked. SourceAccountDeletePresenter is built in onViewCreated and resumed in
 * onResume; it pushes data back through refresh, showDeletedTransfers and showPayeeNotConfirmed.
 * The transfer list is cached in a field and copied into the inner adapter by setLoading, so new
 * transfers appear only after the next setLoading call.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.items.BusinessTransactionItem;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayeeDetail;
import com.rensatec.compassBuzz.model.transfers.Transfer;
import com.rensatec.compassBuzz.modules.transfers.presenters.SourceAccountDeletePresenter;

import java.util.ArrayList;

public class SourceAccountDeleteFragment extends BaseFragment implements SourceAccountDeletePresenter.SourceAccountDeleteView {

    @BindView(R.id.payeeFullNameTextView)
    protected TextView payeeFullNameTextView;
    @BindView(R.id.payeeAccountNumberTextView)
    protected TextView payeeAccountNumberTextView;
    @BindView(R.id.payeeAccountNumberTitleTextView)
    protected CustomTextView payeeAccountNumberTitleTextView;
    @BindView(R.id.payeeImageView)
    protected ImageView payeeImageView;
    @BindView(R.id.payeeNameTextView)
    protected CustomTextView payeeNameTextView;
    @BindView(R.id.listView)
    protected ListView listView;
    @BindView(R.id.checkbox)
    protected CheckBox checkbox;
    @BindView(R.id.deleteSourceAccountButton)
    protected CustomButton deleteSourceAccountButton;

    private SourceAccountDeletePresenter presenter;
    private TransferListAdapter adapter;
    /**
     * Latest transfers from the presenter; null until showDeletedTransfers runs, and read by
     * setLoading.
     */
    private ArrayList<Transfer> transfers;

    public static SourceAccountDeleteFragment newInstance() {
        return new SourceAccountDeleteFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the presenter resumes, setLoading(true) refills the adapter from the cached
        // transfers and notifies the list.
        presenter.resume();
        setLoading(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SourceAccountDeletePresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        // The adapter is created here, so setLoading from onResume relies on onViewCreated having
        // run first.
        adapter = new TransferListAdapter(activity);
        listView.setAdapter(adapter);
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showSourceAccountDelete(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_source_delete;
    }

    @Override
    public Section getSection() {
        return Section.TRANSFERS;
    }

    @Override
    public void refresh() {
        // Each view is set only when its source value exists and is non-empty; otherwise it keeps
        // the layout's text. With nickname and account number both present, the name is the
        // nickname, a space, and maskLastFourDigits of the number; without a number it is the
        // nickname alone.
        EasyTransferPayeeDetail detail = presenter.getPayeeDetail();
        if (detail != null) {
            if (detail.getPersonalInformation() != null && !detail.getPersonalInformation().equals("")) {
                if (detail.getPersonalInformation().getNickName() != null && !detail.getPersonalInformation().getNickName().equals("")) {
                    String name = null;
                    if (detail.getBankInformation() != null && detail.getBankInformation().getAccountNr() != null && !detail.getBankInformation().getAccountNr().equals("")) {
                        name = detail.getPersonalInformation().getNickName() + " " + StringUtils.maskLastFourDigits(detail.getBankInformation().getAccountNr());
                    } else {
                        name = detail.getPersonalInformation().getNickName();
                    }
                    // The name view is made visible only on this path, i.e. only when a nickname
                    // exists.
                    payeeNameTextView.setVisibility(View.VISIBLE);
                    payeeNameTextView.setText(name);
                }
                String userName = detail.getPersonalInformation().getFirstName();
                if (!StringUtils.isEmpty(userName)) {
                    payeeFullNameTextView.setText(userName);
                }
            }
            if (detail.getBankInformation() != null && !detail.getBankInformation().equals("")) {
                // The full, unmasked account number goes to its own view, while the title label is
                // set whenever bank information exists.
                if (detail.getBankInformation().getAccountNr() != null && !detail.getBankInformation().getAccountNr().equals("")) {
                    String accountNr = detail.getBankInformation().getAccountNr();
                    payeeAccountNumberTextView.setText(accountNr);
                }
                payeeAccountNumberTitleTextView.setText(application.getString(R.string.ACCOUNT_NUMBER));
            }
        }
        listView.setAdapter(adapter);
    }

    @Override
    public void showDeletedTransfers(ArrayList<Transfer> transfers) {
        // Only stores the list; it reaches the screen on the next setLoading call.
        this.transfers = transfers;
    }

    @Override
    public void showPayeeNotConfirmed() {
        // Swaps in the unverified-account icon and takes the image out of focus order.
        payeeImageView.setImageResource(R.drawable.source_acct_unverified_large);
        payeeImageView.setFocusable(false);
    }

    @Override
    public void setLoading(boolean loading) {
        // The adapter is cleared and refilled from the cache each time; notifyDataSetChanged runs
        // only when loading is true.
        this.adapter.clear2();
        if (this.transfers != null && this.transfers.size() != 0) {
            this.adapter.addAll(this.transfers);
        }
        if (loading) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean handled = false;
        // Only the close item is handled, closing through the navigator with null; other items
        // return false.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            navigator.close(null);
            handled = true;
        }
        return handled;
    }

    @Override
    public String getSavedStateKey() {
        return "SourceAccountDeleteFragment";
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.DELETE_SOURCE_ACCOUNT_TITLE);
    }

    @OnClick(R.id.deleteSourceAccountButton)
    protected void onDeleteSourceAccountClick() {
        // Deletion needs the checkbox ticked; the presenter check covers a click arriving before
        // onViewCreated has created it.
        if (presenter != null && checkbox.isChecked()) {
            presenter.deletePayee();
        }
    }

    /**
     * List adapter that draws each Transfer as a business transaction row.
     */
    class TransferListAdapter extends ListItemAdapter {
        public TransferListAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        public int getCount() {
            // Reads size2 through the fragment's adapter field, which holds this same instance.
            return SourceAccountDeleteFragment.this.adapter.size2();
        }

        @Override
        protected View bindView(int position, Object item, View convertView, ViewGroup parent) {
            // Only Transfer items are drawn; a recycled view is reused when
            // TransactionItem.isViewHolder accepts it, otherwise a new row is created. Other item
            // types get convertView back unchanged, which may be null.
            if (item instanceof Transfer) {
                if (convertView == null || !TransactionItem.isViewHolder(convertView)) {
                    convertView = BusinessTransactionItem.createView(activity, parent);
                }

                BusinessTransactionItem.bindTransfer(convertView, Boolean.TRUE, (Transfer) item);
            }
            return convertView;
        }

    }


}
