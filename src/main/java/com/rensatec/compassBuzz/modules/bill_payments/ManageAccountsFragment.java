/*
 * Lists the accounts a user can pay bills from, lets them pick a preferred one, and saves the
 * choice. onViewCreated creates a ManageAccountsPresenter and calls refresh, which asks the
 * presenter to load accounts. showAccounts and showSummary are the ManageAccountsView callbacks
 * that fill the list and the selection text. A tap on the icon or on the drop-down opens the
 * presenter's preferred-account selector, and save is passed to presenter.saveAccounts. Every
 * handler needs the presenter, which is only set in onViewCreated.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.ManageAccountsPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AccountEditableView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * fragmento de manag acounts.
 */
public class ManageAccountsFragment extends BaseFragment implements ManageAccountsPresenter.ManageAccountsView {
    /**
     * Null until onViewCreated runs.
     */
    private ManageAccountsPresenter presenter;

    @BindView(R.id.accountsLayout)
    protected LinearLayout accountsLayout;
    /**
     * Bound to the primaryAccountIcon id, and its clicks go to onChooseAccountButtonClick.
     */
    @BindView(R.id.primaryAccountIcon)
    protected CustomButton chooseAccountButton;
    @BindView(R.id.saveButton)
    protected CustomButton saveButton;
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    @BindView(R.id.selectionCombo)
    public TextView selectionCombo;
    @BindView(R.id.dropDownLayout)
    public FrameLayout dropDownLayout;
    @BindView(R.id.floatingHint)
    public TextView floatingHint;

    public static ManageAccountsFragment newInstance() {
        return new ManageAccountsFragment();
    }

    /**
     * Sorts the given list in place by summary, rebuilds accountsLayout, and reports preferred
     * accounts to the presenter. With a null list the layout is still emptied and nothing is
     * added.
     */
    @Override
    public void showAccounts(ArrayList<CompassAccount> accounts) {
        AccountSummaryComparator comparator = new AccountSummaryComparator();

        if (accounts != null) {
            Collections.sort(accounts, comparator);
        }

        accountsLayout.removeAllViews();

        if (accounts != null) {
            for (CompassAccount account : accounts) {
                // Only accounts allowed for bill payment get a row, and each row reports to the
                // presenter as its listener.
                if (account.isCanBeBillPaymentAccount()) {
                    AccountEditableView accountView = new AccountEditableView(activity, account);
                    presenter.getAccountEditableListener();
                    accountView.setListener(presenter);
                    accountsLayout.addView(accountView);
                }
                // Checked apart from the row filter, so a preferred account is passed to the
                // presenter even without a row. If several accounts are preferred, each one is
                // added, and the last one's summary stays in selectionCombo.
                if (account.isPreferredBillPayment()) {
                    presenter.addPreferredAccount(account);
                    selectionCombo.setText(account.getSummary());
                }
            }
        }
    }

    @Override
    public void showSummary(String selected) {
        selectionCombo.setText(selected);
    }

    @Override
    public Section getSection() {
        return Section.BILL_PAYMENTS;
    }

    @OnClick(R.id.primaryAccountIcon)
    protected void onChooseAccountButtonClick() {
        presenter.showPreferredAccountSelector();
    }

    /**
     * Does the same as the icon, so a tap anywhere on the drop-down area opens the selector.
     */
    @OnClick(R.id.dropDownLayout)
    protected void onChooseAccountButtonClicks() {
        presenter.showPreferredAccountSelector();
    }

    @OnClick(R.id.saveButton)
    protected void onSaveButtonClick() {
        presenter.saveAccounts();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before refresh, which calls presenter.loadAccounts.
        presenter = new ManageAccountsPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);

        // From here on the combo is found by R.id.primaryAccountDropdown instead of its layout id.
        selectionCombo.setId(R.id.primaryAccountDropdown);

        refresh();
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showManageAccounts(this);
    }

    @Override
    public void refresh() {
        View pad = new View(activity);
        pad.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.collapsed_view)));
        // The accounts come back through showAccounts, the ManageAccountsView callback.
        presenter.loadAccounts();

        analyticsTracker.addSection("bill pay", "manage bill pay funding accounts");
        analyticsTracker.trackInformation(scrollView);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.BILL_PAYMENT_LIST_VIEW_MANAGE_ACCOUNTS_OPTION);
    }

    @Override
    public String getSavedStateKey() {
        return "ManageAccountsFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bill_payment_manage_accounts;
    }

    private class AccountSummaryComparator implements Comparator<CompassAccount> {

        /**
         * Compares summaries lower-cased in the default locale, ignoring their original case. For
         * example, "abc" sorts before "Bcd", although plain compareTo would put "Bcd" first
         * because 'B' (66) is less than 'a' (97). A null summary throws NullPointerException.
         */
        @Override
        public int compare(CompassAccount account1, CompassAccount account2) {
            String summary1 = account1.getSummary().toUpperCase(Locale.getDefault());
            String summary2 = account2.getSummary().toUpperCase(Locale.getDefault());

            String s1 = summary1.toLowerCase(Locale.getDefault());
            String s2 = summary2.toLowerCase(Locale.getDefault());

            return s1.compareTo(s2);
        }
    }
}
