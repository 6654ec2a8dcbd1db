/*
 * Lets the user pick the account to deposit into, showing only the accounts that fit the deposit
 * type held in the session. onDataLoaded takes the accounts from the presenter, sorts them by
 * their natural order and attaches the adapter. setLoading then fills the rows, and a tapped
 * account is passed to the presenter. The close menu item asks the navigator to confirm closing,
 * passing a callback that records an analytics event.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.ui.items.ProductItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowNoAmountItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowNoAmountItem.TitleNoArrowData;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.deposits.checks.MakeDepositAccountsPresenter;

import java.util.ArrayList;
import java.util.Collections;

public class MakeDepositAccountsFragment extends BaseFragment implements MakeDepositAccountsPresenter.MakeDepositAccountsView {
    @BindView(R.id.listView)
    protected ListView listView;

    private MakeDepositAccountsPresenter presenter;
    private MakeDepositAccountAdapter adapter;
    private ArrayList<CompassAccount> accounts;

    public static MakeDepositAccountsFragment newInstance() {
        return new MakeDepositAccountsFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_listview;
    }

    /**
     * Rebuilds the rows from the stored accounts: a personal deposit type adds only consumer
     * accounts, a business type adds only external accounts, and a null or any other type leaves
     * the list empty.
     */
    @Override
    public void setLoading(boolean notify) {
        adapter.clear2();

        // The session's deposit type is matched against localised strings, so it must hold exactly
        // the text of one of these resources for any account to appear.
        if (this.sessionManager.getDepositType() != null && this.sessionManager.getDepositType().equals(getString(R.string.DEPOSITS_LIMITS_PERSONAL_DEPOSIT))) {
            if (this.accounts != null)
                for(CompassAccount acc: this.accounts)
                    if (acc.isConsumer()) {
                        adapter.addItem(acc);
                    }
        } else if (this.sessionManager.getDepositType() != null && this.sessionManager.getDepositType().equals(getString(R.string.DEPOSITS_LIMITS_BUSINESS_DEPOSIT))) {
            if (this.accounts != null)
                for(CompassAccount acc: this.accounts)
                    if (acc.isExternal()) {
                        adapter.addItem(acc);
                    }
        }

        if (notify) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Section getSection() {
        return Section.DEPOSITS;
    }

    /**
     * Only the close item is handled, matched by comparing its label resource id with the close
     * icon code; any other item returns false.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem menuItem) {
        boolean handled = false;

        if (menuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {

            // The navigator receives a callback that records the unfinished-phase event; when that
            // callback runs is up to the navigator.
            this.navigator.confirmClose(
                    () -> trackPhase2NotCompleted()
            );
            handled = true;
        }

        return handled;
    }
    
    private void trackPhase2NotCompleted() {
        this.matTracker.trackEvent("mrdcPhase2NotCompleted");
    }

    @Override
    public void onDataLoaded() {
        this.accounts = this.presenter.getAccounts();
        // Sorting once per load sets the order that setLoading keeps within each filtered list.
        Collections.sort(this.accounts);
        listView.setAdapter(adapter);
        listView.post(() -> {});
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        Object selectedItem = adapter.getItem(position);

        if (selectedItem instanceof CompassAccount) {
            CompassAccount selectedAccount = (CompassAccount) selectedItem;
            this.presenter.onAccountSelected(selectedAccount);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.setLifecycleCallbacks(this.presenter = new MakeDepositAccountsPresenter(this.getActivityModel(), this.getArguments(), this));
        this.adapter = new MakeDepositAccountAdapter(this.activity);
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showMakeDepositAccounts(this);
    }

    @Override
    public String getNavigationKey() {
        return this.application.getString(R.string.DEPOSITS_LIMITS_SELECT_DEPOSIT_ACCOUNT);
    }

    @Override
    public String getSavedStateKey() {
        return "MakeDepositAccountsFragment";
    }

    class MakeDepositAccountAdapter extends ListItemAdapter {

        public MakeDepositAccountAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object object, View currentView, ViewGroup parent) {
            if (object instanceof CompassAccount) {
                // Account rows reuse the recycled view only if it already has a product holder;
                // otherwise a new one is inflated.
                if (currentView == null || !ProductItem.hasHolder(currentView)) {
                    currentView = ProductItem.inflate3(this.activity, parent);
                }
                ProductItem.bindAccountSubtype(currentView, (CompassAccount) object);
            } else if (object instanceof TitleNoArrowData) {
                // Title rows always get a newly inflated view.
                currentView = TitleNoArrowNoAmountItem.inflateView(this.activity, parent);
                TitleNoArrowNoAmountItem.bindTitle(currentView, (TitleNoArrowData) object);
            }

            return currentView;
        }
    }
}
