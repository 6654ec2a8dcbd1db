/*
 * Shows the card, the number of transfers, their totals and a list of the requested balance
 * transfers, with a submit button. Once the view exists, it builds a
 * BalanceTransfersSummaryFragment2 presenter from the activity model and arguments, registers it
 * for lifecycle callbacks and fills the screen. Submitting passes control to the presenter. The
 * host methods onRefresh and showError open the password activity or the one-time code activity
 * for the selected account. The presenter also receives every row click.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferDetails;
import com.rensatec.compassBuzz.modules.balance_transfer.past_status.BalanceTransfersSummaryFragment2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Summary of the requested balance transfers before they are submitted. The process is found under
 * the tag saved as this fragment's screen id.
 */
public class BalanceTransfersSummaryFragment extends BaseFragment implements BalanceTransfersSummaryFragment2.BalanceTransfersSummaryHost {

    @BindView(R.id.submitButton) protected Button submitButton;
    @BindView(R.id.newBalanceTransferList) protected ListView balanceTransferList;
    @BindView(R.id.parentLayout) protected LinearLayout parentLayout;
    @BindView(R.id.totalTransferValue) protected TextView totalTransferValue;
    @BindView(R.id.totalFeesValue) protected TextView totalFeesValue;
    @BindView(R.id.infoMessage) protected InfoMessage infoMessage;
    @BindView(R.id.headerInfoLayout) protected LinearLayout headerInfoLayout;
    @BindView(R.id.balanceDate) protected TextView balanceDate;
    @BindView(R.id.fromAccount) protected TextView fromAccount;
    @BindView(R.id.toAccount) protected TextView toAccount;
    @BindView(R.id.numberAccounts) protected TextView numberAccounts;
    @BindView(R.id.accountNumber) protected TextView accountNumberTv;

    /**
     * Null until onViewCreated. refresh, the click handlers and the adapter's rows all use it.
     */
    private BalanceTransfersSummaryFragment2 presenter;

    public static BalanceTransfersSummaryFragment newInstance() {
        return new BalanceTransfersSummaryFragment();
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public Object getNavigationKey() {
        return application.getString(R.string.BALANCE_TRANSFER_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "BalanceTransfersSummaryFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_balance_transfers_summary;
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showBalanceTransfersSummary(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new BalanceTransfersSummaryFragment2(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        // The screen is filled once here with the presenter just created. refresh can run again
        // later and rebuilds everything.
        refresh();
    }

    @Override
    public void refresh() {
        // Shows today's date on the device as month abbreviation, two-digit day and four-digit
        // year, in the default locale.
        balanceDate.setText(new SimpleDateFormat("MMM dd, yyyy").format(new Date()));
        accountNumberTv.setText(String.format("*%s", presenter.getCardLast4()));
        // The count is the size of the presenter's transfer list, so three transfers show "3".
        numberAccounts.setText(String.valueOf(presenter.getTransfers().size()));
        // The totals come from the presenter unchanged: totalTransferValue shows getTotalCredit
        // and totalFeesValue shows getTotalLimit, both through CurrencyFormatter.
        totalTransferValue.setText(CurrencyFormatter.format(presenter.getTotalCredit()));
        totalFeesValue.setText(CurrencyFormatter.format(presenter.getTotalLimit()));
        // Each refresh creates a new adapter, which replaces the old list contents instead of
        // adding to them.
        TransfersAdapter adapter = new TransfersAdapter(activity);
        adapter.addAll(presenter.getTransfers());
        balanceTransferList.setAdapter(adapter);
    }

    @OnClick(R.id.submitButton)
    protected void onSubmitButtonClicked() {
        // Nothing is returned here. The presenter was given this fragment as its host, so any next
        // step reaches the screen through the host methods below.
        presenter.loadSummary();
    }

    /**
     * The transfer needs the password step.
     */
    @Override
    public void onRefresh() {
        Intent intent = new Intent(activity, BalanceTransferPasswordAuthActivity.class);
        // The key goes under the target activity's simple class name, the same extra naming that
        // AlertAccountDetailsActivity reads.
        intent.putExtra(BalanceTransferPasswordAuthActivity.class.getSimpleName(), presenter.getSelectedAccountKey());
        navigator.startActivity(intent);
    }

    /**
     * The transfer needs the one-time code step.
     */
    @Override
    public void showError() {
        Intent intent = new Intent(activity, BalanceTransferOTPActivity.class);
        // Same hand-off as onRefresh, but to the one-time code activity.
        intent.putExtra(BalanceTransferOTPActivity.class.getSimpleName(), presenter.getSelectedAccountKey());
        navigator.startActivity(intent);
    }

    /**
     * Adapter for the transfer list, whose items are the BalanceTransferDetails that refresh adds.
     */
    class TransfersAdapter extends ListItemAdapter {
        TransfersAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object item, View row, ViewGroup parent) {
            // A new row is inflated on every call, and the recycled row passed in is not reused.
            row = TransactionItem.inflate(activity, parent);
            TransactionItem.bindBalanceTransfer(row, (BalanceTransferDetails) item);
            // bindBalanceTransfer leaves the transfer as the row's tag, which the details screen reads.
            row.setOnClickListener(presenter);
            return row;
        }
    }
}
