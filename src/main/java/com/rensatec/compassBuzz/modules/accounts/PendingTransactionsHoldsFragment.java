/*
 * Lists an account's pending transactions, or the holds behind one pending transaction, as rows in
 * a scroll view built in code. onViewCreated reads the account and the optional transaction from
 * the arguments and hands both to TransactionListPresenter.setAccount. A null transaction selects
 * the pending list, a non-null one selects the holds. The presenter answers with
 * showPendingTransactions, which appends to shown and toggles the more button, or with showHolds,
 * which replaces shown and retitles the header. Rows are only redrawn in refresh, which
 * onDataLoaded and setLoading reach, so received items appear only after one of those calls.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.accounts.HoldTransactions;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionListPresenter;

import java.util.ArrayList;

/**
 * Pending transactions of an account, or the holds behind one pending transaction when one is
 * given. More pending transactions load while the server returns a cursor.
 */
public class PendingTransactionsHoldsFragment extends BaseFragment implements TransactionListPresenter.TransactionListView {

    private CompassAccount account;
    private CompassAccountTransaction transaction;
    private TransactionListPresenter presenter;
    private TextView header;
    private LinearLayout rows;
    private Button moreButton;
    /**
     * Holds every item received so far for the current view. It is final, so it is emptied with
     * clear() in onViewCreated and showHolds instead of being replaced.
     */
    private final ArrayList<CompassAccountTransaction> shown = new ArrayList<>();

    public static PendingTransactionsHoldsFragment newInstance(CompassAccount account, CompassAccountTransaction transaction) {
        PendingTransactionsHoldsFragment fragment = new PendingTransactionsHoldsFragment();
        Bundle arguments = new Bundle();
        // The transaction may be null, and a null transaction is what selects the pending list
        // mode.
        arguments.putSerializable("account", account);
        arguments.putSerializable("transaction", transaction);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        header = new TextView(getContext());
        header.setText(R.string.PENDING_TRANSACTION_DISCLAIMER);
        layout.addView(header);
        rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        layout.addView(rows);
        moreButton = new Button(getContext());
        moreButton.setText(R.string.TRANSACTION_PENDING_TRANSACTIONS);
        moreButton.setVisibility(View.GONE);
        // Loading more calls setAccount again with no transaction. The next batch is appended in
        // showPendingTransactions, which also decides again whether the button stays visible.
        moreButton.setOnClickListener(v -> {
            progressIndicatorHelper.showProgressIndicator();
            presenter.setAccount(account, null);
        });
        layout.addView(moreButton);
        scrollView.addView(layout);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        account = (CompassAccount) arguments.getSerializable("account");
        transaction = (CompassAccountTransaction) arguments.getSerializable("transaction");
        presenter = new TransactionListPresenter(getActivityModel(), arguments, this);
        setLifecycleCallbacks(presenter);
        // Emptied so a recreated view does not keep the items of the previous one.
        shown.clear();
        progressIndicatorHelper.showProgressIndicator();
        if (transaction == null) {
            presenter.setAccount(account, null);
        } else {
            presenter.setAccount(account, transaction);
        }
    }

    @Override
    public void showPendingTransactions(ArrayList<CompassAccountTransaction> transactions, boolean hasPendingHolds) {
        // A null list adds nothing, but the more button is still updated.
        if (transactions != null) {
            shown.addAll(transactions);
        }
        // hasPendingHolds alone decides whether another batch can be asked for.
        moreButton.setVisibility(hasPendingHolds ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showHolds(HoldTransactions pendingHolds) {
        // Holds replace any pending rows. The header becomes the holds title followed by the
        // total, formatted by CurrencyFormatter.formatUsd.
        shown.clear();
        if (pendingHolds != null) {
            header.setText(getString(R.string.PENDING_TRANSACTIONS_HOLDS) + " " + CurrencyFormatter.formatUsd(pendingHolds.getTotalHoldsAmount()));
            if (pendingHolds.getTransactionHolds() != null) {
                shown.addAll(pendingHolds.getTransactionHolds());
            }
        }
        // The holds list has no further batches, so the more button is always hidden here.
        moreButton.setVisibility(View.GONE);
    }

    /**
     * Draws one transaction row per pending transaction or hold received so far.
     */
    @Override
    public void refresh() {
        // refresh can arrive before onCreateView has built rows; nothing is drawn then.
        if (rows == null) {
            return;
        }
        // All rows are rebuilt from shown on every refresh, each one bound with the same false
        // flag, so the work grows with the whole list and not only with the new batch.
        rows.removeAllViews();
        for (CompassAccountTransaction item : shown) {
            View row = TransactionItem.inflate(activity, rows);
            TransactionItem.bindTransaction(row, item, false);
            rows.addView(row);
        }
    }

    @Override
    public void onDataLoaded() {
        refresh();
    }

    @Override
    public void setLoading(boolean loading) {
        refresh();
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showPendingTransactionsHolds(this);
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public String getSavedStateKey() {
        return "PendingTransactionsHoldsFragment";
    }

    @Override
    public String getNavigationKey() {
        // Unlike the saved-state key, the navigation key is the localized holds title, so it
        // follows the device language.
        return application.getString(R.string.PENDING_TRANSACTIONS_HOLDS);
    }
}
