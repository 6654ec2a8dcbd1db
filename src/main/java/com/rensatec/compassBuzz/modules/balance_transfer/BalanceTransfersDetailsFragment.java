/*
 * Fills a read-only detail screen for one balance transfer. When the view is created, it looks up
 * a process in the session manager by the key stored in its arguments under its own saved state
 * key. It then takes that process's selected transfer and writes its fields into six bound text
 * views. The navigation title is a fixed string resource.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferDetails;
import com.rensatec.compassBuzz.modules.balance_transfer.process.BalanceTransferProcess;

/**
 * Detail of one balance transfer: the one selected on the process found under this fragment's
 * screen id.
 */
public class BalanceTransfersDetailsFragment extends BaseFragment {

    @BindView(R.id.accountDescValue) protected TextView accountDescValue;
    @BindView(R.id.cardNumberValue) protected TextView cardNumberValue;
    @BindView(R.id.amountValue) protected TextView amountValue;
    @BindView(R.id.feeValue) protected TextView feeValue;
    @BindView(R.id.dateValue) protected TextView dateValue;
    @BindView(R.id.statusValue) protected TextView statusValue;

    public static BalanceTransfersDetailsFragment newInstance() {
        return new BalanceTransfersDetailsFragment();
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public Object getNavigationKey() {
        // The title does not depend on the transfer, so it is available before the view is filled.
        return application.getString(R.string.BALANCE_TRANSFER_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "BalanceTransfersDetailsFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_balance_transfers_details;
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showBalanceTransfersDetails(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is used directly, so the fragment must be created with arguments that
        // hold the key.
        Object process = sessionManager.get(getArguments().getString(getSavedStateKey()));
        // A missing session entry, an object of another type, or no selected transfer all leave
        // the views with their layout defaults.
        if (process instanceof BalanceTransferProcess) {
            BalanceTransferDetails transfer = ((BalanceTransferProcess) process).getSelectedTransfer();
            if (transfer != null) {
                accountDescValue.setText(transfer.getAccountDesc());
                // Only the stored card digits are shown, after an asterisk: "1234" becomes
                // "*1234".
                cardNumberValue.setText(String.format("*%s", transfer.getTransferCardNr()));
                // The amount and the fee go through CurrencyFormatter, while the date and status
                // strings are shown as received.
                amountValue.setText(CurrencyFormatter.format(transfer.getTransferAmt()));
                feeValue.setText(CurrencyFormatter.format(transfer.getTransferFee()));
                dateValue.setText(transfer.getTransferDate());
                statusValue.setText(transfer.getTransferStatus());
            }
        }
    }
}
